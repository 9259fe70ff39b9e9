/*
 * Tests the class and school circle feeds, post details, likes, comments, replies, photo viewing,
 * publishing and system notices, all against the server's posts and collects tables. feed finds a
 * fragment's list inside CircleActivity. open waits until the class feed shows two posts and the
 * school feed one. send fills and submits the DialogFragment the feed opened. Many assertions read
 * the server tables rather than the screen, so they pass only if the app's request reached the
 * server. Media is registered under the media authority so that picked image URIs resolve to temp
 * files.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.circle.CircleFindActivity;
import com.example.administrator.parentproject.fragment.ClassCircleFragment;
import com.example.administrator.parentproject.fragment.SchoolCircleFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import valmelio.net.chat.helper.DbNotifDao;
import valmelio.net.chat.model.Notifaction;

public class CircleTest extends AppTest {

    /**
     * Returns the ywjl_lv list of the first fragment of that type that has a view. It returns null
     * while no such fragment is attached, which is why callers poll it.
     */
    private static RecyclerView feed(CircleActivity circle, Class<? extends Fragment> type) {
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.ywjl_lv);
            }
        }
        return null;
    }


    private CircleActivity open() throws Exception {
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class, fromMessagesTab(R.id.circle)).setup().get();
        // Both feeds are checked in one condition because they load independently.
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
        // Row 0 holds the newer class post and row 1 the older one. Posts table index 0 is the
        // older one.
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
        // Row 0 is parent 1's own post, so the tap only shows a toast and changes no table.
        row(classFeed, 0).findViewById(R.id.dz_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能给自己点赞哦", ShadowToast.getTextOfLatestToast());

        // Table index 0 is the post in row 1 and starts with one like. The first tap removes it,
        // and the second adds it back.
        JsonObject sports = server.table("posts").get(0).getAsJsonObject();
        row(classFeed, 1).findViewById(R.id.dz_iv).performClick();
        waitFor(() -> sports.getAsJsonArray("likes").size() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The row count is captured after the unlike, so the re-like is checked to leave the
        // number of rows unchanged.
        int rows = classFeed.getAdapter().getItemCount();
        row(classFeed, 1).findViewById(R.id.dz_iv).performClick();
        waitFor(() -> sports.getAsJsonArray("likes").size() == 1);
        // The pause lets the refresh reply arrive before the looper is idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, classFeed.getAdapter().getItemCount());
    }

    @Test
    public void aLikeAfterLoadMoreKeepsEachPostOnce() throws Exception {
        // Copies the post at table index 1 six times with ids 10 to 15 and distinct times. That
        // gives eight class posts: a first page of five and a second page of three.
        for (int k = 0; k < 6; k++) {
            JsonObject older = server.table("posts").get(1).getAsJsonObject().deepCopy();
            older.addProperty("dy_id", 10 + k);
            older.addProperty("createtime", "2026-12-0" + (k + 1) + " 08:00:00");
            server.table("posts").add(older);
        }
        signIn(2, "老师");
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        waitFor(() -> feed(circle, ClassCircleFragment.class) != null
                && feed(circle, ClassCircleFragment.class).getAdapter().getItemCount() == 5);
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        row(classFeed, 4);
        // onScrolled calls the feed's scroll listeners directly, with a 1-pixel move. Row 4 is
        // fetched first so the end of the page is present when they run.
        classFeed.onScrolled(0, 1);
        waitFor(() -> classFeed.getAdapter().getItemCount() == 8);
        classFeed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the post at table index 1. After the like, the refreshed page must be merged
        // into the eight rows rather than added to them.
        row(classFeed, 0).findViewById(R.id.dz_iv).performClick();
        waitFor(() -> server.table("posts").get(1).getAsJsonObject().getAsJsonArray("likes").size() == 1);
        // The feed re-reads the liked post's page; let that reply land.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, classFeed.getAdapter().getItemCount());

        // A downward drag from y 0 to 600 at the top of the list reloads the feed back to its
        // first page of five.
        classFeed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 0, 0));
        classFeed.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 500, 600, 0));
        waitFor(() -> classFeed.getAdapter().getItemCount() == 5);
    }

    @Test
    public void commentReachesThePost() throws Exception {
        signIn(2, "老师");
        CircleActivity circle = open();
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        // For the teacher, row 0 is the post at table index 1, and pl_iv opens the comment dialog
        // on it.
        row(classFeed, 0).findViewById(R.id.pl_iv).performClick();
        send(circle, "谢谢家长");
        JsonObject thanks = server.table("posts").get(1).getAsJsonObject();
        waitFor(() -> thanks.has("comments") && thanks.getAsJsonObject("comments").size() == 1);
        // The first comment on a post is stored under key k1 of its comments object.
        assertEquals("谢谢家长", thanks.getAsJsonObject("comments").getAsJsonObject("k1").get("content").getAsString());

        // the post's detail shows it as a comment, not as a reply to the post's author
        DynamicActivity detail = Robolectric.buildActivity(DynamicActivity.class,
                new Intent().putExtra("dyid", thanks.get("dy_id").getAsString())).setup().get();
        ViewGroup comments = detail.findViewById(R.id.lv_pl);
        waitFor(() -> comments.getChildCount() == 1);
        // A plain comment reads as author, colon and text with no reply target. trim drops
        // surrounding padding.
        assertEquals("李老师 : 谢谢家长", ((TextView) comments.getChildAt(0)).getText().toString().trim());
    }

    private void send(CircleActivity circle, String text) throws Exception {
        waitFor(() -> dialog(circle) != null);
        DialogFragment dialog = dialog(circle);
        EditText input = editIn(dialog.getDialog().getWindow().getDecorView());
        input.setText(text);
        clickButton(dialog.getDialog().getWindow().getDecorView());
    }

    /**
     * For each fragment, looks through the fragments of the manager that holds it and returns the
     * first DialogFragment. It returns null until the dialog has been added.
     */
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

    /**
     * Depth first. It returns at the first Button whose performClick reports a handled click. A
     * Button without a listener returns false, so the search moves on to the next sibling.
     */
    private static boolean clickButton(View v) {
        if (v instanceof Button) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void postDetailShowsLikersAndCommentsAndCollects() throws Exception {
        signIn(2, "老师");
        // a plain comment stored without to_id and to_name
        JsonObject plain = new JsonObject();
        plain.addProperty("from_id", "2");
        plain.addProperty("from_name", "李老师");
        plain.addProperty("content", "谢谢");
        plain.add("hui", new JsonArray());
        // k2 is added beside the post's existing comment, so the detail below must show two
        // comment rows.
        server.table("posts").get(0).getAsJsonObject().getAsJsonObject("comments").add("k2", plain);
        DynamicActivity detail = Robolectric.buildActivity(DynamicActivity.class,
                new Intent().putExtra("dyid", "1")).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.content)).getText().toString().equals("今天的运动会很精彩"));
        // The like line is a heart followed by the liker's name.
        assertEquals("♡ 王芳", ((TextView) detail.findViewById(R.id.lv_dz)).getText().toString());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.lv_pl)).getChildCount());
        detail.findViewById(R.id.collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful collect adds exactly one row to the collects table.
        assertEquals(1, server.table("collects").size());
    }

    @Test
    public void photoOpensAtItsIndexAndAuthorAvatarShowsTheirPosts() throws Exception {
        signIn(1, "家长");
        CircleActivity circle = open();
        View sports = row(feed(circle, ClassCircleFragment.class), 1);
        sports.findViewById(R.id.iv2).performClick();
        // The photo screen is started from the application context rather than the activity, so
        // the intent is read from the application's shadow.
        Intent toPhoto = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the post's second picture, uploaded to the stand-in, is drawn from the served bytes (as wide as the screen, so at its own size)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        // The bytes are registered before the photo screen is built, so its load of that path is
        // served this 320 by 160 PNG.
        server.uploads.put("/circle/1-b.jpg", png.toByteArray());
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, toPhoto).setup().get();
        // The picture tapped was iv2, so the index reads as the second of two.
        assertEquals("2/2", ((TextView) photo.findViewById(R.id.tv_index)).getText().toString());
        ViewPager pager = photo.findViewById(R.id.vp_photo_view);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable d = ((ImageView) pager.getChildAt(i)).getDrawable();
                if (d instanceof BitmapDrawable && d.getIntrinsicWidth() == 320 && d.getIntrinsicHeight() == 160) {
                    return true;
                }
            }
            return false;
        });

        sports.findViewById(R.id.fx_tx).performClick();
        Intent toAuthor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonCircleActivity author = Robolectric.buildActivity(PersonCircleActivity.class, toAuthor).setup().get();
        RecyclerView posts = author.findViewById(R.id.ywjl_lv);
        // The author's own page lists their two posts, newest first.
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("今天的运动会很精彩", ((TextView) row(posts, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void systemMessagesListOpenAndClear() throws Exception {
        signIn(2, "老师");
        // The text after the last # is the post id. The list shows only the part before it, and
        // tapping the row passes "1" as dyid.
        DbNotifDao.getInstance().insert(
                new Notifaction("2026-12-17 08:00:00", "王芳赞了你的动态#1", "班级圈", "2"));
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.ddjl_lv);
        assertEquals(1, list.getAdapter().getCount());
        View notice = list.getAdapter().getView(0, null, list);
        assertEquals("王芳赞了你的动态", ((TextView) notice.findViewById(R.id.id_msg_content)).getText().toString());
        list.performItemClick(notice, 0, 0);
        Intent toPost = shadowOf(messages).getNextStartedActivity();
        assertEquals("1", toPost.getStringExtra("dyid"));

        DbNotifDao.getInstance().insert(
                new Notifaction("2026-12-17 09:00:00", "李老师评论了你的动态#2", "班级圈", "2"));
        DbNotifDao.getInstance().insert(
                new Notifaction("2026-12-17 10:00:00", "语文作业已布置", "作业", "2"));
        SystemMsgActivity again = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // a homework notice shows its own text in a row that a circle notice used before
        ListAdapter rows = ((ListView) again.findViewById(R.id.ddjl_lv)).getAdapter();
        // Row order is not asserted, so the homework row's index is taken from the type of item 0.
        int homework = ((Notifaction) rows.getItem(0)).getType().equals("作业") ? 0 : 1;
        // The circle row's view is passed back as convertView, which checks that a recycled row is
        // rebound with the homework notice's own text.
        View row = rows.getView(1 - homework, null, null);
        assertEquals("语文作业已布置", text(rows.getView(homework, row, null), R.id.id_msg_content));
        // Clearing empties the adapter at once, with no reload needed.
        again.findViewById(R.id.chat_clear).performClick();
        assertEquals(0, ((ListView) again.findViewById(R.id.ddjl_lv)).getAdapter().getCount());
    }

    /** The device's media store: each content://media/... image resolves to a file of the test. */
    public static class Media extends ContentProvider {
        /**
         * Maps a full URI string to a temp file path. It is static so the test and the provider
         * instance share it, and entries stay for the rest of the JVM.
         */
        static final Map<String, String> PATHS = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection,
                                             String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(
                    new String[]{MediaStore.Images.Media.DATA});
            // Returns one row whose DATA column holds the mapped path, or null for an unknown URI.
            // Projection, selection and sort are ignored.
            cursor.addRow(new Object[]{PATHS.get(uri.toString())});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG, whatever it points to.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void publishTextWithTwoImagesHeadsTheClassFeed() throws Exception {
        signIn(2, "老师");
        Robolectric.setupContentProvider(Media.class, "media");
        ClipData picked = null;
        for (int i = 1; i <= 2; i++) {
            File file = File.createTempFile("pick" + i, ".jpg");
            // Each file holds three bytes, the last being its index, so the two files differ.
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            Uri uri = Uri.parse("content://media/external/images/media/" + i);
            Media.PATHS.put(uri.toString(), file.getPath());
            // The first URI creates the ClipData and the second is added to it, giving the two
            // items a multi-pick result carries.
            if (picked == null) {
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        CircleFindActivity compose = Robolectric.buildActivity(
                CircleFindActivity.class).setup().get();
        ((EditText) compose.findViewById(R.id.et_find_content)).setText("新学期开始啦");
        RecyclerView grid = compose.findViewById(R.id.rv_find_img_list);
        // Tapping row 0 of the empty image grid starts an activity for a result, whose intent is
        // fetched below.
        row(grid, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pickIntent = shadowOf(compose).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers the two picked URIs as an OK result, as if the picker had returned them.
        shadowOf(compose).receiveResult(pickIntent, Activity.RESULT_OK, result);
        compose.findViewById(R.id.tv_fabu).performClick();
        waitFor(() -> "动态发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Three posts are seeded, two class and one school, so the new post lands at index 3.
        JsonObject post = server.table("posts").get(3).getAsJsonObject();
        assertEquals("新学期开始啦", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());

        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        waitFor(() -> feed(circle, ClassCircleFragment.class) != null
                && feed(circle, ClassCircleFragment.class).getAdapter().getItemCount() == 3);
        assertEquals("新学期开始啦", ((TextView) row(feed(circle, ClassCircleFragment.class), 0)
                .findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void replyGoesUnderTheTappedCommentAndFileShareOpensItsFiles() throws Exception {
        signIn(2, "老师");
        JsonObject share = new JsonObject();
        share.addProperty("dy_id", 4);
        share.addProperty("user_id", 2);
        share.addProperty("circle", "1");
        share.addProperty("classId", "1");
        share.addProperty("createtime", "2026-12-17 07:00:00");
        // dytype 2 makes the content a JSON list of files. Its two entries make the files screen
        // list two items.
        share.addProperty("dytype", 2);
        share.addProperty("content", "[{\"type\":\"PDF\",\"name\":\"课表.pdf\",\"size\":\"12KB\",\"url\":\"files/kb.pdf\"},"
                + "{\"type\":\"WORD\",\"name\":\"通知.doc\",\"size\":\"8KB\",\"url\":\"files/tz.doc\"}]");
        server.table("posts").add(share);
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        waitFor(() -> feed(circle, ClassCircleFragment.class) != null
                && feed(circle, ClassCircleFragment.class).getAdapter().getItemCount() == 3);
        RecyclerView classFeed = feed(circle, ClassCircleFragment.class);
        row(classFeed, 0).findViewById(R.id.ll_file).performClick();
        Intent toFiles = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, toFiles).setup().get();
        assertEquals(2, ((RecyclerView) files.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Row 2 shows the post at table index 0. Its first comment line is that post's k1 comment,
        // and the last ClickableSpan in it starts a reply to that comment's author.
        TextView comment = (TextView) ((ViewGroup) row(classFeed, 2).findViewById(R.id.lv_pl)).getChildAt(0);
        ClickableSpan[] spans = ((Spanned) comment.getText())
                .getSpans(0, comment.getText().length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(comment);
        shadowOf(Looper.getMainLooper()).idle();
        send(circle, "谢谢支持");
        JsonObject first = server.table("posts").get(0).getAsJsonObject().getAsJsonObject("comments").getAsJsonObject("k1");
        waitFor(() -> first.getAsJsonArray("hui").size() == 1);
        // The reply is stored in k1's hui array, with to_name set to the author of the comment
        // that was tapped, not the post's author.
        assertEquals("王芳", first.getAsJsonArray("hui").get(0).getAsJsonObject().get("to_name").getAsString());
    }
}
