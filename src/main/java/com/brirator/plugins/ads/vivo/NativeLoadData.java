/*
 * Caches native ad responses for each placement id so that they can be requested ahead of time and
 * handed out later. load reports success at once when the placement already holds at least one
 * cached response. Otherwise it starts an ad request, and that request's callback appends each
 * non-null response to the placement's list. The use methods take one response out of the list
 * while holding a lock on the shared map, so a response handed out by one of them is not handed
 * out again. They differ only in which fields a response must have filled in.
 */
package com.brirator.plugins.ads.vivo;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 预先加载原生广告
 */
public class NativeLoadData {
    /**
     * Maps each placement id to its waiting responses, and also serves as the lock object, so it
     * must not be reassigned.
     */
    public static Map<String, List<NativeResponse>> m_loadDatas = new HashMap<>();

    public interface AdLoadListener{
        void onLoadSuccess();
        void onLoadFail(AdError adError);
    }

    public static void load(@NonNull final Activity activity, @NonNull final String posId, @NonNull final AdLoadListener adLoadListener){
        synchronized (m_loadDatas){
            List<NativeResponse> datas = m_loadDatas.get(posId);
            // A single cached response is enough to report success without a new request, so
            // repeated load calls do not start requests while ads remain.
            if(datas != null && datas.size() >= 1){
                adLoadListener.onLoadSuccess();
                return;
            }
            NativeAdParams nativeAdParams = new NativeAdParams.Builder(posId).build();
            VivoNativeAd vivoNativeAd = new VivoNativeAd(activity, nativeAdParams, new NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeResponse> list) {
                    for (NativeResponse resp : list) {
                        if(resp != null){
                            // The list is created on the first non-null response; put stores it
                            // again each time, which leaves an existing list unchanged.
                            List<NativeResponse> loadDatas = m_loadDatas.get(posId);
                            if(loadDatas == null){
                                loadDatas = new ArrayList<>();
                            }
                            loadDatas.add(resp);
                            m_loadDatas.put(posId, loadDatas);
                        }
                    }

                    // Success is reported even when every item was null, so callers still have to
                    // check getLoadedDataSize or handle a null from the use methods.
                    adLoadListener.onLoadSuccess();
                }

                @Override
                public void onNoAD(AdError adError) {
                    adLoadListener.onLoadFail(adError);
                }
            });
            vivoNativeAd.loadAd();
        }
    }

    /**
     * Returns 0 for a placement that has never loaded anything.
     */
    public static int getLoadedDataSize(@NonNull String posId){
        List<NativeResponse> datas = m_loadDatas.get(posId);
        if(datas != null){
            return datas.size();
        }
        else{
            return 0;
        }
    }

    public static NativeResponse useLoadedData(@NonNull String posId){
        return useLoadedDataForSplash(posId);
    }

    public static NativeResponse useLoadedDataForBanner(@NonNull String posId){
        synchronized (m_loadDatas){
            NativeResponse response = null;
            List<NativeResponse> datas = m_loadDatas.get(posId);
            if(datas == null){
                return null;
            }
            for(Iterator<NativeResponse> ite = datas.iterator(); ite.hasNext();){
                NativeResponse r = ite.next();
                // Banner needs a title, a description and an icon, and responses missing any of
                // them are skipped and stay in the list; for example [noIcon, full] returns full
                // and leaves [noIcon].
                if(!TextUtils.isEmpty(r.getTitle()) && !TextUtils.isEmpty(r.getDesc()) && !TextUtils.isEmpty(r.getIconUrl())){
                    response = r;
                    ite.remove();
                    break;
                }
            }
            return response;
        }
    }

    //插屏广告需要适配多种情况
    public static NativeResponse useLoadedDataForInterstitial(@NonNull String posId){
        synchronized (m_loadDatas){
            NativeResponse response = null;
            List<NativeResponse> datas = m_loadDatas.get(posId);
            if(datas != null && !datas.isEmpty()){
                // Interstitial takes the oldest response with no field checks, so it can return a
                // response that banner or splash would skip.
                response = datas.get(0);
                datas.remove(0);
            }
            return response;
        }
    }

    //获取开屏页广告
    public static NativeResponse useLoadedDataForSplash(@NonNull String posId){
        synchronized (m_loadDatas){
            NativeResponse response = null;
            List<NativeResponse> datas = m_loadDatas.get(posId);
            if(datas == null){
                return null;
            }
            for(Iterator<NativeResponse> ite = datas.iterator(); ite.hasNext();){
                NativeResponse r = ite.next();
                // Splash also requires an image URL on top of the banner fields, and useLoadedData
                // goes through here as well.
                if(!TextUtils.isEmpty(r.getTitle()) && !TextUtils.isEmpty(r.getDesc())
                        && !TextUtils.isEmpty(r.getIconUrl()) && !TextUtils.isEmpty(r.getImgUrl())){
                    response = r;
                    ite.remove();
                    break;
                }
            }
            return response;
        }
    }
}
