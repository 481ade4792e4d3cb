// Stand-in host (Minecraft): the vanilla attributes that the mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only six of Minecraft's attributes, with its defaults and ranges.
 */
public class Attributes {
    public static final Holder<Attribute> ARMOR = register("generic.armor", new Attribute(0.0, 0.0, 30.0));
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", new Attribute(0.0, 0.0, 20.0));
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", new Attribute(2.0, 0.0, 2048.0));
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", new Attribute(32.0, 0.0, 2048.0));
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", new Attribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", new Attribute(0.7, 0.0, 1024.0));

    private static Holder<Attribute> register(String name, Attribute attribute) {
        return BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.withDefaultNamespace(name), attribute);
    }
}
