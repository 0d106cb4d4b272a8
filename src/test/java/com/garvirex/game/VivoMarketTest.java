/*
 * Drives VivoMarketAgent through the LySdk entry points, faking installed packages with
 * Robolectric's package manager. The tests cover the cancel answer of the exit dialog, which
 * market types checkJumpMarket accepts per installed store, how jumpMarket builds its store intent
 * or falls back, and the one-shot return callback keyed by request code.
 */
package com.garvirex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.brirator.framework.LySdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VivoMarketTest {
  /**
   * JUnit makes a new instance per test, so each test gets a new activity and re-runs init on the
   * shared LySdk.
   */
  private final MainActivity m_activity = Robolectric.setupActivity(MainActivity.class);
  private final LySdk m_sdk = LySdk.getInstance();

  private void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // Lets getPackageInfo find the package, which is what checkAppInstalled looks up.
    shadowOf(m_activity.getPackageManager()).installPackage(info);
  }

  @Test
  public void exitCancelAnswersFalseAndKeepsActivity() {
    List<Boolean> answers = new ArrayList<>();
    m_sdk.openExitGame(answers::add);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Idling the main looper runs any work the click posted before the answer is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(false), answers);
    assertFalse(m_activity.isFinishing());
  }

  @Test
  public void checkJumpMarketFollowsInstalledStores() {
    // Type 0 needs com.vivo.game, type 2 passes with it alone, type 1 needs com.bbk.appstore and
    // type 5 stays false.
    assertFalse(m_sdk.checkJumpMarket(0));
    install("com.vivo.game");
    assertTrue(m_sdk.checkJumpMarket(0));
    assertFalse(m_sdk.checkJumpMarket(1));
    assertTrue(m_sdk.checkJumpMarket(2));
    install("com.bbk.appstore");
    assertTrue(m_sdk.checkJumpMarket(1));
    assertFalse(m_sdk.checkJumpMarket(5));
  }

  @Test
  public void jumpMarketStartsStoreFallsBackOrToasts() {
    // Robolectric still records this start although no store is installed, as activity checks are
    // off until later.
    assertTrue(m_sdk.jumpMarket(() -> { }, 1, "com.example.jump", false));
    Intent intent = shadowOf(m_activity).getNextStartedActivity();
    assertEquals("vivomarket://details?id=com.example.jump", intent.getDataString());
    assertEquals("com.bbk.appstore", intent.getPackage());
    assertEquals(Map.of("id", "com.garvirex.kxps.vivo"), intent.getSerializableExtra("param"));

    // From here an activity starts only when some installed activity resolves its intent.
    shadowOf(m_activity.getApplication()).checkActivities(true);
    // Type 3 with nothing resolving fails and shows a toast.
    assertFalse(m_sdk.jumpMarket(() -> { }, 3, "com.example.jump", false));
    assertNotNull(ShadowToast.getLatestToast());
    Intent gameCenter = new Intent(Intent.ACTION_VIEW, Uri.parse("vivogame://game.vivo.com/openjump?pkgName=com.example.jump&j_type=1"))
        .setPackage("com.vivo.game");
    shadowOf(m_activity.getPackageManager()).addResolveInfoForIntent(gameCenter, new ResolveInfo());
    // Once the game-center deep link resolves, type 3 succeeds and starts com.vivo.game.
    assertTrue(m_sdk.jumpMarket(() -> { }, 3, "com.example.jump", false));
    assertEquals("com.vivo.game", shadowOf(m_activity).getNextStartedActivity().getPackage());
  }

  @Test
  public void storeReturnCallsBackOnceForItsRequestCode() {
    int[] returns = {0};
    assertTrue(m_sdk.jumpMarket(() -> returns[0]++, 2, "com.example.back", false));
    // A new task would hand back a cancelled result at once, before the user returns.
    assertEquals(0, shadowOf(m_activity).peekNextStartedActivityForResult().intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    int code = shadowOf(m_activity).getNextStartedActivityForResult().requestCode;
    // A result for another request code leaves the callback unfired.
    m_activity.onActivityResult(code + 1, Activity.RESULT_OK, null);
    assertEquals(0, returns[0]);
    m_activity.onActivityResult(code, Activity.RESULT_OK, null);
    // A second result for the same code adds no further call.
    m_activity.onActivityResult(code, Activity.RESULT_OK, null);
    assertEquals(1, returns[0]);
  }
}
