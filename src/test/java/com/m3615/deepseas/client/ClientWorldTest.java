/*
 * Drives the create-world screen's depth button and custom depth box, checking Config and the new
 * world's bottom. It then joins a separately started server to check that the client keeps vanilla
 * height while connected to it. The configs are reloaded afterward because each test changes the
 * shared Config.
 */
package com.m3615.deepseas.client;

import static com.m3615.deepseas.client.ClientHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.Launcher.type;

import com.m3615.deepseas.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.*;

// The depth chosen on the create-world screen, and a remote server's world.
class ClientWorldTest {
    @AfterAll
    static void restore() {
        ModLoader.loadConfigs(TestHost.GAME_DIR);
    }

    @Test
    void depthButtonAndBoxSetTheDepthOfTheNewWorld() {
        // Starting from depth 0 makes the first press land on the first preset, 192.
        Config.updateWorldDepth(0);
        Minecraft mc = openCreateWorld();
        Button button = widget(Button.class, "Глубина");
        EditBox box = widget(EditBox.class, "Custom Depth");
        String[] labels = {"Глубокая (-256)", "Бездна (-512)", "Ультра (-768)", "Бесконечная (-1024)", "Стандарт (-64)"};
        int[] depths = {192, 448, 704, 960, 0};
        // Each press moves to the next preset. The box shows 64 plus the depth, for example 256
        // for 192, and the label gives the bottom as -64 minus the depth.
        for (int i = 0; i < 5; i++) {
            button.onPress();
            assertEquals(depths[i], Config.worldDepth);
            assertEquals("Глубина: " + labels[i], button.getMessage().getString());
            assertEquals(64 + depths[i] + "", box.getValue());
        }
        // Typing 1000 gives a depth of 936, rounded down to a multiple of 16 to give 928, with a
        // custom label of -992.
        type(box, "1000");
        assertEquals(928, Config.worldDepth);
        assertEquals("Глубина: Своя (-992)", button.getMessage().getString());
        widget(Button.class, "selectWorld.create").onPress();
        assertEquals(-992, mc.getSingleplayerServer().overworld().getChunk(0, 0).getMinBuildHeight());
        assertFalse(Config.isRemoteClient);
        mc.disconnect();
    }

    @Test
    void customDepthIsClampedAndANonNumberIgnored() {
        openCreateWorld();
        EditBox box = widget(EditBox.class, "Custom Depth");
        // 10 would give a negative depth, which is clamped to 0 so minY stays -64. 5000 is clamped
        // to 1936, and text that is not a number leaves the last value in place.
        type(box, "10");
        assertEquals(-64, Config.minY);
        type(box, "5000");
        assertEquals(1936, Config.worldDepth);
        type(box, "abc");
        assertEquals(1936, Config.worldDepth);
    }

    @Test
    void aRemoteServersWorldKeepsVanillaHeightUntilLeaving() {
        Minecraft mc = client();
        // Config says 192 locally, yet the remote world on this client stays at -64 and 384 until
        // the disconnect. After it, the overworld's dimension type again starts at -256.
        Config.updateWorldDepth(192);
        MinecraftServer remote = TestHost.startServer("remote");
        mc.joinServer(remote);
        mc.tick();
        assertTrue(Config.isRemoteClient);
        assertEquals(-64, mc.level.getMinBuildHeight());
        assertEquals(384, mc.level.getHeight());
        mc.disconnect();
        assertFalse(Config.isRemoteClient);
        assertEquals(-256, DimensionType.OVERWORLD.minY());
        remote.stop();
    }
}
