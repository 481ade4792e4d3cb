// Stand-in host (Minecraft): how a mob turns its head.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    public LookControl(Mob mob) {
    }
}
