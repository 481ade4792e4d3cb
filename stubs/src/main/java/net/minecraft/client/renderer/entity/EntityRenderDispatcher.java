// Stand-in host (Minecraft): the entity renderers, made from the registered providers.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<EntityType<?>, MobRenderer<?, ?>> renderers = new HashMap<>();

    public EntityRenderDispatcher() {
        // Renderers are built once here; the real dispatcher rebuilds them on each resource
        // reload.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    @SuppressWarnings("unchecked")
    public <T extends Mob> MobRenderer<? super T, ?> getRenderer(T entity) { return (MobRenderer<? super T, ?>) renderers.get(entity.getType()); }

    public <E extends Mob> void render(E entity, double x, double y, double z, float yRot, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        getRenderer(entity).render(entity, yRot, partialTicks, poseStack, buffers, light);
        poseStack.popPose();
    }
}
