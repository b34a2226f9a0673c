/*
 * Runs in one pass with no shared state beyond two collections built in the first phase. For each
 * scope it unpacks every AAR once, copying its jars' classes onto that scope's class path. For the
 * main scope only, it also gathers the non-empty res folders into resDirs and the library packages
 * into packages. Next it runs aapt once over the app's resources plus every folder in resDirs.
 * Last, it rewrites the generated app R and writes one R per collected package, so it must come
 * after aapt has succeeded.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) in place of the Android Gradle plugin:
 * unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path
 * (target/classes, test AARs in target/test-classes), links the app's and the AARs' resources with Debian's
 * aapt into target/android/resources.ap_ and the app's R class, and gives each AAR package an R class whose
 * nested classes extend the app's, so that library code finds its ids through the app's R.
 *
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class PrepareAndroid {

    private static final String APP_PACKAGE = "ma.mahindra.pocketworldmix";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String frameworkRes = args[2];
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting keeps the order of unpacking and of the -S arguments the same from run
                // to run, whatever order the directory listing gives.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = target.resolve("aar").resolve(name);
                // The marker is created only after the unpack, class copy and resource fixes all
                // finish, so an AAR that failed midway is redone on the next run. Removing
                // target/classes alone while target/aar stays leaves its classes uncopied.
                Path done = out.resolve(".done");
                if (!Files.exists(done)) {
                    unzip(Files.newInputStream(aar), out);
                    List<Path> jars = new ArrayList<>();
                    jars.add(out.resolve("classes.jar"));
                    if (Files.isDirectory(out.resolve("libs"))) {
                        try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                        }
                    }
                    for (Path jar : jars) {
                        if (Files.exists(jar)) {
                            // Every jar is unpacked straight into the shared classes folder with
                            // REPLACE_EXISTING, so a class found in two jars ends up as the copy
                            // from the jar unpacked last.
                            unzip(Files.newInputStream(jar), classes);
                        }
                    }
                    if (Files.isDirectory(out.resolve("res"))) {
                        // The rewrite edits the unpacked files in place and runs only on the first
                        // unpack, guarded by the marker.
                        fixResources(out.resolve("res"));
                    }
                    Files.createFile(done);
                }
                // Test-scope AARs only add classes; neither their resources nor their packages go
                // to aapt or get an R class.
                if (scope.equals("main")) {
                    Path res = out.resolve("res");
                    if (Files.isDirectory(res)) {
                        try (Stream<Path> s = Files.list(res)) {
                            // A res folder with no entries is left out of the aapt arguments.
                            if (s.findAny().isPresent()) {
                                resDirs.add(res.toString());
                            }
                        }
                    }
                    // Only the first package="…" found in the manifest counts. A manifest without
                    // one adds no R class, and a missing manifest makes read throw.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(read(out.resolve("AndroidManifest.xml")));
                    // The app's own package is skipped because aapt already writes that R. The
                    // LinkedHashSet drops a package repeated by several AARs.
                    if (m.find() && !m.group(1).equals(APP_PACKAGE)) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        Path rDir = target.resolve("generated-sources").resolve("r");
        Path apk = target.resolve("android").resolve("resources.ap_");
        Files.createDirectories(apk.getParent());
        Files.createDirectories(rDir);
        // -m creates the package folders under the -J directory, -f overwrites the previous
        // output, and --auto-add-overlay lets the library folders add resources the app's res does
        // not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's messages to the build log; any non-zero exit stops the build
        // here, before R is touched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // aapt declares each nested class final; removing final is what lets the library R classes
        // written below extend them.
        String r = read(appR).replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        List<String> nested = new ArrayList<>();
        // The names are taken from the rewritten text, so every nested class aapt wrote (for
        // example attr, id, layout, string) is matched.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) {
            nested.add(m.group(1));
        }
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String n : nested) {
                // For example, a library package gets "public static class string extends <app
                // package>.R.string {}", so library code's R.string.x reaches the app's static
                // field through inheritance.
                sb.append("    public static class ").append(n).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(n).append(" {}\n");
            }
            sb.append("}\n");
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rewrites the few aapt2-only forms in an AAR's resources into what aapt v1 reads. */
    private static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String text = read(f);
            String fixed = text;
            if (dir.startsWith("values")) {
                // In values files, <id name="x"/> becomes <item type="id" name="x"/>, and the
                // format attribute is dropped from redefinitions of android: attributes; the
                // second and third patterns cover format written before or after name.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            } else if (dir.startsWith("layout")) {
                // In layouts every "@id/" reference becomes "@+id/", so the id is declared where
                // it is used.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // A file is rewritten only when one of the replacements changed it.
            if (!fixed.equals(text)) {
                Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                String name = e.getName();
                // Signature files (.SF and .RSA) under META-INF are skipped; every other entry,
                // META-INF ones included, is copied.
                if (name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA"))) {
                    continue;
                }
                Path out = dir.resolve(name).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the current entry from the zip stream, up to the next
                    // getNextEntry call.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }
}
