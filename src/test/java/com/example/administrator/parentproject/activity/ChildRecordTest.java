/*
 * Tests the parent's child tab. data() seeds eleven homework pushes for class 1, where only the
 * first is stamped with the current time and the other ten have fixed older times. The test signs
 * in as parent 1, opens the card screen from the child tab, picks the only child and then brings
 * MainActivity back through restart so the tab reloads. childLists walks nested fragment managers
 * to find both ChildWorkFragment lists. Finally it opens the full homework list and checks that an
 * upward drag grows it from ten items to twelve.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.fragment.ChildWorkFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChildRecordTest extends AppTest {

    @Override
    protected File data() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return dataWith(db -> {
            JsonArray pushes = db.getAsJsonArray("pushes");
            for (int i = 0; i < 11; i++) {
                JsonObject push = new JsonObject();
                // Ids run from "20" to "210" as strings. Push 0 alone gets the current time, and
                // the rest cycle through days 1 to 9 via i % 9 + 1.
                push.addProperty("id", "2" + i);
                push.addProperty("papersId", "2");
                push.addProperty("classId", "1");
                push.addProperty("teacherId", 2);
                push.addProperty("addtime", i == 0 ? now : "2026-11-0" + (i % 9 + 1) + " 08:00:00");
                pushes.add(push);
            }
        });
    }

    /**
     * Searches depth first through every fragment's child manager, so lists nested at any depth
     * are found. A fragment without a view adds nothing, but its children are still searched.
     * Returns the list it was given.
     */
    private static List<RecyclerView> childLists(FragmentManager fm, List<RecyclerView> found) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChildWorkFragment && f.getView() != null) {
                found.add(f.getView().findViewById(R.id.child_recyclerview));
            }
            childLists(f.getChildFragmentManager(), found);
        }
        return found;
    }

    @Test
    public void parentPicksChildThenSeesTodaysHomeworkAllHomeworkAndBehaviour() throws Exception {
        signIn(1, "家长");
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        main.findViewById(R.id.child_linear).performClick();
        // Runs the tab switch that the click posted, so the card option is on screen before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        withText(main.getWindow().getDecorView(), "学生卡").performClick();
        assertEquals(CardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the child is picked on the card screen; back on the child tab, it shows that child and its homework
        shown.pause().stop();
        // main was paused and stopped first, as an activity is when another covers it. restart,
        // start and resume below mirror the return to it.
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        ListView children = cards.findViewById(R.id.list_view);
        waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 1);
        children.performItemClick(children, 0, 0);
        // Picking a child finishes the card screen, which hands control back to main.
        assertTrue(cards.isFinishing());
        shown.restart().start().resume();
        waitFor(() -> "我的孩子: 王小明".equals(((TextView) main.findViewById(R.id.mychild)).getText().toString()));
        List<RecyclerView> lists = new ArrayList<>();
        waitFor(() -> {
            // The list is cleared on every poll, so the size reflects the fragments present at
            // that moment rather than earlier passes.
            lists.clear();
            childLists(main.getSupportFragmentManager(), lists);
            return lists.size() == 2 && lists.get(0).getAdapter().getItemCount() == 1
                    && lists.get(1).getAdapter().getItemCount() == 1;
        });

        // look_all sits outside the list, so it is found from the root view of the first list's
        // parent.
        View lookAll = ((View) lists.get(0).getParent()).getRootView().findViewById(R.id.look_all);
        lookAll.performClick();
        Intent toAll = shadowOf(main).getNextStartedActivity();
        // The child's class id, "1", is passed on to the full list as the classid extra.
        assertEquals("1", toAll.getStringExtra("classid"));
        AllWorkActivity all = Robolectric.buildActivity(AllWorkActivity.class, toAll).setup().get();
        RecyclerView allList = all.findViewById(R.id.allwork_recyclerview);
        // The first page shows ten items. The drag below asks for more, and the test expects the
        // count to reach twelve.
        waitFor(() -> allList.getAdapter().getItemCount() == 10);
        // The list is laid out before the touch, so the coordinates 1500 and 500 fall on real
        // positions.
        layOut(allList);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at y 1500 and ACTION_UP at y 500, 100 ms later, form a 1000-pixel upward
        // drag on the list.
        allList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        allList.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 500, 0));
        waitFor(() -> allList.getAdapter().getItemCount() == 12);
    }
}
