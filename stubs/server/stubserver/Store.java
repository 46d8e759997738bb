// Stand-in for the app's backend (https://www.service.example/seewe/api/...): its in-memory data.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in server knows, kept in memory for the life of the server. One instance is
 * shared by every routes class; each area adds its own tables here.
 */
public class Store {

    public static class User {
        public String id;
        public String name;
        public String gender = "";
        public String areaCode;
        public String phone;
        public String email;
        public String avatar = "";
        public String auth = "";
        public String companyId = "";
        public String password;
        public String pushId = "";
        public int logins;
    }

    public static class Company {
        public String id;
        public String name;
        public String phone = "";
        public String email = "";
        public String account = "";
        public String level = "";
        public int validDay = -1;
        /** user id -> auth: "0" super manager, "1" manager, "2" member */
        public transient Map<String, String> members = new LinkedHashMap<>();
    }

    /** A user's application to join a company, or an invitation to one (inviterId set). */
    public static class Apply {
        public String id;
        public String userId = "";
        public String userName = "";
        public String companyId;
        public String companyName;
        public String inviterId = "";
        public String confirmerId = "";
        /** 0 waiting, 1 agreed, 2 refused */
        public int isConfirm;
        public String content = "";
        public String source = "";
        public String reason = "";
        /** phone or mail address invited, until a user with it registers */
        public transient String target = "";
    }

    /** A meeting-room device (panel) that users bind to their company. */
    public static class Panel {
        public String id;
        public String account = "";
        public String verificationCode = "";
        public String title = "";
        public String status = "";
        public String ordinal = "";
        public String address = "";
        public String pushId = "";
        public String companyId = "";
        /** who bound it; with no company it serves that user alone */
        public transient String userId = "";
        /** what was sent to the device: meetings to enter, files to show */
        public transient List<Map<String, String>> received = new ArrayList<>();
    }

    public static class Meeting {
        public String id;
        public String theme;
        public String roomNo;
        public String password;
        public String beginTime;
        public int duration;
        public String place = "";
        public String type = "1";
        public String content = "";
        public String userId;
        public String companyId = "";
        public String panelId = "";
        public String createTime;
        /** the room the RTC engine joins; one per meeting so its users meet */
        public String roomToken;
        /** the IM group of the meeting chat */
        public String groupId;
        public boolean cancelled;
        /** user id -> master "1" (host) or "0" */
        public final Map<String, String> members = new LinkedHashMap<>();
        public final List<TempUser> tempUsers = new ArrayList<>();
        public final List<Agenda> agenda = new ArrayList<>();
        /** meeting files, in the shape of the app's MeetingDetailResult.MeetingFile */
        public final List<Map<String, Object>> files = new ArrayList<>();
        public final Set<String> online = new LinkedHashSet<>();
        public final Set<String> signedIn = new LinkedHashSet<>();
        public final Set<String> videoOff = new LinkedHashSet<>();
        public final Set<String> audioOff = new LinkedHashSet<>();
        /** users the host removed: their next token says the meeting is closed to them */
        public final Set<String> removed = new LinkedHashSet<>();
        /** whiteboard data a panel shared in this meeting's group, in the shape of PanelDataListReslut */
        public final List<Map<String, Object>> panelData = new ArrayList<>();
    }

    /** A guest without an account, or someone invited by phone or mail. */
    public static class TempUser {
        public String id;
        public String name = "";
        public String phone = "";
        public String email = "";
        public String meetingId;
        public String inviterId = "";
    }

    public static class Agenda {
        public String id;
        public String meetingId;
        public String timePoint;
        public String content;
        public String status = "0";
    }

    public static class Version {
        public String id;
        public String title;
        public String versionNumber;
        public String url;
        public String forceUpdate;
        public String createTime;
        public String remark;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    /** stored files by key, as the storage hosts serve them */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** what was uploaded under each key, in the shape of the app's MeetingDetailResult.MeetingFile */
    public final Map<String, Map<String, Object>> uploads = new HashMap<>();
    /** upload token -> the key it allows ("" for any) */
    public final Map<String, String> upTokens = new HashMap<>();
    public final Map<String, Panel> panels = new LinkedHashMap<>();
    public final Map<String, Meeting> meetings = new LinkedHashMap<>();
    /** meeting id -> name of the experience centre that shows it (meeting/showrooms) */
    public final Map<String, String> showrooms = new LinkedHashMap<>();
    public final List<Version> versions = new ArrayList<>();
    /** token -> user id; a user holds one token per login */
    private final Map<String, String> tokens = new HashMap<>();
    /** QR code shown by another device -> user who confirmed it ("" while waiting) */
    private final Map<String, String> qrCodes = new HashMap<>();
    /** phone number or mail address -> last code sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** IM identifier -> its user signature */
    private final Map<String, String> sigs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public synchronized User addUser(String name, String areaCode, String phone, String email, String password) {
        User user = new User();
        user.id = newId();
        user.name = name;
        user.areaCode = areaCode;
        user.phone = phone;
        user.email = email;
        user.password = password;
        users.put(user.id, user);
        return user;
    }

    /** A company with its super manager, who is switched to it; its account is the number others join by. */
    public synchronized Company addCompany(String name, User owner) {
        Company company = new Company();
        company.id = newId();
        company.name = name;
        company.account = newRoomNo(6);
        company.members.put(owner.id, "0");
        companies.put(company.id, company);
        owner.companyId = company.id;
        owner.auth = "0";
        return company;
    }

    /** Invitations sent to a phone or mail address before its owner registered become theirs. */
    public synchronized void claimInvites(User user) {
        for (Apply a : applies) {
            if (a.userId.isEmpty() && (a.target.equals(user.phone) || a.target.equals(user.areaCode + user.phone) || a.target.equals(user.email))) {
                a.userId = user.id;
                a.userName = user.name;
            }
        }
    }

    /** A new release, as the update check will announce it; forceUpdate "0" leaves updating optional. */
    public synchronized Version publishVersion(String versionNumber, String forceUpdate, String url) {
        Version version = new Version();
        version.id = newId();
        version.title = versionNumber.split("_")[0];
        version.versionNumber = versionNumber;
        version.url = url;
        version.forceUpdate = forceUpdate;
        version.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
        version.remark = "";
        versions.add(version);
        return version;
    }

    /** A meeting-room device as it comes up: it shows its account and verification code to bind it by. */
    public synchronized Panel addPanel(String title, String address) {
        Panel panel = new Panel();
        panel.id = newId();
        panel.title = title;
        panel.address = address;
        panel.account = newRoomNo(8);
        panel.verificationCode = newRoomNo(6);
        panel.pushId = hex(8);
        panels.put(panel.id, panel);
        return panel;
    }

    public synchronized Panel panelByPushId(String pushId) {
        for (Panel panel : panels.values()) {
            if (panel.pushId.equals(pushId)) {
                return panel;
            }
        }
        return null;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** An empty area code, asked or stored, matches any. */
    public synchronized User userByPhone(String areaCode, String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)
                    && (areaCode == null || areaCode.isEmpty() || user.areaCode.isEmpty() || areaCode.equals(user.areaCode))) {
                return user;
            }
        }
        return null;
    }

    /** A code target is a phone number with or without its area code in front, or a mail address. */
    public synchronized User userByTarget(String target) {
        for (User user : users.values()) {
            if (target.equals(user.phone) || target.equals(user.areaCode + user.phone) || target.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    /** The login name is the phone number (with or without area code) or the mail address. */
    public synchronized User userByLogin(String areaCode, String loginName) {
        User user = userByPhone(areaCode, loginName);
        return user != null ? user : userByTarget(loginName);
    }

    public synchronized String issueToken(User user) {
        String token = hex(16);
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Makes a new random six-digit code for a phone number or mail address and keeps it. */
    public synchronized String sendCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        System.out.println("[stubserver] code for " + target + ": " + code);
        return code;
    }

    /** The last code sent to a phone number or mail address, as a run reads it. */
    public synchronized String lastCode(String target) {
        return codes.get(target);
    }

    /** The app sends codes to area code + phone or to the bare phone, and checks them with both apart. */
    public synchronized boolean checkCode(String areaCode, String phone, String code) {
        return code != null && !code.isEmpty()
                && (code.equals(codes.get((areaCode == null ? "" : areaCode) + phone)) || code.equals(codes.get(phone)));
    }

    public synchronized void useCode(String areaCode, String phone) {
        codes.remove((areaCode == null ? "" : areaCode) + phone);
        codes.remove(phone);
    }

    /** A login QR code as another device (web page, panel) would show it; a user confirms it once. */
    public synchronized String newQrCode() {
        String code = hex(8);
        qrCodes.put(code, "");
        return code;
    }

    /** The user who confirmed a QR code, or null while nobody has. */
    public synchronized User qrCodeUser(String code) {
        return user(qrCodes.get(code));
    }

    synchronized boolean confirmQrCode(String code, User user) {
        if (!"".equals(qrCodes.get(code))) {
            return false;
        }
        qrCodes.put(code, user.id);
        return true;
    }

    /** The IM user signature of an identifier, made once. */
    public synchronized String sig(String identifier) {
        return sigs.computeIfAbsent(identifier, k -> hex(16));
    }

    /** A random number of the given digits that no meeting uses as its room number. */
    public synchronized String newRoomNo(int digits) {
        while (true) {
            StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
            while (sb.length() < digits) {
                sb.append(random.nextInt(10));
            }
            String no = sb.toString();
            if (meetingByRoomNo(no) == null) {
                return no;
            }
        }
    }

    public synchronized Meeting meetingByRoomNo(String roomNo) {
        for (Meeting meeting : meetings.values()) {
            if (meeting.roomNo.equals(roomNo)) {
                return meeting;
            }
        }
        return null;
    }

    public synchronized String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
