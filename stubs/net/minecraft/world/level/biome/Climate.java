// Stand-in for Minecraft's Climate (the climate table is not modelled).
package net.minecraft.world.level.biome;

public class Climate {
    public static class ParameterPoint {
    }
}
