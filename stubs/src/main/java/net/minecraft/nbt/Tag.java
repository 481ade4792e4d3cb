// Stand-in host (Minecraft): a saved-data tag.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
