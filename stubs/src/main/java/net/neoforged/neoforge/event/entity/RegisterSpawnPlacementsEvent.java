// Stand-in host (NeoForge): posted on the mod bus to register where and when entity types spawn naturally.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    /** With a rule already there: REPLACE it, or keep both with OR / AND; without one, the new rule is used. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data old = SpawnPlacements.get(entityType);
        SpawnPlacements.SpawnPredicate<T> combined = predicate;
        if (old != null && operation != Operation.REPLACE) {
            SpawnPlacements.SpawnPredicate<T> before = (SpawnPlacements.SpawnPredicate) old.predicate();
            combined = operation == Operation.OR
                    ? (type, level, spawnType, pos, random) -> before.test(type, level, spawnType, pos, random) || predicate.test(type, level, spawnType, pos, random)
                    : (type, level, spawnType, pos, random) -> before.test(type, level, spawnType, pos, random) && predicate.test(type, level, spawnType, pos, random);
        }
        SpawnPlacements.register(entityType, new SpawnPlacements.Data(placementType, heightmap, combined));
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
