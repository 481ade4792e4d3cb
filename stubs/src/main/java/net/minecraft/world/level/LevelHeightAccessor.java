// Stand-in host (Minecraft): the vertical extent of a level or chunk.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinBuildHeight();

    int getHeight();

    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
}
