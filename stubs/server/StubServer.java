// Stand-in for the Bus86 driver app's backend (its real hosts can't be reached here). Used by the README's start
// command (java server.StubServer [port] [seed.json]) and by tests (StubServer.start(port) ... stop()).
// One JDK HttpServer on 127.0.0.1 routes every host the app calls by path:
//   /ajax.php?do=<action>    E1-E23 (form POST; GET query also accepted), E27 driver_image_upload (multipart)
//   /mobile_api_privacy.php  E24 agreement (also the "quick" call with header connect-timeout)
//   /checkupdate.php         E25 update check (no envelope)       /download/<apk>  E26 APK bytes, RANGE: bytes=N- -> 206, at DOWNLOAD_RATE
//   /pages/{privacy,user-agreement,permissions,agreement,beian,buy}, / (official site), /share/base/form/<id> (HTML)
//   /static/station/<id>.png, /static/avatar/<id>.png, /uploads/<file> (images)
//   /admin/push?dsid=&type=1|3|100|101&title=&content=&tts=&tid=&business_type=   pushes one message to a session's websockets
// The push websocket (StubPush) listens on the next port (port+1) at /ws?systemId=&sub=&token=<dsid>.
// JSON envelope as the app parses it: {"error_code":"0"|code, "error_message":..., "data":...}; "8684" = unknown dsid.
// State lives in StubState (seeded from seed.json); StubState.onPush(...) feeds the push websocket.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final String PORT_PROPERTY = "stub.server.port", SEED_PROPERTY = "stub.server.seed";
    public static final int DEFAULT_PORT = 8086;
    /** E26 sends an APK's bytes at this rate (bytes a second). */
    static final int DOWNLOAD_RATE = 128 * 1024;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer http;
    private final StubPush push;
    private final ExecutorService pool;
    private final StubState state;

    private StubServer(int port, Path seed) throws IOException {
        state = new StubState(seed);
        // The push websocket takes the next port: with port 0, free ports are tried until that one is free too.
        HttpServer h = null;
        StubPush w = null;
        for (int attempt = 0; w == null; attempt++) {
            h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            try { w = new StubPush(state, h.getAddress().getPort() + 1); }
            catch (IOException e) { h.stop(0); if (port != 0 || attempt >= 20) throw e; }
        }
        http = h;
        push = w;
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        state.log("listening on " + baseUrl() + ", push on " + wsBaseUrl() + "/ws (seed " + seed + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed of -Dstub.server.seed or stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException { return new StubServer(port, findSeed()); }
    public static StubServer start(int port, Path seed) throws IOException { return new StubServer(port, seed); }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public StubState state() { return state; }
    /** Every log line so far (requests, "SMS to <phone>: <code>", logins, checks ...). */
    public List<String> logLines() { return state.logLines(); }
    /** The last SMS code logged for the phone, or null. */
    public String lastSmsCode(String phone) { return state.lastSmsCode(phone); }
    /** The push websocket's base (the next port): ws://127.0.0.1:<port+1>, path /ws. */
    public String wsBaseUrl() { return "ws://127.0.0.1:" + push.getPort(); }
    /** The dsids with an open push connection (one entry per connection). */
    public List<String> pushSessions() { return push.openSessions(); }
    public void stop() { push.close(); http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server ready: " + s.baseUrl() + "  (Ctrl+C stops it)");
    }

    static Path findSeed() {
        String prop = System.getProperty(SEED_PROPERTY);
        if (prop != null && !prop.isBlank()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path p : List.of(dir.resolve("stubs/server/seed.json"), dir.resolve("main/stubs/server/seed.json"), dir.resolve("seed.json")))
                if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("seed.json not found: set -D" + SEED_PROPERTY + "=<path>");
    }

    // ---------------------------------------------------------------- request parsing
    record Part(String fileName, String contentType, byte[] bytes) { }

    static final class Req {
        final String method, path, base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final HttpExchange ex;
        Req(HttpExchange ex, int port) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), params);
            else if (type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) parseMultipart(body, m.group(1), params, files);
            }
        }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Part> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (name != null) {
                if (fileName != null) files.put(name, new Part(fileName, ct.find() ? ct.group(1).trim() : "application/octet-stream", content));
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }
    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- responses
    private void send(Req r, int status, String type, byte[] body, String note) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        r.ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = r.ex.getResponseBody()) { out.write(body); }
        state.log(r.method + " " + r.ex.getRequestURI() + " -> " + status + (note == null ? "" : " " + note));
    }
    private void json(Req r, Object value) throws IOException {
        Object code = value instanceof Map<?, ?> m ? m.get("error_code") : null;
        send(r, 200, "application/json; charset=utf-8", JSON.toJson(value).getBytes(StandardCharsets.UTF_8),
                code == null ? null : "code=" + code);
    }
    private void html(Req r, int status, String page) throws IOException {
        send(r, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }
    private void png(Req r, byte[] png) throws IOException { send(r, 200, "image/png", png, null); }

    static Map<String, Object> ok(Object data, String message) {
        return StubState.map("error_code", "0", "error_message", message, "data", data);
    }
    static Map<String, Object> error(String code, String message) {
        return StubState.map("error_code", code, "error_message", message);
    }

    // ---------------------------------------------------------------- routing
    private void handle(HttpExchange ex) throws IOException {
        Req r = null;
        try {
            r = new Req(ex, port());
            String p = r.path;
            if (p.equals("/ajax.php")) ajax(r);
            else if (p.equals("/mobile_api_privacy.php")) {
                if (r.header("connect-timeout") != null) state.log("agreement quick call (connect-timeout " + r.header("connect-timeout") + ")");
                json(r, ok(state.agreement(r.params, r.base), "success"));
            } else if (p.equals("/checkupdate.php")) json(r, state.checkUpdate(r.params, r.base));
            else if (p.startsWith("/download/")) download(r, p.substring("/download/".length()));
            else if (p.startsWith("/static/station/") && p.endsWith(".png")) {
                StubState.Station s = state.station(p.substring(16, p.length() - 4));
                if (s == null) html(r, 404, StubMedia.page("未找到", "没有这个站点图片")); else png(r, StubMedia.stationPicture(s.id, s.label, s.lat, s.lng));
            } else if (p.startsWith("/static/avatar/") && p.endsWith(".png")) png(r, StubMedia.avatar(p.substring(15, p.length() - 4)));
            else if (p.startsWith("/uploads/")) {
                byte[] b = state.upload(p);
                if (b == null) html(r, 404, StubMedia.page("未找到", "文件不存在"));
                else send(r, 200, p.endsWith(".png") ? "image/png" : p.endsWith(".webp") ? "image/webp" : "image/jpeg", b, null);
            } else if (p.startsWith("/pages/") || p.equals("/") || p.startsWith("/share/base/form/")) pages(r);
            else if (p.equals("/admin/push")) json(r, ok(StubState.map("sent", push.sendTo(StubState.need(r.params, "dsid"), pushEnvelope(r.params))), "success"));
            else html(r, 404, StubMedia.page("页面不存在", "<p>" + StubMedia.esc(p) + "</p>"));
        } catch (StubState.Biz b) {
            if (r != null) json(r, error(b.code, b.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (r != null) json(r, error("500", "服务器内部错误：" + e));
        } finally {
            ex.close();
        }
    }

    private void ajax(Req r) throws IOException {
        Map<String, String> p = r.params;
        String action = String.valueOf(p.get("do"));
        switch (action) {
            case "driver_get_verify_code" -> png(r, StubMedia.captcha(state.newCaptcha(p)));                    // E1
            case "driver_login_phone" -> json(r, ok(state.login(p), "登录成功"));                                // E2
            case "driver_register_phone" -> json(r, ok(state.register(p), "注册成功"));                          // E3
            case "driver_persona_by_phone" -> json(r, ok(state.personas(p), "success"));                         // E4
            case "driver_dashboard" -> json(r, ok(state.dashboard(p, r.base), "success"));                       // E5
            case "driver_info_set" -> json(r, ok(state.setFace(p), "头像已提交审核"));                            // E6
            case "driver_sign1" -> json(r, ok(state.sign(p), "签到成功"));                                        // E7
            case "driver_sign_cancel" -> json(r, ok(state.signCancel(p), "已收车"));                              // E8
            case "driver_station_goto" -> json(r, ok(state.goToStation(p), "success"));                          // E9
            case "driver_station_sign" -> json(r, ok(state.signStation(p), "已到站"));                            // E10
            case "driver_logout" -> json(r, ok(state.logout(p), "已退出登录"));                                   // E11
            case "driver_pos_set" -> json(r, ok(state.postLocation(p), "success"));                              // E12
            case "driver_schedule" -> json(r, ok(state.schedule(p), "success"));                                 // E13
            case "user_active_1" -> json(r, ok(state.sendSms(p), "验证码已发送"));                                // E14
            case "driver_seat_list" -> json(r, ok(state.seatList(p), "success"));                                // E15
            case "seat_start_list" -> json(r, ok(state.seatDetail(p, r.base), "success"));                       // E16
            case "driver_get_loc" -> json(r, ok(state.location(p), "success"));                                  // E17
            case "line_seat_beian_detail" -> json(r, ok(state.beian(p, r.base), "success"));                     // E18
            case "seat_bp_qrcode" -> png(r, StubMedia.qr(state.buyQrText(p, r.base), 360));                      // E19
            case "driver_beian_info_url" -> json(r, ok(state.beianUrl(p, r.base), "success"));                   // E20
            case "driver_ticket_list2" -> json(r, ok(state.passengers(p), "success"));                           // E21
            case "driver_phone_ticket_check" -> json(r, ok(state.scanCheck(p), "检票成功"));                      // E22
            case "driver_bus_ticket_check" -> json(r, ok(state.codeCheck(p), "检票成功"));                        // E23
            case "driver_image_upload" -> {                                                                        // E27
                Part image = r.files.get("image");
                String path = state.storeUpload(p, image == null ? null : image.fileName(), image == null ? null : image.bytes());
                Map<String, Object> answer = ok(StubState.map("path", path, "url", r.base + path), "上传成功");
                answer.put("path", path);   // the app reads the top-level "path"
                json(r, answer);
            }
            default -> json(r, error("404", "未知接口 do=" + action));
        }
    }

    /** /admin/push?dsid=&type=1|3|100|101: push_data {title, content} (1), {tts} (3, else content), {tid, business_type} (100, 101). */
    static Map<String, Object> pushEnvelope(Map<String, String> p) {
        String type = StubState.need(p, "type");
        Map<String, Object> data = switch (type) {
            case "1" -> StubState.map("title", p.getOrDefault("title", ""), "content", p.getOrDefault("content", ""));
            case "3" -> StubState.map("tts", p.getOrDefault("tts", p.getOrDefault("content", "")));
            case "100", "101" -> StubState.map("tid", StubState.need(p, "tid"), "business_type", Integer.parseInt(p.getOrDefault("business_type", "1")));
            default -> throw new StubState.Biz("400", "未知推送类型 type=" + type);
        };
        return StubState.map("error_code", "0", "error_message", "", "data",
                StubState.map("msg_type", type, "group_type", type.length() > 1 ? "100" : "1", "push_data", data));
    }

    private void download(Req r, String file) throws IOException {
        StubState.Apk apk = state.apkByFile(file);
        if (apk == null) { html(r, 404, StubMedia.page("未找到", "没有这个安装包")); return; }
        byte[] all = apk.bytes();
        String type = "application/vnd.android.package-archive";
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = r.header("Range");   // Headers are case-insensitive, so this also reads "RANGE"
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        int status = 200, from = 0, to = all.length - 1;
        // Only one "bytes=N-" or "bytes=N-M" range is honoured; a suffix range such as
        // "bytes=-500" or a list of ranges fails this match, and the whole file goes out with 200,
        // which HTTP allows a server to do when it ignores Range.
        if (m != null && m.matches()) {
            status = 206;
            from = (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE);
            if (!m.group(2).isEmpty()) to = (int) Math.min(to, Long.parseLong(m.group(2)));
            if (from >= all.length || from > to) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(r, 416, type, new byte[0], "range not satisfiable");
                return;
            }
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        r.ex.getResponseHeaders().set("Content-Type", type);
        r.ex.sendResponseHeaders(status, to + 1 - from);
        state.log(r.method + " " + r.ex.getRequestURI() + " -> " + status + " bytes " + from + "-" + to + "/" + all.length);
        // The bytes come at a mobile network's pace (DOWNLOAD_RATE bytes a second), so a download takes its time.
        try (OutputStream out = r.ex.getResponseBody()) {
            for (int at = from; at <= to; at += DOWNLOAD_RATE / 10) {
                out.write(all, at, Math.min(DOWNLOAD_RATE / 10, to + 1 - at));
                out.flush();
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        }
    }

    private void pages(Req r) throws IOException {
        StubState.AgreementSeed a = state.anyAgreement();
        String company = state.seed.company, phone = state.seed.service_phone;
        String p = r.path.replaceAll("/+$", "");
        switch (p) {
            case "" -> html(r, 200, StubMedia.home(company, phone));
            case "/pages/privacy" -> html(r, 200, StubMedia.policy("privacy", company, phone, a == null ? "" : a.privacy_policy_update_time));
            case "/pages/user-agreement" -> html(r, 200, StubMedia.policy("user-agreement", company, phone, a == null ? "" : a.user_agent_update_time));
            case "/pages/permissions" -> html(r, 200, StubMedia.policy("permissions", company, phone, a == null ? "" : a.permission_information_update_time));
            case "/pages/agreement" -> html(r, 200, StubMedia.policy("agreement", company, phone, ""));
            case "/pages/beian" -> {
                Map<String, Object> b = state.beianPageInfo(String.valueOf(r.params.get("tid")));
                html(r, b == null ? 404 : 200, b == null ? StubMedia.page("包车备案信息", "<p>没有该班次的备案信息</p>") : StubMedia.beianPage(b));
            }
            case "/pages/buy" -> {
                String tid = String.valueOf(r.params.get("tid"));
                String message = null;
                if (r.method.equals("POST")) {
                    try {
                        StubState.Ticket k = state.buyOnBoard(tid, r.params.get("name"), r.params.get("phone"), r.params.get("from"), r.params.get("to"));
                        message = "购票成功：" + k.seat + "号座，检票码 " + k.code;
                    } catch (StubState.Biz b) { message = "购票失败：" + b.getMessage(); }
                }
                Map<String, Object> info = state.buyPageInfo(tid);
                html(r, info == null ? 404 : 200, info == null ? StubMedia.page("乘客补票", "<p>班次不存在</p>") : StubMedia.buyPage(tid, info, message));
            }
            default -> {
                if (p.startsWith("/share/base/form/")) html(r, 200, StubMedia.driverForm(p.substring("/share/base/form/".length())));
                else html(r, 404, StubMedia.page("页面不存在", "<p>" + StubMedia.esc(p) + "</p>"));
            }
        }
    }
}
