// Stand-in host (Minecraft): a mob's goal (kept, not run: no AI here).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
