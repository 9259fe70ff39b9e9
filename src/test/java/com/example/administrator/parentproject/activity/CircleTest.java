package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.fragment.ClassCircleFragment;
import com.example.administrator.parentproject.fragment.SchoolCircleFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CircleTest extends AppTest {

    private static RecyclerView feed(CircleActivity circle, Class<? extends Fragment> type) {
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.ywjl_lv);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private CircleActivity open() throws Exception {
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        waitFor(() -> feed(circle, ClassCircleFragment.class) != null
                && feed(circle, ClassCircleFragment.class).getAdapter().getItemCount() == 2
                && feed(circle, SchoolCircleFragment.class) != null
                && feed(circle, SchoolCircleFragment.class).getAdapter().getItemCount() == 1);
        return circle;
    }

    @Test
    public void bothFeedsListTheirPostsNewestFirst() throws Exception {
        signIn(1, "家长");
        CircleActivity circle = open();
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        assertEquals("感谢老师的辛苦付出", ((TextView) row(classFeed, 0).findViewById(R.id.content)).getText().toString());
        assertEquals("今天的运动会很精彩", ((TextView) row(classFeed, 1).findViewById(R.id.content)).getText().toString());
        RecyclerView schoolFeed = feed(circle, SchoolCircleFragment.class);
        assertEquals("学校通知：下周一举行升旗仪式", ((TextView) row(schoolFeed, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void likeUnlikeAndNoLikeForOnesOwnPost() throws Exception {
        signIn(1, "家长");
        CircleActivity circle = open();
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        row(classFeed, 0).findViewById(R.id.dz_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能给自己点赞哦", ShadowToast.getTextOfLatestToast());

        JsonObject sports = server.table("posts").get(0).getAsJsonObject();
        row(classFeed, 1).findViewById(R.id.dz_iv).performClick();
        waitFor(() -> sports.getAsJsonArray("likes").size() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        row(classFeed, 1).findViewById(R.id.dz_iv).performClick();
        waitFor(() -> sports.getAsJsonArray("likes").size() == 1);
    }

    @Test
    public void commentReachesThePost() throws Exception {
        signIn(2, "老师");
        CircleActivity circle = open();
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        row(classFeed, 0).findViewById(R.id.pl_iv).performClick();
        send(circle, "谢谢家长");
        JsonObject thanks = server.table("posts").get(1).getAsJsonObject();
        waitFor(() -> thanks.has("comments") && thanks.getAsJsonObject("comments").size() == 1);
        assertEquals("谢谢家长", thanks.getAsJsonObject("comments").getAsJsonObject("k1").get("content").getAsString());
    }

    private void send(CircleActivity circle, String text) throws Exception {
        waitFor(() -> dialog(circle) != null);
        DialogFragment dialog = dialog(circle);
        EditText input = findEdit(dialog.getDialog().getWindow().getDecorView());
        input.setText(text);
        clickButton(dialog.getDialog().getWindow().getDecorView());
    }

    private static DialogFragment dialog(CircleActivity circle) {
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getParentFragmentManager().getFragments()) {
                if (child instanceof DialogFragment) {
                    return (DialogFragment) child;
                }
            }
        }
        return null;
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static boolean clickButton(View v) {
        if (v instanceof android.widget.Button) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((android.view.ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
