/*
 * Holds shared endpoint constants: base addresses, relative request paths meant to be appended to
 * a base address, a chat server host and paging sizes. As interface fields they are implicitly
 * public, static and final.
 */
package valmelio.net.chatroom.util;

// 地址变量
public interface HttpUrl {
    String BASE_URL = "https://www.chatroom.example/";
    String EDITPWD = "editpwd"; // 修改密码
    String GETYZM = "get_user_vcode"; // 获取验证码
    String REGIST = "reg"; // 注册
    String LOGIN = "login"; //登录
    String GRADE = "get_grade_list"; // 获取年级
    String SUBJECT = "get_subject_list"; // 获取科目
    String PRESS = "get_press_list"; // 获取教材
    String GETCOURSE = "get_course_list"; // 获取课程列表
    String COURSEPLAY = "get_course_info"; // 获取某课程的详细信息
    String CHAT_IP = "203.0.113.30"; // 聊天服务器地址

    /**
     * BASE_URL2 and BASE_URLAPI hold the same address, so with these values either one reaches the
     * same host.
     */
    String BASE_URL2 = "https://api.chatroom.example/";
    String BASE_URLAPI = "https://api.chatroom.example/";
    String BASE_URL_FK = "http://203.0.113.10:62081/";
    String BASE_URL_LZL = "http://203.0.113.20:62202/";
    String BASE_URL_SIGN = "http://203.0.113.10:62202/";


    //常量
    int TOTAL_COUNTER = 1000; // 分页中的总数
    /**
     * A total of 1000 at 10 per page gives 100 pages.
     */
    int REQUEST_COUNT = 10; // 分页中每页个数




}
