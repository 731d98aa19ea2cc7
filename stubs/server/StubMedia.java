// Stand-in for the Bus86 driver app's backend: images (captcha, purchase QR, station and avatar pictures), the APK
// bytes it offers as an update, and the small HTML pages (policies, official site, filing record, on-board purchase).
// Helpers of server.StubServer, used by the README's start command and tests.
package server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StubMedia {
    static { System.setProperty("java.awt.headless", "true"); }

    private StubMedia() { }

    static byte[] png(BufferedImage img) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static Graphics2D g(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    /** E1: the captcha answer drawn with noise (a fresh image every call). */
    static byte[] captcha(String answer) {
        Random r = new Random();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = g(img);
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < answer.length(); i++) {
            g.setColor(new Color(20 + r.nextInt(120), 20 + r.nextInt(120), 20 + r.nextInt(120)));
            double angle = (r.nextDouble() - 0.5) * 0.5;
            g.rotate(angle, 18 + i * 26, 22);
            g.drawString(String.valueOf(answer.charAt(i)), 8 + i * 26, 32 + r.nextInt(5) - 2);
            g.rotate(-angle, 18 + i * 26, 22);
        }
        g.dispose();
        return png(img);
    }

    /**
     * E19: a QR code PNG of the text. Uses ZXing core (3.5.3 API: QRCodeWriter.encode(String, BarcodeFormat, int, int)
     * and BitMatrix.get/getWidth/getHeight) when it is on the class path; reached by reflection so this file compiles
     * without it. Without ZXing it draws the text into a plain PNG instead.
     */
    static byte[] qr(String text, int size) {
        try {
            Class<?> writerClass = Class.forName("com.google.zxing.qrcode.QRCodeWriter");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Object qrFormat = Enum.valueOf((Class<Enum>) Class.forName("com.google.zxing.BarcodeFormat"), "QR_CODE");
            Object writer = writerClass.getDeclaredConstructor().newInstance();
            Object matrix = writerClass.getMethod("encode", String.class, qrFormat.getClass(), int.class, int.class)
                    .invoke(writer, text, qrFormat, size, size);
            Method get = matrix.getClass().getMethod("get", int.class, int.class);
            int w = (int) matrix.getClass().getMethod("getWidth").invoke(matrix);
            int h = (int) matrix.getClass().getMethod("getHeight").invoke(matrix);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) img.setRGB(x, y, (boolean) get.invoke(matrix, x, y) ? 0x000000 : 0xFFFFFF);
            return png(img);
        } catch (ClassNotFoundException e) {
            // Without ZXing the image is a bordered card showing the text, so a scanner pointed at
            // it decodes nothing, unlike the QR code a real purchase link would give.
            return textCard(size, size, "QR (no encoder on class path)", text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("QR encoding failed", e);
        }
    }

    /** A plain PNG with a title and wrapped text lines. */
    static byte[] textCard(int w, int h, String title, String text) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = g(img);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(4));
        g.drawRect(4, 4, w - 9, h - 9);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
        g.drawString(title, 14, 30);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        int perLine = Math.max(8, (w - 28) / 8), y = 56;
        for (int i = 0; i < text.length() && y < h - 10; i += perLine, y += 18)
            g.drawString(text.substring(i, Math.min(text.length(), i + perLine)), 14, y);
        g.dispose();
        return png(img);
    }

    /** A station photo stand-in: a gradient "photo" with the station's label, id and coordinates. */
    static byte[] stationPicture(String id, String label, double lat, double lng) {
        BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = g(img);
        int hue = Math.abs(id.hashCode());
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor((hue % 360) / 360f, 0.35f, 0.95f), 480, 320,
                Color.getHSBColor(((hue + 90) % 360) / 360f, 0.55f, 0.65f)));
        g.fillRect(0, 0, 480, 320);
        g.setColor(new Color(255, 255, 255, 200));
        g.fillRoundRect(20, 200, 440, 100, 16, 16);
        g.setColor(new Color(30, 30, 30));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(label, 36, 240);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
        g.drawString(String.format("%s   %.5f, %.5f (GCJ-02)", id, lat, lng), 36, 276);
        g.dispose();
        return png(img);
    }

    /** An avatar stand-in: a coloured disc with the driver id. */
    static byte[] avatar(String id) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = g(img);
        g.setColor(Color.getHSBColor((Math.abs(id.hashCode()) % 360) / 360f, 0.5f, 0.8f));
        g.fillOval(0, 0, 200, 200);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 54));
        int tw = g.getFontMetrics().stringWidth(id);
        g.drawString(id, (200 - tw) / 2, 120);
        g.dispose();
        return png(img);
    }

    /**
     * The APK file the server holds for a version: a zip (as an APK is) with a text manifest, a version file and a
     * payload of size_kb, built deterministically, so its bytes (and RANGE resumes) stay the same across restarts.
     */
    static byte[] apk(StubState.Apk a) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Android expects AndroidManifest.xml inside an APK to be compiled binary XML, and the
            // archive to be signed and to carry code; this zip holds a plain-text manifest, a
            // version file and random payload bytes only, so a device's package installer rejects
            // it.
            String manifest = "<manifest package=\"com.boundless.bus86.driver\" android:versionCode=\"" + a.version_code
                    + "\" android:versionName=\"" + a.version_name + "\"/>\n<!-- stand-in APK of the stub server, not installable -->\n";
            put(zip, "AndroidManifest.xml", manifest.getBytes(StandardCharsets.UTF_8));
            put(zip, "assets/version.txt", (a.version_code + " " + a.version_name + "\n" + String.join("\n", a.updatelog))
                    .getBytes(StandardCharsets.UTF_8));
            byte[] payload = new byte[Math.max(1, a.size_kb) * 1024];
            new Random(a.version_code).nextBytes(payload);
            put(zip, "assets/payload.bin", payload);
            zip.finish();
            return bytes.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1_700_000_000_000L);
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    // ---------------------------------------------------------------- HTML pages
    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.6;color:#222}h1{font-size:20px}"
                + "td{padding:4px 8px;border-bottom:1px solid #eee}input,select{font-size:16px;margin:4px 0}</style></head>"
                + "<body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    static String policy(String kind, String company, String phone, String updated) {
        return switch (kind) {
            case "privacy" -> page("隐私政策", "<p>更新日期：" + esc(updated) + "</p><p>" + esc(company)
                    + "（以下简称“我们”）重视司机用户的个人信息保护。为提供班次签到、到站导航与检票服务，我们会在您使用期间收集"
                    + "手机号码、姓名、身份证号、头像以及行车过程中的位置信息；位置信息仅在行程中上报，用于到站判断与调度查看。</p>"
                    + "<p>我们不会向无关第三方出售您的个人信息。如需查询、更正或删除信息，请联系客服 " + esc(phone) + "。</p>");
            case "user-agreement" -> page("用户协议", "<p>更新日期：" + esc(updated) + "</p><p>欢迎使用86司机。"
                    + "您在登录前应阅读并同意本协议。您应保证账号仅由本人使用，按班次时间签到发车、按站点顺序停靠，并如实检票。</p>"
                    + "<p>违反运营规范的，" + esc(company) + "有权暂停账号的接单资格。</p>");
            case "permissions" -> page("权限说明", "<table><tr><td>位置</td><td>行程中上报车辆位置、判断是否到站</td></tr>"
                    + "<tr><td>相机</td><td>扫描乘客乘车码、拍摄头像</td></tr><tr><td>相册</td><td>选择头像图片</td></tr>"
                    + "<tr><td>通知</td><td>行程状态与调度消息提醒</td></tr><tr><td>电话</td><td>联系乘客</td></tr></table>"
                    + "<p>更新日期：" + esc(updated) + "</p>");
            default -> page("协议与政策", "<ul><li><a href=\"/pages/privacy\">隐私政策</a></li>"
                    + "<li><a href=\"/pages/user-agreement\">用户协议</a></li><li><a href=\"/pages/permissions\">权限说明</a></li></ul>");
        };
    }

    static String home(String company, String phone) {
        return page("86巴士 - 官方网站", "<p>" + esc(company) + "：城际包车与机场专线出行服务。</p>"
                + "<p>客服电话：" + esc(phone) + "</p><p><a href=\"/pages/agreement\">协议与政策</a></p>");
    }

    /**
     * The form has no action and its button is of type button, so pressing it submits nothing and
     * no file leaves the page; only the fields are shown.
     */
    static String driverForm(String formId) {
        return page("司机资料上传", "<p>表单 " + esc(formId) + "：请上传驾驶证、从业资格证和身份证照片，审核通过后即可接单。</p>"
                + "<form><p>姓名 <input name=\"name\"></p><p>手机号 <input name=\"phone\"></p>"
                + "<p>驾驶证 <input type=\"file\" name=\"license\"></p><p><button type=\"button\">提交</button></p></form>");
    }

    static String beianPage(Map<String, Object> b) {
        return page("包车备案信息", "<table><tr><td>备案编号</td><td>" + esc(b.get("contract")) + "</td></tr>"
                + "<tr><td>线路</td><td>" + esc(b.get("line")) + "</td></tr><tr><td>车牌</td><td>" + esc(b.get("carno")) + "</td></tr>"
                + "<tr><td>承运方</td><td>" + esc(b.get("carrier")) + "</td></tr><tr><td>包车方</td><td>" + esc(b.get("charterer")) + "</td></tr>"
                + "<tr><td>驾驶员</td><td>" + esc(b.get("driver")) + "</td></tr><tr><td>发车时间</td><td>" + esc(b.get("date")) + "</td></tr>"
                + "<tr><td>状态</td><td>" + esc(b.get("status")) + "</td></tr></table>");
    }

    @SuppressWarnings("unchecked")
    static String buyPage(String tid, Map<String, Object> info, String message) {
        StringBuilder opts = new StringBuilder();
        for (List<String> s : (List<List<String>>) info.get("stops"))
            opts.append("<option value=\"").append(esc(s.get(0))).append("\">").append(esc(s.get(1))).append("</option>");
        return page("乘客补票", (message == null ? "" : "<p><b>" + esc(message) + "</b></p>")
                + "<p>" + esc(info.get("line")) + "　" + esc(info.get("date")) + " " + esc(info.get("time")) + "　" + esc(info.get("carno")) + "</p>"
                + "<p>票价 ¥" + esc(info.get("price")) + "，余座 " + esc(info.get("left")) + "</p>"
                + "<form method=\"post\" action=\"/pages/buy?tid=" + esc(tid) + "\">"
                + "<p>姓名 <input name=\"name\"></p><p>手机号 <input name=\"phone\"></p>"
                + "<p>上车站 <select name=\"from\">" + opts + "</select></p><p>下车站 <select name=\"to\">" + opts + "</select></p>"
                + "<p><button type=\"submit\">支付并购票</button></p></form>");
    }
}
