// Stand-in host: finds the game's resources (assets/<ns>/..., data/<ns>/...) on the class path, as the
// resource manager would.
package standin;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.*;

import net.minecraft.resources.ResourceLocation;

public final class ClassPathResources {
    private ClassPathResources() {}

    /** Every file {@code <root>/<namespace>/<file>} on the class path. */
    public static List<URL> find(String root, String file) {
        List<URL> found = new ArrayList<>();
        list(root).forEach((path, url) -> {
            if (path.endsWith("/" + file) && path.indexOf('/') == path.length() - file.length() - 1) found.add(url);
        });
        return found;
    }

    /** The JSON files under {@code <root>/<namespace>/<dir>/}, keyed by namespace and path without ".json". */
    public static Map<ResourceLocation, URL> listJson(String root, String dir) {
        Map<ResourceLocation, URL> found = new TreeMap<>();
        list(root).forEach((path, url) -> {
            int slash = path.indexOf('/');
            String rest = path.substring(slash + 1);
            if (slash > 0 && rest.startsWith(dir + "/") && rest.endsWith(".json")) {
                found.put(ResourceLocation.fromNamespaceAndPath(path.substring(0, slash),
                        rest.substring(dir.length() + 1, rest.length() - 5)), url);
            }
        });
        return found;
    }

    /** Every file under {@code <root>/} on the class path, by its path below root. */
    private static Map<String, URL> list(String root) {
        Map<String, URL> files = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            try {
                if (Files.isDirectory(path.resolve(root))) {
                    Path base = path.resolve(root);
                    try (Stream<Path> walk = Files.walk(base)) {
                        for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                            files.putIfAbsent(base.relativize(p).toString().replace(File.separatorChar, '/'), p.toUri().toURL());
                        }
                    }
                } else if (Files.isRegularFile(path) && entry.endsWith(".jar")) {
                    try (ZipFile zip = new ZipFile(path.toFile())) {
                        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (name.startsWith(root + "/") && !name.endsWith("/")) {
                                files.putIfAbsent(name.substring(root.length() + 1), jarUrl(path, name));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    private static URL jarUrl(Path jar, String name) throws MalformedURLException {
        return new URL("jar:" + jar.toUri() + "!/" + name);
    }
}
