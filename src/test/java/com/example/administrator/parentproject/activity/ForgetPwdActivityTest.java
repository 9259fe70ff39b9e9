/*
 * Tests the forgot-password screen: it requests a code for a seeded mobile number, then resets the
 * password with that code, and it refuses a reset when the two new passwords differ. Both outcomes
 * are checked against the password the server stores.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdActivityTest extends AppTest {
    /**
     * Mobile number of a user held by the test server; that user's stored password starts as
     * 123456.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void codeThenNewPasswordIsSavedOnServer() throws Exception {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num)).setText(MOBILE);
        TextView getCode = activity.findViewById(R.id.yzm_get);
        getCode.performClick();
        waitFor(() -> server.lastCode(MOBILE) != null);
        // Right after the request, the button shows a 59-second countdown and is disabled.
        assertEquals("获取验证码(59s)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.yzm)).setText(server.lastCode(MOBILE));
        ((EditText) activity.findViewById(R.id.pwd1)).setText("654321");
        ((EditText) activity.findViewById(R.id.pwd2)).setText("654321");
        activity.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", server.userByMobile(MOBILE).get("password").getAsString());
    }

    @Test
    public void differentPasswordsSendNothing() throws Exception {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.yzm)).setText("1234");
        ((EditText) activity.findViewById(R.id.pwd1)).setText("654321");
        ((EditText) activity.findViewById(R.id.pwd2)).setText("654320");
        activity.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "两次密码输入不一致".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password is still 123456, so the mismatch stopped the reset before anything
        // reached the server.
        assertEquals("123456", server.userByMobile(MOBILE).get("password").getAsString());
    }
}
