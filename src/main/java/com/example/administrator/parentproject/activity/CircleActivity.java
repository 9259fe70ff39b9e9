/*
 * Runs a screen with two circle pages (class and school) and a dialog for writing a post with
 * photos, then sends the post as one multipart request. initData links a ViewPager of two
 * fragments to an XTabLayout whose custom tab views are restyled on selection, and getMsg shows or
 * hides a new-message bar from the local notification store. The compose dialog keeps three lists
 * in step: mDataBit holds grid bitmaps with an add-photo placeholder at the end, paths holds each
 * photo's source path at the same index, and files holds copies that uploadPic saves from those
 * bitmaps. Photos arrive from a gallery picker, from a photo-select helper, or from a
 * camera-then-crop sequence routed through onActivityResult. Each route ends in setImageToView or
 * showContent, which insert before the placeholder and save the files again. httpPost then sends
 * the token, the typed text and the files.
 */
package com.example.administrator.parentproject.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.circle.CircleFindActivity;
import com.example.administrator.parentproject.adapter.FindAdapter;
import com.example.administrator.parentproject.adapter.MyFragmentPagerAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.fragment.ClassCircleFragment;
import com.example.administrator.parentproject.fragment.SchoolCircleFragment;
import valmelio.net.chat.helper.DbNotifDao;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import valmelio.net.chat.model.Notifaction;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.LQRPhotoSelectUtils;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.Utils;
import com.example.administrator.parentproject.utils.WidthHeight;
import com.example.administrator.parentproject.widget.ZhihuImagePicker;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker_extension.MimeType;
import com.qingmei2.rximagepicker_extension_zhihu.ZhihuConfigurationBuilder;
import com.scrat.app.selectorlibrary.ImageSelector;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CircleActivity extends BaseActivity {
    @BindView(R.id.main_tab)
    XTabLayout mainTab;

    /**
     * Request codes for startActivityForResult. onActivityResult also handles the literal 3, so
     * these two must stay distinct from it and from each other.
     */
    private static final int TAKK_PHOTO = 1;
    private static final int CROP = 2;
    @BindView(R.id.release)
    ImageView release;
    @BindView(R.id.iv_dynamic_msg)
    ImageView ivDynamicMsg;
    @BindView(R.id.ll_new_msg)
    LinearLayout llNewMsg;

    //7.0.定义一个ViewPager
    private ViewPager viewPager;
    /**
     * 数据集合
     **/
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter adapter;
    private List<String> mTitles;

    /**
     * Every OK activity result is passed to this helper. Its onFinish decodes the chosen file and
     * hands the bitmap to setImageToView.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private FindAdapter mFindAdapterBit;
    private LRecyclerViewAdapter mLRecyclerViewAdapterBit;
    /**
     * Bitmaps shown in the compose grid. The item click, uploadPic and both setImageToView
     * overloads treat the last element as the placeholder bmp.
     */
    private ArrayList<Bitmap> mDataBit;
    DialogCircle newDialog;
    View view;
    /**
     * Add-photo placeholder tile, decoded once and added back at the end of mDataBit after every
     * change.
     */
    private Bitmap bmp;
    /**
     * Source paths of the chosen photos, indexed like mDataBit without its placeholder.
     * PhotoViewActivity receives it with the tapped index, and delete removes the same index from
     * both lists.
     */
    private List<String> paths;
    private File file;
    /**
     * token is sent as the first text part of every post. userId is the stored "userid" as a
     * string, "0" when none is stored, and keys the notification query in getMsg.
     */
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    private EditText editText;
    private Bitmap bitmap;
    private TextView tvClose, tvFb;

    /**
     * Files saved from mDataBit by uploadPic and rebuilt whole on each addition; httpPost sends
     * this list.
     */
    private List<File> files;
    /**
     * Image parts, rebuilt on every httpPost call and cleared in both callbacks.
     */
    private List<MultipartBody.Part> parts;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_class_circle;
    }

    @Override
    public void initData() {
        getMsg();
        // User data lives in the shared-preferences file named "user".
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        files = new ArrayList<>();
        mDataBit = new ArrayList<>();
        // Decoded once so the same placeholder bitmap object can be appended again after every
        // edit of mDataBit.
        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.class_cricle_addphoto);
        paths = new ArrayList<>();
        widthHeight = new WidthHeight();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Page order here must match mTitles and the index mapping in changeTabSelect: class
        // circle is page 0, school circle is page 1.
        ClassCircleFragment classFragment = new ClassCircleFragment();
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(classFragment);
        SchoolCircleFragment schoolFragment = new SchoolCircleFragment();
        fragmentList.add(schoolFragment);
        //5.0.创建FragmentPagerAdapter对象
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // 连接管理器和适配器
        viewPager.setAdapter(adapter);
        // 初始化显示一个页面
        viewPager.setCurrentItem(0);
        // 6.0.然后处理PageSelectedListener事件回调
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Filled before getTabView is called, because getTabView reads the title at the tab's
        // index.
        mTitles = new ArrayList<>();
        mTitles.add("班级圈");
        mTitles.add("学校圈");
        // setupWithViewPager creates the tabs from the pager, so getTabAt only returns tabs after
        // this call.
        mainTab.setupWithViewPager(viewPager);
        mainTab.getTabAt(0).setCustomView(getTabView(0));
        mainTab.getTabAt(1).setCustomView(getTabView(1));

        // Selecting a tab restyles it and also moves the pager; unselecting only restyles.
        mainTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                changeTabNormal(tab);

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        //图片选择工具类
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // Decodes the helper's output file at full size and inserts it before the
                // placeholder.
                setImageToView(BitmapFactory.decodeFile(outputFile.getAbsolutePath()));
            }
        }, false);

    }

    @Override
    public void setListener() {
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release button opens CircleFindActivity. The message icon opens
                // SystemMsgActivity.
                startActivity(new Intent(CircleActivity.this, CircleFindActivity.class));
            }
        });
        ivDynamicMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyApplication.getContextObject(), SystemMsgActivity.class));
            }
        });
    }

    /**
     * showPop
     */
    private void showPop() {

        // The view must exist before getAndroiodScreenProperty runs, because that method builds
        // newDialog around it.
        view = View.inflate(this, R.layout.classcricle_fb, null);

        tvClose = (TextView) view.findViewById(R.id.class_cricle_close);
        tvFb = (TextView) view.findViewById(R.id.class_cricle_fb);
        editText = (EditText) view.findViewById(R.id.fx_ed);
        editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        LRecyclerView lRecyclerView = (LRecyclerView) view.findViewById(R.id.bj_recycler);
        // A fresh adapter and cleared lists mean each opening starts with only the placeholder
        // tile in the grid.
        mFindAdapterBit = new FindAdapter(this, R.layout.class_cricle_recycler_item, "classbj");
        mFindAdapterBit.clear();
        mDataBit.clear();
        mDataBit.add(bmp);
        files.clear();
        paths.clear();
        mFindAdapterBit.addAll(mDataBit);
        mLRecyclerViewAdapterBit = new LRecyclerViewAdapter(mFindAdapterBit);
        // Grid of four columns. Loading more and pull-to-refresh are turned off because the grid
        // only holds the selected photos.
        lRecyclerView.setLayoutManager(new MyGridLayoutManager(MyApplication.getContextObject(), 4, LinearLayoutManager.VERTICAL, false));
        lRecyclerView.setAdapter(mLRecyclerViewAdapterBit);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);

        // Creates newDialog. This must come after the inflation above and before newDialog.show
        // below.
        getAndroiodScreenProperty();
        // 监听点击Item背景图片事件
        mLRecyclerViewAdapterBit.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last tile is the placeholder, so tapping it adds photos. The check size < 9
                // allows eight photos plus the placeholder; with eight photos the size is 9 and
                // only the toast appears.
                if (position == mDataBit.size() - 1) {
                    if (mDataBit.size() < 9) {
                        // Each Result the picker emits is handled on its own in accept, one photo
                        // per call.
                        RxImagePicker.create(ZhihuImagePicker.class)
                                .openGalleryAsNormal(CircleActivity.this, new ZhihuConfigurationBuilder(MimeType.INSTANCE.ofImage(), false)
                                        .maxSelectable(9)
                                        .countable(true)
                                        .spanCount(4)
                                        .countable(false)
                                        .build())
                                .subscribe(new Consumer<Result>() {
                                    @Override
                                    public void accept(Result result) throws Exception {
                                        result.getUri();
                                        Uri uri = result.getUri();
                                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                        // Turns the picker's content URI into a file path through
                                        // the media store's DATA column. managedQuery ties the
                                        // cursor to the activity's lifecycle.
                                        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor.moveToFirst();
                                        String imagePath = cursor.getString(column_index);
                                        // The bitmap is inserted before the placeholder and the
                                        // files are saved again, then the path is appended, so
                                        // paths stays index-aligned with mDataBit.
                                        setImageToView(BitmapFactory.decodeFile(imagePath));
                                        paths.add(imagePath);
                                    }

                                });
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "最多上传8张图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other tile is a photo, so the viewer opens at its index. A new ArrayList
                    // is made because putStringArrayListExtra takes an ArrayList.
                    Intent intent = new Intent(CircleActivity.this, PhotoViewActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("flag", 0);
                    intent.putStringArrayListExtra("imgs", new ArrayList<String>(paths));
                    startActivity(intent);
                }
            }
        });
        //长按
        mLRecyclerViewAdapterBit.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press on any tile switches the adapter into its setClick(true) state and
                // redraws the whole grid.
                mFindAdapterBit.setClick(true);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
            }

        });
        mFindAdapterBit.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int removePosition, String tag) {
                // Only the "delete" tag acts. It removes the same index from paths and mDataBit so
                // the two lists stay aligned.
                if (tag.equals("delete")) {
                    paths.remove(removePosition);
                    mDataBit.remove(removePosition);
                    mFindAdapterBit.setDataList(mDataBit);
                    mLRecyclerViewAdapterBit.notifyDataSetChanged();
                }
            }
        });
        // Shown after all listeners are set. setCancelable(true) here overrides the false set in
        // getAndroiodScreenProperty.
        newDialog.show();
        newDialog.setCanceledOnTouchOutside(true);
        newDialog.setCancelable(true);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }

        });
        tvFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // files is created in initData and never reassigned, so every tap posts, even with
                // no photos, in which case only the two text parts go out.
                if (files != null) {
                    httpPost(files);
                }
            }
        });

    }

    //上传图片
    public void httpPost(List<File> fileList) {
        // parts is rebuilt from the given list on every call, so a retry after failure sends the
        // current files again.
        parts = new ArrayList<>();
        // The token goes first as a plain-text part, then the typed text as a second plain-text
        // part.
        RequestBody requestTime = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody requestId = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
            // Every file uses the same field name "image[]" with its own file name, so the server
            // receives them as one array.
            MultipartBody.Part bodys = MultipartBody.Part.createFormData("image[]", fileList.get(i).getName(), requestFile);
            parts.add(bodys);
        }
        RetrofitBean.getApiApi().setFb(requestTime, requestId, parts)
                .enqueue(new SimpleCallBack("发布动态") {
                    @Override
                    protected void showData(int status, String str) {
                        super.showData(status, str);
                        Toast.makeText(MyApplication.getContextObject(), "动态发布成功", Toast.LENGTH_SHORT).show();
                        // Clearing files, parts and paths on success means the next post cannot
                        // resend these photos. mDataBit is reset when showPop opens the dialog
                        // again.
                        files.clear();
                        parts.clear();
                        paths.clear();
                        newDialog.dismiss();
                    }

                    // On failure the dialog stays open with its photos, which a retry posts again,
                    // and the message is shown.
                    @Override
                    protected void showData(String str) {
                        super.showData(str);
                        // Only parts is cleared on failure, because httpPost rebuilds it from
                        // files on the next attempt.
                        parts.clear();
                        Toast.makeText(MyApplication.getContextObject(), str, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选择拍照存储的view
     */
    private void selectPhoto() {
        // Bottom sheet with three choices: camera, album, or cancel.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.photo_item, null);
        TextView mPhoto = (TextView) contentView.findViewById(R.id.pz);
        TextView mPicture = (TextView) contentView.findViewById(R.id.zp);
        TextView mCancle = (TextView) contentView.findViewById(R.id.qx);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices hand off to the helper. Its result comes back through
                // onActivityResult and ends in onFinish.
                mLqrPhotoSelectUtils.takePhoto();
                bottomDialog.dismiss();
            }
        });

        mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLqrPhotoSelectUtils.selectPhoto();
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView, which attaches the view. A view
        // inflated with a null root has no layout params before that.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Pins the sheet to the bottom edge with its own enter and exit animation.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    protected static Uri tempUri;

    /**
     * Starts the system crop screen. A null uri is only logged, and the intent is still launched.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // Stored in the static tempUri, which is shared with takephotos and the TAKK_PHOTO branch.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是7.0以上的申请该权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Asks for a square crop (1:1) scaled to 150×150 pixels.
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data makes the crop app put the bitmap itself into the result extras under
        // "data", which setImageToView(Intent) reads back.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP);
    }

    /**
     * FileProvider URI of the last camera capture on Android 7.0 and later.
     */
    Uri uri;

    /**
     * Handles a multi-image result from ImageSelector: it decodes each path, adds the bitmaps and
     * paths, and saves the files again.
     */
    private void showContent(Intent intent) {
        List<String> list = ImageSelector.getImagePaths(intent);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes at a quarter of the width and height; for example, a 4000×3000
        // image becomes 1000×750, one sixteenth of the pixels.
        options.inSampleSize = 4;
        // The placeholder is removed first so the new bitmaps land before it, and it is added back
        // afterwards.
        mDataBit.remove(mDataBit.size() - 1);
        for (int i = 0; i < list.size(); i++) {
            bitmap = BitmapFactory.decodeFile(list.get(i), options);
            mDataBit.add(bitmap);
        }
        mDataBit.add(bmp);
        // Paths are appended in the same order as the bitmaps, keeping index alignment with
        // mDataBit.
        for (int i = 0; i < list.size(); i++) {
            paths.add(list.get(i));
        }
        Log.e("file", paths.toString());
        if (mDataBit.isEmpty()) {
            return;
        } else {
            mFindAdapterBit.setDataList(mDataBit);
            mLRecyclerViewAdapterBit.notifyDataSetChanged();
            uploadPic(mDataBit);
        }

    }

    /**
     * Sends nothing. It clears files and saves every bitmap except the trailing placeholder to
     * external storage; httpPost sends the resulting files later.
     */
    private void uploadPic(ArrayList<Bitmap> mDataBit) {
        files.clear();
        // The loop stops before the placeholder; for example, three photos plus the placeholder
        // gives size 4, so i runs 0 to 2 and produces three files.
        for (int i = 0; i < mDataBit.size() - 1; i++) {
            String imagePath = Utils.savePhoto(mDataBit.get(i), Environment
                    .getExternalStorageDirectory().getAbsolutePath(), String
                    .valueOf(System.currentTimeMillis()));
            Log.e("imagePath", imagePath + "");
            file = new File(imagePath);
            files.add(file);
        }

    }

    /**
     * Handles the crop result: the cropped bitmap replaces the placeholder's slot, and the
     * placeholder is added back at the end.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        mDataBit.remove(mDataBit.size() - 1);
        if (extras != null) {
            // "data" holds the bitmap that the crop app returned because of return-data.
            Bitmap photo = extras.getParcelable("data");
            mDataBit.add(photo);
            mDataBit.add(bmp);
            if (mDataBit.isEmpty()) {
                return;
            } else {
                mFindAdapterBit.setDataList(mDataBit);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
                uploadPic(mDataBit);
            }
        }
    }

    /**
     * Expects mDataBit to be non-empty with the placeholder last; remove(size - 1) on an empty
     * list throws IndexOutOfBoundsException.
     */
    protected void setImageToView(Bitmap photo) {
        mDataBit.remove(mDataBit.size() - 1);
        mDataBit.add(photo);
        mDataBit.add(bmp);
        if (mDataBit.isEmpty()) {
            return;
        } else {
            mFindAdapterBit.setDataList(mDataBit);
            mLRecyclerViewAdapterBit.notifyDataSetChanged();
            uploadPic(mDataBit);
        }

    }

    //调用相机拍照
    public void takephotos() {
        // There are two targets: a cache-dir "img.jpg" that Android 7.0 and later shares through
        // FileProvider, and an "image.jpg" file URI in external storage for older versions.
        File outputImage = new File(getExternalCacheDir(), "img.jpg");
        Log.e("file", outputImage.getAbsolutePath());
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // The returned path is only logged.
        getRealFilePath(tempUri);
        Log.e("temp", tempUri.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(
                    this, "com.example.administrator.rjproject.fileprovider", outputImage);
//            大于7.0使用此方法
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
//            低于7.0使用此
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, TAKK_PHOTO);
    }

    //    获取真实路径
    public String getRealFilePath(Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Yields null when the provider returns no cursor, no row, or no DATA column.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        Log.e("data", String.valueOf(data));
        return data;
    }

    /**
     * 得到设备屏幕的宽度
     */
    public void getAndroiodScreenProperty() {
        // Builds newDialog sized from the screen. The name refers only to reading the screen; the
        // dialog is the lasting result.
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        // The dp sizes go through DensityUtil.dip2px before DialogCircle receives them, along with
        // the inflated view, so view must already be set.
        newDialog = new DialogCircle(this, DensityUtil.dip2px(this, screenWidth), DensityUtil.dip2px(this, screenHeight), view, R.style.dialog);
        // The dialog starts non-cancelable here; showPop makes it cancelable after showing it.
        newDialog.setCancelable(false);
        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        // The back control on the layout just closes this screen.
        finish();
    }

    WidthHeight widthHeight;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Every OK result is passed to
        // mLqrPhotoSelectUtils first, whatever the request code.
        if (resultCode == RESULT_OK) {
            mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
            switch (requestCode) {
                case TAKK_PHOTO:
                    // This is the same split as takephotos. The file name and FileProvider authority
                    // must match those used there, or the URI will not point at the captured photo.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File outputImage = new File(getExternalCacheDir() + "/" + "img.jpg");
                        uri = FileProvider.getUriForFile(
                                this, "com.example.administrator.rjproject.fileprovider", outputImage);
                        // The captured image goes straight to cropping, and its URI path is
                        // recorded in paths at the same time.
                        startPhotoZoom(uri);
                        paths.add(uri.getPath());
                    } else {
                        startPhotoZoom(tempUri);
                        paths.add(tempUri.getPath());
                    }
                    break;
                case CROP:
                    // A crop result without data is ignored.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                //多图
                case 3:
                    showContent(data);
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the new-message bar every time the screen comes back to the front, for example
        // on returning from SystemMsgActivity.
        getMsg();
    }

    /**
     * Picks the page by the tab's title text, so these strings must equal the ones in mTitles.
     * Passing false jumps to the page without the scroll animation.
     */
    private void changeTabSelect(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        if (txt_title.getText().toString().equals("班级圈")) {
            viewPager.setCurrentItem(0, false);
        }
        if (txt_title.getText().toString().equals("学校圈")) {
            viewPager.setCurrentItem(1, false);
        }
        // These values (underline shown, alpha 1.0, 16sp) match the initial style getTabView gives
        // tab 0.
        txt_xian.setVisibility(View.VISIBLE);
        txt_title.setAlpha(1.0f);
        txt_title.setTextSize(16);
    }

    private void changeTabNormal(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        // These values (underline hidden, alpha 0.8, 15sp) match the initial style getTabView
        // gives tab 1.
        txt_xian.setVisibility(View.GONE);
        txt_title.setAlpha(0.8f);
        txt_title.setTextSize(15);
    }

    /**
     * 创建TabView
     *
     * @param msg 标签下标
     * @return 标签视图
     */
    public View getTabView(int msg) {
        // msg indexes mTitles. Tab 0 starts in the selected style and tab 1 in the normal style;
        // any other index only gets its title.
        View view = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.tab_top, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        txt_title.setText(mTitles.get(msg));
        if (msg == 0) {
            txt_title.setAlpha(1.0f);
            txt_title.setTextSize(16);
        }
        if (msg == 1) {
            txt_xian.setVisibility(View.GONE);
            txt_title.setAlpha(0.8f);
            txt_title.setTextSize(15);
        }

        return view;
    }

    // 继承自ViewPager的OnPageChangeListener监听器
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        //     滚动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //         当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
        }

        //         当滚动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The bar is visible when at least one notification is stored for userId, and hidden
     * otherwise.
     */
    private void getMsg() {
        List<Notifaction> notifactions = DbNotifDao.getInstance().query(userId);
        if (notifactions.size() > 0) {
            Notifaction info = notifactions.get(0);
            String content = info.getContent();
            String[] split = content.split("#");
            llNewMsg.setVisibility(View.VISIBLE);
        } else {
            llNewMsg.setVisibility(View.GONE);
        }

    }
}
