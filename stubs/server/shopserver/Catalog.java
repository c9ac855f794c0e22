// Part of the shop server's stand-in (see ShopServer): the catalogue (ads, categories, goods with specs,
// reviews, home notices, coupons to claim), the shop's pages and files, and the picture store.
package shopserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static shopserver.Db.find;
import static shopserver.Db.money;
import static shopserver.Db.need;
import static shopserver.Db.num;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

class Catalog {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static final long DAY = 24L * 3600 * 1000;

    static void register(ShopServer s) {
        Db db = s.db;
        seed(db);
        s.open("api/common/adv", r -> obj("list", ads(s, r.get("type"))));
        s.open("api/common/homenotice", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : db.shared("notices")) {
                list.add(obj("id", n.get("id"), "title", n.get("title")));
            }
            return list;
        });
        s.open("api/goods/homecategory", r -> {
            List<Map<String, Object>> list = categories(s, "0");
            return obj("list", list.subList(0, Math.min(list.size(), Math.max(0, r.getInt("num", 8)))));
        });
        s.open("api/goods/firstcategory", r -> obj("list", categories(s, "0")));
        s.open("api/goods/subcategory", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : children(db, r.get("category_id"))) {
                list.add(obj("id", c.get("id"), "name", c.get("name"), "image", s.url("api/common/img/cat" + c.get("id") + ".png"),
                        "child", categories(s, str(c.get("id")))));
            }
            return obj("list", list);
        });
        s.open("api/goods/list", r -> obj("list", page(r, goodsList(s, r))));
        s.open("api/goods/detail", r -> detail(s, r));
        s.open("api/goods/coupons", r -> {
            List<Object> list = new ArrayList<>();
            Map<String, Object> g = find(db.shared("goods"), r.get("goods_id"));
            for (Map<String, Object> c : db.shared("coupons")) {
                if (g == null || appliesTo(db, c, g)) {
                    list.add(coupon(c, r.user == null ? null : find(r.user.table("coupons"), str(c.get("id")))));
                }
            }
            return obj("list", list);
        });
        s.open("api/goods/evaluatecount", r -> {
            int[] n = new int[5];
            for (Map<String, Object> e : reviews(s, r.get("goods_id"), "all")) {
                n[0]++;
                n[1] += str(e.get("images")).isEmpty() ? 0 : 1;
                double level = num(e.get("level"));
                n[level >= 4 ? 2 : level >= 3 ? 3 : 4]++;
            }
            return obj("count", "" + n[0], "hasimg", "" + n[1], "goods", "" + n[2], "mid", "" + n[3], "bad", "" + n[4]);
        });
        s.open("api/goods/evaluatelist", r -> {
            List<Map<String, Object>> all = reviews(s, r.get("goods_id"), r.get("type"));
            return obj("list", page(r, all), "count", "" + all.size());
        });
        s.user("api/user/coupon", r -> {
            // The home popup: a new user ("1" right after registering) gets the welcome coupons once.
            int given = 0;
            if ("1".equals(r.get("type")) && r.user.info.get("welcome") == null) {
                r.user.info.put("welcome", "1");
                for (Map<String, Object> c : db.shared("coupons")) {
                    if (Boolean.TRUE.equals(c.get("welcome"))) {
                        give(r.user, c);
                        given++;
                    }
                }
            }
            return obj("num", given);
        });
        s.user("api/user/receivecoupon", r -> {
            Map<String, Object> c = need(db.shared("coupons"), r.get("coupon_id"), "优惠券不存在");
            if (find(r.user.table("coupons"), str(c.get("id"))) != null) {
                throw new ShopServer.Fail("您已领取过该优惠券");
            }
            return coupon(c, give(r.user, c));
        });

        // The shop's pages, pictures and files.
        s.open("api/common/agreement", r -> obj("url", s.url("api/common/page?name=agreement&type=" + r.get("type"))));
        s.open("api/common/protocol", r -> obj("url", s.url("api/common/page?name=protocol&type=" + r.get("type") + "&id=" + r.get("id"))));
        s.open("api/common/article", r -> obj("list", s.url("api/common/page?name=help")));
        s.open("api/common/page", r -> html(renderPage(s, r)));
        s.open("kefu.html", r -> html(renderPage(s, withName(r, "kefu"))));
        s.openPrefix("api/common/img/", r -> new ShopServer.Raw("image/png", png(picture(r.path.substring(15)))));
        s.open("api/common/download/app.apk", r -> new ShopServer.Raw("application/vnd.android.package-archive", apk()));
        s.openPrefix("api/common/file/", r -> new ShopServer.Raw("application/pdf", Projects.file(db, r.path.substring(16))));
        s.open("api/common/upload", r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw new ShopServer.Fail("请选择要上传的图片");
            }
            String key = "upload/" + Db.date(System.currentTimeMillis(), "yyyyMMdd") + "/" + ShopServer.newId() + ext(bytes);
            db.shared("uploads").add(obj("id", key, "bytes", bytes));
            return key;
        });
        s.openPrefix("upload/", r -> {
            Map<String, Object> f = find(db.shared("uploads"), r.path);
            if (f == null) {
                throw new ShopServer.Fail("404", "图片不存在");
            }
            byte[] bytes = (byte[]) f.get("bytes");
            return new ShopServer.Raw(ext(bytes).equals(".png") ? "image/png" : ext(bytes).equals(".gif") ? "image/gif" : "image/jpeg", bytes);
        });
    }

    // ---- the seeded catalogue ----

    private static void seed(Db db) {
        String[][] cats = {
                {"1", "0", "建筑材料"}, {"11", "1", "水泥砂浆"}, {"111", "11", "硅酸盐水泥"}, {"112", "11", "干混砂浆"},
                {"12", "1", "钢材"}, {"121", "12", "螺纹钢"}, {"122", "12", "盘圆钢筋"},
                {"2", "0", "装饰材料"}, {"21", "2", "瓷砖"}, {"211", "21", "抛光砖"}, {"212", "21", "仿古砖"},
                {"22", "2", "涂料"}, {"221", "22", "内墙乳胶漆"}, {"222", "22", "外墙涂料"},
                {"3", "0", "水电材料"}, {"31", "3", "电线电缆"}, {"311", "31", "BV电线"}, {"312", "31", "护套线"},
                {"32", "3", "管材管件"}, {"321", "32", "PPR水管"}, {"322", "32", "PVC排水管"},
                {"4", "0", "五金工具"}, {"41", "4", "手动工具"}, {"411", "41", "卷尺"}, {"412", "41", "扳手"},
                {"42", "4", "电动工具"}, {"421", "42", "电钻"}, {"422", "42", "切割机"}};
        for (String[] c : cats) {
            db.shared("categories").add(obj("id", c[0], "parent_id", c[1], "name", c[2]));
        }
        // id, category, name, place, price, unit models (name/price/stock ...), sales, featured
        Object[][] goods = {
                {"501", "111", "海螺 P.O42.5 普通硅酸盐水泥", "安徽芜湖", new Object[]{"P.O42.5 50kg/袋", 28.0, 5000, "P.O52.5 50kg/袋", 32.0, 3000}, 1260, true},
                {"502", "111", "白水泥 32.5级 40kg", "河北唐山", new Object[]{"32.5级 40kg/袋", 45.0, 800}, 320, false},
                {"503", "112", "干混砌筑砂浆 M7.5", "江苏南京", new Object[]{"M7.5 散装/吨", 360.0, 200, "M10 散装/吨", 390.0, 150}, 86, false},
                {"504", "121", "HRB400E 抗震螺纹钢", "河北邯郸", new Object[]{"Φ12 9米/吨", 4350.0, 120, "Φ16 9米/吨", 4280.0, 90}, 640, true},
                {"505", "122", "HPB300 盘圆钢筋", "江苏沙钢", new Object[]{"Φ8 盘条/吨", 4200.0, 80}, 210, false},
                {"506", "211", "800×800 通体抛光砖", "广东佛山", new Object[]{"浅灰 800×800/片", 75.0, 3000, "米白 800×800/片", 78.0, 2600}, 980, true},
                {"507", "212", "600×600 仿古砖", "广东佛山", new Object[]{"哑光 600×600/片", 48.0, 2000}, 150, false},
                {"508", "221", "立邦 净味内墙乳胶漆 18L", "上海", new Object[]{"白色 18L/桶", 468.0, 300, "象牙白 18L/桶", 488.0, 200}, 520, true},
                {"509", "222", "外墙真石漆 20kg", "浙江杭州", new Object[]{"花岗岩色 20kg/桶", 260.0, 150}, 66, false},
                {"510", "311", "熊猫 BV2.5 铜芯电线 100米", "上海", new Object[]{"BV1.5 100米/卷", 199.0, 400, "BV2.5 100米/卷", 299.0, 500, "BV4 100米/卷", 459.0, 300}, 1500, true},
                {"511", "321", "伟星 PPR 热水管 dn25", "浙江台州", new Object[]{"dn25 4米/根", 38.0, 1200}, 760, false},
                {"512", "322", "联塑 PVC 排水管 dn110", "广东佛山", new Object[]{"dn110 4米/根", 52.0, 900}, 430, false},
                {"513", "411", "得力 钢卷尺 5米", "浙江宁波", new Object[]{"5米/把", 25.0, 1000}, 280, false},
                {"514", "421", "博世 充电式电钻 GSR120", "江苏苏州", new Object[]{"单电套装/台", 399.0, 60, "双电套装/台", 529.0, 40}, 190, true},
                {"515", "112", "预拌抹灰砂浆 DP M10", "江苏南京", new Object[]{"M10 40kg/袋", 22.0, 3000}, 880, false},
                {"516", "121", "HRB400E 螺纹钢 Φ20", "河北唐山", new Object[]{"Φ20 12米/吨", 4300.0, 60}, 570, false},
                {"517", "211", "750×1500 大板抛光砖", "广东佛山", new Object[]{"岩灰 750×1500/片", 168.0, 900}, 610, false},
                {"518", "312", "RVV 3×2.5 护套线 100米", "浙江杭州", new Object[]{"3×2.5 100米/卷", 329.0, 400}, 730, false},
                {"519", "322", "PVC 穿线管 dn20", "广东佛山", new Object[]{"dn20 3.8米/根", 6.5, 5000}, 2300, false},
                {"520", "412", "世达 活动扳手 10寸", "上海", new Object[]{"10寸/把", 45.0, 800}, 540, false},
                {"521", "422", "东成 云石切割机 110型", "江苏启东", new Object[]{"单机/台", 269.0, 120}, 505, false}};
        int attrId = 6000;
        long now = System.currentTimeMillis();
        for (int i = 0; i < goods.length; i++) {
            Object[] g = goods[i];
            Map<String, Object> row = obj("id", g[0], "category_id", g[1], "goods_name", g[2], "place", g[3],
                    "presell", "0", "presell_date", "", "sales", g[5], "featured", g[6], "add_time", now - (goods.length - i) * DAY,
                    "pics", Arrays.asList("goods" + g[0] + "a.png", "goods" + g[0] + "b.png"), "attrs", new ArrayList<>());
            Object[] models = (Object[]) g[4];
            for (int m = 0; m < models.length; m += 3) {
                double price = (Double) models[m + 1];
                List<Map<String, Object>> attrs = attrs(row);
                attrs.add(obj("id", "" + (++attrId), "model_name", models[m], "attr_name", "全款购", "stag", "0",
                        "goods_price", price, "stock", models[m + 2]));
                if (price >= 150) {
                    // Instalment: 20% down payment, the rest in 6 monthly instalments at 0.5% a month.
                    double deposit = Math.round(price * 0.2);
                    double once = Math.ceil((price - deposit) * (1 + 0.005 * 6) / 6 * 100) / 100;
                    attrs.add(obj("id", "" + (++attrId), "model_name", models[m], "attr_name", "6期分期购", "stag", "1",
                            "goods_price", price, "stock", models[m + 2], "periods", 6, "deposit", deposit, "once_price", once));
                }
            }
            db.shared("goods").add(row);
        }
        String[][] reviews = {
                {"501", "用户8801", "5", "水泥标号足，送货快，工地用着放心。", "review501a.png"},
                {"501", "用户3312", "4", "价格实惠，就是包装有两袋破了。", ""},
                {"504", "用户5560", "5", "钢筋规格齐全，带质保书，过磅准。", "review504a.png,review504b.png"},
                {"506", "用户7723", "3", "砖面平整，有一片色差，客服给补发了。", ""},
                {"510", "用户1208", "5", "国标足米，铜芯亮，装修师傅说好用。", "review510a.png"},
                {"510", "用户6631", "2", "物流慢了三天。", ""}};
        for (int i = 0; i < reviews.length; i++) {
            String[] e = reviews[i];
            db.shared("reviews").add(obj("id", "" + (900 + i), "goods_id", e[0], "nickname", e[1], "avatar", "",
                    "level", Double.parseDouble(e[2]), "content", e[3], "pics", e[4], "createtime", Db.date(now - (i + 2) * DAY, "yyyy-MM-dd HH:mm"),
                    "reply", "2".equals(e[2]) || "3".equals(e[2]) ? Arrays.asList(obj("nickname", "商家回复", "msg", "抱歉给您带来不便，我们会改进。")) : new ArrayList<>()));
        }
        // coupons: id, first-level category ("" = every category), minimum, off, days, welcome gift
        Object[][] coupons = {{"301", "", 1000.0, 50.0, 30, true}, {"302", "1", 5000.0, 200.0, 30, false},
                {"303", "2", 500.0, 30.0, 15, false}, {"304", "3", 300.0, 20.0, 15, true}};
        for (Object[] c : coupons) {
            db.shared("coupons").add(obj("id", c[0], "category_id", c[1], "full", c[2], "reduce", c[3], "days", c[4], "welcome", c[5]));
        }
        // ads: type (1 home banner, 2 home image strip, 3 share invite), side (1 goods, 2 page, 3 category), value, picture
        String[][] ads = {{"1", "1", "504", "banner-rebar.png"}, {"1", "3", "2", "banner-decor.png"},
                {"1", "2", "api/common/page?name=help", "banner-help.png"}, {"2", "3", "3", "ad-water.png"},
                {"2", "1", "510", "ad-wire.png"}, {"3", "2", "api/common/page?name=share", "share.png"}};
        for (int i = 0; i < ads.length; i++) {
            String[] a = ads[i];
            db.shared("ads").add(obj("id", "" + (70 + i), "type", a[0], "side", a[1], "value", a[2], "image", a[3]));
        }
        String[] notices = {"春节期间物流安排通知：腊月廿五至正月初八暂停发货", "新用户注册即送全品类满1000减50优惠券",
                "钢材价格周报：本周螺纹钢价格小幅回落"};
        for (int i = 0; i < notices.length; i++) {
            db.shared("notices").add(obj("id", "" + (80 + i), "title", notices[i]));
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> attrs(Map<String, Object> goods) {
        return (List<Map<String, Object>>) goods.get("attrs");
    }

    private static List<Map<String, Object>> ads(ShopServer s, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : s.db.shared("ads")) {
            if (str(a.get("type")).equals(type)) {
                String value = str(a.get("value"));
                list.add(obj("side", a.get("side"), "value", "2".equals(a.get("side")) ? s.url(value) : value,
                        "image", s.url("api/common/img/" + a.get("image"))));
            }
        }
        return list;
    }

    private static List<Map<String, Object>> children(Db db, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : db.shared("categories")) {
            if (str(c.get("parent_id")).equals(parent)) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<Map<String, Object>> categories(ShopServer s, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : children(s.db, parent)) {
            list.add(obj("id", c.get("id"), "name", c.get("name"), "image", s.url("api/common/img/cat" + c.get("id") + ".png")));
        }
        return list;
    }

    /** The category of a goods and its ancestors, nearest first. */
    static List<Map<String, Object>> path(Db db, Map<String, Object> goods) {
        List<Map<String, Object>> path = new ArrayList<>();
        for (Map<String, Object> c = find(db.shared("categories"), str(goods.get("category_id"))); c != null;
             c = find(db.shared("categories"), str(c.get("parent_id")))) {
            path.add(c);
        }
        return path;
    }

    static boolean inCategory(Db db, Map<String, Object> goods, String categoryId) {
        for (Map<String, Object> c : path(db, goods)) {
            if (str(c.get("id")).equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    static String categoryInfo(Db db, Map<String, Object> goods) {
        List<Map<String, Object>> path = path(db, goods);
        return path.size() < 2 ? "" : path.get(1).get("name") + "," + path.get(0).get("name");
    }

    static Map<String, Object> goods(Db db, String id) {
        return need(db.shared("goods"), id, "商品不存在或已下架");
    }

    static Map<String, Object> attr(Db db, String goodsId, String attrId) {
        return need(attrs(goods(db, goodsId)), attrId, "请选择商品规格");
    }

    static double lowest(Map<String, Object> goods) {
        double low = Double.MAX_VALUE;
        for (Map<String, Object> a : attrs(goods)) {
            low = Math.min(low, num(a.get("goods_price")));
        }
        return low;
    }

    static Map<String, Object> firstStag(Map<String, Object> goods) {
        for (Map<String, Object> a : attrs(goods)) {
            if ("1".equals(a.get("stag"))) {
                return a;
            }
        }
        return null;
    }

    static String pic(ShopServer s, Map<String, Object> goods) {
        return s.url("api/common/img/" + ((List<?>) goods.get("pics")).get(0));
    }

    /** A goods as a list row (ProduceInfoRsp). */
    static Map<String, Object> row(ShopServer s, Map<String, Object> g) {
        Map<String, Object> stag = firstStag(g);
        return obj("id", g.get("id"), "goods_id", g.get("id"), "goods_name", g.get("goods_name"),
                "goods_price", money(lowest(g)), "sales_volume", "" + g.get("sales"), "images", pic(s, g),
                "stag", stag == null ? "0" : "1", "stag_price", stag == null ? "" : money(stagPrice(stag)),
                "periods", stag == null ? "" : "" + stag.get("periods"), "deposit", stag == null ? "" : money(num(stag.get("deposit"))),
                "once_price", stag == null ? "" : money(num(stag.get("once_price"))), "category_info", categoryInfo(s.db, g),
                "log_id", "", "isSelect", 0);
    }

    static double stagPrice(Map<String, Object> attr) {
        return num(attr.get("deposit")) + num(attr.get("once_price")) * num(attr.get("periods"));
    }

    private static List<Map<String, Object>> goodsList(ShopServer s, ShopServer.Req r) {
        Db db = s.db;
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> coupon = find(db.shared("coupons"), r.get("coupon_id"));
        String title = r.get("title").trim();
        for (Map<String, Object> g : db.shared("goods")) {
            boolean ok = title.isEmpty() || str(g.get("goods_name")).contains(title);
            for (Map<String, Object> c : path(db, g)) {
                ok |= str(c.get("name")).contains(title);
            }
            ok &= r.get("category_id").isEmpty() || inCategory(db, g, r.get("category_id"));
            ok &= r.get("coupon_id").isEmpty() || coupon != null && appliesTo(db, coupon, g);
            ok &= !"1".equals(r.get("hot")) || (Integer) g.get("sales") >= 500;
            ok &= !"1".equals(r.get("featured")) || Boolean.TRUE.equals(g.get("featured"));
            ok &= r.get("stag").isEmpty() || r.get("stag").equals(firstStag(g) == null ? "0" : "1");
            double price = lowest(g);
            int sales = (Integer) g.get("sales");
            ok &= r.get("min_price").isEmpty() || price >= num(r.get("min_price"));
            ok &= r.get("max_price").isEmpty() || price <= num(r.get("max_price"));
            ok &= r.get("min_sales").isEmpty() || sales >= num(r.get("min_sales"));
            ok &= r.get("max_sales").isEmpty() || sales <= num(r.get("max_sales"));
            if (ok) {
                found.add(g);
            }
        }
        Comparator<Map<String, Object>> order;
        if ("goods_price".equals(r.get("order"))) {
            order = Comparator.comparingDouble(Catalog::lowest);
        } else if ("add_time".equals(r.get("order"))) {
            order = Comparator.comparingLong(g -> (Long) g.get("add_time"));
        } else {
            order = Comparator.comparingInt(g -> -(Integer) g.get("sales"));
        }
        found.sort("desc".equals(r.get("order_rule")) ? order.reversed() : order);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : found) {
            list.add(row(s, g));
        }
        return list;
    }

    private static Object detail(ShopServer s, ShopServer.Req r) {
        Map<String, Object> g = goods(s.db, r.get("goods_id"));
        List<String> pics = new ArrayList<>();
        for (Object p : (List<?>) g.get("pics")) {
            pics.add(s.url("api/common/img/" + p));
        }
        boolean collected = r.user != null && Me.logged(r.user, "1", str(g.get("id")));
        List<Object> attrs = new ArrayList<>();
        for (Map<String, Object> a : attrs(g)) {
            attrs.add(attrJson(s, g, a));
        }
        return obj("info", obj("goods_name", g.get("goods_name"), "category_info", categoryInfo(s.db, g), "place", g.get("place"),
                "presell", g.get("presell"), "presell_date", g.get("presell_date"),
                "content", s.url("api/common/page?name=goods&id=" + g.get("id")), "images", String.join(",", pics),
                "share_url", s.url("api/common/page?name=goods&id=" + g.get("id")), "is_collect", collected ? "1" : "0"),
                "attr", attrs);
    }

    static Map<String, Object> attrJson(ShopServer s, Map<String, Object> g, Map<String, Object> a) {
        boolean stag = "1".equals(a.get("stag"));
        double price = num(a.get("goods_price"));
        return obj("id", a.get("id"), "goods_id", g.get("id"), "model_name", a.get("model_name"), "attr_name", a.get("attr_name"),
                "image_logo", pic(s, g), "stag", a.get("stag"), "periods", stag ? "" + a.get("periods") : "",
                "deposit", stag ? money(num(a.get("deposit"))) : "", "stag_price", stag ? money(stagPrice(a)) : "",
                "goods_price", money(price), "stock", "" + a.get("stock"), "once_price", stag ? money(num(a.get("once_price"))) : "",
                "yuan_price", money(Math.ceil(price * 1.15)));
    }

    /** Reviews of a goods, newest first; type all / hasimg / goods (4-5 stars) / mid (3) / bad (1-2). */
    private static List<Map<String, Object>> reviews(ShopServer s, String goodsId, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : s.db.shared("reviews")) {
            // Seeded reviews name pictures this server draws; reviews from the app carry uploaded URLs.
            List<String> images = new ArrayList<>();
            for (String p : Db.ids(str(e.get("pics")))) {
                images.add(s.url("api/common/img/" + p));
            }
            images.addAll(Db.ids(str(e.get("images"))));
            double level = num(e.get("level"));
            boolean ok = "hasimg".equals(type) ? !images.isEmpty() : "goods".equals(type) ? level >= 4
                    : "mid".equals(type) ? level >= 3 && level < 4 : !"bad".equals(type) || level < 3;
            if (str(e.get("goods_id")).equals(goodsId) && ok) {
                list.add(0, obj("id", e.get("id"), "nickname", e.get("nickname"), "avatar", e.get("avatar"), "level", level,
                        "content", e.get("content"), "images", String.join(",", images), "createtime", e.get("createtime"),
                        "reply", e.get("reply")));
            }
        }
        return list;
    }

    // ---- coupons ----

    static boolean appliesTo(Db db, Map<String, Object> coupon, Map<String, Object> goods) {
        return str(coupon.get("category_id")).isEmpty() || inCategory(db, goods, str(coupon.get("category_id")));
    }

    static Map<String, Object> give(Db.User u, Map<String, Object> coupon) {
        long now = System.currentTimeMillis();
        Map<String, Object> held = obj("id", coupon.get("id"), "got", now, "expire", now + (Integer) coupon.get("days") * DAY, "used", "");
        u.table("coupons").add(held);
        return held;
    }

    /** A coupon as the app shows it (CouponRsp); held is the user's copy, or null when not claimed. */
    static Map<String, Object> coupon(Map<String, Object> c, Map<String, Object> held) {
        String state = held == null ? "claim" : !str(held.get("used")).isEmpty() ? "used"
                : System.currentTimeMillis() > (Long) held.get("expire") ? "expired" : "unused";
        String full = money(num(c.get("full"))).replace(".00", "");
        String off = money(num(c.get("reduce"))).replace(".00", "");
        String scope = str(c.get("category_id")).isEmpty() ? "全品类" : "指定品类";
        return obj("id", c.get("id"), "status", "unused".equals(state) || "claim".equals(state) ? "0" : "2",
                "status_text", "claim".equals(state) ? "立即领取" : "unused".equals(state) ? "去使用" : "used".equals(state) ? "已使用" : "已过期",
                "close_text", "满" + full + "减" + off, "discounts_text", "满" + full + "元可用（" + scope + "）", "reduction_text", off,
                "time_text", held == null ? "领取后" + c.get("days") + "天内有效"
                        : Db.date((Long) held.get("got"), "yyyy.MM.dd") + "-" + Db.date((Long) held.get("expire"), "yyyy.MM.dd"),
                "get_type", held == null ? "0" : "1", "ticket_type", str(c.get("category_id")).isEmpty() ? "1" : "0", "num", 0,
                "state", state);
    }

    // ---- pages, pictures and files ----

    private static ShopServer.Req withName(ShopServer.Req r, String name) {
        r.params.put("name", name);
        return r;
    }

    /** The shop's pages: agreements, help, customer service, share invite, goods details, messages, bids. */
    static String renderPage(ShopServer s, ShopServer.Req r) {
        String type = r.get("type");
        String title;
        String body;
        switch (r.get("name")) {
            case "agreement":
                title = "7".equals(type) ? "购买协议" : "9".equals(type) ? "赊销授信协议" : "10".equals(type) ? "分期还款协议" : "平台协议";
                body = "<p>本协议由您与工程师商城平台签订。您在确认订单前应仔细阅读本协议全部条款。</p>"
                        + "<p>一、分期购买的商品，首付款在下单时支付，其余款项按账单周期每月还款，逾期将影响您的授信额度。</p>"
                        + "<p>二、商品质量问题自收货之日起七日内可申请售后。</p><p>三、本协议自您勾选同意之日起生效。</p>";
                break;
            case "protocol":
                title = "1".equals(type) ? "用户服务协议" : "2".equals(type) ? "隐私政策" : "5".equals(type) ? "银行卡绑定服务协议"
                        : "6".equals(type) ? "开票服务协议" : "8".equals(type) ? "个人信息授权协议" : "平台服务协议";
                body = "<p>欢迎使用工程师商城。为向您提供商品交易、分期赊销、发票开具等服务，我们会在必要范围内收集和使用您的信息。</p>"
                        + "<p>我们不会向第三方出售您的个人信息；您可随时在“我的-设置”中查询、更正您的信息。</p>";
                break;
            case "help":
                title = "帮助中心";
                body = "<h4>如何分期购买？</h4><p>完成个人认证并绑定银行卡后，选择商品的分期规格下单，支付首付款即可。</p>"
                        + "<h4>如何还款？</h4><p>在“我的-当月待还”中选择账单，用银行卡或对公转账还款。</p>"
                        + "<h4>如何开发票？</h4><p>订单完成后在“我的-申请开票”中选择订单和开票信息提交。</p>";
                break;
            case "kefu":
                title = "在线客服";
                body = "<p>客服热线：400-800-1234（工作日 9:00-18:00）</p><p>微信客服：gcsshop_kf</p>";
                break;
            case "share":
                title = "邀请函";
                body = "<p>您的好友邀请您加入工程师商城：建材一站式采购，认证后享赊销分期。</p><p>注册即送全品类满1000减50优惠券。</p>";
                break;
            case "goods":
                Map<String, Object> g = goods(s.db, r.get("id"));
                title = str(g.get("goods_name"));
                StringBuilder sb = new StringBuilder("<p>发货地：" + esc(g.get("place")) + "</p><table border=1 cellspacing=0><tr><th>型号</th><th>购买方式</th><th>价格</th></tr>");
                for (Map<String, Object> a : attrs(g)) {
                    sb.append("<tr><td>").append(esc(a.get("model_name"))).append("</td><td>").append(esc(a.get("attr_name")))
                            .append("</td><td>￥").append(money("1".equals(a.get("stag")) ? stagPrice(a) : num(a.get("goods_price")))).append("</td></tr>");
                }
                sb.append("</table>");
                for (Object p : (List<?>) g.get("pics")) {
                    sb.append("<p><img width=\"100%\" src=\"").append(s.url("api/common/img/" + p)).append("\"></p>");
                }
                body = sb.toString();
                break;
            case "message":
                Map<String, Object> m = Me.message(s.db, r.get("id"));
                title = str(m.get("title"));
                body = "<p>" + esc(m.get("content")) + "</p><p style=\"color:#999\">" + esc(m.get("createtime")) + "</p>";
                break;
            case "bid":
                Map<String, Object> bid = need(s.db.shared("bids"), r.get("id"), "招标项目不存在");
                title = str(bid.get("title"));
                body = "<p>" + esc(bid.get("city")) + " · " + esc(bid.get("type_text")) + " · 预算" + esc(bid.get("money")) + "</p>" + bid.get("content");
                break;
            case "invite":
                title = "库管员邀请";
                body = Projects.invitePage(s, r);
                break;
            default:
                throw new ShopServer.Fail("404", "页面不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(Object text) {
        return str(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static ShopServer.Raw html(String page) {
        return new ShopServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture for any name: a colour and pattern of its own; names starting "qrcode" look like a QR code. */
    static BufferedImage picture(String name) {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        if (name.startsWith("qrcode")) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.BLACK);
            java.util.Random random = new java.util.Random(h);
            for (int y = 0; y < 25; y++) {
                for (int x = 0; x < 25; x++) {
                    boolean finder = (x < 7 || x > 17) && y < 7 || x < 7 && y > 17;
                    if (!finder && random.nextBoolean()) {
                        g.fillRect(8 + x * 9, 8 + y * 9, 9, 9);
                    }
                }
            }
            for (int[] f : new int[][]{{0, 0}, {18, 0}, {0, 18}}) {
                g.fillRect(8 + f[0] * 9, 8 + f[1] * 9, 63, 63);
                g.setColor(Color.WHITE);
                g.fillRect(17 + f[0] * 9, 17 + f[1] * 9, 45, 45);
                g.setColor(Color.BLACK);
                g.fillRect(26 + f[0] * 9, 26 + f[1] * 9, 27, 27);
            }
        } else {
            Color base = Color.getHSBColor((h & 0xff) / 255f, 0.35f, 0.95f);
            g.setColor(base);
            g.fillRect(0, 0, 240, 240);
            g.setColor(base.darker());
            for (int i = 0; i < 4; i++) {
                int v = h >>> (i * 6);
                g.fillRect(30 + (v & 7) * 12, 40 + i * 45, 90 + ((v >> 3) & 7) * 10, 28);
            }
        }
        g.dispose();
        return img;
    }

    private static String ext(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return ".png";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        return ".jpg";
    }

    /** The app's current release as a package file (a zip, as an .apk is). */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write("Manifest-Version: 1.0\nVersion-Name: 1.0.0\nVersion-Code: 1\n".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
