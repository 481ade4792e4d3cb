/*
 * Brightens the block-light part of the lightmap while the player's eyes are in water below y 63.
 * It hooks in just before the dynamic texture is uploaded, so the pixels edited in lightPixels are
 * the ones sent for this update.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.Config;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.tags.FluidTags;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightTexture.class)
public class LightTextureMixin {

    @Shadow @Final private NativeImage lightPixels;

    @Inject(method = "updateLightTexture", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/DynamicTexture;upload()V"))
    private void onUpdateLightTexture(float partialTicks, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // Skips when there is no player or level to read the camera from.
        if (mc.player == null || mc.level == null) return;

        if (mc.player.isEyeInFluid(FluidTags.WATER)) {
            double cameraY = mc.gameRenderer.getMainCamera().getPosition().y;
            double depth = 63.0 - cameraY;

            if (depth > 0) {
                // Поднимаем яркость блочного света в зависимости от глубины под уровнем моря
                float darkFactor = (float) Math.max(0.0, depth / Config.darknessDepthThreshold);
                darkFactor = Math.min(3.0f, darkFactor); // Ограничиваем коэффициент сверху

                if (darkFactor > 0.05f) {
                    for (int sky = 0; sky < 16; ++sky) {
                        // The boost fades with sky light: sky 0 gets the full factor and sky 15
                        // gets none, so cells with full sky light are left unchanged.
                        float skyFactor = 1.0f - (sky / 15.0f);
                        
                        // Коэффициент яркости подсветки: чем глубже, тем сильнее яркость поднимается
                        float boost = darkFactor * skyFactor * 1.5f;

                        for (int block = 1; block < 16; ++block) { // block starts at 1 to keep pure black intact
                            int pixel = lightPixels.getPixelRGBA(block, sky);

                            // The packed int holds red in the low byte and alpha in the high byte,
                            // and alpha is carried through unchanged.
                            int r = pixel & 0xFF;
                            int g = (pixel >> 8) & 0xFF;
                            int b = (pixel >> 16) & 0xFF;
                            int a = (pixel >> 24) & 0xFF;

                            // Вычисляем мультипликатор с учетом обоих факторов
                            float blockFactor = block / 15.0f;
                            // At the cap, darkFactor 3 at sky 0 and block 15 gives boost 4.5 and a
                            // multiplier of 5.5, so a channel of 40 becomes 220; channels stop at
                            // 255.
                            float currentBoost = 1.0f + boost * blockFactor;

                            r = Math.min(255, (int)(r * currentBoost));
                            g = Math.min(255, (int)(g * currentBoost));
                            b = Math.min(255, (int)(b * currentBoost));

                            int newPixel = r | (g << 8) | (b << 16) | (a << 24);
                            lightPixels.setPixelRGBA(block, sky, newPixel);
                        }
                    }
                }
            }
        }
    }
}
