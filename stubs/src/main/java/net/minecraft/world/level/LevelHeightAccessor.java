// Stand-in host (Minecraft): the vertical extent of a level or chunk.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinBuildHeight();

    int getHeight();

    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }

    static LevelHeightAccessor create(int minBuildHeight, int height) {
        return new LevelHeightAccessor() {
            public int getMinBuildHeight() { return minBuildHeight; }
            public int getHeight() { return height; }
        };
    }
}
