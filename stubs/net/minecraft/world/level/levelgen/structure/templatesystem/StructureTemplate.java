// Stand-in for Minecraft's StructureTemplate: size and blocks read from a structure .nbt, placed rotated.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private final List<BlockInfo> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    private record BlockInfo(BlockPos pos, BlockState state) {
    }

    public Vec3i m_163801_() { // getSize
        return size;
    }

    void load(CompoundBinaryTag tag) {
        ListBinaryTag s = tag.getList("size");
        size = new Vec3i(s.getInt(0), s.getInt(1), s.getInt(2));
        // The first palette is always used. The game picks one of several palettes at random when
        // it places the template.
        ListBinaryTag palette = tag.keySet().contains("palettes") ? (ListBinaryTag) tag.getList("palettes").get(0) : tag.getList("palette");
        List<BlockState> states = new ArrayList<>();
        for (BinaryTag entry : palette) states.add(readState((CompoundBinaryTag) entry));
        // Each block's nbt compound and the template's entities list are not read here, unlike the
        // game.
        for (BinaryTag entry : tag.getList("blocks")) {
            CompoundBinaryTag b = (CompoundBinaryTag) entry;
            ListBinaryTag p = b.getList("pos");
            blocks.add(new BlockInfo(new BlockPos(p.getInt(0), p.getInt(1), p.getInt(2)), states.get(b.getInt("state"))));
        }
    }

    // Unknown block names read as air, as in the game.
    private static BlockState readState(CompoundBinaryTag tag) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.getString("Name")));
        if (block == null) return Blocks.f_50016_.m_49966_();
        BlockState state = block.m_49966_();
        CompoundBinaryTag props = tag.getCompound("Properties");
        for (Property<?> property : block.m_49965_().m_61092_()) {
            if (props.keySet().contains(property.m_61708_())) state = withValue(state, property, props.getString(property.m_61708_()));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
        for (T value : property.m_6908_()) {
            String text = value instanceof Enum<?> e ? e.name().toLowerCase() : value.toString();
            if (text.equals(name)) return state.m_61124_(property, value);
        }
        return state;
    }

    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) { // placeInWorld
        for (BlockInfo info : blocks) {
            BlockPos p = info.pos;
            int x = p.m_123341_(), z = p.m_123343_();
            // Turns positions about the origin and ignores pivot, so this matches the game only
            // for a zero pivot. Block states are not rotated either, so a door keeps the facing it
            // was saved with, unlike the game.
            BlockPos rotated = switch (settings.m_74404_()) {
                case CLOCKWISE_90 -> new BlockPos(-z, p.m_123342_(), x);
                case CLOCKWISE_180 -> new BlockPos(-x, p.m_123342_(), -z);
                case COUNTERCLOCKWISE_90 -> new BlockPos(z, p.m_123342_(), -x);
                case NONE -> p;
            };
            level.m_7731_(rotated.m_121955_(offset), info.state, flags);
        }
        return !blocks.isEmpty();
    }
}
