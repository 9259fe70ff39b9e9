/*
 * Drives the parent's home tab inside MainActivity under Robolectric against the test server's
 * tables. After signing in as a parent and setting the card flag, it takes the view of the
 * attached NewMainFragment and waits until the subject list, the live-course list and the marquee
 * have all filled. It then adds a course to the liveCourses table, calls the swipe-to-refresh
 * listener by reflection, and checks that the list grows by exactly one. Last, it drags the list
 * to its end, touches the final lecture and reads the cid of the activity that touch starts.
 */
package com.example.administrator.parentproject.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.MainActivity;
import com.example.administrator.parentproject.fragment.shuangshi.NewMainFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import androidx.test.core.app.ApplicationProvider;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import valmelio.net.chatroom.bean.ZbKcBean;

import java.lang.reflect.Field;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsSubjectsHeadlineLiveCoursesAndLectures() throws Exception {
        signIn(1, "家长");
        // The flag goes in before MainActivity is built, because setup creates the home fragment.
        // commit writes synchronously, so the value is stored before the next line runs.
        ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).edit().putInt("is_card", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        // The loop keeps the view of the last NewMainFragment it finds. If none is attached, home
        // stays null and the findViewById below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewMainFragment) {
                home = fragment.getView();
            }
        }
        RecyclerView rows = home.findViewById(R.id.rv_ss_list);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // page is an effectively final copy of home, which the lambda needs because home is
        // assigned inside the loop.
        View page = home;
        // All three parts load on their own, so waiting for only one of them would race the
        // others: 3 subjects, 4 entries in the adapter's data, and at least one marquee child.
        waitFor(() -> {
            return ((RecyclerView) page.findViewById(R.id.rv_list_km)).getAdapter().getItemCount() == 3
                    && list.getData().size() == 4 && ((ViewGroup) page.findViewById(R.id.marqueeView)).getChildCount() > 0;
        });
        RecyclerView subjects = home.findViewById(R.id.rv_list_km);
        assertEquals(View.VISIBLE, subjects.getVisibility());
        // getData holds only data rows, not header views, so index 0 is the first course.
        assertEquals("数学思维直播课", ((ZbKcBean.CourseBean) list.getData().get(0)).getName());
        assertEquals("如何培养孩子的阅读习惯",
                ((TextView) ((ViewGroup) home.findViewById(R.id.marqueeView)).getChildAt(0)).getText().toString());

        // a course added on the server shows after pulling the home tab down, and nothing shows twice
        JsonObject added = server.table("liveCourses").get(0).getAsJsonObject().deepCopy();
        // A new cid keeps the copy distinct from the row it was cloned from.
        added.addProperty("cid", "103");
        added.addProperty("name", "科学实验直播课");
        server.table("liveCourses").add(added);
        // the pull gesture's spinner animation ends on a drawn frame, which Robolectric does not draw: its listener is called as the spinner's end would
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(home.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // 5 is the 4 earlier entries plus the added course. A refresh that kept its old rows
        // beside the reloaded ones would reach 9 and never match.
        waitFor(() -> list.getData().size() == 5);
        assertEquals("科学实验直播课", ((ZbKcBean.CourseBean) list.getData().get(2)).getName());

        // on the phone's screen a finger drags the tab to its last lecture, and a touch on it opens that course
        dragToEnd(main, rows);
        // Adapter positions count header views, so data index 4 sits at the header count plus 4.
        // dragToEnd brings it on screen, and only then does findViewHolderForAdapterPosition
        // return a holder rather than null.
        touch(main, rows.findViewHolderForAdapterPosition(list.getHeaderLayoutCount() + 4).itemView);
        assertEquals("201", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("cid"));
    }
}
