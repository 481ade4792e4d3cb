// Stand-in host (Minecraft): a texture in memory (no GPU to upload to).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage pixels;

    public DynamicTexture(int width, int height, boolean clear) { pixels = new NativeImage(width, height, clear); }

    public NativeImage getPixels() { return pixels; }
    public void upload() {}
}
