// Stand-in host (Minecraft): a goal with its priority.
package net.minecraft.world.entity.ai.goal;

/**
 * Equal by priority and goal; Minecraft's are equal by goal alone.
 */
public record WrappedGoal(int priority, Goal goal) {
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }
}
