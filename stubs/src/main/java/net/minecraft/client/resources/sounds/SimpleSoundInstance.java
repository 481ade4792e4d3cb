// Stand-in host (Minecraft): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;

/**
 * Keeps only the sound and its category, without the game's volume and pitch.
 */
public class SimpleSoundInstance {
    private final SoundEvent sound;
    private final SoundSource source;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source) {
        this.sound = sound;
        this.source = source;
    }

    public static SimpleSoundInstance forMusic(SoundEvent sound) { return new SimpleSoundInstance(sound, SoundSource.MUSIC); }
    public ResourceLocation getLocation() { return sound.location(); }
    public SoundSource getSource() { return source; }
}
