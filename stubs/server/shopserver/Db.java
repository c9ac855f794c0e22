// Part of the shop server's stand-in (see ShopServer): the in-memory state it keeps.
package shopserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Db {

    public static class User {
        public final String id = ShopServer.newId();
        public String mobile;
        public String password = "";
        public String paypwd = "";
        public String nickname;
        public String avatar = "";
        public String sex = "0";
        public String birthday = "";
        public String token;
        /** Single values of the user by name: verification flags, identity, credit line, role ... */
        public final Map<String, Object> info = new HashMap<>();
        /** Per-user rows by table name: addresses, cart, orders, cards, messages ... */
        public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

        public List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Shared catalogue tables (goods, categories, ads ...) seeded by the areas. */
    public final Map<String, List<Map<String, Object>>> shared = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();

    /**
     * How long the shop takes to act on its own: review a transfer voucher, ship a paid order,
     * issue an invoice, check verification material. Tests may set it to 0.
     */
    public long reviewMillis = 20_000;

    /** True once the shop has had its time to act on something that started at {@code since}. */
    public boolean reviewed(Object since) {
        return since instanceof Long && System.currentTimeMillis() - (Long) since >= reviewMillis;
    }

    public List<Map<String, Object>> shared(String name) {
        return shared.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public User byMobile(String mobile) {
        return users.get(mobile);
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(mobile, u);
        return u;
    }

    /** Gives the user a fresh token, as a login does. */
    public User login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Makes and keeps a 6-digit SMS code for a phone and purpose (as the phone would get it). */
    public void sendSms(String mobile, String event) {
        smsCodes.put(mobile + "/" + event, digits(6));
    }

    /** The last code sent to a phone for an event, as its owner reads it, or null. */
    public synchronized String sms(String mobile, String event) {
        return smsCodes.get(mobile + "/" + event);
    }

    /** Checks and uses up a code: true when it matches the one last sent for that phone and event. */
    public boolean checkSms(String mobile, String event, String code) {
        String want = smsCodes.get(mobile + "/" + event);
        if (want != null && want.equals(code)) {
            smsCodes.remove(mobile + "/" + event);
            return true;
        }
        return false;
    }

    public String newCaptcha(String id) {
        String text = digits(4);
        captchas.put(id, text);
        return text;
    }

    /** The text of a captcha picture, as a person reads it off the picture. */
    public synchronized String captcha(String id) {
        return captchas.get(id);
    }

    public boolean checkCaptcha(String id, String text) {
        String want = captchas.remove(id);
        return want != null && want.equalsIgnoreCase(text == null ? "" : text.trim());
    }

    // ---- small helpers the areas share ----

    /** The row whose "id" is id, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The row whose "id" is id; refused with msg when there is none. */
    public static Map<String, Object> need(List<Map<String, Object>> rows, String id, String msg) {
        Map<String, Object> row = find(rows, id);
        if (row == null) {
            throw new ShopServer.Fail(msg);
        }
        return row;
    }

    /** Ids joined by commas (as the app sends several), without empty ones or the text "null". */
    public static List<String> ids(String csv) {
        List<String> list = new ArrayList<>();
        for (String id : (csv == null ? "" : csv).split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                list.add(id.trim());
            }
        }
        return list;
    }

    /** An amount as the app shows it: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", Math.round(v * 100) / 100.0);
    }

    public static double num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    public static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
