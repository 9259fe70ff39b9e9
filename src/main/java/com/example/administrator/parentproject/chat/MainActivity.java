/*
 * Shows one chat conversation, either one-to-one or group (chat type "2"), and keeps its rows in
 * the shared LinkedList infos drawn by a ChatLVAdapter in a pull-down list. Each resume reloads
 * the newest page of stored records, and pulling down loads older pages on a worker thread that
 * hands them to mHandler. Text, with emoji typed from an asset grid pager, is posted through
 * Retrofit, while images are first uploaded through OssService. The upload result reaches handler,
 * which sends the URL held in reply. A successful response appends the row to infos and saves chat
 * and session records. Incoming messages come from a broadcast receiver registered only between
 * onResume and onPause.
 */
package com.example.administrator.parentproject.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.GroupMemberActivity;
import com.example.administrator.parentproject.activity.UserInfoActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.chat.EaseAlertDialog.AlertDialogUser;
import com.example.administrator.parentproject.chat.adapter.ChatLVAdapter;
import com.example.administrator.parentproject.chat.adapter.FaceGVAdapter;
import com.example.administrator.parentproject.chat.adapter.FaceVPAdapter;
import com.example.administrator.parentproject.chat.bean.ChatInfo;
import com.example.administrator.parentproject.chat.util.Config;
import com.example.administrator.parentproject.chat.util.OssService;
import com.example.administrator.parentproject.chat.view.DropdownListView;
import com.example.administrator.parentproject.chat.view.DropdownListView.OnRefreshListenerHeader;
import com.example.administrator.parentproject.chat.view.MyEditText;
import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import valmelio.net.chat.model.ChatRecord;
import com.example.administrator.parentproject.utils.AndroidBug5497Workaround;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.LQRPhotoSelectUtils;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.StatusBarUtils;
import com.example.administrator.parentproject.utils.Utils;
import com.example.administrator.parentproject.utils.WidthHeight;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity implements OnClickListener,
		OnRefreshListenerHeader {
	private DropdownListView mListView;
	private ChatLVAdapter mLvAdapter;
	private ViewPager mViewPager;
	private ImageView image_face, grzl;
	private LinearLayout chat_face_container, mDotsLayout;
	/**
	 * Together with rows this sets the emoji page size: each page holds columns * rows - 1 = 23
	 * faces, plus one delete icon in the last cell.
	 */
	private int columns = 6;
	private int rows = 4;
	private List<View> views = new ArrayList<View>();
	private List<String> staticFacesList;
	/**
	 * Ordered oldest first, so the last index is the newest row. initViews, both send callbacks,
	 * the receiver and mHandler all change this list on the main thread.
	 */
	private LinkedList<ChatInfo> infos = new LinkedList<ChatInfo>();
	private MyEditText input;
	private TextView send;
	/**
	 * Holds either the typed text or, while an image upload runs, the URL that handler will send
	 * once OssService reports UPLOAD_SUCCESS.
	 */
	private String reply = "";
	/**
	 * Kept as strings and parsed with Integer.parseInt wherever a database call needs them, so a
	 * non-numeric value throws at those points.
	 */
	private String userId = "", toId = "";
	private SimpleDateFormat sd;
	private TextView title;
	private SharedPreferencesHelper shared, sharedLogo;
	private String token;
	private Call<ResponseBody> data;
	/**
	 * Filled by the receiver from each broadcast's optional "icon" and "name" keys. A value stays
	 * in place until a later broadcast carries the key again.
	 */
	private String avatar, nickname, icon = "", name = "";
	/**
	 * Taken from the intent extra. Empty or "-1" makes sends go to the one-to-one endpoint, and
	 * any other number sends to that group.
	 */
	private String qunid;
	private IntentFilter intentFilter;
	private MyBroadCast myBroadCast;
	private String chattype;
	WidthHeight widthHeight = new WidthHeight();
	private String picturePath = "";
	private String classId;
	/**
	 * Index of the history page last loaded: 0 is the newest page, and each pull-down increments
	 * it before querying.
	 */
	private int page = 0;
	private String avatars;
	private String nicknames;
	/**
	 * Number of records in the last page loaded by onRefresh. mHandler uses it to place the list
	 * after older rows are prepended.
	 */
	private int length = 0;
	/**
	 * Static, so the send rate limit is shared by every instance of this screen within the
	 * process.
	 */
	private static long lastClickTime;
	private OssService ossService;
	private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
	
	// 快速点击间隔时间
	private static final int MIN_CLICK_DELAY_TIME = 3000;

	/**
	 * Rebuilds the conversation from the database on every call (from onCreate and again from each
	 * onResume). It walks the queried list from last to first, so infos holds the reverse of the
	 * query order and the view is scrolled to the final row. Rows whose sender equals userId are
	 * drawn as outgoing and all others as incoming. It also wires up the views, the header and
	 * menu buttons, and a fresh photo selector.
	 */
	@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
	private void initViews(final String type) {
		infos.clear();
		// The list restarts at the newest page, so the next pull loads page 1 again.
		page = 0;
		mListView = (DropdownListView) findViewById(R.id.message_chat_listview);
		grzl = (ImageView) findViewById(R.id.grzl);
		sd = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒");

		// Group chat: each incoming row takes its icon and user name from its own record rather
		// than from the peer avatar.
		if ("2".equals(type)) {
			grzl.setImageResource(R.drawable.txlicon);
			List<ChatRecord> list = DBChatDao.getInstance().queryAll1(
					Integer.parseInt(qunid), 0);
			for (int i = list.size() - 1; i >= 0; i--) {
				ChatRecord cr = list.get(i);
				if (userId.equals("" + cr.getSenderid())) {
					infos.add(getChatInfoTo(cr.getMsg(), cr.getCreatetime()));
				} else {
					infos.add(getChatInfoFrom(cr.getMsg(), cr.getCreatetime(),
							type, cr.getIconurl(), cr.getUsername(),
							"" + cr.getSenderid()));
				}
			}

		} else {
			Log.e("error:", userId + "*" + toId);
			// If userId cannot be parsed the query runs with sender 0, but toId is parsed without
			// a guard, so a non-numeric toId throws here.
			int from_id = 0;
			try {
				from_id = Integer.parseInt(userId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			List<ChatRecord> list = DBChatDao.getInstance().queryAll0(from_id,
					Integer.parseInt(toId), 0);
			for (int i = list.size() - 1; i >= 0; i--) {
				final ChatRecord cr = list.get(i);
				if (userId.equals("" + cr.getSenderid())) {
					infos.add(getChatInfoTo(cr.getMsg(), cr.getCreatetime()));
				} else {
					infos.add(getChatInfoFrom(cr.getMsg(), cr.getCreatetime(),
							type, "" + cr.getSenderid()));
				}
			}

		}
		// A new adapter over the same infos list replaces any earlier one, so the view always
		// shows the freshly reloaded page.
		mLvAdapter = new ChatLVAdapter(MainActivity.this, infos);
		mListView.setAdapter(mLvAdapter);
		mListView.setSelection(infos.size() - 1);
		image_face = (ImageView) findViewById(R.id.image_face);
		chat_face_container = (LinearLayout) findViewById(R.id.chat_face_container);
		mViewPager = (ViewPager) findViewById(R.id.face_viewpager);
		mViewPager.setOnPageChangeListener(new PageChange());
		mDotsLayout = (LinearLayout) findViewById(R.id.face_dots_container);
		input = (MyEditText) findViewById(R.id.input_sms);
		input.setOnClickListener(this);
		send = (TextView) findViewById(R.id.send_sms);
		image_face.setOnClickListener(this);
		send.setOnClickListener(this);
		mListView.setOnRefreshListenerHead(this);
		// Touching the list closes the emoji panel. Returning false lets the list still scroll and
		// handle the pull-down header.
		mListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (chat_face_container.getVisibility() == View.VISIBLE) {
						chat_face_container.setVisibility(View.GONE);
					}
					break;
				}

				return false;
			}
		});

		// The header icon opens the group member screen with qunid for group chats, or the peer's
		// profile with toId otherwise.
		grzl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(type)) {
					Intent intent = new Intent(MainActivity.this,
							GroupMemberActivity.class);
					intent.putExtra("classid", qunid);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MainActivity.this,
							UserInfoActivity.class);
					intent.putExtra("userid", toId);
					startActivity(intent);
				}
			}
		});
	
		findViewById(R.id.chat_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.btn_more).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPicMenu();

					}
				});

		// Recreated on every initViews. onActivityResult forwards each successful result to it,
		// and a finished photo goes to sendPic as a file path.
		mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this,
				new LQRPhotoSelectUtils.PhotoSelectListener() {
					@Override
					public void onFinish(File outputFile, Uri outputUri) {

						sendPic(outputFile.getAbsolutePath());

					}
				}, false);

	}

	/**
	 * Set each time showPicMenu runs. The menu listener dismisses whichever dialog was created
	 * last.
	 */
	private Dialog bottomDialog;

	/**
	 * Builds a bottom sheet whose width is the screen width minus 16dp, with an 8dp bottom margin,
	 * each converted to pixels by DensityUtil.
	 */
	private void showPicMenu() {
		bottomDialog = new Dialog(MainActivity.this, R.style.BottomDialog);
		View contentView = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.dialog_content_circle, null);
		contentView.findViewById(R.id.photos).setOnClickListener(listener);
		contentView.findViewById(R.id.takes).setOnClickListener(listener);
		contentView.findViewById(R.id.cancel).setOnClickListener(listener);
		bottomDialog.setContentView(contentView);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
				.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels
				- DensityUtil.dip2px(this, 16f);
		layoutParams.bottomMargin = DensityUtil.dip2px(this, 8f);
		contentView.setLayoutParams(layoutParams);
		bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
		bottomDialog.getWindow().setWindowAnimations(
				R.style.BottomDialog_Animation);
		bottomDialog.show();

	}

	/**
	 * Gallery starts request code 0, handled in onActivityResult. Camera goes through the photo
	 * selector, whose result arrives through its onFinish callback. Every choice closes the sheet.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.photos:

				choicephotos();
				bottomDialog.dismiss();
				break;
			case R.id.takes:

				mLqrPhotoSelectUtils.takePhoto();
				bottomDialog.dismiss();
				break;
			case R.id.cancel:
				bottomDialog.dismiss();
				break;

			}
		}
	};
	private AnimationDrawable animationDrawable;
	DialogCircle newDialog;
	private ImageView iv;

	/**
	 * Starts the camera with request code 1 and stores the output location in uri. From Android N
	 * it uses a FileProvider content URI with a read grant, and below N a plain file URI.
	 */
	public void takephotos() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的存储路径
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider
					.getUriForFile(
							this,
							"com.example.administrator.parentproject.fileprovider",
							new File(Environment.getExternalStorageDirectory(),
									"image.jpg"));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, 1);
		} else {
			uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"image.jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, 1);
		}

	}

	Uri uri;
	private File picture;

	/**
	 * Opens the system image picker. The chosen image comes back as request code 0.
	 */
	public void choicephotos() {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 0);

	}

	/**
	 * Receives OssService results on the main thread, because the Handler is created while the
	 * activity object is built. Success sends the prepared URL and failure closes the progress
	 * dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case OssService.UPLOAD_SUCCESS:
				// Every ':' in the uploaded image URL becomes '@', and "imgurl" is prefixed. For
				// example, "a:b" is sent as "imgurla@b". UPLOAD_SUCCESS is the only path that sends
				// an image.
				reply = reply.replaceAll(":", "@");
				reply = "imgurl" + reply;
				Log.e("imgurl", reply + "#1");
				// Same routing as the send button: empty or "-1" qunid sends one-to-one, and any
				// other value sends to the group.
				if (TextUtils.isEmpty(qunid)) {
					MainActivity.this.sendMessage(reply);
				} else if (Integer.parseInt(qunid) == -1) {
					MainActivity.this.sendMessage(reply);
				} else {
					sendMessages(reply);
				}

				break;
			case OssService.UPLOAD_FAIL:

				// The catch absorbs the case where no progress dialog or animation exists yet.
				try {
					animationDrawable.stop();
					newDialog.dismiss();
				} catch (Exception e) {
				}
				Toast.makeText(MyApplication.getContextObject(), "图片发送失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	/**
	 * Only RESULT_OK is handled, and the photo selector sees each result before the request codes
	 * below: 0 is a gallery pick, 1 is the camera shot that leads to cropping, and 2 is the crop
	 * result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			mLqrPhotoSelectUtils.attachToActivityForResult(requestCode,
					resultCode, data);
			switch (requestCode) {
			case 0:
				if (data != null) {
					showPop();
					String name = "user/chatimgs/imgsurl"
							+ System.currentTimeMillis() + "chat.jpg";
					reply = "https://chat-bucket.example/" + name;

					// The picked content URI is resolved to a file path through the DATA column.
					// The image is then decoded and saved again with Utils.savePhoto, and that
					// saved copy is the file uploaded.
					Uri uri = data.getData();
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(uri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					String picturePath = cursor.getString(cursor
							.getColumnIndex(filePathColumn[0]));
					cursor.close();
					String absolutePath = Environment
							.getExternalStorageDirectory().getAbsolutePath();

					Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
					String path = Utils.savePhoto(bitmap, absolutePath,
							String.valueOf(System.currentTimeMillis()));

					ossService.asyncPutImage(name, path, handler);
				}
				break;

			case 1:

				/** 拍照返回后进行裁剪 */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// From Android N the crop starts from a FileProvider URI built for picture.
					// Below N it uses tempUri, the static value last set by startPhotoZoom.
					picture = new File(Environment.getExternalStorageDirectory()
							+ "img.jpg");
					uri = FileProvider
							.getUriForFile(
									this,
									"com.example.administrator.rjproject.fileprovider",
									picture);
					startPhotoZoom(uri);
				} else {
					startPhotoZoom(tempUri);
				}
				break;
			case 2:

				if (data != null) {
					showPop();
					String name = "user/chatimgs/imgsurl"
							+ System.currentTimeMillis() + "chat.jpg";
					reply = "https://chat-bucket.example/" + name;
					// The crop intent asked for return-data, so the 150 x 150 cropped bitmap comes
					// back inline in the "data" extra.
					Bundle extras = data.getExtras();
					Bitmap bitmap = extras.getParcelable("data");
					String absolutePath = Environment
							.getExternalStorageDirectory().getAbsolutePath();

					String path = Utils.savePhoto(bitmap, absolutePath,
							String.valueOf(System.currentTimeMillis()));
					ossService.asyncPutImage(name, path, handler);
				}

				break;
			}

		}

	}

	/**
	 * Called from the photo selector's callback. Unlike the gallery path, it uploads the given
	 * file directly without decoding or saving it again.
	 */
	private void sendPic(String picturePath) {
		
		showPop();
		String name = "user/chatimgs/imgsurl"
				+ System.currentTimeMillis() + "chat.jpg";
		// The object name includes the current millisecond time, so each upload gets its own key.
		// reply must still hold this URL when UPLOAD_SUCCESS arrives, because the handler reads the
		// field rather than a parameter.
		reply = "https://chat-bucket.example/" + name;
		ossService.asyncPutImage(name, picturePath, handler);
	}
	
	/**
	 * A new DialogCircle replaces newDialog on each call, and the panel inside is set to half the
	 * WidthHeight width and height. iv is assigned before setXmlFrameAnim runs, because that
	 * method reads the ImageView's drawable.
	 */
	@SuppressLint("NewApi")
	public void showPop() {

		// 初始化
		View view = View.inflate(MainActivity.this, R.layout.progress_pop,
				null);
		newDialog = new DialogCircle(MainActivity.this, DensityUtil.dip2px(
				MainActivity.this, widthHeight.width() / 2), DensityUtil
				.dip2px(MainActivity.this, widthHeight.height() / 3), view,
				R.style.dialog);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.pro_linear);

		linearLayout
				.setBackground(getResources().getDrawable(
						R.drawable.yjbiankuang_gray2));
		iv = (ImageView) view.findViewById(R.id.pro_iv);
		TextView tv = (TextView) view.findViewById(R.id.onLoad_tv);
		tv.setTextColor(0xffffffff);
		tv.setText("图片消息发送中。。。");
		// 设置窗口的大小
		linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(widthHeight
				.width() / 2, widthHeight.height() / 2));

		// The dialog cannot be cancelled by the user. It closes only when the upload fails
		// (UPLOAD_FAIL) or a send finishes.
		newDialog.setCancelable(false);

		newDialog.show();
		setXmlFrameAnim();
	}

	/**
	 * 通过xml获得帧动画对象
	 */
	private void setXmlFrameAnim() {
		// The pro_iv drawable in progress_pop must be an AnimationDrawable, otherwise this cast
		// throws.
		animationDrawable = (AnimationDrawable) iv.getDrawable();

		animationDrawable.start();
	}

	/**
	 * Static, so it keeps the last crop source across instances. The pre-N camera branch reads it
	 * back.
	 */
	protected static Uri tempUri;

	/**
	 * Asks the system crop activity for a square (aspect 1:1) crop scaled to 150 x 150, returned
	 * inline as request code 2. A null uri is only logged and is still stored in tempUri.
	 */
	protected void startPhotoZoom(Uri uri) {
		if (uri == null) {
			Log.i("tag", "The uri is not exist.");
		}
		tempUri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 2);

	}

	/**
	 * The face button hides the keyboard and toggles the emoji panel. Tapping the input closes the
	 * panel. The send button rejects empty text and rapid repeats, then routes by qunid.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_face:
			hideSoftInputView();// 隐藏软键盘
			if (chat_face_container.getVisibility() == View.GONE) {

				chat_face_container.setVisibility(View.VISIBLE);

			} else {
				chat_face_container.setVisibility(View.GONE);
			}
			break;

		case R.id.input_sms:
			if (chat_face_container.getVisibility() == View.VISIBLE) {
				chat_face_container.setVisibility(View.GONE);
			}
			break;
		case R.id.send_sms:
			reply = input.getText().toString();
			if (reply.equals("")) {
				Toast.makeText(MyApplication.getContextObject(), "发送消息不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				// isFastClick returns true only when at least 3000 ms have passed since the
				// previous send tap, whether that tap was accepted or not.
				if (isFastClick()) {

					if (!TextUtils.isEmpty(reply)) {

						// A non-numeric, non-empty qunid makes parseInt throw here.
						if (TextUtils.isEmpty(qunid)) {

							sendMessage(reply);
						} else if (Integer.parseInt(qunid) == -1) {

							sendMessage(reply);
						} else {

							sendMessages(reply);
						}

					}
				} else {
					Toast.makeText(MyApplication.getContextObject(), "消息发送太频繁哦",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts a one-to-one message with the sender, peer, text, formatted time and classId. Retrofit
	 * runs the callbacks on the main thread. A JSON body whose "error" string is empty counts as
	 * success, and any other value is shown in a failure toast.
	 */
	private void sendMessage(final String reply2) {
		// The same cTime string goes to the server, to the row and to both database records, so
		// they all show one timestamp.
		final String cTime = sd.format(new Date());

		RetrofitBean.getApi4("203.0.113.10")
				.sendMsg(userId, toId, reply2, cTime, classId)
				.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call,
					Response<ResponseBody> response) {
				try {
					ResponseBody body = response.body();

					// A null body or a missing "error" key throws, and the outer catch then
					// reports the send as failed.
					String bodyJson = body.string();
					JSONObject json = new JSONObject(bodyJson);
					String error = json.getString("error");
					if (TextUtils.isEmpty(error)) {

						// Text sends never open a progress dialog, so newDialog or
						// animationDrawable may be null or already dismissed; the catch absorbs
						// that.
						try {
							animationDrawable.stop();
							newDialog.dismiss();
						} catch (Exception e) {
						}
						infos.add(getChatInfoTo(reply2, cTime));
						mLvAdapter.setList(infos);
						mLvAdapter.notifyDataSetChanged();
						mListView.setSelection(infos.size() - 1);
						// The message is saved to the chat table with userId as sender and toId as
						// receiver.
						ChatRecord cr = new ChatRecord(Integer.parseInt(userId),
								Integer.parseInt(toId), reply2, cTime, "");
						DBChatDao.getInstance().insert(cr);
						Log.e("聊天记录总数", DBChatDao.getInstance().queryAll().size()
								+ "#");
						// A second record with the peer's avatar and nickname is saved as the
						// session entry for the userId/toId pair. The resulting count is only
						// logged.
						cr = new ChatRecord(Integer.parseInt(userId),
								Integer.parseInt(toId), reply2, cTime, "-1",
								avatar, nickname, "1");
						DBSessionDao.getInstance().saveSession(
								Integer.parseInt(userId),
								Integer.parseInt(toId), cr);
						int len = DBSessionDao.getInstance()
								.queryAll(Integer.parseInt(userId),
										Integer.parseInt(toId)).size();
						// The input is cleared only on success, so failed text stays in the box
						// for another try.
						input.setText("");
						Log.e("会话记录总数", len + "#");
					} else {
						try {
							animationDrawable.stop();
							newDialog.dismiss();
						} catch (Exception e) {
						}
						Toast.makeText(MyApplication.getContextObject(),
								"消息发送失败:" + json.getString("error"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("eeeIOExceptioneeeee", e.getMessage());
					try {
						animationDrawable.stop();
						newDialog.dismiss();
					} catch (Exception e1) {
					}
					Toast.makeText(MyApplication.getContextObject(), "消息发送失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				Log.e("失败", "retrofit  onFailure: " + t.getLocalizedMessage());
				try {
					animationDrawable.stop();
					newDialog.dismiss();
				} catch (Exception e1) {
				}
				Toast.makeText(MyApplication.getContextObject(), "消息发送失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Group version of sendMessage: it sends qunid in place of toId and no classId. The same
	 * empty-"error" rule decides success.
	 */
	private void sendMessages(final String reply2) {
		final String cTime = sd.format(new Date());

		RetrofitBean.getApi4("203.0.113.10")
				.sendMsgs(userId, qunid, reply2, cTime)
				.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call,
					Response<ResponseBody> response) {
				try {
					ResponseBody body = response.body();

					String bodyJson = body.string();
					JSONObject json = new JSONObject(bodyJson);
					String error = json.getString("error");
					if (TextUtils.isEmpty(error)) {

						try {
							animationDrawable.stop();
							newDialog.dismiss();
						} catch (Exception e) {
						}
						infos.add(getChatInfoTo(reply2, cTime));
						mLvAdapter.setList(infos);
						mLvAdapter.notifyDataSetChanged();
						mListView.setSelection(infos.size() - 1);
						input.setText("");
						// Group rows are stored with userId in both id positions and qunid
						// identifying the group. The session entry is keyed by userId/userId.
						ChatRecord cr = new ChatRecord(Integer.parseInt(userId),
								Integer.parseInt(userId), reply2, cTime, qunid,
								avatar, nicknames);
						DBChatDao.getInstance().insert(cr);

						Log.e("聊天记录总数", DBChatDao.getInstance().queryAll().size()
								+ "#");
						Log.e("nickname", nicknames + "#");

						cr = new ChatRecord(Integer.parseInt(userId),
								Integer.parseInt(userId), reply2, cTime, qunid,
								"", nicknames, "1");

						DBSessionDao.getInstance().saveSession(
								Integer.parseInt(userId),
								Integer.parseInt(userId), cr);
					} else {
						try {
							animationDrawable.stop();
							newDialog.dismiss();
						} catch (Exception e) {
						}
						Toast.makeText(MyApplication.getContextObject(),
								"消息发送失败:" + json.getString("error"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					try {
						animationDrawable.stop();
						newDialog.dismiss();
					} catch (Exception e1) {
					}
					Log.e("eeeIOExceptioneeeee", e.getMessage());
					Toast.makeText(MyApplication.getContextObject(), "消息发送失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				try {
					animationDrawable.stop();
					newDialog.dismiss();
				} catch (Exception e1) {
				}
				Log.e("失败", "retrofit  onFailure: " + t.getLocalizedMessage());
				Toast.makeText(MyApplication.getContextObject(), "消息发送失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Creates one grid page and one 16 x 16 pixel dot per page, then selects the first dot. This
	 * needs at least one face asset, because with none there is no first dot to select.
	 */
	private void InitViewPager() {
		for (int i = 0; i < getPagerCount(); i++) {
			views.add(viewPagerItem(i));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					16, 16);
			mDotsLayout.addView(dotsItem(i), params);
		}

		FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
		mViewPager.setAdapter(mVpAdapter);
		mDotsLayout.getChildAt(0).setSelected(true);
	}

	/**
	 * Page p shows faces from index 23p up to min(23(p+1), size). For 50 faces, page 2 holds
	 * indexes 46 to 49 followed by the delete icon.
	 */
	private View viewPagerItem(int position) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.face_gridview, null);// 表情布局
		GridView gridview = (GridView) view.findViewById(R.id.chart_face_gv);
		/**
		 * 每页的长度根据每行的条目数和总条数计算
		 */
		List<String> subList = new ArrayList<String>();
		subList.addAll(staticFacesList
				.subList(
						(columns * rows - 1) * position,
						(columns * rows - 1) * (position + 1) > staticFacesList
								.size() ? staticFacesList.size()
								: (columns * rows - 1) * (position + 1)));
		/**
		 * 末尾添加删除图标
		 */
		subList.add("emotion_del_normal.png");
		FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, this);
		gridview.setAdapter(mGvAdapter);
		gridview.setNumColumns(columns);
		// 单击表情执行的操作
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked cell's second child is read as a TextView holding the face name.
				// Anything other than the delete icon is inserted as an image span.
				try {
					LinearLayout layout = (LinearLayout) view;
					TextView png = (TextView) layout.getChildAt(1);
					String content = png.getText().toString();
					if (!content.contains("emotion_del_normal")) {
						SpannableStringBuilder builder = getFace(content);
						insert(builder);
					} else {
						delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return gridview;
	}

	// 获取表情
	private SpannableStringBuilder getFace(String png) {
		// The builder holds the literal token "#[name]#" with an ImageSpan over it, so the box
		// shows the picture while the text keeps the token that gets sent. If the asset cannot be
		// opened, the token is returned without a span.
		SpannableStringBuilder tt = new SpannableStringBuilder();
		try {
			String tempText = "#[" + png + "]#";
			tt.append(tempText);
			Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(png));
			bitmap = gethalfBitmap(bitmap);
			ImageSpan span = new ImageSpan(this, bitmap);
			tt.setSpan(span, tt.length() - tempText.length(), tt.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tt;
	}

	/**
	 * 缩放图片
	 */
	Bitmap gethalfBitmap(Bitmap bitmap) {
		// Integer halving: a 75 x 75 face becomes 37 x 37.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		return Bitmap.createScaledBitmap(bitmap, width / 2, height / 2, true);

	}

	// 在光标处插入表情
	private void insert(CharSequence text) {
		// Any selected text is removed first, then the face is inserted at the remaining cursor.
		int iCursorStart = Selection.getSelectionStart((input.getText()));
		int iCursorEnd = Selection.getSelectionEnd((input.getText()));
		if (iCursorStart != iCursorEnd) {
			input.getText().replace(iCursorStart, iCursorEnd, "");
		}
		int iCursor = Selection.getSelectionEnd((input.getText()));
		input.getText().insert(iCursor, text);
	}

	// 删除文字
	private void delete() {
		// With a collapsed cursor, a face token just before it is removed whole, and otherwise one
		// character is removed. A selection is deleted as a range. Nothing happens at position 0.
		if (input.getText().length() != 0) {
			int iCursorEnd = Selection.getSelectionEnd(input.getText());
			int iCursorStart = Selection.getSelectionStart(input.getText());
			if (iCursorEnd > 0) {
				if (iCursorEnd == iCursorStart) {
					if (isDeletePng(iCursorEnd)) {
						String st = "#[face/png/f_static_000.png]#";
						input.getText().delete(iCursorEnd - st.length(),
								iCursorEnd);
					} else {
						input.getText().delete(iCursorEnd - 1, iCursorEnd);
					}
				} else {
					input.getText().delete(iCursorStart, iCursorEnd);
				}
			}
		}
	}

	/**
	 * Compares the last 29 characters before the cursor, the length of
	 * "#[face/png/f_static_000.png]#", with the token pattern that has three digits. For
	 * "hi#[face/png/f_static_012.png]#" with the cursor at the end it returns true, and delete
	 * leaves "hi".
	 */
	private boolean isDeletePng(int cursor) {
		String st = "#[face/png/f_static_000.png]#";
		String content = input.getText().toString().substring(0, cursor);
		if (content.length() >= st.length()) {
			String checkStr = content.substring(content.length() - st.length(),
					content.length());
			String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(checkStr);
			return m.matches();
		}
		return false;
	}

	/**
	 * The dot's view id is set to its page position.
	 */
	private ImageView dotsItem(int position) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				R.layout.dot_image, null);
		ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
		iv.setId(position);
		return iv;
	}

	class PageChange implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Clears every dot, then marks the one whose index equals the selected page.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
				mDotsLayout.getChildAt(i).setSelected(false);
			}
			mDotsLayout.getChildAt(position).setSelected(true);
		}

	}

	/**
	 * Rounds up count / 23: 46 faces give 2 pages, 47 give 3 and 0 give 0.
	 */
	private int getPagerCount() {
		int count = staticFacesList.size();

		return count % (columns * rows - 1) == 0 ? count
				/ (columns * rows - 1) : count / (columns * rows - 1) + 1;
	}

	private void initStaticFaces() {
		try {
			// The list is created before the asset listing, so a listing failure leaves it empty
			// rather than null. The delete icon is removed here because viewPagerItem adds it to
			// each page itself.
			staticFacesList = new ArrayList<String>();
			String[] faces = getAssets().list("face/png");
			// 将Assets中的表情名称转为字符串一一添加进staticFacesList中
			for (int i = 0; i < faces.length; i++) {
				staticFacesList.add(faces[i]);
			}
			// 去掉删除图片
			staticFacesList.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerChatReceiver() {
		registerReceiver(myBroadCast, intentFilter);
	}

	/**
	 * Registers the receiver to pair with the unregister in onPause, then reloads the
	 * conversation. It runs right after onCreate, so the first load happens twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerChatReceiver();

		initViews(chattype);
	}

	@Override
	protected void onPause() {
		super.onPause();

		unregisterReceiver(myBroadCast);
	}

	/**
	 * fromOrTo 1 marks an outgoing row and 0 an incoming one.
	 */
	private ChatInfo getChatInfoTo(String reply2) {
		ChatInfo info = new ChatInfo();
		info.content = reply2;
		info.fromOrTo = 1;
		info.time = sd.format(new Date());
		return info;
	}

	/**
	 * Outgoing rows use avatars, the user's own logo read from the "toChat" preferences.
	 */
	private ChatInfo getChatInfoTo(String reply2, String cTime) {
		ChatInfo info = new ChatInfo();
		info.content = reply2;
		info.fromOrTo = 1;
		info.time = cTime;
		info.iconFromUrl = avatars;
		return info;
	}

	private ChatInfo getChatInfoFrom(String reply2) {
		ChatInfo info = new ChatInfo();
		info.content = reply2;
		info.fromOrTo = 0;
		info.time = sd.format(new Date());
		return info;
	}

	/**
	 * Incoming one-to-one row using the peer avatar from the intent. type must be non-null because
	 * equals is called on it.
	 */
	private ChatInfo getChatInfoFrom(String reply2, String cTime, String type,
			String userid) {
		ChatInfo info = new ChatInfo();
		info.content = reply2;
		info.fromOrTo = 0;
		info.time = cTime;
		info.iconFromUrl = avatar;
		info.type = type;
		info.userid = userid;
		type.equals("2");
		return info;
	}

	/**
	 * For group rows (type "2") the sender's own icon and name replace the peer avatar, with null
	 * or empty values stored as "".
	 */
	private ChatInfo getChatInfoFrom(String reply2, String cTime, String type,
			String icon, String name, String userid) {
		ChatInfo info = new ChatInfo();
		info.content = reply2;
		info.fromOrTo = 0;
		info.time = cTime;
		info.iconFromUrl = avatar;
		info.type = type;
		info.userid = userid;

		if (type.equals("2")) {
			if (TextUtils.isEmpty(icon)) {
				icon = "";
			}
			if (TextUtils.isEmpty(name)) {
				name = "";
			}
			info.iconFromUrl = icon;
			info.name = name;

		}
		return info;
	}

	/**
	 * Runs the steps in order: screen setup, user values from preferences, conversation values
	 * from the intent, receiver filter, then the faces, views and emoji pager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.chat_main);
		AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
		StatusBarUtils.with(this).init();

		ossService = Config.initOSS("oss-cn-qingdao.aliyuncs.com", "chat-bucket");

		shared = new SharedPreferencesHelper(MainActivity.this, "user");
		nicknames = shared.getSharedPreference("name", "").toString();
		token = shared.getSharedPreference("token", "").toString();
		// With no stored value the default 0 gives "0" as the user id. classId below works the
		// same way.
		userId = shared.getSharedPreference("userid", 0).toString();
		sharedLogo = new SharedPreferencesHelper(
				MyApplication.getContextObject(), "toChat");
		avatars = sharedLogo.getSharedPreference("logourl1", "").toString();
		classId = shared.getSharedPreference("classid", 0).toString();
		// "2" means group chat. The receiver expects "1" for one-to-one.
		chattype = getIntent().getStringExtra("chatType");
		qunid = getIntent().getStringExtra("qunid");
		avatar = getIntent().getStringExtra("avatar");

		nickname = getIntent().getStringExtra("nickName");

		toId = getIntent().getStringExtra("toid");

		// Records which peer is open while this screen exists. onDestroy sets it back to null.
		Constant.SESSION_ID = toId;
		Log.e("toId112", toId + "*");
		title = (TextView) findViewById(R.id.headertv);
		if ("2".equals(chattype)) {
			title.setText("群聊");
		} else {
			title.setText(nickname);
		}
		// Only broadcasts with this action reach MyBroadCast, and only while the activity is
		// resumed.
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.sendValue.value");
		myBroadCast = new MyBroadCast();

		// The face list must exist before the emoji pager is built from it, once.
		initStaticFaces();
		initViews(chattype);
		InitViewPager();
	}

	/**
	 * Loads the next older page on a worker thread. Iterating forward with addFirst gives the same
	 * reversed order as initViews, so the block can be prepended as it is. Only
	 * InterruptedException is caught.
	 */
	@Override
	public void onRefresh() {

		new Thread() {
			public void run() {
				try {
					page++;
					// The older page is built here and added to infos on the main thread, so the
					// list's adapter never changes under it.
					LinkedList<ChatInfo> older = new LinkedList<ChatInfo>();
					if ("2".equals(chattype)) {
						List<ChatRecord> list = DBChatDao.getInstance()
								.queryAll1(Integer.parseInt(qunid), page);
						length = list.size();
						for (int i = 0; i < list.size(); i++) {
							ChatRecord cr = list.get(i);
							if (userId.equals("" + cr.getSenderid())) {
								older.addFirst(getChatInfoTo(cr.getMsg(),
										cr.getCreatetime()));
							} else {
								older.addFirst(getChatInfoFrom(cr.getMsg(),
										cr.getCreatetime(), chattype,
										cr.getIconurl(), cr.getUsername(),
										"" + cr.getSenderid()));
							}
						}
					} else {
						List<ChatRecord> list = DBChatDao.getInstance()
								.queryAll0(Integer.parseInt(userId),
										Integer.parseInt(toId), page);
						length = list.size();
						for (int i = 0; i < list.size(); i++) {
							ChatRecord cr = list.get(i);
							if (userId.equals("" + cr.getSenderid())) {
								older.addFirst(getChatInfoTo(cr.getMsg(),
										cr.getCreatetime()));
							} else {
								older.addFirst(getChatInfoFrom(cr.getMsg(),
										cr.getCreatetime(), chattype,
										"" + cr.getSenderid()));
							}
						}
					}
					// The result is posted to mHandler one second after the query finishes.
					sleep(1000);
					Message msg = mHandler.obtainMessage(0, older);
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * The keyboard is hidden only when some view has focus and the window's soft input mode is not
	 * the hidden state.
	 */
	public void hideSoftInputView() {
		InputMethodManager manager = ((InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE));
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Runs on the main thread. It prepends the older page, rebuilds the adapter with the
	 * application context, and ends the header refresh.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Log.e("00000000000000000", "00000000000000000000");
				// Adds the older page and rebuilds the adapter on the main thread.
				infos.addAll(0, (List<ChatInfo>) msg.obj);
				// length - 1 points at the newest of the prepended rows; for 20 older rows the
				// selection is 19. An empty page selects 0.
				mLvAdapter = new ChatLVAdapter(MyApplication.getContextObject(),
						infos);
				mListView.setAdapter(mLvAdapter);
				Log.e("1111111111", "00000000000000000000");
				if (length == 0) {
					mListView.setSelection(0);
				} else {
					mListView.setSelection(length - 1);
				}
				mListView.onRefreshCompleteHeader();
			}
		}
	};

	/**
	 * The "value" extra must be JSON with time, msg, from_id and qun_id. name and icon are read
	 * only when the raw text contains those words. Incoming rows are only displayed here, not
	 * written to the database.
	 */
	class MyBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String value = intent.getStringExtra("value");
			String msg = "";
			String qunid = "";
			String time = "";
			try {
				JSONObject object = new JSONObject(value);
				time = object.getString("time");
				msg = object.getString("msg");
				fromid = object.getString("from_id");
				// Read only to check the key is present; the value is not kept.
				if (value.contains("to_id")) {
					object.getString("to_id");
				}
				qunid = object.getString("qun_id");
				// This substring test matches the word anywhere in the raw JSON. If the key itself
				// is missing, getString throws, the catch handles it, and qunid is already set by
				// then.
				if (value.contains("name")) {
					name = object.getString("name");
				}
				if (value.contains("icon")) {
					icon = object.getString("icon");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If parsing failed before qun_id was read, qunid stays empty and nothing is shown.
			if (!TextUtils.isEmpty(qunid)) {
				int q = Integer.parseInt(qunid);
				// qun_id -1 means a one-to-one message. It is shown only on a one-to-one screen
				// and only when from_id equals the open peer.
				if (q == -1 && "1".equals(chattype)) {
					if (fromid.equals(toId)) {
						infos.add(getChatInfoFrom(msg, time, chattype, fromid));
						mLvAdapter.setList(infos);
						mLvAdapter.notifyDataSetChanged();
						mListView.setSelection(infos.size() - 1);
					}
				} else {
					// A group message is shown only on a group screen for the same group, and not
					// when the sender is this user.
					if (!fromid.equals(userId) && "2".equals(chattype)
							&& q != -1 && MainActivity.this.qunid.equals(qunid)) {
						infos.add(getChatInfoFrom(msg, time, chattype, icon,
								name, fromid));
						mLvAdapter.setList(infos);
						mLvAdapter.notifyDataSetChanged();
						mListView.setSelection(infos.size() - 1);
					}

				}

			}
			Log.e("accept_msg", value);

		}

	}

	/**
	 * Shared with the receiver, which overwrites it with the sender id of each broadcast.
	 */
	String fromid = "";

	/**
	 * After confirmation, deletes the stored chat in both directions (userId to toId and toId to
	 * userId), clears the list and removes the session. A parse failure shows the failure toast.
	 */
	protected void emptyHistory1() {
		EaseAlertDialog alertDialog = new EaseAlertDialog(this, null,
				"是否清空所有聊天记录\n不可恢复", null, new AlertDialogUser() {

					@Override
					public void onResult(boolean confirmed, Bundle bundle) {
						if (confirmed) {
							Toast.makeText(MyApplication.getContextObject(),
									"消息清空中，请稍等。。。", Toast.LENGTH_SHORT).show();
							try {
								DBChatDao.getInstance().clearById1(
										Integer.parseInt(userId),
										Integer.parseInt(toId));
								DBChatDao.getInstance().clearById1(
										Integer.parseInt(toId),
										Integer.parseInt(userId));
								infos.clear();
								mLvAdapter.setList(infos);
								mLvAdapter.notifyDataSetChanged();
								Log.e("聊天记录总数", DBChatDao.getInstance()
										.queryAll().size()
										+ "#");
								DBSessionDao.getInstance().clearById(
										Integer.parseInt(userId),
										Integer.parseInt(toId));
								int len = DBSessionDao.getInstance()
										.queryAll(Integer.parseInt(userId),
												Integer.parseInt(toId)).size();
								Log.e("会话记录总数", len + "#");
								Toast.makeText(MyApplication.getContextObject(),
										"消息清空成功", Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								Toast.makeText(MyApplication.getContextObject(),
										"消息清空失败", Toast.LENGTH_SHORT).show();
							}

						}
					}
				}, true);
		alertDialog.show();
	}

	/**
	 * Group version: it deletes records by qunid and clears the list, but leaves session entries
	 * untouched.
	 */
	protected void emptyHistory2() {
		EaseAlertDialog alertDialog = new EaseAlertDialog(this, null,
				"是否清空所有聊天记录\n不可恢复", null, new AlertDialogUser() {

					@Override
					public void onResult(boolean confirmed, Bundle bundle) {
						if (confirmed) {
							Toast.makeText(MyApplication.getContextObject(),
									"消息清空中，请稍等。。。", Toast.LENGTH_SHORT).show();
							try {
								DBChatDao.getInstance().clearByQunId(qunid);
								infos.clear();
								mLvAdapter.setList(infos);
								mLvAdapter.notifyDataSetChanged();
								Log.e("聊天记录总数", DBChatDao.getInstance()
										.queryAll().size()
										+ "#");
								Toast.makeText(MyApplication.getContextObject(),
										"消息清空成功", Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								Toast.makeText(MyApplication.getContextObject(),
										"消息清空失败", Toast.LENGTH_SHORT).show();
							}

						}
					}
				}, true);
		alertDialog.show();
	}

	public String JSONTokener(String in) {
		// consume an optional byte order mark (BOM) if it exists
		if (in != null && in.startsWith("\ufeff")) {
			in = in.substring(1);
		}
		// A null input is returned unchanged.
		return in;
	}

	/**
	 * 距上次点击是否已超过间隔时间
	 */
	public static boolean isFastClick() {
		// For example, taps at 0, 2000, 4000 and 7000 ms return true, false, false and true,
		// because each call moves lastClickTime even when it refuses.
		long time = System.currentTimeMillis();
		boolean flag = true;
		if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
			flag = false;
		}
		lastClickTime = time;

		return flag;
	}

	/**
	 * Clears the open-peer marker set in onCreate.
	 */
	@Override
	protected void onDestroy() {
		Constant.SESSION_ID = null;
		super.onDestroy();
	}

}
