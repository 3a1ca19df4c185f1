/*
 * A decorative flashlight block that gives back a flashlight item, either when a player breaks it
 * or when a player uses it. Each path builds a fresh flashlight stack and tries to put it in the
 * player's inventory; if that fails, the stack is dropped as an item entity at the block's centre.
 * The block has one fixed hitbox, reports no light of its own and spawns one particle at a random
 * point on each animation tick.
 */
package com.renrolor.slendermod.block;

import com.renrolor.slendermod.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FlashlightBlock extends Block {
    /**
     * Box bounds are in sixteenths of a block (X 6–11, Y 0–10, Z 5.5–10), and the same box is
     * returned for every state.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(6.0D, 0D, 5.5D, 11.0D, 10.0D, 10.0D);
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public FlashlightBlock(Properties properties) {
        super(properties);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Always zero, so this block gives off no light whatever its state.
        return 0;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        ItemStack flashlight = new ItemStack(ModItems.FLASHLIGHT.get());
        // When the inventory add reports failure, the stack is dropped at x+0.5, y, z+0.5 so it
        // lands in the middle of the block column.
        if (!player.m_150109_().m_36054_(flashlight)) {
            ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, flashlight);
            world.m_7967_(itemEntity);
        }
        // Runs after the item is handed out so the default break handling still happens.
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public void  m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);
        // Each coordinate adds a random value in [0,1), placing the particle inside the block
        // cube; block (10,64,-3) with draws 0.2, 0.5, 0.9 gives (10.2, 64.5, -2.1).
        double posX = pos.m_123341_() + random.m_188500_();
        double posY = pos.m_123342_() + random.m_188500_();
        double posZ = pos.m_123343_() + random.m_188500_();
        // The three zeros give the particle no starting velocity.
        level.m_7106_(ParticleTypes.f_175830_, posX, posY, posZ, 0, 0, 0);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        ItemStack flashlight = new ItemStack(ModItems.FLASHLIGHT.get());
        if (!player.m_150109_().m_36054_(flashlight)) {
            ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, flashlight);
            world.m_7967_(itemEntity);
        }
        // Using the block removes it directly, so the player ends up with the item and no block.
        world.m_7471_(pos, true);
        return InteractionResult.SUCCESS;
    }
}
