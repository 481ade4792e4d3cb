// Stand-in host (Minecraft): a frame: camera, light texture, fog colour and distance.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture = new LightTexture();

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public Camera getMainCamera() { return mainCamera; }
    public LightTexture lightTexture() { return lightTexture; }

    public void render(float partialTick) {
        if (minecraft.player == null) return;
        mainCamera.setup(minecraft.level, minecraft.player);
        lightTexture.updateLightTexture(partialTick);
        boolean water = mainCamera.getFluidInCamera() == FogType.WATER;
        var biome = minecraft.level.getBiome(BlockPos.containing(mainCamera.getPosition())).value();
        int rgb = water ? biome.getWaterFogColor() : biome.getFogColor();
        var color = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(mainCamera, (rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f));
        RenderSystem.setShaderFogColor(color.getRed(), color.getGreen(), color.getBlue());

        float renderDistance = minecraft.options.getEffectiveRenderDistance() * 16;
        // Water fog ends at a fixed 96 blocks here; the real renderer scales it by the player's
        // underwater vision.
        float far = water ? Math.min(96, renderDistance) : renderDistance;
        FogShape shape = water && renderDistance >= 96 ? FogShape.SPHERE : FogShape.CYLINDER;
        var fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(mainCamera, water ? -8 : far - Math.max(4, Math.min(64, far / 10)), far, shape));
        // Fog start is never set here, unlike the real renderer.
        RenderSystem.setShaderFogEnd(fog.isCanceled() ? fog.getFarPlaneDistance() : far);
        RenderSystem.setShaderFogShape(fog.isCanceled() ? fog.getFogShape() : shape);
    }
}
