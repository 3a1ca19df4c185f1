// Stand-in for Minecraft's SurfaceRules: rules kept as plain records.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rules here are data only and nothing evaluates them, unlike Minecraft, where they choose surface
 * blocks during generation.
 */
public class SurfaceRules {
    public static final ConditionSource f_189375_ = new StoneDepthCheck(0, false); // ON_FLOOR
    public static final ConditionSource f_189376_ = new StoneDepthCheck(0, true); // UNDER_FLOOR

    public interface RuleSource {
    }

    public interface ConditionSource {
    }

    public record BlockRuleSource(BlockState resultState) implements RuleSource {
    }

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
    }

    public record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
    }

    /**
     * This record has no cave surface or secondary depth range, though Minecraft's check carries
     * both.
     */
    public record StoneDepthCheck(int offset, boolean addSurfaceDepth) implements ConditionSource {
    }

    public static RuleSource m_189390_(BlockState state) { // state
        return new BlockRuleSource(state);
    }

    public static RuleSource m_189394_(ConditionSource condition, RuleSource rule) { // ifTrue
        return new TestRuleSource(condition, rule);
    }

    public static RuleSource m_198272_(RuleSource... rules) { // sequence
        return new SequenceRuleSource(List.of(rules));
    }

    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) { // isBiome
        return new BiomeConditionSource(List.of(biomes));
    }
}
