/*
 * Plays a video whose URL, title and source arrive as intent extras and lists more videos from the
 * server under the player; tapping a row switches the player to that video. initData sets up the
 * player, derives the role flag from the stored user type, wires the list adapters and posts
 * message 0, whose handler runs httpPost. The response fills mData, used to answer clicks, and the
 * adapter, used for display, from the same list in the same order. Player orientation is set
 * globally, playback is released on pause, and back presses go to the player first.
 */
package com.example.administrator.parentproject.activity;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.Product;
import com.example.administrator.parentproject.adapter.VideoAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXtList;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VideoPlayActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.name)
  TextView nameTv;
  @BindView(R.id.from)
  TextView from;
  @BindView(R.id.parent_recycler)
  LRecyclerView parentRecycler;
  @BindView(R.id.player_list_video)
  JCVideoPlayerStandard playerListVideo;
  private String title = "";
  private String fileUrl = "";
  private VideoAdapter mParentAdapter;
  /**
   * Row data for click handling; entry i matches the adapter's item i because both are filled from
   * one result list.
   */
  private List<Product> mData;
  private LRecyclerViewAdapter mLRecyclerViewAdapter;
  private Call<ResponseBody> data;
  private CommitParam commitParam;
  private String flag;
  private String type;


  @Override
  public void initData() {
    // The player's own back buttons are hidden, leaving the screen's back control.
    playerListVideo.backButton.setVisibility(View.GONE);
    playerListVideo.tinyBackImageView.setVisibility(View.GONE);

    title = getIntent().getStringExtra("title");
    fileUrl = getIntent().getStringExtra("fileUrl");
    nameTv.setText(title);
    from.setText("来源:" + getIntent().getStringExtra("from"));
    mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
    type = mShared.getSharedPreference("type", "").toString();
    // Only the type "老师" gives "teacher"; any other value, empty included, gives "parent", which
    // is sent as the request type.
    if (type.equals("老师"))
      flag = "teacher";
    else
      flag = "parent";

    mData = new ArrayList<>();
    // One column in vertical orientation makes the grid a plain list.
    MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
    parentRecycler.setLayoutManager(gridLayoutManager);
    DividerDecoration divider = new DividerDecoration.Builder(this)
            .setHeight(R.dimen.dp_1)
            .setColorResource(R.color.line_color)
            .build();
    parentRecycler.addItemDecoration(divider);
    mParentAdapter = new VideoAdapter(this, R.layout.video_item, "videos");
    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
    parentRecycler.setAdapter(mLRecyclerViewAdapter);
    // Message 0 starts the list request from the handler instead of directly here.
    mHandler.sendEmptyMessage(0);

    // These orientation settings are static, so they hold for every player in the app.
    JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    playerListVideo.setUp(fileUrl
            , 1, "");
    // Clicking the start button begins playback as soon as the screen opens.
    playerListVideo.startButton.performClick();

  }

  private WeakHandler mHandler = new WeakHandler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Any other message code is ignored.
      if (msg.what == 0) {
        httpPost();
      }
    }
  };


  @Override
  public void setListener() {
    // Paging and pull-to-refresh are off, so only the first page requested below is ever shown.
    parentRecycler.setLoadMoreEnabled(false);
    parentRecycler.setPullRefreshEnabled(false);
  }

  @Override
  public int intiLayout() {
    return R.layout.activity_video_play;
  }

  @OnClick(R.id.back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }

  }

  private void httpPost() {
    commitParam = new CommitParam();
    commitParam.setType(flag);
    // Always asks for page 1 with 10 items of the "videos" kind.
    commitParam.setPage("1");
    commitParam.setObject("videos");
    commitParam.setPageNum("10");
    Map<String, String> map = commitParam.getData();
    data = RetrofitBean.getApi2().getParentXt("getxuetang_one_type", map);
    SimpleCallBack simpleCallBack = new SimpleCallBack("孺智学堂更多页") {
      @Override
      protected void showData(int code, String data) {
        super.showData(code, data);
        Gson gson = new Gson();
        ParentXtList parentXtList = gson.fromJson(data, ParentXtList.class);
        for (ParentXtList.ResultBean res : parentXtList.getResult()) {

          mData.add(new Product(res.getId() + "", res.getPostTitle(),
                  res.getPostExcerpt(), res.getPostSource(),
                  res.getListimg(), "videos", res.getPostHits() + "", res.getYunUrl()));
        }
        mParentAdapter.addAll(parentXtList.getResult());
        // refreshComplete receives the same page size of 10.
        parentRecycler.refreshComplete(10);

        // The listener is set again on every response and reads mData by the clicked position.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            // The tapped row's URL and title replace the current ones and playback restarts.
            playerListVideo.setUp(mData.get(position).fileUrl
                    , 1, "");
            nameTv.setText(mData.get(position).title);
            playerListVideo.startVideo();
          }
        });
      }

      @Override
      protected void showData(String message) {
        super.showData(message);
        toastLong(message);
      }
    };
    data.enqueue(simpleCallBack);


  }

  @Override
  public void onBackPressed() {
    // When the player consumes the back press, such as when leaving full screen, the activity
    // stays open.
    if (JCVideoPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Releasing all players stops playback when the screen leaves the foreground.
    JCVideoPlayer.releaseAllVideos();
  }
}
