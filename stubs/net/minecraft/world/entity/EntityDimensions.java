// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

/**
 * Unlike Minecraft, records no fixed flag.
 */
public class EntityDimensions {
    public final float f_20377_; // width
    public final float f_20378_; // height

    public EntityDimensions(float width, float height) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    public static EntityDimensions m_20395_(float width, float height) { // scalable
        return new EntityDimensions(width, height);
    }
}
