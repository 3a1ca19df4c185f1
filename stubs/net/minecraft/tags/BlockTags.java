// Stand-in for Minecraft's BlockTags: the tags the mod asks about, bound to the vanilla blocks that belong to them.
package net.minecraft.tags;

import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_144274_ = bind("dirt", Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50546_); // DIRT
    public static final TagKey<Block> f_13029_ = bind("sand", Blocks.f_49992_); // SAND
    public static final TagKey<Block> f_13061_ = bind("base_stone_overworld", Blocks.f_50069_); // BASE_STONE_OVERWORLD
    public static final TagKey<Block> f_198156_ = bind("terracotta"); // TERRACOTTA

    private static TagKey<Block> bind(String name, Block... blocks) {
        TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
        for (Block b : blocks) {
            Holder.Reference<Block> holder = b.m_204297_();
            holder.m_205769_(Stream.concat(holder.m_203616_(), Stream.of(tag)).toList());
        }
        return tag;
    }
}
