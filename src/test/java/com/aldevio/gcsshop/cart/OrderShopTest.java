package com.aldevio.gcsshop.cart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.ShopTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Db;

import static org.robolectric.Shadows.shadowOf;

/** What the cart, order and coupon tests share: the user's rows on the server and a few screen steps. */
abstract class OrderShopTest extends ShopTest {

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** The id of the first (full payment) spec of a goods. */
    @SuppressWarnings("unchecked")
    String attr(String goodsId) {
        Map<String, Object> g = Db.find(db.shared("goods"), goodsId);
        return String.valueOf(((List<Map<String, Object>>) g.get("attrs")).get(0).get("id"));
    }

    /** A cart row of the user, as adding on the goods page leaves it. */
    void inCart(Db.User u, String goodsId, int num) {
        u.table("cart").add(row("id", goodsId + "0" + u.table("cart").size(), "goods_id", goodsId, "attr_id", attr(goodsId), "num", num));
    }

    /** An address of the user (the first is the default), as the address book saves it. */
    Map<String, Object> address(Db.User u, String province) {
        Map<String, Object> a = row("id", "7" + u.table("addresses").size() + u.id, "truename", "张工", "phone", "13911112222",
                "province", province, "city", "某市", "area", "某区", "address", "建设路1号",
                "isdefault", u.table("addresses").isEmpty() ? "1" : "0");
        u.table("addresses").add(a);
        return a;
    }

    /** A coupon the user has claimed, good for 30 days. */
    void coupon(Db.User u, String couponId) {
        long now = System.currentTimeMillis();
        u.table("coupons").add(row("id", couponId, "got", now, "expire", now + 30L * 24 * 3600 * 1000, "used", ""));
    }

    /** Places an order for goods (number pieces of the full-payment spec) as the confirm screen does; answers its id. */
    String placeOrder(Db.User u, String goodsId, int number) {
        return placeOrder(u, goodsId, number, "0");
    }

    /** The same, with an invoice title ("0": none). */
    String placeOrder(Db.User u, String goodsId, int number, String invoiceId) {
        if (u.table("addresses").isEmpty()) {
            address(u, "江苏省");
        }
        String json = "{\"is_cart\":\"0\",\"data\":[{\"goods_id\":\"" + goodsId + "\",\"number\":\"" + number
                + "\",\"attr_id\":\"" + attr(goodsId) + "\",\"card_id\":\"\"}]}";
        Map<?, ?> data = (Map<?, ?>) call(u, "api/order/publish", "goods_json", json,
                "address_id", String.valueOf(u.table("addresses").get(0).get("id")), "invoice_id", invoiceId, "coupon_id", "");
        return String.valueOf(data.get("order_id"));
    }

    /** Places an order for one piece and pays it by bank card (a card and pay password are set first if none); answers its id. */
    String paidOrder(Db.User u, String goodsId) {
        if (u.table("cards").isEmpty()) {
            u.paypwd = "123456";
            u.table("cards").add(row("id", "8801", "cardno", "6222020000005678", "title", "工商银行"));
        }
        String id = placeOrder(u, goodsId, 1);
        call(u, "api/order/pay", "pay_style", "1", "bank_id", String.valueOf(u.table("cards").get(0).get("id")),
                "password", u.paypwd, "order_id", id);
        return id;
    }

    Map<String, Object> order(Db.User u, String id) {
        return Db.find(u.table("orders"), id);
    }

    /** The main screen on the given tab, the start-up permissions granted before (as on a second run). */
    MainActivity openMain(int tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(tab);
        idle();
        return main;
    }

    /** The view of a fragment of the main screen. */
    static View tab(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Adds a picture from the album to a picture grid (ShowAddGridPicAdapter): "+" tile, album, the picked file. */
    void addPicture(Activity a, RecyclerView photos) {
        int before = photos.getAdapter().getItemCount();
        ((ViewGroup) photos.findViewHolderForAdapterPosition(before - 1).itemView).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        File picture = new File(a.getCacheDir(), "picture" + before + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> photos.getAdapter().getItemCount() == before + 1);
    }

    /** Taps row pos of a list (its item click). */
    void tapRow(RecyclerView rv, int pos) {
        waitFor(() -> rv.getAdapter().getItemCount() > pos);
        rv.scrollToPosition(pos);
        idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    /** The text of the last view with this id on the screen (list rows may use the same id before it). */
    static String lastText(Activity a, int id) {
        return ((TextView) last(a.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = last(((ViewGroup) v).getChildAt(i), id);
                found = inner == null ? found : inner;
            }
        }
        return found;
    }
}
