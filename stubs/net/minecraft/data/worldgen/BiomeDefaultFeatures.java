// Stand-in for Minecraft's BiomeDefaultFeatures: the default features are not modelled, so these add nothing.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class BiomeDefaultFeatures {
    /**
     * The game's farmAnimals adds sheep, pig, chicken and cow spawns.
     */
    public static void m_126734_(MobSpawnSettings.Builder builder) { // farmAnimals
    }

    /**
     * The game's commonSpawns adds bats and the usual monsters. Here neither method adds anything.
     */
    public static void m_126788_(MobSpawnSettings.Builder builder) { // commonSpawns
    }

    public static void m_126826_(BiomeGenerationSettings.Builder builder) { // addDefaultCarversAndLakes
    }

    public static void m_126706_(BiomeGenerationSettings.Builder builder) { // addDefaultCrystalFormations
    }

    public static void m_126728_(BiomeGenerationSettings.Builder builder) { // addDefaultMonsterRoom
    }

    public static void m_126828_(BiomeGenerationSettings.Builder builder) { // addDefaultUndergroundVariety
    }

    public static void m_126814_(BiomeGenerationSettings.Builder builder) { // addDefaultSprings
    }

    public static void m_126816_(BiomeGenerationSettings.Builder builder) { // addSurfaceFreezing
    }

    public static void m_126730_(BiomeGenerationSettings.Builder builder) { // addDefaultMushrooms
    }

    public static void m_126745_(BiomeGenerationSettings.Builder builder) { // addDefaultExtraVegetation
    }
}
