/*
 * Prepares an app's resources and library AARs for aapt 1 and writes the inputs a build needs.
 * main reads key=value arguments, then uses unpack and unzip to extract each AAR and its jars. It
 * rewrites library and app res/ with fixRes and replaceUnknown, checked against the attr set that
 * frameworkResources reads from aapt. mergeManifest, with merge and the DOM helpers, writes the
 * merged manifest before aapt runs, because aapt reads that file. Stamp files (.done, .fixed,
 * META-INF/aar/<name>) let later runs skip work already done.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step, run by exec-maven-plugin as "java src/build/AndroidResources.java key=value ...".
 * 1. unpacks every AAR listed in aarList (main) and testAarList (test) under unpacked/,
 * 2. copies the classes of each AAR's classes.jar and libs/*.jar into classes/ (test-only AARs: testClasses/),
 * 3. merges the AARs' manifests into the app's (mergedManifest), a plain subset of what AGP's merger does,
 * 4. runs aapt over the app's res/ and every AAR's res/: writes R.java for the app and for each library
 *    package (--extra-packages, same ids) into gen/, and the binary resources apk for Robolectric.
 * Both the AARs' res/ and (in a copy, appRes=) the app's res/ first get the aapt 1 fixes of fixRes().
 */
public class AndroidResources {
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument is split at its first '=', so a value may itself hold '=', e.g. "extra=--a=b"
    // gives key extra and value "--a=b"; an argument without '=' makes substring throw.
    for (String s : args) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path unpacked = Paths.get(o.get("unpacked"));
    List<Path> mainAars = readList(o.get("aarList"));
    List<Path> testAars = readList(o.get("testAarList"));
    // An AAR named on both lists counts as main only, so its classes go to classes/ and not
    // testClasses/.
    testAars.removeAll(mainAars);

    String framework = o.get("framework");
    int maxApi = Integer.parseInt(o.getOrDefault("maxApi", "29"));
    // Read once, before any fixRes call, since every fixRes call decides on its android: attrs
    // from this set.
    Set<String> fw = frameworkResources(o.getOrDefault("aapt", "aapt"), framework);
    List<Path> libDirs = new ArrayList<>();
    for (Path aar : mainAars) {
      Path d = unpack(aar, unpacked, Paths.get(o.get("classes")));
      Path fixed = Paths.get(d + ".fixed");
      // The .fixed stamp keeps fixRes from rewriting an unpacked res/ a second time on later runs.
      if (!Files.exists(fixed) && Files.isDirectory(d.resolve("res"))) { fixRes(d.resolve("res"), maxApi, fw); Files.writeString(fixed, ""); }
      libDirs.add(d);
    }
    // Test-only AARs are unpacked for their classes alone: their res/, assets and manifests never
    // reach fixRes, the merge or aapt.
    for (Path aar : testAars) unpack(aar, unpacked, Paths.get(o.get("testClasses")));

    // library packages that need an R class: AARs that have resources (non-empty R.txt)
    Set<String> skip = new HashSet<>(Arrays.asList(o.getOrDefault("skipR", "").split(",")));
    String appPackage = manifestPackage(Paths.get(o.get("manifest")));
    // The app's own R class comes from -M's package, so it is never passed again as an extra
    // package.
    skip.add(appPackage);
    // Insertion order is kept and duplicates are dropped: extraPackages come first, then library
    // packages in AAR order.
    Set<String> packages = new LinkedHashSet<>();
    // packages whose code reads the app's resources through an R class of their own (extraPackages=a:b:c)
    for (String p : o.getOrDefault("extraPackages", "").split(":")) if (!p.isBlank()) packages.add(p.trim());
    for (Path d : libDirs) {
      Path rtxt = d.resolve("R.txt");
      // A missing or empty R.txt means the library declares no resources, so it needs no R class.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String p = manifestPackage(d.resolve("AndroidManifest.xml"));
        if (!skip.contains(p)) packages.add(p);
      }
    }

    if (o.containsKey("src"))
      for (String pkg : packages) {
        // The package maps to a source path, e.g. com.a.b gives <src>/com/a/b/R.java.
        Path handKept = Paths.get(o.get("src"), pkg.replace('.', '/'), "R.java");
        if (Files.exists(handKept) && !excluded(o, pkg.replace('.', '/') + "/R.java"))
          System.out.println("WARNING: " + handKept + " replaces part of the R class aapt writes for " + pkg
              + " (same ids needed); delete it, or name the package in skipR=");
      }

    Path manifest = Paths.get(o.get("mergedManifest"));
    // Must come before the aapt call, which reads this merged file through -M.
    mergeManifest(Paths.get(o.get("manifest")), libDirs, o.get("applicationId"), manifest);

    // the app's res/ too may hold what only aapt2 takes (forward @id/ references above all): fix a fresh copy
    Path res = Paths.get(o.get("res"));
    if (o.containsKey("appRes")) {
      Path copy = Paths.get(o.get("appRes"));
      // The old copy is removed first, so files since deleted from res/ do not linger.
      deleteTree(copy);
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.collect(Collectors.toList())) {
          // Files.walk lists each directory before its contents, so the directory exists before
          // any file is copied into it; e.g. res/values/a.xml goes to <appRes>/values/a.xml.
          Path to = copy.resolve(res.relativize(f).toString());
          if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
        }
      }
      fixRes(copy, maxApi, fw);
      res = copy;
    }

    Path gen = Paths.get(o.get("gen"));
    Files.createDirectories(gen);
    Path apk = Paths.get(o.get("apk"));
    Files.createDirectories(apk.getParent());
    // -m puts each R.java under its package path in gen/; the app's res/ is the first -S, and
    // library res/ dirs follow it.
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", o.get("framework"), "-J", gen.toString(), "-F", apk.toString(),
        "-S", res.toString()));
    for (Path d : libDirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
    // Each extra package gets its own R.java with the same ids as the app's.
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    String assets = o.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    for (Path d : libDirs) if (Files.isDirectory(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
    // extra= is split on whitespace, so none of its arguments can hold a space.
    if (o.containsKey("extra")) cmd.addAll(Arrays.asList(o.get("extra").trim().split("\\s+")));
    // Written before aapt starts, so the failure message below can point to the exact command.
    Files.writeString(gen.getParent().resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "), command in " + gen.getParent().resolve("aapt-command.txt"));
  }

  /** Whether the sources-exclude file (excludes=) keeps this file out of the build. */
  static boolean excluded(Map<String, String> o, String rel) throws IOException {
    String f = o.get("excludes");
    return f != null && Files.readAllLines(Paths.get(f)).stream().anyMatch(l -> l.trim().equals(rel));
  }

  /** "type/name" of every resource aapt sees in the framework apk it links against. */
  static Set<String> frameworkResources(String aapt, String framework) throws Exception {
    // stderr is merged into stdout, and the output is read in full before waitFor, so a full pipe
    // cannot stall aapt.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> r = new HashSet<>();
    // From a line such as "spec resource 0x... android:attr/textColor:", group 1 is
    // "attr/textColor".
    Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) r.add(m.group(1));
    p.waitFor();
    // An empty set would make fixRes treat every android: attr as unknown and strip them all.
    if (r.isEmpty()) throw new IllegalStateException("aapt sees no resources in " + framework);
    return r;
  }

  /**
   * Matches folder names ending in a version qualifier, e.g. values-v31 or layout-land-v28, with
   * the number as group 1.
   */
  static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
  /**
   * Group 1 holds the attributes before name=, group 2 the framework attr name, group 3 the
   * attributes after it, and group 4 "/" when the tag is self-closing.
   */
  static final Pattern ANDROID_ATTR_DEF = Pattern.compile("<attr ([^>]*?)name=\"android:([\\w]+)\"([^>]*?)(/?)>");
  static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item name=\"android:(\\w+)\">[^<]*</item>");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

  /**
   * Makes an AAR's res/ (written for aapt2) acceptable to aapt 1 linking against an older framework:
   * drops -vNN folders above maxApi, rewrites <id name=> to <item type="id">, inlines <macro>s,
   * removes format= from android: attrs, turns @id/ into @+id/ outside values/, and drops or renames uses of
   * framework attrs the framework lacks.
   */
  static void fixRes(Path res, int maxApi, Set<String> fw) throws IOException {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher v = VERSIONED.matcher(d.getFileName().toString());
      // With maxApi 29, values-v31 is deleted while values-v29 and unversioned folders stay.
      if (v.matches() && Integer.parseInt(v.group(1)) > maxApi) deleteTree(d);
    }
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    // All macro definitions are collected from every values* folder before any file is rewritten,
    // so a @macro/ reference in any file can use a macro defined in another.
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = Files.readString(f);
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      if (!macros.isEmpty()) Files.writeString(f, MACRO.matcher(s).replaceAll(""));
    }
    Set<String> renamed = new TreeSet<>();
    for (Path f : xmls) {
      String s = Files.readString(f), orig = s;
      // Up to five rounds let macros that refer to other macros resolve; only references ending at
      // '<' or '"' are replaced.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++)
        for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // <id name="x"/> and <id name="x"></id> both become <item type="id" name="x"/>; a dimen
        // such as 50%p becomes a fraction item.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        Matcher m = ANDROID_ATTR_DEF.matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
          // rest keeps the tag's other attributes, minus any format=, and is re-emitted before
          // name=.
          String rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
          String name = m.group(2);
          // A known framework attr keeps its android: name; an unknown one becomes android_<name>
          // and is recorded for the declarations written below.
          if (fw.contains("attr/" + name)) m.appendReplacement(b, "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android:" + name + "\"" + m.group(4) + ">");
          else { renamed.add(name); m.appendReplacement(b, "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android_" + name + "\"" + m.group(4) + ">"); }
        }
        m.appendTail(b);
        s = b.toString();
        // Style items that set unknown framework attrs are removed.
        s = replaceUnknown(ANDROID_ITEM, s, fw);
      } else {
        // In layouts, drawables and other non-values XML, android:x="..." attributes with an
        // unknown x are removed together with their leading whitespace.
        s = replaceUnknown(ANDROID_XML_ATTR, s, fw);
        s = s.replace("\"@id/", "\"@+id/"); // aapt 1 rejects forward references to ids declared later in the file
      }
      // Only files whose text changed are written back.
      if (!s.equals(orig)) Files.writeString(f, s);
    }
    if (!renamed.isEmpty()) {
      StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // Gives each renamed attr one top-level definition with a broad format; the TreeSet keeps
      // the names sorted and unique.
      for (String n : renamed) b.append("  <attr name=\"android_").append(n).append("\" format=\"string|reference|float|integer|color|dimension|boolean\"/>\n");
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/aapt1_renamed_attrs.xml"), b.append("</resources>\n").toString());
    }
  }

  /** Removes matches of p whose android attr (group 1) the framework lacks. */
  static String replaceUnknown(Pattern p, String s, Set<String> fw) {
    Matcher m = p.matcher(s);
    StringBuffer b = new StringBuffer();
    while (m.find()) m.appendReplacement(b, fw.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(b);
    return b.toString();
  }

  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";
  static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "receiver", "provider");

  /**
   * The app's manifest plus, from each library manifest: permissions and features, <application> attributes the
   * app lacks, and components and meta-data not yet there (a component already there gets the library's missing
   * meta-data). ${applicationId} is replaced; app elements marked tools:node="remove" keep same-named library
   * elements out and are dropped themselves.
   */
  static void mergeManifest(Path appManifest, List<Path> libDirs, String applicationId, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    // Without applicationId, the manifest's package is used for ${applicationId}.
    if (applicationId == null || applicationId.isEmpty()) applicationId = root.getAttribute("package");
    if (root.getAttribute("package").isEmpty()) root.setAttribute("package", applicationId);
    Element app = child(root, "application", null);
    // Created when missing, so library attributes and components have a place to go.
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    for (Path d : libDirs) {
      Path m = d.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (Element e : children(lib)) {
        String tag = e.getTagName(), name = e.getAttributeNS(ANDROID, "name");
        if (tag.equals("application")) {
          NamedNodeMap attrs = e.getAttributes();
          for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // Only android: attributes the app has not set are copied, so the app's values win,
            // and among libraries the first to set one wins.
            if (ANDROID.equals(a.getNamespaceURI()) && !app.hasAttributeNS(ANDROID, a.getLocalName()))
              app.setAttributeNS(ANDROID, "android:" + a.getLocalName(), a.getValue());
          }
          for (Element c : children(e)) merge(doc, app, c);
        } else if (tag.startsWith("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")) {
          // Deduplicated by tag and android:name, and inserted before <application>, so
          // permissions and features stay ahead of it.
          if (child(root, tag, name) == null) root.insertBefore(doc.importNode(e, true), app);
        }
      }
    }
    // Removal runs only after all libraries are merged, so a tools:node="remove" element first
    // blocks its library counterparts in child() and merge() checks.
    for (Element e : all(root)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) e.getParentNode().removeChild(e);
    for (Element e : all(root)) {
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr a = (Attr) attrs.item(i);
        // Library attributes are covered as well, since they were imported into doc above.
        if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", applicationId));
      }
    }
    List<Element> elements = all(root);
    // getElementsByTagName("*") returns descendants only, so the root is added by hand.
    elements.add(root);
    // Blank text nodes are dropped so the indenting transformer does not add extra blank lines
    // around the original whitespace.
    for (Element e : elements) for (Node n : nodes(e))
      if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().isBlank()) e.removeChild(n);
    Files.createDirectories(out.getParent());
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
  }

  static void merge(Document doc, Element parent, Element libChild) {
    String tag = libChild.getTagName(), name = libChild.getAttributeNS(ANDROID, "name");
    // A library element without android:name never matches an existing one; it is added only if it
    // is a component, meta-data or uses-library.
    Element existing = name.isEmpty() ? null : child(parent, tag, name);
    if (existing == null) {
      if (COMPONENTS.contains(tag) || tag.equals("meta-data") || tag.equals("uses-library")) parent.appendChild(doc.importNode(libChild, true));
    } else if (!"remove".equals(existing.getAttributeNS(TOOLS, "node")) && COMPONENTS.contains(tag)) {
      for (Element c : children(libChild)) if (c.getTagName().equals("meta-data")) merge(doc, existing, c);
    }
  }

  static Element child(Element parent, String tag, String name) {
    for (Element e : children(parent))
      if (e.getTagName().equals(tag) && (name == null || name.equals(e.getAttributeNS(ANDROID, "name")))) return e;
    return null;
  }

  static List<Element> children(Element parent) {
    List<Element> r = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  static Node[] nodes(Element e) {
    List<Node> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) r.add(n);
    // A copy is returned, so a caller can remove children while it loops.
    return r.toArray(new Node[0]);
  }

  static List<Element> all(Element root) {
    List<Element> r = new ArrayList<>();
    NodeList l = root.getElementsByTagName("*");
    for (int i = 0; i < l.getLength(); i++) r.add((Element) l.item(i));
    return r;
  }

  static List<Path> readList(String file) throws IOException {
    List<Path> r = new ArrayList<>();
    if (file == null || !Files.exists(Paths.get(file))) return r;
    String s = Files.readString(Paths.get(file)).trim();
    if (s.isEmpty()) return r;
    // Entries are separated by File.pathSeparator, which is ':' on Unix and ';' on Windows.
    for (String e : s.split(File.pathSeparator)) r.add(Paths.get(e.trim()));
    return r;
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Reads the first package="..." in the raw text and does not parse the XML.
    Matcher m = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /** Unzips the AAR (once per version) and copies its classes into classesDir. */
  static Path unpack(Path aar, Path root, Path classesDir) throws IOException {
    // foo-1.2.aar unpacks to <root>/foo-1.2 with the stamp foo-1.2.done, so each version gets its
    // own folder.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = root.resolve(name);
    Path stamp = root.resolve(name + ".done");
    if (!Files.exists(stamp)) {
      // Clears any files left by an earlier unpack that wrote no stamp.
      deleteTree(dir);
      unzip(Files.newInputStream(aar), dir, e -> true);
      Files.createDirectories(root);
      // The stamp is written only after unzip returns, so a failed unpack is redone next time.
      Files.writeString(stamp, aar.toString());
    }
    // The stamp lives inside classesDir, so deleting that directory makes the classes get copied
    // again.
    Path classStamp = classesDir.resolve("META-INF/aar/" + name);
    if (!Files.exists(classStamp)) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path jar : jars)
        unzip(Files.newInputStream(jar), classesDir, e -> !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class"));
      Files.createDirectories(classStamp.getParent());
      Files.writeString(classStamp, aar.toString());
    }
    return dir;
  }

  interface Filter { boolean keep(String entry); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.keep(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // After normalize, an entry such as "../x" resolves outside dest and is refused.
        if (!out.startsWith(dest.normalize())) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order visits children before their parents, so each directory is empty when it is
      // deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
