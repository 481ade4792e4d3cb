// Stand-in host: the start. Boots the loader, starts the integrated server on a world folder under the game
// folder, generates the chunks around a position, runs some ticks, and stops.
// Arguments (all optional): --gameDir run --world world --seed 1 --x 0 --z 0 --radius 2 --ticks 20
package standin;

import java.nio.file.Path;
import java.util.*;

import com.mojang.logging.LogUtils;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.ModLoader;

import org.slf4j.Logger;

public final class Launcher {
    private static final Logger LOGGER = LogUtils.getLogger();

    private Launcher() {}

    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        Path gameDir = Path.of(options.getOrDefault("gameDir", "run"));
        int x = Integer.parseInt(options.getOrDefault("x", "0"));
        int z = Integer.parseInt(options.getOrDefault("z", "0"));
        int radius = Integer.parseInt(options.getOrDefault("radius", "2"));

        ModLoader.load(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("saves").resolve(options.getOrDefault("world", "world")),
                Long.parseLong(options.getOrDefault("seed", "1")));
        server.start();
        ServerLevel level = server.overworld();
        for (int cx = (x >> 4) - radius; cx <= (x >> 4) + radius; cx++) {
            for (int cz = (z >> 4) - radius; cz <= (z >> 4) + radius; cz++) level.getChunk(cx, cz);
        }
        LOGGER.info("Generated {} chunks around ({}, {}); the world spans y {} to {}; the floor at ({}, {}) is at y {} in {}",
                (2 * radius + 1) * (2 * radius + 1), x, z, level.getMinBuildHeight(), level.getMaxBuildHeight(), x, z,
                floor(level, x, z), level.getBiome(new net.minecraft.core.BlockPos(x, 62, z)).unwrapKey().map(k -> k.location().toString()).orElse("?"));
        for (int i = Integer.parseInt(options.getOrDefault("ticks", "20")); i > 0; i--) server.tickServer();
        server.stop();
    }

    private static int floor(ServerLevel level, int x, int z) {
        for (int y = level.getMaxBuildHeight() - 1; y > level.getMinBuildHeight(); y--) {
            var state = level.getBlockState(new net.minecraft.core.BlockPos(x, y, z));
            if (state.blocksMotion()) return y;
        }
        return level.getMinBuildHeight();
    }
}
