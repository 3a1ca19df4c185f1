// Stand-in for Minecraft's AmbientMoodSettings.
package net.minecraft.world.level.biome;

public class AmbientMoodSettings {
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings(); // LEGACY_CAVE_SETTINGS
}
