// Part of the shop server's stand-in (see ShopServer): invoice titles and invoices of orders, and verification —
// personal (ID card + face result, agreement; the bank card is bound in Me) with other assets, and enterprise
// (licence, legal person, company account, power of attorney, other material). What is sent is kept and answered
// back; enterprise material is "under review" (1) until the shop has checked it (3) after db.reviewMillis.
package shopserver;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.Accounts.flag;
import static shopserver.Db.ids;
import static shopserver.Db.need;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

class Invoices {

    static final String[] TITLE_FIELDS = {"company", "duty", "province", "city", "area", "address", "phone", "depositbank", "account"};
    static final String[] ENTERPRISE = {"business", "law", "bank", "entrust"};
    static final String[] OTHER = {"investigation", "houseimages", "carimages", "bankbill", "otherasset"};

    static void register(ShopServer s) {
        Db db = s.db;
        // ---- invoice titles ----
        s.user("api/invoice/list", r -> obj("list", page(r, Me.defaultFirst(r, r.user.table("invoices")))));
        s.user("api/invoice/save", r -> {
            List<Map<String, Object>> rows = r.user.table("invoices");
            if (r.get("company").trim().isEmpty() || r.get("duty").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入全部完整信息");
            }
            if (!r.get("duty").trim().matches("[0-9A-Za-z]{15,20}")) {
                throw new ShopServer.Fail("纳税人识别号有误");
            }
            Map<String, Object> t = r.get("id").isEmpty() ? null : need(rows, r.get("id"), "开票信息不存在");
            if (t == null) {
                t = obj("id", ShopServer.newId(), "uid", r.user.id, "isdefault", "0");
                rows.add(t);
            }
            for (String k : TITLE_FIELDS) {
                t.put(k, r.get(k).trim());
            }
            Me.setDefault(rows, t, "1".equals(r.get("isdefault")));
            return "保存成功";
        });
        s.user("api/invoice/del", r -> {
            Me.remove(r.user.table("invoices"), need(r.user.table("invoices"), r.get("id"), "开票信息不存在"));
            return "删除成功";
        });
        // ---- invoices of orders ----
        s.user("api/invoice/detail", r -> {
            Orders.tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            @SuppressWarnings("unchecked")
            Map<String, Object> inv = (Map<String, Object>) o.get("invoice");
            // "1" once an invoice has been asked for (the 已开票 tab of the order list); the title is then fixed
            return obj("is_invoice", inv != null ? "1" : "0", "serial", o.get("serial"),
                    "add_time", Db.date((Long) o.get("created"), "yyyy-MM-dd HH:mm"), "type", inv == null ? "" : o.get("invoice_type"),
                    "company", inv == null ? "" : inv.get("company"), "duty", inv == null ? "" : inv.get("duty"));
        });
        s.user("api/invoice/apply", r -> {
            Orders.tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("order_id"), "订单不存在");
            if (!str(o.get("status")).matches("[1234]")) {
                throw new ShopServer.Fail("订单付款后才能开票");
            }
            if (o.get("invoice") != null) {
                throw new ShopServer.Fail("该订单已申请开票");
            }
            Map<String, Object> title = need(r.user.table("invoices"), r.get("invoice_id"), "请选择开票信息");
            String to;
            if (r.get("address_id").isEmpty()) {
                // the order's invoice screen (DrawBillDeteilsActivity) picks no address: send it with the goods
                @SuppressWarnings("unchecked")
                Map<String, Object> a = (Map<String, Object>) o.get("address");
                to = str(a.get("username")) + " " + a.get("phone") + " " + a.get("address");
            } else {
                Map<String, Object> ad = need(r.user.table("addresses"), r.get("address_id"), "请选择发票寄送地址");
                to = str(ad.get("truename")) + " " + ad.get("phone") + " " + ad.get("province") + ad.get("city") + ad.get("area") + ad.get("address");
            }
            o.put("invoice", new java.util.LinkedHashMap<>(title));
            o.put("invoice_type", "2".equals(r.get("type")) ? "增值税专用发票" : "增值税普通发票");
            o.put("invoice_to", to);
            o.put("invoice_status", 1);
            o.put("invoice_since", System.currentTimeMillis());
            return "开票申请已提交";
        });

        // ---- personal verification ----
        s.user("api/auth/idascorder", r -> {
            String orderNo = "IDA" + System.currentTimeMillis() + r.user.id;
            r.user.info.put("idasc_order", orderNo);
            return wx(r.user, orderNo, null, null);
        });
        s.user("api/auth/faceid", r -> {
            if (r.get("orderNo").isEmpty() || !r.get("orderNo").equals(r.user.info.get("idasc_order"))) {
                throw new ShopServer.Fail("识别订单号无效，请重新识别身份证");
            }
            String faceId = UUID.randomUUID().toString().replace("-", "");
            String agreementNo = "AGR" + r.get("orderNo");
            r.user.info.put("idasc_face", agreementNo);
            return wx(r.user, r.get("orderNo"), faceId, agreementNo);
        });
        s.user("api/auth/idasc", r -> {
            if (!r.get("orderNo").equals(r.user.info.get("idasc_order")) || !r.get("agreementNo").equals(r.user.info.get("idasc_face"))) {
                throw new ShopServer.Fail("刷脸结果无效，请重试");
            }
            r.user.info.put("isauth", "1");
            Me.notify(r.user, "身份认证成功", "您的身份证和人脸识别已通过。");
            return "认证成功";
        });
        s.user("api/auth/protocol", r -> {
            if (!"1".equals(r.get("isprotocol"))) {
                throw new ShopServer.Fail("请先勾选协议");
            }
            if (!"1".equals(flag(r.user, "isauth")) || !"1".equals(flag(r.user, "istiebank"))) {
                throw new ShopServer.Fail("请先完成身份认证和银行卡认证");
            }
            r.user.info.put("isprotocol", "1");
            Bills.grant(r.user);
            return "认证已提交";
        });
        s.user("api/auth/other", r -> {
            Map<String, Object> out = obj();
            for (String k : OTHER) {
                out.put(k, str(r.user.info.get("other_" + k)));
            }
            return out;
        });
        s.user("api/auth/addother", r -> {
            boolean any = false;
            for (String k : OTHER) {
                if (r.params.containsKey(k)) {
                    r.user.info.put("other_" + k, String.join(",", ids(r.get(k))));
                }
                any |= !str(r.user.info.get("other_" + k)).isEmpty();
            }
            r.user.info.put("isother", any ? "1" : "0");
            return "提交成功";
        });

        // ---- enterprise verification ----
        s.user("api/auth/enterprisestatus", r -> {
            tick(db, r.user);
            Map<String, Object> out = obj();
            for (String k : ENTERPRISE) {
                String st = status(r.user, k);
                out.put(k + "_status", st);
                out.put(k + "_status_text", "1".equals(st) ? "审核中" : "3".equals(st) ? "已认证" : "2".equals(st) ? "未通过" : "未提交");
            }
            out.put("authorization", s.url("api/common/file/entrust.pdf"));
            return out;
        });
        s.user("api/auth/company", r -> {
            tick(db, r.user);
            Map<String, Object> out = obj();
            for (String k : new String[]{"business_pic", "business_companyname", "business_creditcode", "business_province",
                    "business_city", "business_area", "business_address", "business_scope", "business_deadlinetype",
                    "business_deadlinetime", "business_status", "law_idcardfront", "law_idcardreverse", "law_idcardtype",
                    "law_name", "law_idcardnumber", "law_deadlinetype", "law_deadlinetime", "law_status", "entrust_pic",
                    "entrust_other", "entrust_status"}) {
                out.put(k, k.endsWith("_status") ? status(r.user, k.substring(0, k.indexOf('_'))) : str(r.user.info.get("ent_" + k)));
            }
            return out;
        });
        s.user("api/auth/businesslicense", r -> {
            require(r, "请先完善全部信息", "pic", "companyname", "creditcode", "address", "law_name");
            if (!r.get("creditcode").trim().matches("[0-9A-Za-z]{18}")) {
                throw new ShopServer.Fail("统一社会信用代码为18位");
            }
            submit(r.user, "business", "pic", r.get("pic"), "companyname", r.get("companyname"), "creditcode", r.get("creditcode"),
                    "address", r.get("address"), "deadlinetime", r.get("business_create_time"), "deadlinetype", "0",
                    "scope", "建材销售");
            r.user.info.put("ent_law_name", r.get("law_name"));
            return "提交成功，请等待审核";
        });
        s.user("api/auth/law", r -> {
            require(r, "请先完善全部信息", "law_idcardfront", "law_idcardreverse", "law_name", "law_idcardnumber");
            submit(r.user, "law", "idcardfront", r.get("law_idcardfront"), "idcardreverse", r.get("law_idcardreverse"),
                    "idcardtype", r.get("law_idcardtype"), "name", r.get("law_name"), "idcardnumber", r.get("law_idcardnumber"),
                    "deadlinetype", r.get("law_deadlinetype"), "deadlinetime", r.get("law_deadlinetime"));
            return "提交成功，请等待审核";
        });
        s.user("api/auth/companyaccount", r -> {
            require(r, "请输入银行卡号和开户支行", "banknumber", "bankbranch");
            submit(r.user, "bank", "number", r.get("banknumber").replace(" ", ""), "branch", r.get("bankbranch"));
            return "提交成功，请等待审核";
        });
        s.user("api/auth/entrust", r -> {
            if (!r.get("pic").isEmpty()) {
                submit(r.user, "entrust", "pic", r.get("pic"));
            } else if (!r.get("other").isEmpty()) {
                r.user.info.put("ent_entrust_other", r.get("other"));
            } else if (r.params.containsKey("other")) {
                throw new ShopServer.Fail("请先选择补充资料！");
            } else {
                throw new ShopServer.Fail("请先选择授权委托书！");
            }
            return "提交成功，请等待审核";
        });
    }

    /** The signed parameters of the identity check (PersonWxRsp); faceId and agreementNo once the ID card is read. */
    private static Object wx(Db.User u, String orderNo, String faceId, String agreementNo) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return obj("orderNo", orderNo, "openApiAppId", "IDA0001", "openApiAppVersion", "1.0.0", "openApiNonce", nonce,
                "openApiUserId", u.id, "openApiSign", sha1("IDA0001" + orderNo + nonce + u.id), "faceId", faceId,
                "agreementNo", agreementNo, "keyLicence", "shopserver-licence");
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void require(ShopServer.Req r, String msg, String... names) {
        for (String n : names) {
            if (r.get(n).trim().isEmpty()) {
                throw new ShopServer.Fail(msg);
            }
        }
    }

    /** Keeps one group of enterprise material (fields by name, value pairs) and sends it to review. */
    private static void submit(Db.User u, String group, String... kv) {
        if ("3".equals(status(u, group))) {
            throw new ShopServer.Fail("已认证，不允许修改！");
        }
        for (int i = 0; i + 1 < kv.length; i += 2) {
            u.info.put("ent_" + group + "_" + kv[i], kv[i + 1].trim());
        }
        u.info.put("ent_" + group + "_status", "1");
        u.info.put("ent_" + group + "_since", System.currentTimeMillis());
    }

    /** 0 not sent, 1 under review, 2 refused, 3 verified. */
    private static String status(Db.User u, String group) {
        Object st = u.info.get("ent_" + group + "_status");
        return st == null ? "0" : str(st);
    }

    /** The shop checks enterprise material it has had time to look at. */
    static void tick(Db db, Db.User u) {
        for (String k : ENTERPRISE) {
            if ("1".equals(status(u, k)) && db.reviewed(u.info.get("ent_" + k + "_since"))) {
                u.info.put("ent_" + k + "_status", "3");
                if ("1".equals(companyState(u))) {
                    Me.notify(u, "企业认证成功", "您的企业认证材料已全部审核通过。");
                }
            }
        }
    }

    /** Enterprise verification as a whole: "1" all verified, "2" something under review, "0" otherwise. */
    static String companyState(Db.User u) {
        boolean all = true;
        boolean review = false;
        for (String k : ENTERPRISE) {
            all &= "3".equals(status(u, k));
            review |= "1".equals(status(u, k));
        }
        return all ? "1" : review ? "2" : "0";
    }
}
