/*
 * Declares the mod's blocks in a deferred register and pairs each with a same-named BlockItem in
 * ModItems.ITEMS. Every static field goes through registryBlock, which registers the block
 * supplier and then an item supplier that resolves that block lazily. No block is constructed
 * until register attaches BLOCKS to an event bus and the registry event runs.
 */
package com.renrolor.slendermod.block;

import com.renrolor.slendermod.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Entries are named under this namespace, e.g. "page" becomes slendermod:page.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "slendermod");

    /**
     * Properties are copied from an existing block and two more property calls are chained; the
     * supplier runs only when the registry event fires.
     */
    public static final RegistryObject<WheatBlock> WHEAT = registryBlock("wheat", () -> new WheatBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60955_().m_60910_()));

    public static final RegistryObject<PageBlock> PAGE = registryBlock("page", () -> new PageBlock(BlockBehaviour.Properties.m_60926_((Blocks.f_50130_)).m_60918_(SoundType.f_56736_)));

    /**
     * FLASHLIGHT_CIRCLE and LIGHT_SOURCE use the same base properties and emission 15 but are
     * separate registry entries with separate items.
     */
    public static final RegistryObject<LightSourceBlock> FLASHLIGHT_CIRCLE = registryBlock("flashlight_circle", () ->
            new LightSourceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50016_).m_60918_(SoundType.f_56736_), 15));

    /**
     * Built as a LightSourceBlock with emission 0 under the name custom_ladder.
     */
    public static final RegistryObject<LightSourceBlock> CUSTOM_LADDER = registryBlock("custom_ladder", () ->
            new LightSourceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50155_).m_60918_(SoundType.f_56736_), 0));

    public static final RegistryObject<LightSourceBlock> LIGHT_SOURCE = registryBlock("light_source", () ->
            new LightSourceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50016_).m_60918_(SoundType.f_56736_), 15));

    public static final RegistryObject<FlashlightBlock> FLASHLIGHTBLOCK = registryBlock("flashlight_block", () -> new FlashlightBlock
                                             (BlockBehaviour.Properties.m_60926_((Blocks.f_50130_)).m_60918_(SoundType.f_56742_)));

    /**
     * Registers the block first and then its item under the same name, so each name must be unique
     * in both registers; the returned handle is what the fields hold.
     */
    private static <T extends Block> RegistryObject<T> registryBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registryBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * The lambda delays block.get() until item registration, after blocks exist; calling it here,
     * during class initialisation, would come before the block is registered.
     */
    private static <T extends Block> RegistryObject<Item> registryBlockItem(String name, RegistryObject<T> block) {
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Attaches only the block register; the paired items live in ModItems.ITEMS.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
