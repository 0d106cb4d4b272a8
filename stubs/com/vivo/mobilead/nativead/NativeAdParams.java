// Stand-in for Vivo's ad SDK, which is not rebuilt here: the parameters of a native ad request.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    private final String m_positionId;

    private NativeAdParams(String positionId){
        m_positionId = positionId;
    }

    public String getPositionId(){
        return m_positionId;
    }

    public static class Builder {
        private final String m_positionId;

        public Builder(String posId){
            m_positionId = posId;
        }

        public NativeAdParams build(){
            return new NativeAdParams(m_positionId);
        }
    }
}
