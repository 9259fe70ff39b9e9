/*
 * Flat user profile record; two fields take their values from JSON keys that differ from their
 * Java names through Gson's SerializedName, and the rest use their own names as keys. Gender is
 * kept twice, as a gender string and as an int sex, and the two are not reconciled here.
 */
package com.example.administrator.parentproject.bean;

import com.google.gson.annotations.SerializedName;

public class WeixinBean {
    private String nickname;
    @SerializedName("figureurl_qq_1")
    private String figureurlQq1;
    private String gender;
    private String unionid;
    @SerializedName("access_token")
    private String accessToken;
    private String openid;
    private String headimgurl;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurlQq1() {
        return figureurlQq1;
    }

    public String getGender() {
        return gender;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
