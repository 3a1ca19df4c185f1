/*
 * Flashlight item that keeps one State per player and places a light block where the player's view
 * ray meets a block. Using the item while the light is on plays a click on the client and, on the
 * server, flips the beam range between 5 and 20. While the light is off, the server tells the
 * player which key to press. createLight ray-casts to the current range and moves the flashlight
 * circle block to the cell in front of the hit face. turnOffLight clears the last circle block.
 */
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

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FlashlightItem extends Item{

    // Each player's flashlight, by UUID: the client's key and the server's tick of one player read the same one
    public static class State {
        public volatile boolean TurnedOn = false;
        public int distance = 5;
        public BlockPos previousFlashlightCirclePosition;
        public BlockPos previousLightPosition;
    }

    /**
     * Entries are created lazily by state() and never removed in this class, so a player's State
     * persists once it exists.
     */
    private final Map<UUID, State> states = new ConcurrentHashMap<>();
    public int groundDistance = 3;

    public FlashlightItem(Properties props) {
        super(props.m_41487_(1));
    }

    /**
     * The first call for a player creates a fresh State: off, with range 5.
     */
    public State state(Player player) {
        return states.computeIfAbsent(player.m_20148_(), id -> new State());
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        State state = state(player);
        if(state.TurnedOn) {
            // On the client only the click sound plays, so the range change below happens once, on
            // the server side.
            if (level.f_46443_) {
                player.m_5496_(ModSounds.FLASHLIGHT_CLICK.get(), 0.2F, 1F);
                return super.m_7203_(level, player, usedHand);
            }
            // 5 becomes 20, and any other value, 20 included, becomes 5.
            state.distance = (state.distance == 5) ? 20 : 5;

        }else if(!level.f_46443_){
            // The message shows the current binding of the flashlight key, so it stays correct if
            // the player rebinds it.
            player.m_213846_(Component.m_237113_("§aPress " + KeyBinding.FLASHLIGHT_KEY.m_90863_().getString()));
        }
        return super.m_7203_(level,player,usedHand);
    }

    public void createLight(Level world, Player player) {
        BlockHitResult blockHitResult = this.playerRaycast(world, player);
        BlockPos lightPos = null;
        State state = state(player);

        if (blockHitResult != null) {
            BlockPos hitPos = blockHitResult.m_82425_();
            Direction facing = blockHitResult.m_82434_();
            // The candidate cell is the neighbour on the side that was hit, e.g. hitting the top
            // face of a block at y 64 gives the cell at y 65.
            BlockPos RelativeFacePos = hitPos.m_121945_(facing);

            // A cell is used only when it holds Blocks.f_50016_, so the beam never replaces
            // another block. The cell already holding the circle fails this check.
            if (RelativeFacePos != state.previousFlashlightCirclePosition && world.m_8055_(RelativeFacePos).m_60734_() == Blocks.f_50016_) {
                lightPos = RelativeFacePos;

                // The old circle is cleared before the new one is placed. On the first placement
                // there is nothing to clear.
                if (state.previousFlashlightCirclePosition != null) {
                    world.m_7471_(state.previousFlashlightCirclePosition, true);
                }

                world.m_7731_(lightPos, ModBlocks.FLASHLIGHT_CIRCLE.get().m_49966_(), 3);
            }
        }

        // Both positions change only when a new block was placed, so a miss or a blocked cell
        // keeps the old circle tracked.
        if (lightPos != null) {
            state.previousFlashlightCirclePosition = lightPos;
        }

        if (lightPos != null) {
            state.previousLightPosition = lightPos;
        }
    }

    public void turnOffLight(Level world, Player player){
        State state = state(player);

        // Nulling the position means the next createLight will not try to clear this cell again.
        // previousLightPosition is left as it is.
        if (state.previousFlashlightCirclePosition != null) {
            world.m_7471_(state.previousFlashlightCirclePosition,true);
            state.previousFlashlightCirclePosition = null;
        }

    }

    /**
     * Projects groundDistance (3) blocks along the view but uses the player's own Y instead of the
     * projected height. For example, an eye at x 10.5 looking along +x gives x 13.
     */
    public BlockPos getBlockPosOnGround(Level world, Player player)
    {
        Vec3 playerHead = player.m_20299_(1.0f);
        Vec3 lookVec = player.m_20252_(1.0f);
        Vec3 end = playerHead.m_82520_(lookVec.f_82479_ * groundDistance, lookVec.f_82480_ * groundDistance, lookVec.f_82481_ * groundDistance);

        return new BlockPos((int) Math.floor(end.f_82479_), (int) Math.floor(player.m_20186_()), (int) Math.floor(end.f_82481_));
    }

    /**
     * Casts from the eye along the look vector for state.distance blocks, stopping at block
     * colliders and ignoring fluids. With range 5 and a straight-down look, the ray ends 5 blocks
     * below the eye.
     */
    public BlockHitResult playerRaycast(Level world, Player player)
    {
        Vec3 playerHead = player.m_20299_(1.0f);

        Vec3 lookVec = player.m_20252_(1.0f);

        int distance = state(player).distance;
        Vec3 end = playerHead.m_82520_(lookVec.f_82479_ * distance, lookVec.f_82480_ * distance, lookVec.f_82481_ * distance);

        return player.m_9236_().m_45547_(new ClipContext(playerHead, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    }



}
