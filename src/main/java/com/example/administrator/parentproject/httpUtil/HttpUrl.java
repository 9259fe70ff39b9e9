/*
 * Holds shared constants: base addresses, each passed through ServerHost.url or ServerHost.host,
 * plus short request names and two counters; RetrofitBean picks one of these addresses as the base
 * for each service it builds.
 */
package com.example.administrator.parentproject.httpUtil;

public interface HttpUrl {

    String BASE_URL = ServerHost.url("https://www.edu-portal.example/");

    String BASE_URL_FK = ServerHost.url("http://203.0.113.10:62081/");

    /**
     * BASE_URL2 and BASE_URLAPI wrap the same address, so the services from getApi2 and getApiApi
     * reach the same host.
     */
    String BASE_URL2 = ServerHost.url("https://api.edu-portal.example/");

    String BASE_URLAPI = ServerHost.url("https://api.edu-portal.example/");

    String BASE_URL_SIGN = ServerHost.url("http://203.0.113.10:62202/");
    String BASE_URL_LZL = ServerHost.url("http://203.0.113.11:62202/");

    int REQUEST_COUNT = 10;
    int TOTAL_COUNTER = 1000;

    String LOGIN = "login";
    String REGIST = "reg";
    String GETYZM = "get_user_vcode";
    String EDITPWD = "editpwd";

    String GRADE = "get_grade_list";
    String SUBJECT = "get_subject_list";
    String PRESS = "get_press_list";
    String GETCOURSE = "get_course_list";
    String COURSEPLAY = "get_course_info";

    //在线聊天IP
    String CHAT_IP = ServerHost.host("203.0.113.12");

}
