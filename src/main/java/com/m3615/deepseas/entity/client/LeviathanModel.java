/*
 * Builds a three-box mesh and animates it: createBodyLayer hangs the body from the root and the
 * head and tail from the body, and the constructor looks those parts up by the same names, so
 * renaming one side alone makes getChild throw. setupAnim points the head along the look yaw and
 * pitch and swings the tail through ±0.3 rad about y, once about every 63 ticks of age. Rendering
 * only the body draws all three, since children follow their parent.
 */
package com.m3615.deepseas.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class LeviathanModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart tail;

    public LeviathanModel(ModelPart root) {
        this.body = root.getChild("body");
        this.head = body.getChild("head");
        this.tail = body.getChild("tail");
    }

    // Длинное морское существо: туловище, голова спереди, хвост сзади
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -12.0F, 8.0F, 8.0F, 24.0F),
                PartPose.offset(0.0F, 18.0F, 0.0F));
        // The pivot sits on the body's front face at z=-12 and the box runs 10 units forward of
        // it, so the head turns about that joint.
        body.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 32).addBox(-3.0F, -3.0F, -10.0F, 6.0F, 6.0F, 10.0F),
                PartPose.offset(0.0F, 0.0F, -12.0F));
        // The pivot sits on the body's rear face at z=12; the second box is a flat fin, 12 wide
        // and 1 thick, spanning z 16 to 22 of the tail.
        body.addOrReplaceChild("tail",
                CubeListBuilder.create().texOffs(64, 0).addBox(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 20.0F)
                        .texOffs(64, 24).addBox(-6.0F, -0.5F, 16.0F, 12.0F, 1.0F, 6.0F),
                PartPose.offset(0.0F, 0.0F, 12.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        this.head.xRot = headPitch * ((float) Math.PI / 180F);
        // Хвост плавно покачивается
        this.tail.yRot = (float) Math.sin(ageInTicks * 0.1F) * 0.3F;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.body.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
