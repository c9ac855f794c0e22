/*
 * Walks a boss through binding warehouse keepers. The boss copies the invite link, two users apply
 * through it over HTTP, the boss refuses one and accepts the other from the notices, and then
 * calls and unbinds the accepted keeper from the keeper list. Screens are reached by clicks, and
 * each server change is awaited by polling adapter rows or the server-side user records. The
 * invite link is read back from the clipboard, so the copy step must come before both
 * applications.
 */
package com.aldevio.gcsshop.stock;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldevio.bean.response.ProjectMessageRsp;
import com.aldevio.bean.response.WarehouseRsp;
import com.aldevio.gcsshop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warehouse hub — the invitation to bind keepers, the notices where the boss accepts or refuses them, the keeper list. */
public class HubTest extends StockTestBase {

    /**
     * An unchecked cast that lets callers name the row type through an explicit type argument.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView rv) {
        return (List<T>) data(rv);
    }

    /** Opens the invitation link on a phone's browser and applies with the phone number. */
    static String apply(String link, String mobile) throws Exception {
        // The mobile number is appended as a further query parameter, so the link must already
        // carry a query. The reply page is read whole through the \A delimiter.
        try (InputStream in = new URL(link + "&mobile=" + mobile).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    BossStockActivity hub(StoreHomeActivity store) {
        // Row 0 is the only warehouse this test owns. Tapping it opens the hub.
        clickRow(store.rvContent, 0);
        return next(store, BossStockActivity.class);
    }

    @Test
    public void bindKeepersThroughNotices() throws Exception {
        Db.User boss = loggedIn("13900001211", "abc123");
        Db.User wang = db.newUser("13900001212");
        Db.User li = db.newUser("13900001213");
        ownWarehouse(db, boss, "77001", "一号工地仓");
        StoreHomeActivity store = myStock();
        waitFor(() -> data(store.rvContent).size() == 1);
        BossStockActivity hub = hub(store);
        // No keeper is bound yet, so the keeper section is hidden.
        assertEquals(View.GONE, hub.layoutStoreKeeper.getVisibility());

        click(hub, R.id.tv_add);
        AddAdminActivity invite = next(hub, AddAdminActivity.class);
        click(invite, R.id.btn_ok);
        // The copy is confirmed by the toast before the clipboard is read.
        waitFor(() -> "已复制".equals(toast()));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(apply(link, wang.mobile).contains("申请已提交"));
        assertTrue(apply(link, li.mobile).contains("申请已提交"));

        click(hub, R.id.tv_store_message);
        ProjectMessageListActivity notices = next(hub, ProjectMessageListActivity.class);
        // The two applications appear as two notices. The later applicant is row 0.
        waitFor(() -> rows(notices.rvContent).size() == 2);
        assertEquals(li.nickname, HubTest.<ProjectMessageRsp.ListBean>rows(notices.rvContent).get(0).getUsername());
        // Row 0 is refused. A confirmation question comes first.
        clickIn(notices.rvContent, 0, R.id.tv_cancel);   // refuse 李
        assertEquals("确认此操作?", question(notices));
        confirm(notices);
        // A refused notice stays in the list and is marked as read rather than removed.
        waitFor(() -> "1".equals(HubTest.<ProjectMessageRsp.ListBean>rows(notices.rvContent).get(0).getIsread()));
        clickIn(notices.rvContent, 1, R.id.tv_ok);       // accept 王
        confirm(notices);
        // Acceptance is checked on the server record: the user gets the boss's id and a user type
        // of "1", while the refused user gets no boss.
        waitFor(() -> boss.id.equals(wang.info.get("boss")));
        assertEquals("1", wang.info.get("u_type"));
        assertNull(li.info.get("boss"));

        // A fresh hub is opened, and it now shows the keeper section.
        BossStockActivity again = hub(store);
        assertEquals(View.VISIBLE, again.layoutStoreKeeper.getVisibility());
        click(again, R.id.tv_list);
        WarehouseKeeperListActivity keepers = next(again, WarehouseKeeperListActivity.class);
        waitFor(() -> rows(keepers.rvContent).size() == 1);
        assertEquals(wang.mobile, HubTest.<WarehouseRsp>rows(keepers.rvContent).get(0).getUmobile());
        // The call button starts a dial intent with a tel: URI for the keeper's number.
        clickIn(keepers.rvContent, 0, R.id.iv_call);
        Intent dial = shadowOf(keepers).getNextStartedActivity();
        assertEquals("tel:" + wang.mobile, dial.getDataString());
        // Unbinding asks a question that names the keeper. Confirming empties the list and clears
        // the keeper's boss.
        clickIn(keepers.rvContent, 0, R.id.tv_remove);
        assertEquals("是否解除绑定库管员\n(" + wang.nickname + ")", question(keepers));
        confirm(keepers);
        waitFor(() -> rows(keepers.rvContent).isEmpty());
        assertNull(wang.info.get("boss"));
    }
}
