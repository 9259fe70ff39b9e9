/*
 * Declares the server's HTTP endpoints as a Retrofit interface, and each method yields a Call
 * whose raw ResponseBody the caller must parse. Most endpoints are form POSTs under an api module
 * prefix, where {ac} or {action} picks the action when the call is made. A few post to sendMsg,
 * sendMsgs or sign_in/api/v1, and setFb sends multipart. The paths are relative, so they resolve
 * against the base URL the Retrofit instance is built with.
 */
package com.example.administrator.parentproject.httpUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 服务器接口: 路径为 api/模块/动作, 参数以表单提交
 */
public interface POSTService {

    /**
     * Retrofit URL-encodes ac into the {ac} segment and throws if ac is null. Every map entry
     * becomes a form field, and Retrofit rejects a null map, a null key or a null value.
     */
    @FormUrlEncoded
    @POST("api/user/{ac}")
    Call<ResponseBody> getDataAll(@Path("ac") String ac, @FieldMap Map<String, String> map);

    /**
     * This has the same URL template and parameters as getDataAll; only the method name differs.
     */
    @FormUrlEncoded
    @POST("api/user/{ac}")
    Call<ResponseBody> getUser(@Path("ac") String ac, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/user/QQWXLogin")
    Call<ResponseBody> QQWXLogin(@Field("type") String type, @Field("unionid") String unionid, @Field("nickname") String nickname,
                                 @Field("avatar") String avatar, @Field("sex") String sex, @Field("terminal") String terminal);

    /**
     * action fills the path while token, module and op go in the body, so the path segment and the
     * form fields are set independently.
     */
    @FormUrlEncoded
    @POST("api/user/{action}")
    Call<ResponseBody> netToApi(@Field("token") String token, @Field("module") String module, @Path("action") String action,
                                @Field("op") String op);

    @FormUrlEncoded
    @POST("api/user/upLoadCallback")
    Call<ResponseBody> upLoadCallback(@Field("token") String token, @Field("url") String url);

    @FormUrlEncoded
    @POST("api/user/isTeacher")
    Call<ResponseBody> isTeacher(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/class/getBj")
    Call<ResponseBody> getBj(@Field("token") String token);

    /**
     * getBj and getBJ post to paths that differ only in letter case, and getBJ also sends classId.
     * Keep the exact casing when editing either one.
     */
    @FormUrlEncoded
    @POST("api/class/getBJ")
    Call<ResponseBody> getBJ(@Field("token") String token, @Field("classId") String classId);

    @FormUrlEncoded
    @POST("api/class/getChild")
    Call<ResponseBody> getChild(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/class/getFriendP")
    Call<ResponseBody> getFriendP(@Field("token") String token);

    /**
     * Unlike the other class endpoints here, this one sends no token, only classId.
     */
    @FormUrlEncoded
    @POST("api/class/getFriends")
    Call<ResponseBody> getFriends(@Field("classId") String classId);

    /**
     * Every parameter comes from the map, so the caller decides the keys, and there is no path
     * segment to fill.
     */
    @FormUrlEncoded
    @POST("api/user/searchFriend")
    Call<ResponseBody> searchFriend(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/chat/getTeacherList")
    Call<ResponseBody> getTeacherList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/chat/checkTime")
    Call<ResponseBody> checkTime(@Field("token") String token);

    /**
     * sendMsg and sendMsgs have no api/ prefix, so they resolve directly under the base URL.
     */
    @FormUrlEncoded
    @POST("sendMsg")
    Call<ResponseBody> sendMsg(@Field("fromId") String fromId, @Field("toId") String toId, @Field("msg") String msg,
                               @Field("time") String time, @Field("classId") String classId);

    /**
     * sendMsgs is the group form of sendMsg: qunId replaces toId and no classId is sent.
     */
    @FormUrlEncoded
    @POST("sendMsgs")
    Call<ResponseBody> sendMsgs(@Field("fromId") String fromId, @Field("qunId") String qunId, @Field("msg") String msg,
                                @Field("time") String time);

    /**
     * One template serves many circle actions. Fields an action does not need can be passed as
     * null, and they are then left out of the body.
     */
    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> getCircle(@Path("ac") String ac, @Field("token") String token, @Field("num") String num,
                                 @Field("page") String page, @Field("type") String type, @Field("dyId") String dyId,
                                 @Field("uid") String uid, @Field("uid2") String uid2, @Field("typeId") String typeId);

    /**
     * This uses the same path template as getCircle, with personid in place of type, dyId and
     * typeId.
     */
    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> getCircleOther(@Path("ac") String ac, @Field("token") String token, @Field("num") String num,
                                      @Field("page") String page, @Field("personid") String personid,
                                      @Field("uid") String uid, @Field("uid2") String uid2);

    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> getPyq(@Path("ac") String ac, @Field("token") String token, @Field("num") String num,
                              @Field("page") String page, @Field("dyId") String dyId, @Field("uid") String uid,
                              @Field("uid2") String uid2);

    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> dianZan(@Path("ac") String ac, @Field("token") String token, @Field("dyId") String dyId);

    /**
     * Null arguments, such as toId and toName, are dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> pinglun(@Path("ac") String ac, @Field("token") String token, @Field("dyId") String dyId,
                               @Field("content") String content, @Field("userId") String userId,
                               @Field("userName") String userName, @Field("toId") String toId,
                               @Field("toName") String toName, @Field("tag") String tag);

    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> setPl(@Path("ac") String ac, @Field("token") String token, @Field("dyId") String dyId,
                             @Field("userId") String userId, @Field("content") String content,
                             @Field("toId") String toId, @Field("toName") String toName);

    @Multipart
    @POST("api/circle/setFb")
    Call<ResponseBody> setFb(@Part("token") RequestBody token, @Part("content") RequestBody content,
                             @Part List<MultipartBody.Part> images);

    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> cancelDtCollect(@Path("ac") String ac, @Field("token") String token, @Field("dyId") String dyId,
                                       @Field("personid") String personid);

    @FormUrlEncoded
    @POST("api/circle/{ac}")
    Call<ResponseBody> getFsXq(@Path("ac") String ac, @Field("token") String token, @Field("userId") String userId,
                               @Field("num") String num, @Field("page") String page);

    /**
     * The course, xuetang, exam and pay map variants work like getDataAll: the action goes in the
     * path and all fields come from the map.
     */
    @FormUrlEncoded
    @POST("api/course/{ac}")
    Call<ResponseBody> getDataCourse(@Path("ac") String ac, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/course/{ac}")
    Call<ResponseBody> collectKc(@Path("ac") String ac, @Field("token") String token, @Field("courseId") String courseId);

    @FormUrlEncoded
    @POST("api/course/{ac}")
    Call<ResponseBody> kcOrderPay(@Path("ac") String ac, @Field("token") String token, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/xuetang/{ac}")
    Call<ResponseBody> getParentXt(@Path("ac") String ac, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/exam/{ac}")
    Call<ResponseBody> getDataExam(@Path("ac") String ac, @FieldMap Map<String, String> map);

    /**
     * getZY is a fixed-field variant of the exam template, and any of its six form fields is left
     * out when null.
     */
    @FormUrlEncoded
    @POST("api/exam/{ac}")
    Call<ResponseBody> getZY(@Path("ac") String ac, @Field("token") String token, @Field("classPapersId") String classPapersId,
                             @Field("finish") String finish, @Field("id") String id, @Field("classId") String classId,
                             @Field("other") String other);

    @FormUrlEncoded
    @POST("api/exam/{ac}")
    Call<ResponseBody> getZYList(@Path("ac") String ac, @Field("token") String token,
                                 @Field("classPapersId") String classPapersId, @Field("order") String order);

    @FormUrlEncoded
    @POST("api/exam/{ac}")
    Call<ResponseBody> getHonor(@Path("ac") String ac, @Field("token") String token, @Field("classId") String classId,
                                @Field("page") String page, @Field("pageNum") String pageNum, @Field("stuId") String stuId);

    @FormUrlEncoded
    @POST("api/pay/{ac}")
    Call<ResponseBody> alipay(@Path("ac") String ac, @FieldMap Map<String, String> map);

    /**
     * addServerOrder and doServerOrder use fixed paths rather than the {ac} template. Every
     * parameter is a string field, so numbers such as months must be converted to text before the
     * call.
     */
    @FormUrlEncoded
    @POST("api/pay/addServerOrder")
    Call<ResponseBody> addServerOrder(@Field("token") String token, @Field("months") String months,
                                      @Field("service") String service, @Field("childId") String childId);

    @FormUrlEncoded
    @POST("api/pay/doServerOrder")
    Call<ResponseBody> doServerOrder(@Field("token") String token, @Field("orderId") String orderId,
                                     @Field("payType") String payType, @Field("app") String app);

    /**
     * The sign_in endpoints sit under their own prefix and all take a token. classIds is a single
     * string field, so several ids have to be packed into one string before the call.
     */
    @FormUrlEncoded
    @POST("sign_in/api/v1/welcome")
    Call<ResponseBody> welcome(@Field("token") String token, @Field("classIds") String classIds, @Field("type") String type);

    /**
     * shangke, xiake, startExam and endExam each post token and classId, and shangke also adds
     * subject.
     */
    @FormUrlEncoded
    @POST("sign_in/api/v1/shangke")
    Call<ResponseBody> shangke(@Field("token") String token, @Field("classId") String classId, @Field("subject") String subject);

    @FormUrlEncoded
    @POST("sign_in/api/v1/xiake")
    Call<ResponseBody> xiake(@Field("token") String token, @Field("classId") String classId);

    @FormUrlEncoded
    @POST("sign_in/api/v1/startExam")
    Call<ResponseBody> startExam(@Field("token") String token, @Field("classId") String classId);

    @FormUrlEncoded
    @POST("sign_in/api/v1/endExam")
    Call<ResponseBody> endExam(@Field("token") String token, @Field("classId") String classId);
}
