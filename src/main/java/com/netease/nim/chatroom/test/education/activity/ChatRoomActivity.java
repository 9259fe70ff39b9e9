/*
 * Joins the chat room named in the launching Intent and shows each incoming message as one line of
 * a list backed by lines. Text, gift codes and quiz answers all go out through send. The one
 * observer instance, incoming, is passed both when entering and when exiting. A message from
 * teacherId that starts with the quiz marker is parsed as a JSON array of options. It opens an
 * answer popup, and the chosen option is sent back as a text message.
 */
package com.netease.nim.chatroom.test.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.netease.nim.chatroom.test.R;
import com.netease.nim.chatroom.test.education.model.HdBean;
import com.netease.nim.chatroom.test.widget.BottomCustomPop;
import com.netease.nim.chatroom.test.widget.BottomCustomWDPop;
import com.netease.nim.chatroom.test.widget.MyLinearLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的聊天室: 进入课程的聊天室, 收发文字和礼物; 老师发来 "[答题]" 加选项 (JSON 数组) 时弹出选项作答
 */
public class ChatRoomActivity extends Activity {
    private static final String QUESTION = "[答题]";
    /**
     * Changed only in onMessage. The adapter reads this list directly, so each add must be
     * followed by notifyDataSetChanged.
     */
    private final List<String> lines = new ArrayList<>();
    private final ChatRoomService service = NIMClient.getService(ChatRoomService.class);
    private ArrayAdapter<String> adapter;
    private String roomId;
    private String teacherId;
    private final Observer<ChatRoomMessage> incoming = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            onMessage(message);
        }
    };

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String roomId, boolean isCreator, String teacherId, String courseName,
                             String teacherName) {
        context.startActivity(new Intent(context, ChatRoomActivity.class).putExtra("roomId", roomId)
                .putExtra("isCreator", isCreator).putExtra("teacherId", teacherId)
                .putExtra("courseName", courseName).putExtra("teacherName", teacherName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        roomId = getIntent().getStringExtra("roomId");
        teacherId = getIntent().getStringExtra("teacherId");
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("courseName") + " · "
                + getIntent().getStringExtra("teacherName"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText input = findViewById(R.id.et_msg);
        ((MyLinearLayout) findViewById(R.id.chat_room_root)).event(new MyLinearLayout.MotionEventListener() {
            @Override
            public void event(int type) {
                // 点到别处时收起输入框的键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent, and the field is cleared only when something was sent.
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    send(text);
                    input.setText("");
                }
            }
        });
        findViewById(R.id.tv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ChatRoomActivity.this)
                        .asCustom(new BottomCustomPop(ChatRoomActivity.this, new BottomCustomPop.MsglListener() {
                            @Override
                            public void onFinish(HdBean gift) {
                                // A gift goes out as an ordinary text message carrying its code.
                                send(gift.getCode());
                            }
                        })).show();
            }
        });
        // A failed entry only shows a toast; the screen stays open and sending keeps using roomId.
        service.enterChatRoom(roomId, incoming).setCallback(new Result("进入聊天室失败"));
    }

    private void send(String text) {
        service.sendMessage(roomId, text, incoming).setCallback(new Result("发送失败"));
    }

    private void onMessage(ChatRoomMessage message) {
        String content = message.getContent();
        // Both the prefix and the sender must match, so a non-teacher message with the marker is
        // listed as plain text.
        if (content.startsWith(QUESTION) && message.getFromAccount().equals(teacherId)) {
            try {
                // Everything after the marker must be a JSON array. With malformed JSON the popup
                // is skipped and the raw text is listed.
                JSONArray options = new JSONArray(content.substring(QUESTION.length()));
                new XPopup.Builder(this).asCustom(new BottomCustomWDPop(this, options,
                        new BottomCustomWDPop.MsglListener() {
                            @Override
                            public void onFinish(HdBean answer) {
                                // The answer goes back as a normal text message with an answer
                                // prefix.
                                send("答：" + answer.getName().trim());
                            }
                        })).show();
                // Replaces the raw JSON in the list with a short notice, and only after the popup
                // was built.
                content = "老师出了一道题";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lines.add(message.getFromAccount() + "：" + content);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Uses the same incoming instance that was passed when entering.
        service.exitChatRoom(roomId, incoming);
        super.onDestroy();
    }

    /**
     * Shared callback for entering and sending. Success is silent, while a failure code and an
     * exception both show the same toast text.
     */
    private class Result implements RequestCallback<Void> {
        private final String failure;

        Result(String failure) {
            this.failure = failure;
        }

        @Override
        public void onSuccess(Void param) {
        }

        @Override
        public void onFailed(int code) {
            Toast.makeText(ChatRoomActivity.this, failure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onException(Throwable exception) {
            Toast.makeText(ChatRoomActivity.this, failure, Toast.LENGTH_SHORT).show();
        }
    }
}
