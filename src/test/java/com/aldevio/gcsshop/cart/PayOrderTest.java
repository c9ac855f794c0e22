/*
 * Pays two freshly placed orders from the unpaid tab of the orders screen, taking the cashier
 * through each refusal in turn. With no card, one is bound with an SMS code; with no pay password,
 * one is set; then a wrong password is tried before the right one. The other order goes by company
 * transfer, which is refused until a voucher picture is added. Between steps the server-side order
 * rows are checked for their status and voucher.
 */
package com.aldevio.gcsshop.cart;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.bill.CashierActivity;
import com.aldevio.gcsshop.me.AddBankCardActivity;
import com.aldevio.gcsshop.me.MeFragment;
import com.aldevio.gcsshop.me.OrderActivity;
import com.aldevio.gcsshop.me.PayPasswordActivity;
import com.aldevio.view.codeView.CodeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying two orders from the orders list: by a card bound on the way, with a pay password set on the way, and by
 * company transfer.
 */
public class PayOrderTest extends OrderShopTest {

    /**
     * Looks the fragment up by its "tag" argument "0" without waiting for it to load; the caller
     * waits for its rows.
     */
    private RecyclerView unpaidList(OrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if ("0".equals(f.getArguments().getString("tag"))) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no 待付款 tab");
    }

    private CashierActivity payRow(OrderActivity orders, RecyclerView list) {
        // Row 0 holds the newest order; its tv_pay button opens the cashier.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay).performClick();
        idle();
        return next(orders, CashierActivity.class);
    }

    private static void typePassword(String password) {
        // Needs the password dialog to be the latest one shown; each digit goes into the CodeView
        // as its own input call, as a typed key would.
        CodeView code = ShadowDialog.getLatestDialog().findViewById(R.id.codeview);
        for (char c : password.toCharArray()) {
            code.input(String.valueOf(c));
        }
    }

    @Test
    public void payByCardBoundOnTheWayAndByTransfer() {
        Db.User u = loggedIn("13900000803", "abc123");
        u.info.put("isauth", "1");
        // Placed in this order, so second is the newest and comes first in the list.
        String first = placeOrder(u, "513", 2);
        String second = placeOrder(u, "502", 1);

        MainActivity main = openMain(R.id.menu_my);
        tab(main, MeFragment.class).findViewById(R.id.layout_dfk).performClick();
        idle();
        OrderActivity orders = next(main, OrderActivity.class);
        RecyclerView unpaid = unpaidList(orders);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 2);

        // the newest order first; no card yet
        CashierActivity cashier = payRow(orders, unpaid);
        assertEquals("￥55.00", text(cashier, R.id.tv_money).trim());   // 45 + postage 10
        click(cashier, R.id.btn_ok);
        assertEquals("请先选择银行卡！", toast());

        // bind a card on the way
        click(cashier, R.id.tv_bind_bank_card);
        AddBankCardActivity bind = next(cashier, AddBankCardActivity.class);
        ((EditText) bind.findViewById(R.id.tv_add_bank_number)).setText("6222020000001234");
        ((EditText) bind.findViewById(R.id.et_obligate_bank)).setText("13900000803");
        ((EditText) bind.findViewById(R.id.et_name)).setText("王工");
        ((EditText) bind.findViewById(R.id.et_idcard)).setText("110101199001011234");
        click(bind, R.id.tv_code);
        // The code is read back from the server's record of texts sent to this number for
        // bindcard, once one exists.
        waitFor(() -> db.sms("13900000803", "bindcard") != null);
        ((EditText) bind.findViewById(R.id.et_get_code)).setText(db.sms("13900000803", "bindcard"));
        ((CheckBox) bind.findViewById(R.id.cb01)).setChecked(true);
        click(bind, R.id.tv_bank_commit);
        waitFor(bind::isFinishing);
        // Brings the cashier back from the finished bind screen; the new card is then row 0 of its
        // card list.
        returnTo(cashier, bind);
        RecyclerView cards = cashier.findViewById(R.id.rv_my_content);
        tapRow(cards, 0);

        // no pay password yet: set one on the way
        click(cashier, R.id.btn_ok);
        // The refusal also starts the pay password screen.
        assertEquals("请先设置支付密码", toast());
        PayPasswordActivity setPassword = next(cashier, PayPasswordActivity.class);
        ((EditText) setPassword.findViewById(R.id.edit_phone)).setText("123456");
        ((EditText) setPassword.findViewById(R.id.et_cipher)).setText("123456");
        click(setPassword, R.id.tv_ok);
        waitFor(setPassword::isFinishing);
        returnTo(cashier, setPassword);

        // a wrong pay password is refused, the right one pays
        click(cashier, R.id.btn_ok);
        // The wrong password leaves the order unpaid, with status "0".
        typePassword("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals("0", order(u, second).get("status"));
        click(cashier, R.id.btn_ok);
        typePassword("123456");
        waitFor(cashier::isFinishing);
        // The right one moves the order status from "0" to "1", and the cashier finishes with
        // RESULT_OK.
        assertEquals("1", order(u, second).get("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        returnTo(orders, cashier);
        // The paid order drops out of the unpaid tab, leaving only the first order.
        waitFor(() -> unpaid.getAdapter().getItemCount() == 1);

        // the other order by company transfer, with a photo of the voucher
        cashier = payRow(orders, unpaid);
        click(cashier, R.id.tv_repayment_type_transfer);
        click(cashier, R.id.btn_ok);
        assertEquals("请先选择企业转账凭证", toast());
        // addPicture takes the album route and feeds back a generated PNG.
        addPicture(cashier, cashier.findViewById(R.id.rv_photos));
        click(cashier, R.id.btn_ok);
        // cashier was reassigned above, so this copy, never reassigned, lets the lambda capture
        // it.
        CashierActivity transfer = cashier;
        waitFor(transfer::isFinishing);
        assertEquals("7", order(u, first).get("status"));
        // The voucher stored on the order points to an uploaded file.
        assertTrue(String.valueOf(order(u, first).get("voucher")).contains("upload/"));
    }
}
