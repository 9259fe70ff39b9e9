/*
 * Loads one image, whose URL comes from the "param1" argument, into a zoomable
 * SubsamplingScaleImageView. initData starts an AsyncTask that asks Glide for the downloaded file
 * and waits on the future on a worker thread. onPostExecute then hands the file's path to the view
 * on the main thread. An empty URL starts nothing, and a failed download yields null so the view
 * is left unset.
 */
package valmelio.net.chatroom.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valmelio.net.library.base.BaseFragment;

import java.io.File;
import java.util.concurrent.ExecutionException;

import valmelio.net.chatroom.R;

public class KcjsFragment extends BaseFragment {

    private static final String TAG = "KcjsFragment";
    private String url;

    private SubsamplingScaleImageView mIvKcjs;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kcjs;
    }

    public static KcjsFragment newInstance(String url) {
        KcjsFragment fragment = new KcjsFragment();
        Bundle args = new Bundle();
        // This key must match the one initData reads.
        args.putString("param1", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mIvKcjs = view.findViewById(R.id.iv_kcjs);
    }

    @Override
    protected void initData() {
        url = getArguments().getString("param1");
        try {
            if (!TextUtils.isEmpty(url)) {
                new MyAsyncTask().execute(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than this fragment's; mIvKcjs must already be bound by initView.
            FutureTarget<File> future = Glide.with(mIvKcjs.getContext().getApplicationContext())
                    .asFile()
                    .load(params[0])
                    .submit();

            try {
                // get() blocks until Glide delivers the file or fails, which is why this runs in
                // doInBackground; either caught failure falls through to return null.
                File cacheFile = future.get();
                return cacheFile;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        // 主线程中调用
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file != null) {
                mIvKcjs.setImage(ImageSource.uri(file.getAbsolutePath()));
            }
        }
    }

}
