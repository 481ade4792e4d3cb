// Stand-in host (NeoForge FML): loads the mod once: reads META-INF/neoforge.mods.toml, registers each
// @EventBusSubscriber class of the mod for the running side on the mod bus or the game bus, constructs the @Mod
// class, fills the registries through RegisterEvent, loads the configs, then posts the setup events (on the
// client also the model layer and entity renderer registrations).
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModContainer container;

    private ModLoader() {}

    /** Loads the mod (once per run) with the game folder that its configs live in. */
    public static synchronized ModContainer load(Path gameDir) {
        if (container != null) return container;
        Bootstrap.bootStrap();
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        try {
            String modId = readModId(toml);
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer(modId, modBus);
            List<String> classes = scan(Path.of(toml.toURI()).getParent().getParent());
            for (String name : classes) {
                Class<?> type = Class.forName(name);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
            for (String name : classes) {
                Class<?> type = Class.forName(name);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) construct(type, modBus);
            }
            BuiltInRegistries.REGISTRIES.values().forEach(registry -> modBus.post(new RegisterEvent(registry)));
            loadConfigs(gameDir);
            // No FMLCommonSetupEvent or client setup event is posted here, unlike NeoForge.
            modBus.post(new EntityAttributeCreationEvent()).getAttributes().forEach(DefaultAttributes::put);
            modBus.post(new RegisterSpawnPlacementsEvent());
            if (FMLEnvironment.dist.isClient()) {
                modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
            }
            return container;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** Reads each config of the mod from config/ in the game folder (written with defaults when absent) and posts its loading. */
    public static void loadConfigs(Path gameDir) {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            container.getEventBus().post(new ModConfigEvent.Loading(config));
        }
    }

    private static void construct(Class<?> type, IEventBus modBus) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                // Parameters other than IEventBus and ModContainer get null here; NeoForge also
                // injects Dist and fails on unsupported types.
                args[i] = parameters[i] == IEventBus.class ? modBus : parameters[i] == ModContainer.class ? container : null;
            }
            constructor.newInstance(args);
            return;
        }
        throw new IllegalStateException("No public constructor in " + type);
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String trimmed = line.strip();
                // Takes the first line starting with modId instead of parsing the TOML, so only
                // one mod and no [[mods]] table structure are read.
                if (trimmed.startsWith("modId")) return trimmed.substring(trimmed.indexOf('=') + 1).strip().replace("\"", "");
            }
        }
        throw new IllegalStateException("No modId in " + toml);
    }

    /** The classes under the mod's root that carry @Mod or @EventBusSubscriber (read with ASM, not loaded). */
    private static List<String> scan(Path root) throws IOException {
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                boolean[] annotated = new boolean[1];
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/neoforged/fml/common/Mod;") || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                            annotated[0] = true;
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (annotated[0]) {
                    String relative = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                    found.add(relative.substring(0, relative.length() - ".class".length()));
                }
            }
        }
        return found;
    }
}
