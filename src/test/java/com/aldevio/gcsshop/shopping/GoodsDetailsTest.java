/*
 * Exercises CommodityDetailsActivity for goods 510, reached through openWire from the home tab's
 * featured list, together with the AllEvaluateActivity reviews page it opens. Tests seed the
 * server's Db directly, both a logged-in user's tables and the shared goods table. They then check
 * the screen and those tables: logs for footprints and collection, cart and coupons for additions.
 * back hands the reviews page's result to the details page, so changes made there reach it.
 */
package com.aldevio.gcsshop.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.bean.response.CouponRsp;
import com.aldevio.bean.response.EvaluateRsp;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.home.AllEvaluateActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.HomeListFragment;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.LocationActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import shopserver.Db;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods details page and its reviews. */
public class GoodsDetailsTest extends ShoppingTest {

    /** Opens the first featured goods (熊猫 BV2.5 铜芯电线) from the home tab. */
    private CommodityDetailsActivity openWire() {
        MainActivity main = open(MainActivity.class);
        // The featured list must hold 6 goods before row 0 is tapped. The details wait also
        // requires 评论（2）, so reviews have loaded before a test goes on.
        RecyclerView featured = fragment(main, HomeListFragment.class).getView().findViewById(R.id.rv_type);
        waitFor(() -> data(featured).size() == 6);
        tapRow(featured, 0);
        CommodityDetailsActivity d = next(main, CommodityDetailsActivity.class);
        waitFor(() -> text(d, R.id.tv_title).startsWith("熊猫") && text(d, R.id.tv_all_evaluate).equals("评论（2）"));
        return d;
    }

    private void tapTag(TagFlowLayout tags, int i) {
        tags.getChildAt(i).performClick();
        idle();
    }

    /**
     * Casts each TagFlowLayout child to Checkable and counts the checked ones. The tests use this
     * to show that picking a tag leaves only one checked.
     */
    private static int checked(TagFlowLayout tags) {
        int n = 0;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((Checkable) tags.getChildAt(i)).isChecked()) n++;
        }
        return n;
    }

    /**
     * Scans the user's logs table and returns true on the first row whose type and goods_id both
     * match. It returns false when none match or the table is empty. Type "2" is checked as the
     * footprint and "1" as the collection.
     */
    private boolean logged(Db.User u, String type, String goodsId) {
        for (Map<String, Object> l : u.table("logs")) {
            if (type.equals(l.get("type")) && goodsId.equals(l.get("goods_id"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Object attrId(String goodsId, String model, String stag) {
        for (Map<String, Object> a : (List<Map<String, Object>>) Db.find(db.shared("goods"), goodsId).get("attrs")) {
            if (model.equals(a.get("model_name")) && stag.equals(a.get("stag"))) {
                return a.get("id");
            }
        }
        return null;
    }

    /** Goes back from all reviews, handing its result to the details page as Android does. */
    private void back(AllEvaluateActivity all, CommodityDetailsActivity d) {
        all.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(d, all);
    }

    @Test
    public void goodsDetails() {
        // Of the two addresses, only 9001 has isdefault "1", so the details page shows it first.
        // Row 1 of the location list then picks 9002.
        Db.User u = loggedIn("13700000031", "abc123");
        u.table("addresses").add(ShopServer.obj("id", "9001", "truename", "张三", "phone", "13700000031", "province", "江苏省",
                "city", "南京市", "area", "鼓楼区", "address", "中山路1号", "isdefault", "1"));
        u.table("addresses").add(ShopServer.obj("id", "9002", "truename", "张三", "phone", "13700000031", "province", "江苏省",
                "city", "苏州市", "area", "姑苏区", "address", "人民路8号", "isdefault", "0"));
        CommodityDetailsActivity d = openWire();
        waitFor(() -> text(d, R.id.tv_address).equals("江苏省南京市鼓楼区中山路1号"));
        assertEquals("￥199.00", text(d, R.id.tv_money));
        assertEquals("￥229.00", text(d, R.id.tv_original_price));
        assertEquals("满1000元可用（全品类）", text(d, R.id.tv_discount_coupon));
        assertEquals("上海发货", text(d, R.id.tv_bz));
        assertTrue(logged(u, "2", "510")); // footprint

        // deliver to another of the user's addresses
        click(d, R.id.rl_location);
        LocationActivity places = next(d, LocationActivity.class);
        RecyclerView rows = places.findViewById(R.id.rv_content);
        waitFor(() -> data(rows).size() == 2);
        tapRow(rows, 1);
        returnTo(d, places);
        assertEquals("江苏省苏州市姑苏区人民路8号", text(d, R.id.tv_address));

        // spec: model BV2.5, then its instalment; only one tag of each kind is checked
        click(d, R.id.layout_tc);
        Dialog spec = ShadowDialog.getLatestDialog();
        TagFlowLayout models = spec.findViewById(R.id.tag_tc);
        TagFlowLayout pays = spec.findViewById(R.id.payment_type);
        // With three models, tapping model index 1 and then payment index 1 shows ￥306.18 and,
        // once the sheet closes, the label 6期分期购. The cart row must then carry the attribute for
        // BV2.5 100米/卷 with stag "1".
        assertEquals(3, models.getChildCount());
        tapTag(models, 1);
        assertEquals(1, checked(models));
        tapTag(pays, 1);
        assertEquals(1, checked(pays));
        assertEquals("￥306.18", ((TextView) spec.findViewById(R.id.tv_money)).getText().toString());
        spec.findViewById(R.id.img_close).performClick();
        idle();
        assertEquals("6期分期购", text(d, R.id.tv_select_tc));
        click(d, R.id.tv_add_shop);
        waitFor(() -> u.table("cart").size() == 1);
        assertEquals(attrId("510", "BV2.5 100米/卷", "1"), u.table("cart").get(0).get("attr_id"));

        // claim a coupon
        click(d, R.id.layout_discount_coupon);
        // The coupon sheet is a DialogFragment found by its tag, so its rows come from its dialog.
        // Claiming row 1 adds one row to the user's coupons table and turns the row's get_type to
        // "1". A second tap only toasts 已领取.
        DialogFragment coupons = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment");
        RecyclerView rv = coupons.getDialog().findViewById(R.id.rv_my_content);
        waitFor(() -> data(rv).size() == 2);
        tapRow(rv, 1);
        waitFor(() -> u.table("coupons").size() == 1 && "领取成功！".equals(toast()));
        waitFor(() -> "1".equals(((CouponRsp) data(rv).get(1)).get_type));
        tapRow(rv, 1);
        assertEquals("已领取", toast());
        coupons.getDialog().findViewById(R.id.img_close).performClick();
        idle();

        // share the goods page
        click(d, R.id.img_frag_fav);
        // Item 0 of the share dialog starts a chooser, whose EXTRA_INTENT text must hold the goods
        // page link for id 510.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.url("api/common/page?name=goods&id=510")));

        // all reviews by tag; back on the details page the goods is still not collected
        click(d, R.id.rl_evaluate);
        AllEvaluateActivity all = next(d, AllEvaluateActivity.class);
        RecyclerView reviews = all.findViewById(R.id.rv_content);
        waitFor(() -> data(reviews).size() == 2);
        TagFlowLayout tags = all.findViewById(R.id.tag_tc);
        assertEquals(Arrays.asList("全部(2)", "有图(1)", "好评(1)", "中评(0)", "差评(1)"), texts(tags));
        // Tag 4 is 差评(1), leaving one review. Tag 1 is 有图(1), whose review starts 国标足米 and shows
        // one picture. layout(reviews) runs first so that view holders exist, and the review is
        // read from adapter position 1.
        tapTag(tags, 4);
        waitFor(() -> data(reviews).size() == 1);
        assertEquals(1, checked(tags));
        layout(reviews);
        List<String> shown = texts(reviews.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("用户6631", "物流慢了三天。", "抱歉给您带来不便，我们会改进。")));
        tapTag(tags, 1);
        waitFor(() -> ((EvaluateRsp) data(reviews).get(0)).getContent().startsWith("国标足米"));
        layout(reviews);
        RecyclerView pictures = reviews.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_image);
        assertEquals(Arrays.asList(server.url("api/common/img/review510a.png")), data(pictures));
        back(all, d);
        assertFalse(d.findViewById(R.id.tv_kf).isSelected());
        assertEquals("6期分期购", text(d, R.id.tv_select_tc));

        // collect here, uncollect on the reviews page, and collect again here
        click(d, R.id.tv_kf);
        waitFor(() -> logged(u, "1", "510"));
        assertTrue(d.findViewById(R.id.tv_kf).isSelected());
        click(d, R.id.rl_evaluate);
        all = next(d, AllEvaluateActivity.class);
        click(all, R.id.tv_kf);
        waitFor(() -> !logged(u, "1", "510"));
        back(all, d);
        assertFalse(d.findViewById(R.id.tv_kf).isSelected());
        click(d, R.id.tv_kf);
        waitFor(() -> logged(u, "1", "510"));
    }

    /** The goods details' refusals: no spec chosen, and a visitor who is not logged in. */
    @Test
    public void detailsChecks() {
        // With no logged-in user, both collecting and the coupon sheet open LoginActivity instead.
        CommodityDetailsActivity d = openWire();
        click(d, R.id.tv_kf);
        next(d, LoginActivity.class);
        click(d, R.id.layout_discount_coupon);
        next(d, LoginActivity.class);

        loggedIn("13700000032", "abc123");
        click(d, R.id.tv_ok); // buy before choosing: the spec sheet opens
        Dialog spec = ShadowDialog.getLatestDialog();
        TagFlowLayout pays = spec.findViewById(R.id.payment_type);
        tapTag(pays, 0); // unchecks 全款购
        // Drains the activities already started, such as the two login pages, so the null check
        // after the pay click sees only what that click started.
        while (shadowOf(d).getNextStartedActivity() != null) {
            // what was started before
        }
        spec.findViewById(R.id.btn_pay).performClick();
        idle();
        assertEquals("请选择型号", toast());
        assertEquals(null, shadowOf(d).getNextStartedActivity()); // no order is confirmed
    }

    /** Closing the spec sheet while adding to the cart does not crash, and its first spec caps the quantity at its stock. */
    @Test
    @SuppressWarnings("unchecked")
    public void specSheetStockAndClose() {
        Db.User u = loggedIn("13700000033", "abc123");
        ((List<Map<String, Object>>) Db.find(db.shared("goods"), "510").get("attrs")).get(0).put("stock", 3);
        CommodityDetailsActivity d = openWire();
        // An error in a network reply ends the app on a phone; here it would only be printed.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught errors on this thread are collected while the sheet is closed before the cart
        // replies, so such a crash shows up in crashes. The finally restores the earlier handler.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            click(d, R.id.tv_add_shop);
            Dialog spec = ShadowDialog.getLatestDialog();
            spec.findViewById(R.id.btn_pay2).performClick();
            spec.onBackPressed(); // closed before the cart answers
            waitFor(() -> u.table("cart").size() == 1 && d.getString(R.string.cart_success).equals(toast()));
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        assertEquals(Collections.emptyList(), crashes);

        click(d, R.id.layout_tc);
        EditText num = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.purchase_num3)).getChildAt(1);
        num.setText("5");
        assertEquals("3", num.getText().toString());
        assertEquals("超过最大库存", toast());
    }
}
