/*
 * Checks the wallet screens for the parent with user id 1. It covers the two balances, exchanging
 * money for coin with its balance check, and a recharge that leaves an unpaid order, which then
 * shows in the order records. data seeds that user with money 100 and coin 20, so each test starts
 * from those numbers.
 */
package com.example.administrator.parentproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parentproject.AppTest;
import com.example.administrator.parentproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WalletTest extends AppTest {

    /**
     * Replaces the data the server starts from, adding money 100 and coin 20 to the first user
     * row.
     */
    @Override
    protected File data() throws Exception {
        return dataWith(db -> {
            db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("money", 100);
            db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("coin", 20);
        });
    }

    /**
     * Reads a TextView's text by its id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBothBalances() throws Exception {
        signIn(1, "家长");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The money balance arrives from the server, hence the wait; the R点 line shows coin 20 and
        // a timed balance of 0.
        waitFor(() -> text(wallet, R.id.wallet_rb).contains("100"));
        assertEquals("R点:  20(时效R点:0)", text(wallet, R.id.wallet_rd));
        wallet.findViewById(R.id.wallet_exchange).performClick();
        assertEquals(RdChangeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeMovesBalanceAndRefusesMoreThanTheBalance() throws Exception {
        signIn(1, "家长");
        RdChangeActivity change = Robolectric.buildActivity(RdChangeActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.ed)).setText("30");
        // Exchanging 30 moves 30 from money to coin, so 100 becomes 70 and 20 becomes 50.
        change.findViewById(R.id.entry).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, server.user(1).get("money").getAsInt());
        assertEquals(50, server.user(1).get("coin").getAsInt());

        ((EditText) change.findViewById(R.id.ed)).setText("1000");
        // 1000 is more than the 70 left, so the exchange is refused and money stays 70.
        change.findViewById(R.id.entry).performClick();
        waitFor(() -> "R币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, server.user(1).get("money").getAsInt());
    }

    @Test
    public void rechargeChoosesFromMoreCreatesUnpaidOrderShownInRecords() throws Exception {
        signIn(1, "家长");
        RBActivity recharge = Robolectric.buildActivity(RBActivity.class, new Intent().putExtra("num", "13800000001")).setup().get();
        ViewGroup options = recharge.findViewById(R.id.choose_money);
        // The amount options fill in after the screen opens, so the test waits before looking for
        // the view labelled 更多.
        waitFor(() -> options.getChildCount() > 0);
        withText(recharge.getWindow().getDecorView(), "更多").performClick();
        Intent toMore = shadowOf(recharge).getNextStartedActivity();
        MoreOrderActivity more = Robolectric.buildActivity(MoreOrderActivity.class, toMore).setup().get();
        ListView list = more.findViewById(R.id.list_view);
        // Row 4 of the more list is the 500元 choice, and the screen returns the chosen amount as
        // its result.
        list.performItemClick(list, 4, 4);
        // Robolectric does not pass the result between activities built by hand, so the test hands
        // it to the recharge screen itself.
        shadowOf(recharge).receiveResult(toMore, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals("500元", text(recharge, R.id.zfje));

        // Taps the pay button, then confirms in the dialog.
        recharge.findViewById(R.id.ljcz).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        // the Alipay SDK answers 5000 here, which the app reports as 重新请求
        waitFor(() -> "重新请求".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order exists, and its pay_state is 0 because it was never paid.
        assertEquals(1, server.table("orders").size());
        assertEquals(0, server.table("orders").get(0).getAsJsonObject().get("pay_state").getAsInt());

        DDJLActivity records = Robolectric.buildActivity(DDJLActivity.class).setup().get();
        ListView rows = records.findViewById(R.id.ddjl_lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The records list builds a row for that unpaid order, and the row shows 失败.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("失败", ((TextView) row.findViewById(R.id.id_order_result)).getText().toString());
    }
}
