// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Unlike Minecraft, these carry no default value or clamping range.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health"); // MAX_HEALTH
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance"); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed"); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage"); // ATTACK_DAMAGE
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed"); // ATTACK_SPEED
}
