package com.example.administrator.parentproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.chat.bean.ChatInfo;
import com.example.administrator.parentproject.chat.view.MyEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;

public class ChatTest extends AppTest {

    private static Intent chatWith(String toId, String name) {
        return new Intent().putExtra("chatType", "1").putExtra("toid", toId).putExtra("qunid", "-1")
                .putExtra("nickName", name).putExtra("avatar", "");
    }

    @Test
    public void textIsDeliveredAndShowsOnceInTheRecipientsOpenChat() throws Exception {
        signIn(2, "老师");
        MainActivity teacher = Robolectric.buildActivity(MainActivity.class, chatWith("1", "王芳")).setup().get();
        signIn(1, "家长");
        MainActivity parent = Robolectric.buildActivity(MainActivity.class, chatWith("2", "李老师")).setup().get();
        ListView parentList = parent.findViewById(R.id.message_chat_listview);
        int before = parentList.getAdapter().getCount();
        new Thread(new PushClient(InetAddress.getByName("127.0.0.1"), 62004, 1, "1",
                ApplicationProvider.getApplicationContext())).start();
        waitFor(() -> server.connected(1));

        ((MyEditText) teacher.findViewById(R.id.input_sms)).setText("明天带彩笔");
        teacher.findViewById(R.id.send_sms).performClick();
        waitFor(() -> parentList.getAdapter().getCount() == before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, parentList.getAdapter().getCount());
        ChatInfo received = (ChatInfo) parentList.getAdapter().getItem(before);
        assertEquals("明天带彩笔", received.content);
        assertEquals(0, received.fromOrTo);
        assertTrue(server.table("messages").get(0).toString().contains("明天带彩笔"));
    }
}
