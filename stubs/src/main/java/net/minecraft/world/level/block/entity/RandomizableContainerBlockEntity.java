// Stand-in host (Minecraft): a container filled from a loot table the first time it is opened.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    protected ResourceKey<LootTable> lootTable;
    protected final List<ItemStack> items = new ArrayList<>();

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public ResourceKey<LootTable> getLootTable() { return lootTable; }
    public void setLootTable(ResourceKey<LootTable> lootTable) { this.lootTable = lootTable; }

    /** Opening: rolls the loot table once (then forgets it) and gives the items. */
    public List<ItemStack> open(RandomSource random) {
        if (lootTable != null && level instanceof ServerLevel serverLevel) {
            items.addAll(serverLevel.getServer().getLootTable(lootTable).getRandomItems(random));
            lootTable = null;
        }
        return items;
    }
}
