// Part of the shop server's stand-in (see ShopServer): the "me" area — user info with verification state, order
// counts, addresses, messages, feedback, customer service, favourites and footprints, bank cards.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.Accounts.flag;
import static shopserver.Db.find;
import static shopserver.Db.ids;
import static shopserver.Db.need;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

class Me {

    static void register(ShopServer s) {
        Db db = s.db;
        s.user("api/user/info", r -> {
            Db.User u = r.user;
            Invoices.tick(db, u);
            Map<String, Object> home = defaultRow(u.table("addresses"));
            return obj("province", home == null ? "" : home.get("province"), "city", home == null ? "" : home.get("city"),
                    "area", home == null ? "" : home.get("area"), "address", home == null ? "" : home.get("address"),
                    "oneshipid", "", "oneshipname", "", "oneshipphone", "", "oneshiptitle", "",
                    "twoshipid", "", "twoshipname", "", "twoshipphone", "", "twoshiptitle", "",
                    "isauth", flag(u, "isauth"), "isinfo", u.info.containsKey("truename") ? "1" : "0", "istiebank", flag(u, "istiebank"),
                    "isaddrbook", "0", "ismobile", "1", "issms", "0", "iscalllog", "0",
                    "truename", str(u.info.get("truename")), "idcard", str(u.info.get("idcard")), "mobile", u.mobile,
                    "isother", flag(u, "isother"), "isperson", flag(u, "isperson"), "iscompany", Invoices.companyState(u),
                    "isprotocol", flag(u, "isprotocol"));
        });
        s.user("api/user/stages", r -> {
            Orders.tick(db, r.user);
            return obj("can_use_money", Db.money(Bills.available(r.user)), "have_use_money", Db.money(Bills.used(r.user)),
                    "stay_pay_number", "" + Orders.count(r.user, "0"), "stay_deliver_number", "" + Orders.count(r.user, "1"),
                    "stay_evaluate_number", "" + Orders.count(r.user, "3"), "stay_return_number", "" + Orders.count(r.user, "6"),
                    "now_repay_money", Db.money(Bills.dueIn(r.user, Db.date(System.currentTimeMillis(), "yyyy-MM"))),
                    "near_repay_day", Bills.nextDue(r.user));
        });
        s.user("api/user/logcount", r -> {
            int unread = 0;
            for (Map<String, Object> m : r.user.table("messages")) {
                unread += "0".equals(m.get("is_read")) ? 1 : 0;
            }
            return obj("notice", unread);
        });
        // the app reports each share it starts: the server counts them
        s.user("api/user/share", r -> {
            int shares = ((Number) r.user.info.getOrDefault("shares", 0)).intValue() + 1;
            r.user.info.put("shares", shares);
            return obj("id", r.user.id, "status", "0", "status_text", "邀请好友注册，好友得满1000减50优惠券", "num", shares);
        });

        // addresses
        s.user("api/user/addresslist", r -> obj("list", page(r, defaultFirst(r, r.user.table("addresses")))));
        s.user("api/user/saveaddress", r -> {
            List<Map<String, Object>> rows = r.user.table("addresses");
            for (String k : new String[]{"truename", "phone", "province", "city", "address"}) {
                if (r.get(k).trim().isEmpty()) {
                    throw new ShopServer.Fail("请输入全部完整信息");
                }
            }
            if (!r.get("phone").trim().matches("1\\d{10}")) {
                throw new ShopServer.Fail("请输入正确的手机号");
            }
            Map<String, Object> a = r.get("id").isEmpty() ? null : need(rows, r.get("id"), "地址不存在");
            if (a == null) {
                a = obj("id", ShopServer.newId(), "isdefault", "0");
                rows.add(a);
            }
            for (String k : new String[]{"truename", "phone", "province", "city", "area", "address"}) {
                a.put(k, r.get(k).trim());
            }
            setDefault(rows, a, "1".equals(r.get("isdefault")));
            return "保存成功";
        });
        s.user("api/user/deladdress", r -> {
            List<Map<String, Object>> rows = r.user.table("addresses");
            Map<String, Object> a = find(rows, r.get("id"));
            if (a == null) {
                throw new ShopServer.Fail("地址不存在");
            }
            remove(rows, a);
            return "删除成功";
        });

        // messages
        s.user("api/user/notice", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : r.user.table("messages")) {
                list.add(0, obj("id", m.get("id"), "title", m.get("title"), "is_read", m.get("is_read"),
                        "url", s.url("api/common/page?name=message&id=" + m.get("id")), "isSelect", 0));
            }
            return obj("list", page(r, list));
        });
        s.user("api/user/noticeread", r -> {
            int unread = 0;
            for (Map<String, Object> m : r.user.table("messages")) {
                if (ids(r.get("id")).contains(str(m.get("id")))) {
                    m.put("is_read", "1");
                }
                unread += "0".equals(m.get("is_read")) ? 1 : 0;
            }
            return obj("count", "" + unread);
        });
        s.user("api/user/noticeurl", r -> {
            need(r.user.table("messages"), r.get("id"), "消息不存在");
            return obj("url", s.url("api/common/page?name=message&id=" + r.get("id")));
        });
        s.user("api/user/noticedel", r -> {
            r.user.table("messages").removeIf(m -> ids(r.get("id")).contains(str(m.get("id"))));
            return "删除成功";
        });

        // feedback and customer service
        s.user("api/common/feedback", r -> {
            if (r.get("content").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入反馈内容");
            }
            db.shared("feedback").add(obj("id", ShopServer.newId(), "uid", r.user.id, "type", r.get("type"),
                    "content", r.get("content").trim(), "images", r.get("images"), "time", System.currentTimeMillis()));
            notify(r.user, "反馈已收到", "感谢您的反馈，我们会在3个工作日内处理并回复您。");
            return "感谢反馈";
        });
        s.open("api/common/service", r -> obj("list", java.util.Arrays.asList(
                obj("type", "1", "contact", "400-800-1234", "image", ""),
                obj("type", "2", "contact", "gcsshop_kf", "image", s.url("api/common/img/qrcode-kefu.png")))));

        // favourites (type 1) and footprints (type 2)
        s.user("api/user/loglist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : r.user.table("logs")) {
                Map<String, Object> g = find(db.shared("goods"), str(l.get("goods_id")));
                if (str(l.get("type")).equals(r.get("type")) && g != null) {
                    Map<String, Object> row = Catalog.row(s, g);
                    row.put("log_id", l.get("id"));
                    list.add(0, row);
                }
            }
            return obj("list", page(r, list));
        });
        s.user("api/user/loginsert", r -> {
            String type = type(r);
            for (String goodsId : ids(r.get("id"))) {
                Catalog.goods(db, goodsId);
                if ("2".equals(type) || !logged(r.user, type, goodsId)) {
                    r.user.table("logs").removeIf(l -> type.equals(l.get("type")) && goodsId.equals(l.get("goods_id")));
                    r.user.table("logs").add(obj("id", ShopServer.newId(), "type", type, "goods_id", goodsId, "time", System.currentTimeMillis()));
                }
            }
            return "1".equals(type) ? "收藏成功" : "已记录";
        });
        s.user("api/user/logdelete", r -> {
            String type = type(r);
            List<String> gone = ids(r.get("id"));
            r.user.table("logs").removeIf(l -> type.equals(l.get("type"))
                    && (gone.contains(str(l.get("id"))) || gone.contains(str(l.get("goods_id")))));
            return "删除成功";
        });

        // bank cards
        s.user("api/user/banklist", r -> cards(r.user));
        s.user("api/user/bankdel", r -> {
            remove(r.user.table("cards"), need(r.user.table("cards"), r.get("id"), "银行卡不存在"));
            if (r.user.table("cards").isEmpty()) {
                r.user.info.put("istiebank", "0");
            }
            return cards(r.user);
        });
        s.user("api/user/bindsend", r -> {
            String card = cardNo(r.get("cardno"));
            String mobile = Accounts.mobile(r);
            for (Map<String, Object> c : r.user.table("cards")) {
                if (card.equals(c.get("cardno"))) {
                    throw new ShopServer.Fail("该银行卡已绑定");
                }
            }
            Map<String, Object> pending = obj("mchntssn", "M" + ShopServer.newId() + System.currentTimeMillis() % 100000,
                    "token", UUID.randomUUID().toString().replace("-", ""), "cardno", card, "mobile", mobile);
            r.user.info.put("bindcard", pending);
            db.sendSms(mobile, "bindcard");
            return obj("id", "", "mchntssn", pending.get("mchntssn"), "token", pending.get("token"));
        });
        s.user("api/user/bindcard", r -> {
            Db.User u = r.user;
            if (!"1".equals(flag(u, "isauth"))) {
                throw new ShopServer.Fail("123333", "请先完成身份认证");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> pending = (Map<String, Object>) u.info.get("bindcard");
            String card = cardNo(r.get("cardno"));
            if (pending == null || !pending.get("mchntssn").equals(r.get("mchntssn")) || !pending.get("token").equals(r.get("banktoken"))
                    || !pending.get("cardno").equals(card) || !pending.get("mobile").equals(r.get("mobile").trim())) {
                throw new ShopServer.Fail("请先获取验证码");
            }
            if (!db.checkSms(str(pending.get("mobile")), "bindcard", r.get("smscode"))) {
                throw new ShopServer.Fail("验证码错误");
            }
            String name = r.get("truename").trim();
            String idcard = r.get("idcard").trim().toUpperCase();
            if (name.isEmpty() || !idcard.matches("\\d{17}[\\dX]")) {
                throw new ShopServer.Fail("请填写正确的持卡人姓名和身份证号");
            }
            if (u.info.containsKey("truename") && (!name.equals(u.info.get("truename")) || !idcard.equals(u.info.get("idcard")))) {
                throw new ShopServer.Fail("持卡人信息与认证信息不一致");
            }
            u.info.put("truename", name);
            u.info.put("idcard", idcard);
            u.info.remove("bindcard");
            Map<String, Object> row = obj("id", ShopServer.newId(), "cardno", card, "title", bank(card), "mobile", pending.get("mobile"));
            u.table("cards").add(row);
            u.info.put("istiebank", "1");
            notify(u, "银行卡绑定成功", "您已成功绑定" + row.get("title") + "储蓄卡（尾号" + card.substring(card.length() - 4) + "）。");
            return obj("id", row.get("id"), "mchntssn", pending.get("mchntssn"), "token", pending.get("token"));
        });
    }

    // ---- helpers other areas use ----

    /** Sends the user a message (the list of api/user/notice). */
    static void notify(Db.User u, String title, String content) {
        u.table("messages").add(obj("id", ShopServer.newId(), "title", title, "content", content, "is_read", "0",
                "createtime", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
    }

    /** A message by id, whoever it was sent to (message ids are unique): for its page. */
    static Map<String, Object> message(Db db, String id) {
        for (Db.User u : db.users.values()) {
            Map<String, Object> m = find(u.table("messages"), id);
            if (m != null) {
                return m;
            }
        }
        throw new ShopServer.Fail("404", "消息不存在");
    }

    /** Whether the goods is among the user's favourites ("1") or footprints ("2"). */
    static boolean logged(Db.User u, String type, String goodsId) {
        for (Map<String, Object> l : u.table("logs")) {
            if (type.equals(l.get("type")) && goodsId.equals(l.get("goods_id"))) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> defaultRow(List<Map<String, Object>> rows) {
        for (Map<String, Object> a : rows) {
            if ("1".equals(a.get("isdefault"))) {
                return a;
            }
        }
        return null;
    }

    /** Makes a row the default (or not); the first row of a table is always its default. */
    static void setDefault(List<Map<String, Object>> rows, Map<String, Object> row, boolean isDefault) {
        if (isDefault || rows.size() == 1) {
            for (Map<String, Object> other : rows) {
                other.put("isdefault", "0");
            }
            row.put("isdefault", "1");
        } else {
            row.put("isdefault", "0");
            if (defaultRow(rows) == null) {
                rows.get(0).put("isdefault", "1");
            }
        }
    }

    /** The rows with the default first; only the default when the request asks isdefault=1. */
    static List<Map<String, Object>> defaultFirst(ShopServer.Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (!"1".equals(r.get("isdefault")) || "1".equals(row.get("isdefault"))) {
                list.add("1".equals(row.get("isdefault")) ? 0 : list.size(), row);
            }
        }
        return list;
    }

    /** Removes a row; when it was the default, the first one left becomes the default. */
    static void remove(List<Map<String, Object>> rows, Map<String, Object> row) {
        rows.remove(row);
        if (!rows.isEmpty() && defaultRow(rows) == null) {
            rows.get(0).put("isdefault", "1");
        }
    }

    /** A bound card of the user; refused when it isn't one. */
    static Map<String, Object> card(Db.User u, String id) {
        return need(u.table("cards"), id, "请先选择银行卡！");
    }

    /** Checks the pay password before money moves. */
    static void checkPay(Db.User u, String password) {
        if (u.paypwd.isEmpty()) {
            throw new ShopServer.Fail("请先设置支付密码");
        }
        if (!u.paypwd.equals(password)) {
            throw new ShopServer.Fail("支付密码错误");
        }
    }

    private static List<Object> cards(Db.User u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : u.table("cards")) {
            String no = str(c.get("cardno"));
            list.add(obj("id", c.get("id"), "title", c.get("title"),
                    "cardnumber", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4), "isSelect", 0));
        }
        return list;
    }

    private static String type(ShopServer.Req r) {
        if (!"1".equals(r.get("type")) && !"2".equals(r.get("type"))) {
            throw new ShopServer.Fail("记录类型错误");
        }
        return r.get("type");
    }

    private static String cardNo(String text) {
        String card = text.replace(" ", "");
        if (!card.matches("\\d{12,19}")) {
            throw new ShopServer.Fail("请输入正确的银行卡号");
        }
        return card;
    }

    private static final String[][] BANKS = {{"622202", "工商银行"}, {"621226", "工商银行"}, {"622848", "农业银行"},
            {"622845", "农业银行"}, {"621700", "建设银行"}, {"436742", "建设银行"}, {"621661", "中国银行"}, {"456351", "中国银行"},
            {"622588", "招商银行"}, {"621286", "招商银行"}, {"622262", "交通银行"}, {"621799", "邮储银行"}};

    /** The bank of a card number, by its first digits. */
    static String bank(String card) {
        for (String[] b : BANKS) {
            if (card.startsWith(b[0])) {
                return b[1];
            }
        }
        return "银联卡";
    }
}
