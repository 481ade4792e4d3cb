// Stand-in host (Minecraft): the light map (x: block, y: sky light), a brightness ramp.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class LightTexture {
    private final DynamicTexture lightTexture = new DynamicTexture(16, 16, false);
    private final NativeImage lightPixels = lightTexture.getPixels();

    public void updateLightTexture(float partialTicks) {
        for (int i = 0; i < 256; i++) {
            float f = Math.max(i & 15, i >> 4) / 15f;
            int v = (int) (255 * f / (4 - 3 * f));
            lightPixels.setPixelRGBA(i & 15, i >> 4, 0xFF000000 | v << 16 | v << 8 | v);
        }
        lightTexture.upload();
    }
}
