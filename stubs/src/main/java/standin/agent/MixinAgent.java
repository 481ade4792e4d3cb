// Stand-in host: the Java agent that boots the real Mixin library and weaves classes as they load.
package standin.agent;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * {@code -javaagent} entry point: adds the mixin configs named by every
 * {@code META-INF/neoforge.mods.toml} ({@code [[mixins]] config = "..."}), sets the side from the
 * system property {@code standin.dist} (absent or {@code CLIENT}: client, else server), moves Mixin
 * to its DEFAULT phase and weaves each class the application class loader defines.
 */
public final class MixinAgent {
    private static final Pattern CONFIG = Pattern.compile("^config\\s*=\\s*\"([^\"]*)\"");

    /** Classes never handed to Mixin: the JDK, Mixin itself, its libraries and this agent. */
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/asm/", "com/google/", "standin/agent/"
    };

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }

        String dist = System.getProperty("standin.dist");
        boolean client = dist == null || dist.equalsIgnoreCase("CLIENT");
        MixinEnvironment.getDefaultEnvironment()
                .setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);

        // Package-private; without it Mixin stays in PREINIT and weaves nothing, silently.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        StandInMixinService service = (StandInMixinService) MixinService.getService();
        IMixinTransformer transformer = service.transformerFactory().createTransformer();
        inst.addTransformer(new Weaver(transformer));
    }

    /** The {@code config} values of the {@code [[mixins]]} tables of every mods.toml on the class path. */
    static List<String> mixinConfigs() throws IOException {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
                boolean inMixins = false;
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        inMixins = line.replace(" ", "").equals("[[mixins]]");
                    } else if (inMixins) {
                        Matcher m = CONFIG.matcher(line);
                        if (m.find()) {
                            configs.add(m.group(1));
                        }
                    }
                }
            }
        }
        return configs;
    }

    /** Hands the bytes of each application class to Mixin; prints whatever goes wrong. */
    private static final class Weaver implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        Weaver(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (className == null || loader == null || loader == ClassLoader.getPlatformClassLoader()
                    || redefined != null || skipped(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                System.err.println("[MixinAgent] failed to weave " + name + ":");
                t.printStackTrace();
                return null;
            }
        }

        private static boolean skipped(String className) {
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}
