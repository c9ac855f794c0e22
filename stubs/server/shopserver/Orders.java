// Part of the shop server's stand-in (see ShopServer): the cart, quotes and orders (publish, pay by bank card or
// company transfer, list per state, details, cancel, confirm receipt, delete, review) and the user's coupons.
// The shop acts on its own after db.reviewMillis: it confirms transfers, ships paid orders, issues invoices.
package shopserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.Db.find;
import static shopserver.Db.ids;
import static shopserver.Db.money;
import static shopserver.Db.need;
import static shopserver.Db.num;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

class Orders {

    /** Order states by number, as the app's tabs and beans name them. */
    static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消", "已退款", "待审核"};
    /** An order not paid within this time is cancelled. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    static void register(ShopServer s) {
        Db db = s.db;
        // ---- cart ----
        s.user("api/cart/add", r -> {
            Map<String, Object> a = Catalog.attr(db, r.get("goods_id"), r.get("attr_id"));
            int n = amount(r);
            Map<String, Object> row = null;
            for (Map<String, Object> c : r.user.table("cart")) {
                if (c.get("goods_id").equals(r.get("goods_id")) && c.get("attr_id").equals(r.get("attr_id"))) {
                    row = c;
                }
            }
            int total = n + (row == null ? 0 : (Integer) row.get("num"));
            if (total > (Integer) a.get("stock")) {
                throw new ShopServer.Fail("超过最大库存");
            }
            if (row == null) {
                r.user.table("cart").add(obj("id", ShopServer.newId(), "goods_id", r.get("goods_id"), "attr_id", r.get("attr_id"), "num", n));
            } else {
                row.put("num", total);
            }
            return "已加入购物车";
        });
        s.user("api/cart/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : r.user.table("cart")) {
                Map<String, Object> g = find(db.shared("goods"), str(c.get("goods_id")));
                Map<String, Object> a = g == null ? null : find(Catalog.attrs(g), str(c.get("attr_id")));
                if (a != null) {
                    list.add(0, obj("cart_id", c.get("id"), "goods_id", g.get("id"), "goods_name", g.get("goods_name"),
                            "attr_name", a.get("model_name") + " " + a.get("attr_name"), "images", Catalog.pic(s, g),
                            "goods_price", unit(a), "num", c.get("num"), "stock", a.get("stock"), "isSelect", 0));
                }
            }
            return obj("list", page(r, list));
        });
        s.user("api/cart/edit", r -> {
            Map<String, Object> c = need(r.user.table("cart"), r.get("cart_id"), "购物车中没有这件商品");
            Map<String, Object> a = Catalog.attr(db, str(c.get("goods_id")), str(c.get("attr_id")));
            int n = r.getInt("num", 0);
            if (n < 1) {
                throw new ShopServer.Fail("数量不能小于1");
            }
            if (n > (Integer) a.get("stock")) {
                throw new ShopServer.Fail("超过最大库存");
            }
            c.put("num", n);
            return "修改成功";
        });
        s.user("api/cart/del", r -> {
            r.user.table("cart").removeIf(c -> ids(r.get("card_id")).contains(str(c.get("id"))));
            return "删除成功";
        });
        s.user("api/cart/clear", r -> {
            r.user.table("cart").clear();
            return "购物车已清空";
        });

        // ---- quote, postage, publish, pay ----
        s.user("api/order/confirm", r -> quote(s, r.user, launchLines(db, r), r.params.containsKey("coupon_id") ? r.get("coupon_id") : null));
        s.user("api/order/postage", r -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            String province = "";
            for (Object o : new Gson().fromJson(r.get("data"), List.class)) {
                Map<?, ?> d = (Map<?, ?>) o;
                lines.add(line(db, str(d.get("goods_id")), str(d.get("attr_id")), (int) num(d.get("number")), ""));
                province = str(d.get("province"));
            }
            return obj("total_pay_price", money(num(totals(db, r.user, lines, province, r.get("coupon_id")).get("pay"))));
        });
        s.user("api/order/publish", r -> publish(s, r));
        s.user("api/order/pay", r -> {
            Db.User u = r.user;
            tick(db, u);
            List<String> orderIds = ids(r.get("order_id"));
            if (orderIds.isEmpty() && !(ids(r.get("stage_id")).isEmpty() && ids(r.get("bill_id")).isEmpty()) && "1".equals(r.get("pay_style"))) {
                return Bills.repay(db, u, r);
            }
            if (orderIds.isEmpty()) {
                throw new ShopServer.Fail("订单不存在，账单转账还款请在账单详情中上传凭证");
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String id : orderIds) {
                Map<String, Object> o = need(u.table("orders"), id, "订单不存在");
                if (!"0".equals(o.get("status"))) {
                    throw new ShopServer.Fail("订单" + o.get("serial") + STATUS[Integer.parseInt(str(o.get("status")))] + "，无需支付");
                }
                orders.add(o);
            }
            if ("2".equals(r.get("pay_style"))) {
                if (ids(r.get("voucher_image")).isEmpty()) {
                    throw new ShopServer.Fail("请先选择企业转账凭证");
                }
                for (Map<String, Object> o : orders) {
                    o.put("status", "7");
                    o.put("since", System.currentTimeMillis());
                    o.put("pay_style", "对公转账");
                    o.put("voucher", r.get("voucher_image"));
                }
                Me.notify(u, "转账凭证已提交", "您的转账凭证已提交，财务确认到账后将为您发货。");
                return "凭证已提交，等待审核";
            }
            Map<String, Object> card = Me.card(u, r.get("bank_id"));
            Me.checkPay(u, r.get("password"));
            double paid = 0;
            for (Map<String, Object> o : orders) {
                o.put("pay_style", card.get("title") + "储蓄卡");
                accept(db, u, o);
                paid += num(o.get("pay"));
            }
            Me.notify(u, "订单支付成功", "您已成功支付￥" + money(paid) + "，我们将尽快为您发货。");
            return "支付成功";
        });

        // ---- orders ----
        s.user("api/order/list", r -> {
            tick(db, r.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : r.user.table("orders")) {
                String st = str(o.get("status"));
                boolean ok;
                if (r.params.containsKey("is_invoice") && !r.params.containsKey("status")) {
                    boolean has = o.get("invoice") != null;
                    ok = "1".equals(r.get("is_invoice")) ? has : !has && ("3".equals(st) || "4".equals(st));
                } else {
                    ok = r.get("status").isEmpty() || r.get("status").equals(st) || "5".equals(r.get("status")) && "6".equals(st);
                }
                if (ok) {
                    list.add(0, obj("order_id", o.get("id"), "goods_id", o.get("goods_id"), "goods_name", o.get("goods_name"),
                            "attr_name", o.get("attr_name"), "number", "" + o.get("number"), "price", money(num(o.get("pay"))),
                            "one_price", money(num(o.get("unit"))), "tag", tag(o), "status", st, "status_desc", desc(o),
                            "goods_logo", o.get("pic"), "orderDate", Db.date((Long) o.get("created"), "yyyy-MM-dd HH:mm"),
                            "invoice_status", o.get("invoice_status")));
                }
            }
            return page(r, list);
        });
        s.user("api/order/detail", r -> {
            tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            @SuppressWarnings("unchecked")
            Map<String, Object> inv = (Map<String, Object>) o.get("invoice");
            List<?> stations = (List<?>) o.get("stations");
            return obj("address", o.get("address"),
                    "logistics", stations.isEmpty() ? null : obj("couriercompany", o.get("courier"), "couriernumber", o.get("courier_no"), "station", stations),
                    "goods", obj("serial", o.get("serial"), "orderDate", Db.date((Long) o.get("created"), "yyyy-MM-dd HH:mm"),
                            "goods_id", o.get("goods_id"), "goods_name", o.get("goods_name"), "attr_name", o.get("attr_name"),
                            "number", "" + o.get("number"), "tag", tag(o), "goods_logo", o.get("pic"), "remark", o.get("remark"),
                            "price", money(num(o.get("unit"))), "total_goods_price", money(num(o.get("total"))),
                            "total_pay_price", money(num(o.get("pay"))), "total_deposit", "1".equals(o.get("stag")) ? money(num(o.get("deposit"))) : "",
                            "total_stag_price", "1".equals(o.get("stag")) ? money(num(o.get("repay"))) : "", "total_postage", money(num(o.get("postage"))),
                            "status", o.get("status"), "status_desc", desc(o), "coupon_text", o.get("coupon_text")),
                    "invoice", inv == null ? null : obj("company", inv.get("company"), "taxNo", inv.get("duty"), "bank", inv.get("depositbank"),
                            "phone", inv.get("phone"), "registerAddress", str(inv.get("province")) + inv.get("city") + inv.get("area") + inv.get("address"),
                            "bankAccount", inv.get("account"), "invoice_status", o.get("invoice_status")));
        });
        s.user("api/order/cancel", r -> {
            tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            String st = str(o.get("status"));
            if ("0".equals(st)) {
                release(db, r.user, o, "5");
                return "订单已取消";
            }
            if ("1".equals(st) || "7".equals(st)) {
                release(db, r.user, o, "6");
                Me.notify(r.user, "退款成功", "订单" + o.get("serial") + "已取消，￥" + money(num(o.get("pay"))) + "将原路退回。");
                return "订单已取消，款项将原路退回";
            }
            throw new ShopServer.Fail("2".equals(st) ? "订单已发货，无法取消" : "当前订单状态不能取消");
        });
        s.user("api/order/delete", r -> {
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            if (!str(o.get("status")).matches("[3456]")) {
                throw new ShopServer.Fail("当前订单不能删除");
            }
            r.user.table("orders").remove(o);
            return "订单已删除";
        });
        s.user("api/order/receive", r -> {
            tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            if (!"2".equals(o.get("status"))) {
                throw new ShopServer.Fail("订单未发货，不能确认收货");
            }
            o.put("status", "3");
            station(o, "已签收", "您已确认收货，感谢您在工程师商城购物");
            return "已确认收货";
        });
        s.user("api/order/evaluate", r -> {
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            if (!"3".equals(o.get("status"))) {
                throw new ShopServer.Fail("该订单暂不能评价");
            }
            if (r.get("content").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入评价内容");
            }
            double level = Math.max(1, Math.min(5, r.get("level").isEmpty() ? 5 : num(r.get("level"))));
            db.shared("reviews").add(obj("id", ShopServer.newId(), "goods_id", o.get("goods_id"), "nickname", r.user.nickname,
                    "avatar", r.user.avatar, "level", level, "content", r.get("content").trim(), "pics", "", "images", r.get("images"),
                    "createtime", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "reply", new ArrayList<>()));
            o.put("status", "4");
            return "评价成功";
        });
        s.user("api/user/couponlist", r -> {
            // tabs: 0 all, 1 unused, 2 used, 3 expired
            String want = new String[]{"", "unused", "used", "expired"}[Math.max(0, Math.min(3, r.getInt("type", 0)))];
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> held : r.user.table("coupons")) {
                Map<String, Object> c = Catalog.coupon(find(db.shared("coupons"), str(held.get("id"))), held);
                if (want.isEmpty() || want.equals(c.get("state"))) {
                    list.add(c);
                }
            }
            return obj("list", list);
        });
    }

    // ---- lines and totals ----

    /** One bought line: goods, spec, number, and what it costs now and over its instalments. */
    static Map<String, Object> line(Db db, String goodsId, String attrId, int n, String cartId) {
        Map<String, Object> g = Catalog.goods(db, goodsId);
        Map<String, Object> a = Catalog.attr(db, goodsId, attrId);
        if (n < 1) {
            throw new ShopServer.Fail("请选择购买数量");
        }
        boolean stag = "1".equals(a.get("stag"));
        double deposit = stag ? num(a.get("deposit")) * n : 0;
        double repay = stag ? num(a.get("once_price")) * num(a.get("periods")) * n : 0;
        return obj("goods_id", goodsId, "attr_id", attrId, "card_id", cartId, "number", n, "goods", g, "attr", a,
                "stag", stag ? "1" : "0", "unit", unit(a), "total", unit(a) * n, "deposit", deposit, "repay", repay,
                "principal", stag ? num(a.get("goods_price")) * n - deposit : 0, "once", stag ? num(a.get("once_price")) * n : 0,
                "periods", stag ? (int) num(a.get("periods")) : 0, "now", stag ? deposit : unit(a) * n);
    }

    /** The price of one piece of a spec: the full price, or the instalment price (down payment + instalments). */
    static double unit(Map<String, Object> attr) {
        return "1".equals(attr.get("stag")) ? Catalog.stagPrice(attr) : num(attr.get("goods_price"));
    }

    private static int amount(ShopServer.Req r) {
        int n = r.getInt("number", r.getInt("num", 0));
        if (n < 1) {
            throw new ShopServer.Fail("请选择购买数量");
        }
        return n;
    }

    /** The lines of a quote: one spec bought directly, or the chosen cart rows (is_cart 1, card_id). */
    private static List<Map<String, Object>> launchLines(Db db, ShopServer.Req r) {
        List<Map<String, Object>> lines = new ArrayList<>();
        if ("1".equals(r.get("is_cart"))) {
            for (String id : ids(r.get("card_id"))) {
                Map<String, Object> c = need(r.user.table("cart"), id, "购物车中没有这件商品");
                lines.add(line(db, str(c.get("goods_id")), str(c.get("attr_id")), (Integer) c.get("num"), id));
            }
        } else {
            lines.add(line(db, r.get("goods_id"), r.get("attr_id"), amount(r), ""));
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Fail("请选择要结算的商品");
        }
        return lines;
    }

    /** Postage: free from ￥2000 of goods, else ￥10 a line (￥30 to remote provinces). */
    static double postage(List<Map<String, Object>> lines, String province, double goods) {
        if (lines.isEmpty() || goods >= 2000) {
            return 0;
        }
        boolean remote = province.matches(".*(新疆|西藏|青海|内蒙古|甘肃|宁夏|海南).*");
        return lines.size() * (remote ? 30 : 10);
    }

    /** The user's coupons usable for these lines, the largest first (each with "off" and "line", the line it applies to). */
    static List<Map<String, Object>> usable(Db db, Db.User u, List<Map<String, Object>> lines) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> held : u.table("coupons")) {
            Map<String, Object> c = find(db.shared("coupons"), str(held.get("id")));
            if (c == null || !"unused".equals(Catalog.coupon(c, held).get("state"))) {
                continue;
            }
            double sum = 0;
            Map<String, Object> first = null;
            for (Map<String, Object> l : lines) {
                @SuppressWarnings("unchecked")
                Map<String, Object> g = (Map<String, Object>) l.get("goods");
                if (Catalog.appliesTo(db, c, g)) {
                    sum += num(l.get("total"));
                    first = first == null ? l : first;
                }
            }
            if (first != null && sum >= num(c.get("full"))) {
                list.add(obj("coupon", c, "held", held, "off", Math.min(num(c.get("reduce")), num(first.get("now"))), "line", first));
            }
        }
        list.sort((a, b) -> Double.compare(num(b.get("off")), num(a.get("off"))));
        return list;
    }

    /**
     * What lines cost: goods, down payments, credit (principal) and instalments, postage, the coupon and what is paid
     * now. couponId null picks the best usable coupon; "", "0" or "null" means none.
     */
    static Map<String, Object> totals(Db db, Db.User u, List<Map<String, Object>> lines, String province, String couponId) {
        double goods = 0, deposit = 0, principal = 0, repay = 0, now = 0;
        boolean stag = false;
        for (Map<String, Object> l : lines) {
            goods += num(l.get("total"));
            deposit += num(l.get("deposit"));
            principal += num(l.get("principal"));
            repay += num(l.get("repay"));
            now += num(l.get("now"));
            stag |= "1".equals(l.get("stag"));
        }
        Map<String, Object> chosen = null;
        List<Map<String, Object>> usable = usable(db, u, lines);
        for (Map<String, Object> c : usable) {
            @SuppressWarnings("unchecked")
            Map<String, Object> coupon = (Map<String, Object>) c.get("coupon");
            if (couponId == null ? chosen == null : str(coupon.get("id")).equals(couponId)) {
                chosen = c;
            }
        }
        if (couponId != null && !ids(couponId).isEmpty() && !"0".equals(couponId) && chosen == null) {
            throw new ShopServer.Fail("该优惠券不可用");
        }
        double off = chosen == null ? 0 : num(chosen.get("off"));
        double post = postage(lines, province, goods);
        return obj("goods", goods, "deposit", deposit, "principal", principal, "repay", repay, "postage", post, "stag", stag,
                "usable", usable, "chosen", chosen, "off", off, "pay", now + post - off);
    }

    private static String cycle(int periods) {
        if (periods == 0) {
            return "";
        }
        return Db.date(Bills.plusMonths(System.currentTimeMillis(), 1), "yyyy-MM-dd") + "至"
                + Db.date(Bills.plusMonths(System.currentTimeMillis(), periods), "yyyy-MM-dd");
    }

    /** The confirm screen's quote (CommodityRsp). */
    private static Object quote(ShopServer s, Db.User u, List<Map<String, Object>> lines, String couponId) {
        Map<String, Object> addr = Me.defaultRow(u.table("addresses"));
        Map<String, Object> t = totals(s.db, u, lines, addr == null ? "" : str(addr.get("province")), couponId);
        List<Object> goods = new ArrayList<>();
        List<Object> repay = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            @SuppressWarnings("unchecked")
            Map<String, Object> g = (Map<String, Object>) l.get("goods");
            @SuppressWarnings("unchecked")
            Map<String, Object> a = (Map<String, Object>) l.get("attr");
            int periods = (Integer) l.get("periods");
            Map<String, Object> row = obj("goods_id", l.get("goods_id"), "attr_id", l.get("attr_id"), "card_id", l.get("card_id"),
                    "number", "" + l.get("number"), "goods_name", g.get("goods_name"), "attr_name", a.get("model_name") + " " + a.get("attr_name"),
                    "periods", periods == 0 ? "" : "" + periods, "stages_money", periods == 0 ? "" : money(num(l.get("once"))),
                    "cycle", cycle(periods), "price", money(num(l.get("total"))), "image_logo", Catalog.pic(s, g));
            goods.add(row);
            if (periods > 0) {
                Map<String, Object> r = new java.util.LinkedHashMap<>(row);
                r.put("tag", "分期");
                repay.add(r);
            }
        }
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> c : usable(s.db, u, lines)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> coupon = (Map<String, Object>) c.get("coupon");
            @SuppressWarnings("unchecked")
            Map<String, Object> held = (Map<String, Object>) c.get("held");
            coupons.add(Catalog.coupon(coupon, held));
        }
        boolean stag = (Boolean) t.get("stag");
        return obj("goods", goods, "repay", repay, "coupon", coupons,
                "address", addr == null ? null : obj("id", addr.get("id"), "truename", addr.get("truename"), "phone", addr.get("phone"),
                        "province", addr.get("province"), "city", addr.get("city"), "area", addr.get("area"), "address", addr.get("address"),
                        "isdefault", "1".equals(addr.get("isdefault")) ? 1 : 0),
                "else_data", obj("total_goods_price", money(num(t.get("goods"))), "total_deposit", stag ? money(num(t.get("deposit"))) : "",
                        "is_more", stag && num(t.get("principal")) > Bills.available(u) ? 1 : 0, "is_goods_open", goods.size() > 1 ? 1 : 0,
                        "is_repay_open", repay.size() > 1 ? 1 : 0, "bai_money", money(num(t.get("principal"))),
                        "all_repay", money(num(t.get("repay"))), "total_pay_price", money(num(t.get("pay")))));
    }

    /** Makes one order per bought line (sharing a pay group): answered with their ids and what to pay now. */
    @SuppressWarnings("unchecked")
    private static Object publish(ShopServer s, ShopServer.Req r) {
        Db db = s.db;
        Db.User u = r.user;
        Map<String, Object> req = new Gson().fromJson(r.get("goods_json").isEmpty() ? "{}" : r.get("goods_json"), Map.class);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object o : req.get("data") instanceof List ? (List<?>) req.get("data") : new ArrayList<>()) {
            Map<?, ?> d = (Map<?, ?>) o;
            lines.add(line(db, str(d.get("goods_id")), str(d.get("attr_id")), (int) num(d.get("number")),
                    d.get("card_id") == null ? "" : str(d.get("card_id"))));
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Fail("请选择要购买的商品");
        }
        Map<String, Object> addr = need(u.table("addresses"), r.get("address_id"), "请先选择收货地址！");
        for (Map<String, Object> l : lines) {
            Map<String, Object> a = (Map<String, Object>) l.get("attr");
            if ((Integer) l.get("number") > (Integer) a.get("stock")) {
                throw new ShopServer.Fail(((Map<String, Object>) l.get("goods")).get("goods_name") + " 库存不足");
            }
        }
        String couponId = ids(r.get("coupon_id")).isEmpty() ? "" : r.get("coupon_id");
        Map<String, Object> t = totals(db, u, lines, str(addr.get("province")), couponId);
        if ((Boolean) t.get("stag")) {
            if (!"1".equals(Accounts.flag(u, "isperson"))) {
                throw new ShopServer.Fail("123333", "分期购买需先完成个人认证");
            }
            if (num(t.get("principal")) > Bills.available(u)) {
                throw new ShopServer.Fail("可用额度不足，请减少分期商品");
            }
        }
        Map<String, Object> invoice = null;
        String invoiceId = r.get("invoice_id");
        if (!ids(invoiceId).isEmpty() && !"0".equals(invoiceId)) {
            invoice = find(u.table("invoices"), invoiceId);
            if (invoice == null) {
                throw new ShopServer.Fail("开票信息不存在");
            }
        }
        Map<String, Object> chosen = (Map<String, Object>) t.get("chosen");
        String group = ShopServer.newId();
        long now = System.currentTimeMillis();
        List<String> orderIds = new ArrayList<>();
        double postEach = Math.floor(num(t.get("postage")) / lines.size() * 100) / 100;
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> l = lines.get(i);
            Map<String, Object> g = (Map<String, Object>) l.get("goods");
            Map<String, Object> a = (Map<String, Object>) l.get("attr");
            double post = i == lines.size() - 1 ? num(t.get("postage")) - postEach * (lines.size() - 1) : postEach;
            boolean couponLine = chosen != null && chosen.get("line") == l;
            double off = couponLine ? num(chosen.get("off")) : 0;
            String id = ShopServer.newId();
            Map<String, Object> o = obj("id", id, "serial", "GC" + Db.date(now, "yyyyMMddHHmmss") + id, "group", group,
                    "goods_id", g.get("id"), "attr_id", a.get("id"), "goods_name", g.get("goods_name"),
                    "attr_name", a.get("model_name") + " " + a.get("attr_name"), "pic", Catalog.pic(s, g), "number", l.get("number"),
                    "unit", l.get("unit"), "stag", l.get("stag"), "periods", l.get("periods"), "once", l.get("once"),
                    "deposit", l.get("deposit"), "principal", l.get("principal"), "repay", l.get("repay"), "total", l.get("total"),
                    "postage", post, "off", off, "pay", num(l.get("now")) + post - off,
                    "coupon_id", couponLine ? ((Map<String, Object>) chosen.get("coupon")).get("id") : "",
                    "coupon_text", couponLine ? Catalog.coupon((Map<String, Object>) chosen.get("coupon"), null).get("close_text") : "",
                    "address", obj("username", addr.get("truename"), "phone", addr.get("phone"),
                            "address", str(addr.get("province")) + addr.get("city") + addr.get("area") + addr.get("address")),
                    "province", addr.get("province"), "invoice", invoice == null ? null : new java.util.LinkedHashMap<>(invoice),
                    "invoice_type", "增值税普通发票", "invoice_status", invoice == null ? 0 : 1, "invoice_since", now,
                    "remark", "", "status", "0", "created", now, "since", now, "pay_style", "", "stations", new ArrayList<>(),
                    "courier", "", "courier_no", "", "stages", new ArrayList<>());
            u.table("orders").add(o);
            orderIds.add(id);
            a.put("stock", (Integer) a.get("stock") - (Integer) l.get("number"));
            if (couponLine) {
                ((Map<String, Object>) chosen.get("held")).put("used", id);
            }
            if (!str(l.get("card_id")).isEmpty()) {
                u.table("cart").removeIf(c -> str(c.get("id")).equals(l.get("card_id")));
            }
        }
        return obj("order_id", String.join(",", orderIds), "ordersn", "", "pay_price", money(num(t.get("pay"))));
    }

    // ---- order states ----

    static String tag(Map<String, Object> o) {
        return "1".equals(o.get("stag")) ? "分期" : "全款";
    }

    static String desc(Map<String, Object> o) {
        return STATUS[Integer.parseInt(str(o.get("status")))];
    }

    static int count(Db.User u, String status) {
        int n = 0;
        for (Map<String, Object> o : u.table("orders")) {
            n += status.equals(o.get("status")) ? 1 : 0;
        }
        return n;
    }

    /** The shop takes the money of an order: it waits for shipping, its sales count and its instalment bill starts. */
    private static void accept(Db db, Db.User u, Map<String, Object> o) {
        o.put("status", "1");
        o.put("since", System.currentTimeMillis());
        o.put("paid", System.currentTimeMillis());
        Map<String, Object> g = find(db.shared("goods"), str(o.get("goods_id")));
        if (g != null) {
            g.put("sales", (Integer) g.get("sales") + (Integer) o.get("number"));
        }
        if ("1".equals(o.get("stag"))) {
            Bills.open(u, o);
        }
    }

    /** Cancels an order (state 5) or refunds it (state 6): stock, sales, coupon and credit come back. */
    private static void release(Db db, Db.User u, Map<String, Object> o, String state) {
        Map<String, Object> g = find(db.shared("goods"), str(o.get("goods_id")));
        Map<String, Object> a = g == null ? null : find(Catalog.attrs(g), str(o.get("attr_id")));
        if (a != null) {
            a.put("stock", (Integer) a.get("stock") + (Integer) o.get("number"));
        }
        if ("1".equals(o.get("status")) && g != null) {
            g.put("sales", Math.max(0, (Integer) g.get("sales") - (Integer) o.get("number")));
        }
        Map<String, Object> held = find(u.table("coupons"), str(o.get("coupon_id")));
        if (held != null && str(o.get("id")).equals(held.get("used"))) {
            held.put("used", "");
        }
        Bills.close(u, o);
        o.put("status", state);
        o.put("since", System.currentTimeMillis());
    }

    private static void station(Map<String, Object> o, String state, String text) {
        @SuppressWarnings("unchecked")
        List<Object> stations = (List<Object>) o.get("stations");
        stations.add(0, obj("stateDesc", state, "acceptStation", text, "acceptTime", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
    }

    /** What the shop has done meanwhile: cancels unpaid orders, confirms transfers, ships, issues invoices. */
    static void tick(Db db, Db.User u) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> o : u.table("orders")) {
            String st = str(o.get("status"));
            if ("0".equals(st) && now - (Long) o.get("created") > PAY_WINDOW) {
                release(db, u, o, "5");
            }
            if ("7".equals(st) && db.reviewed(o.get("since"))) {
                accept(db, u, o);
                Me.notify(u, "转账已确认", "订单" + o.get("serial") + "的转账已到账，我们将尽快为您发货。");
            }
            if ("1".equals(o.get("status")) && db.reviewed(o.get("since"))) {
                o.put("status", "2");
                o.put("since", now);
                o.put("courier", "顺丰速运");
                o.put("courier_no", "SF" + (1000000000L + Math.abs(str(o.get("serial")).hashCode())));
                Map<String, Object> g = find(db.shared("goods"), str(o.get("goods_id")));
                station(o, "已发货", "您的订单已从" + (g == null ? "" : g.get("place")) + "仓库发出，承运：顺丰速运");
                Me.notify(u, "订单已发货", "您的订单" + o.get("serial") + "已发货，快递单号" + o.get("courier_no") + "。");
            }
            if (Integer.valueOf(1).equals(o.get("invoice_status")) && "1234".contains(str(o.get("status"))) && db.reviewed(o.get("invoice_since"))) {
                o.put("invoice_status", 3);
                Me.notify(u, "发票已开具", "订单" + o.get("serial") + "的发票已开具，纸质发票将寄送至您的收票地址。");
            }
        }
        Bills.tick(db, u);
    }
}
