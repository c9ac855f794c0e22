/*
 * Drives the app's instalment bill screens under Robolectric against the local shop server, and
 * checks both the screen text and the server's stored stage records. Every test first calls buyer,
 * which sets up a verified user, buys two instalment specs through the server's HTTP routes, and
 * moves the stage dates back so that one stage of each order is overdue and one is due this month.
 * The tests then walk the month bill, the year bill, the bill detail, the repayment, cashier,
 * company and voucher screens. They count the "paid" and "review" fields of the stored stages to
 * see what the server recorded. Expected amounts come from monthDue, yearDue and principal, which
 * read the same stored orders. The helpers row, type, pickPicture and addPicture let the tests
 * reach list rows off the small test screen, tap the pay-password dialog's keys and answer the
 * gallery.
 */
package com.aldevio.gcsshop.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevio.bean.response.UserInfoRsp;
import com.aldevio.common.AndroidApplication;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.view.PaymentPassDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Instalment bills by year, month and order; repaying them by card, by transfer, and as a company. */
public class BillTest extends ShopTest {

    /**
     * The pay password buyer sets on the server user; repayments type it on the dialog, and the
     * refusal test types a different one.
     */
    private static final String PAY_PWD = "135790";
    /** 熊猫 BV 电线: three specs sold by instalment. */
    private static final String GOODS = "510";

    /**
     * Set by buyer in each test; post sends its token as the authorization header.
     */
    private Db.User user;
    /** The two instalment orders bought (510's dearer specs, 6 stages each), first stage due last month. */
    private final List<Map<String, Object>> orders = new ArrayList<>();

    /**
     * Runs from the "my" tab's amount due to the month bill, the year bill, another month's bill
     * and one order's six-stage detail.
     */
    @Test
    public void yearMonthAndInstalmentBills() {
        buyer("13810000001");
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_my);
        TextView due = main.findViewById(R.id.tv_dhmoney);
        // With buyer's date shift, the second stage of both orders is due this month, so the tile
        // shows the sum of one stage of each order.
        waitFor(() -> due.getText().toString().equals("应还" + money(monthDue()) + "元"));
        due.performClick();

        // this month: the second stage of both orders
        FQBillActivity month = next(main, FQBillActivity.class);
        waitFor(() -> month.rvMyContent.getAdapter().getItemCount() == 2);
        assertEquals(money(monthDue()), month.tvMoney.getText().toString());

        click(month, R.id.tv_add);
        BillActivity year = next(month, BillActivity.class);
        RecyclerView months = year.rvMyContent;
        waitFor(() -> months.getAdapter().getItemCount() > 1);
        assertEquals(money(yearDue()), year.tvMoney.getText().toString());
        // The expected balance is the 50000 in this line minus the principal of both orders.
        assertEquals(money(50000 - principal()), year.tvBalance.getText().toString());

        // the last month of this year's list opens its own instalments
        int next = months.getAdapter().getItemCount() - 1;
        // The date is read before the click, so the month bill it opens can be checked to carry
        // the same date.
        String date = ((com.aldevio.adapter.BillAdapter) months.getAdapter()).getData().get(next).date;
        row(months, next).findViewById(R.id.tv_detail).performClick();
        FQBillActivity other = next(year, FQBillActivity.class);
        assertEquals(date, other.tvYear.getText().toString());
        waitFor(() -> other.rvMyContent.getAdapter().getItemCount() == 2);

        row(other.rvMyContent, 0).findViewById(R.id.tv_cancel).performClick();
        BillDetailstivity detail = next(other, BillDetailstivity.class);
        waitFor(() -> detail.rvMyContent.getAdapter().getItemCount() == 6);
        // The detail may show either order, so the expected order is chosen by the serial on
        // screen; the next assertion fails if neither order's serial matches.
        Map<String, Object> order = orders.get(0).get("serial").equals(detail.tv01.getText().toString()) ? orders.get(0) : orders.get(1);
        assertEquals(order.get("serial"), detail.tv01.getText().toString());
        assertEquals(order.get("goods_name"), detail.tvTitle.getText().toString());
        // The bill amount is six times the order's per-stage amount "once", for example 6 × 199.5
        // = 1197.
        assertEquals(money(6 * num(order.get("once"))), detail.tvBillAmount.getText().toString());
        click(detail, R.id.layout_more);
        assertEquals(View.VISIBLE, detail.layout03.getVisibility()); // 暂无发票信息: bought without an invoice
        assertEquals(View.GONE, detail.layout02.getVisibility());
    }

    /**
     * Repaying with nothing picked is refused; picking two months and paying by card then marks
     * their stages paid.
     */
    @Test
    public void repayPickedMonthsByCard() {
        buyer("13810000002");
        FQBillActivity month = open(FQBillActivity.class);
        click(month, R.id.tv_add);
        BillActivity year = next(month, BillActivity.class);
        waitFor(() -> year.rvMyContent.getAdapter().getItemCount() > 1);
        click(year, R.id.tv_repayment);
        assertEquals("请选择要还款的月份", toast());

        row(year.rvMyContent, 0).performClick();
        row(year.rvMyContent, 1).performClick();
        click(year, R.id.tv_repayment);
        RepaymentActivity repay = next(year, RepaymentActivity.class);
        // Each picked month holds one stage of each order, so two months come to 4 stages and
        // twice monthDue.
        double picked = 2 * monthDue();
        assertEquals("￥" + money(picked), repay.tvRepaymentAmount.getText().toString());
        assertEquals("还款4笔", repay.tvStageNum.getText().toString());

        // The single row is the bank card buyer stored.
        waitFor(() -> repay.rvBankCard.getAdapter().getItemCount() == 1);
        click(repay, R.id.tv_repayment);
        assertEquals("请先选择银行卡！", toast());
        row(repay.rvBankCard, 0).performClick();
        click(repay, R.id.tv_repayment);
        type(PAY_PWD);
        // The repayment screen finishing marks the end of the pay request; only then is the
        // success screen read.
        waitFor(repay::isFinishing);

        RepaymentSuccessfulActivity done = next(repay, RepaymentSuccessfulActivity.class);
        assertEquals(money(picked), done.tvRepaymentAmount.getText().toString());
        assertEquals("4", done.tvRepaymentNumber.getText().toString());
        // The server records all 4 repaid stages as paid, not under review.
        assertEquals(4, paidStages());
    }

    @Test
    public void repayAStageByTransferVoucher() {
        buyer("13810000003");
        // With reviewMillis at 0, the paidStages check at the end of this test expects the two
        // stages under review to count as paid once the year bill has loaded again.
        db.reviewMillis = 0;
        FQBillActivity month = open(FQBillActivity.class);
        waitFor(() -> month.rvMyContent.getAdapter().getItemCount() == 2);
        // Ticking both rows picks this month's stage of each order.
        row(month.rvMyContent, 0).findViewById(R.id.img_icon).performClick();
        row(month.rvMyContent, 1).findViewById(R.id.img_icon).performClick();
        click(month, R.id.tv_repayment);
        RepaymentActivity repay = next(month, RepaymentActivity.class);
        // The amount here is shown as a double, so the money string is parsed back and printed by
        // Double.toString, which drops trailing zeros.
        assertEquals("￥" + Double.parseDouble(money(monthDue())), repay.tvRepaymentAmount.getText().toString());

        click(repay, R.id.tv_repayment_type_transfer);
        // Waits until the transfer account details have loaded from the server.
        waitFor(() -> repay.tvTransferAccountNo.getText().toString().contains("1001"));
        click(repay, R.id.tv_repayment);
        assertEquals("请先选择企业转账凭证", toast());
        addPicture(repay.rvPhotos);
        pickPicture(repay);
        // The grid holds the picked picture plus the "+" tile that addPicture taps in the last
        // row.
        waitFor(() -> repay.rvPhotos.getAdapter().getItemCount() == 2);
        click(repay, R.id.tv_repayment);
        waitFor(repay::isFinishing);

        RepaymentSuccessfulActivity done = next(repay, RepaymentSuccessfulActivity.class);
        assertEquals("" + Double.parseDouble(money(monthDue())), done.tvRepaymentAmount.getText().toString());
        assertEquals("2", done.tvRepaymentNumber.getText().toString());
        // A transfer puts the stages under review instead of marking them paid.
        assertEquals(2, reviewedStages());
        // once the shop has checked the transfer, this month is repaid
        click(month, R.id.tv_add);
        BillActivity year = next(month, BillActivity.class);
        waitFor(() -> year.rvMyContent.getAdapter().getItemCount() > 1);
        assertEquals(2, paidStages());
    }

    /**
     * The company screen lists stages across both orders; two are picked and repaid with a voucher
     * and the payer's name and phone.
     */
    @Test
    public void companyRepaysPickedStagesWithAVoucher() {
        buyer("13810000004");
        db.reviewMillis = 0;
        FQBillActivity month = open(FQBillActivity.class);
        click(month, R.id.tv_all_bill);
        EnterpriseActivity company = next(month, EnterpriseActivity.class);
        // 12 rows match the 2 orders × 6 stages each.
        waitFor(() -> company.rvMyContent.getAdapter().getItemCount() == 12);
        click(company, R.id.tv_ok);
        assertEquals("请选择！", toast());
        row(company.rvMyContent, 0).findViewById(R.id.img_icon).performClick();
        row(company.rvMyContent, 1).findViewById(R.id.img_icon).performClick();
        // The expected amount assumes the first two rows are one stage of each order.
        double picked = monthDue();
        assertTrue(company.tvMoney.getText().toString().startsWith("已选:￥"));
        click(company, R.id.tv_ok);

        VoucherActivity voucher = next(company, VoucherActivity.class);
        assertEquals("待还金额:\t\t￥" + Double.parseDouble(money(picked)), voucher.tvMoney.getText().toString());
        click(voucher, R.id.tv_ok);
        assertEquals("请先选择还款凭证！", toast());
        click(voucher, R.id.rl_push);
        pickPicture(voucher);
        click(voucher, R.id.tv_ok);
        waitFor(() -> "请先填写信息！".equals(toast()));
        voucher.edName.setText("上海某某建设有限公司");
        voucher.edPhone.setText("13810000004");
        click(voucher, R.id.tv_ok);
        waitFor(voucher::isFinishing);

        assertEquals(2, reviewedStages());
        int n = 0;
        for (Map<String, Object> o : orders) {
            for (Map<String, Object> st : stages(o)) {
                // Counts the stages whose stored payer starts with the typed company name, a space
                // and the typed phone.
                n += String.valueOf(st.get("payer")).startsWith("上海某某建设有限公司 13810000004") ? 1 : 0;
            }
        }
        assertEquals(2, n);
    }

    /**
     * Repays one order's whole bill from its detail screen by a transfer voucher.
     */
    @Test
    public void cashierRepaysAWholeBillByTransfer() {
        buyer("13810000005");
        FQBillActivity month = open(FQBillActivity.class);
        waitFor(() -> month.rvMyContent.getAdapter().getItemCount() == 2);
        row(month.rvMyContent, 0).findViewById(R.id.tv_cancel).performClick();
        BillDetailstivity detail = next(month, BillDetailstivity.class);
        waitFor(() -> detail.rvMyContent.getAdapter().getItemCount() == 6);
        click(detail, R.id.tv_all_ok);
        CashierActivity cashier = next(detail, CashierActivity.class);
        click(cashier, R.id.tv_repayment_type_transfer);
        addPicture(cashier.rvPhotos);
        pickPicture(cashier);
        waitFor(() -> cashier.rvPhotos.getAdapter().getItemCount() == 2);
        click(cashier, R.id.btn_ok);
        waitFor(cashier::isFinishing);
        // every unpaid stage of that order's bill waits for the shop's check
        assertEquals(6, reviewedStages());
    }

    /**
     * A wrong password pays nothing, and a stage already under review is refused at the cashier.
     */
    @Test
    public void wrongPasswordAndStagesUnderReviewAreRefused() {
        buyer("13810000006");
        FQBillActivity month = open(FQBillActivity.class);
        waitFor(() -> month.rvMyContent.getAdapter().getItemCount() == 2);
        row(month.rvMyContent, 0).findViewById(R.id.tv_pay).performClick();
        CashierActivity cashier = next(month, CashierActivity.class);
        waitFor(() -> cashier.rvMyContent.getAdapter().getItemCount() == 1);
        click(cashier, R.id.btn_ok);
        assertEquals("请先选择银行卡！", toast());
        row(cashier.rvMyContent, 0).performClick();
        click(cashier, R.id.btn_ok);
        type("000000");
        waitFor(() -> "支付密码错误".equals(toast()));
        // The wrong password must leave every stage unpaid.
        assertEquals(0, paidStages());

        // a stage whose transfer is being checked can't be paid again
        Map<String, Object> stage = stages(orders.get(0)).get(1);
        // Puts the first order's second stage, due this month, under review by editing the
        // server's data directly; a new month bill is then opened so it loads that state.
        stage.put("review", System.currentTimeMillis());
        FQBillActivity again = open(FQBillActivity.class);
        waitFor(() -> again.rvMyContent.getAdapter().getItemCount() == 2);
        // The order of the list's rows isn't fixed, so the row is found by comparing its stage_id
        // with the edited stage's id.
        int at = stage.get("id").equals(((com.aldevio.adapter.FQBillAdapter) again.rvMyContent.getAdapter()).getData().get(0).stage_id) ? 0 : 1;
        row(again.rvMyContent, at).findViewById(R.id.tv_pay).performClick();
        CashierActivity second = next(again, CashierActivity.class);
        waitFor(() -> second.rvMyContent.getAdapter().getItemCount() == 1);
        row(second.rvMyContent, 0).performClick();
        click(second, R.id.btn_ok);
        type(PAY_PWD);
        waitFor(() -> "第2期账单还款审核中，请勿重复还款".equals(toast()));
        // The refused payment must leave every stage unpaid.
        assertEquals(0, paidStages());
    }

    // ---- set-up: a verified user who bought two goods by instalment ----

    /**
     * A logged-in user past the personal verification (ID check, card binding, agreement: credit line open),
     * with a pay password, who bought two instalment specs of 510 through the server's routes; the bills are then
     * moved back two months so that one stage of each is overdue and one is due this month.
     */
    private void buyer(String mobile) {
        // Builds the buyer: it logs in, marks the personal verification done, and stores a bank
        // card and a default address. It then buys the last two instalment specs of goods 510
        // through the server and shifts their stage dates.
        user = loggedIn(mobile, "abc123");
        user.paypwd = PAY_PWD;
        // These flags on the server user open the credit line, so the orders below can be bought
        // by instalment.
        user.info.put("isauth", "1");
        user.info.put("truename", "张三");
        user.info.put("idcard", "310101199001011234");
        user.info.put("istiebank", "1");
        user.info.put("isprotocol", "1");
        user.info.put("isperson", "1");
        user.table("cards").add(ShopServer.obj("id", ShopServer.newId(), "cardno", "6222021234567890123", "title", "工商银行", "mobile", mobile));
        String address = ShopServer.newId();
        user.table("addresses").add(ShopServer.obj("id", address, "truename", "张三", "phone", mobile, "province", "上海市",
                "city", "上海市", "area", "浦东新区", "address", "张江路1号", "isdefault", "1"));
        // The app's cached user info is also marked as having a pay password and saved under
        // "LoginDate", so the app reads the same state.
        UserInfoRsp info = AndroidApplication.getInstance().getUserInfo();
        info.ispaypwd = "1";
        RxSPUtils.saveObject(info, "LoginDate");

        List<Map<String, Object>> specs = instalmentSpecs(GOODS);
        // Only the last two specs with "stag" "1" are bought, one order each.
        for (Map<String, Object> attr : specs.subList(specs.size() - 2, specs.size())) {
            String goods = "{\"data\":[{\"goods_id\":\"" + GOODS + "\",\"attr_id\":\"" + attr.get("id") + "\",\"number\":\"1\"}]}";
            // publish returns the new order_id; paying it by the stored card and PAY_PWD makes the
            // stages.
            Map<?, ?> made = (Map<?, ?>) post("api/order/publish", "goods_json", goods, "address_id", address).get("data");
            post("api/order/pay", "pay_style", "1", "bank_id", String.valueOf(user.table("cards").get(0).get("id")),
                    "password", PAY_PWD, "order_id", String.valueOf(made.get("order_id")));
            // The server's own stored order map is kept, so later counts and edits read and change
            // the server's state.
            orders.add(Db.find(user.table("orders"), String.valueOf(made.get("order_id"))));
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> o : orders) {
            // Stage n gets start n − 3 and due n − 2 months from now, e.g. stage 1 is due one
            // month back and stage 2 this month.
            for (Map<String, Object> st : stages(o)) {
                int n = ((Number) st.get("n")).intValue();
                st.put("start", months(now, n - 3));
                st.put("due", months(now, n - 2));
            }
        }
    }

    /**
     * Posts a form built from alternating name and value arguments, with the user's token; an odd
     * count throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private Map<?, ?> post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.url(path)).header("authorization-token", user.token).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson parses the body into a Map, so "code" must be the JSON string "0"; a JSON
            // number would become the Double 0.0 and fail.
            Map<?, ?> answer = new Gson().fromJson(response.body().string(), Map.class);
            assertEquals(path + ": " + answer.get("msg"), "0", answer.get("code"));
            return answer;
        } catch (IOException e) {
            // An IO failure becomes an AssertionError, so the test fails without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Types the pay password on the pay-password dialog's own keyboard. */
    private void type(String password) {
        // The password must go to the latest dialog, and it must be a showing PaymentPassDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentPassDialog && dialog.isShowing());
        for (char c : password.toCharArray()) {
            View key = keyOf(dialog.findViewById(R.id.keyboardview), String.valueOf(c));
            assertNotNull("no key " + c, key);
            key.performClick();
        }
        // Idling lets the dialog's handling of the sixth digit run before the test goes on.
        idle();
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given text;
     * returns null if there is none.
     */
    private static View keyOf(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = keyOf(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses 相册 on the picture dialog just opened, and answers the gallery with a picture. */
    private void pickPicture(Activity a) {
        // Picks the gallery entry, then answers the activity it started for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no gallery was opened", pick);
        // The nanoTime suffix gives each picked picture its own file in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher" + System.nanoTime() + ".jpg");
        try {
            // A blank 64×48 RGB image written as JPEG gives the upload real image bytes.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits until the server's shared "uploads" table holds an entry.
        waitFor(() -> !server.db.shared("uploads").isEmpty());
        idle();
    }

    /** A list's row, the list laid out at its full height (as if scrolled to; the test screen is small). */
    private View row(RecyclerView rv, int position) {
        // Each pass idles the main looper 20 ms and lays the list out at its full measured height,
        // so rows beyond the screen get view holders; this repeats until the wanted position has
        // one.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the "+" tile of a picture grid. */
    private void addPicture(RecyclerView grid) {
        // The "+" tile is searched for in the grid's last row.
        View add = keyOf(row(grid, grid.getAdapter().getItemCount() - 1), "+");
        assertNotNull(add);
        add.performClick();
        idle();
    }

    // ---- reading the server's state ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> stages(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("stages");
    }

    /**
     * Counts the stages of both orders that have a "paid" value.
     */
    private int paidStages() {
        int n = 0;
        for (Map<String, Object> o : orders) {
            for (Map<String, Object> st : stages(o)) {
                n += st.get("paid") != null ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Counts the stages of both orders that have a "review" value, whether or not they are paid.
     */
    private int reviewedStages() {
        int n = 0;
        for (Map<String, Object> o : orders) {
            for (Map<String, Object> st : stages(o)) {
                n += st.get("review") != null ? 1 : 0;
            }
        }
        return n;
    }

    /** What one stage of each order comes to: what is due this month. */
    private double monthDue() {
        // Adds each order's per-stage amount "once"; this takes every stage of an order to cost
        // the same.
        return num(orders.get(0).get("once")) + num(orders.get(1).get("once"));
    }

    /** What is still to repay of the stages due this year (the year bill's total). */
    private double yearDue() {
        // Sums "amount" over unpaid stages whose due date falls in the current calendar year, so a
        // stage due next January is left out.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        double due = 0;
        for (Map<String, Object> o : orders) {
            for (Map<String, Object> st : stages(o)) {
                if (st.get("paid") == null && Db.date((Long) st.get("due"), "yyyy").equals(year)) {
                    due += num(st.get("amount"));
                }
            }
        }
        return due;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> instalmentSpecs(String goodsId) {
        List<Map<String, Object>> specs = new ArrayList<>();
        // Keeps the goods' specs whose "stag" is "1", in stored order.
        for (Map<String, Object> a : (List<Map<String, Object>>) Db.find(db.shared("goods"), goodsId).get("attrs")) {
            if ("1".equals(a.get("stag"))) {
                specs.add(a);
            }
        }
        return specs;
    }

    private double principal() {
        return num(orders.get(0).get("principal")) + num(orders.get(1).get("principal"));
    }

    private static double num(Object v) {
        return Db.num(v);
    }

    private static String money(double v) {
        return Db.money(v);
    }

    /**
     * Calendar.add moves by whole months and clamps the day, so 31 January plus one month gives
     * the last day of February.
     */
    private static long months(long from, int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, n);
        return c.getTimeInMillis();
    }
}
