// Stand-in for Vivo's ad SDK, which is not rebuilt here: the error handed to onNoAD.
package com.vivo.ad.model;

public class AdError {
    private final int m_errorCode;
    private final String m_errorMsg;

    public AdError(int errorCode, String errorMsg){
        m_errorCode = errorCode;
        m_errorMsg = errorMsg;
    }
}
