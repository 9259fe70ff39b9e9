/*
 * Tests the profile screens. It checks that the profile shows the student's data from the server,
 * that the grade picker saves a choice to the server and Hawk, and that a password change is
 * refused on a mismatch and then stored. The avatar test answers the picker's and cropper's
 * activity results by hand. It writes a small PNG where each expects one, then checks that the
 * upload is recorded on the server.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.ynjd.ModifyGidActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ProfileTest extends AppTest {

    /**
     * Reads the text of a TextView by id; a view that is not a TextView throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUsersData() throws Exception {
        signIn(3, "学生");
        GRZLActivity profile = Robolectric.buildActivity(GRZLActivity.class).setup().get();
        // The nickname appearing shows the profile response has been displayed; the other fields
        // are then read at once.
        waitFor(() -> text(profile, R.id.nicheng).equals("王小明"));
        assertEquals("示例小学", text(profile, R.id.tv_school_user));
        assertEquals("一年级1班", text(profile, R.id.tv_class_user));
        assertEquals("13800000003", text(profile, R.id.hxid));
    }

    @Test
    public void gradePickerSavesTheChosenGrade() throws Exception {
        signIn(3, "学生");
        // Sets the stored grade id before the picker opens.
        Hawk.put("gid", 2);
        ModifyGidActivity picker = Robolectric.buildActivity(ModifyGidActivity.class).setup().get();
        RecyclerView grades = picker.findViewById(R.id.rv_user_gid);
        waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 7);
        // rows: 小学, 一年级, 二年级, 三年级, 初中, 初一, 初二
        row(grades, 6).findViewById(R.id.tv_grade).performClick();
        waitFor(() -> picker.isFinishing());
        // The choice is returned to the caller, saved on the server as grade id 8 and kept in Hawk
        // under gid_name.
        assertEquals("初二", shadowOf(picker).getResultIntent().getStringExtra("gid_name"));
        assertEquals("8", server.user(3).get("gid").getAsString());
        assertEquals("初二", Hawk.get("gid_name"));
    }

    @Test
    public void changedPasswordIsKeptAndMismatchIsRefusedOnScreen() throws Exception {
        signIn(1, "家长");
        GRSZActivity settings = Robolectric.buildActivity(GRSZActivity.class).setup().get();
        settings.findViewById(R.id.setting_revise).performClick();
        ReviseActivity revise = Robolectric.buildActivity(ReviseActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) revise.findViewById(R.id.old_pwd)).setText("123456");
        ((EditText) revise.findViewById(R.id.new_pwd)).setText("abc123");
        ((EditText) revise.findViewById(R.id.new_pwd_again)).setText("abc124");
        revise.findViewById(R.id.sure).performClick();
        // The mismatch is refused on screen before any request, so the toast is checked at once
        // without waiting.
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());

        // Runs queued main-thread work before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) revise.findViewById(R.id.new_pwd_again)).setText("abc123");
        revise.findViewById(R.id.sure).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", server.user(1).get("password").getAsString());
    }

    @Test
    public void newAvatarIsUploadedAndRecorded() throws Exception {
        signIn(3, "学生");
        GRZLActivity profile = Robolectric.buildActivity(GRZLActivity.class).setup().get();
        profile.findViewById(R.id.relative_tx).performClick();
        // zp starts a photo pick; an 8×8 PNG written to a temp file then answers it.
        ShadowDialog.getLatestDialog().findViewById(R.id.zp).performClick();
        File picked = File.createTempFile("picked", ".png");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Answering the pick with the file's URI makes the profile start a crop request that names
        // its output URI in EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the PNG at that output URI, then reports the crop as done with an empty intent.
        try (OutputStream out = profile.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = server.user(3).get("avatar").getAsString();
        assertTrue(avatar.contains("user/avatar/3"));
        // The upload is stored in server.uploads under the avatar URL's path from /user/avatar/
        // onwards.
        assertTrue(server.uploads.containsKey(avatar.substring(avatar.indexOf("/user/avatar/"))));
    }
}
