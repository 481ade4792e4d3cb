// Stand-in host (Minecraft): what a spawner spawns next and what it may spawn.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.entity.EntityType;

public class BaseSpawner {
    private SimpleWeightedRandomList<SpawnData> spawnPotentials = SimpleWeightedRandomList.empty();
    private SpawnData nextSpawnData;

    public void setEntityId(EntityType<?> type, Level level, RandomSource random, BlockPos pos) {
        getOrCreateNextSpawnData(random).getEntityToSpawn().putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    }

    private SpawnData getOrCreateNextSpawnData(RandomSource random) {
        if (nextSpawnData == null) {
            nextSpawnData = spawnPotentials.getRandomValue(random)
                    .orElseGet(() -> new SpawnData(new CompoundTag(), Optional.empty(), Optional.empty()));
        }
        return nextSpawnData;
    }

    /** Saves as the game does: the next entity under "SpawnData", the weighted list under "SpawnPotentials". */
    public CompoundTag save(CompoundTag tag) {
        if (nextSpawnData != null) {
            CompoundTag data = new CompoundTag();
            data.put("entity", nextSpawnData.getEntityToSpawn().copy());
            tag.put("SpawnData", data);
        }
        CompoundTag potentials = new CompoundTag();
        // Writes the potentials as a compound keyed by entity id, so two entries with one id
        // overwrite each other, unlike the game, which saves a weighted list; the delay and count
        // fields the game also saves are left out.
        spawnPotentials.unwrap().forEach(entry -> potentials.put(entry.getEntityToSpawn().getString("id"), entry.getEntityToSpawn().copy()));
        tag.put("SpawnPotentials", potentials);
        return tag;
    }
}
