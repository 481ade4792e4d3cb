// Stand-in host (Minecraft): the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    /**
     * Drops the message, which Minecraft would show.
     */
    @Override
    public void displayClientMessage(Component message, boolean overlay) {}
}
