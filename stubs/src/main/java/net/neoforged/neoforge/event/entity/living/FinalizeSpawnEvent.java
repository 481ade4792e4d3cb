// Stand-in host (NeoForge): posted before a mob's finalizeSpawn; a cancelled spawn does not happen.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final Mob entity;
    private final double x;
    private final double y;
    private final double z;
    private boolean spawnCancelled;

    /**
     * The spawn type is dropped here; NeoForge's event keeps it for getSpawnType.
     */
    public FinalizeSpawnEvent(Mob entity, double x, double y, double z, MobSpawnType spawnType) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Mob getEntity() { return entity; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public boolean isSpawnCancelled() { return spawnCancelled; }
    public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
}
