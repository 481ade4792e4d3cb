/*
 * Draws the reaper leviathan on the client with the same LEVIATHAN_LAYER model as the ghost
 * renderer, one fixed texture, and a size chosen by whether the entity is an alpha.
 */
package com.m3615.deepseas.entity.client;

import com.m3615.deepseas.entity.ReaperLeviathanEntity;
import com.m3615.deepseas.event.ModClientEvents;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ReaperLeviathanRenderer extends MobRenderer<ReaperLeviathanEntity, LeviathanModel<ReaperLeviathanEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("deepseas", "textures/entity/reaper_leviathan.png");

    public ReaperLeviathanRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is 2.0, smaller than the ghost's 2.5.
        super(context, new LeviathanModel<>(context.bakeLayer(ModClientEvents.LEVIATHAN_LAYER)), 2.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(ReaperLeviathanEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void scale(ReaperLeviathanEntity entity, PoseStack poseStack, float partialTickTime) {
        // Alpha reapers are scaled 6 times and others 4 times on every axis, so an alpha is 1.5
        // times as large.
        float s = entity.isAlpha() ? 6.0F : 4.0F;
        poseStack.scale(s, s, s);
    }
}
