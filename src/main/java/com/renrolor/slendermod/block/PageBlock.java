/*
 * A thin page block that can sit on a floor, wall or ceiling and shows one of eight pictures, with
 * collection progress kept in level and player capability data. Placement reads the picture number
 * from a level-wide counter and advances it. A player without instant build collects the page by
 * using or breaking it. On the server this updates the level page count and the player's data, and
 * the eighth collection ends the chapter for everyone. On the client it only shows an overlay.
 * Players with instant build instead cycle the rotation on use, and breaking steps the picture
 * counter back.
 */
package com.renrolor.slendermod.block;

import com.renrolor.slendermod.block.entity.PageBlockEntity;
import com.renrolor.slendermod.player.PlayerDataProvider;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PageBlock extends Block {

    protected final RandomSource random = RandomSource.m_216327_();
    public static final EnumProperty<AttachFace> FACE = EnumProperty.m_61587_("face", AttachFace.class);
    public static final EnumProperty<Direction> FACING = EnumProperty.m_61587_("facing", Direction.class);
    /**
     * Cycled 0→1→2→0 by instant-build players using the block.
     */
    public static final IntegerProperty ROTATION = IntegerProperty.m_61631_("rotation", 0, 2);
    /**
     * The picture number, 1 to 8, fixed at placement from the level counter.
     */
    public static final IntegerProperty PAGE = IntegerProperty.m_61631_("page", 1, 8);

    /**
     * Same box as the EAST wall case computed in the shape method.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0.0D, 2.5D, 4.0D, 0.5D, 13.5D, 12.0D);

    public PageBlock(Properties properties) {
        super(properties);
        // Every property registered in the state definition needs a default here.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACE, AttachFace.WALL).m_61124_(FACING, Direction.NORTH)
                .m_61124_(ROTATION, 0).m_61124_(PAGE, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Wall pages are a 0.5-thick panel spanning X or Z 4–12 and Y 2.5–13.5; for example, NORTH
        // puts it at Z 15.5–16.
        if (pState.m_61143_(FACE) == AttachFace.WALL) {
            return switch (pState.m_61143_(FACING)) {
                case SOUTH -> Block.m_49796_(4.0D, 2.5D, 0.0D, 12.0D, 13.5D, 0.5D);
                case NORTH -> Block.m_49796_(4.0D, 2.5D, 15.5D, 12.0D, 13.5D, 16.0D);
                case EAST -> Block.m_49796_(0.0D, 2.5D, 4.0D, 0.5D, 13.5D, 12.0D);
                // The default covers WEST, and also UP and DOWN, since FACING accepts all six
                // directions.
                default -> Block.m_49796_(15.5D, 2.5D, 4.0D, 16.0D, 13.5D, 12.0D);
            };
        }
        else if (pState.m_61143_(FACE) == AttachFace.CEILING) {
            // Ceiling pages hug the top (Y 15.5–16), with the long side along Z for north/south
            // and along X otherwise.
            return switch (pState.m_61143_(FACING)) {
                case SOUTH, NORTH -> Block.m_49796_(4.0D, 15.5D, 2.5D, 12.0D, 16.0D, 13.5D);
                default -> Block.m_49796_(2.5D, 15.5D, 4.0D, 13.5D, 16.0D, 12.0D);
            };
        }
        // Floor pages are the ceiling shapes moved to Y 0–0.5.
        return switch (pState.m_61143_(FACING)) {
            case SOUTH, NORTH -> Block.m_49796_(4.0D, 0.0D, 2.5D, 12.0D, 0.5D, 13.5D);
            default -> Block.m_49796_(2.5D, 0.0D, 4.0D, 13.5D, 0.5D, 12.0D);
        };
    }
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public void collectPage(Level world, Player player, BlockPos pos, BlockState state) {
        // Capability data is changed only on the server side; the client branch only shows the
        // overlay.
        if (!world.m_5776_()) {
            // A fresh entity built from this position and state is recorded in the player's
            // CollectedPages. Nothing inside runs unless both the level and player capabilities
            // are present.
            PageBlockEntity Page = new PageBlockEntity(pos, state);
            world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
                player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverData -> {
                    serverData.CollectedPages.add(Page);
                    // Counts 0–6 are ordinary pickups. With a count of 6, the next pickup makes it
                    // 7, and the pickup that then finds 7 is the eighth and takes the else branch.
                    if (levelData.pageCount < 7) {
                        levelData.setPageCount(levelData.pageCount + 1);
                        serverData.pagesPersonallyCollected++;
                        world.m_7471_(pos, true);
                    } else {
                        // Last page of the chapter: reset progress for everyone and move to the next chapter
                        world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(Items.f_42415_)));
                        levelData.SlendermanEggUsed(false);
                        serverData.pagesPersonallyCollected = 0;
                        world.m_7471_(pos, true);
                        // Every player in the level restores pages before the count is zeroed and
                        // the chapter changes.
                        for(Player player1 : world.m_6907_()){
                            player1.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverData1 -> {
                                serverData1.RestorePages(world);
                            });
                        }
                        levelData.setPageCount(0);
                        // Switches a game rule on, passing the server so the change takes effect.
                        world.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(true, world.m_7654_());
                        // Incremented before setupChapter, so setup runs for the new chapter
                        // number.
                        levelData.chapter++;
                        levelData.setupChapter();
                    }
                });
            });
            // Dropped on every server-side collection, including the chapter-ending one, which
            // also drops the earlier item.
            world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(Items.f_42516_)));
            // A null player means no listener is excluded, so the collector hears the sound too.
            world.m_5594_(null, pos, ModSounds.PAGE_GRAB.get(), SoundSource.BLOCKS,0.5f,1.0f);
        } else {
            player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                playerData.displayPageOverlay();
            });
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Players without instant build collect; the others only rotate the page.
        if(!player.m_150110_().f_35937_) {
            collectPage(world, player, pos, state);
        } else {
            int rotation = state.m_61143_(ROTATION);
            BlockState rotationChange;
            // Wraps at the top of the 0–2 range, so 2 goes back to 0.
            if (rotation == 2) {
                rotationChange = state.m_61124_(ROTATION, 0);
            } else {
                rotationChange = state.m_61124_(ROTATION, rotation + 1);
            }
            world.m_46597_(pos, rotationChange);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // If the level capability is absent, breaking neither collects nor adjusts the counter,
        // but the super call still runs.
        world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            if(!player.m_150110_().f_35937_) {
                collectPage(world, player, pos, state);
            } else if (levelData.NextPagePicture > 1) {
                levelData.NextPagePicture--;
            }
        });
        super.m_5707_(world, pos, state, player);
    }


    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        AttachFace face;

        // Clicking the top of a block means the page rests on it, so FLOOR; clicking an underside
        // hangs it as CEILING.
        if (clickedFace == Direction.UP) {
            face = AttachFace.FLOOR;
        } else if (clickedFace == Direction.DOWN) {
            face = AttachFace.CEILING;
        } else {
            face = AttachFace.WALL;
        }

        Level level = context.m_43725_();
        // The opposite of the player's horizontal direction, so the page faces back toward the
        // player.
        Direction Facing = context.m_8125_().m_122424_();
        // A holder is needed because the lambda cannot assign a local variable.
        AtomicInteger NextPagePicture = new AtomicInteger();
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            NextPagePicture.set(levelData.NextPagePicture);
            // The value stored for this placement is taken before the advance, which wraps 8 back
            // to 1; for example, a counter of 8 places picture 8 and leaves 1.
            if(levelData.NextPagePicture == 8) {
                levelData.NextPagePicture = 1;
            } else {
                levelData.NextPagePicture++;
            }
        });
        return this.m_49966_().m_61124_(FACE, face).m_61124_(FACING, Facing)
                .m_61124_(ROTATION, 0).m_61124_(PAGE, NextPagePicture.get());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be added here, or setting them in the constructor and at
        // placement fails.
        builder.m_61104_(FACE, FACING, ROTATION, PAGE);
    }
}
