// Stand-in host: the start, on the client: on the create-world screen types the world name, seed and depth (into the
// mod's box), creates the world, generates the chunks around a position, puts the player on the floor there, runs
// ticks and frames, and leaves.
// Arguments (all optional): --gameDir run --world world --seed 1 --depth 1000 --x 0 --z 0 --radius 2 --ticks 20
package standin;

import java.nio.file.Path;
import java.util.*;

import javax.sound.sampled.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import javazoom.jl.player.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.slf4j.Logger;

public final class Launcher {
    private static final Logger LOGGER = LogUtils.getLogger();

    private Launcher() {}

    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        int x = Integer.parseInt(options.getOrDefault("x", "0"));
        int z = Integer.parseInt(options.getOrDefault("z", "0"));
        int radius = Integer.parseInt(options.getOrDefault("radius", "2"));

        registerAudioDevice();
        Minecraft mc = new Minecraft(Path.of(options.getOrDefault("gameDir", "run")));
        CreateWorldScreen.openFresh(mc, null);
        List<EditBox> boxes = mc.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
        type(boxes.get(0), options.getOrDefault("world", "world"));
        type(boxes.get(1), options.getOrDefault("seed", "1"));
        if (options.containsKey("depth")) type(boxes.get(boxes.size() - 1), options.get("depth"));
        ((Button) mc.screen.children().get(2)).onPress();

        ServerLevel level = mc.getSingleplayerServer().overworld();
        for (int cx = (x >> 4) - radius; cx <= (x >> 4) + radius; cx++) {
            for (int cz = (z >> 4) - radius; cz <= (z >> 4) + radius; cz++) level.getChunk(cx, cz);
        }
        int floor = floor(level, x, z);
        LOGGER.info("Generated {} chunks around ({}, {}); the world spans y {} to {}; the floor at ({}, {}) is at y {} in {}",
                (2 * radius + 1) * (2 * radius + 1), x, z, level.getMinBuildHeight(), level.getMaxBuildHeight(), x, z,
                floor, level.getBiome(new BlockPos(x, floor, z)).unwrapKey().map(k -> k.location().toString()).orElse("?"));
        mc.player.setPos(x + 0.5, floor + 1, z + 0.5);
        for (int i = Integer.parseInt(options.getOrDefault("ticks", "20")); i > 0; i--) {
            mc.tick();
            mc.gameRenderer.render(1.0f);
        }
        LOGGER.info("Camera in {}: fog end {}", mc.gameRenderer.getMainCamera().getFluidInCamera(), RenderSystem.getShaderFogEnd());
        mc.disconnect();
    }

    /** JLayer plays through Java Sound where there is an audio line, else through its own NullAudioDevice. */
    public static void registerAudioDevice() {
        if (AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class))) return;
        FactoryRegistry.systemRegistry().removeFactoryType(JavaSoundAudioDeviceFactory.class);
        FactoryRegistry.systemRegistry().addFactory(new AudioDeviceFactory() {
            public AudioDevice createAudioDevice() { return new NullAudioDevice(); }
        });
    }

    /** Types the text into the box key by key, as a user does. */
    public static void type(EditBox box, String text) {
        box.setValue("");
        for (char c : text.toCharArray()) box.charTyped(c, 0);
    }

    private static int floor(ServerLevel level, int x, int z) {
        for (int y = level.getMaxBuildHeight() - 1; y > level.getMinBuildHeight(); y--) {
            if (level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) return y;
        }
        return level.getMinBuildHeight();
    }
}
