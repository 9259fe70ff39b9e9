/*
 * Opens the agreement screen and checks that its first text view starts with the expected opening
 * and its third contains the expected closing clause, each preceded by a newline and six spaces.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    @Test
    public void showsBothAgreementTexts() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        String first = ((TextView) activity.findViewById(R.id.xy_tv1)).getText().toString();
        String second = ((TextView) activity.findViewById(R.id.xy_tv3)).getText().toString();
        // The actual text is the failure message, so a mismatch shows what was displayed.
        assertTrue(first, first.startsWith("\n      欢迎使用本应用"));
        assertTrue(second, second.contains("\n      本协议的解释权"));
    }
}
