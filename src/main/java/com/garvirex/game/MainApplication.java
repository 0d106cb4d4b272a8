/*
 * Starts LySdk with VivoMarketAgent as its only agent when the process starts, before any activity
 * exists.
 */
package com.garvirex.game;

import android.app.Application;

import com.brirator.framework.LySdk;
import com.brirator.plugins.market.VivoMarketAgent;

public class MainApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    LySdk.getInstance().applicationOnCreate(this, new VivoMarketAgent());
  }
}
