// Stand-in for the Bus86 driver app's backend: the in-memory state and business rules of server.StubServer,
// loaded from seed.json. Used by the README's start command and by tests (through StubServer.start/state()).
// Every answer is computed from the request and this state; what one call changes, the next call sees.
//
// Biz error codes used (the app reads error_code / error_message; "0" = success):
//   8684 unknown/expired dsid   -1 unknown phone (persona lookup) or SMS asked again too soon ("请NN秒后再试")
//   3 trip cancelled   4 too early to sign (more than 60 min before departure)
//   1001 bad phone  1002 wrong/expired SMS code  1003 persona not held  1004 phone already registered
//   1005 wrong captcha  2001 trip not found / not visible  2002 another trip is being driven
//   2003 trip already finished  2004 trip not being driven  2005 station not on trip  2006 persona may not do this
//   2007 ticket already checked  2008 unknown ticket code  2009 ticket of another trip  2010 no position for source
//   2011 no filing record  2012 no seats left  400 missing parameter
package server;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubState {

    /** A business error: answered as the envelope {error_code, error_message}. */
    public static final class Biz extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;
        Biz(String code, String message) { super(message); this.code = code; }
    }

    // ---------------------------------------------------------------- seed model (read by Moshi; transient = runtime only)
    public static final class Seed {
        int sms_code_length = 6, sms_cooldown_seconds = 60, sms_valid_minutes = 10, min_version_code;
        String company = "", service_phone = "";
        Map<String, AgreementSeed> agreements = new LinkedHashMap<>();
        List<Apk> apks = new ArrayList<>();
        List<Org> carriers = new ArrayList<>(), operators = new ArrayList<>();
        List<Driver> drivers = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<Trip> trips = new ArrayList<>();
    }
    public static final class AgreementSeed {
        String version, addtime, addtime1, privacy_policy_update_time, user_agent_update_time,
                permission_information_update_time;
        int revise_code;
    }
    public static final class Apk {
        public int version_code, size_kb = 256;
        public String version_name;
        public boolean important;
        public List<String> updatelog = new ArrayList<>(), important_change = new ArrayList<>();
        transient byte[] bytes;
        public String fileName() { return "bus86-driver_v" + version_name + "_" + version_code + ".apk"; }
        public byte[] bytes() { return bytes; }
    }
    public static final class Org { String id, name, code = ""; }
    public static final class Driver {
        public String id, phone, name, id_number = "", face = "", audit_face, qualification_no = "";
        public List<Integer> personas = new ArrayList<>();
        public List<String> carriers = new ArrayList<>(), operators = new ArrayList<>();
        public int auth_status, face_audit_status, total_go;
        public boolean bind_gzh;
    }
    public static final class Station {
        String id, name, label = "", district = "", address = "";
        double lat, lng;
        int radius = 100;
    }
    public static final class Line {
        String id, name, operator;
        int area_type = 1;
        List<Stop> stops = new ArrayList<>();
    }
    public static final class Stop { String station, role; int minutes; boolean disabled; }
    public static final class Beian { String contract_no = "", sign_no = "", charterer = "", result_msg = ""; int baobei_status; }
    public static final class Ticket {
        public String id, name, phone, id_no = "", from, to, code;
        public int seat;
        public boolean checked, bp;
        transient String tid;
        /** What the passenger's ticket QR code holds; the server also accepts the bare check code. */
        public String qrData() { return "bus86://ticket?tid=" + tid + "&code=" + code; }
    }
    public static final class Position {
        int source = 2;
        double lat, lng;
        float speed, direction;
        int minutes_ago;
        transient LocalDateTime time;
    }
    public static final class Trip {
        public String tid, xid = "", line, driver, carrier, carno = "", car_color = "", start_time, status = "ready", goto_station;
        public Integer day_offset, start_in_minutes;
        public int num = 45, check_type;
        public double bp_price;
        public boolean cancelled, goto_arrived;
        Beian beian;
        public List<Ticket> tickets = new ArrayList<>();
        List<Position> positions = new ArrayList<>();
        // runtime
        transient LocalDateTime start, signedAt;
        transient int signStatus = -1, version = 1;
        transient String gotoId;
        transient Integer arrivalStatus;
        transient Map<String, Integer> siteStatus;
        transient Map<Integer, Position> lastPos;
        public int signStatus() { return signStatus; }
        public String gotoStationId() { return gotoId; }
        public Integer arrivalStatus() { return arrivalStatus; }
        public int version() { return version; }
    }
    static final class Session { String dsid, driverId; int persona; long expiresAt; Map<String, Integer> seen = new HashMap<>(); }
    static final class Sms { String code; long sentAt; }

    /** A push message for the app's websocket (envelope with data {msg_type, group_type, push_data}). */
    public record PushEvent(String tid, Map<String, Object> envelope) { }

    // ---------------------------------------------------------------- state
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), HM = DateTimeFormatter.ofPattern("HH:mm"),
            TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), LOOSE_DAY = DateTimeFormatter.ofPattern("y-M-d");
    static final Pattern PHONE = Pattern.compile("1\\d{10}");

    final Seed seed;
    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    private final Map<String, Line> lines = new LinkedHashMap<>();
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Org> carriers = new LinkedHashMap<>(), operators = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Consumer<PushEvent>> pushListeners = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile Clock clock = Clock.systemDefaultZone();
    private int nextId = 1;

    StubState(Path seedFile) throws IOException {
        String json = Files.readString(seedFile, StandardCharsets.UTF_8);
        seed = Objects.requireNonNull(new Moshi.Builder().build().adapter(Seed.class).fromJson(json), "empty seed");
        LocalDateTime now = now().withSecond(0).withNano(0);
        seed.carriers.forEach(o -> carriers.put(o.id, o));
        seed.operators.forEach(o -> operators.put(o.id, o));
        seed.drivers.forEach(d -> drivers.put(d.id, d));
        seed.stations.forEach(s -> stations.put(s.id, s));
        seed.lines.forEach(l -> lines.put(l.id, l));
        for (Apk a : seed.apks) a.bytes = StubMedia.apk(a);
        for (Trip t : seed.trips) {
            t.start = t.start_in_minutes != null ? now.plusMinutes(t.start_in_minutes)
                    : LocalDate.now(clock).plusDays(t.day_offset == null ? 0 : t.day_offset)
                        .atTime(java.time.LocalTime.parse(t.start_time == null ? "08:00" : t.start_time));
            t.siteStatus = new LinkedHashMap<>();
            t.lastPos = new HashMap<>();
            List<Stop> stops = enabledStops(t);
            stops.forEach(s -> t.siteStatus.put(s.station, 0));
            if ("driving".equals(t.status)) {
                t.signStatus = 1;
                t.signedAt = t.start;
                t.gotoId = t.goto_station != null ? t.goto_station : stops.get(0).station;
                for (Stop s : stops) { if (s.station.equals(t.gotoId)) break; t.siteStatus.put(s.station, 2); }
                t.arrivalStatus = t.goto_arrived ? 2 : 1;
                t.siteStatus.put(t.gotoId, t.arrivalStatus);
            } else if ("finished".equals(t.status)) {
                t.signStatus = 0;
                t.signedAt = t.start;
                stops.forEach(s -> t.siteStatus.put(s.station, 2));
                t.gotoId = stops.get(stops.size() - 1).station;
                t.arrivalStatus = 2;
            }
            for (Ticket k : t.tickets) k.tid = t.tid;
            for (Position p : t.positions) { p.time = now().minusMinutes(p.minutes_ago); t.lastPos.put(p.source, p); }
            trips.put(t.tid, t);
        }
    }

    // ---------------------------------------------------------------- small helpers
    LocalDateTime now() { return LocalDateTime.now(clock); }
    long millis() { return clock.millis(); }
    /** Tests may move the server's clock forward (e.g. past the 60 s SMS cooldown). */
    public synchronized void advanceClock(Duration d) { clock = Clock.offset(clock, d); }

    public void log(String line) { log.add(line); System.out.println("[stub-server] " + line); }
    public List<String> logLines() { synchronized (log) { return new ArrayList<>(log); } }
    /** The last SMS code the log shows for this phone (lines "SMS to <phone>: <code>"), or null. */
    public String lastSmsCode(String phone) {
        Pattern p = Pattern.compile("^SMS to " + Pattern.quote(phone) + ": (\\d+)");
        String code = null;
        for (String line : logLines()) { Matcher m = p.matcher(line); if (m.find()) code = m.group(1); }
        return code;
    }
    public synchronized void onPush(Consumer<PushEvent> listener) { pushListeners.add(listener); }
    /** Whether the session (dsid) may see the trip: a websocket would push a trip's events only to those. */
    public synchronized boolean canSee(String dsid, String tid) {
        Session s = sessions.get(dsid); Trip t = trips.get(tid);
        return s != null && t != null && visible(s, t);
    }
    public synchronized Trip trip(String tid) { return trips.get(tid); }
    public synchronized Driver driverByPhone(String phone) { return findDriver(phone); }
    Apk newestApk() { return seed.apks.stream().max((a, b) -> Integer.compare(a.version_code, b.version_code)).orElse(null); }
    Apk apkByFile(String name) { return seed.apks.stream().filter(a -> a.fileName().equals(name)).findFirst().orElse(null); }
    synchronized byte[] upload(String path) { return uploads.get(path); }

    static Biz biz(String code, String msg) { return new Biz(code, msg); }
    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isBlank()) throw biz("400", "缺少参数 " + key);
        return v.trim();
    }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String abs(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }
    static LocalDate parseDay(String s) {
        try { return LocalDate.parse(s.trim(), LOOSE_DAY); } catch (RuntimeException e) { throw biz("400", "日期格式错误: " + s); }
    }
    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
    private String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
    private String newToken() {
        byte[] b = new byte[16]; random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
    private Driver findDriver(String phone) {
        return drivers.values().stream().filter(d -> d.phone.equals(phone)).findFirst().orElse(null);
    }
    private static String phoneOf(Map<String, String> p) {
        String phone = need(p, "telephone");
        if (!PHONE.matcher(phone).matches()) throw biz("1001", "请输入正确的手机号");
        return phone;
    }
    private List<Stop> enabledStops(Trip t) { return lines.get(t.line).stops.stream().filter(s -> !s.disabled).toList(); }
    private String stopNames(Trip t, String role) {
        return lines.get(t.line).stops.stream().filter(s -> s.role.equals(role))
                .map(s -> stations.get(s.station).name).collect(Collectors.joining("、"));
    }
    private LocalDateTime arrivalAt(Trip t, Stop s) { return t.start.plusMinutes(s.minutes); }
    private LocalDateTime endAt(Trip t) { List<Stop> st = lines.get(t.line).stops; return arrivalAt(t, st.get(st.size() - 1)); }
    private boolean visible(Session s, Trip t) {
        return s.persona == 2 ? drivers.get(s.driverId).operators.contains(lines.get(t.line).operator) : t.driver.equals(s.driverId);
    }
    private List<Trip> visibleTrips(Session s) {
        return trips.values().stream().filter(t -> visible(s, t))
                .sorted((a, b) -> a.start.compareTo(b.start)).toList();
    }
    private void changed(Trip t, int businessType) {
        t.version++;
        Map<String, Object> env = map("error_code", "0", "error_message", "",
                "data", map("msg_type", "100", "group_type", "1", "push_data", map("tid", t.tid, "business_type", businessType)));
        List<Consumer<PushEvent>> ls = new ArrayList<>(pushListeners);
        ls.forEach(l -> l.accept(new PushEvent(t.tid, env)));
    }

    // ---------------------------------------------------------------- auth & sessions
    /** The session of a dsid, or Biz 8684 (unknown, logged out or expired). */
    synchronized Session session(Map<String, String> p) {
        String dsid = p.get("dsid");
        Session s = dsid == null ? null : sessions.get(dsid);
        if (s == null || s.expiresAt < millis()) {
            if (s != null) sessions.remove(dsid);
            throw biz("8684", "登录已失效，请重新登录");
        }
        return s;
    }
    private Trip visibleTrip(Session s, Map<String, String> p) {
        Trip t = trips.get(need(p, "tid"));
        if (t == null || !visible(s, t)) throw biz("2001", "班次不存在或无权查看");
        return t;
    }
    private Trip drivenTrip(Session s, Map<String, String> p) {
        if (s.persona != 1) throw biz("2006", "当前身份不能执行该操作");
        return visibleTrip(s, p);
    }

    /** E1: a fresh captcha answer for the phone; the caller draws it. */
    synchronized String newCaptcha(Map<String, String> p) {
        String phone = phoneOf(p);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        captchas.put(phone, b.toString());
        log("CAPTCHA for " + phone + ": " + b);
        return b.toString();
    }

    /** E14 user_active_1: sends (logs) a new SMS code. */
    synchronized Object sendSms(Map<String, String> p) {
        String phone = phoneOf(p);
        Sms last = sms.get(phone);
        long waitMs = last == null ? 0 : last.sentAt + seed.sms_cooldown_seconds * 1000L - millis();
        if (waitMs > 0) throw biz("-1", "验证码发送过于频繁，请" + (waitMs + 999) / 1000 + "秒后再试");
        String captcha = p.get("verify_code");
        if (captcha != null && !captcha.isBlank()) {
            String expected = captchas.remove(phone);
            if (expected == null || !expected.equalsIgnoreCase(captcha.trim())) throw biz("1005", "图形验证码错误，请重新获取");
        }
        Sms s = new Sms();
        s.code = randomDigits(seed.sms_code_length);
        s.sentAt = millis();
        sms.put(phone, s);
        log("SMS to " + phone + ": " + s.code);
        return map("telephone", phone, "expire", seed.sms_valid_minutes * 60, "resend_after", seed.sms_cooldown_seconds);
    }

    private void checkSmsCode(String phone, Map<String, String> p) {
        String code = need(p, "telephonecode");
        Sms s = sms.get(phone);
        if (s == null || s.code == null || millis() - s.sentAt > seed.sms_valid_minutes * 60_000L || !s.code.equals(code))
            throw biz("1002", "短信验证码错误或已过期");
        s.code = null;   // used once; the cooldown still counts from sentAt
    }

    private Map<String, Object> newSession(Driver d, int persona, long expireSeconds) {
        Session s = new Session();
        s.dsid = newToken();
        s.driverId = d.id;
        s.persona = persona;
        s.expiresAt = millis() + Math.max(60, expireSeconds) * 1000L;
        sessions.put(s.dsid, s);
        log("LOGIN " + d.phone + " persona " + persona + " dsid " + s.dsid);
        return map("dsid", s.dsid, "driver_id", d.id, "is_bind_gzh", d.bind_gzh, "persona", persona, "auth_status", d.auth_status);
    }

    /** E2 driver_login_phone. */
    synchronized Object login(Map<String, String> p) {
        String phone = phoneOf(p);
        Driver d = findDriver(phone);
        if (d == null) throw biz("1001", "该手机号未注册");
        String personaParam = p.get("persona");
        int persona = personaParam == null || personaParam.isBlank() || personaParam.equals("0") ? d.personas.get(0) : Integer.parseInt(personaParam.trim());
        if (!d.personas.contains(persona)) throw biz("1003", "该手机号没有此身份");
        checkSmsCode(phone, p);
        String expire = p.get("expire");
        return newSession(d, persona, expire == null || expire.isBlank() ? 2592000L : Long.parseLong(expire.trim()));
    }

    /** E3 driver_register_phone: a new driver (persona 1, auth_status 1 = documents pending). */
    synchronized Object register(Map<String, String> p) {
        String phone = phoneOf(p);
        if (findDriver(phone) != null) throw biz("1004", "该手机号已注册，请直接登录");
        checkSmsCode(phone, p);
        Driver d = new Driver();
        d.id = String.valueOf(2000 + nextId++);
        while (drivers.containsKey(d.id)) d.id = String.valueOf(2000 + nextId++);
        d.phone = phone;
        d.name = "司机" + phone.substring(7);
        d.personas.add(1);
        d.auth_status = 1;
        drivers.put(d.id, d);
        log("REGISTER " + phone + " as driver " + d.id);
        return newSession(d, 1, 2592000L);
    }

    /** E4 driver_persona_by_phone. */
    synchronized Object personas(Map<String, String> p) {
        String phone = phoneOf(p);
        Driver d = findDriver(phone);
        if (d == null) throw biz("-1", "该手机号未注册，请完成验证后注册");
        return d.personas.stream().map(i -> map("id", String.valueOf(i), "name", i == 2 ? "调度" : "司机")).toList();
    }

    /** E11 driver_logout. */
    synchronized Object logout(Map<String, String> p) {
        Session s = session(p);
        sessions.remove(s.dsid);
        log("LOGOUT dsid " + s.dsid);
        return map("dsid", s.dsid);
    }

    // ---------------------------------------------------------------- driver info
    private Map<String, Object> daySummary(Session s, LocalDate day) {
        List<Trip> list = visibleTrips(s).stream().filter(t -> t.start.toLocalDate().equals(day)).toList();
        long pass = list.stream().filter(t -> t.signStatus == 0).count();
        return map("total", list.size(), "pass", (int) pass, "togo", (int) (list.size() - pass));
    }

    /** E5 driver_dashboard. */
    synchronized Object dashboard(Map<String, String> p, String base) {
        Session s = session(p);
        Driver d = drivers.get(s.driverId);
        long finished = trips.values().stream().filter(t -> t.driver.equals(d.id) && t.signStatus == 0).count();
        Map<String, Object> info = map("name", d.name, "phone", d.phone, "date", now().toLocalDate().format(DAY),
                "total_go", d.total_go + (int) finished, "face", abs(base, d.face), "id_number", maskId(d.id_number),
                "carrier", d.carriers.stream().map(c -> map("id", c, "name", carriers.get(c).name)).toList(),
                "yy_info", d.operators.stream().map(o -> map("id", o, "name", operators.get(o).name)).toList(),
                "persona", s.persona, "auth_status", d.auth_status, "face_audit_status", d.face_audit_status,
                "audit_face", abs(base, d.audit_face));
        return map("driver_info", info, "line_seats", daySummary(s, now().toLocalDate()));
    }

    /** The ID number as the profile shows it: the first and last four digits, the rest hidden. */
    static String maskId(String id) {
        return id.length() <= 8 ? id : id.substring(0, 4) + "*".repeat(id.length() - 8) + id.substring(id.length() - 4);
    }

    /** E6 driver_info_set: face = an uploaded path; the audit is then pending (1). */
    synchronized Object setFace(Map<String, String> p) {
        Session s = session(p);
        String face = need(p, "face");
        String path = face.replaceFirst("^https?://[^/]+", "");
        if (path.startsWith("/uploads/") && !uploads.containsKey(path)) throw biz("400", "头像文件不存在，请重新上传");
        Driver d = drivers.get(s.driverId);
        d.face = path;
        d.audit_face = path;
        d.face_audit_status = 1;
        return map("face", path, "face_audit_status", 1);
    }

    /** E13 driver_schedule: days (from start_date on) that have trips. */
    synchronized Object schedule(Map<String, String> p) {
        Session s = session(p);
        String sd = p.get("start_date");
        LocalDate from = sd == null || sd.isBlank() ? now().toLocalDate() : parseDay(sd);
        Map<LocalDate, Integer> days = new TreeMap<>();
        for (Trip t : visibleTrips(s)) if (!t.start.toLocalDate().isBefore(from)) days.merge(t.start.toLocalDate(), 1, Integer::sum);
        return map("schedule", days.entrySet().stream().map(e -> map("date", e.getKey().format(DAY), "total", e.getValue())).toList());
    }

    // ---------------------------------------------------------------- trips
    private Map<String, Object> seatRow(Trip t) {
        Beian b = t.beian;
        return map("tid", t.tid, "xid", t.xid, "carno", t.carno, "date", t.start.toLocalDate().format(DAY),
                "start_time", t.start.format(HM), "arrival_time_fm", endAt(t).format(HM),
                "s_zhan_des", stopNames(t, "start"), "m_zhan_des", stopNames(t, "middle"), "e_zhan_des", stopNames(t, "end"),
                "line_name", lines.get(t.line).name, "baobei_status", b == null ? 0 : b.baobei_status, "is_beian", b != null,
                "carrier_name", carriers.get(t.carrier).name, "car_color", t.car_color,
                "is_sign", t.signStatus == -1 ? 0 : 1, "is_go", t.signStatus == 1, "sign_status", t.signStatus,
                "confirm_notice", 0, "result_msg", t.cancelled ? "班次已取消" : b == null ? "" : b.result_msg);
    }

    /** E15 driver_seat_list: the day's trips the session sees (pagesize 0 = all on page 1). */
    synchronized Object seatList(Map<String, String> p) {
        Session s = session(p);
        String st = p.get("start_time");
        LocalDate day = st == null || st.isBlank() ? now().toLocalDate() : parseDay(st);
        List<Trip> list = visibleTrips(s).stream().filter(t -> t.start.toLocalDate().equals(day)).toList();
        int size = parseInt(p.get("pagesize"), 0), page = Math.max(1, parseInt(p.get("page"), 1));
        List<Trip> pageList = size <= 0 ? (page == 1 ? list : List.of())
                : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        Driver d = drivers.get(s.driverId);
        Map<String, Object> info = map("date", day.format(DAY), "driver_name", d.name, "phone", d.phone);
        info.putAll(daySummary(s, day));
        boolean signing = visibleTrips(s).stream().anyMatch(t -> t.signStatus == 1);
        return map("is_sign", signing, "info", info, "list", pageList.stream().map(this::seatRow).toList());
    }
    static int parseInt(String s, int dflt) {
        try { return s == null || s.isBlank() ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private String trace(Trip t) {
        List<Stop> st = lines.get(t.line).stops;
        List<String> pts = new ArrayList<>();
        for (int i = 0; i < st.size(); i++) {
            Station a = stations.get(st.get(i).station);
            if (i == st.size() - 1) { pts.add(String.format("%.6f,%.6f", a.lng, a.lat)); break; }
            Station b = stations.get(st.get(i + 1).station);
            for (int k = 0; k < 8; k++) {
                double f = k / 8.0, bend = Math.sin(Math.PI * f) * 0.004;  // a slight curve, so the trace is not a ruler line
                pts.add(String.format("%.6f,%.6f", a.lng + (b.lng - a.lng) * f + bend, a.lat + (b.lat - a.lat) * f));
            }
        }
        return String.join(";", pts);
    }
    private double routeKm(Trip t) {
        String[] pts = trace(t).split(";");
        double m = 0;
        for (int i = 1; i < pts.length; i++) {
            String[] a = pts[i - 1].split(","), b = pts[i].split(",");
            m += distanceMeters(Double.parseDouble(a[1]), Double.parseDouble(a[0]), Double.parseDouble(b[1]), Double.parseDouble(b[0]));
        }
        return Math.round(m / 100.0) / 10.0;
    }

    private Map<String, Object> site(Trip t, Stop stop, int sort, String base) {
        Station st = stations.get(stop.station);
        List<Ticket> on = t.tickets.stream().filter(k -> k.from.equals(st.id)).toList();
        long off = t.tickets.stream().filter(k -> k.to.equals(st.id)).count();
        LocalDateTime at = arrivalAt(t, stop);
        long epoch = at.atZone(ZoneId.systemDefault()).toEpochSecond();
        Map<String, Object> m = map("line_id", t.line, "station_id", st.id, "arrival_time", epoch,
                "type", switch (stop.role) { case "start" -> 1; case "end" -> 2; default -> 0; },
                "relative_price", "0", "station_sort", sort, "id", t.tid + "_" + sort, "station_name", st.name,
                "gcj02_lat", st.lat, "gcj02_lng", st.lng, "picture", base + "/static/station/" + st.id + ".png",
                "address", st.address, "add_time", epoch - 86400L * 90, "province", "广东省", "city", "广州市",
                "district", st.district, "disabled", stop.disabled, "poi_type", 0, "radius", st.radius,
                "update_price_status", 0, "yyf_id", lines.get(t.line).operator, "poi_keyword", st.name,
                "arrival_time_fm", at.format(HM), "ticket_ids", on.stream().map(k -> k.id).collect(Collectors.joining(",")),
                "count", String.valueOf(on.size() + off), "start_count", String.valueOf(on.size()), "end_count", String.valueOf(off),
                "arrival_status", t.siteStatus.getOrDefault(st.id, 0));
        return m;
    }

    /** E16 seat_start_list: trip detail with its stops, arrival states, counts and trace. */
    synchronized Object seatDetail(Map<String, String> p, String base) {
        Session s = session(p);
        Trip t = visibleTrip(s, p);
        s.seen.put(t.tid, t.version);
        Line line = lines.get(t.line);
        Driver d = drivers.get(t.driver);
        long delay = t.signedAt == null ? 0 : Math.max(0, Duration.between(t.start, t.signedAt).toMinutes());
        Map<String, Object> detail = map("date", t.start.toLocalDate().format(DAY), "go_date", t.start.toLocalDate().format(DAY),
                "line_name", line.name, "line_area_type", line.area_type, "s_zhan_des", stopNames(t, "start"),
                "e_zhan_des", stopNames(t, "end"), "tid", t.tid, "xid", t.xid, "num", t.num,
                "bp_num", (int) t.tickets.stream().filter(k -> k.bp).count(), "start_time", t.start.format(HM),
                "carno", t.carno, "thecheckcodeid", "", "check_type", t.check_type,
                "baobei_status", t.beian == null ? 0 : t.beian.baobei_status, "is_beian", t.beian != null,
                "carrier_name", carriers.get(t.carrier).name, "yunying_type", 1, "m_zhan_des", stopNames(t, "middle"),
                "check_word", t.carno.length() > 4 ? t.carno.substring(t.carno.length() - 4) : t.carno,
                "car_color", t.car_color, "count", t.tickets.size(), "gcj02_nav_poi_arr", trace(t),
                "goto_station_id", t.gotoId, "arrival_status", t.arrivalStatus, "sign_status", t.signStatus,
                "go_delay_minute", (int) delay, "bp_price", t.bp_price, "driver_name", d.name, "driver_mobile", d.phone);
        Map<String, List<Object>> byRole = new LinkedHashMap<>();
        for (String r : List.of("start", "middle", "end")) byRole.put(r, new ArrayList<>());
        int sort = 0;
        for (Stop stop : line.stops) byRole.get(stop.role).add(site(t, stop, ++sort, base));
        return map("list", detail, "start_site", byRole.get("start"), "middle_site", byRole.get("middle"), "end_site", byRole.get("end"));
    }

    /** E7 driver_sign1: start the trip (allowed from 60 minutes before departure). */
    synchronized Object sign(Map<String, String> p) {
        Session s = session(p);
        Trip t = drivenTrip(s, p);
        if (t.cancelled) throw biz("3", "班次已取消");
        if (t.signStatus == 0) throw biz("2003", "该班次已收车");
        if (t.signStatus == 1) return map("tid", t.tid, "sign_status", 1);
        long minutes = Duration.between(now(), t.start).toMinutes();
        if (minutes > 60) throw biz("4", "当前班次还不能签到，请在发车前60分钟内签到（还有" + (minutes - 60) + "分钟）");
        Trip other = visibleTrips(s).stream().filter(o -> o.signStatus == 1).findFirst().orElse(null);
        if (other != null) throw biz("2002", "您有正在进行的班次（" + other.tid + "），请先收车");
        Stop first = enabledStops(t).get(0);
        t.signStatus = 1;
        t.signedAt = now();
        t.gotoId = first.station;
        t.arrivalStatus = 1;
        t.siteStatus.put(first.station, 1);
        changed(t, 1);
        return map("tid", t.tid, "sign_status", 1, "goto_station_id", t.gotoId);
    }

    /** E8 driver_sign_cancel: finish the trip (收车). */
    synchronized Object signCancel(Map<String, String> p) {
        Session s = session(p);
        Trip t = drivenTrip(s, p);
        if (t.signStatus == -1) throw biz("2004", "该班次尚未签到发车");
        if (t.signStatus == 1) { t.signStatus = 0; changed(t, 4); }
        return map("tid", t.tid, "sign_status", 0);
    }

    private Trip driving(Session s, Map<String, String> p) {
        Trip t = drivenTrip(s, p);
        if (t.signStatus != 1) throw biz("2004", "该班次不在行驶中");
        return t;
    }
    private Stop stopOf(Trip t, Map<String, String> p) {
        String id = need(p, "station_id");
        return enabledStops(t).stream().filter(x -> x.station.equals(id)).findFirst()
                .orElseThrow(() -> biz("2005", "站点不在该班次或已停用"));
    }

    /** E9 driver_station_goto: head to a stop (next, skipping some, or back to a passed one). */
    synchronized Object goToStation(Map<String, String> p) {
        Session s = session(p);
        Trip t = driving(s, p);
        Stop stop = stopOf(t, p);
        if (t.gotoId != null && !t.gotoId.equals(stop.station) && Objects.equals(t.siteStatus.get(t.gotoId), 1))
            t.siteStatus.put(t.gotoId, 0);   // left before arriving
        t.gotoId = stop.station;
        t.arrivalStatus = 1;
        t.siteStatus.put(stop.station, 1);
        changed(t, 2);
        return map("tid", t.tid, "goto_station_id", t.gotoId, "arrival_status", 1);
    }

    /** E10 driver_station_sign: arrived at a stop. */
    synchronized Object signStation(Map<String, String> p) {
        Session s = session(p);
        Trip t = driving(s, p);
        Stop stop = stopOf(t, p);
        t.gotoId = stop.station;
        t.arrivalStatus = 2;
        t.siteStatus.put(stop.station, 2);
        changed(t, 3);
        return map("tid", t.tid, "goto_station_id", t.gotoId, "arrival_status", 2);
    }

    /** E12 driver_pos_set: store the driver app's position (source 2); arrival range vs the stop being driven to. */
    synchronized Object postLocation(Map<String, String> p) {
        Session s = session(p);
        Trip t = drivenTrip(s, p);
        Position pos = new Position();
        pos.source = 2;
        try {
            pos.lat = Double.parseDouble(need(p, "lat"));
            pos.lng = Double.parseDouble(need(p, "lng"));
            pos.speed = p.get("speed") == null ? 0 : Float.parseFloat(p.get("speed"));
            pos.direction = p.get("direction") == null ? 0 : Float.parseFloat(p.get("direction"));
        } catch (NumberFormatException e) { throw biz("400", "坐标格式错误"); }
        pos.time = now();
        t.lastPos.put(2, pos);
        boolean inRange = false;
        if (t.signStatus == 1 && t.gotoId != null) {
            Station st = stations.get(t.gotoId);
            inRange = distanceMeters(pos.lat, pos.lng, st.lat, st.lng) <= st.radius;
        }
        String clientGoto = p.get("goto_station_id"), clientArrival = p.get("arrival_status");
        boolean refresh = t.signStatus != 1 || !Objects.equals(s.seen.get(t.tid), t.version)
                || !Objects.equals(clientGoto == null || clientGoto.isBlank() ? null : clientGoto, t.gotoId)
                || (clientArrival != null && !clientArrival.isBlank() && !clientArrival.equals(String.valueOf(t.arrivalStatus)));
        return map("result", map("tid", t.tid, "need_refresh", refresh, "is_arrival_range", inRange));
    }

    /** E17 driver_get_loc: last position by source (1 fleet GPS = simulated along the route, 2 driver app, 3 locator). */
    synchronized Object location(Map<String, String> p) {
        Session s = session(p);
        Trip t = visibleTrip(s, p);
        int source = parseInt(p.get("source_id"), 2);
        Position pos = source == 1 ? fleetGps(t) : t.lastPos.get(source);
        if (pos == null) throw biz("2010", "暂无该定位源的数据");
        List<Stop> st = lines.get(t.line).stops;
        return map("tid", t.tid, "lat", pos.lat, "lng", pos.lng, "updatetime", pos.time.format(TS), "direction", pos.direction,
                "line_name", lines.get(t.line).name, "s_zhan", stations.get(st.get(0).station).name,
                "e_zhan", stations.get(st.get(st.size() - 1).station).name, "go_date", t.start.toLocalDate().format(DAY),
                "start_time", t.start.format(HM), "speed", pos.speed, "location_type", "gcj02", "location_source", source);
    }
    private Position fleetGps(Trip t) {
        if (t.signStatus != 1) return t.lastPos.get(1);
        String[] pts = trace(t).split(";");
        double total = Duration.between(t.start, endAt(t)).toSeconds(), done = Duration.between(t.start, now()).toSeconds();
        int i = (int) Math.max(0, Math.min(pts.length - 1, Math.floor(done / Math.max(1, total) * (pts.length - 1))));
        String[] a = pts[i].split(","), b = pts[Math.min(pts.length - 1, i + 1)].split(",");
        Position pos = new Position();
        pos.source = 1;
        pos.lng = Double.parseDouble(a[0]);
        pos.lat = Double.parseDouble(a[1]);
        pos.direction = (float) ((Math.toDegrees(Math.atan2(Double.parseDouble(b[0]) - pos.lng, Double.parseDouble(b[1]) - pos.lat)) + 360) % 360);
        pos.speed = i < pts.length - 1 ? 42f : 0f;
        pos.time = now();
        return pos;
    }

    /** E18 line_seat_beian_detail: the trip's charter filing record. */
    synchronized Object beian(Map<String, String> p, String base) {
        Session s = session(p);
        Trip t = visibleTrip(s, p);
        if (t.beian == null) throw biz("2011", "该班次暂无备案信息");
        Line line = lines.get(t.line);
        Station a = stations.get(line.stops.get(0).station), z = stations.get(line.stops.get(line.stops.size() - 1).station);
        Org carrier = carriers.get(t.carrier);
        Driver d = drivers.get(t.driver);
        double total = t.bp_price * t.num;
        Map<String, Object> body = map("ChengYunFangYeHuDaiMa", carrier.code, "ChengYunFangYeHuMingCheng", carrier.name,
                "BaoCheFangYeHuMingCheng", t.beian.charterer, "GongZuoRenYuanShu", 1, "XingShiLeiBie", 1,
                "ChengYunFangXiaQuSheng", "广东", "ChengYunFangXiaQuShi", "广州", "ChengYunFangXiaQuXian", a.district,
                "BaoCheShiJianQi", t.start.format(TS), "BaoCheShiJianZhi", endAt(t).format(TS),
                "QiDianSheng", "广东", "QiDianShi", "广州", "QiDianXian", a.district, "QiDianDiMingCheng", a.name, "QiDianDiDaiMa", "440100",
                "ZhongDianSheng", "广东", "ZhongDianShi", "广州", "ZhongDianXian", z.district, "ZhongDianDiMingCheng", z.name,
                "ZhongDianDiDaiMa", "440100", "TuJingXianLu", stopNames(t, "middle"), "TuJingXianLuDaiMa", "",
                "LiCheng", routeKm(t), "BaoCheRenShu", t.tickets.size() + 1, "CheLiangShu", 1,
                "DanTaiBaoCheZhiShaoZuoWeiShu", String.valueOf(t.num), "DanTaiBaoCheFeiYong", total, "JiFeiBaoCheZongShu", "1",
                "BaoCheZongFeiYong", total, "BaoCheZongFeiYongDaXie", "", "ShiBiaoZhiPaiHeTong", "1",
                "BaoCheLeiBie", line.area_type,
                "BaoCheHeTongChengKes", t.tickets.stream().map(k -> map("ChengKeXingMing", k.name,
                        "ShenFenZhengJianHaoMa", mask(k.id_no, 6, 4), "ShenFenZhengJianLeiXing", "身份证",
                        "ShouJiHaoMa", mask(k.phone, 3, 4), "ShiFouXieDaiMianPiaoErTong", "否")).toList(),
                "BaoCheHeTongCheLiangs", List.of(map("ChePaiHaoMa", t.carno, "ChePaiYanSe", t.car_color,
                        "BiaoZhiPaiHaoMa", t.beian.sign_no, "JiaShiYuanXingMing", d.name, "CongYeZiGeZhengHao", d.qualification_no)));
        Map<String, Object> info = map("id", "BA" + t.tid, "tid", t.tid, "type", 1, "status", 1, "hetongbianhao", t.beian.contract_no,
                "baobei_hash", Integer.toHexString(Objects.hash(t.tid, t.beian.contract_no)), "result_msg", t.beian.result_msg,
                "start_time", t.start.format(TS), "end_time", endAt(t).format(TS), "carno", t.carno, "biaozhipai", t.beian.sign_no,
                "is_request", true, "baobei_id", "BB" + t.tid, "add_time", t.start.minusDays(1).format(TS), "post_use_time", 0.42,
                "body", body, "go_date", t.start.toLocalDate().format(DAY), "baobei_status", t.beian.baobei_status,
                "query_url", base + "/pages/beian?tid=" + t.tid);
        return map("info", info);
    }
    static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s;
        return s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    /** E20 driver_beian_info_url. */
    synchronized Object beianUrl(Map<String, String> p, String base) {
        Trip t = visibleTrip(session(p), p);
        if (t.beian == null) throw biz("2011", "该班次暂无备案信息");
        return map("detail_url", base + "/pages/beian?tid=" + t.tid);
    }

    /** E19 seat_bp_qrcode: the text the purchase QR code holds (the buy page of this server). */
    synchronized String buyQrText(Map<String, String> p, String base) {
        Trip t = visibleTrip(session(p), p);
        if (t.cancelled) throw biz("3", "班次已取消");
        if (t.signStatus == 0) throw biz("2003", "该班次已收车");
        if (t.num - t.tickets.size() <= 0) throw biz("2012", "该班次已无余座");
        return base + "/pages/buy?tid=" + t.tid;
    }

    /** The buy page's purchase: a new on-board (bp) ticket; returns it. */
    synchronized Ticket buyOnBoard(String tid, String name, String phone, String from, String to) {
        Trip t = trips.get(tid);
        if (t == null) throw biz("2001", "班次不存在");
        if (t.cancelled || t.signStatus == 0) throw biz("2003", "该班次已停止售票");
        if (t.num - t.tickets.size() <= 0) throw biz("2012", "该班次已无余座");
        List<Stop> st = enabledStops(t);
        Ticket k = new Ticket();
        k.tid = t.tid;
        k.id = "bp" + (nextId++);
        k.name = name == null || name.isBlank() ? "补票乘客" : name.trim();
        k.phone = phone == null ? "" : phone.trim();
        k.from = st.stream().anyMatch(x -> x.station.equals(from)) ? from : (t.gotoId != null ? t.gotoId : st.get(0).station);
        k.to = st.stream().anyMatch(x -> x.station.equals(to)) ? to : st.get(st.size() - 1).station;
        k.bp = true;
        k.seat = 1;
        while (true) { int n = k.seat; if (t.tickets.stream().noneMatch(x -> x.seat == n)) break; k.seat++; }
        do { k.code = randomDigits(6); } while (ticketByCode(k.code) != null);
        t.tickets.add(k);
        log("BP ticket " + k.id + " on " + tid + " seat " + k.seat + " code " + k.code);
        changed(t, 5);
        return k;
    }
    synchronized Map<String, Object> buyPageInfo(String tid) {
        Trip t = trips.get(tid);
        if (t == null) return null;
        return map("line", lines.get(t.line).name, "date", t.start.toLocalDate().format(DAY), "time", t.start.format(HM),
                "price", t.bp_price, "left", t.num - t.tickets.size(), "carno", t.carno,
                "stops", enabledStops(t).stream().map(s -> List.of(s.station, stations.get(s.station).name)).toList());
    }
    synchronized Map<String, Object> beianPageInfo(String tid) {
        Trip t = trips.get(tid);
        if (t == null || t.beian == null) return null;
        return map("contract", t.beian.contract_no, "carno", t.carno, "line", lines.get(t.line).name,
                "carrier", carriers.get(t.carrier).name, "charterer", t.beian.charterer,
                "date", t.start.format(TS), "status", t.beian.result_msg, "driver", drivers.get(t.driver).name);
    }

    /** E21 driver_ticket_list2: the trip's passengers and tickets; remainSeats lists the free seat numbers. */
    synchronized Object passengers(Map<String, String> p) {
        Trip t = visibleTrip(session(p), p);
        List<Object> list = new ArrayList<>();
        for (Ticket k : t.tickets) {
            list.add(map("id", k.id, "tid", t.tid, "name", k.name, "go_date", t.start.toLocalDate().format(DAY),
                    "go_time", t.start.format(HM), "is_check", k.checked, "check_code", k.code,
                    "s_addr_point_id", k.from, "s_addr_point", stations.get(k.from).name,
                    "e_addr_point_id", k.to, "e_addr_point", stations.get(k.to).name,
                    "identity_truename", k.name, "identity_telephone", k.phone, "seat_num", k.seat));
        }
        return map("info", map("date", t.start.toLocalDate().format(DAY), "start_time", t.start.format(HM), "line_name", lines.get(t.line).name),
                "list", list, "count", t.tickets.size(), "bp_num", (int) t.tickets.stream().filter(k -> k.bp).count(),
                "remainSeats", java.util.stream.IntStream.rangeClosed(1, t.num).filter(n -> t.tickets.stream().noneMatch(k -> k.seat == n))
                        .mapToObj(String::valueOf).collect(Collectors.joining(",")));
    }

    private Ticket ticketByCode(String code) {
        for (Trip t : trips.values()) for (Ticket k : t.tickets) if (k.code.equals(code)) return k;
        return null;
    }

    /** E22 driver_phone_ticket_check: a scanned ticket QR (valid once, for this trip only). */
    synchronized Object scanCheck(Map<String, String> p) {
        Session s = session(p);
        Trip t = visibleTrip(s, p);
        String qr = need(p, "qrdata");
        Matcher m = Pattern.compile("[?&]code=(\\d+)").matcher(qr);
        Ticket k = ticketByCode(m.find() ? m.group(1) : qr);
        if (k == null) throw biz("2008", "无效的乘车码");
        if (!k.tid.equals(t.tid)) throw biz("2009", "非本班次车票（" + lines.get(trips.get(k.tid).line).name + " " + k.tid + "）");
        if (k.checked) throw biz("2007", k.name + " " + k.seat + "号座 已检票");
        k.checked = true;
        log("CHECK " + k.id + " on " + t.tid + " by scan");
        return map("ticket_id", k.id, "name", k.name, "seat_num", k.seat);
    }

    /** E23 driver_bus_ticket_check: check by check code(s) (comma-separated). */
    synchronized Object codeCheck(Map<String, String> p) {
        Session s = session(p);
        List<String> ok = new ArrayList<>(), bad = new ArrayList<>();
        boolean anyAlready = false;
        for (String code : need(p, "ticket_code").split(",")) {
            Ticket k = ticketByCode(code.trim());
            if (k == null || !visible(s, trips.get(k.tid))) { bad.add(code.trim()); continue; }
            if (k.checked) { bad.add(code.trim()); anyAlready = true; continue; }
            k.checked = true;
            ok.add(k.code);
            log("CHECK " + k.id + " on " + k.tid + " by code");
        }
        if (ok.isEmpty()) throw anyAlready && bad.size() == 1 ? biz("2007", "该票已检票") : biz("2008", "无效的检票码：" + String.join(",", bad));
        return map("success", ok, "error", bad);
    }

    /** E24 mobile_api_privacy.php: the agreement record of an app; its URLs point at this server. */
    synchronized Object agreement(Map<String, String> p, String base) {
        String app = need(p, "appname");
        AgreementSeed a = seed.agreements.get(app);
        if (a == null) throw biz("404", "未找到应用 " + app + " 的协议");
        return map("version", a.version, "revise_code", a.revise_code, "url", base + "/pages/agreement", "addtime", a.addtime,
                "addtime1", a.addtime1, "privacy_policy_url", base + "/pages/privacy",
                "privacy_policy_update_time", a.privacy_policy_update_time, "user_agent_url", base + "/pages/user-agreement",
                "user_agent_update_time", a.user_agent_update_time, "permission_information_url", base + "/pages/permissions",
                "permission_information_update_time", a.permission_information_update_time);
    }
    synchronized AgreementSeed anyAgreement() { return seed.agreements.values().stream().findFirst().orElse(null); }

    /** E25 checkupdate.php (no envelope): compares appver with the newest APK held. */
    synchronized Object checkUpdate(Map<String, String> p, String base) {
        int current = parseInt(p.get("appver"), 0);
        Apk newest = newestApk();
        boolean update = newest != null && newest.version_code > current;
        if (!update) return map("update", false, "ver", newest == null ? null : newest.version_name, "size", 0L, "url", "",
                "updatelog", List.of(), "force_update", false, "important", false, "important_change", List.of());
        return map("update", true, "ver", newest.version_name, "size", (long) newest.bytes.length,
                "url", base + "/download/" + newest.fileName(), "updatelog", newest.updatelog,
                "force_update", current < seed.min_version_code, "important", newest.important,
                "important_change", newest.important_change);
    }

    /** E27 driver_image_upload: stores the image, answers its path. */
    synchronized String storeUpload(Map<String, String> p, String fileName, byte[] bytes) {
        Session s = session(p);
        if (bytes == null || bytes.length == 0) throw biz("400", "缺少上传文件 image");
        String ext = fileName != null && fileName.matches(".*\\.(jpe?g|png|webp|gif)$") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "/uploads/" + s.driverId + "_" + (nextId++) + ext.toLowerCase();
        uploads.put(path, bytes);
        log("UPLOAD " + path + " (" + bytes.length + " bytes)");
        return path;
    }

    synchronized Station station(String id) { return stations.get(id); }
    synchronized Driver driver(String id) { return drivers.get(id); }
}
