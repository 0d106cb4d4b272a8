// Stand-in for Vivo's ad SDK, which is not rebuilt here: no ad server is asked. loadAd serves the
// ads that m_ads offers for the position, or onNoAD when it offers none.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoNativeAd {
    /**
     * Ads on offer, keyed by position id.
     */
    public static Map<String, List<NativeResponse>> m_ads = new HashMap<>();

    private final NativeAdParams m_params;
    private final NativeAdListener m_listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener){
        m_params = params;
        m_listener = listener;
    }

    public void loadAd(){
        List<NativeResponse> ads = m_ads.get(m_params.getPositionId());
        if(ads == null || ads.isEmpty()){
            m_listener.onNoAD(new AdError(40218, "no ad for position " + m_params.getPositionId()));
        }
        else{
            m_listener.onADLoaded(new ArrayList<>(ads));
        }
    }
}
