// Stand-in host (Minecraft): the game music, started whenever none plays.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class MusicManager {
    private final Minecraft minecraft;
    private SimpleSoundInstance currentMusic;

    public MusicManager(Minecraft minecraft) { this.minecraft = minecraft; }

    public void tick() {
        // Restarts at once; the real manager waits a random delay and picks music suited to the
        // situation.
        if (currentMusic == null || !minecraft.getSoundManager().isActive(currentMusic)) {
            currentMusic = SimpleSoundInstance.forMusic(new SoundEvent(ResourceLocation.withDefaultNamespace("music.game")));
            minecraft.getSoundManager().play(currentMusic);
        }
    }

    public void stopPlaying() {
        if (currentMusic != null) minecraft.getSoundManager().stop(currentMusic);
        currentMusic = null;
    }
}
