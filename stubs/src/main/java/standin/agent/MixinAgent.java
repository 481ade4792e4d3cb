// Stand-in host: the Java agent that boots the real Mixin library and weaves classes as they load.
package standin.agent;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

// Adds the mixin configs that each META-INF/neoforge.mods.toml names ([[mixins]] config="..."), takes the side
// from -Dstandin.dist (CLIENT unless another is given), moves Mixin to its DEFAULT phase and weaves each class.
public final class MixinAgent {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/", "standin/agent/");

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            boolean inMixins = false;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.replace(" ", "");
                    if (line.startsWith("[")) inMixins = line.equals("[[mixins]]");
                    else if (inMixins && line.startsWith("config=")) Mixins.addConfiguration(line.substring(7).replace("\"", ""));
                }
            }
        }
        boolean client = System.getProperty("standin.dist", "CLIENT").equalsIgnoreCase("CLIENT");
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        // Package-private: without it Mixin stays in PREINIT and weaves nothing, silently.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || loader == null || redefined != null || SKIPPED.stream().anyMatch(className::startsWith)) return null;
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
        });
    }
}
