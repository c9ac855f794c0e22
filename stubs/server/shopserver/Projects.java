// Part of the shop server's stand-in (see ShopServer): bids (招标: list with city/type/amount filters, details with
// a page and a PDF) and the stock system — a boss's warehouses, keepers bound by invitation (invite page, the
// application accepted by the boss in the app), goods in a warehouse, stock in / daily use out (more than the stock is refused), charts.
package shopserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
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

class Projects {

    static final String PLATFORM = "platform";
    static final String[] TYPES = {"", "房建工程", "市政工程", "装饰装修", "水利工程", "公路桥梁", "园林绿化", "材料采购"};
    static final String[] COLORS = {"#3F7BFF", "#FF8A3D", "#2BB673", "#9B59B6", "#E74C3C", "#16A2B8"};

    static void register(ShopServer s) {
        Db db = s.db;
        seed(db);
        // ---- bids ----
        s.open("api/project/category", r -> {
            List<Object> list = new ArrayList<>();
            for (int k = 1; k < TYPES.length; k++) {
                list.add(obj("item", TYPES[k], "icon", s.url("api/common/img/bidtype" + k + ".png"), "key", k));
            }
            return list;
        });
        s.open("api/project/list", r -> {
            List<Object> list = new ArrayList<>();
            String city = r.get("city").replace("市", "").trim();
            String[] money = r.get("money").split("-");
            for (Map<String, Object> b : db.shared("bids")) {
                double amount = num(b.get("amount"));
                boolean ok = str(b.get("title")).contains(r.get("keyword").trim())
                        && (city.isEmpty() || "全国".equals(city) || str(b.get("city")).replace("市", "").equals(city))
                        && (r.get("type").isEmpty() || r.get("type").equals(str(b.get("type"))))
                        && (money.length != 2 || amount >= num(money[0]) && amount < num(money[1]));
                if (ok) {
                    list.add(0, bid(s, b));
                }
            }
            return page(r, list);
        });
        s.open("api/project/detail", r -> bid(s, need(db.shared("bids"), r.get("id"), "招标项目不存在")));

        // ---- warehouses and keepers ----
        s.user("api/stock/depotdata", r -> {
            List<Object> list = new ArrayList<>();
            if ("1".equals(r.get("is_addall"))) {
                list.add(depot(db, obj("id", "0", "title", "全部仓库", "manageid", "", "color", COLORS[0])));
            }
            for (Map<String, Object> d : depots(db, r.user, r.get("c_type"))) {
                list.add(depot(db, d));
            }
            boolean keeper = !depots(db, r.user, "1").isEmpty();
            return obj("list", list, "is_havedepot", keeper ? 1 : 0);
        });
        s.user("api/stock/depotlist", r -> {
            // the keepers a warehouse can be given to: the boss himself first, then his bound keepers
            List<Object> list = new ArrayList<>();
            list.add(obj("id", r.user.id, "title", r.user.nickname, "username", r.user.nickname + "(本人)", "manageid", r.user.id));
            for (Db.User k : keepers(db, r.user)) {
                list.add(obj("id", k.id, "title", k.nickname, "username", k.nickname + "(" + k.mobile + ")", "manageid", k.id));
            }
            return list;
        });
        s.user("api/stock/adddepot", r -> {
            Map<String, Object> d = obj("id", ShopServer.newId(), "owner", r.user.id,
                    "color", COLORS[depots(db, r.user, "0").size() % COLORS.length], "created", System.currentTimeMillis());
            fill(db, r, d);
            db.shared("depots").add(d);
            notice(db, str(d.get("manageid")), r.user, "新仓库", r.user.nickname + "新建了仓库「" + d.get("title") + "」，由您管理。", false);
            return "仓库已创建";
        });
        s.user("api/stock/editdepot", r -> {
            fill(db, r, owned(db, r.user, r.get("deid")));
            return "仓库已修改";
        });
        s.user("api/stock/deldepot", r -> {
            for (String id : ids(r.get("deid"))) {
                Map<String, Object> d = owned(db, r.user, id);
                db.shared("depots").remove(d);
                db.shared("stockgoods").removeIf(g -> id.equals(g.get("de_id")));
            }
            return "仓库已删除";
        });
        s.user("api/stock/managelist", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.User k : keepers(db, r.user)) {
                list.add(obj("uid", k.id, "uname", k.nickname, "umobile", k.mobile));
            }
            return list;
        });
        s.user("api/stock/delmanage", r -> {
            Db.User k = null;
            for (Db.User one : keepers(db, r.user)) {
                k = one.id.equals(r.get("manageid")) ? one : k;
            }
            if (k == null) {
                throw new ShopServer.Fail("该库管员不存在");
            }
            k.info.remove("boss");
            k.info.put("u_type", "0");
            for (Map<String, Object> d : depots(db, r.user, "0")) {
                if (k.id.equals(d.get("manageid"))) {
                    d.put("manageid", "");
                }
            }
            notice(db, k.id, r.user, "解除绑定", r.user.nickname + "已解除您的库管员身份。", false);
            return "已解除绑定";
        });
        s.user("api/stock/invite", r -> {
            String code = str(r.user.info.computeIfAbsent("invite_code", k -> db.digits(8)));
            return obj("invite_qrcode", s.url("api/common/img/qrcode-invite-" + code + ".png"),
                    "invite_url", s.url("api/common/page?name=invite&code=" + code));
        });
        s.user("api/stock/messagelist", r -> {
            List<Object> list = new ArrayList<>();
            boolean allRead = true;
            for (Map<String, Object> n : db.shared("depotnotices")) {
                if (r.user.id.equals(n.get("to"))) {
                    allRead &= "1".equals(n.get("isread"));
                    list.add(0, obj("id", n.get("id"), "title", n.get("title"), "content", n.get("content"), "username", n.get("username"),
                            "createtime", n.get("createtime"), "isread", n.get("isread"), "is_operation", n.get("is_operation")));
                }
            }
            return obj("is_allread", allRead ? "1" : "0", "list", list);
        });
        s.user("api/stock/messageoperate", r -> {
            // ctype "3" accepts a keeper's application (on any other notice it only marks it read), "2" refuses it, "1" marks read
            Map<String, Object> n = find(db.shared("depotnotices"), r.get("id"));
            if (n == null || !r.user.id.equals(n.get("to"))) {
                throw new ShopServer.Fail("通知不存在");
            }
            boolean pending = "1".equals(n.get("is_operation"));
            Db.User applicant = pending ? byId(db, str(n.get("from"))) : null;
            if ("3".equals(r.get("ctype")) && applicant != null) {
                if (applicant.info.get("boss") != null && !r.user.id.equals(applicant.info.get("boss"))) {
                    throw new ShopServer.Fail("该用户已是其他老板的库管员");
                }
                applicant.info.put("boss", r.user.id);
                applicant.info.put("u_type", "1");
                n.put("is_operation", "0");
                n.put("isread", "1");
                notice(db, applicant.id, r.user, "申请已通过", r.user.nickname + "已同意您成为TA的仓库库管员。", false);
                return "已同意";
            }
            n.put("isread", "1");
            if ("2".equals(r.get("ctype")) && applicant != null) {
                n.put("is_operation", "0");
                notice(db, applicant.id, r.user, "申请被拒绝", r.user.nickname + "拒绝了您的库管员申请。", false);
                return "已拒绝";
            }
            return "已读";
        });
        s.user("api/stock/supplylist", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : db.shared("depots")) {
                if (PLATFORM.equals(d.get("owner"))) {
                    list.add(obj("id", d.get("id"), "title", d.get("title"), "content", "", "username", "云帆平台",
                            "createtime", "", "isread", "1", "is_operation", "0"));
                }
            }
            return list;
        });

        // ---- goods and stock ----
        s.user("api/stock/goodslist", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : db.shared("stockgoods")) {
                Map<String, Object> d = find(db.shared("depots"), str(g.get("de_id")));
                boolean inDepot = ids(r.get("deid")).isEmpty() || "0".equals(r.get("deid"))
                        ? d != null && depots(db, r.user, r.get("c_type")).contains(d)
                        : str(g.get("de_id")).equals(r.get("deid")) && d != null && (PLATFORM.equals(d.get("owner")) || canUse(r.user, d));
                if (inDepot && str(g.get("title")).contains(r.get("s_title").trim())) {
                    found.add(g);
                }
            }
            Comparator<Map<String, Object>> order = "store".equals(r.get("c_order")) ? Comparator.comparingInt(g -> (Integer) g.get("store"))
                    : "1".equals(r.get("s_type")) ? Comparator.comparingDouble(g -> -moved(db, str(g.get("id")), 1, 7))
                    : Comparator.comparingLong(g -> (Long) g.get("updatetime"));
            found.sort("1".equals(r.get("c_sort")) ? order.reversed() : order);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : found) {
                list.add(goods(db, g));
            }
            return list;
        });
        s.user("api/stock/goodsdetail", r -> {
            Map<String, Object> g = need(db.shared("stockgoods"), r.get("goodsid"), "货品不存在");
            int type = Math.max(1, Math.min(4, r.getInt("s_type", 1)));
            int buckets = type == 1 ? 7 : 12;
            List<String> times = new ArrayList<>();
            List<Float> in = new ArrayList<>();
            List<Float> out = new ArrayList<>();
            for (int i = buckets - 1; i >= 0; i--) {
                Calendar from = Calendar.getInstance();
                from.set(Calendar.HOUR_OF_DAY, 0);
                from.set(Calendar.MINUTE, 0);
                from.set(Calendar.SECOND, 0);
                if (type == 4) {
                    from.set(Calendar.DAY_OF_MONTH, 1);
                }
                from.add(type == 4 ? Calendar.MONTH : Calendar.DAY_OF_YEAR, -i * (type == 1 ? 1 : type == 2 ? 3 : type == 3 ? 7 : 1));
                Calendar to = (Calendar) from.clone();
                to.add(type == 4 ? Calendar.MONTH : Calendar.DAY_OF_YEAR, type == 1 ? 1 : type == 2 ? 3 : type == 3 ? 7 : 1);
                times.add(Db.date(from.getTimeInMillis(), type == 4 ? "yyyy-MM" : "MM-dd"));
                in.add((float) sum(db, str(g.get("id")), 0, from.getTimeInMillis(), to.getTimeInMillis()));
                out.add((float) sum(db, str(g.get("id")), 1, from.getTimeInMillis(), to.getTimeInMillis()));
            }
            return obj("time_list", times, "store_list", in, "expend_list", out);
        });
        s.user("api/stock/addgoods", r -> {
            Map<String, Object> d = usable(db, r.user, r.get("de_id"));
            if (r.get("title").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入货品名称");
            }
            int store = Math.max(0, r.getInt("store", 0));
            Map<String, Object> g = obj("id", ShopServer.newId(), "de_id", d.get("id"), "title", r.get("title").trim(),
                    "model_type", r.get("model_type").trim(), "store", 0, "updatetime", System.currentTimeMillis(), "change_store", 0, "change_type", 0);
            db.shared("stockgoods").add(g);
            if (store > 0) {
                move(db, g, 0, store);
            }
            return "货品已添加";
        });
        s.user("api/stock/editgoods", r -> {
            Map<String, Object> g = need(db.shared("stockgoods"), r.get("goodsid"), "货品不存在");
            usable(db, r.user, str(g.get("de_id")));
            Map<String, Object> d = r.get("de_id").isEmpty() ? null : usable(db, r.user, r.get("de_id"));
            if (r.get("title").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入货品名称");
            }
            g.put("title", r.get("title").trim());
            g.put("model_type", r.get("model_type").trim());
            if (d != null) {
                g.put("de_id", d.get("id"));
            }
            g.put("updatetime", System.currentTimeMillis());
            return "货品已修改";
        });
        s.user("api/stock/delgoods", r -> {
            for (String id : ids(r.get("goodsid"))) {
                Map<String, Object> g = need(db.shared("stockgoods"), id, "货品不存在");
                usable(db, r.user, str(g.get("de_id")));
                db.shared("stockgoods").remove(g);
            }
            return "货品已删除";
        });
        s.user("api/stock/goodsstore", r -> {
            // type "0": stock in (库存修改), "1": daily use out (日耗上传); data = [{id, number}]
            int type = "1".equals(r.get("type")) ? 1 : 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Integer> numbers = new ArrayList<>();
            for (Object o : new Gson().fromJson(r.get("data").isEmpty() ? "[]" : r.get("data"), List.class)) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> g = need(db.shared("stockgoods"), str(item.get("id")), "货品不存在");
                usable(db, r.user, str(g.get("de_id")));
                int n = (int) num(item.get("number"));
                if (n <= 0) {
                    continue;
                }
                if (type == 1 && n > (Integer) g.get("store")) {
                    throw new ShopServer.Fail(g.get("title") + " 超过库存（现有" + g.get("store") + "）");
                }
                rows.add(g);
                numbers.add(n);
            }
            if (rows.isEmpty()) {
                throw new ShopServer.Fail("请先编辑数量");
            }
            for (int i = 0; i < rows.size(); i++) {
                move(db, rows.get(i), type, numbers.get(i));
            }
            return goods(db, rows.get(rows.size() - 1));
        });
    }

    private static void seed(Db db) {
        Object[][] bids = {
                {701, 1, "浦东新区保障性住房项目主体结构施工招标", "上海市", 128000000.0, 12},
                {702, 2, "滨江大道市政道路改造及排水管网工程", "杭州市", 36500000.0, 10},
                {703, 3, "市第一人民医院门诊楼装饰装修工程", "南京市", 8800000.0, 8},
                {704, 7, "钢筋及商品混凝土年度集中采购", "苏州市", 5600000.0, 6},
                {705, 4, "城北河道综合整治及堤防加固工程", "合肥市", 21000000.0, 5},
                {706, 5, "S228省道跨线桥新建工程", "南京市", 64000000.0, 4},
                {707, 6, "中央公园景观绿化提升工程", "上海市", 950000.0, 3},
                {708, 7, "学校宿舍楼瓷砖及卫浴材料采购", "杭州市", 86000.0, 1}};
        for (Object[] b : bids) {
            long time = System.currentTimeMillis() - (Integer) b[5] * Catalog.DAY;
            double amount = (Double) b[4];
            db.shared("bids").add(obj("id", b[0], "type", b[1], "type_text", TYPES[(Integer) b[1]], "title", b[2], "city", b[3],
                    "amount", amount, "money", amount >= 10000 ? money(amount / 10000).replace(".00", "") + "万元" : money(amount) + "元",
                    "time", Db.date(time, "yyyy-MM-dd"),
                    "content", "<p>一、项目概况：" + b[2] + "，建设地点" + b[3] + "，预算金额" + money(amount) + "元。</p>"
                            + "<p>二、投标人资格：具备相应资质等级，近三年无重大质量安全事故。</p>"
                            + "<p>三、招标文件获取：" + Db.date(time, "yyyy年MM月dd日") + "起，请下载招标文件（PDF）。</p>"
                            + "<p>四、投标截止时间：发布之日起第20日上午9:30。</p>"));
        }
        String[][] supply = {{"9001", "云帆平台上海仓"}, {"9002", "云帆平台苏州仓"}};
        for (String[] d : supply) {
            db.shared("depots").add(obj("id", d[0], "owner", PLATFORM, "title", d[1], "manageid", "", "color", COLORS[1], "remarks", ""));
        }
        Object[][] goods = {{"9001", "海螺水泥 P.O42.5", "50kg/袋", 1200}, {"9001", "螺纹钢 Φ12", "9米/吨", 85},
                {"9001", "BV2.5铜芯电线", "100米/卷", 320}, {"9002", "PPR热水管 dn25", "4米/根", 900}, {"9002", "抛光砖 800×800", "片", 2400}};
        for (Object[] g : goods) {
            Map<String, Object> row = obj("id", ShopServer.newId(), "de_id", g[0], "title", g[1], "model_type", g[2], "store", 0,
                    "updatetime", System.currentTimeMillis(), "change_store", 0, "change_type", 0);
            db.shared("stockgoods").add(row);
            move(db, row, 0, (Integer) g[3]);
            move(db, row, 1, (Integer) g[3] / 10);
        }
    }

    private static Map<String, Object> bid(ShopServer s, Map<String, Object> b) {
        return obj("id", b.get("id"), "title", b.get("title"), "type_text", b.get("type_text"), "money", b.get("money"),
                "city", b.get("city"), "time", b.get("time"), "content", b.get("content"),
                "h5_url", s.url("api/common/page?name=bid&id=" + b.get("id")), "pdf_url", s.url("api/common/file/bid-" + b.get("id") + ".pdf"));
    }

    // ---- warehouses ----

    static Db.User byId(Db db, String id) {
        for (Db.User u : db.users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static List<Db.User> keepers(Db db, Db.User boss) {
        List<Db.User> list = new ArrayList<>();
        for (Db.User u : db.users.values()) {
            if (boss.id.equals(u.info.get("boss"))) {
                list.add(u);
            }
        }
        return list;
    }

    /** The user's warehouses: those kept (role "1", a keeper) or those owned (role "0", a boss). */
    private static List<Map<String, Object>> depots(Db db, Db.User u, String role) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : db.shared("depots")) {
            if (u.id.equals("1".equals(role) ? d.get("manageid") : d.get("owner"))) {
                list.add(d);
            }
        }
        return list;
    }

    private static boolean canUse(Db.User u, Map<String, Object> d) {
        return u.id.equals(d.get("owner")) || u.id.equals(d.get("manageid"));
    }

    private static Map<String, Object> usable(Db db, Db.User u, String id) {
        Map<String, Object> d = find(db.shared("depots"), id);
        if (d == null || !canUse(u, d)) {
            throw new ShopServer.Fail("请选择仓库");
        }
        return d;
    }

    private static Map<String, Object> owned(Db db, Db.User u, String id) {
        Map<String, Object> d = find(db.shared("depots"), id);
        if (d == null || !u.id.equals(d.get("owner"))) {
            throw new ShopServer.Fail("仓库不存在");
        }
        return d;
    }

    private static void fill(Db db, ShopServer.Req r, Map<String, Object> d) {
        if (r.get("title").trim().isEmpty()) {
            throw new ShopServer.Fail("请输入仓库名称");
        }
        boolean keeper = r.user.id.equals(r.get("manageid"));
        for (Db.User k : keepers(db, r.user)) {
            keeper |= k.id.equals(r.get("manageid"));
        }
        if (!keeper) {
            throw new ShopServer.Fail("请选择库管员");
        }
        d.put("title", r.get("title").trim());
        d.put("manageid", r.get("manageid"));
        d.put("remarks", r.get("remarks"));
    }

    private static Map<String, Object> depot(Db db, Map<String, Object> d) {
        Db.User keeper = byId(db, str(d.get("manageid")));
        return obj("id", d.get("id"), "title", d.get("title"), "username", keeper == null ? "" : keeper.nickname,
                "manageid", d.get("manageid"), "color", d.get("color"), "isSelect", 0, "isedit", 0);
    }

    /** A notice of the stock system; a keeper's application waits for the boss to accept or refuse it. */
    private static void notice(Db db, String to, Db.User from, String title, String content, boolean application) {
        if (!to.isEmpty()) {
            db.shared("depotnotices").add(obj("id", ShopServer.newId(), "to", to, "from", from.id, "title", title, "content", content,
                    "username", from.nickname, "createtime", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"),
                    "isread", "0", "is_operation", application ? "1" : "0"));
        }
    }

    /**
     * The keeper invitation page (the boss's link or QR code, opened on the keeper's phone): the phone number of a registered
     * user sent from it puts that user's application into the boss's warehouse notices, where the boss accepts or refuses it.
     */
    static String invitePage(ShopServer s, ShopServer.Req r) {
        Db.User boss = null;
        for (Db.User u : s.db.users.values()) {
            boss = r.get("code").equals(u.info.get("invite_code")) ? u : boss;
        }
        if (boss == null) {
            return "<p>邀请已失效。</p>";
        }
        String intro = "<p>" + Catalog.esc(boss.nickname) + " 邀请您成为TA的仓库库管员。</p>";
        if (r.get("mobile").isEmpty()) {
            return intro + "<form method=\"post\" action=\"page\"><input type=\"hidden\" name=\"name\" value=\"invite\">"
                    + "<input type=\"hidden\" name=\"code\" value=\"" + Catalog.esc(r.get("code")) + "\">"
                    + "<p>您在工程师商城注册的手机号：<input name=\"mobile\" type=\"tel\"></p><p><button type=\"submit\">申请成为库管员</button></p></form>";
        }
        Db.User keeper = s.db.byMobile(r.get("mobile").trim());
        if (keeper == null) {
            return intro + "<p>该手机号未注册，请先在工程师商城App注册。</p>";
        }
        if (keeper == boss) {
            return intro + "<p>不能邀请自己。</p>";
        }
        if (boss.id.equals(keeper.info.get("boss"))) {
            return intro + "<p>您已是TA的库管员。</p>";
        }
        notice(s.db, boss.id, keeper, "库管员申请", keeper.nickname + "(" + keeper.mobile + ")申请成为您的仓库库管员。", true);
        return intro + "<p>申请已提交，请等待TA在App「仓库通知」中确认。</p>";
    }

    // ---- stock ----

    private static Map<String, Object> goods(Db db, Map<String, Object> g) {
        Map<String, Object> d = find(db.shared("depots"), str(g.get("de_id")));
        return obj("id", g.get("id"), "de_id", g.get("de_id"), "title", g.get("title"), "model_type", g.get("model_type"),
                "store", g.get("store"), "updatetime", Db.date((Long) g.get("updatetime"), "yyyy-MM-dd HH:mm"),
                "depot", d == null ? "" : d.get("title"), "change_store", g.get("change_store"), "change_type", g.get("change_type"),
                "num", 0, "isSelect", 0);
    }

    /** Moves stock in (type 0) or out (type 1) and logs it. */
    private static void move(Db db, Map<String, Object> g, int type, int n) {
        g.put("store", (Integer) g.get("store") + (type == 0 ? n : -n));
        g.put("change_store", n);
        g.put("change_type", type);
        g.put("updatetime", System.currentTimeMillis());
        db.shared("stocklog").add(obj("goods_id", g.get("id"), "type", type, "number", n, "time", System.currentTimeMillis()));
    }

    private static double sum(Db db, String goodsId, int type, long from, long to) {
        double n = 0;
        for (Map<String, Object> l : db.shared("stocklog")) {
            long t = (Long) l.get("time");
            if (goodsId.equals(l.get("goods_id")) && type == (Integer) l.get("type") && t >= from && t < to) {
                n += (Integer) l.get("number");
            }
        }
        return n;
    }

    private static double moved(Db db, String goodsId, int type, int days) {
        return sum(db, goodsId, type, System.currentTimeMillis() - days * Catalog.DAY, Long.MAX_VALUE);
    }

    // ---- files ----

    /** The shop's files: a bid's document (bid-<id>.pdf) and the power-of-attorney template (entrust.pdf). */
    static byte[] file(Db db, String name) {
        if (name.matches("bid-\\d+\\.pdf")) {
            Map<String, Object> b = find(db.shared("bids"), name.replaceAll("\\D", ""));
            if (b != null) {
                return pdf("GCS Shop - Bid Document", "Project No. " + b.get("id"), "Budget: " + money(num(b.get("amount"))) + " CNY",
                        "Published: " + b.get("time"), "Bids close on the 20th day after publication, 09:30.",
                        "The full notice is on the project page in the app.");
            }
        }
        if ("entrust.pdf".equals(name)) {
            return pdf("GCS Shop - Power of Attorney (template)", "The company named below authorizes the person named below",
                    "to act for it in purchases and repayments on GCS Shop.", "Company: ____________________   Seal:",
                    "Authorized person: ____________   ID No.: ____________", "Date: ____-__-__");
        }
        throw new ShopServer.Fail("404", "文件不存在");
    }

    /** A one-page PDF of plain text lines (Helvetica, ASCII). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td");
        for (int i = 0; i < lines.length; i++) {
            text.append(i == 0 ? " " : " /F1 12 Tf 0 -26 Td ").append('(')
                    .append(lines[i].replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
