/*
 * Shows and edits the signed-in user's profile. initData reads the token and user id from the
 * "user" preferences, then fetches the profile and fills the name, school, class, sex, avatar and
 * phone-or-login views. A new avatar comes either from the LQRPhotoSelectUtils listener or from
 * the camera/pick-then-crop path in onActivityResult. It is shown at once, written to a file by
 * uploadPic and put to object storage by HttpPost(File). When the upload handler reports success,
 * upLoadCallBack sends the URL to the server. The fields token, sex and ossPath carry state
 * between these steps, so initData must run before any request is made.
 */
package com.example.administrator.parentproject.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.ynjd.ModifyGidActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.chat.util.Config;
import com.example.administrator.parentproject.chat.util.OssService;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.GR;
import com.example.administrator.parentproject.utils.GlideLoadUtil;
import com.example.administrator.parentproject.utils.LQRPhotoSelectUtils;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.Utils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GRZLActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.photo)
    ImageView photoIv;
    @BindView(R.id.geren_tx)
    CircleImageView gerenTx;

    @BindView(R.id.relative_tx)
    LinearLayout relativeTx;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.gr_save)
    TextView grSave;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.hxid)
    TextView hxid;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_xgtx)
    TextView tvXgtx;
    @BindView(R.id.tv_gid_user)
    TextView mTvGidUser;
    @BindView(R.id.tv_class_user)
    TextView mTvClassUser;
    @BindView(R.id.tv_school_user)
    TextView mTvSchoolUser;

    /**
     * Sex code sent by the save request. The sex dialog sets "1" or "2", and the profile response
     * overwrites it; it stays "0" until one of these happens.
     */
    private String sex = "0";

    /**
     * Reassigned to different preference files ("user" here and in upLoadCallBack, "toChat" in
     * uploadPic), so it points at whichever file was opened last; open the file you need rather
     * than reusing this.
     */
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;

    /****************************
     * 个人资料获取
     ****************************/
    private CommitParam commitParam;
    /**
     * Holds the call built by the latest HttpPost(String, String); each mode replaces it just
     * before it is enqueued.
     */
    private Call<ResponseBody> data;
    /**
     * Built in initData with a finish listener. Every RESULT_OK result is forwarded to it from
     * onActivityResult, which is how its takePhoto and selectPhoto results reach that listener.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;




    @Override
    public int intiLayout() {
        return R.layout.activity_grzl;
    }


    @Override
    public void initData() {
        // The storage client has to exist before any avatar upload, because HttpPost(File) calls
        // ossService.asyncPutImage directly.
        ossService = Config.initOSS("oss-cn-qingdao.aliyuncs.com", "example-bucket");

       shared = new SharedPreferencesHelper(GRZLActivity.this, "user");
        token = shared.getSharedPreference("token", "").toString();
        // With no stored id this becomes the string "0". The id is only used as a prefix of the
        // avatar object name in HttpPost(File).
        userId = shared.getSharedPreference("userid", 0).toString();
        // The fetch is only enqueued here; the views are filled later, when showData runs.
        HttpPost("get_user", "getuser");


        // The listener decodes the same output file three times: once for each preview view and
        // once for the bitmap handed to uploadPic.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                gerenTx.setImageBitmap(BitmapFactory.decodeFile(outputFile.getAbsolutePath()));
                photoIv.setImageBitmap(BitmapFactory.decodeFile(outputFile.getAbsolutePath()));
                uploadPic(BitmapFactory.decodeFile(outputFile.getAbsolutePath()));

            }
        }, true);
        grSave.setVisibility(View.GONE);


        // Falls back to a fixed default label when Hawk has no "gid_name". A result for request
        // 1000 from ModifyGidActivity replaces the text later.
        String gid = Hawk.get("gid_name", "一年级");
        if (!TextUtils.isEmpty(gid)) {
            mTvGidUser.setText(gid);
        }
    }

    /**
     * 个人资料获取
     */

    public void HttpPost(String action, final String all) {
        if (all.equals("getuser")) {
            commitParam = new CommitParam();
            commitParam.setToken(token);
            Map<String, String> map1 = commitParam.getData();
            data = RetrofitBean.getApi2().getUser(action, map1);
        }
        if (all.equals("saveuser")) {
            commitParam = new CommitParam();
            commitParam.setToken(token);
            commitParam.setNicename(nicheng.getText().toString());
            commitParam.setSex(sex);
            Map<String, String> map2 = commitParam.getData();
            data = RetrofitBean.getApi2().getUser(action, map2);
        }

        if (all.equals("nettoapi")) {
            data = RetrofitBean.getApi2().netToApi(token,"users",action,"update");
        }


        // Only the "getuser" mode parses the response body; the other two modes only show a toast
        // on success.
        SimpleCallBack client = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int code, String response) {
                super.showData(code, response);
                Gson gson = new Gson();
                if (all.equals("getuser")) {
                    GR gr = gson.fromJson(response, GR.class);
                    nicheng.setText(gr.getResult().getUserNicename());
                    mTvSchoolUser.setText(gr.getResult().getSchool());
                    mTvClassUser.setText(gr.getResult().getMyClass());
                    sex = gr.getResult().getSex();
                    // Any sex code other than "1" or "2" leaves the sex label as it was, while the
                    // field still takes the server value.
                    if (sex.equals("1")) sexTv.setText("男");
                    if (sex.equals("2")) sexTv.setText("女");
                    // An empty avatar string puts the local placeholder into both views. Otherwise
                    // the URL is loaded into the round avatar and into the full-size view.
                    if (gr.getResult().getAvatar().equals("")) {
                        gerenTx.setImageResource(R.mipmap.photo);
                        photoIv.setImageResource(R.mipmap.photo);
                    } else {
                        if (getBaseContext() != null) {
                            GlideLoadUtil.loadImg(getBaseContext(), gr.getResult().getAvatar(), gerenTx);
                            Glide.with(getBaseContext()).load(gr.getResult().getAvatar()).into(photoIv);
                        }

                    }
                    // The phone number is shown when it is non-empty; otherwise the login name
                    // takes its place.
                    if (!gr.getResult().getMobile().equals("")) {
                        hxid.setText(gr.getResult().getMobile());
                    } else {
                        hxid.setText(gr.getResult().getUserLogin());
                    }


                }
                if (all.equals("saveuser")) Toast.makeText(GRZLActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                if (all.equals("nettoapi")) Toast.makeText(GRZLActivity.this, "成功", Toast.LENGTH_SHORT).show();

            }


        };
        data.enqueue(client);
    }

    /****************************
     * 图片上传
     ****************************/

    private OssService ossService;

    private File picture;
    private String ossPath = "";
    @SuppressLint("HandlerLeak")
    private Handler upPicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // ossService.asyncPutImage reports back through this handler. UPLOAD_SUCCESS leads to
            // registering ossPath with the server, and UPLOAD_FAIL leads to the failure toast.
            switch (msg.what) {
                case OssService.UPLOAD_SUCCESS:
                    upLoadCallBack(ossPath);
                    break;
                case OssService.UPLOAD_FAIL:
                    Toast.makeText(MyApplication.getContextObject(), "图片发送失败", Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        }
    };

    public void HttpPost(File picture) {
        // User id and millisecond time are joined with no separator; for example, id "42" at time
        // 123 gives "user/avatar/42123avatar.jpg".
        String photoName = "user/avatar/" + userId + System.currentTimeMillis() + "avatar.jpg";
        String path = picture.getPath();
        // ossPath is set before the upload starts. The handler reads it only when UPLOAD_SUCCESS
        // arrives, so it always holds the URL of the most recently started upload.
        ossPath = "https://example-bucket.oss-cn-qingdao.aliyuncs.com/" + photoName;
        ossService.asyncPutImage(photoName, path, upPicHandler);
    }

    /**
     * Registers the uploaded avatar URL with the server. On success it shows a toast and stores
     * the URL under "avatar" in the "user" preferences. Any message SimpleCallBack passes to
     * showData(String) is shown as a toast instead.
     */
    public void upLoadCallBack(String path) {
        RetrofitBean.getApi2().upLoadCallback(token, path).enqueue(new SimpleCallBack("头像") {
            @Override
            protected void showData(int code, String response) {
                super.showData(code, response);
                Toast.makeText(MyApplication.getContextObject(), "头像修改成功", Toast.LENGTH_SHORT).show();
                shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
                shared.put("avatar", path);
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }
        });

    }




    @OnClick({R.id.back, R.id.geren_tx, R.id.gr_save, R.id.relative_tx, R.id.photo, R.id.relative, R.id.sex_linear ,R.id.tv_gid_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.photo:
            case R.id.relative:
                photoIv.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
            case R.id.geren_tx:
                photoIv.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.relative_tx:
                showKc();
                break;
            case R.id.gr_save:
                HttpPost("alterme", "saveuser");
                break;
            case R.id.sex_linear:
                showSex();
                break;
            case R.id.tv_gid_user:
                Intent intent = new Intent(this, ModifyGidActivity.class);
                startActivityForResult(intent,1000);
                break;
        }
    }


    /**
     * Bottom dialog for sex. A choice updates only the label and the sex field; nothing is sent to
     * the server until the save request runs.
     */
    private void showSex() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.sex_item, null);

        TextView man = contentView.findViewById(R.id.man);
        TextView woman = contentView.findViewById(R.id.woman);
        TextView qx = contentView.findViewById(R.id.qx);

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexTv.setText("男");
                sex = "1";
                dialog.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexTv.setText("女");
                sex = "2";
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        // Read after setContentView, because a view inflated with a null root gets layout params
        // only once it is added; the width is then stretched to the full screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Bottom dialog for picking the avatar source. It starts the camera or the gallery through
     * LQRPhotoSelectUtils and closes itself; the image comes back through onActivityResult and the
     * utility's finish listener.
     */
    private void showKc() {

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.photo_item, null);
        TextView pz = (TextView) contentView.findViewById(R.id.pz);
        TextView zp = (TextView) contentView.findViewById(R.id.zp);
        TextView qx = (TextView) contentView.findViewById(R.id.qx);

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLqrPhotoSelectUtils.takePhoto();
                dialog.dismiss();

            }
        });
        zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLqrPhotoSelectUtils.selectPhoto();
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

    }

    /**
     * Request codes for the manual camera, pick and crop flow. They share onActivityResult with
     * request 1000 and with LQRPhotoSelectUtils, which receives every RESULT_OK first.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Before Android N, holds the camera target file; startPhotoZoom then overwrites it with
     * whichever URI it is asked to crop.
     */
    protected static Uri tempUri;
    Uri uri;

    /**
     * From Android N on, the camera gets a FileProvider content URI for img.jpg in the external
     * cache, because file URIs cannot be handed to other apps there. Older versions get a file URI
     * to image.jpg in external storage.
     */
    public void takephotos() {
        File outputImage = new File(getExternalCacheDir(), "img.jpg");
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent2.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider", outputImage));
        } else {
            intent2.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    tempUri);
        }
        startActivityForResult(intent2, TAKE_PICTURE);
    }

    //选择照片
    public void choicephotos() {
        // The picked image URI comes back as data.getData() under CHOOSE_PICTURE and is passed
        // straight to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
                switch (requestCode) {
                    case CHOOSE_PICTURE:
                        startPhotoZoom(data.getData());
                        break;
                    case TAKE_PICTURE:
                        // The same test as in takephotos, so this branch reads the same cache file
                        // the camera wrote to.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            picture = new File(getExternalCacheDir() + "/" + "img.jpg");
                            uri = FileProvider.getUriForFile(GRZLActivity.this, "com.example.administrator.rjproject.fileprovider", picture);
                            Log.e("uir", uri + "");
                            startPhotoZoom(uri);
                        } else {
                            startPhotoZoom(tempUri); // 开始对图片进行裁剪处理
                        }
                        break;
                    case CROP_SMALL_PICTURE:
                        if (data != null) {
                            setImageToView(data); // 让刚才选择裁剪得到的图片显示在界面上
                        }
                        break;
                    case 1000:
                        // The grade name returned by ModifyGidActivity; a missing extra leaves the
                        // label unchanged.
                        String gid = data.getStringExtra("gid_name");
                        if (gid != null) {
                            mTvGidUser.setText(gid);
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 image of 160 by 160 returned inline ("return-data").
     * Its result comes back as CROP_SMALL_PICTURE, and setImageToView reads it. A null uri is
     * logged, and the crop is still started.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // com.android.camera.action.CROP这个action是用来裁剪图片用的
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Takes the cropped bitmap from the "data" extra, shows it in both avatar views and starts the
     * upload. With no extras, nothing happens.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            gerenTx.setImageBitmap(bitmap);
            photoIv.setImageBitmap(bitmap);
            uploadPic(bitmap);
        }
    }

    /**
     * Utils.savePhoto writes the bitmap under the external storage root, with the current
     * milliseconds as its name. The path is saved as "logourl1" in the "toChat" preferences
     * whether or not it is null, but only a non-null path is uploaded.
     */
    private void uploadPic(Bitmap bitmap) {
        // 上传至服务器

        String imagePath = Utils.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(), String
                .valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        shared = new SharedPreferencesHelper(getBaseContext(), "toChat");
        shared.put("logourl1", imagePath);

        if (imagePath != null) {
            // 拿着imagePath上传了
            HttpPost(new File(imagePath));

        }
    }

    @Override
    public void setListener() {

    }
}
