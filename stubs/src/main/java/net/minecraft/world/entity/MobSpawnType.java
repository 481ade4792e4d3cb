// Stand-in host (Minecraft): why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * A subset of Minecraft's types, so ordinals differ.
     */
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, COMMAND
}
