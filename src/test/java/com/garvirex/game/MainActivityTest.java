/*
 * Starts MainActivity under Robolectric and checks that the agent registered at application start
 * is initialised, that manifest meta-data is readable through SysConfig and that LySdk now holds
 * this activity.
 */
package com.garvirex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brirator.framework.LySdk;
import com.brirator.framework.utils.SysConfig;
import com.brirator.plugins.market.VivoMarketAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startInitialisesVivoThroughLySdk() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertTrue(VivoMarketAgent.isSdkInited());
    assertEquals("100000000", SysConfig.getProperty("Vivo_appId"));
    assertSame(activity, LySdk.getInstance().getActivity());
    // The exit handler is registered only by VivoMarketAgent.init.
    LySdk.getInstance().openExitGame(confirm -> { });
    // A shown dialog is the sign that the exit handler exists and ran.
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
  }
}
