// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike Minecraft, draws come from a java.util.Random.
 */
public interface RandomSource {
    static RandomSource m_216327_() { // create
        Random r = new Random();
        return () -> r;
    }

    Random random();

    default void m_188584_(long seed) { // setSeed
        random().setSeed(seed);
    }

    default double m_188500_() { // nextDouble
        return random().nextDouble();
    }

    default int m_216339_(int min, int max) { // nextIntBetweenExclusive
        return min + random().nextInt(max - min);
    }
}
