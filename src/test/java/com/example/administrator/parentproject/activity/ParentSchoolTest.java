package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ParentSchoolTest extends AppTest {

    @Test
    public void indexListsEachKindUnderItsHeading() throws Exception {
        signIn(1, "家长");
        ParentXtActivity school = Robolectric.buildActivity(ParentXtActivity.class, new Intent().putExtra("type", "家长"))
                .setup().get();
        RecyclerView index = school.findViewById(R.id.parent_recycler);
        waitFor(() -> index.getAdapter() != null && index.getAdapter().getItemCount() == 9);
    }

    @Test
    public void searchFindsAnArticleThatOpensInTheWebView() throws Exception {
        signIn(1, "家长");
        ParentSearchActivity search = Robolectric.buildActivity(ParentSearchActivity.class,
                new Intent().putExtra("type", "家长")).setup().get();
        ((EditText) search.findViewById(R.id.ed_search)).setText("阅读");
        search.findViewById(R.id.nosure).performClick();
        RecyclerView results = search.findViewById(R.id.search_recycler);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 3000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ParentWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1/xuetang/1.html", article.getStringExtra("yun_url"));
    }
}
