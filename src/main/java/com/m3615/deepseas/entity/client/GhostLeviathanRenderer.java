/*
 * Draws the ghost leviathan on the client with the leviathan model baked from LEVIATHAN_LAYER, one
 * fixed texture, a translucent emissive render type and a size that depends on whether the entity
 * is elderly.
 */
package com.m3615.deepseas.entity.client;

import com.m3615.deepseas.entity.GhostLeviathanEntity;
import com.m3615.deepseas.event.ModClientEvents;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class GhostLeviathanRenderer extends MobRenderer<GhostLeviathanEntity, LeviathanModel<GhostLeviathanEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("deepseas", "textures/entity/ghost_leviathan.png");

    public GhostLeviathanRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius, 2.5.
        super(context, new LeviathanModel<>(context.bakeLayer(ModClientEvents.LEVIATHAN_LAYER)), 2.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(GhostLeviathanEntity entity) {
        return TEXTURE;
    }

    /**
     * The visibility, translucency and glow flags are ignored, so the same render type is returned
     * in every case.
     */
    @Nullable
    @Override
    protected RenderType getRenderType(GhostLeviathanEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // Рендерим полупрозрачно и светящимся
        return RenderType.entityTranslucentEmissive(this.getTextureLocation(entity));
    }

    @Override
    protected void scale(GhostLeviathanEntity entity, PoseStack poseStack, float partialTickTime) {
        // The scale is the same on all three axes: 7 for an elderly ghost and 5 otherwise, so an
        // elderly one is drawn 1.4 times as large.
        float s = entity.isElderly() ? 7.0F : 5.0F;
        poseStack.scale(s, s, s);
    }
}
