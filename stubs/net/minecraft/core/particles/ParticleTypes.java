// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(); // ELECTRIC_SPARK
}
