// Stand-in host (Minecraft): swim about now and then.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
    }
}
