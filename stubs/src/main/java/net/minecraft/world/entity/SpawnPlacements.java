// Stand-in host (Minecraft): each entity type's natural spawn placement and rule.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public record Data(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    public static Data get(EntityType<?> type) { return DATA.get(type); }

    public static void register(EntityType<?> type, Data data) { DATA.put(type, data); }

    /** Whether the type may spawn at the position: its placement type and its rule (both pass when none is registered). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        if (data == null) return true;
        return data.placement().isSpawnPositionOk(level, pos, type)
                && ((SpawnPredicate<T>) data.predicate()).test(type, level, spawnType, pos, random);
    }
}
