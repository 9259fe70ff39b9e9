/*
 * Exercises the live-course screens against the test server's tables: enrolling in free, paid and
 * password-protected courses, chat-room messages and interactions, the live list's filter drawer,
 * search and paging, sharing, and replay. Most tests sign in as a parent and open a course through
 * the detail helper, which waits for the enrol button's label before returning. Assertions read
 * toasts, started intents and the server's tables. Some tests change a table first so that the
 * screen loads the state they need.
 */
package com.example.administrator.parentproject.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.parentproject.activity.MainActivity;
import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.orhanobut.hawk.Hawk;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import valmelio.net.chatroom.StartChatP2P;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.SearchCourseActivity;
import valmelio.net.chatroom.ui.activity.ZbListActivity;
import valmelio.net.chatroom.ui.activity.KcDetailActivity;
import valmelio.net.chatroom.ui.activity.PlaybackActivity;

public class LiveTest extends AppTest {

    /**
     * Returns only once the enrol button shows the expected label, since that label appears only
     * after the course has loaded. The label also names the state each test expects, for example
     * 立即报名 for course 101 and 进入班级 for course 201.
     */
    private KcDetailActivity detail(String cid, String label) throws Exception {
        signIn(1, "家长");
        KcDetailActivity detail = Robolectric.buildActivity(KcDetailActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        TextView enrol = detail.findViewById(R.id.tv_baoming);
        waitFor(() -> label.equals(enrol.getText().toString()));
        return detail;
    }

    @Test
    public void freeCourseEnrolsAndThenOffersLearning() throws Exception {
        KcDetailActivity detail = detail("101", "立即报名");
        XTabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("课程介绍", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("课程体验", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0)).getText().toString());
        // After the second tab is clicked, the decor view is laid out again before tv_jj is looked
        // up.
        tabs.getChildAt(1).performClick();
        layOut(detail.getWindow().getDecorView());
        assertEquals("用游戏学数学", ((TextView) detail.findViewById(R.id.tv_jj)).getText().toString());

        detail.findViewById(R.id.tv_baoming).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "立即学习".equals(((TextView) detail.findViewById(R.id.tv_baoming)).getText().toString()));
        // Row 0 of liveCourses is the course opened as 101, so its buyers array growing to one
        // shows that the enrolment reached the server.
        assertEquals(1, server.table("liveCourses").get(0).getAsJsonObject().getAsJsonArray("buyers").size());
    }

    @Test
    public void paidCourseGoesToAlipayWhoseUnpaidAnswerIsReported() throws Exception {
        KcDetailActivity detail = detail("102", "立即报名");
        detail.findViewById(R.id.tv_baoming).performClick();
        // the Alipay SDK answers 5000 here, which the app reports as 重新请求
        waitFor(() -> "重新请求".equals(ShadowToast.getTextOfLatestToast()));
        // One order row is recorded even though payment did not finish. Row 1, the course opened
        // as 102, still has no buyers, so starting a payment does not enrol.
        assertEquals(1, server.table("liveOrders").size());
        assertEquals(0, server.table("liveCourses").get(1).getAsJsonObject().getAsJsonArray("buyers").size());
    }

    @Test
    public void passwordClassRefusesAWrongPasswordAndEntersWithTheRightOne() throws Exception {
        // The status is changed before the detail screen is built, so the course it loads already
        // carries it. Row 2 is the course opened as 201.
        server.table("liveCourses").get(2).getAsJsonObject().addProperty("live_status", "2");
        KcDetailActivity detail = detail("201", "进入班级");
        // The same activity gets the wrong password first and the right one second. Each pass
        // reopens the dialog by clicking, then takes the newest dialog.
        for (String password : new String[]{"1234", "8888"}) {
            detail.findViewById(R.id.tv_baoming).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            editIn(dialog.getWindow().getDecorView()).setText(password);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main-looper tasks posted by the positive button before the result is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (password.equals("1234")) {
                waitFor(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
                // A wrong password must start nothing. getNextStartedActivity also consumes the
                // intent, so the later check sees only what the right password starts.
                assertEquals(null, shadowOf(detail).getNextStartedActivity());
            }
        }
        // Each poll moves the main looper's clock on by a second so that delayed tasks can run.
        // peekNextStartedActivity does not consume the intent, so it is still there for the
        // assertion below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && ChatRoomActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Course 201 opens the room named room201.
        assertEquals("room201", shadowOf(detail).getNextStartedActivity().getStringExtra("roomId"));
    }

    @Test
    public void chatRoomShowsATypedMessageAndAnInteraction() throws Exception {
        // The room is built while the SDK is logged in as the parent account 10000001. That
        // account is the sender prefix on the lines checked below.
        StartChatP2P.doLogin(ApplicationProvider.getApplicationContext(), "10000001", "token1");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, new Intent().putExtra("roomId", "room102")
                .putExtra("teacherId", server.table("liveCourses").get(1).getAsJsonObject().get("speaker_teacher_id").getAsString())
                .putExtra("courseName", "英语口语直播课").putExtra("teacherName", "李老师")).setup().get();
        ListView lines = room.findViewById(R.id.list_view);
        ((EditText) room.findViewById(R.id.et_msg)).setText("老师好");
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 1);
        // A line is the sender's account, a full-width colon, then the text.
        assertEquals("10000001：老师好", lines.getAdapter().getItem(0));

        room.findViewById(R.id.tv_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView gifts = room.getWindow().getDecorView().findViewById(R.id.rv_list_msg);
        // The third row of the sheet sends the interaction that is listed as [掌声].
        row(gifts, 2).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals("10000001：[掌声]", lines.getAdapter().getItem(1));

        // the course's teacher, signed in through the stand-in on their own device, enters the room and asks a question
        JsonObject teacherLogin = JsonParser.parseString(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1/api/user/login").post(new okhttp3.FormBody.Builder().add("mobile", "13800000002")
                        .add("password", "123456").build()).build()).execute().body().string()).getAsJsonObject();
        // Logging the SDK in as the teacher makes the next room messages come from the teacher.
        StartChatP2P.doLogin(ApplicationProvider.getApplicationContext(),
                teacherLogin.getAsJsonObject("result").get("accid").getAsString(), "token2");
        ChatRoomService teacher = NIMClient.getService(ChatRoomService.class);
        // A no-op callback, used both to enter the room and to send.
        Observer<ChatRoomMessage> teachersRoom = message -> { };
        teacher.enterChatRoom("room102", teachersRoom);
        // The text is [答题] followed by a JSON array of choices. The room lists this as a question
        // line and offers the choices in rv_list_msg.
        teacher.sendMessage("room102", "[答题][\"A. 3\",\"B. 4\"]", teachersRoom);
        waitFor(() -> lines.getAdapter().getCount() == 3);
        assertEquals("2：老师出了一道题", lines.getAdapter().getItem(2));
        // Logging back in as the parent makes the answer below come from 10000001.
        StartChatP2P.doLogin(ApplicationProvider.getApplicationContext(), "10000001", "token1");
        RecyclerView choices = room.getWindow().getDecorView().findViewById(R.id.rv_list_msg);
        // Row 1 is the second choice, B. 4, which gives the line 答：B. 4.
        row(choices, 1).findViewById(R.id.tv_answer).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 4);
        assertEquals("10000001：答：B. 4", lines.getAdapter().getItem(3));
    }

    @Test
    public void theDrawerFiltersTheLiveListBySubjectAndGradeAndItsResetClearsTheChoice() throws Exception {
        signIn(1, "家长");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's subject and grade rows depend on kc_bean, which the home tab stores in
        // Hawk. Without it the drawer opens empty, as in the search test.
        waitFor(() -> Hawk.contains("kc_bean"));
        layOut(main.getWindow().getDecorView());
        main.findViewById(R.id.tv_more_zb).performClick();
        // Robolectric does not launch started activities, so the intent MainActivity recorded is
        // used to build ZbListActivity by hand.
        ZbListActivity list = Robolectric.buildActivity(ZbListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_zb_list)).getAdapter();
        // Unfiltered, the list holds two courses.
        waitFor(() -> courses.getData().size() == 2);

        View drawer = openDrawer(list);
        // Subject row 2 together with time row 1 narrows the list to the single English course.
        row(drawer.findViewById(R.id.rv_right_kc_type), 2).performClick();
        row(drawer.findViewById(R.id.rv_right_kc_time), 1).performClick();
        drawer.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> courses.getData().size() == 1);
        assertEquals("英语口语直播课", ((ZbKcBean.CourseBean) courses.getData().get(0)).getName());

        drawer = openDrawer(list);
        // Row 1 is picked and then reset. The list returns to both courses only if reset clears
        // this new pick as well as the filters already applied.
        row(drawer.findViewById(R.id.rv_right_kc_type), 1).performClick();
        drawer.findViewById(R.id.tv_reset).performClick();
        drawer.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> courses.getData().size() == 2);
    }

    /**
     * Once the main looper is idle, the drawer is the decor view's last child. The helper counts
     * on nothing else being added after it.
     */
    private static View openDrawer(ZbListActivity list) {
        list.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) list.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void shareOpensItsSheetAndQqSharingGoesToQq() throws Exception {
        KcDetailActivity detail = detail("101", "立即报名");
        detail.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView targets = detail.getWindow().getDecorView().findViewById(R.id.rv_list_msg);
        // Four share targets are expected.
        assertEquals(4, targets.getAdapter().getItemCount());
        // Tencent.shared collects the bundles that are shared. Clearing it makes index 0 this
        // test's share.
        Tencent.shared.clear();
        // Row 2 is the QQ target. The bundle it shares carries the course title and a link ending
        // in its course id.
        row(targets, 2).performClick();
        Bundle toQq = Tencent.shared.get(0);
        assertEquals("数学思维直播课", toQq.getString("title"));
        assertTrue(toQq.getString("targetUrl").endsWith("course_id=101"));
    }

    @Test
    public void homeSearchRefusesAnEmptyWordAndListsWhatAWordFinds() throws Exception {
        signIn(1, "家长");
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class,
                new Intent().putExtra("main", "main")).setup().get();
        // With the field still empty, the search stops at a toast.
        search.findViewById(R.id.iv_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.tv_title)).setText(" 英语 ");
        // The word is typed with spaces around it and still finds exactly one course.
        search.findViewById(R.id.iv_right).performClick();
        Intent toList = shadowOf(search).getNextStartedActivity();
        ZbListActivity list = Robolectric.buildActivity(ZbListActivity.class, toList).setup().get();
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_zb_list)).getAdapter();
        waitFor(() -> courses.getData().size() == 1);
        assertEquals("英语口语直播课", ((ZbKcBean.CourseBean) courses.getData().get(0)).getName());
        // the home tab never loaded its subjects here, so the drawer opens empty
        openDrawer(list);
    }

    @Test
    public void aSearchInTheLiveListKeepsItsWordOnTheNextPage() throws Exception {
        // Ten copies of row 1, with cids 300 to 309, plus row 1 itself make 11 English courses.
        // Together with the other rows that is 13 in all, and the first page shows 10 of them.
        for (int k = 0; k < 10; k++) {
            JsonObject copy = server.table("liveCourses").get(1).getAsJsonObject().deepCopy();
            copy.addProperty("cid", String.valueOf(300 + k));
            server.table("liveCourses").add(copy);
        }
        signIn(1, "家长");
        ZbListActivity list = Robolectric.buildActivity(ZbListActivity.class, new Intent().putExtra("kc_type", 0)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_zb_list);
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> courses.getData().size() == 10);
        list.findViewById(R.id.tv_title).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        // Acts as the search screen returning the word 英语 to the list.
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, new Intent().putExtra("result", "英语"));
        // The first page after searching is full, 10 of the 11 matches, so a second page is
        // needed.
        waitFor(() -> courses.getData().size() == 10 && ((ZbKcBean.CourseBean) courses.getData().get(0)).getName().equals("英语口语直播课"));
        // Laying out the rows lets the list reach its end and ask for the next page. Every one of
        // the 11 rows being the English course shows the second request kept the word.
        layOut(rows);
        waitFor(() -> courses.getData().size() == 11);
        for (Object course : courses.getData()) {
            assertEquals("英语口语直播课", ((ZbKcBean.CourseBean) course).getName());
        }
    }

    @Test
    public void anEndedClassOpensItsReplay() throws Exception {
        // With its status unchanged, course 201 shows 进入班级, and clicking it starts
        // PlaybackActivity rather than the chat room.
        KcDetailActivity detail = detail("201", "进入班级");
        detail.findViewById(R.id.tv_baoming).performClick();
        Intent replay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), replay.getComponent().getClassName());
        // The replay URL ends with the course's cid.
        assertEquals("http://127.0.0.1/replay/201.mp4", replay.getStringExtra("url"));
    }
}
