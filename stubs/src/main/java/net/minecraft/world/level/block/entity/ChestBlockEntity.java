// Stand-in host (Minecraft): a chest's contents.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds no items, unlike Minecraft's chest.
 */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
