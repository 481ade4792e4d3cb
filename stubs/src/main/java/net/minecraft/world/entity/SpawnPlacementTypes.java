// Stand-in host (Minecraft): the placement types the mod uses.
package net.minecraft.world.entity;

import net.minecraft.tags.FluidTags;

public interface SpawnPlacementTypes {
    /**
     * Skips Minecraft's null-type and world-border checks.
     */
    SpawnPlacementType IN_WATER = (level, pos, type) ->
            level.getFluidState(pos).is(FluidTags.WATER) && !level.getBlockState(pos.above()).blocksMotion();
}
