// Stand-in host (NeoForge): a sound about to play; set to null, it does not play.
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.neoforged.bus.api.Event;

public class PlaySoundEvent extends Event {
    private final SimpleSoundInstance originalSound;
    private SimpleSoundInstance sound;

    public PlaySoundEvent(SimpleSoundInstance sound) { this.originalSound = this.sound = sound; }

    public SimpleSoundInstance getOriginalSound() { return originalSound; }
    public SimpleSoundInstance getSound() { return sound; }
    public void setSound(SimpleSoundInstance sound) { this.sound = sound; }
}
