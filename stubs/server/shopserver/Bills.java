// Part of the shop server's stand-in (see ShopServer): instalment bills. An order bought by instalment opens a
// bill when it is paid: one stage a month for its periods, taken from the user's credit line (opened by the
// personal verification). Bills are listed per year and month, repaid by bank card + pay password or by a
// transfer voucher (confirmed after db.reviewMillis); the credit log records every change.
package shopserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static shopserver.Db.ids;
import static shopserver.Db.money;
import static shopserver.Db.need;
import static shopserver.Db.num;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;

class Bills {

    static final double CREDIT_LINE = 50000;
    static final String BANK = "中国工商银行上海张江支行";
    static final String ACCOUNT = "1001 2345 6789 0123 456";
    static final String COMPANY = "上海工程师建材科技有限公司";

    static void register(ShopServer s) {
        Db db = s.db;
        s.user("api/bill/creditlog", r -> {
            Orders.tick(db, r.user);
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> l : r.user.table("creditlog")) {
                if (str(l.get("time")).startsWith(r.get("year"))) {
                    days.add(0, obj("title", l.get("title"), "time", l.get("time"), "money", l.get("money")));
                }
            }
            return obj("remain_mount", money(available(r.user)), "all_mount", money(line(r.user)), "day_data", days);
        });
        s.user("api/bill/list", r -> {
            Orders.tick(db, r.user);
            String year = r.get("year").isEmpty() ? Db.date(System.currentTimeMillis(), "yyyy") : r.get("year");
            List<Object> months = new ArrayList<>();
            double all = 0;
            List<String> bills = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                String month = year + (m < 10 ? "-0" : "-") + m;
                List<Map<String, Object>> stages = stages(r.user, month);
                if (stages.isEmpty()) {
                    continue;
                }
                List<String> open = new ArrayList<>();
                double due = owed(stages, bills, open);
                boolean overdue = stages.stream().anyMatch(st -> state(st) == 2);
                all += due;
                months.add(obj("date", month, "status", due == 0 ? "1" : "0",
                        "status_desc", due == 0 ? "已还清" : overdue ? "已逾期" : open.isEmpty() ? "审核中" : "待还款",
                        "stageIds", String.join(",", open), "repay", money(due)));
            }
            return obj("all_repay", money(all), "all_bill_id", String.join(",", bills), "month_data", months);
        });
        s.user("api/bill/stage", r -> {
            Orders.tick(db, r.user);
            String month = r.get("month").isEmpty() ? Db.date(System.currentTimeMillis(), "yyyy-MM") : r.get("month");
            List<Object> rows = new ArrayList<>();
            List<String> bills = new ArrayList<>();
            List<String> open = new ArrayList<>();
            List<Map<String, Object>> stages = stages(r.user, month);
            double due = owed(stages, bills, open);
            boolean overdue = stages.stream().anyMatch(st -> state(st) == 2);
            for (Map<String, Object> st : stages) {
                int state = state(st);
                rows.add(obj("isSelect", false, "bill_id", st.get("bill_id"), "periods", "第" + st.get("n") + "/" + st.get("of") + "期",
                        "goods_name", st.get("goods_name"), "time_cycle_start", Db.date((Long) st.get("start"), "yyyy-MM-dd"),
                        "time_cycle_end", Db.date((Long) st.get("due") - Catalog.DAY, "yyyy-MM-dd"),
                        "latest_time", Db.date((Long) st.get("due"), "yyyy-MM-dd"), "all_repay", Math.round(num(st.get("amount")) * 100) / 100.0,
                        "serial", st.get("serial"), "stage_status", state, "stage_id", st.get("id")));
            }
            String status = overdue ? "2" : due == 0 ? "1" : "0";
            String desc = stages.isEmpty() ? "本月暂无账单" : due == 0 ? "本月账单已还清" : overdue ? "您有逾期账单，请尽快还款" : "本月应还(元)";
            return obj("year", month.substring(0, 4), "month", month.substring(5), "status", status, "desc", desc,
                    "money", money(due), "periods", "" + stages.size(), "all_bill_id", String.join(",", bills),
                    "all_stage_id", String.join(",", open), "stage_data", rows);
        });
        s.user("api/bill/stagedetail", r -> {
            Orders.tick(db, r.user);
            Map<String, Object> o = need(r.user.table("orders"), r.get("bill_id"), "账单不存在");
            List<Map<String, Object>> stages = stages(o);
            if (stages.isEmpty()) {
                throw new ShopServer.Fail("账单不存在");
            }
            double due = 0;
            Map<String, Object> current = null;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> st : stages) {
                int state = state(st);
                if (state != 1) {
                    due += num(st.get("amount"));
                    current = current == null ? st : current;
                }
                rows.add(obj("status", "" + state, "stage_id", st.get("id"), "need_pay", money(num(st.get("amount"))),
                        "stage", "" + st.get("n"), "latest_time", Db.date((Long) st.get("due"), "yyyy-MM-dd")));
            }
            Map<String, Object> last = stages.get(stages.size() - 1);
            Map<String, Object> at = current == null ? last : current;
            @SuppressWarnings("unchecked")
            Map<String, Object> inv = (Map<String, Object>) o.get("invoice");
            return obj("company_account", ACCOUNT, "all_repay", money(due),
                    "start", Db.date((Long) stages.get(0).get("start"), "yyyy-MM-dd"), "end", Db.date((Long) last.get("due"), "yyyy-MM-dd"),
                    "goods_data", obj("goods_name", o.get("goods_name"), "attr_name", o.get("attr_name"), "price", money(num(o.get("total"))),
                            "serial", o.get("serial"), "periods", "" + o.get("periods"), "latest_time", Db.date((Long) at.get("due"), "yyyy-MM-dd"),
                            "stage", "" + at.get("n"), "principal", money(num(o.get("principal"))),
                            "interest", money(num(o.get("repay")) - num(o.get("principal"))), "all_return", money(num(o.get("repay"))),
                            "image_logo", o.get("pic")),
                    "invoice_data", inv == null ? null : obj("company", inv.get("company"), "duty", inv.get("duty"),
                            "area", str(inv.get("province")) + inv.get("city") + inv.get("area"), "address", inv.get("address"),
                            "phone", inv.get("phone"), "depositbank", inv.get("depositbank"), "account", inv.get("account")),
                    "stages_data", rows);
        });
        s.user("api/bill/repay", r -> {
            Orders.tick(db, r.user);
            return repay(db, r.user, r);
        });
        s.user("api/bill/voucher", r -> {
            Orders.tick(db, r.user);
            if (ids(r.get("voucher_image")).isEmpty()) {
                throw new ShopServer.Fail("请先选择还款凭证！");
            }
            double sum = 0;
            for (Map<String, Object> st : pick(r.user, r.get("stage_id"), r.get("bill_id"))) {
                st.put("review", System.currentTimeMillis());
                st.put("voucher", r.get("voucher_image"));
                st.put("payer", r.get("company_name") + " " + r.get("company_phone") + " " + r.get("content"));
                sum += num(st.get("amount"));
            }
            Me.notify(r.user, "还款凭证已提交", "您提交的￥" + money(sum) + "还款凭证正在审核，确认到账后账单将自动结清。");
            return "凭证已提交，等待审核";
        });
        s.user("api/bill/company", r -> {
            Orders.tick(db, r.user);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> st : stages(r.user, "")) {
                int state = state(st);
                if (state == 0 || state == 2) {
                    rows.add(obj("isSelect", 0, "bill_id", st.get("bill_id"), "periods", "第" + st.get("n") + "/" + st.get("of") + "期",
                            "goods_name", st.get("goods_name"), "time_cycle_start", Db.date((Long) st.get("start"), "yyyy-MM-dd"),
                            "time_cycle_end", Db.date((Long) st.get("due") - Catalog.DAY, "yyyy-MM-dd"),
                            "latest_time", Db.date((Long) st.get("due"), "yyyy-MM-dd"), "all_repay", money(num(st.get("amount"))),
                            "stage_status", "" + state, "stage_id", st.get("id"), "stage_status_desc", state == 2 ? "已逾期" : "待还款"));
                }
            }
            return obj("company_bank", BANK, "company_account", ACCOUNT, "company_name", COMPANY, "stage_data", rows);
        });
        s.user("api/bill/companyinfo", r -> obj("company_bank", BANK, "company_account", ACCOUNT, "company_name", COMPANY, "stage_data", null));
    }

    /** Repays stages (stage_id, or every open stage of bill_id) with a bound card and the pay password. */
    static Object repay(Db db, Db.User u, ShopServer.Req r) {
        List<Map<String, Object>> stages = pick(u, r.get("stage_id"), r.get("bill_id"));
        Map<String, Object> card = Me.card(u, r.get("bank_id"));
        Me.checkPay(u, r.get("password"));
        double sum = 0;
        for (Map<String, Object> st : stages) {
            settle(u, st);
            sum += num(st.get("amount"));
        }
        Me.notify(u, "还款成功", "您已使用" + card.get("title") + "储蓄卡还款￥" + money(sum) + "，共" + stages.size() + "笔。");
        return "还款成功";
    }

    /** The open stages named by stage ids, or else every open stage of the named bills; refused when there are none. */
    private static List<Map<String, Object>> pick(Db.User u, String stageIds, String billIds) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> st : stages(u, "")) {
            int state = state(st);
            if (ids(stageIds).contains(str(st.get("id")))) {
                if (state == 1) {
                    throw new ShopServer.Fail("第" + st.get("n") + "期账单已还清");
                }
                if (state == 3) {
                    throw new ShopServer.Fail("第" + st.get("n") + "期账单还款审核中，请勿重复还款");
                }
                picked.add(st);
            } else if (ids(stageIds).isEmpty() && ids(billIds).contains(str(st.get("bill_id"))) && (state == 0 || state == 2)) {
                picked.add(st);
            }
        }
        if (picked.isEmpty()) {
            throw new ShopServer.Fail("没有需要还款的账单");
        }
        return picked;
    }

    private static void settle(Db.User u, Map<String, Object> st) {
        st.put("paid", System.currentTimeMillis());
        log(u, "账单还款 " + st.get("goods_name") + " 第" + st.get("n") + "期", num(st.get("principal")));
    }

    /** Opens the bill of an instalment order just paid: one stage a month from the month after payment. */
    static void open(Db.User u, Map<String, Object> o) {
        int periods = (Integer) o.get("periods");
        long paid = (Long) o.get("paid");
        double once = num(o.get("once"));
        double principal = num(o.get("principal"));
        double each = Math.floor(principal / periods * 100) / 100;
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> stages = (List<Map<String, Object>>) o.get("stages");
        for (int n = 1; n <= periods; n++) {
            stages.add(obj("id", ShopServer.newId(), "n", n, "start", plusMonths(paid, n - 1), "due", plusMonths(paid, n),
                    "amount", once, "principal", n == periods ? principal - each * (periods - 1) : each, "paid", null, "review", null));
        }
        log(u, "分期购买 " + o.get("goods_name"), -principal);
    }

    /** Closes the bill of a refunded order: its unpaid principal comes back to the credit line. */
    static void close(Db.User u, Map<String, Object> o) {
        double back = 0;
        for (Map<String, Object> st : stages(o)) {
            back += state(st) == 1 ? 0 : num(st.get("principal"));
        }
        if (!stages(o).isEmpty()) {
            log(u, "订单退款 " + o.get("goods_name"), back);
        }
        stages(o).clear();
    }

    /** Gives a verified user the credit line. */
    static void grant(Db.User u) {
        if (!"1".equals(Accounts.flag(u, "isperson"))) {
            u.info.put("isperson", "1");
            log(u, "个人认证通过，获得赊销额度", CREDIT_LINE);
            Me.notify(u, "认证成功", "恭喜您通过个人认证，获得赊销额度￥" + money(CREDIT_LINE) + "，可分期采购。");
        }
    }

    /** Confirms transfer vouchers the shop has had time to check. */
    static void tick(Db db, Db.User u) {
        for (Map<String, Object> st : stages(u, "")) {
            if (st.get("paid") == null && db.reviewed(st.get("review"))) {
                settle(u, st);
                Me.notify(u, "还款已确认", st.get("goods_name") + " 第" + st.get("n") + "期账单的转账还款已到账。");
            }
        }
    }

    private static void log(Db.User u, String title, double amount) {
        u.table("creditlog").add(obj("title", title, "time", Db.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"),
                "money", (amount >= 0 ? "+" : "-") + money(Math.abs(amount))));
    }

    // ---- reading bills ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> stages(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("stages");
    }

    /** The user's stages (of every bill) due in a month "yyyy-MM" ("" = all), by due date, each with its bill's names. */
    static List<Map<String, Object>> stages(Db.User u, String month) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : u.table("orders")) {
            for (Map<String, Object> st : stages(o)) {
                if (Db.date((Long) st.get("due"), "yyyy-MM").startsWith(month)) {
                    st.put("bill_id", o.get("id"));
                    st.put("goods_name", o.get("goods_name"));
                    st.put("serial", o.get("serial"));
                    st.put("of", o.get("periods"));
                    list.add(st);
                }
            }
        }
        list.sort((a, b) -> Long.compare((Long) a.get("due"), (Long) b.get("due")));
        return list;
    }

    /** 0 to repay, 1 repaid, 2 overdue, 3 transfer under review. */
    static int state(Map<String, Object> st) {
        if (st.get("paid") != null) {
            return 1;
        }
        if (st.get("review") != null) {
            return 3;
        }
        return (Long) st.get("due") < startOfToday() ? 2 : 0;
    }

    static double line(Db.User u) {
        return "1".equals(Accounts.flag(u, "isperson")) ? CREDIT_LINE : 0;
    }

    static double used(Db.User u) {
        double used = 0;
        for (Map<String, Object> st : stages(u, "")) {
            used += state(st) == 1 ? 0 : num(st.get("principal"));
        }
        return used;
    }

    static double available(Db.User u) {
        return Math.max(0, line(u) - used(u));
    }

    /** What is still to repay in a month. */
    static double dueIn(Db.User u, String month) {
        double due = 0;
        for (Map<String, Object> st : stages(u, month)) {
            due += state(st) == 1 ? 0 : num(st.get("amount"));
        }
        return due;
    }

    /** The date of the next stage to repay, or "". */
    static String nextDue(Db.User u) {
        for (Map<String, Object> st : stages(u, "")) {
            if (state(st) != 1) {
                return Db.date((Long) st.get("due"), "yyyy-MM-dd");
            }
        }
        return "";
    }

    static long plusMonths(long from, int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, n);
        return c.getTimeInMillis();
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** What the stages still owe; adds their bills (once each) to bills and the stages to repay or overdue to open. */
    private static double owed(List<Map<String, Object>> stages, List<String> bills, List<String> open) {
        double due = 0;
        for (Map<String, Object> st : stages) {
            int state = state(st);
            if (state != 1) {
                due += num(st.get("amount"));
                addOnce(bills, str(st.get("bill_id")));
            }
            if (state == 0 || state == 2) {
                open.add(str(st.get("id")));
            }
        }
        return due;
    }

    private static void addOnce(List<String> list, String id) {
        if (!list.contains(id)) {
            list.add(id);
        }
    }
}
