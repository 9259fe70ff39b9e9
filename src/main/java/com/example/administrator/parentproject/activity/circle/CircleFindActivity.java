/*
 * Lets the user write a text post, attach gallery images, and publish both to the server in one
 * multipart request. initView binds the views and the cancel and publish buttons, and doBusiness
 * loads the saved token and builds the image grid. Each image the picker returns is resolved to a
 * file path and appended to selectList, which the grid adapter displays. Tapping publish sends the
 * token, the text and one form part per stored path. On success the screen closes; on failure it
 * stays open with the images still selected.
 */
package com.example.administrator.parentproject.activity.circle;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.GridImageAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.widget.FullyGridLayoutManager;
import com.example.administrator.parentproject.widget.ZhihuImagePicker;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker_extension.MimeType;
import com.qingmei2.rximagepicker_extension_zhihu.ZhihuConfigurationBuilder;
import com.valmelio.net.library.base.BaseActivity;
import com.valmelio.net.library.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class CircleFindActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvCancel;
    TextView mTvFind;
    EditText mEtFindContent;
    RecyclerView mRvFindImgList;
    private SharedPreferencesHelper shared;
    private String token;
    ImageView mIvFindAdd;
    /**
     * File paths of the chosen images, taken from the MediaStore DATA column. The same list object
     * is handed to the adapter, so appending here and notifying the adapter is enough to show a
     * new image.
     */
    private List<String> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Passed to the adapter as its selection limit; the picker in selectFile separately allows up
     * to 9 per opening.
     */
    private int maxSelectNum = 9;

    /**
     * Needs mRvFindImgList from initView, so it must run after initView; doBusiness calls it last
     * for that reason. The grid uses 4 columns, and the adapter calls back into
     * onAddPicClickListener when the add cell is tapped.
     */
    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRvFindImgList.setLayoutManager(manager);
        adapter = new GridImageAdapter(CircleFindActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRvFindImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }
    /**
     * 功能说明：添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectFile();
        }
    };
    /**
     * The builder first sets countable(true), but build() is called on builder.countable(false),
     * so the later false value is the one that takes effect.
     */
    private void selectFile() {
        ZhihuConfigurationBuilder builder =
                new ZhihuConfigurationBuilder(MimeType.INSTANCE.ofImage(), false)
                        .maxSelectable(9)
                        .countable(true)
                        .spanCount(4);
        RxImagePicker.create(ZhihuImagePicker.class)
                .openGalleryAsNormal(this, builder.countable(false).build())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // 由 Uri 查询图片的文件路径
                        Uri uri = result.getUri();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Queries only the DATA column for this content Uri and reads the first
                        // row to turn the Uri into a filesystem path that httpPost can open as a
                        // File.
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        selectList.add(path);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_find;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTvCancel = (TextView) findViewById(R.id.img_callback);
        mTvFind = (TextView) findViewById(R.id.tv_fabu);
        mEtFindContent = (EditText) findViewById(R.id.et_find_content);
        mRvFindImgList = (RecyclerView) findViewById(R.id.rv_find_img_list);
        mIvFindAdd = (ImageView) findViewById(R.id.iv_find_add);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvFind.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {
        super.onWidgetClick(view);
        // Only the publish view (tv_fabu) is handled here; cancel has its own listener that simply
        // finishes.
        switch (view.getId()) {
            case R.id.tv_fabu:
                httpPost(selectList);
                break;
        }
    }

    @Override
    public void doBusiness() {
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        // Reads the "token" entry from the "user" preferences and falls back to an empty string,
        // so the upload still sends a token field when none is stored.
        token = shared.getSharedPreference("token", "").toString();
        initAdapter();
    }


    /**
     * A null or empty list leaves files empty, so the request still goes out with only the token
     * and content fields. For example, three paths produce three "image[]" parts, each named after
     * its file.
     */
    public void httpPost(final List<String> sellPics) {
        final List<MultipartBody.Part> parts = new ArrayList<>();
        final List<File> files = new ArrayList<>();
        if (sellPics != null ) {
            if (sellPics.size() > 0) {
                for (int i = 0; i < sellPics.size(); i++) {
                    files.add(new File(sellPics.get(i)));
                }
            }
        }
        // This local RequestBody shadows the field, which is why the plain string is read through
        // this.token.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), this.token);
        RequestBody content = RequestBody.create(MediaType.parse("text/plain"), mEtFindContent.getText().toString());
        for (int i = 0; i < files.size(); i++) {
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", files.get(i).getName(), photo);
            parts.add(part);
        }

        // The call is asynchronous, so the loading popup shown next stays up until one of the
        // showData callbacks dismisses it.
        Call<ResponseBody> call = RetrofitBean.getApiApi().setFb(token,content,parts);
        final BasePopupView popupView = new XPopup.Builder(CircleFindActivity.this)
                .asLoading("动态发布中");
        popupView.show();
        // The two showData overloads split success (code and message) from failure (message only);
        // both dismiss the popup and drop the built parts and files.
        call.enqueue(new SimpleCallBack("发布动态") {
            @Override
            protected void showData(int code, String msg) {
                super.showData(code, msg);
                ToastUtils.showShort("动态发布成功");
                popupView.dismiss();
                parts.clear();
                files.clear();
                // Only the success path finishes the activity. Failure leaves selectList
                // untouched, so tapping publish again rebuilds the same request.
                finish();
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                popupView.dismiss();
                parts.clear();
                files.clear();
                ToastUtils.showShort(""+ msg);
            }
        });
    }
}
