// Stand-in host (Minecraft): how a synched entity value is sent (only its type here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
