// Stand-in for Minecraft's Biome: the climate, settings and effects it was built with.
package net.minecraft.world.level.biome;

public class Biome {
    private final boolean hasPrecipitation;
    private final float temperature, downfall;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;
    private final BiomeSpecialEffects specialEffects;

    private Biome(BiomeBuilder b) {
        hasPrecipitation = b.hasPrecipitation;
        temperature = b.temperature;
        downfall = b.downfall;
        generationSettings = b.generationSettings;
        mobSettings = b.mobSettings;
        specialEffects = b.specialEffects;
    }

    public boolean m_264473_() { // hasPrecipitation
        return hasPrecipitation;
    }

    public float m_47554_() { // getBaseTemperature
        return temperature;
    }

    public float getDownfall() { // climateSettings.downfall
        return downfall;
    }

    public BiomeSpecialEffects m_47557_() { // getSpecialEffects
        return specialEffects;
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        /**
         * The game's builder has no preset temperature or downfall, and its build throws
         * IllegalStateException when any of them or the effects, mob or generation settings are
         * unset. This stub presets 0.8 and 0.4 and builds with nulls.
         */
        private float temperature = 0.8F, downfall = 0.4F;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSettings;
        private BiomeSpecialEffects specialEffects;

        public BiomeBuilder m_264558_(boolean value) { // hasPrecipitation
            hasPrecipitation = value;
            return this;
        }

        public BiomeBuilder m_47609_(float value) { // temperature
            temperature = value;
            return this;
        }

        public BiomeBuilder m_47611_(float value) { // downfall
            downfall = value;
            return this;
        }

        public BiomeBuilder m_47601_(BiomeGenerationSettings settings) { // generationSettings
            generationSettings = settings;
            return this;
        }

        public BiomeBuilder m_47605_(MobSpawnSettings settings) { // mobSpawnSettings
            mobSettings = settings;
            return this;
        }

        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) { // specialEffects
            specialEffects = effects;
            return this;
        }

        public Biome m_47592_() { // build
            return new Biome(this);
        }
    }
}
