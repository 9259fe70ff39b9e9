/*
 * Tests the homework screens, mostly as the teacher user 2. These cover a pushed paper's
 * submissions and scores, the not-submitted and unreviewed lists, one student's answers per
 * question, the correct rate per question, and a parent binding a card. The last test walks the
 * fragment tree of the main screen to find the push and library lists, then pushes a paper with
 * and without a chosen class. In each case it counts rows in the server's pushes table.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.fragment.WorkFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeworkTest extends AppTest {

    /**
     * Extras for a paper pushed to class 1; PGZYActivity and TJActivity both read this same set.
     */
    private static Intent pushed() {
        return new Intent().putExtra("class_papers_id", "1").putExtra("classId", "1").putExtra("id", "11")
                .putExtra("title", "第一单元练习");
    }


    @Test
    public void pushedPaperShowsMissingSubmissionsClassSizeAndScores() throws Exception {
        signIn(2, "老师");
        PGZYActivity page = Robolectric.buildActivity(PGZYActivity.class, pushed()).setup().get();
        RecyclerView list = page.findViewById(R.id.pgzy_recycler);
        // person_num shows the class size as /2人; it and the list are filled separately, so both
        // are awaited together.
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.person_num).equals("/2人")
                && list.getAdapter().getItemCount() == 2);
        // One of the two students has not submitted.
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.wtj_num));
        assertEquals("75", text(row(list, 1), R.id.score));
    }

    @Test
    public void notSubmittedGridAndUnreviewedList() throws Exception {
        signIn(2, "老师");
        WTJActivity missing = Robolectric.buildActivity(WTJActivity.class,
                new Intent().putExtra("class_papers_id", "11").putExtra("classId", "1")).setup().get();
        RecyclerView grid = missing.findViewById(R.id.wtj_person);
        // The not-submitted grid holds the one missing student, while the unreviewed list below
        // holds the one student awaiting review.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("赵小红", text(row(grid, 0), R.id.name));

        WPYWorkActivity unreviewed = Robolectric.buildActivity(WPYWorkActivity.class,
                new Intent().putExtra("class_papers_id", "11").putExtra("title", "第一单元练习")).setup().get();
        RecyclerView list = unreviewed.findViewById(R.id.pgzy_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王小明", text(row(list, 0), R.id.name));
    }

    @Test
    public void studentsAnswersStandUnderTheirOwnQuestions() throws Exception {
        signIn(2, "老师");
        WorkXqActivity answers = Robolectric.buildActivity(WorkXqActivity.class, new Intent().putExtra("title", "王小明")
                .putExtra("papersid", "1").putExtra("id", "21").putExtra("isfinish", "").putExtra("finishid", "")).setup().get();
        RecyclerView list = answers.findViewById(R.id.work_recycler);
        // Four question rows, each pairing the student's answer with the correct one.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("答案: 学生答案:A  正确答案:C", text(row(list, 1), R.id.answer));
        assertEquals("答案: 学生答案:2  正确答案:2", text(row(list, 2), R.id.answer));
        // Titles are numbered from 1, so row index 2 starts with 3、.
        assertTrue(text(row(list, 2), R.id.title).startsWith("3、"));
        assertEquals("答案: 学生答案:对  正确答案:对", text(row(list, 3), R.id.answer));
    }

    @Test
    public void statisticsListTheCorrectRateOfEachQuestion() throws Exception {
        signIn(2, "老师");
        TJActivity stats = Robolectric.buildActivity(TJActivity.class, pushed()).setup().get();
        ListView list = stats.findViewById(R.id.zcjph_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("第2题", text(second, R.id.name));
        // The second question has no correct answers, shown as 0.0 followed by a full-width
        // percent sign.
        assertEquals("0.0％", text(second, R.id.score));
    }

    @Test
    public void parentBindsACardNumber() throws Exception {
        signIn(1, "家长");
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.card_number)).setText("S0004");
        add.findViewById(R.id.card_bind).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Binding card S0004 must add child 4 to user 1; the check looks for the digit anywhere in
        // the array's JSON text.
        assertTrue(server.user(1).getAsJsonArray("children").toString().contains("4"));
    }

    /**
     * Depth-first walk of the fragment tree. Each WorkFragment that has a view adds its
     * work_recycler, a host comes before the fragments it holds, and the same found list is
     * returned.
     */
    private static List<View> workLists(FragmentManager fm, List<View> found) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WorkFragment && f.getView() != null) {
                found.add(f.getView().findViewById(R.id.work_recycler));
            }
            workLists(f.getChildFragmentManager(), found);
        }
        return found;
    }

    @Test
    public void teacherTabListsPushesAndLibraryAndPushesAPaperToAClass() throws Exception {
        signIn(2, "老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // child_linear opens the teacher's work tab.
        main.findViewById(R.id.child_linear).performClick();
        List<View> lists = new ArrayList<>();
        // The condition may be evaluated many times, so the list is cleared on each pass;
        // otherwise fragments would be counted more than once.
        waitFor(() -> {
            lists.clear();
            workLists(main.getSupportFragmentManager(), lists);
            // Exactly two work lists are expected, in walk order: the pushes list with 1 paper,
            // then the library with 2.
            return lists.size() == 2 && ((RecyclerView) lists.get(0)).getAdapter().getItemCount() == 1
                    && ((RecyclerView) lists.get(1)).getAdapter().getItemCount() == 2;
        });
        RecyclerView library = (RecyclerView) lists.get(1);
        assertEquals("第一单元练习", text(row(library, 0), R.id.teacher_work_tv));

        withText(row(library, 0), "发布").performClick();
        // Sending with no class chosen closes the dialog, yet the pushes table keeps its single
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> true);
        assertEquals(1, server.table("pushes").size());

        // Runs queued main-thread work left by the first dialog before the publish button is
        // pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        withText(row(library, 0), "发布").performClick();
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.class_lv);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);
        // Chooses the first and only class.
        classes.performItemClick(classes, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick();
        waitFor(() -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        // This time the push adds a row, 1 → 2.
        assertEquals(2, server.table("pushes").size());
    }
}
