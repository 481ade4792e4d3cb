// Stand-in host (Minecraft): a player on the server; the messages it is sent are kept in order.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> actionBar = new ArrayList<>();
    private final List<Component> chat = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public List<Component> getActionBarMessages() { return actionBar; }
}
