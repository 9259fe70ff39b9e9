package com.example.administrator.parentproject;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.chat.PushClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
    }

    /** The data the server starts from; a test class may write its own. */
    protected File data() throws Exception {
        return AppServer.DEFAULT_DATA;
    }

    /** Writes the default data with changes into a temporary file. */
    protected static File dataWith(java.util.function.Consumer<JsonObject> change) throws Exception {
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

    /** Connects this user's push client to the stand-in's push socket, as LoadService does after a sign-in. */
    protected void listenForPushes(int userId) throws Exception {
        new Thread(new PushClient(InetAddress.getByName("127.0.0.1"), 62004, userId, String.valueOf(userId),
                ApplicationProvider.getApplicationContext())).start();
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

    /** The row at this adapter position, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
