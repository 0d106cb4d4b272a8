/*
 * Connects the activity to LySdk: onCreate hands it to init after the agents were registered at
 * application start, and every activity result is passed on to all agents.
 */
package com.garvirex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirator.framework.LySdk;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LySdk.getInstance().init(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LySdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
  }
}
