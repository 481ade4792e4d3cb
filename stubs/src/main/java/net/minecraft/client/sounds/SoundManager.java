// Stand-in host (Minecraft): plays the sounds that PlaySoundEvent leaves.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SoundManager {
    private final List<SimpleSoundInstance> playing = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        // Sounds stay active until stopped; real ones also end when their audio finishes.
        Optional.ofNullable(NeoForge.EVENT_BUS.post(new PlaySoundEvent(sound)).getSound()).ifPresent(playing::add);
    }

    public void stop(SimpleSoundInstance sound) { playing.remove(sound); }
    public void stop() { playing.clear(); }
    public boolean isActive(SimpleSoundInstance sound) { return playing.contains(sound); }
}
