// Stand-in for the app's backend: meeting paths (MeetingApi): booking, lists, detail, members,
// agenda, joining (room tokens), guests, sign-in, sharing and camera state.
package stubserver;

import com.google.gson.JsonElement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A meeting's status follows the clock: "0" not started, "1" under way, "2" over; a cancelled one leaves the lists. */
public class MeetingRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Router router, Store store) {

        router.api("POST", "meeting/add", req -> {
            Store.User host = store.user(req.get("userId"));
            String theme = req.str("meetingTheme");
            if (host == null || theme.isEmpty() || parse(req.str("beginTime")) < 0) {
                return Reply.fail(400, req.text("会议信息不完整", "Incomplete meeting"));
            }
            Store.Meeting m = new Store.Meeting();
            m.id = store.newId();
            m.theme = theme;
            m.roomNo = store.newRoomNo(9);
            m.password = store.newRoomNo(6);
            m.beginTime = format(parse(req.str("beginTime")));
            m.duration = req.get("meetingDuration") == null ? 30 : (int) Double.parseDouble(req.get("meetingDuration"));
            m.place = req.str("meetingPlace");
            m.type = req.get("meetingType") == null ? "1" : String.valueOf((int) Double.parseDouble(req.get("meetingType")));
            m.content = req.str("content");
            m.userId = host.id;
            m.companyId = req.str("companyId");
            m.panelId = req.str("panelId");
            m.createTime = format(System.currentTimeMillis());
            m.roomToken = store.hex(16);
            m.groupId = "group_" + m.id;
            m.members.put(host.id, "1");
            JsonElement members = req.member("meetingMembers");
            if (members != null) {
                for (JsonElement e : members.getAsJsonArray()) {
                    String id = e.getAsJsonObject().get("userId").getAsString();
                    if (store.user(id) != null) {
                        m.members.putIfAbsent(id, e.getAsJsonObject().get("master").getAsString());
                    }
                }
            }
            addByPhones(store, m, host, req.str("phoneArray"));
            JsonElement agenda = req.member("meetingAgenda");
            if (agenda != null) {
                for (JsonElement e : agenda.getAsJsonArray()) {
                    addAgenda(store, m, e.getAsJsonObject().get("timePoint").getAsString(), e.getAsJsonObject().get("content").getAsString());
                }
            }
            JsonElement files = req.member("meetingFiles");
            if (files != null) {
                // files uploaded while booking, named by key
                for (JsonElement e : files.getAsJsonArray()) {
                    Map<String, Object> f = store.uploads.get(e.getAsJsonObject().get("key").getAsString());
                    if (f != null) {
                        m.files.add(f);
                    }
                }
            }
            store.meetings.put(m.id, m);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", m.id);
            result.put("meetingRoomNo", m.roomNo);
            result.put("meetingPassword", m.password);
            return Reply.ok(result);
        });

        router.api("POST", "meeting/list", req -> {
            List<Store.Meeting> mine = meetingsOf(store, req.str("userId"));
            mine.sort(Comparator.comparing((Store.Meeting m) -> m.beginTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.Meeting m : page(mine, req)) {
                rows.add(row(store, m));
            }
            return Reply.ok(paged(rows, mine.size(), req));
        });

        router.api("GET", "meeting/list/now", req -> {
            List<Store.Meeting> coming = new ArrayList<>();
            for (Store.Meeting m : meetingsOf(store, req.str("userId"))) {
                if (!status(m).equals("2")) {
                    coming.add(m);
                }
            }
            coming.sort(Comparator.comparing(m -> m.beginTime));
            Map<String, List<Object>> byDate = new LinkedHashMap<>();
            for (Store.Meeting m : page(coming, req)) {
                Map<String, Object> row = row(store, m);
                row.put("endTime", endTime(m));
                Store.Panel panel = store.panels.get(m.panelId);
                row.put("panelTitle", panel == null ? "" : panel.title);
                byDate.computeIfAbsent(m.beginTime.substring(0, 10), d -> new ArrayList<>()).add(row);
            }
            List<Object> days = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDate.entrySet()) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date", e.getKey());
                day.put("meetingList", e.getValue());
                days.add(day);
            }
            return Reply.ok(paged(days, coming.size(), req));
        });

        router.api("GET", "meeting/{id}/detail", req -> {
            Store.Meeting m = store.meetings.get(req.get("id"));
            if (m == null) {
                return noMeeting(req);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("meeting", info(store, m));
            detail.put("members", attendees(store, m));
            detail.put("tempUsers", m.tempUsers);
            detail.put("agenda", m.agenda);
            detail.put("files", m.files);
            return Reply.ok(detail);
        });

        router.api("GET", "meeting/{id}/member", req -> {
            Store.Meeting m = store.meetings.get(req.get("id"));
            if (m == null) {
                return noMeeting(req);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("users", attendees(store, m));
            list.put("meetingId", m.id);
            list.put("onlineNumber", m.online.size());
            list.put("tempUsers", m.tempUsers);
            return Reply.ok(list);
        });

        router.api("PUT", "meeting/cancel", req -> {
            Store.Meeting m = store.meetings.get(req.get("id"));
            if (m == null) {
                return noMeeting(req);
            }
            if (!m.userId.equals(req.get("userId")) || !status(m).equals("0") || m.cancelled) {
                return Reply.fail(403, req.text("只有主持人可以取消未开始的会议", "Only the host can cancel a meeting that has not started"));
            }
            m.cancelled = true;
            return Reply.ok(null);
        });

        Router.Route changeMembers = req -> {
            Store.Meeting m = store.meetings.get(req.get("id"));
            if (m == null) {
                return noMeeting(req);
            }
            if (!m.userId.equals(req.get("hostUserId"))) {
                return Reply.fail(403, req.text("只有主持人可以修改成员", "Only the host can change members"));
            }
            boolean add = req.exchange.getRequestMethod().equals("POST");
            for (JsonElement e : req.member("meetingMembers").getAsJsonArray()) {
                String id = e.getAsJsonObject().get("userId").getAsString();
                if (add && store.user(id) != null) {
                    m.members.putIfAbsent(id, "0");
                    m.removed.remove(id);
                } else if (!add && !id.equals(m.userId)) {
                    m.members.remove(id);
                    m.removed.add(id);
                }
            }
            return Reply.ok(null);
        };
        router.api("POST", "meeting/add_meeting_member", changeMembers);
        router.api("DELETE", "meeting/del_meeting_member", changeMembers);

        router.api("POST", "meeting/member/add", req -> {
            Store.Meeting m = store.meetings.get(req.get("id"));
            Store.User inviter = store.user(req.get("userId"));
            if (m == null || inviter == null) {
                return noMeeting(req);
            }
            int added = addByPhones(store, m, inviter, req.str("phoneArray"));
            return Reply.envelope(200, req.text("已添加 " + added + " 位成员", added + " member(s) added"), "");
        });

        router.api("POST", "meeting_agenda/add", req -> {
            List<Store.Agenda> added = new ArrayList<>();
            for (JsonElement e : req.json.getAsJsonArray()) {
                Store.Meeting m = store.meetings.get(e.getAsJsonObject().get("meetingId").getAsString());
                if (m == null) {
                    return noMeeting(req);
                }
                added.add(addAgenda(store, m, e.getAsJsonObject().get("timePoint").getAsString(), e.getAsJsonObject().get("content").getAsString()));
            }
            return Reply.ok(added);
        });

        router.api("POST", "meeting_agenda/update", req -> {
            Store.Agenda a = agenda(store, req.get("id"));
            if (a == null) {
                return Reply.fail(404, req.text("议题不存在", "No such agenda item"));
            }
            a.timePoint = req.str("timePoint");
            a.content = req.str("content");
            store.meetings.get(a.meetingId).agenda.sort(Comparator.comparing(x -> x.timePoint));
            return Reply.ok(a);
        });

        router.api("DELETE", "meeting_agenda/delete", req -> {
            Store.Agenda a = agenda(store, req.get("id"));
            if (a == null) {
                return Reply.fail(404, req.text("议题不存在", "No such agenda item"));
            }
            store.meetings.get(a.meetingId).agenda.remove(a);
            return Reply.ok(null);
        });

        router.api("GET", "meeting_agenda/list/{meetingId}", req -> {
            Store.Meeting m = store.meetings.get(req.get("meetingId"));
            return m == null ? noMeeting(req) : Reply.ok(m.agenda);
        });

        router.api("POST", "meeting/reuse/list", req -> {
            List<Object> past = new ArrayList<>();
            for (Store.Meeting m : meetingsOf(store, req.str("userId"))) {
                if (!m.userId.equals(req.str("userId"))) {
                    continue;
                }
                List<Object> members = new ArrayList<>();
                for (String id : m.members.keySet()) {
                    if (id.equals(m.userId)) {
                        continue; // the app puts the user, its host, first itself
                    }
                    Store.User u = store.user(id);
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("name", u.name);
                    member.put("phone", u.phone);
                    member.put("avatar", u.avatar);
                    members.add(member);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("meetingTheme", m.theme);
                row.put("content", m.content);
                row.put("members", members);
                row.put("beginTime", m.beginTime);
                past.add(0, row);
            }
            return Reply.ok(past);
        });

        router.api("POST", "meeting/token", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail(401, req.text("未登录", "Not logged in"));
            }
            Store.Meeting m = store.meetingByRoomNo(req.str("meetingRoomNo"));
            Reply refused = refuseJoin(m, req);
            if (refused != null) {
                return refused;
            }
            m.members.putIfAbsent(user.id, "0");
            m.online.add(user.id);
            return Reply.ok(token(store, m, user.id, user.name, user.id, ""));
        });

        router.api("POST", "meeting/visitor/participant", req -> {
            Store.Meeting m = store.meetingByRoomNo(req.str("meetingRoomNo"));
            Reply refused = refuseJoin(m, req);
            if (refused != null) {
                return refused;
            }
            Store.TempUser guest = new Store.TempUser();
            guest.id = store.newId();
            guest.name = req.str("name");
            guest.meetingId = m.id;
            m.tempUsers.add(guest);
            m.online.add(guest.id);
            return Reply.ok(token(store, m, guest.id, guest.name, "temp_" + guest.id, guest.id));
        });

        router.api("POST", "meeting/signin", req -> {
            Store.Meeting m = store.meetings.get(req.get("meetingId"));
            if (m == null) {
                return noMeeting(req);
            }
            if (!m.members.containsKey(req.str("userId"))) {
                return Reply.fail(403, req.text("您不是该会议的成员", "You are not a member of this meeting"));
            }
            m.signedIn.add(req.str("userId"));
            return Reply.ok(m.signedIn.size());
        });

        Router.Route share = req -> {
            Store.Meeting m = store.meetings.get(req.get("meetingId"));
            if (m == null) {
                return noMeeting(req);
            }
            Store.TempUser invitee = new Store.TempUser();
            invitee.id = store.newId();
            invitee.name = req.str("name");
            invitee.phone = req.str("phone");
            invitee.email = req.str("email");
            invitee.meetingId = m.id;
            invitee.inviterId = req.str("inviterId");
            m.tempUsers.add(invitee);
            System.out.println("[stubserver] invitation to " + m.roomNo + " (" + m.password + ") sent to " + invitee.phone + invitee.email);
            return Reply.ok(null);
        };
        router.api("POST", "meeting/share/email", share);
        router.api("POST", "meeting/share/phone", share);

        router.api("POST", "meeting/venue/camera/off", req -> camera(store, req, false));
        router.api("POST", "meeting/venue/camera/on", req -> camera(store, req, true));

        router.api("GET", "meeting/showrooms", req -> {
            List<Object> rooms = new ArrayList<>();
            for (Map.Entry<String, String> e : store.showrooms.entrySet()) {
                Store.Meeting m = store.meetings.get(e.getKey());
                if (m == null || m.cancelled) {
                    continue;
                }
                Map<String, Object> meeting = info(store, m);
                meeting.put("hostUserName", store.user(m.userId).name);
                meeting.put("panel", m.panelId);
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("name", e.getValue());
                room.put("meeting", meeting);
                room.put("status", status(m));
                rooms.add(room);
            }
            return Reply.ok(rooms);
        });
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(millis);
    }

    static String endTime(Store.Meeting m) {
        return format(parse(m.beginTime) + m.duration * 60000L);
    }

    static String status(Store.Meeting m) {
        long now = System.currentTimeMillis();
        return now < parse(m.beginTime) ? "0" : now < parse(m.beginTime) + m.duration * 60000L ? "1" : "2";
    }

    private static Reply noMeeting(Request req) {
        return Reply.fail(404, req.text("会议不存在", "No such meeting"));
    }

    private static Reply refuseJoin(Store.Meeting m, Request req) {
        if (m == null) {
            return Reply.fail(404, req.text("会议号不存在", "No meeting with this number"));
        }
        if (!m.password.equals(req.str("meetingPassword"))) {
            return Reply.fail(400, req.text("会议密码错误", "Wrong meeting password"));
        }
        if (status(m).equals("2")) {
            return Reply.fail(400, req.text("会议已结束", "The meeting is over"));
        }
        if (m.cancelled) {
            return Reply.fail(400, req.text("会议已取消", "The meeting was cancelled"));
        }
        return null;
    }

    private static List<Store.Meeting> meetingsOf(Store store, String userId) {
        List<Store.Meeting> list = new ArrayList<>();
        for (Store.Meeting m : store.meetings.values()) {
            if (m.members.containsKey(userId) && !m.cancelled) {
                list.add(m);
            }
        }
        return list;
    }

    /** page_num counts from 1. */
    private static <T> List<T> page(List<T> all, Request req) {
        int size = Integer.parseInt(req.str("page_size").isEmpty() ? "10" : req.str("page_size"));
        int num = Integer.parseInt(req.str("page_num").isEmpty() ? "1" : req.str("page_num"));
        int from = Math.min(all.size(), Math.max(0, (num - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> paged(List<Object> list, int total, Request req) {
        int size = Integer.parseInt(req.str("page_size").isEmpty() ? "10" : req.str("page_size"));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("list", list);
        map.put("total", total);
        map.put("pages", (total + size - 1) / size);
        return map;
    }

    private static Map<String, Object> row(Store store, Store.Meeting m) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("meetingRoomNo", m.roomNo);
        row.put("meetingPassword", m.password);
        row.put("meetingTheme", m.theme);
        row.put("createTime", m.createTime);
        row.put("name", store.user(m.userId).name);
        row.put("beginTime", m.beginTime);
        row.put("meetingPlace", m.place);
        row.put("id", m.id);
        row.put("content", m.content);
        row.put("status", status(m));
        row.put("meetingType", m.type);
        return row;
    }

    private static Map<String, Object> info(Store store, Store.Meeting m) {
        Map<String, Object> info = row(store, m);
        info.remove("name");
        info.remove("createTime");
        info.put("shortUrl", "https://www.service.example/meeting?meetingId=" + m.id);
        info.put("endTime", endTime(m));
        Store.Panel panel = store.panels.get(m.panelId);
        Map<String, Object> pad = new LinkedHashMap<>();
        pad.put("title", m.place);
        info.put("pad", pad);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("address", panel == null ? "" : panel.address);
        room.put("name", m.place);
        info.put("meetingRoom", room);
        info.put("panel", panel == null ? new LinkedHashMap<>() : panel);
        info.put("userId", m.userId);
        info.put("meetingDuration", String.valueOf(m.duration));
        return info;
    }

    private static List<Object> attendees(Store store, Store.Meeting m) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : m.members.entrySet()) {
            Store.User u = store.user(e.getKey());
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("name", u.name);
            a.put("icon", u.avatar);
            a.put("online", m.online.contains(u.id) ? "1" : "0");
            a.put("id", u.id);
            a.put("master", e.getValue());
            a.put("phone", u.phone);
            a.put("source", "1");
            a.put("avatar", u.avatar);
            list.add(a);
        }
        return list;
    }

    /** Registered numbers become members, others are invited as temp users; returns how many were added. */
    private static int addByPhones(Store store, Store.Meeting m, Store.User inviter, String phones) {
        int added = 0;
        for (String phone : phones.split(",")) {
            if (phone.isEmpty()) {
                continue;
            }
            Store.User u = store.userByTarget(phone);
            if (u != null) {
                if (m.members.putIfAbsent(u.id, "0") == null) {
                    added++;
                }
            } else {
                Store.TempUser t = new Store.TempUser();
                t.id = store.newId();
                t.phone = phone;
                t.meetingId = m.id;
                t.inviterId = inviter.id;
                m.tempUsers.add(t);
                added++;
            }
        }
        return added;
    }

    private static Store.Agenda addAgenda(Store store, Store.Meeting m, String timePoint, String content) {
        Store.Agenda a = new Store.Agenda();
        a.id = store.newId();
        a.meetingId = m.id;
        a.timePoint = timePoint;
        a.content = content;
        m.agenda.add(a);
        m.agenda.sort(Comparator.comparing(x -> x.timePoint));
        return a;
    }

    private static Store.Agenda agenda(Store store, String id) {
        for (Store.Meeting m : store.meetings.values()) {
            for (Store.Agenda a : m.agenda) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The shape of the app's MeetingToken: one room token and IM group per meeting. */
    private static Map<String, Object> token(Store store, Store.Meeting m, String id, String name, String identifier, String tempUserId) {
        List<String> all = new ArrayList<>(m.members.keySet());
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("allAudio", m.audioOff.isEmpty() ? "on" : "custom");
        media.put("allVideo", m.videoOff.isEmpty() ? "on" : "custom");
        media.put("audioOnList", without(all, m.audioOff));
        media.put("audioOffList", new ArrayList<>(m.audioOff));
        media.put("videoOnList", without(all, m.videoOff));
        media.put("videoOffList", new ArrayList<>(m.videoOff));
        Map<String, Object> participant = new LinkedHashMap<>();
        participant.put("id", id);
        participant.put("name", name);
        participant.put("identifier", identifier);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("id", m.id);
        // A Qiniu room token (access key : sign : base64 of the access policy), as the RTC stand-in
        // reads it: the meeting's room and this participant, valid for a day.
        String access = "{\"appId\":\"stub\",\"roomName\":\"" + m.roomToken + "\",\"userId\":\"" + id
                + "\",\"expireAt\":" + (System.currentTimeMillis() / 1000 + 86400) + ",\"permission\":\"user\"}";
        // The middle part is random hex, not the HMAC-SHA1 signature of the encoded access policy
        // that a real Qiniu room token carries, so only a reader that skips checking the signature
        // accepts this token.
        token.put("token", "stub:" + store.hex(8) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(access.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        token.put("GroupId", m.groupId);
        token.put("userSig", store.sig(identifier));
        token.put("hostUserName", store.user(m.userId).name);
        token.put("meetingRoomNo", m.roomNo);
        token.put("tempUserId", tempUserId);
        token.put("isGuest", tempUserId.isEmpty() ? "0" : "1");
        token.put("participant", participant);
        token.put("closing", status(m).equals("2") || m.removed.contains(id) ? "1" : "0");
        token.put("media", media);
        token.put("hostPanelId", m.panelId);
        return token;
    }

    private static List<String> without(List<String> all, java.util.Set<String> off) {
        List<String> on = new ArrayList<>(all);
        on.removeAll(off);
        return on;
    }

    private static Reply camera(Store store, Request req, boolean on) {
        Store.Meeting m = store.meetings.get(req.get("meetingId"));
        if (m == null) {
            return noMeeting(req);
        }
        String userId = req.get("userId");
        if (userId == null || !m.members.containsKey(userId)) {
            return Reply.fail(403, req.text("您不是该会议的成员", "You are not a member of this meeting"));
        }
        if (on) {
            m.videoOff.remove(userId);
        } else {
            m.videoOff.add(userId);
        }
        return Reply.ok(null);
    }
}
