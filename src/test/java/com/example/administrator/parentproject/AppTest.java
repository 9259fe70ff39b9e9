package com.example.administrator.parentproject;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.activity.MainActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.utils.LoadService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.AppServer;
import valmelio.net.chat.helper.DBChatDao;
import valmelio.net.chat.helper.DBSessionDao;
import valmelio.net.chat.helper.DbNotifDao;

/** Starts the server stand-in on its default data for each test, and waits for replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(data());
        // The chat stores keep one database, and FileProvider its folders, for the whole run; each test starts as a new process.
        DBChatDao.getInstance().clearAll();
        DbNotifDao.getInstance().clearAll();
        DBSessionDao.getInstance().clearEarlyTime("\uffff");
        ShadowToast.reset();
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        if (MyApplication.pushClient != null) {
            MyApplication.pushClient.close();
            MyApplication.pushClient = null;
        }
    }

    /** The data the server starts from; a test class may write its own. */
    protected File data() throws Exception {
        return AppServer.DEFAULT_DATA;
    }

    /** Writes the default data with changes into a temporary file. */
    protected static File dataWith(Consumer<JsonObject> change) throws Exception {
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(AppServer.DEFAULT_DATA.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(db);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Stores a signed-in session for this user in the app's "user" preferences, as a login does. */
    protected void signIn(int userId, String type) {
        ApplicationProvider.getApplicationContext().getSharedPreferences("user", 0).edit()
                .putString("token", server.tokenFor(userId)).putInt("userid", userId).putString("type", type).commit();
    }

    @After
    public void stopServer() {
        try {
            // Lets a tap's pending re-enable run, so the next test's first tap is not taken for a double tap.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    /** A message as the push socket sends it: its text, its sender ("-1" for a notice) and its class group ("-1" for none). */
    protected static JsonObject pushMessage(String text, String fromId, String qunId) {
        JsonObject message = new JsonObject();
        message.addProperty("time", "2026-12-17 08:00:00");
        message.addProperty("msg", text);
        message.addProperty("from_id", fromId);
        message.addProperty("qun_id", qunId);
        return message;
    }

    /** Runs the push service that the main screen last started, as the phone does, until this user is connected. */
    protected void listenForPushes(int userId) throws Exception {
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (LoadService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        Robolectric.buildIntentService(LoadService.class, started).create().handleIntent();
        waitFor(() -> server.connected(userId));
    }

    /** Runs the main looper's due tasks until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting");
    }

    /** Lays the view out on a tall screen, so that a list binds the rows it holds. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The text of the view with this id under v. */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The first text field under the view. */
    protected static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The one view under root that shows this word, as a user finds it on the screen. */
    protected static View withText(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        if (found.size() != 1) {
            fail(found.size() + " views show " + word);
        }
        return found.get(0);
    }

    /** Drags a finger up over the list, on the screen the activity shows, until its last row is in view. */
    protected static void dragToEnd(Activity activity, RecyclerView list) {
        for (int i = 0; i < 20 && !lastRowShows(list); i++) {
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.8f, to = at[1] + list.getHeight() * 0.2f;
            finger(activity, MotionEvent.ACTION_DOWN, x, from, 0);
            for (int step = 1; step <= 10; step++) {
                finger(activity, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, step * 20);
            }
            // held still before it lifts, so the list stops where the finger left it
            finger(activity, MotionEvent.ACTION_MOVE, x, to, 500);
            finger(activity, MotionEvent.ACTION_UP, x, to, 520);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!lastRowShows(list)) {
            fail("a finger cannot bring the list's last row into view");
        }
    }

    private static boolean lastRowShows(RecyclerView list) {
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last != null && last.itemView.getBottom() <= list.getHeight();
    }

    /** Opens the signed-in main screen, touches its 消息 tab and then the tab's entry with this id; returns what it starts. */
    protected static Intent fromMessagesTab(int entry) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main, main.findViewById(R.id.message_linear));
        touch(main, main.findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The popup window shown last, or null before one shows. */
    protected static PopupWindow latestPopup() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow();
    }

    /** Touches the centre of the view where the screen shows it, as a finger taps it. */
    protected static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (view.getHeight() == 0 || y < 0 || y > activity.getWindow().getDecorView().getHeight()) {
            fail("the view is not on the screen");
        }
        finger(activity, MotionEvent.ACTION_DOWN, x, y, 0);
        finger(activity, MotionEvent.ACTION_UP, x, y, 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long gestureStart;

    private static void finger(Activity activity, int action, float x, float y, long after) {
        if (action == MotionEvent.ACTION_DOWN) {
            gestureStart = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(gestureStart, gestureStart + after, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The row at this adapter position, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
