// Stand-in host (Minecraft): a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
}
