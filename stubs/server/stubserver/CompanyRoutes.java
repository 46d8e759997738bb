// Stand-in for the app's backend: company paths (CompanyApi, and the directory paths of MeetingApi):
// companies, their members, applications to join and invitations.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A user belongs to any number of companies and works in one (User.companyId, User.auth). */
public class CompanyRoutes {

    static void register(Router router, Store store) {

        router.api("GET", "user/companylist", req -> {
            List<Store.Company> list = new ArrayList<>();
            for (Store.Company c : store.companies.values()) {
                if (c.members.containsKey(req.str("userId"))) {
                    list.add(c);
                }
            }
            return Reply.ok(list);
        });

        router.api("PUT", "user/company/change", req -> {
            Store.User user = store.user(req.get("userId"));
            Store.Company company = store.companies.get(req.str("companyId"));
            if (user == null || company == null || !company.members.containsKey(user.id)) {
                return Reply.fail(403, req.text("您不是该企业的成员", "You are not a member of this company"));
            }
            user.companyId = company.id;
            user.auth = company.members.get(user.id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("company", company);
            result.put("auth", user.auth);
            return Reply.ok(result);
        });

        router.api("GET", "user/company/{companyId}", req -> {
            Store.Company company = store.companies.get(req.get("companyId"));
            return company == null ? noCompany(req) : Reply.ok(company);
        });

        router.api("GET", "company/searchCompany", req -> {
            List<Object> found = new ArrayList<>();
            for (Store.Company c : store.companies.values()) {
                if (!req.str("name").isEmpty() && c.name.contains(req.str("name"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c.id);
                    row.put("name", c.name);
                    row.put("haveJoined", c.members.containsKey(req.str("userId")) ? 1 : 0);
                    found.add(row);
                }
            }
            return Reply.ok(found);
        });

        router.api("POST", "invite/applyToCompany", req -> apply(store, req, store.companies.get(req.str("companyId"))));

        router.api("POST", "invite/applyToCompanyByAccount", req -> {
            Store.Company company = null;
            for (Store.Company c : store.companies.values()) {
                if (c.account.equals(req.str("account"))) {
                    company = c;
                }
            }
            return apply(store, req, company);
        });

        router.api("GET", "invite/messageList", req -> {
            // type 1: applications waiting for a manager of the user's companies; else the user's own
            String userId = req.str("userId");
            List<Store.Apply> list = new ArrayList<>();
            for (Store.Apply a : store.applies) {
                Store.Company c = store.companies.get(a.companyId);
                boolean manager = isManager(c.members.get(userId));
                if ("1".equals(req.get("type")) ? manager && a.inviterId.isEmpty() : a.userId.equals(userId)) {
                    list.add(a);
                }
            }
            return Reply.ok(list);
        });

        router.api("POST", "invite/confirmApply", req -> {
            Store.Apply a = applyById(store, req.get("inviteId"));
            if (a == null || a.isConfirm != 0) {
                return Reply.fail(400, req.text("申请不存在或已处理", "No such application, or already answered"));
            }
            Store.Company c = store.companies.get(a.companyId);
            if (!isManager(c.members.get(req.str("confirmerId")))) {
                return Reply.fail(403, req.text("只有管理员可以审批", "Only a manager can answer"));
            }
            a.confirmerId = req.str("confirmerId");
            return answer(store, req, a);
        });

        router.api("POST", "invite/confirm", req -> {
            Store.Apply a = applyById(store, req.get("inviteId"));
            Store.User user = req.user();
            if (a == null || a.isConfirm != 0 || user == null || !a.userId.equals(user.id)) {
                return Reply.fail(400, req.text("邀请不存在或已处理", "No such invitation, or already answered"));
            }
            return answer(store, req, a);
        });

        router.api("POST", "user/register/invitation", req -> {
            Store.User inviter = store.user(req.get("id"));
            if (inviter == null) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            // a user without a company founds one under the given name and invites into it
            Store.Company c = store.companies.get(inviter.companyId);
            if (c == null) {
                c = store.addCompany(req.str("name"), inviter);
            }
            if (!isManager(c.members.get(inviter.id))) {
                return Reply.fail(403, req.text("只有管理员可以邀请成员", "Only a manager can invite members"));
            }
            String target = !req.str("phone").isEmpty() ? req.str("phone") : req.str("email");
            if (!target.isEmpty()) {
                Store.Apply a = newApply(store, c, store.userByTarget(target));
                a.inviterId = inviter.id;
                a.target = target;
                a.content = inviter.name;
                System.out.println("[stubserver] invitation to " + c.name + " sent to " + target);
            }
            return Reply.ok("https://www.portal.example/invite?company=" + c.account);
        });

        router.api("GET", "user/getUser/{id}", req -> {
            Store.User user = store.user(req.get("id"));
            return user == null
                    ? Reply.fail(404, req.text("用户不存在", "No such user"))
                    : Reply.ok(AccountRoutes.userInfo(store, user, ""));
        });

        router.api("PUT", "user/withdrawFromCompany", req -> {
            Store.User user = store.user(req.get("id"));
            Store.Company c = store.companies.get(req.str("companyId"));
            if (user == null || c == null || !c.members.containsKey(user.id)) {
                return noCompany(req);
            }
            if ("0".equals(c.members.get(user.id))) {
                return Reply.fail(403, req.text("超级管理员不能退出企业", "The super manager cannot quit"));
            }
            c.members.remove(user.id);
            if (c.id.equals(user.companyId)) {
                user.companyId = "";
                user.auth = "";
            }
            return Reply.ok(null);
        });

        router.api("GET", "company/listCompanyUser/{id}", req -> {
            Store.Company c = store.companies.get(req.get("id"));
            if (c == null) {
                return noCompany(req);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : c.members.entrySet()) {
                Store.User u = store.user(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("company_id", c.id);
                m.put("phone", u.phone);
                m.put("auth", e.getValue());
                m.put("parent_id", "");
                m.put("name", u.name);
                m.put("login_name", u.phone);
                m.put("avatar", u.avatar);
                m.put("id", u.id);
                m.put("email", u.email);
                list.add(m);
            }
            return Reply.ok(list);
        });

        router.api("GET", "user/searchUserByPhone", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if ((req.get("phone") != null && !req.str("phone").isEmpty() && u.phone.contains(req.str("phone")))
                        || (req.get("email") != null && req.str("email").equals(u.email))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", u.id);
                    m.put("companyId", u.companyId);
                    m.put("name", u.name);
                    m.put("icon", u.avatar);
                    m.put("phone", u.phone);
                    m.put("email", u.email);
                    list.add(m);
                }
            }
            return Reply.ok(list);
        });
    }

    private static boolean isManager(String auth) {
        return "0".equals(auth) || "1".equals(auth);
    }

    private static Reply noCompany(Request req) {
        return Reply.fail(404, req.text("企业不存在", "No such company"));
    }

    private static Reply apply(Store store, Request req, Store.Company c) {
        Store.User user = store.user(req.get("userId"));
        if (c == null || user == null) {
            return noCompany(req);
        }
        if (c.members.containsKey(user.id)) {
            return Reply.fail(400, req.text("您已是该企业的成员", "You are already a member"));
        }
        Store.Apply a = newApply(store, c, user);
        a.reason = req.str("reason");
        a.source = req.str("source");
        return Reply.ok(null);
    }

    private static Store.Apply newApply(Store store, Store.Company c, Store.User user) {
        Store.Apply a = new Store.Apply();
        a.id = store.newId();
        a.companyId = c.id;
        a.companyName = c.name;
        if (user != null) {
            a.userId = user.id;
            a.userName = user.name;
        }
        store.applies.add(a);
        return a;
    }

    private static Store.Apply applyById(Store store, String id) {
        for (Store.Apply a : store.applies) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** code "1" agrees (the user joins as member, and works there if in no company yet), "2" refuses. */
    private static Reply answer(Store store, Request req, Store.Apply a) {
        if (!"1".equals(req.get("code")) && !"2".equals(req.get("code"))) {
            return Reply.fail(400, req.text("参数错误", "Bad request"));
        }
        a.isConfirm = Integer.parseInt(req.get("code"));
        if (a.isConfirm == 1) {
            Store.User user = store.user(a.userId);
            store.companies.get(a.companyId).members.putIfAbsent(user.id, "2");
            if (user.companyId.isEmpty()) {
                user.companyId = a.companyId;
                user.auth = "2";
            }
        }
        return Reply.ok(null);
    }
}
