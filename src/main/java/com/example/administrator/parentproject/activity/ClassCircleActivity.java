/*
 * Shows a paged feed of class-circle posts, lets the user like, collect or comment on a post, and
 * lets them publish a new post with up to eight pictures. The feed goes through mHandler: message
 * 0 fetches a page with httpPost1(page), message 1 handles an item action reported by the adapter,
 * and message 2 posts the new entry. Publishing happens in a dialog built by showPop. Cropped
 * camera shots and gallery picks come back through onActivityResult into mDataBit, which holds the
 * thumbnails with the add-picture placeholder last, and into paths, which holds their file paths;
 * uploadPic then rebuilds files from the thumbnails. After a successful post, linstenr reloads the
 * first page.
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.FindAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Bean;
import com.example.administrator.parentproject.javabean.FriendCricle;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.Utils;
import com.example.administrator.parentproject.utils.WidthHeight;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.scrat.app.selectorlibrary.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class ClassCircleActivity extends BaseActivity {

    @BindView(R.id.class_cricle_recycler)
    LRecyclerView classCricleRecycler;
    @BindView(R.id.pl_ed)
    EditText plEd;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.ll_pl)
    LinearLayout llPl;
    private FindAdapter mFindAdapter;
    /**
     * Feed items in list order; position1 indexes into this list when an item action or a comment
     * is sent.
     */
    private ArrayList<FriendCricle.ResultBean> mData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.release)
    ImageView release;
    private View view;
    /**
     * Files to post; uploadPic rebuilds it whenever the thumbnails change, and httpPost sends
     * whatever it holds.
     */
    private List<File> files;
    private FindAdapter mFindAdapterBit;
    /**
     * Thumbnails shown in the publish dialog; the methods here that add pictures keep bmp, the
     * add-picture placeholder, as the last entry, so n photos give a size of n + 1.
     */
    private ArrayList<Bitmap> mDataBit;
    /**
     * Paths of the chosen pictures, in the same order as mDataBit without its placeholder, so one
     * index removes a picture from both lists; PhotoViewActivity is given these paths.
     */
    private List<String> paths;
    private SharedPreferencesHelper shared;
    private String token;
    private Bitmap bmp;
    private EditText editText;
    private LRecyclerView lRecyclerView;
    DialogCircle newDialog;
    private LRecyclerViewAdapter mLRecyclerViewAdapterBit;
    private TextView tvClose;
    private TextView tvFb;
    private Bitmap bitmap;
    private File file;
    private List<MultipartBody.Part> parts;
    WidthHeight widthHeight;
    /**
     * Index of the feed item whose action or comment is pending; the adapter callback sets it
     * before the handler or pinglun reads it.
     */
    private int position1;
    private String userId;
    private Call<ResponseBody> data;
    /**
     * The same map objects are handed to FindAdapter in initData, so httpPost1 clears and refills
     * them instead of assigning new ones.
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    public Map<Integer, String> isChecked2 = new HashMap<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_class_circle;
    }

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        // token and userid are read from the "user" preferences; userid defaults to 0 and is kept
        // as text for the comment request.
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        files = new ArrayList<>();
        mDataBit = new ArrayList<>();
        // Decoded once and reused as the placeholder thumbnail that is appended after the photos.
        bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.class_cricle_addphoto);
        paths = new ArrayList<>();
        widthHeight = new WidthHeight();
        mData = new ArrayList<>();
        // The message is handled only after initData returns, so mFindAdapter already exists when
        // the first page is requested with page reset to 0.
        mHandler.sendEmptyMessage(0);
        //创建Adapter
        classCricleRecycler.setHasFixedSize(true);
        mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_class_circle, "fx", isChecked, isChecked2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
        //设置布局和Adapter
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, LinearLayoutManager.VERTICAL, false);
        classCricleRecycler.setLayoutManager(manager);
        classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    public void setListener() {
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int login, String type) {
                // Records the item the adapter reported and sends message 1 with the action type.
                // "pinglun" toggles the comment bar; any other type is sent as the like or collect
                // request for this item.
                position1 = login;
                Message message = new Message();
                message.obj = type;
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        //监听数据加载
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts over, because the handler sets page to 0 when isLoadMore
                // is false.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page advances before the check, so after page 0 the next request asks for page
                // 1. Once mCurrentCounter reaches TOTAL_COUNTER (1000), no request is made and the
                // list shows no more.
                page++;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    classCricleRecycler.setNoMore(true);
                }
            }
        });
        //解决图片卡顿闪烁问题
        classCricleRecycler.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                try {
                    // Resumes Glide's image requests on every scroll callback; the catch stops an
                    // exception here from breaking scroll handling.
                    Glide.with(ClassCircleActivity.this).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared, and the comment goes to the item
                // at position1, set by the last item action.
                String s = plEd.getText().toString();
                plEd.setText("");
                llPl.setVisibility(View.GONE);
                pinglun(s);
            }
        });
    }

    private void showPop() {
        // Each call inflates a fresh dialog view and a new thumbnail adapter, resets the
        // thumbnails to just the placeholder and empties files and paths, so a reopened dialog
        // starts empty.
        view = View.inflate(this, R.layout.classcricle_fb, null);
        tvClose = (TextView) view.findViewById(R.id.class_cricle_close);
        tvFb = (TextView) view.findViewById(R.id.class_cricle_fb);
        editText = (EditText) view.findViewById(R.id.fx_ed);
        editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        lRecyclerView = (LRecyclerView) view.findViewById(R.id.bj_recycler);
        mFindAdapterBit = new FindAdapter(this, R.layout.class_cricle_recycler_item, "classbj");
        mFindAdapterBit.clear();
        mDataBit.clear();
        mDataBit.add(bmp);
        files.clear();
        paths.clear();
        mFindAdapterBit.addAll(mDataBit);
        mLRecyclerViewAdapterBit = new LRecyclerViewAdapter(mFindAdapterBit);
        //设置布局和Adapter
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 4, LinearLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(manager);
        lRecyclerView.setAdapter(mLRecyclerViewAdapterBit);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        // Must come after the inflate above, because it builds newDialog around view, and
        // newDialog.show() below needs that dialog.
        getAndroiodScreenProperty();
        mLRecyclerViewAdapterBit.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last cell is the placeholder. With 7 photos the size is 8 and picking is
                // allowed; with 8 photos the size is 9 and the toast shows instead.
                if (position == mDataBit.size() - 1) {//点“+”
                    if (mDataBit.size() < 9) {
                        selectPhoto();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "最多上传8张图片", Toast.LENGTH_SHORT).show();
                    }

                } else {//查看大图
                    Intent intent = new Intent(ClassCircleActivity.this, PhotoViewActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("flag", 0);
                    // The viewer gets a copy of paths; the clicked position matches because paths
                    // and the thumbnails share the same order.
                    intent.putStringArrayListExtra("imgs", new ArrayList<String>(paths));
                    startActivity(intent);
                }

            }
        });
        mLRecyclerViewAdapterBit.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Sets the adapter's click flag and redraws every cell.
                mFindAdapterBit.setClick(true);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
            }
        });
        mFindAdapterBit.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int login, String type) {
                if (type.equals("delete")) {
                    // The same index is removed from paths and mDataBit, then uploadPic rebuilds
                    // files from the pictures that remain.
                    paths.remove(login);
                    mDataBit.remove(login);
                    mFindAdapterBit.setDataList(mDataBit);
                    mLRecyclerViewAdapterBit.notifyDataSetChanged();
                    uploadPic(mDataBit);
                }
            }
        });
        newDialog.show();
        // These run after show and replace the non-cancelable setting made in
        // getAndroiodScreenProperty, so a touch outside the dialog or the back key closes it.
        newDialog.setCanceledOnTouchOutside(true);
        newDialog.setCancelable(true);
        //关闭
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        //发表上传
        tvFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // files is created in initData and never reassigned, so message 2 is sent on every
                // press; with no pictures the post goes out with no image parts.
                if (files != null) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    private void selectPhoto() {
        // Bottom sheet with three choices: camera, gallery and cancel; each choice also dismisses
        // it.
        final Dialog bottomDialog = new Dialog(ClassCircleActivity.this, R.style.BottomDialog);
        View contentView = View.inflate(ClassCircleActivity.this, R.layout.photo_item, null);
        TextView pz = contentView.findViewById(R.id.pz);
        TextView zp = contentView.findViewById(R.id.zp);
        TextView qx = contentView.findViewById(R.id.qx);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takephotos();
                bottomDialog.dismiss();
            }
        });
        zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the selector for the remaining room. mDataBit holds k photos plus the
                // placeholder, so 8 - (k + 1) + 1 = 8 - k; with 3 photos that is 5.
                ImageSelector.show(ClassCircleActivity.this, REQUEST_CODE, 8 - mDataBit.size() + 1);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width before it is shown at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * *  * 裁剪图片方法实现
     * *  * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // tempUri is static, so the URI stored here is shared by every instance of this activity.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // From Android N a FileProvider content URI is passed, and the crop activity needs this
        // read grant to open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例 这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data makes the cropped 150 x 150 bitmap come back inside the result intent, where
        // setImageToView reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    private void showContent(Intent data) {
        final List<String> result = ImageSelector.getImagePaths(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes each picked image at a quarter of its width and height, so a 4000 x 3000 photo
        // becomes a 1000 x 750 thumbnail.
        options.inSampleSize = 4;
        // The placeholder is taken off so the new bitmaps land before it, then it is appended
        // again after them.
        mDataBit.remove(mDataBit.size() - 1);
        for (int j = 0; j < result.size(); j++) {
            bitmap = BitmapFactory.decodeFile(result.get(j), options);
            mDataBit.add(bitmap);
        }
        mDataBit.add(bmp);
        for (int i = 0; i < result.size(); i++) {
            paths.add(result.get(i));
        }
        Log.e("file", paths.toString());
        // mDataBit holds at least the placeholder here, so the method goes on to refresh the grid
        // and rebuild files.
        if (mDataBit.isEmpty())
            return;
        mFindAdapterBit.setDataList(mDataBit);
        mLRecyclerViewAdapterBit.notifyDataSetChanged();
        uploadPic(mDataBit);
    }

    /**
     * Passes the photos in the list to Utils.savePhoto and rebuilds files with a File for each
     * non-null path it returns, so each photo is posted once.
     */
    private void uploadPic(ArrayList<Bitmap> bitmaps) {
        // Clearing first makes files match the current thumbnails instead of growing with each
        // change.
        files.clear();
        // Stops one short of the end to skip the placeholder: with 3 photos plus the placeholder
        // it saves indexes 0 to 2. Each file is named by the current time in milliseconds and
        // placed under external storage.
        for (int i = 0; i < bitmaps.size() - 1; i++) {
            String imagePath = Utils.savePhoto(bitmaps.get(i), Environment.getExternalStorageDirectory()
                    .getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            if (imagePath != null) {
                Log.e("imagePath", imagePath + "");
                file = new File(imagePath.toString());
                files.add(file);
            }
        }
    }

    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        // The crop intent asked for return-data, so the bitmap arrives in the "data" extra
        // rather than as a file. Without it the list stays as it was.
        Bitmap photo = extras == null ? null : (Bitmap) extras.getParcelable("data");
        if (photo != null) {
            // Drops the placeholder so the cropped bitmap goes before it; the placeholder is
            // re-appended after it. The photo's path is kept with its picture.
            mDataBit.remove(mDataBit.size() - 1);
            mDataBit.add(photo);
            mDataBit.add(bmp);
            paths.add(photoPath);
            if (mDataBit.isEmpty())
                return;
            mFindAdapterBit.setDataList(mDataBit);
            mLRecyclerViewAdapterBit.notifyDataSetChanged();
            uploadPic(mDataBit);
        }
    }

    public void takephotos() {
        // On Android N and later the camera writes to img.jpg in the external cache through a
        // FileProvider URI; earlier versions write to image.jpg at the storage root through a file
        // URI. onActivityResult uses the same version check to find the same file.
        File outputImage = new File(getExternalCacheDir(), "img.jpg");
        Log.e("file", outputImage.getAbsolutePath());
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        getRealFilePath(tempUri);
        Log.e("temp", tempUri.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ClassCircleActivity.this, "com.example.administrator.rjproject.fileprovider", outputImage));
        } else {
            //拍照结果输出到temp
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Turns a URI into a file path. File URIs and URIs with no scheme give their path, content
     * URIs are looked up in the media store's DATA column, and other schemes or a missing row give
     * null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The cursor is closed whether or not a row was found.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        Log.e("data", data);
        return data;
    }

    public void httpPost(List<File> files) {
        parts = new ArrayList<>();
        // Token and post text are sent as text/plain parts; the text is read from the dialog's
        // EditText when the post is sent.
        RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), token);
        //发送动态内容
        RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());
        //发送依次上传的图片
        for (int i = 0; i < files.size(); i++) {
            //依次获取每个file，并封装成RequestBody对象
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            //依次将每个filebody对象封装成part对象，其中i为文件名的标示，例如"image[i]"
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[" + i + "]", files.get(i).getName(), fileBody);
            //以part集合的形式进行保存
            parts.add(part);
        }
        RetrofitBean.getApiApi().setFb(token1, mobile, parts).enqueue(new SimpleCallBack("发布动态") {
            @Override
            protected void showData(int i, String s) {
                super.showData(i, s);
                Toast.makeText(MyApplication.getContextObject(), "动态发布成功", Toast.LENGTH_SHORT).show();
                // Clears the lists the post used, closes the dialog and reloads the first page
                // through linstenr.
                ClassCircleActivity.this.files.clear();
                parts.clear();
                paths.clear();
                newDialog.dismiss();
                if (linstenr != null)
                    linstenr.listener();
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                // The dialog stays open with its photos, and files and paths keep them for a retry.
                parts.clear();
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request codes tell onActivityResult which activity returned: 1 for the camera, 2 for the
     * crop, 3 for the gallery selector.
     */
    static final int TAKE_PHOTO = 1;
    Uri uri;
    static final int REQUEST_CODE = 3;
    static final int CROP_SMALL_PICTURE = 2;
    protected static Uri tempUri;
    /**
     * Path of the last camera shot; it is set when the camera returns and added to paths once the
     * crop brings back the bitmap.
     */
    private String photoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the thumbnails unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // Uses the same file and authority as takephotos for this Android version, so
                    // the crop opens the shot just taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File photo = new File(getExternalCacheDir() + "/img.jpg");
                        uri = FileProvider.getUriForFile(ClassCircleActivity.this, "com.example.administrator.rjproject.fileprovider", photo);
                        startPhotoZoom(uri);
                        // The path goes to paths when the crop result brings the picture.
                        photoPath = photo.getAbsolutePath();
                    } else {
                        startPhotoZoom(tempUri);
                        photoPath = tempUri.getPath();
                    }
                    break;

                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case REQUEST_CODE:
                    // Gallery picks come back as paths and are decoded without cropping.
                    showContent(data);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs feed and publish work on the main thread from callbacks. Message 0 loads a page, 1
     * carries an item action with its type in obj, 2 publishes, and -3 ends the refresh and sets
     * an empty reload listener.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -3:
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
                case 0:
                    // A refresh starts again at page 0, while a load-more keeps the page that
                    // onLoadMore advanced.
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost1(String.valueOf(page));
                    break;
                case 1:
                    String string = (String) msg.obj;
                    if (string.equals("pinglun")) {
                        if (llPl.getVisibility() == View.GONE) {
                            llPl.setVisibility(View.VISIBLE);
                        } else {
                            llPl.setVisibility(View.GONE);
                        }
                    } else {
                        // Sends the action type with the post id and author id, both read from the
                        // item at position1.
                        httpPost1(string, mData.get(position1).getDyId(), mData.get(position1).getUserId());
                    }
                    break;
                case 2:
                    httpPost(files);
                    break;

            }
        }
    };
    /**
     * Passed to refreshComplete as the page size, matching the "10" count that httpPost1 requests.
     */
    private static final int REQUEST_COUNT = 10;

    public void httpPost1(final String page) {
        // The call is kept in data; it asks for 10 entries of the given page.
        data = RetrofitBean.getApi2().getPyq("circle_index", token, "10", page, "", "", "");
        data.enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String s) {
                super.showData(s);
                // Failure reply: on a refresh the list is emptied and the counter reset; on a
                // load-more the list is marked as having no more.
                if (!isLoadMore) {
                    mData.clear();
                    mFindAdapter.setDataList(mData);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    mCurrentCounter = 0;
                } else {
                    classCricleRecycler.setNoMore(true);
                    Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                classCricleRecycler.refreshComplete(REQUEST_COUNT);

            }

            @Override
            protected void showData(int i, String s) {
                super.showData(i, s);
                FriendCricle friendCricle = new Gson().fromJson(s, FriendCricle.class);
                // A refresh drops the old items, states and counters before the new page is added.
                if (!isLoadMore) {
                    mData.clear();
                    mFindAdapter.clear();
                    ClassCircleActivity.this.page = 0;
                    mCurrentCounter = 0;
                    isChecked.clear();
                    isChecked2.clear();
                    num = 0;
                }
                mData.addAll(friendCricle.getResult());
                // An empty page that arrives after earlier items stops further load-more requests.
                if (friendCricle.getResult().size() < 1 && mData.size() > 0) {
                    classCricleRecycler.setNoMore(true);
                }
                // Only indexes from num onward are new, so the maps are filled just for the added
                // page. With 10 items loaded and 10 more arriving, indexes 10 to 19 are filled and
                // num becomes 20.
                for (int i1 = num; i1 < mData.size(); i1++) {
                    isChecked.put(i1, mData.get(i1).getPrastate());
                    isChecked2.put(i1, mData.get(i1).getColstate());
                }
                num = mData.size();
                mFindAdapter.addAll(friendCricle.getResult());
                // Adds the page size: two pages of 10 give 10, then 20.
                mCurrentCounter += friendCricle.getResult().size();
                classCricleRecycler.refreshComplete(REQUEST_COUNT); // 数据加载完毕，刷新数据
            }
        });
    }

    /**
     * Upper bound on loaded items; onLoadMore stops requesting once mCurrentCounter reaches it.
     */
    private static final int TOTAL_COUNTER = 1000;

    //点赞收藏
    public void httpPost1(String type, final int dyId, int userId) {
        // Like or collect request: type names the action, the paging fields are empty, and the
        // author id from the feed item is sent in two fields.
        RetrofitBean.getApi2().getPyq(type, token, "", "", dyId + "", userId + "", userId + "").enqueue(new SimpleCallBack("点赞收藏") {
            @Override
            protected void showData(int i, String s) {
                super.showData(i, s);
                Gson gson = new Gson();
                Log.e("dyId", dyId + "");
                Bean bean = gson.fromJson(s, Bean.class);
                // Shows the msg field parsed from the server reply.
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first hides an open comment bar; the activity closes only when the bar is
        // already hidden.
        if (llPl.getVisibility() == View.GONE)
            super.onBackPressed();
        else {
            llPl.setVisibility(View.GONE);
        }

    }

    /**
     * Callback run after a post succeeds.
     */
    public interface Listener {
        void listener();
    }

    private int num = 0;
    /**
     * Because it is static, this count is shared by every instance of the activity and persists
     * between them; httpPost1 resets it on each refresh.
     */
    private static int mCurrentCounter = 0;
    private boolean isLoadMore = false;
    int page = 0;

    /**
     * Reloads the first page so the new post appears in the feed.
     */
    Listener linstenr = new Listener() {
        @Override
        public void listener() {
            isLoadMore = false;
            mHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Posts a comment on the item at position1. On success the comment bar is hidden, and the
     * comment button opens it again.
     */
    private void pinglun(String content) {
        // dyId comes from the item at position1, and userId is the signed-in user's id from
        // preferences.
        data = RetrofitBean.getApiApi().setPl("pinglun", token, "" + mData.get(position1).getDyId(), userId, content, "", "");
        data.enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(int i, String s) {
                super.showData(i, s);
                Toast.makeText(MyApplication.getContextObject(), "评论成功", Toast.LENGTH_SHORT).show();
                llPl.setVisibility(View.GONE);
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                // On failure the server message is shown; the send button has already cleared the
                // typed text.
                Toast.makeText(MyApplication.getContextObject(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        final float density = dm.density;          // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;         // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        // The dp sizes go through DensityUtil.dip2px, and the dialog is built around view, so view
        // must already be inflated.
        newDialog = new DialogCircle(ClassCircleActivity.this,
                DensityUtil.dip2px(ClassCircleActivity.this, screenWidth),
                DensityUtil.dip2px(ClassCircleActivity.this, screenHeight),
                view, R.style.dialog);
        newDialog.setCancelable(false);
        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }
}
