// Stand-in for Vivo's union SDK, which is not rebuilt here: it keeps the app id and asks the
// player to confirm the exit in a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class VivoUnionSDK {
    private static String m_appId;

    public static void initSdk(Context context, String appId, boolean debug){
        m_appId = appId;
    }

    public static void exit(Activity activity, final VivoExitCallback callback){
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
