// Stand-in for Vivo's union SDK, which is not rebuilt here: the answer of the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();
    void onExitCancel();
}
