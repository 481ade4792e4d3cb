/*
 * Starts the client once and drives its create-world screen. client() reuses any existing
 * Minecraft instance, widget() finds controls on the open screen by type and label prefix, and
 * at() moves the player and then runs one tick and one frame.
 */
package com.m3615.deepseas.client;

import com.m3615.deepseas.TestHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import standin.Launcher;

// The client, started once per run as the start does; worlds made on its create-world screen with seed 1.
final class ClientHost {
    private ClientHost() {}

    static Minecraft client() {
        TestHost.load();
        Launcher.registerAudioDevice();
        // Reuses the running instance, so later calls do not build a second client.
        return Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft(TestHost.GAME_DIR);
    }

    static <T extends AbstractWidget> T widget(Class<T> type, String message) {
        // Takes the first matching child of the current screen. orElseThrow fails when no label
        // starts with the given text.
        return Minecraft.getInstance().screen.children().stream()
                .filter(w -> type.isInstance(w) && w.getMessage().getString().startsWith(message)).map(type::cast).findFirst().orElseThrow();
    }

    static Minecraft openCreateWorld() {
        CreateWorldScreen.openFresh(client(), null);
        Launcher.type(widget(EditBox.class, "selectWorld.enterSeed"), "1");
        return Minecraft.getInstance();
    }

    static Minecraft createWorld(String depth) {
        openCreateWorld();
        Launcher.type(widget(EditBox.class, "Custom Depth"), depth);
        widget(Button.class, "selectWorld.create").onPress();
        return Minecraft.getInstance();
    }

    /** The player's feet there, then a client tick and a frame. */
    static void at(int[] xz, double y) {
        Minecraft mc = Minecraft.getInstance();
        mc.player.setPos(xz[0] + 0.5, y, xz[1] + 0.5);
        // The tick runs the per-tick logic at the new spot, and the frame then applies the fog and
        // light state.
        mc.tick();
        mc.gameRenderer.render(1);
    }
}
