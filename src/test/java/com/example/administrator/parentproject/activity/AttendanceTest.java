/*
 * Tests the attendance screens against seeded data: data() adds two of today's records, user 3 on
 * time and user 4 late, plus parent 5 with no child. Each test signs in through AppTest, writes
 * the id the screen reads from shared preferences where needed, builds the activity and uses
 * waitFor until the server's replies have filled the views. One test follows the late count
 * through the list to a detail screen, one reorders sign-in times and adds an absence, and one
 * covers a parent's child history and the toast for a parent without a child.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AttendanceTest extends AppTest {
    /**
     * Formatted once at class load in the China locale, so every seeded record carries the date
     * the tests run.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    @Override
    protected File data() throws Exception {
        // The callback edits the seeded database: it adds an attendance table and appends a parent
        // to the existing users array.
        return dataWith(db -> {
            JsonArray records = new JsonArray();
            records.add(record(3, "normal", 1000));
            records.add(record(4, "late", 2000));
            db.add("attendance", records);
            JsonObject parentWithoutChild = new JsonObject();
            parentWithoutChild.addProperty("id", 5);
            parentWithoutChild.addProperty("name", "陈家长");
            parentWithoutChild.addProperty("userType", 1);
            // Parent 5 has no classId and no child, which the last test relies on.
            db.getAsJsonArray("users").add(parentWithoutChild);
        });
    }

    /**
     * Each record's picture path is built from the user id, for example user 4 gives photo/4.jpg.
     * Times 1000 and 2000 make user 3 the earlier of the two.
     */
    private static JsonObject record(int userId, String status, long time) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("date", TODAY);
        record.addProperty("status", status);
        record.addProperty("time", time);
        record.addProperty("picture", "photo/" + userId + ".jpg");
        return record;
    }

    private TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void dayReportCountsAndOnTimeListThenLateListAndDetail() throws Exception {
        signIn(2, "老师");
        // The report screen takes its id from the signinfo preferences. commit writes
        // synchronously, so the value is stored before the activity is built.
        prefs("signinfo").edit().putInt("signInId", 1).commit();
        SignInActivity report = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Both the count text and the list's item count are checked because they may fill from
        // separate replies.
        waitFor(() -> text(report, R.id.signin_student) != null && text(report, R.id.signin_student).getText().toString().contains("1人")
                && ((RecyclerView) report.findViewById(R.id.ahead_lv)).getAdapter().getItemCount() == 2);
        assertEquals("本班打卡记录\n2人", text(report, R.id.all_student).getText().toString());
        assertEquals("迟到人数\n1人", text(report, R.id.late_student).getText().toString());
        assertEquals("未打卡人数\n0人", text(report, R.id.nosignin_student).getText().toString());
        // The second fragment fills later than the day view, so its own text gets a separate wait
        // before the rate is read.
        Fragment week = report.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> ((TextView) week.getView().findViewById(R.id.late_student)).getText().toString().startsWith("迟到率"));
        assertEquals("打卡率\n50.0%", ((TextView) week.getView().findViewById(R.id.signin_student)).getText().toString());

        // Tapping the late count starts the list activity. Its intent is passed into a real build
        // so the extras reach the list.
        report.findViewById(R.id.late_student).performClick();
        Intent toList = shadowOf(report).getNextStartedActivity();
        SignInListActivity list = Robolectric.buildActivity(SignInListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Only user 4 is late, so the list holds a single row, and its detail names that student
        // with the late sign-in label.
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        SignInXQActivity detail = Robolectric.buildActivity(SignInXQActivity.class, toDetail).setup().get();
        assertEquals("姓名:赵小红", text(detail, R.id.name_tv).getText().toString());
        assertTrue(text(detail, R.id.time_tv).getText().toString().startsWith("迟到打卡时间："));
    }

    @Test
    public void dayReportRanksTheOnTimeStudentsEarliestFirst() throws Exception {
        // 赵小红 (4) signs in on time before 王小明 (3), who comes first in the class's table
        server.table("attendance").get(0).getAsJsonObject().addProperty("time", 3000);
        // With both records now normal, user 4 at time 2000 is earlier than user 3 at 3000.
        server.table("attendance").get(1).getAsJsonObject().addProperty("status", "normal");
        // 孙小刚 (6), of the same class, is absent: an absence record has no time and no picture
        JsonObject absent = new JsonObject();
        absent.addProperty("id", 6);
        absent.addProperty("name", "孙小刚");
        absent.addProperty("userType", 5);
        absent.addProperty("classId", "1");
        server.table("users").add(absent);
        // Removing time and picture checks that the screen copes with an absence record that lacks
        // both fields.
        JsonObject absence = record(6, "absence", 0);
        absence.remove("time");
        absence.remove("picture");
        server.table("attendance").add(absence);
        signIn(2, "老师");
        SignInActivity report = Robolectric.buildActivity(SignInActivity.class, fromMessagesTab(R.id.quanzi)).setup().get();
        // the teacher picks the class from the list under 更多
        waitFor(() -> {
            // The tap is repeated on each poll until a popup exists, because an early tap may come
            // before the class list is ready.
            touch(report, report.findViewById(R.id.more_tv));
            return latestPopup() != null;
        });
        shadowOf((ListView) latestPopup().getContentView().findViewById(R.id.xk_sx_lv)).performItemClick(0);
        RecyclerView onTime = report.findViewById(R.id.ahead_lv);
        // Three items appear once the picked class loads. Rows 1 and 2 must list user 4 before
        // user 3, earliest time first, and the absentee raises the not-signed count to one.
        waitFor(() -> onTime.getAdapter().getItemCount() == 3);
        assertEquals("未打卡人数\n1人", text(report, R.id.nosignin_student).getText().toString());
        assertEquals("赵小红", text(row(onTime, 1), R.id.name_tv));
        assertEquals("王小明", text(row(onTime, 2), R.id.name_tv));
    }

    @Test
    public void childHistoryCountsForParentsChildAndNoChildMessage() throws Exception {
        signIn(1, "家长");
        // The child history screen reads its id from the signinfochild preferences, here user 4,
        // who has one late record and no on-time record.
        prefs("signinfochild").edit().putInt("signInId", 4).commit();
        ChildSigninActivity history = Robolectric.buildActivity(ChildSigninActivity.class,
                new Intent().putExtra("userid", 0).putExtra("name", "孩子签到通知")).setup().get();
        waitFor(() -> text(history, R.id.late_num).getText().toString().contains("1"));
        assertTrue(text(history, R.id.signin_num).getText().toString().contains("0"));

        // Parent 5 has no bound child, so tapping the choose button only shows a toast.
        signIn(5, "家长");
        ChildSigninActivity none = Robolectric.buildActivity(ChildSigninActivity.class,
                new Intent().putExtra("userid", 0).putExtra("name", "孩子签到通知")).setup().get();
        withText(none.getWindow().getDecorView(), "选择").performClick();
        assertEquals("请先绑定您的孩子", ShadowToast.getTextOfLatestToast());
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return ApplicationProvider.getApplicationContext().getSharedPreferences(name, 0);
    }
}
