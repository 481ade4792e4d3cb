// Stand-in host (Minecraft): the widgets' font.
package net.minecraft.client.gui;

public class Font {
}
