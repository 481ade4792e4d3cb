// Stand-in host (Minecraft): the client; creating a world starts the integrated server.
package net.minecraft.client;

import java.nio.file.*;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.*;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    private final Path gameDirectory;
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(this);
    private final EntityRenderDispatcher entityRenderDispatcher;
    private MinecraftServer singleplayerServer;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        ModLoader.load(gameDirectory);
        entityRenderDispatcher = new EntityRenderDispatcher();
    }

    public static Minecraft getInstance() { return instance; }
    public SoundManager getSoundManager() { return soundManager; }
    public MusicManager getMusicManager() { return musicManager; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
    public boolean isLocalServer() { return singleplayerServer != null; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Inits at a fixed 854x480; the real client uses the scaled window size and, with no level
        // loaded, replaces a null screen by the title screen.
        if (screen != null) screen.init(this, 854, 480);
    }

    public void createLevel(String name, long seed) {
        Path dir = gameDirectory.resolve("saves").resolve(name);
        for (int i = 1; Files.exists(dir); i++) dir = dir.resolveSibling(name + " (" + i + ")");
        singleplayerServer = new MinecraftServer(dir, seed);
        singleplayerServer.start();
        joinServer(singleplayerServer);
    }

    public void joinServer(MinecraftServer server) {
        setScreen(null);
        level = new ClientLevel(this, server.overworld());
        player = new LocalPlayer(level);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void disconnect() {
        if (level == null) return;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        soundManager.stop();
        if (singleplayerServer != null) singleplayerServer.stop();
        singleplayerServer = null;
        level = null;
        player = null;
    }

    public void tick() {
        // The integrated server ticks here on the client thread; the real one ticks on its own
        // thread, and the real client also posts ClientTickEvent.Pre.
        if (singleplayerServer != null) singleplayerServer.tickServer();
        if (player != null) player.tick();
        musicManager.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
