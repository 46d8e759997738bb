// Stand-in for the app's backend: account paths (AccountApi) and the policy pages under /doc/.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Users log in with a password or an SMS code, register, reset their password and log out. */
public class AccountRoutes {

    /** The one seed user (README) and the release the app was built as (manifest versionCode 1). */
    static void seed(Store store) {
        store.addUser("Demo", "86", "13900000000", "demo@mail.example", "wto123456");
        store.publishVersion("1.0.0_1", "0", "https://www.portal.example/download/android");
    }

    static void register(Router router, Store store) {
        seed(store);

        router.api("POST", "user/login", req -> {
            Store.User user = store.userByLogin(req.str("areaCode"), req.str("loginName"));
            if (user == null || !user.password.equals(req.str("password"))) {
                return Reply.fail(400, req.text("账号或密码错误", "Wrong account or password"));
            }
            return loggedIn(store, user, req);
        });

        router.api("POST", "user/login_phone", req -> {
            if (!store.checkCode(req.str("areaCode"), req.str("phone"), req.str("phoneCode"))) {
                return Reply.fail(400, req.text("验证码错误", "Wrong verification code"));
            }
            Store.User user = store.userByPhone(req.str("areaCode"), req.str("phone"));
            if (user == null) {
                // the app opens registration with the same code
                return Reply.fail(1130, req.text("该手机号未注册", "This phone number is not registered"));
            }
            store.useCode(req.str("areaCode"), req.str("phone"));
            return loggedIn(store, user, req);
        });

        router.api("POST", "user/register", req -> {
            String areaCode = req.str("areaCode");
            String phone = req.str("phone");
            if (phone.isEmpty() || req.str("password").isEmpty()) {
                return Reply.fail(400, req.text("手机号和密码不能为空", "Phone number and password are required"));
            }
            if (!store.checkCode(areaCode, phone, req.str("phoneCode"))) {
                return Reply.fail(400, req.text("验证码错误", "Wrong verification code"));
            }
            if (store.userByPhone(areaCode, phone) != null) {
                return Reply.fail(400, req.text("该手机号已注册", "This phone number is already registered"));
            }
            Store.User user = store.addUser(req.str("name"), areaCode, phone, req.str("email"), req.str("password"));
            user.pushId = req.str("pushId");
            store.useCode(areaCode, phone);
            store.claimInvites(user);
            return Reply.ok(user.id);
        });

        router.api("GET", "user/sendMessage/{phone}/{type}", req -> {
            // type 2 resets a password, so the number must belong to a user; 5 logs in or registers
            if ("2".equals(req.get("type")) && store.userByTarget(req.get("phone")) == null) {
                return Reply.fail(400, req.text("该手机号未注册", "This phone number is not registered"));
            }
            store.sendCode(req.get("phone"));
            return Reply.ok(null);
        });

        router.api("POST", "user/valid_phone", req -> store.checkCode(req.str("areaCode"), req.str("phone"), req.str("phoneCode"))
                ? Reply.ok(null)
                : Reply.fail(400, req.text("验证码错误", "Wrong verification code")));

        router.api("POST", "user/update_pwd", req -> {
            String areaCode = req.str("areaCode");
            String phone = req.str("phone");
            if (!store.checkCode(areaCode, phone, req.str("phoneCode"))) {
                return Reply.fail(400, req.text("验证码错误", "Wrong verification code"));
            }
            Store.User user = store.userByPhone(areaCode, phone);
            if (user == null) {
                user = store.userByTarget(phone);
            }
            if (user == null || req.str("password").isEmpty()) {
                return Reply.fail(400, req.text("该手机号未注册", "This phone number is not registered"));
            }
            user.password = req.str("password");
            store.useCode(areaCode, phone);
            return Reply.ok(null);
        });

        router.api("POST", "user/login/statistic", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail(400, req.text("用户不存在", "No such user"));
            }
            user.logins++;
            return Reply.ok(user.logins);
        });

        router.api("POST", "user/exitLogin", req -> {
            Store.User user = req.user();
            if (user == null) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            store.dropToken(req.header("token"));
            if (user.pushId.equals(req.str("pushId"))) {
                user.pushId = "";
            }
            return Reply.ok(null);
        });

        router.api("GET", "user/sendCodeToMail", req -> {
            if (store.user(req.get("userId")) == null || !req.str("mailAddr").contains("@")) {
                return Reply.fail(400, req.text("邮箱地址无效", "Invalid mail address"));
            }
            store.sendCode(req.get("mailAddr"));
            return Reply.ok(null);
        });

        router.api("PUT", "user/editUser", req -> {
            Store.User user = req.user();
            if (user == null || !user.id.equals(req.get("id"))) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            String email = req.get("email");
            if (email != null && !req.str("phoneCode").equals(store.lastCode(email))) {
                return Reply.fail(400, req.text("验证码错误", "Wrong verification code"));
            }
            if (req.get("name") != null) {
                user.name = req.get("name");
            }
            if (req.get("avatar") != null) {
                user.avatar = req.get("avatar");
            }
            if (email != null) {
                user.email = email;
            }
            return Reply.ok(null);
        });

        router.api("POST", "user/qrcodelogin", req -> {
            Store.User user = req.user();
            if (user == null || !user.phone.equals(req.get("phone"))) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            return store.confirmQrCode(req.str("qrcode"), user)
                    ? Reply.ok(null)
                    : Reply.fail(400, req.text("二维码已失效", "The QR code has expired"));
        });

        router.api("GET", "version/android", req -> store.versions.isEmpty()
                ? Reply.fail(404, req.text("暂无版本", "No release"))
                : Reply.ok(store.versions.get(store.versions.size() - 1)));

        router.add("GET", "/doc/{file}", req -> page("", req.get("file")));
        router.add("GET", "/doc/{lang}/{file}", req -> page(req.get("lang"), req.get("file")));
    }

    private static Reply loggedIn(Store store, Store.User user, Request req) {
        user.pushId = req.str("pushId");
        return Reply.ok(userInfo(store, user, store.issueToken(user)));
    }

    /** The shape of the app's UserInfo bean. */
    static Map<String, Object> userInfo(Store store, Store.User user, String token) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", user.id);
        map.put("name", user.name);
        map.put("gender", user.gender);
        map.put("phone", user.phone);
        map.put("email", user.email);
        map.put("avatar", user.avatar);
        map.put("auth", user.auth);
        map.put("token", token);
        Store.Company company = store.companies.get(user.companyId);
        map.put("company", company != null ? company : new LinkedHashMap<>());
        map.put("isVisitor", false);
        return map;
    }

    /** Policy pages in Simplified Chinese (default), English (en) and Traditional Chinese (ct). */
    private static Reply page(String lang, String file) {
        String[] titles;
        String note;
        switch (lang) {
            case "en":
                titles = new String[] {"Terms of User", "Privacy policy"};
                note = "Served by the backend stand-in for tests and local runs.";
                break;
            case "ct":
                titles = new String[] {"用戶協議", "隱私政策"};
                note = "由測試與本機執行所用的後端替身提供。";
                break;
            case "":
                titles = new String[] {"用户协议", "隐私政策"};
                note = "由测试与本机运行所用的后端替身提供。";
                break;
            default:
                return Reply.notFound();
        }
        String title;
        if (file.equals("user_agreement.html")) {
            title = titles[0];
        } else if (file.equals("privacy_policy.html")) {
            title = titles[1];
        } else {
            return Reply.notFound();
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + note + "</p></body></html>");
    }
}
