// Stand-in host (Minecraft): the entity a spawner spawns, as a tag.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public record SpawnData(CompoundTag entityToSpawn, Optional<Object> customSpawnRules, Optional<Object> equipment) {
    public CompoundTag getEntityToSpawn() { return entityToSpawn; }
}
