// Stand-in for Minecraft's BlockState: a block and its property values, immutable.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(values);
    }

    public Block m_60734_() { // getBlock
        return block;
    }

    public boolean m_60713_(Block b) { // is
        return block == b;
    }

    public boolean m_60795_() { // isAir
        return block instanceof AirBlock;
    }

    public boolean m_280296_() { // isSolid
        return !m_60795_() && block.f_60439_.hasCollision && !block.f_60439_.liquid;
    }

    public FluidState m_60819_() { // getFluidState
        // Liquid blocks always give a source fluid here. The game takes the fluid from the block's
        // own state, such as water's level.
        return block.f_60439_.liquid ? FluidState.SOURCE : FluidState.EMPTY;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) { // canSurvive
        return block.m_7898_(this, level, pos);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        // Each call makes a new object. The game makes every state once and setValue returns the
        // shared instance, so comparing states with == works there but not here.
        return new BlockState(block, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return 31 * block.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
