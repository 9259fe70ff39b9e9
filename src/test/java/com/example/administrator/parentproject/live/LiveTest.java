package com.example.administrator.parentproject.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import valmelio.net.chatroom.ui.activity.KcDetailActivity;

public class LiveTest extends AppTest {

    private KcDetailActivity detail(String cid, String label) throws Exception {
        signIn(1, "家长");
        KcDetailActivity detail = Robolectric.buildActivity(KcDetailActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        TextView enrol = detail.findViewById(R.id.tv_baoming);
        waitFor(() -> label.equals(enrol.getText().toString()));
        return detail;
    }

    private static EditText editIn(View view) {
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

    @Test
    public void freeCourseEnrolsAndThenOffersLearning() throws Exception {
        KcDetailActivity detail = detail("101", "立即报名");
        detail.findViewById(R.id.tv_baoming).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "立即学习".equals(((TextView) detail.findViewById(R.id.tv_baoming)).getText().toString()));
        assertEquals(1, server.table("liveCourses").get(0).getAsJsonObject().getAsJsonArray("buyers").size());
    }

    @Test
    public void passwordClassRefusesAWrongPasswordAndEntersWithTheRightOne() throws Exception {
        server.table("liveCourses").get(2).getAsJsonObject().addProperty("live_status", "2");
        KcDetailActivity detail = detail("201", "进入班级");
        for (String password : new String[]{"1234", "8888"}) {
            detail.findViewById(R.id.tv_baoming).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            editIn(dialog.getWindow().getDecorView()).setText(password);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (password.equals("1234")) {
                waitFor(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(null, shadowOf(detail).getNextStartedActivity());
            }
        }
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && ChatRoomActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("room201", shadowOf(detail).getNextStartedActivity().getStringExtra("roomId"));
    }
}
