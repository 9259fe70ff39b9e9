package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private CoursePlayActivity open(int courseId) throws Exception {
        signIn(1, "家长");
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class,
                new Intent().putExtra("csid", courseId).putExtra("title", "一年级数学上册")).setup().get();
        RecyclerView sections = play.findViewById(R.id.recyclerview);
        waitFor(() -> sections.getAdapter().getItemCount() == 2);
        return play;
    }

    private void buy(CoursePlayActivity play) {
        play.findViewById(R.id.zf).performClick();
    }

    @Test
    public void secondClassroomShowsItsSubjectsAndOnlyItsCourses() throws Exception {
        signIn(1, "家长");
        SecondKtActivity second = Robolectric.buildActivity(SecondKtActivity.class).setup().get();
        RecyclerView courses = second.findViewById(R.id.course_recycler);
        RecyclerView subjects = second.findViewById(R.id.lrecyclerview);
        waitFor(() -> courses.getAdapter().getItemCount() == 2 && subjects.getAdapter().getItemCount() > 0);
        assertEquals("趣味科学实验", ((TextView) row(courses, 1).findViewById(R.id.course_name)).getText().toString());
    }

    @Test
    public void paidSectionNeedsBuyingAndBuyingWithBalanceOpensIt() throws Exception {
        server.user(1).addProperty("coin", 50);
        CoursePlayActivity play = open(1);
        RecyclerView sections = play.findViewById(R.id.recyclerview);
        row(sections, 1).performClick();
        assertEquals("此视频需要购买", ShadowToast.getTextOfLatestToast());

        buy(play);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确定购买《一年级数学上册》吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        waitFor(() -> "课程购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, server.user(1).get("coin").getAsInt());
        waitFor(() -> "已购买".equals(((TextView) play.findViewById(R.id.zf)).getText().toString()));
    }

    @Test
    public void buyingWithoutBalanceShowsTheRefusal() throws Exception {
        CoursePlayActivity play = open(1);
        buy(play);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        waitFor(() -> "R点余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付", ((TextView) play.findViewById(R.id.zf)).getText().toString());
    }
}
