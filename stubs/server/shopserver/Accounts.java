// Part of the shop server's stand-in (see ShopServer): accounts — captcha pictures, SMS codes, register and
// login (password or SMS code), login and pay passwords, the profile, and the app's releases.
package shopserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static shopserver.Db.num;
import static shopserver.Db.str;
import static shopserver.ShopServer.obj;

class Accounts {

    static void register(ShopServer s) {
        Db db = s.db;
        s.open("api/common/captcha", r -> {
            String id = UUID.randomUUID().toString().replace("-", "");
            String text = db.newCaptcha(id);
            return obj("verify_code", "", "captchaid", id,
                    "img_base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(Catalog.png(digits(text))));
        });
        s.open("api/common/sendcode", r -> {
            String mobile = mobile(r);
            String event = r.get("event");
            if (event.isEmpty()) {
                throw new ShopServer.Fail("短信类型错误");
            }
            // The 4-argument form carries a captcha; SMS login and register always need one.
            if (!r.get("captchaid").isEmpty() || "mobilelogin".equals(event)) {
                if (!db.checkCaptcha(r.get("captchaid"), r.get("captcha"))) {
                    throw new ShopServer.Fail("2", "图形验证码错误");
                }
            }
            if (!"mobilelogin".equals(event) && db.byMobile(mobile) == null) {
                throw new ShopServer.Fail("该手机号未注册");
            }
            db.sendSms(mobile, event);
            return "验证码已发送";
        });
        s.open("api/user/pwdlogin", r -> {
            Db.User u = db.byMobile(mobile(r));
            if (u == null) {
                throw new ShopServer.Fail("该手机号未注册，请先注册");
            }
            if (u.password.isEmpty() || !u.password.equals(r.get("password"))) {
                throw new ShopServer.Fail("密码错误");
            }
            return obj("userinfo", userinfo(db.login(u)));
        });
        s.open("api/user/mobilelogin", r -> {
            // Logs in by SMS code; an unknown phone is registered (with the password when one is sent).
            String mobile = mobile(r);
            String password = r.get("password");
            Db.User u = db.byMobile(mobile);
            if (u != null && !password.isEmpty()) {
                throw new ShopServer.Fail("该手机号已注册，请直接登录");
            }
            if (!password.isEmpty()) {
                checkPassword(password);
            }
            if (!db.checkSms(mobile, "mobilelogin", r.get("code"))) {
                throw new ShopServer.Fail("验证码错误");
            }
            if (u == null) {
                u = db.newUser(mobile);
                u.password = password;
                Me.notify(u, "注册成功", "欢迎加入工程师商城！完成个人认证并绑定银行卡后即可分期采购。");
            }
            return obj("userinfo", userinfo(db.login(u)));
        });
        s.open("api/user/findpwd", r -> {
            String mobile = mobile(r);
            Db.User u = db.byMobile(mobile);
            if (u == null) {
                throw new ShopServer.Fail("该手机号未注册");
            }
            checkPassword(r.get("newpassword"));
            if (!db.checkSms(mobile, "findpwd", r.get("code"))) {
                throw new ShopServer.Fail("验证码错误");
            }
            u.password = r.get("newpassword");
            return "密码已重置";
        });
        s.user("api/user/updatepwd", r -> {
            // A user without a password yet (SMS registration) sets one whatever "password" holds.
            if (!r.user.password.isEmpty() && !r.user.password.equals(r.get("password"))) {
                throw new ShopServer.Fail("原密码错误");
            }
            checkPassword(r.get("newpassword"));
            r.user.password = r.get("newpassword");
            return "密码已修改";
        });
        s.user("api/user/resetpaypwd", r -> {
            String pay = r.get("newpassword");
            if (!pay.matches("\\d{6}")) {
                throw new ShopServer.Fail("支付密码为6位数字");
            }
            // The first pay password is set without more; changing it needs the old one and an SMS code.
            if (!r.user.paypwd.isEmpty()) {
                if (!r.user.paypwd.equals(r.get("oldpassword"))) {
                    throw new ShopServer.Fail("原支付密码错误");
                }
                if (!db.checkSms(r.user.mobile, "resetpaypwd", r.get("code"))) {
                    throw new ShopServer.Fail("验证码错误");
                }
            }
            r.user.paypwd = pay;
            return "支付密码已设置";
        });
        s.user("api/user/profile", r -> {
            Db.User u = r.user;
            if (r.params.containsKey("nickname")) {
                String name = r.get("nickname").trim();
                if (name.isEmpty() || name.length() > 16) {
                    throw new ShopServer.Fail("昵称为1-16个字");
                }
                u.nickname = name;
            }
            if (r.params.containsKey("gender")) {
                if (!r.get("gender").matches("[012]")) {
                    throw new ShopServer.Fail("性别有误");
                }
                u.sex = r.get("gender");
            }
            if (r.params.containsKey("birthday")) {
                u.birthday = r.get("birthday");
            }
            if (r.params.containsKey("avatar")) {
                u.avatar = r.get("avatar");
            }
            return obj("userinfo", userinfo(u));
        });
        // The app's releases ("releases": platform, codeversion, versionname, enforce, content, file); the
        // shop has published 1.0.0, the build the app is. The app asks for the newest one of its platform.
        db.shared("releases").add(obj("platform", "android", "codeversion", "1", "versionname", "1.0.0", "enforce", "0",
                "content", "版本 1.0.0\n1. 建材商城上线：分期采购、发票、招标与库存管理", "file", "api/common/download/app.apk"));
        s.open("api/common/appupdate", r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> rel : db.shared("releases")) {
                if (r.get("platform").equals(rel.get("platform"))
                        && (newest == null || num(rel.get("codeversion")) > num(newest.get("codeversion")))) {
                    newest = rel;
                }
            }
            if (newest == null) {
                throw new ShopServer.Fail("暂无版本信息");
            }
            return obj("codeversion", newest.get("codeversion"), "enforce", newest.get("enforce"),
                    "downloadurl", s.url(str(newest.get("file"))), "content", newest.get("content"));
        });
    }

    /** The logged-in user as the app keeps it (UserInfoRsp). */
    static Map<String, Object> userinfo(Db.User u) {
        return obj("token", u.token, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar, "gender", u.sex,
                "birthday", u.birthday, "ispwd", u.password.isEmpty() ? "0" : "1", "ispaypwd", u.paypwd.isEmpty() ? "0" : "1",
                "isauth", flag(u, "isauth"), "istiebank", flag(u, "istiebank"), "isperson", flag(u, "isperson"),
                "u_type", flag(u, "u_type"));
    }

    /** A flag or value of the user's info, "0" when never set. */
    static String flag(Db.User u, String key) {
        Object v = u.info.get(key);
        return v == null ? "0" : str(v);
    }

    static String mobile(ShopServer.Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new ShopServer.Fail("请输入正确的手机号");
        }
        return mobile;
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new ShopServer.Fail("密码长度为6-16位");
        }
    }

    // Segments a b c d e f g of the digits 0-9, as seven-segment displays light them.
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    /** A captcha picture: the digits drawn as seven-segment figures from filled rectangles, with a little noise. */
    static BufferedImage digits(String text) {
        Random random = new Random();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(180 + random.nextInt(60), 180 + random.nextInt(60), 180 + random.nextInt(60)));
            g.fillRect(random.nextInt(120), random.nextInt(44), 2 + random.nextInt(14), 1 + random.nextInt(2));
        }
        int w = 18;
        int h = 30;
        int t = 4;
        int half = h / 2;
        for (int i = 0; i < text.length(); i++) {
            int x = 10 + i * 27;
            int y = 5 + random.nextInt(5);
            g.setColor(new Color(random.nextInt(90), random.nextInt(90), 60 + random.nextInt(120)));
            for (char seg : SEGMENTS[text.charAt(i) - '0'].toCharArray()) {
                switch (seg) {
                    case 'a': g.fillRect(x + t, y, w - 2 * t, t); break;
                    case 'b': g.fillRect(x + w - t, y + t, t, half - t); break;
                    case 'c': g.fillRect(x + w - t, y + half, t, half - t); break;
                    case 'd': g.fillRect(x + t, y + h - t, w - 2 * t, t); break;
                    case 'e': g.fillRect(x, y + half, t, half - t); break;
                    case 'f': g.fillRect(x, y + t, t, half - t); break;
                    default: g.fillRect(x + t, y + half - t / 2, w - 2 * t, t); break;
                }
            }
        }
        g.dispose();
        return img;
    }
}
