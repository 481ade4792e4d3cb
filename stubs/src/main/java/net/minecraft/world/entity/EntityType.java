// Stand-in host (Minecraft): an entity type, its factory, category and size.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * No size is set for squid, glow squid or cod, so they take 0.6 by 1.8, unlike Minecraft's
     * smaller sizes for them.
     */
    public static final EntityType<Squid> SQUID = register("squid", Builder.of(Squid::new, MobCategory.WATER_CREATURE), WaterAnimal.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0));
    public static final EntityType<GlowSquid> GLOW_SQUID = register("glow_squid", Builder.of(GlowSquid::new, MobCategory.UNDERGROUND_WATER_CREATURE), WaterAnimal.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0));
    public static final EntityType<Cod> COD = register("cod", Builder.of(Cod::new, MobCategory.WATER_AMBIENT), WaterAnimal.createMobAttributes().add(Attributes.MAX_HEALTH, 3.0));
    /**
     * These five types all make plain Monster instances with one shared attribute set, unlike
     * Minecraft's own classes and attributes for each.
     */
    public static final EntityType<Monster> DROWNED = register("drowned", Builder.of(Monster::new, MobCategory.MONSTER), Monster.createMonsterAttributes());
    public static final EntityType<Monster> ZOMBIE = register("zombie", Builder.of(Monster::new, MobCategory.MONSTER), Monster.createMonsterAttributes());
    public static final EntityType<Monster> SKELETON = register("skeleton", Builder.of(Monster::new, MobCategory.MONSTER), Monster.createMonsterAttributes());
    public static final EntityType<Monster> GUARDIAN = register("guardian", Builder.of(Monster::new, MobCategory.MONSTER), Monster.createMonsterAttributes());
    public static final EntityType<Monster> ELDER_GUARDIAN = register("elder_guardian", Builder.of(Monster::new, MobCategory.MONSTER), Monster.createMonsterAttributes());
    public static final EntityType<Player> PLAYER = register("player", new Builder<Player>(null, MobCategory.MISC).sized(0.6f, 1.8f), Player.createAttributes());

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder, AttributeSupplier.Builder attributes) {
        EntityType<T> type = builder.build(name);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
        DefaultAttributes.put(type, attributes.build());
        return type;
    }

    /**
     * For PLAYER, whose factory is null, this throws NullPointerException; Minecraft's factory for
     * it returns null.
     */
    public T create(Level level) { return factory.create(this, level); }
    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key == null ? "EntityType" : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
