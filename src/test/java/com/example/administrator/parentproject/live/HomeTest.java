package com.example.administrator.parentproject.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.MainActivity;
import com.example.administrator.parentproject.fragment.shuangshi.NewMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import androidx.test.core.app.ApplicationProvider;

import valmelio.net.chatroom.bean.ZbKcBean;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsSubjectsHeadlineLiveCoursesAndLectures() throws Exception {
        signIn(1, "家长");
        ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).edit().putInt("is_card", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewMainFragment) {
                home = fragment.getView();
            }
        }
        RecyclerView rows = home.findViewById(R.id.rv_ss_list);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        View page = home;
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 3000);
            return ((RecyclerView) page.findViewById(R.id.rv_list_km)).getAdapter().getItemCount() == 3
                    && list.getData().size() == 4 && ((android.view.ViewGroup) page.findViewById(R.id.marqueeView)).getChildCount() > 0;
        });
        RecyclerView subjects = home.findViewById(R.id.rv_list_km);
        assertEquals(View.VISIBLE, subjects.getVisibility());
        assertEquals("数学思维直播课", ((ZbKcBean.CourseBean) list.getData().get(0)).getName());
        assertEquals("如何培养孩子的阅读习惯",
                ((TextView) ((android.view.ViewGroup) home.findViewById(R.id.marqueeView)).getChildAt(0)).getText().toString());
    }
}
