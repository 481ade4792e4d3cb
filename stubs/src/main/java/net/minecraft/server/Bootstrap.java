// Stand-in host (Minecraft): fills the built-in registries with the vanilla entries, once.
package net.minecraft.server;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Bootstrap {
    private static boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        // Only loads these classes so their static fields register; the game's bootstrap sets up
        // much more.
        for (Class<?> vanilla : List.of(Fluids.class, Blocks.class, Items.class, Attributes.class, MobEffects.class, EntityType.class, CreativeModeTabs.class)) {
            try {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
