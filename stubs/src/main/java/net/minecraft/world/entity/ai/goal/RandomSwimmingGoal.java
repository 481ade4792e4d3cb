// Stand-in host (Minecraft): swim about now and then.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final int interval;

    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
    }
}
