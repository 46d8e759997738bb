// Stand-in for the app's backend: panel paths (PanelApi, and the panel paths of MeetingApi): binding
// meeting-room devices, the default one, room schedules, and what is pushed to a device.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Devices come up through Store.addPanel; users bind them to their company (or, without one, to themselves). */
public class PanelRoutes {

    static void register(Router router, Store store) {

        router.api("GET", "panel/choice", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            List<Store.Panel> list = panelsOf(store, user);
            list.sort((a, b) -> b.ordinal.compareTo(a.ordinal));
            return Reply.ok(list);
        });

        router.api("POST", "panel/add", req -> {
            Store.User user = store.user(req.get("userId"));
            Store.Panel panel = null;
            for (Store.Panel p : store.panels.values()) {
                if (p.account.equals(req.str("account"))) {
                    panel = p;
                }
            }
            if (user == null || panel == null || !panel.verificationCode.equals(req.str("verificationCode"))) {
                return Reply.fail(400, req.text("设备号或验证码错误", "Wrong device number or code"));
            }
            if (!panel.userId.isEmpty()) {
                return Reply.fail(400, req.text("该设备已被绑定", "This device is already bound"));
            }
            panel.userId = user.id;
            panel.companyId = user.companyId;
            panel.status = "1";
            // the first panel becomes the default one
            boolean hasDefault = false;
            for (Store.Panel p : panelsOf(store, user)) {
                hasDefault |= p != panel && "1".equals(p.ordinal);
            }
            setOrdinal(store, user, panel, hasDefault ? req.str("ordinal") : "1");
            return Reply.ok(null);
        });

        router.api("PUT", "panel/ordinal/adjust", req -> {
            Store.User user = store.user(req.get("userId"));
            Store.Panel panel = store.panels.get(req.str("panelId"));
            if (user == null || panel == null || !panelsOf(store, user).contains(panel)) {
                return noPanel(req);
            }
            setOrdinal(store, user, panel, req.str("ordinal"));
            return Reply.ok(null);
        });

        router.api("PUT", "panel/unbind", req -> {
            Store.User user = store.user(req.get("userId"));
            Store.Panel panel = store.panels.get(req.str("panelId"));
            if (user == null || panel == null || !panelsOf(store, user).contains(panel)) {
                return noPanel(req);
            }
            panel.userId = "";
            panel.companyId = "";
            panel.ordinal = "";
            panel.status = "";
            return Reply.ok(null);
        });

        router.api("GET", "meeting/schedule", req -> {
            // half-hour slots of the day; a slot is taken (empty 0) while a meeting booked on the panel runs
            String day = req.str("beginTime").length() >= 10 ? req.str("beginTime").substring(0, 10) : "";
            long start = MeetingRoutes.parse(day + " 00:00:00");
            if (start < 0) {
                return Reply.fail(400, req.text("日期错误", "Bad date"));
            }
            List<Object> slots = new ArrayList<>();
            for (int i = 0; i < 48; i++) {
                long t = start + i * 30 * 60000L;
                String label = "";
                for (Store.Meeting m : store.meetings.values()) {
                    long begin = MeetingRoutes.parse(m.beginTime);
                    if (m.panelId.equals(req.str("panelId")) && begin < t + 30 * 60000L && t < begin + m.duration * 60000L) {
                        label = m.theme;
                    }
                }
                String time = MeetingRoutes.format(t);
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("timePoint", time);
                slot.put("label", label);
                slot.put("empty", label.isEmpty() ? 1 : 0);
                slot.put("calibration", i % 2 == 0 ? time.substring(11, 16) : "");
                slots.add(slot);
            }
            return Reply.ok(slots);
        });

        router.api("POST", "meeting/panel/push", req -> {
            Store.Panel panel = store.panelByPushId(req.str("pushId"));
            Store.Meeting m = store.meetings.get(req.str("meetingId"));
            if (panel == null) {
                return noPanel(req);
            }
            if (m == null || !m.roomNo.equals(req.str("meetingRoomNo")) || !m.password.equals(req.str("meetingPassword"))) {
                return Reply.fail(400, req.text("会议号或密码错误", "Wrong meeting number or password"));
            }
            return deliver(panel, req, "meetingId", "meetingRoomNo", "meetingPassword", "userId");
        });

        router.api("POST", "panel/file/push", req -> {
            Store.Panel panel = store.panelByPushId(req.str("pushId"));
            if (panel == null) {
                return noPanel(req);
            }
            if (req.str("fileUrl").isEmpty()) {
                return Reply.fail(400, req.text("文件地址为空", "No file address"));
            }
            return deliver(panel, req, "fileUrl", "fileName");
        });

        router.api("POST", "im/meeting/panel/data", req -> {
            if (req.user() == null) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            for (Store.Meeting m : store.meetings.values()) {
                if (m.groupId.equals(req.str("groupId"))) {
                    return Reply.ok(m.panelData);
                }
            }
            return Reply.fail(404, req.text("会议不存在", "No such meeting"));
        });
    }

    private static Reply noPanel(Request req) {
        return Reply.fail(404, req.text("设备不存在", "No such device"));
    }

    private static List<Store.Panel> panelsOf(Store store, Store.User user) {
        List<Store.Panel> list = new ArrayList<>();
        for (Store.Panel p : store.panels.values()) {
            if (user.companyId.isEmpty() ? user.id.equals(p.userId) && p.companyId.isEmpty() : user.companyId.equals(p.companyId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** "1" makes the panel the default one, which no other panel of the same user or company stays. */
    private static void setOrdinal(Store store, Store.User user, Store.Panel panel, String ordinal) {
        if ("1".equals(ordinal)) {
            for (Store.Panel p : panelsOf(store, user)) {
                p.ordinal = "0";
            }
        }
        panel.ordinal = "1".equals(ordinal) ? "1" : "0";
    }

    private static Reply deliver(Store.Panel panel, Request req, String... fields) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String f : fields) {
            item.put(f, req.str(f));
        }
        panel.received.add(item);
        System.out.println("[stubserver] panel " + panel.title + " received " + item);
        return Reply.ok(null);
    }
}
