// Stand-in host (Minecraft): access to structures during generation (handed on, not used here).
package net.minecraft.world.level;

public class StructureManager {
}
