// Stand-in host (Minecraft): a set of registry entries, as a structure's biomes.
package net.minecraft.core;

import java.util.List;

public record HolderSet<T>(List<Holder<T>> holders) {
    public boolean contains(Holder<T> holder) {
        return holders.contains(holder);
    }
}
