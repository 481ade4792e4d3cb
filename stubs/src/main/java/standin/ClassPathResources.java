// Stand-in host: finds the game's resources (assets/<ns>/..., data/<ns>/...) in the class path's folders, as the
// resource manager would.
package standin;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class ClassPathResources {
    private ClassPathResources() {}

    /** Every file {@code <root>/<namespace>/<file>}. */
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
            if (rest.startsWith(dir + "/") && rest.endsWith(".json")) {
                found.put(ResourceLocation.fromNamespaceAndPath(path.substring(0, slash), rest.substring(dir.length() + 1, rest.length() - 5)), url);
            }
        });
        return found;
    }

    /** Every file under {@code <root>/} in a class path folder, by its path below root. */
    private static Map<String, URL> list(String root) {
        Map<String, URL> files = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path base = Path.of(entry).resolve(root);
            if (!Files.isDirectory(base)) continue;
            try (Stream<Path> walk = Files.walk(base)) {
                for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    files.putIfAbsent(base.relativize(p).toString().replace(File.separatorChar, '/'), p.toUri().toURL());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }
}
