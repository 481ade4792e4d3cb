/*
 * Registers the leviathan client visuals on the mod bus, on the client side only. registerLayers
 * binds LEVIATHAN_LAYER to LeviathanModel.createBodyLayer, and registerRenderers attaches one
 * renderer constructor to each of the two leviathan entity types.
 */
package com.m3615.deepseas.event;

import com.m3615.deepseas.DeepSeas;
import com.m3615.deepseas.entity.client.GhostLeviathanRenderer;
import com.m3615.deepseas.entity.client.LeviathanModel;
import com.m3615.deepseas.entity.client.ReaperLeviathanRenderer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "deepseas", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * Layer key deepseas:leviathan with part name main; any code that bakes this model has to look
     * it up under this same key.
     */
    public static final ModelLayerLocation LEVIATHAN_LAYER = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("deepseas", "leviathan"), "main");

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(LEVIATHAN_LAYER, LeviathanModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderers are passed as constructor references, so the game builds each renderer
        // later from its own context rather than here.
        event.registerEntityRenderer(DeepSeas.REAPER_LEVIATHAN.get(), ReaperLeviathanRenderer::new);
        event.registerEntityRenderer(DeepSeas.GHOST_LEVIATHAN.get(), GhostLeviathanRenderer::new);
    }
}
