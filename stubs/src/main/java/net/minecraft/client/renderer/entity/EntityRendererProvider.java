// Stand-in host (Minecraft): makes a renderer; the context bakes model layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Mob;

public interface EntityRendererProvider<T extends Mob> {
    MobRenderer<T, ?> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) { return EntityRenderDispatcher.LAYERS.get(layer).bakeRoot(); }
    }
}
