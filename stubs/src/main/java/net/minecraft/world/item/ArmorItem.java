// Stand-in host (Minecraft): a piece of armor of a material.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
    private final Holder<ArmorMaterial> material;
    private final Type type;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() { return type; }
    public int getDefense() { return material.value().getDefense(type); }
    public float getToughness() { return material.value().toughness(); }

    /**
     * Minecraft's also has a BODY type; these four durability factors match it.
     */
    public enum Type {
        HELMET(11),
        CHESTPLATE(16),
        LEGGINGS(15),
        BOOTS(13);

        private final int durability;

        Type(int durability) {
            this.durability = durability;
        }

        public int getDurability(int multiplier) { return durability * multiplier; }
    }
}
