// Stand-in host (Minecraft): renders a mob: scale, model pose, render type, model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> {
    protected M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.model = model; }

    public M getModel() { return model; }
    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.pushPose();
        scale(entity, poseStack, partialTick);
        // Passes zero limb swing and head yaw, and the partial tick as age; the real renderer
        // derives these from the entity.
        model.setupAnim(entity, 0, 0, partialTick, 0, entity.getXRot());
        RenderType type = getRenderType(entity, true, false, false);
        if (type != null) model.renderToBuffer(poseStack, buffers.getBuffer(type), packedLight, 655360, -1);
        poseStack.popPose();
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {}

    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return RenderType.entityCutoutNoCull(getTextureLocation(entity));
    }
}
