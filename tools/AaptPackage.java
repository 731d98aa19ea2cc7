// Runs Debian's aapt (v1) over the app's res/ and every unpacked AAR's res/, producing
//   target/aapt/resources.ap_                     (binary resources + manifest, for Robolectric)
//   target/generated-sources/aapt/**/R.java       (R for every AAR package; not for packages with a committed R.java)
//   target/generated-test-resources/aapt/com/android/tools/test_config.properties
// Committed R.java files fix the app's ids: they are turned into res/values/public.xml first, and after
// aapt ran, each committed R field is checked against what aapt assigned.
// Usage: java tools/AaptPackage.java <basedir> <aars dir> <build dir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AaptPackage {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  // android: attributes newer than the API 29 framework-res that aapt v1 links against.
  static final Set<String> NEWER_ANDROID_ATTRS = Set.of("lStar");

  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]).toAbsolutePath(), aars = Paths.get(a[1]).toAbsolutePath(), build = Paths.get(a[2]).toAbsolutePath();
    Path work = build.resolve("aapt"), genSrc = build.resolve("generated-sources/aapt");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    deleteTree(work); deleteTree(genSrc);
    Files.createDirectories(work);

    // 1. library res dirs and packages
    List<Path> libs;
    try (Stream<Path> s = Files.walk(aars)) {
      libs = s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml")).map(Path::getParent).sorted().collect(Collectors.toList());
    }
    Map<Path, String> pkgOf = new LinkedHashMap<>();
    for (Path l : libs) pkgOf.put(l, attr(Files.readString(l.resolve("AndroidManifest.xml")), "package"));
    String appPkg = attr(Files.readString(manifest), "package");

    // 2. sanitize library resources for aapt v1: collect <macro>s, then copy with macros inlined
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    for (Path l : Stream.concat(libs.stream(), Stream.of(base.resolve("src/main"))).collect(Collectors.toList())) for (Path f : xmlFiles(l.resolve("res"))) {
      Matcher m = macroDef.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    List<Path> libRes = new ArrayList<>();
    int idx = 0;
    for (Path l : libs) {
      Path res = l.resolve("res");
      if (!Files.isDirectory(res)) continue;
      Path out = work.resolve("lib-res/" + (idx++) + "-" + pkgOf.get(l));
      copySanitized(res, out, macros);
      if (Files.isDirectory(out)) libRes.add(out);
    }

    // 3. public.xml from the committed R.java files
    Map<String, Map<String, Map<String, Integer>>> committed = readCommittedR(base.resolve("src/main/java"));
    Map<String, String> defined = definedResources(base.resolve("src/main/res"));
    Map<String, String> all = new TreeMap<>(defined);
    for (Path r : libRes) all.putAll(definedResources(r));
    Path pubRes = work.resolve("public-res");
    List<String> undefined = writePublicXml(committed, defined, all, pubRes.resolve("values/public.xml"));
    Files.writeString(work.resolve("undefined-resources.txt"), String.join("\n", undefined) + "\n");
    StringBuilder standIns = new StringBuilder("<resources>\n");
    for (String at : NEWER_ANDROID_ATTRS) standIns.append("  <attr name=\"android_" + at + "\" format=\"float\" />\n");
    Files.writeString(pubRes.resolve("values/newer-android-attrs.xml"), standIns.append("</resources>\n").toString());

    // 4. aapt package
    Path rOut = work.resolve("r");
    Files.createDirectories(rOut);
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--min-sdk-version", "21", "--target-sdk-version", "29",
        "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rOut.toString(), "-F", apk.toString()));
    Path appRes = work.resolve("app-res");
    if (Files.isDirectory(base.resolve("src/main/res"))) copySanitized(base.resolve("src/main/res"), appRes, macros);
    Files.createDirectories(appRes);
    cmd.addAll(List.of("-S", appRes.toString(), "-S", pubRes.toString()));
    for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    Set<String> extra = new TreeSet<>(pkgOf.values());
    for (String p : committed.keySet()) extra.add(p);   // generated so they can be compared, then dropped
    extra.add("com.telrinex.android.common");           // read by the code, no committed R
    extra.remove(appPkg);
    cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt.log"), outText);
    if (rc != 0) { System.err.println(outText); throw new IllegalStateException("aapt failed, rc=" + rc); }

    if (all.keySet().stream().anyMatch(k -> k.startsWith("navigation/") || k.startsWith("transition/"))) patchArscTypeName(apk, "transition", "navigation");

    // 5. check the committed R files against aapt's, keep the R of all other packages
    int checked = 0; List<String> bad = new ArrayList<>();
    try (Stream<Path> s = Files.walk(rOut)) {
      for (Path r : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        String src = Files.readString(r).replace("static final class transition", "static final class navigation");
        Files.writeString(r, src);
        String pkg = pkgDecl(src);
        if (committed.containsKey(pkg)) {
          Map<String, Map<String, Integer>> gen = parseR(src);
          for (var t : committed.get(pkg).entrySet()) for (var e : t.getValue().entrySet()) {
            if (!t.getKey().equals("id") && !defined.containsKey(t.getKey() + "/" + e.getKey())) continue;
            Integer g = gen.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
            checked++;
            if (!e.getValue().equals(g)) bad.add(pkg + ".R." + t.getKey() + "." + e.getKey() + " committed=0x" + Integer.toHexString(e.getValue()) + " aapt=" + (g == null ? "missing" : "0x" + Integer.toHexString(g)));
          }
        } else {
          Path dst = genSrc.resolve(rOut.relativize(r));
          Files.createDirectories(dst.getParent());
          Files.copy(r, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    if (!bad.isEmpty()) { bad.forEach(System.err::println); throw new IllegalStateException(bad.size() + " committed R ids differ from aapt's"); }
    System.out.println("aapt: " + libRes.size() + " library res dirs, " + macros.size() + " macros inlined, " + checked + " committed R ids verified, "
        + undefined.size() + " committed names not written yet (target/aapt/undefined-resources.txt)");

    // 6. Robolectric's build-system config
    Path cfg = build.resolve("generated-test-resources/aapt/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AaptPackage.java"); }
  }

  static void copySanitized(Path res, Path out, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = res.relativize(f).toString();
        if (rel.startsWith("transition")) throw new IllegalStateException("res/transition is taken by the navigation workaround: " + f);
        if (rel.startsWith("navigation")) rel = "transition" + rel.substring("navigation".length());
        // configurations for API 30+ reference framework resources that the API 29 framework-res lacks
        Matcher v = Pattern.compile("^[^/]*-v(\\d+)(?:-|/)").matcher(rel);
        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
        Path dst = out.resolve(rel);
        Files.createDirectories(dst.getParent());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
        String t = Files.readString(f);
        String o = t;
        t = t.replaceAll("(?s)<macro name=\"[^\"]+\">.*?</macro>\\s*", "");
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
          m.appendTail(sb); t = sb.toString();
        }
        // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // android: attrs re-declared with a format inside declare-styleable: aapt v1 says "already defined"
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // fraction dimens: aapt v1 accepts them only as <item type="dimen">
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // forward references to ids defined later in the same file: aapt v1 wants @+id
        if (!rel.startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
        t = t.replace("@navigation/", "@transition/").replace("@+navigation/", "@+transition/");
        for (String at : NEWER_ANDROID_ATTRS) {
          // keep the styleable index (R.styleable.X_android_<at>) alive through a local stand-in attr
          t = t.replaceAll("<attr name=\"android:" + at + "\"\\s*/>", "<attr name=\"android_" + at + "\"/>");
          t = t.replaceAll("(?s)\\s*<item name=\"android:" + at + "\">.*?</item>", "");
          t = t.replaceAll("\\s+android:" + at + "=\"[^\"]*\"", "");
        }
        Files.writeString(dst, t);
      }
    }
  }

  static Map<String, Map<String, Map<String, Integer>>> readCommittedR(Path src) throws IOException {
    Map<String, Map<String, Map<String, Integer>>> all = new TreeMap<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path r : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        String t = Files.readString(r);
        all.put(pkgDecl(t), parseR(t));
      }
    }
    return all;
  }

  static Map<String, Map<String, Integer>> parseR(String t) {
    // fields belong to the nearest preceding "class X" (R's nested classes are one level deep)
    Map<String, Map<String, Integer>> types = new TreeMap<>();
    Matcher cm = Pattern.compile("static final class (\\w+)").matcher(t);
    List<int[]> starts = new ArrayList<>(); List<String> names = new ArrayList<>();
    while (cm.find()) { starts.add(new int[]{cm.end()}); names.add(cm.group(1)); }
    for (int i = 0; i < names.size(); i++) {
      if (names.get(i).equals("styleable")) continue;
      String body = t.substring(starts.get(i)[0], i + 1 < names.size() ? starts.get(i + 1)[0] : t.length());
      Matcher fm = Pattern.compile("static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(body);
      Map<String, Integer> m = types.computeIfAbsent(names.get(i), k -> new TreeMap<>());
      while (fm.find()) m.put(fm.group(1), (int) Long.decode(fm.group(2)).longValue());
    }
    return types;
  }

  // "type/name as R spells it" -> the name in res/ (styles keep their dots there), for what src/main/res defines
  static Map<String, String> definedResources(Path res) throws IOException {
    Map<String, String> out = new TreeMap<>();
    if (!Files.isDirectory(res)) return out;
    Set<String> kinds = Set.of("color", "string", "dimen", "style", "attr", "bool", "integer", "array", "string-array",
        "integer-array", "plurals", "declare-styleable", "item", "drawable", "fraction");
    Pattern tag = Pattern.compile("<([\\w-]+)\\s([^>]*)>");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dir = f.getParent().getFileName().toString().split("-")[0];
        String name = f.getFileName().toString().replaceAll("\\..*$", "");
        if (!dir.equals("values")) { out.put(dir + "/" + name, name); continue; }
        Matcher m = tag.matcher(Files.readString(f));
        while (m.find()) {
          String kind = m.group(1), n = attr(m.group(2), "name"), type = attr(m.group(2), "type");
          if (!kinds.contains(kind) || n == null || n.startsWith("android:")) continue;
          if (kind.equals("item")) { if (type == null) continue; kind = type; }
          kind = kind.endsWith("-array") ? "array" : kind.equals("declare-styleable") ? "styleable" : kind;
          out.put(kind + "/" + n.replace('.', '_'), n);
        }
      }
    }
    return out;
  }

  static List<String> writePublicXml(Map<String, Map<String, Map<String, Integer>>> committed, Map<String, String> defined,
                                     Map<String, String> all, Path out) throws IOException {
    List<String> undefined = new ArrayList<>();
    Map<String, Integer> seen = new TreeMap<>(), typeIds = new TreeMap<>(), lastEntry = new TreeMap<>();
    Set<String> pinned = new TreeSet<>(Set.of("id"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (var pk : committed.entrySet()) for (var t : pk.getValue().entrySet()) for (var e : t.getValue().entrySet()) {
      String key = t.getKey() + "/" + e.getKey();
      int typeByte = (e.getValue() >> 16) & 0xff;
      Integer other = typeIds.putIfAbsent(t.getKey(), typeByte);
      if (other != null && other != typeByte) throw new IllegalStateException(pk.getKey() + ".R." + key + " = 0x" + Integer.toHexString(e.getValue()) + " but other " + t.getKey() + " ids use type 0x" + Integer.toHexString(other));
      Integer prev = seen.putIfAbsent(key, e.getValue());
      if (prev != null) {
        if (!prev.equals(e.getValue())) throw new IllegalStateException(key + " has two committed ids");
        continue;
      }
      String type = t.getKey().equals("navigation") ? "transition" : t.getKey();
      String name = e.getKey();
      lastEntry.merge(t.getKey(), e.getValue() & 0xffff, Math::max);
      if (!type.equals("id")) {
        name = defined.get(key);
        if (name == null) { undefined.add(pk.getKey() + ".R." + key); continue; }
        pinned.add(t.getKey());
      }
      // @+id/x in layouts is seen after public.xml: define every public id here as well
      if (type.equals("id")) sb.append(String.format("  <item type=\"id\" name=\"%s\" />%n", name));
      sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, name, e.getValue()));
    }
    // aapt v1 wants attr as the first type or an empty first slot: every other type present is pinned too, at its
    // committed type id (past the committed entries) or above all committed type ids, so no type fills 0x01-0x03.
    int nextType = typeIds.values().stream().max(Integer::compare).orElse(0) + 1;
    Set<String> done = new TreeSet<>(pinned);
    for (var e : all.entrySet()) {
      String type = e.getKey().substring(0, e.getKey().indexOf('/'));
      if (type.equals("styleable") || !done.add(type)) continue;
      int id = typeIds.containsKey(type) ? 0x7f000000 | typeIds.get(type) << 16 | (lastEntry.get(type) + 1) : 0x7f000000 | nextType++ << 16;
      sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type.equals("navigation") ? "transition" : type, e.getValue(), id));
    }
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    return undefined;
  }

  // aapt v1 has no "navigation" resource type: graphs are compiled as "transition" (same length) and the
  // type name is renamed in resources.arsc's type string pool afterwards.
  static void patchArscTypeName(Path apk, String from, String to) throws IOException {
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(apk.toFile());
         java.util.zip.ZipOutputStream zo = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (var en = zf.entries(); en.hasMoreElements();) {
        var e = en.nextElement();
        byte[] b = zf.getInputStream(e).readAllBytes();
        var ne = new java.util.zip.ZipEntry(e.getName());
        if (e.getName().equals("resources.arsc")) {
          int n = replaceAll(b, from.getBytes(StandardCharsets.UTF_16LE), to.getBytes(StandardCharsets.UTF_16LE))
                + replaceAll(b, ("" + (char) from.length() + (char) from.length() + from).getBytes(StandardCharsets.ISO_8859_1),
                                ("" + (char) to.length() + (char) to.length() + to).getBytes(StandardCharsets.ISO_8859_1));
          if (n == 0) throw new IllegalStateException("type name " + from + " not found in resources.arsc");
        }
        if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
          var crc = new java.util.zip.CRC32(); crc.update(b);
          ne.setMethod(java.util.zip.ZipEntry.STORED); ne.setSize(b.length); ne.setCompressedSize(b.length); ne.setCrc(crc.getValue());
        }
        zo.putNextEntry(ne); zo.write(b); zo.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }
  static int replaceAll(byte[] b, byte[] from, byte[] to) {
    int n = 0;
    outer:
    for (int i = 0; i + from.length <= b.length; i++) {
      for (int j = 0; j < from.length; j++) if (b[i + j] != from[j]) continue outer;
      System.arraycopy(to, 0, b, i, to.length); n++;
    }
    return n;
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }
  static String pkgDecl(String src) { Matcher m = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(src); m.find(); return m.group(1); }
  static String attr(String xml, String name) { Matcher m = Pattern.compile(name + "=\"([^\"]+)\"").matcher(xml); return m.find() ? m.group(1) : null; }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
