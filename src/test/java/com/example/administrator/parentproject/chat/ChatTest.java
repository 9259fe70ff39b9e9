/*
 * Exercises the chat features. The conversation screen is this package's MainActivity, opened by
 * extras that name the other side. The tests also cover the conversation list on the main screen's
 * messages tab, contacts, search, the profile screen, emoji, photos and paging back through older
 * messages. The main screen of the activity package is written with its full name each time, so a
 * bare MainActivity here means the conversation screen. Messages pass through the server and the
 * push channel opened by listenForPushes. Local history is kept in DBChatDao and DBSessionDao,
 * which several tests fill directly to set up a conversation.
 */
package com.example.administrator.parentproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.FriendsActivity;
import com.example.administrator.parentproject.activity.SeachFriendActivity;
import com.example.administrator.parentproject.activity.UserInfoActivity;
import com.example.administrator.parentproject.activity.ynjd.YnjdTcActivity;
import com.example.administrator.parentproject.chat.bean.ChatInfo;
import com.example.administrator.parentproject.chat.view.MyEditText;
import com.example.administrator.parentproject.fragment.ChatFragment;
import com.example.administrator.parentproject.javabean.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import valmelio.net.chat.model.ChatRecord;
import valmelio.net.chatroom.rts.RTSActivity;

public class ChatTest extends AppTest {

    @Before
    public void clearTheSendGuard() throws Exception {
        // The send button's three-second guard is static, so it outlives a test; a new process starts with it clear.
        Field lastSend = MainActivity.class.getDeclaredField("lastClickTime");
        lastSend.setAccessible(true);
        // setLong takes a null target because the field is static; 0 puts the last send far enough
        // back that a test's first send is not blocked.
        lastSend.setLong(null, 0);
    }

    /**
     * Extras that open the conversation screen with user toId, shown under name, with qunid -1 and
     * an empty avatar.
     */
    private static Intent chatWith(String toId, String name) {
        return new Intent().putExtra("chatType", "1").putExtra("toid", toId).putExtra("qunid", "-1")
                .putExtra("nickName", name).putExtra("avatar", "");
    }

    @Test
    public void textIsDeliveredAndShowsOnceInTheRecipientsOpenChat() throws Exception {
        signIn(2, "老师");
        MainActivity teacher = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup().get();
        // Both conversation screens stay alive in one process: the teacher's, built while signed
        // in as 2, does the sending, and the parent's, built after the switch to 1, does the
        // receiving.
        signIn(1, "家长");
        // the parent's main screen starts the push service, then the chat with the teacher is opened
        Robolectric.buildActivity(com.example.administrator.parentproject.activity.MainActivity.class).setup();
        MainActivity parent = Robolectric.buildActivity(MainActivity.class, chatWith("2", "李老师")).setup().get();
        ListView parentList = parent.findViewById(R.id.message_chat_listview);
        // before is the count already loaded from stored history, so the check can be relative to
        // it.
        int before = parentList.getAdapter().getCount();
        listenForPushes(1);

        ((MyEditText) teacher.findViewById(R.id.input_sms)).setText("明天带彩笔");
        teacher.findViewById(R.id.send_sms).performClick();
        // After the row appears, idling twice around a short sleep gives any second copy time to
        // arrive, so the count check would catch a message shown twice.
        waitFor(() -> parentList.getAdapter().getCount() == before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, parentList.getAdapter().getCount());
        ChatInfo received = (ChatInfo) parentList.getAdapter().getItem(before);
        assertEquals("明天带彩笔", received.content);
        // fromOrTo 0 marks a message received; the sender's own messages carry 1, as the later
        // tests check.
        assertEquals(0, received.fromOrTo);
        // The server's messages table also holds the text.
        assertTrue(server.table("messages").get(0).toString().contains("明天带彩笔"));
    }

    @Test
    public void searchOpensAProfileThatStartsAChatAndClearsHistory() throws Exception {
        // Adds twenty students whose names start with 王, ids 20 to 39. A search for 王 then fills a
        // first page of 20, and the second page brings the other two matches, 22 in all.
        for (int k = 0; k < 20; k++) {
            server.table("users").add(JsonParser.parseString(
                    "{\"id\":" + (20 + k) + ",\"name\":\"王同学" + k + "\",\"userType\":5,\"classId\":\"3\"}"));
        }
        signIn(2, "老师");
        SeachFriendActivity search = Robolectric.buildActivity(
                SeachFriendActivity.class, fromMessagesTab(R.id.iv_seach)).setup().get();
        ((EditText) search.findViewById(R.id.ed_search)).setText("没有这个人");
        // A word with no match gives a toast instead of rows.
        search.findViewById(R.id.nosure).performClick();
        waitFor(() -> "暂无数据，换个关键字试试".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.ed_search)).setText("王");
        search.findViewById(R.id.nosure).performClick();
        RecyclerView found = search.findViewById(R.id.search_recycler);
        // The first page for 王 holds exactly 20 rows.
        waitFor(() -> found.getAdapter().getItemCount() == 20);
        // after a word that found nothing, this word's second page still loads
        dragToEnd(search, found);
        waitFor(() -> found.getAdapter().getItemCount() == 22);
        // Back at the top, row 0 opens the profile of 王芳, user 1.
        found.scrollToPosition(0);
        row(found, 0).performClick();
        Intent toProfile = shadowOf(search).getNextStartedActivity();
        UserInfoActivity profile = Robolectric.buildActivity(
                UserInfoActivity.class, toProfile).setup().get();
        waitFor(() -> ((TextView) profile.findViewById(R.id.nicheng)).getText().toString().equals("王芳"));
        profile.findViewById(R.id.sendMsg).performClick();
        // The profile starts the chat from the application context, so the Intent is read from the
        // application's shadow and not the profile's.
        Intent toChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", toChat.getStringExtra("toid"));

        // A stored message for the pair 2 and 1 gives the clear button something to delete.
        DBChatDao.getInstance().insert(
                new ChatRecord(2, 1, "你好", "2026年12月17日 08点00分00秒", ""));
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.chat_clear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty queryAll(2, 1) shows the profile cleared that pair's history.
        assertEquals(0, DBChatDao.getInstance().queryAll(2, 1).size());
    }

    @Test
    public void contactsShowTheClassForATeacherAndChildrenAndTeachersForAParent() throws Exception {
        signIn(2, "老师");
        // Adds a second class, id 2, assigns it to the teacher with one student, and sets classid
        // 1 in the preferences so the first class is listed first.
        server.table("classes").add(JsonParser.parseString("{\"id\":2,\"gradeName\":\"二年级\",\"className\":\"2班\"}"));
        server.user(2).getAsJsonArray("classIds").add(2);
        server.table("users").add(JsonParser.parseString("{\"id\":9,\"name\":\"陈东\",\"userType\":5,\"classId\":\"2\"}"));
        ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).edit().putInt("classid", 1).commit();
        FriendsActivity teacher = Robolectric.buildActivity(
                FriendsActivity.class, fromMessagesTab(R.id.iv_friend)).setup().get();
        ListView members = teacher.findViewById(R.id.lt_lv);
        // the class group row, then the two students, the teacher and the parent, by the first letter of their names
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 5);
        assertEquals("一年级1班", ((TextView) teacher.findViewById(R.id.tv_qun_name)).getText().toString());
        StringBuilder letters = new StringBuilder();
        for (int i = 1; i < 5; i++) {
            // Rows 1 to 4 skip the group row; their first letters must come out sorted, here L, W,
            // W, Z.
            letters.append(((User) members.getAdapter().getItem(i)).getFirstLetter());
        }
        assertEquals("LWWZ", letters.toString());
        // touching W on the side bar brings the first W name, below the group row, to the top
        View sideBar = teacher.findViewById(R.id.side_bar);
        // The touch lands at 22.5/27 of the bar's height, the middle of slot 22 of 27 equal slots
        // counted from zero; the test takes that slot to be W.
        long t = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                sideBar.getWidth() / 2f, sideBar.getHeight() * 22.5f / 27, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the first W row, since 0 is the group row and 1 is the L row.
        assertEquals(2, members.getSelectedItemPosition());

        // The more button opens a bottom list of the teacher's classes, and row 1 switches to the
        // second class.
        teacher.findViewById(R.id.more).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xk_sx_lv)).performItemClick(1);
        // a row of the list still shown can be touched while the new class loads
        members.performItemClick(null, 2, 2);
        assertTrue(shadowOf(teacher).getNextStartedActivity() != null);
        waitFor(() -> "二年级2班".equals(((TextView) teacher.findViewById(R.id.tv_qun_name)).getText().toString()));
        // Class 2 lists three rows, group row included.
        assertEquals(3, members.getAdapter().getCount());

        // Signed in as the parent, the same screen lists two people.
        signIn(1, "家长");
        FriendsActivity parent = Robolectric.buildActivity(
                FriendsActivity.class).setup().get();
        ListView people = parent.findViewById(R.id.lt_lv);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
    }

    @Test
    public void answerTeacherOpensASessionWithTimeLeftAndThePackagesWithout() throws Exception {
        signIn(1, "家长");
        // Stores an account id and token for the call and gives the parent 600 of answer time.
        ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).edit()
                .putString("accid", "1").putString("acctoken", "t").commit();
        server.user(1).addProperty("answerTime", 600);
        com.example.administrator.parentproject.activity.MainActivity main = Robolectric.buildActivity(
                com.example.administrator.parentproject.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.message_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the sessions list inside ChatFragment; row 0 of that list holds the strip of
        // teachers' heads.
        ListView sessions = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                sessions = f.getView().findViewById(R.id.ddjl_lv);
            }
        }
        RecyclerView teachers = sessions.getAdapter().getView(0, null, sessions)
                .findViewById(R.id.rv_teacher_head);
        waitFor(() -> teachers.getAdapter().getItemCount() == 1);
        // With time left, tapping the teacher starts the session screen from the application
        // context.
        row(teachers, 0).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(RTSActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // With time set to 0 on the server, the same head, reached through its view holder this
        // time, leads to the packages screen.
        server.user(1).addProperty("answerTime", 0);
        shadowOf(Looper.getMainLooper()).idle();
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toPackages = shadowOf(main).getNextStartedActivity();
        assertEquals(YnjdTcActivity.class.getName(),
                toPackages.getComponent().getClassName());

        // the packages list with their prices; one bought reaches Alipay, which answers unpaid here
        ListView packages = Robolectric.buildActivity(YnjdTcActivity.class,
                toPackages).setup().get().findViewById(R.id.list_view);
        // There are two packages; the adapter's item 1 is the display string of the two-hour one
        // at 100.
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        assertEquals("答疑2小时  ￥100", packages.getAdapter().getItem(1));
        packages.performItemClick(null, 1, 1);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order records package type 2, and the answer time stays 0 because payment failed.
        assertEquals("2", server.table("answerOrders").get(0).getAsJsonObject().get("answerTypeId").getAsString());
        assertEquals(0, server.user(1).get("answerTime").getAsInt());
    }

    @Test
    public void aReceivedMessageListsItsConversationWhichALongPressDeletes() throws Exception {
        signIn(2, "老师");
        ActivityController<com.example.administrator.parentproject.activity.MainActivity> controller =
                Robolectric.buildActivity(com.example.administrator.parentproject.activity.MainActivity.class).setup();
        com.example.administrator.parentproject.activity.MainActivity main = controller.get();
        // A one-to-one push to the teacher creates a session record, which the test waits for
        // before opening the tab.
        listenForPushes(2);
        JsonObject message = pushMessage("老师好", "1", "-1");
        message.addProperty("to_id", "2");
        server.push(2, message);
        waitFor(() -> !DBSessionDao.getInstance().queryAll("2").isEmpty());

        main.findViewById(R.id.message_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sessions = main.findViewById(R.id.ddjl_lv);
        // Row 0 is the teachers' header, so 2 rows means one conversation.
        waitFor(() -> sessions.getAdapter().getCount() == 2);
        // The long-press listener is called directly with row 1's view. That opens a popup whose
        // delete item asks for confirmation through tv_del on the window.
        sessions.getOnItemLongClickListener().onItemLongClick(sessions, sessions.getAdapter().getView(1, null, sessions), 1, 1);
        latestPopup().getContentView().findViewById(R.id.tv_del_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getWindow().getDecorView().findViewById(R.id.tv_del).performClick();
        // The toast and a count back to 1 show that the conversation is gone.
        waitFor(() -> "消息清空成功".equals(ShadowToast.getTextOfLatestToast()) && sessions.getAdapter().getCount() == 1);

        // a class group's conversation goes with all its messages
        DBChatDao.getInstance().insert(new ChatRecord(3, 2, "老师好", "2026年12月17日 08点50分00秒", "1"));
        // Adds two messages in group 1 and saves a session for it, to set up the group case.
        DBChatDao.getInstance().insert(new ChatRecord(1, 2, "家长好", "2026年12月17日 09点00分00秒", "1"));
        DBSessionDao.getInstance().saveSession(1, 2,
                new ChatRecord(1, 2, "家长好", "2026年12月17日 09点00分00秒", "1", "", "王芳", "0"));
        // Pausing and resuming reloads the list from the databases.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView again = main.findViewById(R.id.ddjl_lv);
        assertEquals(2, again.getAdapter().getCount());
        again.getOnItemLongClickListener().onItemLongClick(again, again.getAdapter().getView(1, null, again), 1, 1);
        latestPopup().getContentView().findViewById(R.id.tv_del_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getWindow().getDecorView().findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.getAdapter().getCount());
        // An empty queryAll1(1, 0) shows that the group's stored messages were deleted along with
        // its conversation.
        assertTrue(DBChatDao.getInstance().queryAll1(1, 0).isEmpty());
    }
    @Test
    public void aStoredConversationShowsItsUnreadMarkUntilItIsOpened() throws Exception {
        signIn(2, "老师");
        // A message from 1 to 2 and its session are stored before the screen is built, so the
        // conversation loads as unread.
        DBChatDao.getInstance().insert(new ChatRecord(1, 2, "老师好", "2026年12月17日 08点00分00秒", "-1"));
        DBSessionDao.getInstance().saveSession(1, 2,
                new ChatRecord(1, 2, "老师好", "2026年12月17日 08点00分00秒", "-1", "", "王芳", "0"));
        ActivityController<com.example.administrator.parentproject.activity.MainActivity> controller =
                Robolectric.buildActivity(com.example.administrator.parentproject.activity.MainActivity.class).setup();
        controller.get().findViewById(R.id.message_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sessions = controller.get().findViewById(R.id.ddjl_lv);
        assertEquals(View.VISIBLE, sessions.getAdapter().getView(1, null, sessions).findViewById(R.id.readed).getVisibility());

        // Opening the conversation passes the other user's id as toid; after a resume, the
        // reloaded row's unread mark is gone.
        shadowOf(sessions).performItemClick(1);
        Intent toChat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("1", toChat.getStringExtra("toid"));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reread = controller.get().findViewById(R.id.ddjl_lv);
        assertEquals(View.GONE, reread.getAdapter().getView(1, null, reread).findViewById(R.id.readed).getVisibility());
    }

    @Test
    public void aConversationTheUserStartedStaysInMessagesAndShowsTheUsersOwnMessage() throws Exception {
        signIn(2, "老师");
        // The teacher starts a conversation by sending one message from the conversation screen.
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup().get();
        ((MyEditText) chat.findViewById(R.id.input_sms)).setText("明天带彩笔");
        chat.findViewById(R.id.send_sms).performClick();
        waitFor(() -> ((ListView) chat.findViewById(R.id.message_chat_listview)).getAdapter().getCount() == 1);

        com.example.administrator.parentproject.activity.MainActivity main = Robolectric.buildActivity(
                com.example.administrator.parentproject.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.message_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sessions = main.findViewById(R.id.ddjl_lv);
        // The header plus one conversation, whose row shows the last message sent.
        assertEquals(2, sessions.getAdapter().getCount());
        assertEquals("明天带彩笔", text(sessions.getAdapter().getView(1, null, sessions), R.id.lv_lt_item_text));
        shadowOf(sessions).performItemClick(1);
        // Reopening from the list loads the one stored message as the user's own, with fromOrTo 1.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = again.findViewById(R.id.message_chat_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("明天带彩笔", ((ChatInfo) list.getAdapter().getItem(0)).content);
        assertEquals(1, ((ChatInfo) list.getAdapter().getItem(0)).fromOrTo);
    }

    @Test
    public void aTeachersClassGroupChatShowsItsHistoryAndSendsToTheClass() throws Exception {
        signIn(2, "老师");
        // Stores a history message in group 1 from 王芳, which the group conversation must load.
        DBChatDao.getInstance().insert(new ChatRecord(1, 2, "收到", "2026年12月17日 08点00分00秒", "1", "", "王芳"));
        // the class's row at the top of the teacher's contacts opens its group chat
        FriendsActivity contacts = Robolectric.buildActivity(
                FriendsActivity.class, fromMessagesTab(R.id.iv_friend)).setup().get();
        ListView members = contacts.findViewById(R.id.lt_lv);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 5);
        assertEquals("一年级1班", text(members, R.id.tv_qun_name));
        // Touching the group name opens the group conversation.
        touch(contacts, contacts.findViewById(R.id.qun_name));
        MainActivity group = Robolectric.buildActivity(MainActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        ListView list = group.findViewById(R.id.message_chat_listview);
        assertEquals("收到", ((ChatInfo) list.getAdapter().getItem(0)).content);

        ((MyEditText) group.findViewById(R.id.input_sms)).setText("明天春游");
        group.findViewById(R.id.send_sms).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The sent message shows as the user's own, and the server stores it with qun_id 1.
        assertEquals(1, ((ChatInfo) list.getAdapter().getItem(1)).fromOrTo);
        JsonObject sent = server.table("messages").get(0).getAsJsonObject();
        assertEquals("明天春游", sent.get("msg").getAsString());
        assertEquals("1", sent.get("qun_id").getAsString());
    }

    @Test
    public void anEmojiFromThePickerIsSentAndShownAsItsImage() throws Exception {
        signIn(2, "老师");
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup().get();
        // The face panel's ViewPager and its first GridView get no layout pass here, so layOut
        // gives them children before the first face is tapped.
        chat.findViewById(R.id.image_face).performClick();
        ViewPager pager = chat.findViewById(R.id.face_viewpager);
        layOut(pager);
        GridView faces = (GridView) pager.getChildAt(0);
        layOut(faces);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        MyEditText input = chat.findViewById(R.id.input_sms);
        // A face enters the input as a #[...]# token that names its image file.
        assertEquals("#[face/png/f_static_000.png]#", input.getText().toString());

        chat.findViewById(R.id.send_sms).performClick();
        ListView list = chat.findViewById(R.id.message_chat_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A row view holds the bubble as its second child, with the text view as the bubble's
        // first child; the token is drawn there as exactly one ImageSpan.
        TextView shown = (TextView) ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1)).getChildAt(0);
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.getText().length(), ImageSpan.class).length);
    }

    @Test
    public void aPhotoIsUploadedSentAsItsAddressAndShownAsAnImage() throws Exception {
        signIn(2, "老师");
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup().get();
        // More, then the take-photo entry, starts the camera with an output Uri.
        chat.findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takes).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part by writing an 8 by 8 JPEG to the file named by the Uri's last
        // segment, in the app's photo folder.
        try (OutputStream photo = new FileOutputStream(new File(chat.getExternalFilesDir("photo"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The result is RESULT_OK with no data; the screen continues from the file written above.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);

        ListView list = chat.findViewById(R.id.message_chat_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The message text is imgurl followed by the uploaded address, with its colon written as
        // @; the part from /user/ onward is the key the upload was stored under.
        String sent = server.table("messages").get(0).getAsJsonObject().get("msg").getAsString();
        assertTrue(sent.startsWith("imgurlhttps@//chat-bucket.example/user/chatimgs/"));
        assertTrue(server.uploads.containsKey(sent.substring(sent.indexOf("/user/"))));
        // The sent row's bubble holds an ImageView, not text.
        View shown = ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1)).getChildAt(0);
        assertTrue(shown instanceof ImageView);
    }

    @Test
    public void pullingDownLoadsOlderMessagesTenAtATime() throws Exception {
        signIn(2, "老师");
        // 25 messages alternate direction by the parity of i, and each is stamped at minute i so
        // the order follows i.
        for (int i = 0; i < 25; i++) {
            DBChatDao.getInstance().insert(new ChatRecord(i % 2 == 0 ? 1 : 2, i % 2 == 0 ? 2 : 1, "第" + i + "条",
                    String.format("2026年12月17日 08点%02d分00秒", i), "-1"));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup();
        ListView list = controller.get().findViewById(R.id.message_chat_listview);
        // The newest ten show first, items 15 to 24, so row 0 is 第15条.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("第15条", ((ChatInfo) list.getAdapter().getItem(0)).content);
        // Each pull adds up to ten older messages: 10 becomes 20, then the five left bring the
        // total to 25.
        pullDown(list);
        assertEquals(20, list.getAdapter().getCount());
        pullDown(list);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("第0条", ((ChatInfo) list.getAdapter().getItem(0)).content);
        assertEquals("第24条", ((ChatInfo) list.getAdapter().getItem(24)).content);

        // back from another screen the newest page shows, and a pull brings the one before it
        controller.pause().resume();
        assertEquals(10, list.getAdapter().getCount());
        pullDown(list);
        assertEquals(20, list.getAdapter().getCount());
    }

    /**
     * Scrolls to the top and lays the list out so the first row sits at the edge, then drags 600
     * pixels down with a single down and up pair. It keeps the old adapter because the refresh
     * replaces it, and that change is what the wait looks for.
     */
    private void pullDown(ListView list) throws Exception {
        list.setSelection(0);
        layOut(list);
        ListAdapter loaded = list.getAdapter();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
        // the older page is read in the background and shown with a new adapter
        waitFor(() -> list.getAdapter() != loaded);
    }
}
