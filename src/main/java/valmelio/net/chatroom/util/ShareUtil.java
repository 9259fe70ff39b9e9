/*
 * Sends share requests to QQ, Qzone and WeChat. The QQ methods and the two static WeChat methods
 * each build a fresh SDK client per call, fill a message from their arguments and send it,
 * handling results only by logging or not at all. The instance methods share one IWXAPI client and
 * an app ID that the constructor stores in a static field. regToWeiXin creates and registers that
 * client, while isWeiXinAppInstall and getWxApi create an unregistered one only when none exists
 * yet. Text shares go through the shared client, with transaction IDs stamped from the clock.
 */
package valmelio.net.chatroom.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.valmelio.net.library.util.ToastUtils;
import com.valmelio.net.library.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import valmelio.net.chatroom.R;

/**
 * description：分享工具类
 */
public class ShareUtil {

    /************************* QQ平台分享 **************************/

    public static final String QQAPP_ID = "YOUR_QQ_APP_ID";// 腾讯APPID

    /**
     * QQ空间分享
     *
     * @param qtargetUrl   跳转Url
     * @param qsummary     摘要
     * @param qtitle       标题
     * @param imgUrl       图片Url
     */
    public static Tencent qqQzoneShare(Activity activity, String qtargetUrl, String qtitle, String qsummary, String imgUrl) {
        // A new Tencent client is created on each call and returned, so the caller keeps the
        // instance the share was started with.
        Tencent mTencent = Tencent.createInstance(QQAPP_ID, Utils.getApp());
        final Bundle params = new Bundle();
        params.putString("title", qtitle);//标题
        params.putString("summary", qsummary);// 摘要
        params.putString("targetUrl", qtargetUrl);//内容地址
        // The image list always holds exactly one entry, the given imgUrl, even when that is null.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrls);//分享的图片

        // The listener only logs, so cancels, errors and results never reach the caller.
        mTencent.shareToQzone(activity, params, new IUiListener() {//分享回调
            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: ");
            }

            @Override
            public void onComplete(Object response) {
                Log.e(TAG, "onComplete: " + response.toString());
            }

            @Override
            public void onError(UiError uiError) {
                Log.e(TAG, "onCancel: " + uiError.toString());
            }

        });
        return mTencent;
    }

    /**
     * QQ分享
     *
     * @param qtargetUrl   跳转Url
     * @param qsummary     摘要
     * @param qtitle       标题
     * @param imgUrl       图片Url
     */
    public static Tencent qqShare(Activity activity, String qtargetUrl, String qtitle, String qsummary, String imgUrl) {
        // Builds the same bundle as the Qzone share; the two methods differ only in calling
        // shareToQQ instead of shareToQzone.
        Tencent mTencent = Tencent.createInstance(QQAPP_ID, Utils.getApp());
        final Bundle params = new Bundle();
        params.putString("title", qtitle);//标题
        params.putString("summary", qsummary);// 摘要
        params.putString("targetUrl", qtargetUrl);//内容地址
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrls);//分享的图片

        mTencent.shareToQQ(activity, params, new IUiListener() {//分享回调
            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: ");
            }

            @Override
            public void onComplete(Object response) {
                Log.e(TAG, "onComplete: " + response.toString());
            }

            @Override
            public void onError(UiError uiError) {
                Log.e(TAG, "onCancel: " + uiError.toString());
            }

        });
        return mTencent;
    }


    /************************* 微信分享 **************************/
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxapi;
    private static final String TAG = "ShareUtil";
    private static ShareUtil instance;

    //THUMB_SIZE 缩略图的大小
    private static final int THUMB_SIZE = 100;

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_MEDIA = 3;
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
    /**
     * The lowest value of getWXAppSupportAPI that isWXAppSupportAPI accepts.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Static, so every instance reads the ID passed to the most recent constructor call.
     */
    private static String appID;


    /**
     * 构造函数 传入APPID
     *
     * @param appId APPID
     */
    private ShareUtil(String appId) {
        // Writes the shared static field rather than a per-instance one.
        appID = appId;
    }


    /**
     * 注册微信
     */
    public void regToWeiXin() {
        // Replaces any client created lazily by getWxApi or isWeiXinAppInstall; the true argument
        // asks the SDK to check the app signature, which the lazy paths leave out.
        wxapi = WXAPIFactory.createWXAPI(Utils.getApp(), appID, true);
        // The app ID is registered with WeChat only here; the lazy paths never call registerApp.
        wxapi.registerApp(appID);
    }

    /**
     * 判断手机是否安装了微信客户端应用
     *
     * @return 是否安装
     */
    public boolean isWeiXinAppInstall() {
        // Creates the shared client on demand so that this check works even before regToWeiXin.
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(Utils.getApp(), appID);
        }
        if (wxapi.isWXAppInstalled()) {
            return true;
        } else {
            // A toast appears whenever the answer is false, including when this is reached through
            // isWXAppSupportAPI.
            Toast.makeText(Utils.getApp(), "没有安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断微信是否支持API
     *
     * @return 是否支持
     */
    public boolean isWXAppSupportAPI() {
        // When WeChat is not installed this returns false right after isWeiXinAppInstall has shown
        // its toast.
        if (isWeiXinAppInstall()) {
            // 判断当前微信的版本是否支持API
            return wxapi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
        }
        return false;
    }

    /**
     * 构建事物
     */
    public String buildTransaction(final String type) {
        // For example, type "text" at clock value 12345 gives "text12345", and null gives "12345";
        // two calls with the same type in the same millisecond get the same ID.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 获取wxapi
     *
     * @return wxapi
     */
    public IWXAPI getWxApi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(Utils.getApp(), appID);
        }
        return wxapi;
    }


    /**
     * shareText 分享Text到第三方应用也就是微信  聊天
     *
     * @param shareTxt Text
     * @param flag     SendMessageToWX.Req.WXSceneTimeline：朋友圈,SendMessageToWX.Req.WXSceneSession：会话
     */
    public void shareTextToWx(String shareTxt, int flag) {
        // Null or empty text returns without sending anything and without telling the user.
        if (shareTxt == null || shareTxt.length() == 0) {
            return;
        }
        // 初始化一个WXTextObject对象
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareTxt;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        // The same text also serves as the message description.
        mediaMessage.description = shareTxt;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = mediaMessage;
        // 微信： SendMessageToWX.Req.WXSceneTimeline：朋友圈,SendMessageToWX.Req.WXSceneSession：会话
        req.scene = flag;

        // 调用api接口发送数据到微信
        getWxApi().sendReq(req);
    }

    /**
     * 调用微信好友
     *
     * @param context            上下文
     * @param webpageUrl         网址
     * @param title              微信聊天框--网页卡片标题
     * @param description        微信聊天框--网页卡片介绍
     * @param bitmap             微信聊天框--网页卡片缩略图
     * @param wxSceneTimelineType 聊天类型： 1：会话 2：朋友圈
     */
    public static void shareWxWeb(Context context, String webpageUrl, String title, String description, Bitmap bitmap, int wxSceneTimelineType) {
        // Uses the application context from Utils instead of the context argument, and a new
        // client built with the static WXAPP_ID instead of the shared instance client.
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), WXAPP_ID);
        if (!api.isWXAppInstalled()) {
            //提醒用户没有按照微信
            ToastUtils.showShort("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null bitmap falls back to the app's share_icon drawable.
        Bitmap thumb = bitmap != null ? bitmap : BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.share_icon);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction string, so every web share carries the same ID, unlike
        // shareTextToWx, which uses buildTransaction.
        req.transaction = "webpage";
        req.message = msg;
        // Type 1 sends to a chat and 2 to Moments; any other value leaves scene as the Req object
        // initialised it.
        if (wxSceneTimelineType == 1) {
//            发送到聊天界面　——WXSceneSession
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxSceneTimelineType == 2) {
//            发送到朋友圈　——WXSceneTimeline
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //同样要把请求发送给微信
        api.sendReq(req);

    }

    /**
     * 调用微信好友
     *
     * @param context            上下文
     * @param videoUrl           网址
     * @param title              微信聊天框--网页卡片标题
     * @param description        微信聊天框--网页卡片介绍
     * @param bitmap             微信聊天框--网页卡片缩略图
     * @param wxSceneTimelineType 聊天类型： 1：会话 2：朋友圈
     */
    public static void shareVideo(Context context, String videoUrl, String title, String description, Bitmap bitmap, int wxSceneTimelineType) {
        // Unlike shareWxWeb, builds the client from the caller's context.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXAPP_ID);
        if (!api.isWXAppInstalled()) {
            //提醒用户没有按照微信
            ToastUtils.showShort("您还没有安装微信");
            return;
        }

        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        // Passes the bitmap through as given, even when null, with no default thumbnail.
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;
        // Uses the same scene mapping as shareWxWeb: 1 is a chat, 2 is Moments, and any other
        // value leaves scene unassigned.
        if (wxSceneTimelineType == 1) {
//            发送到聊天界面　——WXSceneSession
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxSceneTimelineType == 2) {
//            发送到朋友圈　——WXSceneTimeline
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //同样要把请求发送给微信
        api.sendReq(req);

    }


}
