/*
 * Tests the parent-school screens. These cover the index list of each kind under its heading,
 * article search that opens the web view, the media pages where documents open in a viewer and
 * other files download, the video page with the other videos listed, and paging of the article
 * list. Tests sign in as parent or teacher and pass the matching type extra. They find lists
 * either by id or by scanning the attached fragments, and wait for server-filled adapters before
 * touching rows.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.fragment.ParentArticleFragment;
import com.example.administrator.parentproject.fragment.ParentMediaFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ParentSchoolTest extends AppTest {

    @Test
    public void indexListsEachKindUnderItsHeading() throws Exception {
        signIn(1, "家长");
        ParentXtActivity school = Robolectric.buildActivity(ParentXtActivity.class, new Intent().putExtra("type", "家长"))
                .setup().get();
        RecyclerView index = school.findViewById(R.id.parent_recycler);
        // The index holds 9 rows across all its headings.
        waitFor(() -> index.getAdapter() != null && index.getAdapter().getItemCount() == 9);

        // on the phone's screen a finger drags the index to its last row, and a touch on that row opens it
        dragToEnd(school, index);
        // Position 8 is the last row; touching its 寒假安排通知 text asks for download confirmation in
        // the dialog's tv.
        touch(school, withText(index.findViewHolderForAdapterPosition(8).itemView, "寒假安排通知"));
        assertEquals("确认下载文件吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void searchFindsAnArticleThatOpensInTheWebView() throws Exception {
        signIn(1, "家长");
        ParentSearchActivity search = Robolectric.buildActivity(ParentSearchActivity.class,
                new Intent().putExtra("type", "家长")).setup().get();
        ((EditText) search.findViewById(R.id.ed_search)).setText("阅读");
        // tapped twice before the answer, the results show once
        search.findViewById(R.id.nosure).performClick();
        // Runs the first tap's queued main-thread work before the second tap, so both requests are
        // sent before any results are shown.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.nosure).performClick();
        RecyclerView results = search.findViewById(R.id.search_recycler);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // Leaves time for a second response to arrive and be shown; the count must still be 1, not
        // 2.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.getAdapter().getItemCount());
        row(results, 0).performClick();
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ParentWebActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the result's page URL under yun_url.
        assertEquals("http://127.0.0.1/xuetang/1.html", article.getStringExtra("yun_url"));
    }


    /** The n-th media page's view (0 videos, 1 documents, 2 other files). */
    private static View media(ParentXtActivity school, int n) {
        List<View> pages = new ArrayList<>();
        for (Fragment fragment : school.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ParentMediaFragment) {
                pages.add(fragment.getView());
            }
        }
        // Media fragments are taken in the fragment manager's order; n beyond the attached count
        // throws IndexOutOfBoundsException.
        return pages.get(n);
    }

    @Test
    public void aDocumentOpensInItsViewerAndAnotherFileDownloads() throws Exception {
        signIn(2, "老师");
        ParentXtActivity school = Robolectric.buildActivity(ParentXtActivity.class, new Intent().putExtra("type", "老师"))
                .setup().get();
        ViewPager pager = school.findViewById(R.id.main_viewpager);
        // Pager page 3 holds media index 1, the documents; page 4 below holds media index 2.
        pager.setCurrentItem(3);
        RecyclerView docs = media(school, 1).findViewById(R.id.parent_recycler);
        waitFor(() -> docs.getAdapter() != null && docs.getAdapter().getItemCount() == 2);
        // The second document opens in OfficeViewActivity with its URL in fileUrl.
        row(docs, 1).performClick();
        Intent document = shadowOf(school).getNextStartedActivity();
        assertEquals(OfficeViewActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("http://127.0.0.1/xuetang/3.doc", document.getStringExtra("fileUrl"));

        pager.setCurrentItem(4);
        RecyclerView others = media(school, 2).findViewById(R.id.parent_recycler);
        waitFor(() -> others.getAdapter() != null && others.getAdapter().getItemCount() == 2);
        row(others, 1).performClick();
        // Another kind of file asks for confirmation first; qd starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("下载完成"));
        // The toast text is the 下载完成： prefix followed by the saved path, so cutting the prefix's
        // length leaves the file whose content is read.
        File file = new File(ShadowToast.getTextOfLatestToast().substring("下载完成：".length()));
        assertEquals("寒假作息表", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoPlaysWithTheOtherVideosListedAndATapSwitchesToOne() throws Exception {
        signIn(1, "家长");
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, new Intent()
                .putExtra("title", "亲子沟通的小技巧").putExtra("fileUrl", "http://127.0.0.1/xuetang/2.mp4")
                .putExtra("from", "示例小学")).setup().get();
        RecyclerView others = video.findViewById(R.id.parent_recycler);
        // Exactly one other video is listed.
        waitFor(() -> others.getAdapter().getItemCount() == 1);
        row(others, 0).performClick();
        // After the tap, the name view must show this title.
        assertEquals("亲子沟通的小技巧", ((TextView) video.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void articlesPageOnAndEachOpensInTheWebView() throws Exception {
        // Adds 10 copies of the first article, with ids 100 to 109 and matching page URLs, so the
        // list runs past its first page.
        for (int k = 0; k < 10; k++) {
            JsonObject older = server.table("xuetang").get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", String.valueOf(100 + k));
            older.addProperty("postDate", "2026-11-" + (10 + k));
            older.addProperty("yunUrl", "http://127.0.0.1/xuetang/" + (100 + k) + ".html");
            server.table("xuetang").add(older);
        }
        signIn(1, "家长");
        ParentXtActivity school = Robolectric.buildActivity(ParentXtActivity.class, new Intent().putExtra("type", "家长"))
                .setup().get();
        ((ViewPager) school.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        RecyclerView articles = null;
        for (Fragment fragment : school.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ParentArticleFragment) {
                articles = fragment.getView().findViewById(R.id.parent_recycler);
            }
        }
        RecyclerView list = articles;
        // The first page shows 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        row(list, 10);
        ((LRecyclerView) list).onScrolled(0, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11).performClick();
        // The twelfth row opens the copy with id 100.
        assertEquals("http://127.0.0.1/xuetang/100.html", shadowOf(school).getNextStartedActivity().getStringExtra("yun_url"));
    }
}
