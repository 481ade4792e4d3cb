// Stand-in host (Minecraft): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Direct holders, with no registry key, unlike the game's registered sounds.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(new SoundEvent(ResourceLocation.withDefaultNamespace("item.armor.equip_iron")));
    public static final Holder<SoundEvent> AMBIENT_CAVE = Holder.direct(new SoundEvent(ResourceLocation.withDefaultNamespace("ambient.cave")));
}
