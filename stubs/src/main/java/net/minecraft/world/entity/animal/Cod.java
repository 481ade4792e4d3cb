// Stand-in host (Minecraft): a cod.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Minecraft's cod is a schooling fish instead.
 */
public class Cod extends WaterAnimal {
    public Cod(EntityType<? extends Cod> type, Level level) {
        super(type, level);
    }
}
