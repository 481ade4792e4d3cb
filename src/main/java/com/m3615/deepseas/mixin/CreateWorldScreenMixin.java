/*
 * Adds a depth control to the world-creation screen: a button that cycles preset depths and a text
 * box for an exact depth, both at the top right. Both widgets write the shared static
 * Config.worldDepth, an offset that is added to 64 to give the shown depth, then pass it to
 * Config.updateWorldDepth. Each widget refreshes the other's display, so the two stay in step.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreateWorldScreen.class)
public class CreateWorldScreenMixin extends Screen {
    @Unique private Button depthButton;

    @Unique private EditBox customDepthBox;

    /**
     * Present only to satisfy Screen's constructor so the class compiles.
     */
    protected CreateWorldScreenMixin(Component title) {
        super(title);
    }

    /**
     * Runs after the screen's own init returns, so these widgets are added after the vanilla
     * layout.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        this.depthButton = Button.builder(getButtonText(), (btn) -> {
            cycleDepth();
            btn.setMessage(getButtonText());
            // Также обновляем поле
            if (customDepthBox != null) {
                customDepthBox.setValue(String.valueOf(64 + Config.worldDepth));
            }
        })
        .bounds(this.width - 160, 5, 150, 20)
        .build();

        this.addRenderableWidget(depthButton);

        // Поле для ввода своей глубины
        this.customDepthBox = new EditBox(
            Minecraft.getInstance().font, this.width - 160, 30, 150, 20, Component.literal("Custom Depth"));
        this.customDepthBox.setValue(String.valueOf(64 + Config.worldDepth));
        // Non-numeric input is ignored and keeps the last depth, and numbers are clamped to
        // 64..2000 before storing. Typing 300 stores 236 and the label reads Своя (-300), while
        // typing 10 stores 0 and shows the standard label.
        this.customDepthBox.setResponder((text) -> {
            try {
                int depthVal = Integer.parseInt(text);
                if (depthVal < 64) depthVal = 64; 
                if (depthVal > 2000) depthVal = 2000; // Upper limit
                // Convert to the internal worldDepth, an offset below the standard 64
                Config.worldDepth = depthVal - 64;
                updateDepthVariables();
                if (depthButton != null) {
                    depthButton.setMessage(getButtonText());
                }
            } catch (NumberFormatException ignored) {}
        });
        this.addRenderableWidget(this.customDepthBox);
    }

    @Unique
    private Component getButtonText() {
        // Maps the five preset offsets to named labels, for example 448 gives -512 (64 + 448); any
        // other offset falls through to the custom label.
        String label = "Глубина: ";
        if (Config.worldDepth == 0) return Component.literal(label + "Стандарт (-64)");
        if (Config.worldDepth == 192) return Component.literal(label + "Глубокая (-256)");
        if (Config.worldDepth == 448) return Component.literal(label + "Бездна (-512)");
        if (Config.worldDepth == 704) return Component.literal(label + "Ультра (-768)");
        if (Config.worldDepth == 960) return Component.literal(label + "Бесконечная (-1024)");
        return Component.literal(label + "Своя (-" + (64 + Config.worldDepth) + ")");
    }

    @Unique
    private void cycleDepth() {
        // Presets cycle 0, 192, 448, 704, 960; any offset outside that list, including a typed
        // custom one, goes back to 0.
        if (Config.worldDepth == 0) Config.worldDepth = 192;
        else if (Config.worldDepth == 192) Config.worldDepth = 448;
        else if (Config.worldDepth == 448) Config.worldDepth = 704;
        else if (Config.worldDepth == 704) Config.worldDepth = 960;
        else Config.worldDepth = 0; // Reset back to standard if it is 960 or custom
        updateDepthVariables();
    }

    @Unique
    private void updateDepthVariables() {
        Config.updateWorldDepth(Config.worldDepth);
    }
}
