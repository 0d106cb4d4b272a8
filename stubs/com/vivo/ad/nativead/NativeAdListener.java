// Stand-in for Vivo's ad SDK, which is not rebuilt here: the native ad load callbacks.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);
    void onNoAD(AdError adError);
}
