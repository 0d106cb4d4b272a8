/*
 * Checks the per-position ad cache of NativeLoadData: each load offers ads through
 * VivoNativeAd.m_ads, loads via a fresh MainActivity and records success or fail. The cases fix
 * which ads are kept, which ad each take method returns and that taking removes it.
 */
package com.brirator.plugins.ads.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garvirex.game.MainActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLoadDataTest {
    /**
     * Null icon, empty image, or both present; the take methods test these fields.
     */
    private static final NativeResponse NO_ICON = new NativeResponse("title", "desc", null, "img");
    private static final NativeResponse BANNER = new NativeResponse("title", "desc", "icon", "");
    private static final NativeResponse SPLASH = new NativeResponse("title", "desc", "icon", "img");
    private final List<String> m_results = new ArrayList<>();

    private void load(String posId, NativeResponse... offered){
        // Replaces the offer for posId, so a later load of the same position is offered only the
        // new ads.
        VivoNativeAd.m_ads.put(posId, Arrays.asList(offered));
        NativeLoadData.load(Robolectric.setupActivity(MainActivity.class), posId, new NativeLoadData.AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                m_results.add("success");
            }

            @Override
            public void onLoadFail(AdError adError) {
                m_results.add("fail");
            }
        });
    }

    @Test
    public void loadCachesServedAdsAndReusesThem(){
        assertEquals(0, NativeLoadData.getLoadedDataSize("load"));
        load("load", NO_ICON, null, SPLASH);
        // Three offered but two expected: the null entry is not kept.
        assertEquals(2, NativeLoadData.getLoadedDataSize("load"));
        load("load", BANNER);
        assertEquals(2, NativeLoadData.getLoadedDataSize("load"));
        load("load-none");
        // The position with nothing offered reports fail as the third result.
        assertEquals(List.of("success", "success", "fail"), m_results);
    }

    @Test
    public void bannerTakesFirstAdWithTitleDescAndIcon(){
        load("banner", NO_ICON, BANNER, SPLASH);
        // BANNER is taken before SPLASH, both having title, desc and icon; NO_ICON is skipped and
        // stays, leaving one.
        assertSame(BANNER, NativeLoadData.useLoadedDataForBanner("banner"));
        assertSame(SPLASH, NativeLoadData.useLoadedDataForBanner("banner"));
        assertNull(NativeLoadData.useLoadedDataForBanner("banner"));
        assertEquals(1, NativeLoadData.getLoadedDataSize("banner"));
    }

    @Test
    public void interstitialTakesOldestAd(){
        load("interstitial", NO_ICON, SPLASH);
        // The oldest ad comes out even though it has no icon.
        assertSame(NO_ICON, NativeLoadData.useLoadedDataForInterstitial("interstitial"));
        assertEquals(1, NativeLoadData.getLoadedDataSize("interstitial"));
    }

    @Test
    public void splashAlsoNeedsImage(){
        load("splash", BANNER, SPLASH);
        // The plain take expects SPLASH; the BANNER left has an empty image, so the splash take
        // gives null.
        assertSame(SPLASH, NativeLoadData.useLoadedData("splash"));
        assertNull(NativeLoadData.useLoadedDataForSplash("splash"));
    }

    @Test
    public void takingFromAPositionWithNoListGivesNull(){
        load("failed");
        // A failed load and a never-loaded position both give null.
        assertNull(NativeLoadData.useLoadedData("failed"));
        assertNull(NativeLoadData.useLoadedDataForBanner("never"));
        assertNull(NativeLoadData.useLoadedDataForInterstitial("never"));
    }
}
