/*
 * Shows one student's sign-in details from the Intent extras: the name with a prefix, the time
 * line exactly as the caller built it, and the avatar image. SignInListActivity opens this screen
 * with the name, time and avatar.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignInXQActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.signin_iv)
    RoundedImageView signinIv;
    private String name;
    private String time;
    private String avatar;

    @Override
    public int intiLayout() {
        return R.layout.activity_sign_in_xq;
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        // The time text already contains its label, which the list screen adds according to the
        // row's state.
        time = getIntent().getStringExtra("time");
        avatar = getIntent().getStringExtra("avatar");

        nameTv.setText("姓名:" + name);
        timeTv.setText(time);
        // An empty avatar hides the image view instead of loading it. The avatar extra must not be
        // null, since equals is called on it. Any other value is loaded through GlideLoadUtils
        // with the default_bg color resource.
        if (avatar.equals("")) {
            signinIv.setVisibility(View.GONE);
        } else {
            GlideLoadUtils.getInstance().glideLoad2(SignInXQActivity.this, avatar, signinIv, R.color.default_bg);
        }
    }

    @Override
    public void setListener() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
