// Stand-in host (Minecraft): a text box; each change reaches the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder = text -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }
    /**
     * No filter and no 32-character length limit, unlike the real box.
     */
    public void setValue(String text) { responder.accept(value = text); }

    public boolean charTyped(char codePoint, int modifiers) {
        setValue(value + codePoint);
        return true;
    }
}
