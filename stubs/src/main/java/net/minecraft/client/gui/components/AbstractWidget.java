// Stand-in host (Minecraft): a widget with its message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;

    /**
     * Drops the position and size, which Minecraft's widget keeps.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) { this.message = message; }

    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
}
