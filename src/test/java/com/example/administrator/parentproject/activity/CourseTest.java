/*
 * Drives the course screens under Robolectric against the test server held in AppTest's server
 * field: the second-classroom list, a course's play page with buying from the coin balance, course
 * search, the bought and collected lists, and a subject's course list with grade and press filters
 * and paging. Each test signs a user in, builds an activity with setup(), seeds or reads server
 * users and tables, and blocks on waitFor until the asynchronous lists, toasts or dialogs reach
 * the expected state. Only then does it assert, so no test reads a list before its response has
 * been shown.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.fragment.Coursefragment;
import com.example.administrator.parentproject.fragment.DynamicFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseTest extends AppTest {


    /**
     * Signs in user 1 and opens the play page for courseId, passing the course title that the buy
     * dialog later quotes. It returns only once the section list holds exactly 2 rows, so callers
     * can click rows 0 and 1 at once.
     */
    private CoursePlayActivity open(int courseId) throws Exception {
        signIn(1, "家长");
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class,
                new Intent().putExtra("csid", courseId).putExtra("title", "一年级数学上册")).setup().get();
        RecyclerView sections = play.findViewById(R.id.recyclerview);
        waitFor(() -> sections.getAdapter().getItemCount() == 2);
        return play;
    }

    /**
     * Clicks the pay button zf; its label reads 支付 before a purchase and 已购买 after one, as the
     * tests below check.
     */
    private void buy(CoursePlayActivity play) {
        play.findViewById(R.id.zf).performClick();
    }

    @Test
    public void secondClassroomShowsItsSubjectsAndOnlyItsCourses() throws Exception {
        signIn(1, "家长");
        SecondKtActivity second = Robolectric.buildActivity(SecondKtActivity.class).setup().get();
        RecyclerView courses = second.findViewById(R.id.course_recycler);
        RecyclerView subjects = second.findViewById(R.id.lrecyclerview);
        // The two adapters are filled by separate responses, so both are awaited before any row is
        // read; the course list must settle at exactly 2.
        waitFor(() -> courses.getAdapter().getItemCount() == 2 && subjects.getAdapter().getItemCount() > 0);
        assertEquals("趣味科学实验", ((TextView) row(courses, 1).findViewById(R.id.course_name)).getText().toString());
    }

    @Test
    public void paidSectionNeedsBuyingAndBuyingWithBalanceOpensIt() throws Exception {
        // Seeds 50 coins; the purchase below must leave 20, so the course takes 50 − 20 = 30 from
        // the balance.
        server.user(1).addProperty("coin", 50);
        CoursePlayActivity play = open(1);
        RecyclerView sections = play.findViewById(R.id.recyclerview);
        // Row 0 is a free section: clicking it raises no toast at all, while the paid row 1 raises
        // the needs-buying toast.
        row(sections, 0).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        row(sections, 1).performClick();
        assertEquals("此视频需要购买", ShadowToast.getTextOfLatestToast());

        buy(play);
        // The dialog can be showing before its tv text view is found, hence the third condition
        // before the text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv) != null);
        assertEquals("确定购买《一年级数学上册》吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        // Confirming with qd sends the purchase to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        waitFor(() -> "课程购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, server.user(1).get("coin").getAsInt());
        waitFor(() -> "已购买".equals(((TextView) play.findViewById(R.id.zf)).getText().toString()));
    }

    @Test
    public void buyingWithoutBalanceShowsTheRefusal() throws Exception {
        // Unlike the test above, no coins are seeded, so the balance the server holds for user 1
        // is refused for this course.
        CoursePlayActivity play = open(1);
        buy(play);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        waitFor(() -> "R点余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the pay button keeps its unpaid label.
        assertEquals("支付", ((TextView) play.findViewById(R.id.zf)).getText().toString());
    }

    @Test
    public void searchFindsACourseThatOpensAndAWordWithNoMatchLeavesTheListEmpty() throws Exception {
        signIn(1, "家长");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.search_recycler);
        ((EditText) search.findViewById(R.id.ed_search)).setText("数学");
        // nosure runs the search with the word typed into ed_search.
        search.findViewById(R.id.nosure).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        // Tapping the one result starts an activity whose intent carries csid 1; getIntExtra would
        // give the fallback 0 if the extra were missing.
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("csid", 0));

        ((EditText) search.findViewById(R.id.ed_search)).setText("天文");
        search.findViewById(R.id.nosure).performClick();
        // A second search on the same activity must replace the earlier result: the count drops
        // from 1 to 0 for a word with no match.
        waitFor(() -> results.getAdapter().getItemCount() == 0);
    }

    /**
     * Returns the ywjl_lv list of the first attached fragment of the given type, or null when none
     * is attached. The fragment's view must already exist, or findViewById is called on null and
     * throws.
     */
    private static RecyclerView list(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.ywjl_lv);
            }
        }
        return null;
    }

    @Test
    public void boughtAndCollectedCoursesListedAndACollectedPostRemoved() throws Exception {
        signIn(1, "家长");
        // User 1 owns course 1, has collected course 2, and the collects table gains one post
        // collection, so each list below expects exactly one row.
        server.user(1).add("courses", JsonParser.parseString("[1]"));
        server.user(1).add("courseCollects", JsonParser.parseString("[2]"));
        server.table("collects").add(JsonParser.parseString("{\"userId\": 1, \"dyId\": \"1\"}"));
        YgCourseActivity bought = Robolectric.buildActivity(YgCourseActivity.class).setup().get();
        RecyclerView boughtList = bought.findViewById(R.id.ywjl_lv);
        waitFor(() -> boughtList.getAdapter().getItemCount() == 1);

        MyCollectActivity collection = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> list(collection, Coursefragment.class).getAdapter().getItemCount() == 1);
        ((ViewPager) collection.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        RecyclerView posts = list(collection, DynamicFragment.class);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        row(posts, 0).findViewById(R.id.delete_iv).performClick();
        waitFor(() -> "动态取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the only collected post empties the server's collects table, 1 → 0.
        assertEquals(0, server.table("collects").size());
    }

    @Test
    public void subjectCoursesFollowTheChosenGradeAndPress() throws Exception {
        signIn(1, "家长");
        CourseSubjectActivity subject = Robolectric.buildActivity(CourseSubjectActivity.class,
                new Intent().putExtra("subId", "2").putExtra("sub", "数学")).setup().get();
        RecyclerView courses = subject.findViewById(R.id.lrecyclerview);
        waitFor(() -> courses.getAdapter().getItemCount() == 1);
        // Each triple is {dropdown, option position, expected course count}. Grade option 2 gives
        // 0 courses, grade option 1 gives 1, then press option 2 gives 0 again; the filters are
        // applied one after another on the same activity.
        for (String[] choice : new String[][]{{"nj", "2", "0"}, {"nj", "1", "1"}, {"cbs", "2", "0"}}) {
            subject.findViewById(choice[0].equals("nj") ? R.id.nj_linear : R.id.cbs_linear).performClick();
            // The dropdown opens a popup window whose content view holds the option list.
            View popup = latestPopup().getContentView();
            ListView options = popup.findViewById(choice[0].equals("nj") ? R.id.lv_nj : R.id.lv_cbs);
            waitFor(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
            int position = Integer.parseInt(choice[1]);
            // performItemClick needs a row view, so one is built from the adapter for that
            // position.
            options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
            int expected = Integer.parseInt(choice[2]);
            waitFor(() -> courses.getAdapter().getItemCount() == expected);
        }
    }

    @Test
    public void subjectCoursesPageOnAtTheEndOfTheList() throws Exception {
        // Adds 12 copies of the first course, with ids 100 to 111, so the table holds more courses
        // than the first page shows.
        for (int k = 0; k < 12; k++) {
            JsonObject copy = server.table("courses").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + k);
            server.table("courses").add(copy);
        }
        signIn(1, "家长");
        CourseSubjectActivity subject = Robolectric.buildActivity(CourseSubjectActivity.class,
                new Intent().putExtra("subId", "2").putExtra("sub", "数学")).setup().get();
        RecyclerView courses = subject.findViewById(R.id.lrecyclerview);
        // The first page stops at 12 rows; the drag below brings the count to 13.
        waitFor(() -> courses.getAdapter().getItemCount() == 12);
        // on the phone's screen a finger drags the list to its end, which loads the next page
        dragToEnd(subject, courses);
        waitFor(() -> courses.getAdapter().getItemCount() == 13);
        dragToEnd(subject, courses);
        // After a second drag, the last row at position count − 1 is touched, and that touch must
        // start CoursePlayActivity.
        touch(subject, courses.findViewHolderForAdapterPosition(courses.getAdapter().getItemCount() - 1).itemView);
        assertEquals(CoursePlayActivity.class.getName(), shadowOf(subject).getNextStartedActivity().getComponent().getClassName());
    }
}
