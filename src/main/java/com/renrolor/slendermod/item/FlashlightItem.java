package com.renrolor.slendermod.item;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.util.KeyBinding;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class FlashlightItem extends Item{

    public boolean TurnedOn = false;
    public int distance = 5;
    public int groundDistance = 3;
    public BlockPos previousFlashlightCirclePosition;
    public BlockPos previousLightPosition;

    public FlashlightItem(Properties props) {
        super(props.m_41487_(1));
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        if(TurnedOn) {
            if (level.f_46443_) {
                player.m_5496_(ModSounds.FLASHLIGHT_CLICK.get(), 0.2F, 1F);
                return super.m_7203_(level, player, usedHand);
            }
            this.distance = (this.distance == 5) ? 20 : 5;

        }else if(!level.f_46443_){
            player.m_213846_(Component.m_237113_("§aPress " + KeyBinding.FLASHLIGHT_KEY.m_90863_().getString()));
        }
        return super.m_7203_(level,player,usedHand);
    }

    public void createLight(Level world, Player player) {
        BlockHitResult blockHitResult = this.playerRaycast(world, player);
        BlockPos lightPos = null;

        if (blockHitResult != null) {
            BlockPos hitPos = blockHitResult.m_82425_();
            Direction facing = blockHitResult.m_82434_();
            BlockPos RelativeFacePos = hitPos.m_121945_(facing);

            if (RelativeFacePos != this.previousFlashlightCirclePosition && world.m_8055_(RelativeFacePos).m_60734_() == Blocks.f_50016_) {
                lightPos = RelativeFacePos;

                if (this.previousFlashlightCirclePosition != null) {
                    world.m_7471_(this.previousFlashlightCirclePosition, true);
                }

                world.m_7731_(lightPos, ModBlocks.FLASHLIGHT_CIRCLE.get().m_49966_(), 3);
            }
        }

        if (lightPos != null) {
            this.previousFlashlightCirclePosition = lightPos;
        }

        if (lightPos != null) {
            this.previousLightPosition = lightPos;
        }
    }

    public void turnOffLight(Level world){

        if (this.previousFlashlightCirclePosition != null) {
            world.m_7471_(this.previousFlashlightCirclePosition,true);
            this.previousFlashlightCirclePosition = null;
        }

    }

    public BlockPos getBlockPosOnGround(Level world, Player player)
    {
        Vec3 playerHead = player.m_20299_(1.0f);
        Vec3 lookVec = player.m_20252_(1.0f);
        Vec3 end = playerHead.m_82520_(lookVec.f_82479_ * groundDistance, lookVec.f_82480_ * groundDistance, lookVec.f_82481_ * groundDistance);

        BlockPos blockPos = new BlockPos((int) end.f_82479_, (int) player.m_20186_(), (int) end.f_82481_);

        return blockPos;
    }

    public BlockHitResult playerRaycast(Level world, Player player)
    {
        Vec3 playerHead = player.m_20299_(1.0f);

        Vec3 lookVec = player.m_20252_(1.0f);

        Vec3 end = playerHead.m_82520_(lookVec.f_82479_ * this.distance, lookVec.f_82480_ * this.distance, lookVec.f_82481_ * this.distance);

        BlockHitResult raycastResult = player.m_9236_().m_45547_(new ClipContext(playerHead, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        return raycastResult;
    }



}
