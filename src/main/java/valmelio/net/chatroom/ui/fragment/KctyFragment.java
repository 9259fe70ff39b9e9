/*
 * Shows a course's trial video in a JzvdStd player with an intro text below it, both taken from
 * the fragment's arguments. initView reads the two arguments, and initData uses them, skipping the
 * player setup or the text when either is empty. Every playing video is released when the fragment
 * pauses.
 */
package valmelio.net.chatroom.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.valmelio.net.library.base.BaseFragment;

import valmelio.net.chatroom.R;
import com.valmelio.net.library.util.LogUtils;

public class KctyFragment extends BaseFragment {

    JzvdStd mPlayerListVideo;
    TextView mTvJJ;
    private String experience_url;
    private String jianjie;

    public static KctyFragment newInstance(String experience_url, String jianjie) {
        KctyFragment fragment = new KctyFragment();
        Bundle args = new Bundle();
        args.putString("param1", experience_url);
        args.putString("param2", jianjie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kcty;
    }

    @Override
    protected void initView(View view) {
        mPlayerListVideo = view.findViewById(R.id.player_list_video);
        mTvJJ = view.findViewById(R.id.tv_jj);
        mPlayerListVideo.backButton.setBackground(null);
        // initData reads these fields, so it relies on initView having run first.
        experience_url = getArguments().getString("param1");
        jianjie = getArguments().getString("param2");
        LogUtils.a(experience_url);
    }

    @Override
    protected void initData() {
        mPlayerListVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(experience_url)) {
            // The player is set up only for a non-empty URL, with an empty string as its title.
            mPlayerListVideo.setUp(experience_url, "", 0);
        }
        if (!TextUtils.isEmpty(jianjie)) {
            mTvJJ.setText(jianjie);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the fragment pauses instead of letting the video
        // keep running.
        Jzvd.releaseAllVideos();
    }
}
