// Stand-in for Minecraft's BiomeSpecialEffects: the colours and mood set.
package net.minecraft.world.level.biome;

import java.util.Optional;

public class BiomeSpecialEffects {
    private final int fogColor, waterColor, waterFogColor, skyColor;
    private final Optional<Integer> foliageColor, grassColor;
    private final Optional<AmbientMoodSettings> mood;

    private BiomeSpecialEffects(Builder b) {
        fogColor = b.fogColor;
        waterColor = b.waterColor;
        waterFogColor = b.waterFogColor;
        skyColor = b.skyColor;
        foliageColor = b.foliageColor;
        grassColor = b.grassColor;
        mood = b.mood;
    }

    public int m_47967_() { // getFogColor
        return fogColor;
    }

    public int m_47972_() { // getWaterColor
        return waterColor;
    }

    public int m_47975_() { // getWaterFogColor
        return waterFogColor;
    }

    public int m_47978_() { // getSkyColor
        return skyColor;
    }

    public Optional<Integer> m_47981_() { // getFoliageColorOverride
        return foliageColor;
    }

    public Optional<Integer> m_47984_() { // getGrassColorOverride
        return grassColor;
    }

    public static class Builder {
        private int fogColor, waterColor, waterFogColor, skyColor;
        private Optional<Integer> foliageColor = Optional.empty(), grassColor = Optional.empty();
        private Optional<AmbientMoodSettings> mood = Optional.empty();

        public Builder m_48019_(int color) { // fogColor
            fogColor = color;
            return this;
        }

        public Builder m_48034_(int color) { // waterColor
            waterColor = color;
            return this;
        }

        public Builder m_48037_(int color) { // waterFogColor
            waterFogColor = color;
            return this;
        }

        public Builder m_48040_(int color) { // skyColor
            skyColor = color;
            return this;
        }

        public Builder m_48043_(int color) { // foliageColorOverride
            foliageColor = Optional.of(color);
            return this;
        }

        public Builder m_48045_(int color) { // grassColorOverride
            grassColor = Optional.of(color);
            return this;
        }

        public Builder m_48027_(AmbientMoodSettings settings) { // ambientMoodSound
            mood = Optional.of(settings);
            return this;
        }

        /**
         * The game's build throws IllegalStateException when the fog, water, water fog or sky
         * colour was never set. This stub builds anyway and leaves each unset colour at 0.
         */
        public BiomeSpecialEffects m_48018_() { // build
            return new BiomeSpecialEffects(this);
        }
    }
}
