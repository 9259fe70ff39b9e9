/*
 * Shows a course replay screen: the launching Intent's "url" extra becomes the video source of the
 * JzvdStd player, and its "pic" extra names a picture that is fetched off the main thread into a
 * zoomable image view. initView reads both extras and binds the views. initData then starts
 * MyAsyncTask only when the picture address is non-empty, so it relies on initView having filled
 * that field first. MyAsyncTask passes the downloaded file from its background step to
 * onPostExecute, which runs on the UI thread and is the only place that touches mIvKcjs.
 */
package valmelio.net.chatroom.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IPresenter;
import com.valmelio.net.library.util.StatusBarUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

import valmelio.net.chatroom.R;

public class PlaybackActivity extends BaseMvpActivity {

    private TextView mTvBack;
    private TextView mTvTile;
    private ImageView mIvRight;
    JzvdStd mPlayerListVideo;
    private SubsamplingScaleImageView mIvKcjs;
    private String experience_url;
    private String url;

    @Override
    protected void setContentViewBerfore() {
        // Tints the status bar white before the layout is inflated.
        StatusBarUtil .setColor(this, this.getResources().getColor(R.color.white),125);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_palyback;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        experience_url = this.getIntent().getStringExtra("url");
        url = this.getIntent().getStringExtra("pic");
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTile = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mPlayerListVideo = (JzvdStd) findViewById(R.id.player_list_video);
        mIvKcjs = (SubsamplingScaleImageView) findViewById(R.id.iv_kcjs);
        mTvTile.setText("课程回放");
        mIvRight.setVisibility(View.GONE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaybackActivity.this.finish();
            }
        });
        // Crops the poster image to fill the player frame instead of letterboxing it.
        mPlayerListVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A missing "url" extra leaves the player without a source rather than passing null to
        // setUp; the video title is left empty.
        if (experience_url != null)
            mPlayerListVideo.setUp(experience_url, "", 0);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(url)) {
            new MyAsyncTask().execute(url);
        }
    }

    /** Downloads the picture through Glide's disk cache and shows it in the zoomable image view. */
    class MyAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... strings) {
            // The task is executed with exactly one argument, the non-empty picture address.
            String url = strings[0];
            try {
                // Glide's submit() returns a future for a file in its disk cache; the blocking
                // get() below is why this work sits in doInBackground and not on the UI thread.
                FutureTarget<File> future = Glide.with(PlaybackActivity.this)
                        .asFile()
                        .load(url)
                        .submit(); // 缓存到本地

                File cacheFile = future.get();
                return cacheFile;

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Reached when the download is interrupted or fails, so onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("xiaoxin", "Glide开始下载图片");
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);

            try {
                // A null result skips the image, leaving the view empty with no error shown.
                if (result != null) {

                    try {
                        // Hands the view a local file path, so it decodes the cached picture from
                        // disk.
                        mIvKcjs.setImage(ImageSource.uri(result.getAbsolutePath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
