// Stand-in for Vivo's ad SDK, which is not rebuilt here: one native ad and its fields.
package com.vivo.ad.nativead;

public class NativeResponse {
    private final String m_title;
    private final String m_desc;
    private final String m_iconUrl;
    private final String m_imgUrl;

    public NativeResponse(String title, String desc, String iconUrl, String imgUrl){
        m_title = title;
        m_desc = desc;
        m_iconUrl = iconUrl;
        m_imgUrl = imgUrl;
    }

    public String getTitle(){
        return m_title;
    }

    public String getDesc(){
        return m_desc;
    }

    public String getIconUrl(){
        return m_iconUrl;
    }

    public String getImgUrl(){
        return m_imgUrl;
    }
}
