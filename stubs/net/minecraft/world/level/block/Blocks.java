// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their vanilla names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Every block here gets default properties apart from the flags shown, so hardness, sound and
     * similar traits of the game's blocks are absent.
     */
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_())); // AIR
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_())); // STONE
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_())); // GRASS_BLOCK
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_())); // DIRT
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.m_284310_())); // COARSE_DIRT
    public static final Block f_152481_ = register("dirt_path", new Block(Properties.m_284310_())); // DIRT_PATH
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_())); // SAND
    /**
     * Water is a plain Block without the game's LiquidBlock level property. Its fluid state comes
     * only from the liquid flag.
     */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_278788_())); // WATER
    /**
     * Both logs are plain Blocks without the game's axis property, so an axis saved in a structure
     * file is dropped on reading.
     */
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_())); // OAK_LOG
    public static final Block f_50001_ = register("birch_log", new Block(Properties.m_284310_())); // BIRCH_LOG
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // OAK_LEAVES
    public static final Block f_50051_ = register("spruce_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // SPRUCE_LEAVES
    public static final Block f_50052_ = register("birch_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // BIRCH_LEAVES
    public static final Block f_50053_ = register("jungle_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // JUNGLE_LEAVES
    public static final Block f_50054_ = register("acacia_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // ACACIA_LEAVES
    public static final Block f_50055_ = register("dark_oak_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // DARK_OAK_LEAVES
    public static final Block f_220838_ = register("mangrove_leaves", new LeavesBlock(Properties.m_284310_().m_60955_())); // MANGROVE_LEAVES
    public static final Block f_50058_ = register("glass", new AbstractGlassBlock(Properties.m_284310_().m_60955_())); // GLASS
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_())); // GOLD_BLOCK
    public static final Block f_50079_ = register("mossy_cobblestone", new Block(Properties.m_284310_())); // MOSSY_COBBLESTONE
    /**
     * Wheat, sugar cane and bamboo are plain Blocks here, so they lack the age and other
     * properties of the game's crop and plant classes.
     */
    public static final Block f_50092_ = register("wheat", new Block(Properties.m_284310_().m_60910_())); // WHEAT
    public static final Block f_50130_ = register("sugar_cane", new Block(Properties.m_284310_().m_60910_())); // SUGAR_CANE
    public static final Block f_50132_ = register("oak_fence", new FenceBlock(Properties.m_284310_())); // OAK_FENCE
    public static final Block f_50154_ = register("oak_door", new DoorBlock(Properties.m_284310_().m_60955_())); // OAK_DOOR
    public static final Block f_50155_ = register("ladder", new LadderBlock(Properties.m_284310_().m_60955_())); // LADDER
    public static final Block f_50183_ = register("iron_bars", new IronBarsBlock(Properties.m_284310_().m_60955_())); // IRON_BARS
    public static final Block f_50216_ = register("oak_trapdoor", new TrapDoorBlock(Properties.m_284310_().m_60955_())); // OAK_TRAPDOOR
    public static final Block f_50484_ = register("spruce_door", new DoorBlock(Properties.m_284310_().m_60955_())); // SPRUCE_DOOR
    public static final Block f_50485_ = register("birch_door", new DoorBlock(Properties.m_284310_().m_60955_())); // BIRCH_DOOR
    public static final Block f_50488_ = register("dark_oak_door", new DoorBlock(Properties.m_284310_().m_60955_())); // DARK_OAK_DOOR
    public static final Block f_50571_ = register("bamboo", new Block(Properties.m_284310_().m_60955_())); // BAMBOO
    public static final Block f_50671_ = register("crimson_door", new DoorBlock(Properties.m_284310_().m_60955_())); // CRIMSON_DOOR
    public static final Block f_50672_ = register("warped_door", new DoorBlock(Properties.m_284310_().m_60955_())); // WARPED_DOOR
    public static final Block f_220853_ = register("mangrove_door", new DoorBlock(Properties.m_284310_().m_60955_())); // MANGROVE_DOOR

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
