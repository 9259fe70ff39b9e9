/*
 * Holds constant server base addresses, endpoint names for the learning, login, registration and
 * password calls, and two numeric limits. As interface fields, all of them are implicitly public,
 * static and final.
 */
package valmelio.net.chat.helper;

public interface HttpUrl {
    String CHAT_IP="203.0.113.10";
    String BASE_URL="http://www.chatapp.example/";
    String BASE_URLAPI="http://api.chatapp.example/";
    String BASE_URL2="http://api.chatapp.example/";
    String BASE_URL_LZL="http://203.0.113.20:62202/";
    String BASE_URL_SIGN="http://203.0.113.30:62202/";
    String BASE_URL_FK="http://203.0.113.30:62081/";


    //    学习模块
    String SUBJECT = "get_subject_list"; //科目
    String GRADE = "get_grade_list"; //年级
    String PRESS = "get_press_list"; //版本
    String GETCOURSE = "get_course_list"; //课程列表
    String COURSEPLAY = "get_course_info"; // 课程明细


    String LOGIN = "login";//登录
    String REGIST = "reg";//注册
    String EDITPWD = "editpwd";//重设密码
    String GETYZM = "get_user_vcode";//获取验证码

    int TOTAL_COUNTER = 1000;

    int REQUEST_COUNT = 10;

}
