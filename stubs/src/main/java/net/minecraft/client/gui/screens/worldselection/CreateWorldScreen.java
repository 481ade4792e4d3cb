// Stand-in host (Minecraft): the create-world screen: name, seed, create button.
package net.minecraft.client.gui.screens.worldselection;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private EditBox nameEdit;
    private EditBox seedEdit;

    private CreateWorldScreen() { super(Component.translatable("selectWorld.create")); }

    public static void openFresh(Minecraft minecraft, Screen lastScreen) { minecraft.setScreen(new CreateWorldScreen()); }

    @Override
    protected void init() {
        nameEdit = addRenderableWidget(new EditBox(minecraft.font, 0, 60, 208, 20, Component.translatable("selectWorld.enterName")));
        nameEdit.setValue("New World");
        seedEdit = addRenderableWidget(new EditBox(minecraft.font, 0, 100, 208, 20, Component.translatable("selectWorld.enterSeed")));
        addRenderableWidget(Button.builder(Component.translatable("selectWorld.create"), button -> onCreate()).build());
    }

    private void onCreate() {
        String seed = seedEdit.getValue();
        // Unlike the real screen, the seed isn't trimmed, and numbers of 19 digits are hashed
        // instead of parsed.
        minecraft.createLevel(nameEdit.getValue(), seed.matches("-?\\d{1,18}") ? Long.parseLong(seed) : seed.isEmpty() ? new Random().nextLong() : seed.hashCode());
    }
}
