/*
 * Hooks the mod into Forge's event bus: it attaches and registers the player, server and level
 * data capabilities, loads structure templates into static fields when a level with f_46443_ unset
 * loads, and drives per-tick game logic. Level ticks on the f_46443_-unset side update the night
 * event, the GameRules values and the clock, and roll whether to spawn a SlenderMan near a chosen
 * player; on the other side, the first tick sends this side's config and a setup packet to the
 * server. Player ticks keep flashlights, page restoring, chapter placement and the jumpscare
 * static timer in step with the shared LevelData, and read the static Time.timeOfDay that they
 * also refresh. Placement helpers map the player's dominant horizontal look axis to a Rotation,
 * and spawn helpers search up and down for a spot with enough air for the entity.
 */
package com.renrolor.slendermod.event;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.config.Time;
import com.renrolor.slendermod.custom.StructureEngine;
import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.item.FlashlightItem;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.ClientChangeJumpscareStaticPacket;
import com.renrolor.slendermod.networking.packet.ClientSetNightEvent;
import com.renrolor.slendermod.networking.packet.ClientSetPagesPacket;
import com.renrolor.slendermod.networking.packet.InitializeServerConfig;
import com.renrolor.slendermod.networking.packet.PlayForestSound;
import com.renrolor.slendermod.networking.packet.ServerSetupClientLevelDataEvent;
import com.renrolor.slendermod.player.PlayerData;
import com.renrolor.slendermod.player.PlayerDataProvider;
import com.renrolor.slendermod.player.ServerData;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "slendermod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvent {

    /**
     * Read only once, when SLENDERMAN_AABB is built during class initialisation, so assigning
     * these fields later leaves that box unchanged.
     */
    public static float Slenderman_width = 1f;
    /**
     * With width 1 and height 3, the box below spans -0.5..0.5 on x and z and 0..3 on y, centred
     * on the entity's feet.
     */
    public static float Slenderman_height = 3f;

    // Define the custom AABB bounds once as a static constant
    public static final AABB SLENDERMAN_AABB = new AABB(
            -Slenderman_width / 2, 0.0, -Slenderman_width / 2,
            Slenderman_width / 2, Slenderman_height, Slenderman_width / 2
    );

    //All structures variables
    public static StructureTemplate prologueHouse;
    /**
     * Each template field is filled on the first level load where loadStructure finds it; a field
     * that stays null is looked up again on every later load by onWorldLoad.
     */
    public static StructureTemplate wheat_field;
    public static StructureTemplate wheat_field_1;
    public static StructureTemplate wheat_field_2;
    public static StructureTemplate oakside_path;
    public static StructureTemplate oakside_path_1;
    public static StructureTemplate oakside_path_2;
    public static StructureTemplate oakside_path_3;
    public static StructureTemplate oakside_path_4;
    public static StructureTemplate car;
    public static StructureTemplate billboard;
    public static StructureTemplate house;
    public static StructureTemplate path;
    public static StructureTemplate jeep;
    public static StructureTemplate power_lines;
    public static StructureTemplate brick_wall;
    public static StructureTemplate brick_wall_sideways;
    public static StructureTemplate brick_wall_end;
    public static StructureTemplate brick_wall_end_sideways;
    public static StructureTemplate park_entry;
    public static StructureTemplate guard_house_1;
    public static StructureTemplate guard_house_2;

    /**
     * Shared by the spawn roll, the nightly event roll, RandomPlayer and the spawn offset choices,
     * so all of them draw from one sequence.
     */
    public static final Random random = new Random();

    /**
     * Gives every Player entity one data capability, chosen by its level's f_46443_ flag:
     * PlayerDataProvider under slendermod:client when set, ServerDataProvider under
     * slendermod:server otherwise. The isPresent checks keep a repeated attach event for the same
     * entity from adding a duplicate key.
     */
    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            Player player = (Player) event.getObject();
            if (player.m_9236_().f_46443_) {
                if (!event.getObject().getCapability(PlayerDataProvider.PLAYER_DATA).isPresent()) {
                    event.addCapability(new ResourceLocation("slendermod", "client"), new PlayerDataProvider(player));
                }
            } else if (!event.getObject().getCapability(ServerDataProvider.SERVER_DATA).isPresent()) {
                event.addCapability(new ResourceLocation("slendermod", "server"), new ServerDataProvider(player));
            }
        }
    }



    /**
     * Attaches a new LevelDataProvider under slendermod:properties to each Level that lacks
     * LEVEL_DATA, so every level, on either side, carries its own LevelData.
     */
    @SubscribeEvent
    public static void onAttachCapabilitiesWorld(AttachCapabilitiesEvent<Level> event) {
        Level level = event.getObject() instanceof Level ? (Level) event.getObject() : null;
        if (level != null) {
            if (!level.getCapability(LevelDataProvider.LEVEL_DATA).isPresent()) {
                LevelDataProvider provider = new LevelDataProvider();
                event.addCapability(new ResourceLocation("slendermod", "properties"), provider);
                if (!level.f_46443_) {
                    // With f_46443_ unset, the page count and night-event flag of the just-created
                    // LevelData are sent to clients right away, so clients start from that fresh
                    // data's values.
                    provider.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(leveldata ->
                    {
                        ModPackets.sendToClient(new ClientSetPagesPacket(leveldata.pageCount));
                        ModPackets.sendToClient(new ClientSetNightEvent(leveldata.nightEvent));
                    });
                }
            }
            }
    }


    /**
     * Registers the three data classes so their capability tokens exist before the attach handlers
     * above look them up.
     */
    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerData.class);
        event.register(LevelData.class);
        event.register(ServerData.class);
    }

    /**
     * Runs only in the client build. While PlayerData says the player is captured or its
     * gameplayTimer has ended, each of the six boolean input fields is forced false and both float
     * fields to zero on every update, overriding what the keys produced.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onInputUpdate(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(data -> {
            if (data.isCaptured || data.gameplayTimer.ended) {
                // Disable relevant Input fields
                event.getInput().f_108568_ = false;
                event.getInput().f_108569_ = false;
                event.getInput().f_108570_ = false;
                event.getInput().f_108571_ = false;
                event.getInput().f_108566_ = 0.0F;
                event.getInput().f_108567_ = 0.0F;
                event.getInput().f_108572_ = false;
                event.getInput().f_108573_ = false;

            }

        });
    }


    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
    }


    /**
     * CreateSpawnPosition fires while a new world is set up, so setupChapter runs for newly
     * created worlds and not on later loads of the same world.
     */
    @SubscribeEvent
    public static void onWorldCreate(LevelEvent.CreateSpawnPosition event) {
        Level world = (Level) event.getLevel();
        world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            data.setupChapter();

        });
    }


    /**
     * Only levels with f_46443_ unset load templates, since loadStructure needs a ServerLevel. The
     * fields are static, so a template found once is shared by every later level and reload.
     */
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        Level world = (Level) event.getLevel();
        if (!world.f_46443_) {
            if (wheat_field_1 == null) {
                wheat_field_1 = loadStructure((ServerLevel) event.getLevel(), "wheat_field_blueprint_1");
            }
            if (wheat_field_2 == null) {
                wheat_field_2 = loadStructure((ServerLevel) event.getLevel(), "wheat_field_blueprint_2");
            }
            if (prologueHouse == null) {
                prologueHouse = loadStructure((ServerLevel) event.getLevel(), "prologue_house");
            }
            if (car == null) {
                car = loadStructure((ServerLevel) event.getLevel(), "car");
            }
            if (billboard == null) {
                billboard = loadStructure((ServerLevel) event.getLevel(), "billboard");
            }
            if (house == null) {
                house = loadStructure((ServerLevel) event.getLevel(), "house");
            }
            if (path == null) {
                path = loadStructure((ServerLevel) event.getLevel(), "path");
            }
            if (jeep == null) {
                jeep = loadStructure((ServerLevel) event.getLevel(), "jeep");
            }
            if (power_lines == null) {
                power_lines = loadStructure((ServerLevel) event.getLevel(), "power_lines");
            }
            if (brick_wall == null) {
                brick_wall = loadStructure((ServerLevel) event.getLevel(), "brick_wall");
            }
            if (brick_wall_sideways == null) {
                brick_wall_sideways = loadStructure((ServerLevel) event.getLevel(), "brick_wall_sideways");
            }
            if (brick_wall_end == null) {
                brick_wall_end = loadStructure((ServerLevel) event.getLevel(), "brick_wall_end");
            }
            if (brick_wall_end_sideways == null) {
                brick_wall_end_sideways = loadStructure((ServerLevel) event.getLevel(), "brick_wall_end_sideways");
            }
            if (park_entry == null) {
                park_entry = loadStructure((ServerLevel) event.getLevel(), "park_entry");
            }
            if (guard_house_1 == null) {
                guard_house_1 = loadStructure((ServerLevel) event.getLevel(), "guard_house_1");
            }
            if (guard_house_2 == null) {
                guard_house_2 = loadStructure((ServerLevel) event.getLevel(), "guard_house_2");
            }
            if (oakside_path_1 == null) {
                oakside_path_1 = loadStructure((ServerLevel) event.getLevel(), "oakside_path_1");
            }
            if (oakside_path_2 == null) {
                oakside_path_2 = loadStructure((ServerLevel) event.getLevel(), "oakside_path_2");
            }
            if (oakside_path_3 == null) {
                oakside_path_3 = loadStructure((ServerLevel) event.getLevel(), "oakside_path_3");
            }
            if (oakside_path_4 == null) {
                oakside_path_4 = loadStructure((ServerLevel) event.getLevel(), "oakside_path_4");
            }

        }

    }

    /**
     * Turns off the light of a flashlight held when the player logs out; the main hand is checked
     * first, so with a flashlight in both hands only the main-hand item's turnOffLight is called.
     */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (!level.f_46443_) {
            ItemStack MainHandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack SecondHandItem = player.m_21120_(InteractionHand.OFF_HAND);
            if (MainHandItem.m_41720_() instanceof FlashlightItem) {
                FlashlightItem flashlight = (FlashlightItem) MainHandItem.m_41720_();
                flashlight.turnOffLight(level, player);
            } else if (SecondHandItem.m_41720_() instanceof FlashlightItem) {
                FlashlightItem flashlight = (FlashlightItem) SecondHandItem.m_41720_();
                flashlight.turnOffLight(level, player);
            }
        }
    }

    /**
     * Called on every player tick where f_46443_ is unset. It takes the main-hand flashlight
     * before the off-hand one, calls createLight while that item's state for this player is
     * TurnedOn and turnOffLight otherwise. With no flashlight in either hand it still calls
     * turnOffLight through the registered FLASHLIGHT item, so turnOffLight runs on each such tick
     * whatever the player holds.
     */
    static void HandleFlashlight(Level level, Player player) {
        ItemStack MainHandItem = player.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack SecondHandItem = player.m_21120_(InteractionHand.OFF_HAND);
        FlashlightItem flashlight = null;
        if (MainHandItem.m_41720_() instanceof FlashlightItem) {
            flashlight = (FlashlightItem) MainHandItem.m_41720_();

        } else if (SecondHandItem.m_41720_() instanceof FlashlightItem) {
            flashlight = (FlashlightItem) SecondHandItem.m_41720_();

        }
        if (flashlight != null) {
            if (flashlight.state(player).TurnedOn) {
                flashlight.createLight(level, player);
            } else
                flashlight.turnOffLight(level, player);
        } else {
            ((FlashlightItem) ModItems.FLASHLIGHT.get()).turnOffLight(level, player);
        }
    }

        /**
         * Acts only in the END phase and only for levels carrying LevelData. With f_46443_ unset
         * it drives per-player logic through ServerData; otherwise it advances the local
         * PlayerData timers and overlay.
         */
        @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            Player player = event.player;
            Level level = player.m_9236_();
            level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
                if (!level.f_46443_) {
                    player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverData -> {
                        // Time.timeOfDay is a static shared by every level and player, refreshed
                        // here and read by onWorldTick, SlendermanSpawnWeight and
                        // handleNightEvent; the modulo folds the running day time into 0..23999,
                        // e.g. 50000 becomes 2000.
                        Time.timeOfDay = level.m_46468_() % 24000L;
                        Holder<Biome> BiomeHolder = level.m_204166_(player.m_20183_());
                        String BiomeHolderString = GetBiomeKey(BiomeHolder);

                        // RestorePages is called on every tick in which m_6084_ is false for this
                        // player, not only once, until that check turns true again.
                        if (!player.m_6084_()) {
                            serverData.RestorePages(level);
                        }

                        HandleFlashlight(level, player);

                        ServerLevel serverLevel = (ServerLevel) level;
                        // Once any page is held and the time is past 18000, the GameRules entry
                        // keyed by f_46140_ is set false on each tick; onWorldTick sets the same
                        // entry from almost the same test (pageCount > 0 and at least 18000), so
                        // both must be changed together.
                        if (levelData.pageCount != 0 && Time.timeOfDay > 18000) {
                            serverLevel.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, serverLevel.m_7654_());
                        }

                        // Chapter placement and the prologue music wait until clientInitialized is
                        // true on this LevelData and are skipped entirely while
                        // ServerConfig.playingOnMap is on.
                        if (levelData.clientInitialized && !ServerConfig.playingOnMap) {
                             // Only the player matching LevelData.firstPlayer triggers placement,
                             // and the test repeats every tick until the current chapter reports
                             // hasGenerated.
                             if (player.m_20148_() == LevelData.firstPlayer && levelData.current_chapter != null && !levelData.current_chapter.hasGenerated)
                              {
                                SearchAndPlaceStructuresForChapter(player, (ServerLevel) level, levelData);
                              }
                            // canPlayPrologueMusic is cleared right after the sound is played, so
                            // each ServerData plays the music once while it is in the prologue
                            // biome.
                            if (serverData.canPlayPrologueMusic && BiomeHolderString.equals("slendermod:the-prologue")) {
                                player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.PROLOGUE_MUSIC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                                serverData.canPlayPrologueMusic = false;
                            }
                        }
                        // The static timer advances by 1 per tick while running; when its elapsed
                        // time equals 1 a ClientChangeJumpscareStaticPacket(false) goes to
                        // clients, and at 2 the jumpscare overload of SpawnSlenderman is called
                        // with jumpscareSpawnPos, which it ignores when that position is null.
                        if (serverData.randomStaticTimer.running) {
                            serverData.randomStaticTimer.tick(1f);
                            if (serverData.randomStaticTimer.timeElapsed == 1f) {
                                ModPackets.sendToClient(new ClientChangeJumpscareStaticPacket(false));
                            } else if (serverData.randomStaticTimer.timeElapsed == 2f) {
                                SpawnSlenderman(event, level, levelData.jumpscareSpawnPos);
                            }
                        }
                    });
                } else {
                    // Client-side order each tick: page music, whether any listed SlenderMan
                    // instance is seen, the SlenderMan timers and the static visuals, and only
                    // then the page overlay fade below.
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        ClientEvent.HandlePageMusic(player, playerData, levelData);
                        playerData.seeingSlendermanState(levelData.slenderman_instances, level);
                        playerData.SlendermanTimers(levelData);
                        playerData.StaticPlayerVisuals();
                        /*** Fade Overlay ***/
                        if (!playerData.fadePageOverlay.ended) {
                            // While the fade timer runs, opacity is timeElapsed divided by
                            // durationInTicks, e.g. 10 of 40 ticks gives 0.25. Once the fade has
                            // ended, pageOverlayDisplayTime.start() is called on each tick.
                            if (playerData.fadePageOverlay.running) {
                                playerData.fadePageOverlay.tick(1.0F);
                                playerData.pageOverlay.setOpacity(playerData.fadePageOverlay.timeElapsed / playerData.fadePageOverlay.durationInTicks);
                            }
                        } else
                            playerData.pageOverlayDisplayTime.start();
                        // The display timer ticks until it ends; only then, and only while the
                        // fade's elapsed time is non-zero, softreset is applied and the opacity
                        // recomputed from the elapsed time softreset leaves.
                        if (!playerData.pageOverlayDisplayTime.ended)
                            playerData.pageOverlayDisplayTime.tick(1.0F);
                        else if (playerData.fadePageOverlay.timeElapsed != 0) {
                            playerData.fadePageOverlay.softreset(1.0f);
                            playerData.pageOverlay.setOpacity(playerData.fadePageOverlay.timeElapsed / playerData.fadePageOverlay.durationInTicks);
                        }
                    });
                }
            });
        }
        }





    /**
     * Places the current chapter ahead of the player once checkChapterRequirements accepts the
     * player's position and the stored house position. Nothing happens when the player's y is
     * below the ground found under the heightmap top of their column, or when the look has no
     * horizontal part (direction 0 matches no case).
     */
    public static void SearchAndPlaceStructuresForChapter(Player player, ServerLevel world, LevelData levelData) {
        if (!levelData.current_chapter.checkChapterRequirements(world, player.m_20183_(), levelData.housePosition)) {
            return;
        }

        // Get the blockpos where the player standing on
        BlockPos playerBlockPos = player.m_20183_();
        //Get The highest BLock on the x and z position of the playerBlockPostion
        BlockPos surfacePos = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerBlockPos);
        // Get the Ground based on the highestblockPos, meaning we go down until we find a ground block or fluid
        surfacePos = getGroundPos(world, surfacePos);
        //If player is standing on or above the ground
        if (playerBlockPos.m_123342_() >= surfacePos.m_123342_()) {
            // Sideways shift of the chapter relative to the player's look direction
            int center = levelData.current_chapter.center;
            // The distance the structure will spawn forwarded for the player
            int distanceFromPlayer = levelData.current_chapter.distanceFromPlayer;
            // Worked example of the axis choice below: a look of (0.3, y, -0.9) has |x| 0.3 not
            // greater than |z| 0.9, so direction is 2 * signum(-0.9) = -2; a tie between |x| and
            // |z| also picks the z axis.
            Vec3 playerLook = player.m_20154_();
            //Dominant horizontal look axis: +-1 for x, +-2 for z
            int direction = Math.abs(playerLook.f_82479_)  > Math.abs(playerLook.f_82481_) ? (int) Math.signum(playerLook.f_82479_) : 2 * (int) Math.signum(playerLook.f_82481_);
            // Here we check the distanceFromThePlayer
            //If its 0 then we use the player Blockposition like anyway(Playergroundpos)
            //Else we use the highest point on the z,x axis with given distance from player
            switch (direction) {
                case 1:
                    // Facing +x with distanceFromPlayer 10 and center 4 from (100, 64, 200): the
                    // heightmap top at x 110, z 200 is walked down to ground, moved with m_7494_,
                    // then shifted to z 196 and placed unrotated. The other cases mirror this, and
                    // in each one the center shift lands on the same side of the player's view,
                    // with the Rotation turning the chapter to match.
                    BlockPos StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(distanceFromPlayer, 0, 0))
                             : surfacePos;
                     // getGroundPos passes down through anything that is not one of its listed
                     // ground blocks or a fluid, so the start ends on real ground rather than on
                     // top of whatever the heightmap reported.
                     StructureStart = getGroundPos(world, StructureStart);
                     StructureStart = StructureStart.m_7494_();
                    if (StructureStart != null) {
                         StructureStart = StructureStart.m_7918_(0, 0, -center);
                         levelData.current_chapter.placeChapter(world, player, StructureStart, Rotation.NONE);
                    }
                    break;

                case -1:
                    StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(-distanceFromPlayer, 0, 0))
                             : surfacePos;
                     StructureStart = getGroundPos(world, StructureStart);
                     StructureStart = StructureStart.m_7494_();
                    if (StructureStart != null) {
                         StructureStart = StructureStart.m_7918_(0, 0, center);
                         levelData.current_chapter.placeChapter(world, player, StructureStart, Rotation.CLOCKWISE_180);
                    }
                    break;

                 case 2:
                     StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(0, 0, distanceFromPlayer))
                   : surfacePos;
                     StructureStart = getGroundPos(world, StructureStart);
                     StructureStart = StructureStart.m_7494_();
                    if (StructureStart != null) {
                         StructureStart = StructureStart.m_7918_(center, 0, 0);
                         levelData.current_chapter.placeChapter(world, player, StructureStart, Rotation.CLOCKWISE_90);
                    }
                    break;

                case -2:
                     StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(0, 0, -distanceFromPlayer))
                             : surfacePos;
                     StructureStart = getGroundPos(world, StructureStart);
                     StructureStart = StructureStart.m_7494_();
                    if (StructureStart != null) {
                         StructureStart = StructureStart.m_7918_(-center, 0, 0);
                         levelData.current_chapter.placeChapter(world, player, StructureStart, Rotation.COUNTERCLOCKWISE_90);
                    }
                    break;
            }
        }
    }

    /**
     * Walks down from pos, testing pos itself first, until the block is one of the six listed
     * Blocks or its fluid test passes, and returns that position. If nothing matches, the loop
     * stops at y -64 and returns that position unchecked, so callers always get a non-null
     * BlockPos.
     */
    public static BlockPos getGroundPos(ServerLevel world, BlockPos pos)
    {
        BlockPos blockPos = pos;
        BlockState blockState;
        while (blockPos.m_123342_() > -64) {
            blockState = world.m_8055_(blockPos);
            if (blockState.m_60734_() == Blocks.f_50440_
                    || blockState.m_60734_() == Blocks.f_50069_
                    || blockState.m_60734_() == Blocks.f_50493_
                    || blockState.m_60734_() == Blocks.f_152481_
                    || blockState.m_60734_() == Blocks.f_50546_
                    || blockState.m_60734_() == Blocks.f_49992_
                    || !blockState.m_60819_().m_76178_()
            ) {
                break;
            }
            // Move to the block below
            blockPos = blockPos.m_7495_();
        }
        return blockPos;
    }



    //Places a structure in front of the player depending on their look direction; returns true when it was not placed
    public static boolean SearchAndPlaceStructurePlayer(Player player, ServerLevel world, StructureTemplate structure, int distanceFromPlayer, int center, int y, boolean SearchForPlaceToGenerate) {
        // Returns false without touching the world when SearchForPlaceToGenerate is false, and
        // true when the player is below the surface at their column. Otherwise it returns the
        // negation of placeBigStructure's result. Unlike the chapter method, y is added as a
        // vertical offset to the ground position and a look with no horizontal part falls into the
        // final branch, treated as facing -z.
        if (SearchForPlaceToGenerate) {
            // Get the blockpos where the player standing on
            BlockPos playerBlockPos = player.m_20183_();
            //Get The highest BLock on the x and z position of the playerBlockPostion
            BlockPos surfacePos = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerBlockPos);

            //If player is standing on or above the ground
            if (playerBlockPos.m_123342_() >= surfacePos.m_123342_()) {
                Vec3 playerLook = player.m_20154_();
                //Dominant horizontal look axis: +-1 for x, +-2 for z
                int direction = Math.abs(playerLook.f_82479_)  > Math.abs(playerLook.f_82481_) ? (int) Math.signum(playerLook.f_82479_) : 2 * (int) Math.signum(playerLook.f_82481_);


                // Same example as the chapter method: facing +x with distance 10, center 4 and y 1
                // from (100, 64, 200), the ground under x 110 is found and then moved 1 up and to
                // z 196 before placement.
                if (direction == 1) {
                    BlockPos StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(distanceFromPlayer, 0, 0))
                            : surfacePos;

                    StructureStart = getGroundPos(world, StructureStart);
                    StructureStart = StructureStart.m_7918_(0, y, -center);
                    return !StructureEngine.placeBigStructure(world, StructureStart, structure, Rotation.NONE);
                } else if (direction == -1) {
                    BlockPos StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(-distanceFromPlayer, 0, 0))
                            : surfacePos;

                    StructureStart = getGroundPos(world, StructureStart);
                    StructureStart = StructureStart.m_7918_(0, y, center);
                    return !StructureEngine.placeBigStructure(world, StructureStart, structure, Rotation.CLOCKWISE_180);
                } else if (direction == 2) {
                    BlockPos StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(0, 0, distanceFromPlayer))
                            : surfacePos;

                    StructureStart = getGroundPos(world, StructureStart);
                    StructureStart = StructureStart.m_7918_(center, y, 0);
                    return !StructureEngine.placeBigStructure(world, StructureStart, structure, Rotation.CLOCKWISE_90);
                } else {
                    BlockPos StructureStart = distanceFromPlayer != 0 ? world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerBlockPos.m_7918_(0, 0, -distanceFromPlayer))
                            : surfacePos;

                    StructureStart = getGroundPos(world, StructureStart);
                    StructureStart = StructureStart.m_7918_(-center, y, 0);
                    return !StructureEngine.placeBigStructure(world, StructureStart, structure, Rotation.COUNTERCLOCKWISE_90);
                }
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Looks up slendermod:<structureName> in the level's template source; an empty Optional yields
     * null, which onWorldLoad keeps in its field so the lookup runs again on the next load.
     */
    public static StructureTemplate loadStructure(ServerLevel level, String structureName) {
        Optional<StructureTemplate> optionalTemplate = level.m_215082_().m_230407_(new ResourceLocation("slendermod", structureName));
        if (!optionalTemplate.isEmpty()) {
            return optionalTemplate.get();
        } else {
            System.out.println("FUCK");
            return null;
        }
    }





    /**
     * Sets the two chance fields before onWorldTick's roll, where SpawnNearChance is compared with
     * a draw from 0..30000. A night event overrides everything with teleport chance 50 and the
     * configured night rate; otherwise the page count picks a pair that grows with pages, e.g. 3
     * pages gives SpawnNearChance 170, about 170 in 30001 per roll or 0.57%. Page counts outside
     * 0..7 match no case and leave the previous values.
     */
    static void  SlendermanSpawnWeight(BlockPos playerBlockPos, Level world, String BiomeHolderString, LevelData levelData)
    {
        if(levelData.nightEvent)
        {
            System.out.println(ServerConfig.SlendermanSpawnrateNightEvent);
            levelData.JumpscareTeleportChance = 50;
            levelData.SpawnNearChance = ServerConfig.SlendermanSpawnrateNightEvent;
        }
        else
         {
                switch(levelData.pageCount)
                {
                    case 0:
                        // With no pages and no night event, isStalking (as computed in
                        // onWorldTick) is false only when isSlendermanEggUsed is set, so the else
                        // branch below covers that case.
                        if(levelData.isStalking)
                        {
                            levelData.JumpscareTeleportChance = 0;

                            BlockPos playerHighestBlockPos = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerBlockPos);
                            // Indoors per isInHouse, the chance is twice stalkNearHouseChance
                            // after time 12500 and 1 before it; outdoors the prologue biome gives
                            // 5 after 12500 and 2 before, any other biome 1.
                            if(isInHouse((ServerLevel) world, playerBlockPos, playerHighestBlockPos)){
                                levelData.SpawnNearChance = Time.timeOfDay > 12500L
                                        ? ServerConfig.stalkNearHouseChance * 2 : 1;
                            }
                            else
                                {
                                if(Time.timeOfDay > 12500L)
                                {
                                    levelData.SpawnNearChance = BiomeHolderString.equals("slendermod:the-prologue") ? 5 : 1;
                                }
                                else
                                    levelData.SpawnNearChance = BiomeHolderString.equals("slendermod:the-prologue") ? 2 : 1;
                            }
                        }
                        else
                        {
                            levelData.JumpscareTeleportChance = 1;
                            levelData.SpawnNearChance = 30;
                        }
                        break;
                    case 1:
                        levelData.JumpscareTeleportChance = 2;
                        levelData.SpawnNearChance = 50;
                        break;
                    case 2:
                        levelData.JumpscareTeleportChance = 5;
                        levelData.SpawnNearChance = 100;
                        break;
                    case 3:
                        levelData.JumpscareTeleportChance = 20;
                        levelData.SpawnNearChance = 170;
                        break;
                    case 4:
                        levelData.JumpscareTeleportChance = 30;
                        levelData.SpawnNearChance = 250;
                        break;
                    case 5:
                        levelData.JumpscareTeleportChance = 55;
                        levelData.SpawnNearChance = 400;
                        break;
                    case 6:
                        levelData.JumpscareTeleportChance = 65;
                        levelData.SpawnNearChance = 500;
                        break;
                    case 7:
                        levelData.JumpscareTeleportChance = 70;
                        levelData.SpawnNearChance = 700;
                        break;
            }

        }
        
        
        
    }


    /**
     * Inside day times 15000..23399 with the config on, a night is rolled once: nightEventChance
     * acts as a percentage against nextInt(100), so 25 succeeds for draws 0..24. Outside that
     * window, or with the config off, checkedThatNight is cleared so the next night rolls again,
     * and an active night event is ended through setNightEvent(false).
     */
    public static void handleNightEvent(LevelData levelData)
    {
        //If enabled in config and time is within night, else we disable the night event
        if (ServerConfig.onNightEvent && Time.timeOfDay >= 15000 && Time.timeOfDay < 23400)
        {
            if(!levelData.checkedThatNight)
            {
                //Roll once per night for a night event; checkedThatNight keeps this from firing every tick
                if(!levelData.nightEvent && ServerConfig.nightEventChance > random.nextInt(100))
                {
                    levelData.setNightEvent(true);
                }
                levelData.checkedThatNight = true;
            }
        }
        else
            {
            if(levelData.checkedThatNight)
            {
                levelData.checkedThatNight = false;
            }
            if(levelData.nightEvent)
            { levelData.setNightEvent(false);}
        }
    }


    /**
     * Runs for every level on each tick without checking the phase, so the spawn roll below can
     * happen in both START and END; SpawnSlenderman itself only spawns in END.
     */
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        Level level = event.level;
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // Recomputed first on both sides so SlendermanSpawnWeight, SummonSlenderman and
            // RandomPlayer all see this tick's value.
            levelData.isStalking = levelData.pageCount <= 0 && !levelData.nightEvent && !levelData.isSlendermanEggUsed;

            if (!level.f_46443_)
            {
                ServerLevel Serverworld = (ServerLevel) level;
                MinecraftServer server = Serverworld.m_7654_();

                if (levelData.clientInitialized) {
                    handleNightEvent(levelData);
                }

                //Time Managing

                //After a certain time we dont want the player to be able to sleep, simply to apply preasure and fear
                 if (Time.timeOfDay >= 13500L)
                 {
                    // Time.timeOfDay here is the value last written by onPlayerTick, so these
                    // clock rules only track time while some player ticks. From 13500 on,
                    // RewindTimeToNight is cleared and the f_46140_ entry is re-applied every
                    // tick: false with pages held from 18000, true otherwise.
                    levelData.RewindTimeToNight = false;
                    if(levelData.pageCount > 0 && Time.timeOfDay >= 18000L)
                        Serverworld.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, Serverworld.m_7654_());
                     else
                        Serverworld.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(true, Serverworld.m_7654_());
                } else if (levelData.RewindTimeToNight)
                {
                    // Before 11000 the clock is pushed 8 units further each tick, then 1 per tick
                    // until 13500 clears the flag; e.g. from 3000, the 8-unit steps alone reach
                    // 11000 within 1000 ticks.
                    long currentTime = Serverworld.m_46468_();
                    //Advance time quickly before evening, then slowly until night
                    if (Time.timeOfDay < 11000L) {
                        Serverworld.m_8615_(currentTime + 8L);
                    } else {
                        Serverworld.m_8615_(currentTime + 1L);
                    }
                }
                //After 200 ticks at a random tick speed of 1000, reset it to 3 and clear dropped items
                if (levelData.leavesTickCounter >= 200) {
                    // The counter only grows while the integer rule keyed by f_46143_ reads
                    // exactly 1000; at 200 the rule is set to 3, the counter reset, and the
                    // item-entity kill command runs from the server's own command source, so no
                    // player is needed.
                    Serverworld.m_46469_().m_46170_(GameRules.f_46143_).m_151489_(3, server);
                    levelData.leavesTickCounter = 0;
                    CommandSourceStack commandSource = Serverworld.m_7654_().m_129893_().m_81324_();
                    server.m_129892_().m_230957_(commandSource, "kill @e[type=item]");
                }
                else if (Serverworld.m_46469_().m_46170_(GameRules.f_46143_).m_46288_() == 1000)
                {
                    levelData.leavesTickCounter++;
                }

                //IF Theres no Slenderman Spawned
                if (levelData.slenderman_instances.isEmpty()) {
                    List<Player> Serverplayers = new ArrayList<>(Serverworld.m_6907_());
                    //Pick a prefered player
                    if (!Serverplayers.isEmpty()) {
                        Player player = RandomPlayer(Serverplayers, levelData);
                        if (player.m_6084_()) {
                            BlockPos playerBlockPos = player.m_20183_();

                            //When we roll for a Slendey Spawn we first check what biome they are in
                            Holder<Biome> BiomeHolder = Serverworld.m_204166_(playerBlockPos);
                            String BiomeHolderString = GetBiomeKey(BiomeHolder);

                            SlendermanSpawnWeight(playerBlockPos, Serverworld, BiomeHolderString,levelData);

                                //Add a small offset to make chance not 1/30000 but 1/30001
                            if ((random.nextInt(0, 30001)) < levelData.SpawnNearChance)
                            {
                                // e.g. SpawnNearChance 400 at five pages succeeds for draws
                                // 0..399, 400 of the 30001 possible values, about 1.3% per roll.
                                SummonSlenderman(player,Serverworld,levelData,BiomeHolderString,event);
                            }

                        }
                    }
                }
            }
            else
            {

                // On the first tick of a level with f_46443_ set, this side's SlenderModConfig
                // values are sent in InitializeServerConfig, followed by
                // ServerSetupClientLevelDataEvent; setting clientInitialized on this side's
                // LevelData stops a resend on later ticks.
                if (!levelData.clientInitialized) {
                    //Gets values from client since we are usin gthe config jsut to keep clients in sync when using multiplayer
                    ModPackets.sendToServer(new InitializeServerConfig(
                            SlenderModConfig.playingOnMap.get(),
                            SlenderModConfig.onNightEvent.get(),
                            SlenderModConfig.nightEventChance.get(),
                            SlenderModConfig.spawnInHouse.get(),
                            SlenderModConfig.SlendermanSpawnrateNightEvent.get(),
                            SlenderModConfig.stalkNearHouseChance.get(),
                            SlenderModConfig.vanillaStyleTeleport.get()));
                    ModPackets.sendToServer(new ServerSetupClientLevelDataEvent());
                    levelData.clientInitialized = true;
                }
            }

        });
    }

    /**
     * Picks the distance along the look (randomX) and the side offset (randomZ) and hands them to
     * SpawnSlenderman, which turns them into world offsets.
     */
    private static void SummonSlenderman(Player player, ServerLevel world, LevelData levelData, String BiomeHolderString, TickEvent.LevelTickEvent event) {
        float randomZ = 0;

        //A stalking Slenderman spawns to the side of the player or close in front of them
        if(levelData.isStalking)
        {
            // A stalking spawn defaults to 70 blocks ahead, or 40..70 in the prologue biome, with
            // no side offset.
            float randomX = 70f;
            if(BiomeHolderString.equals("slendermod:the-prologue"))
            {
                randomX = random.nextFloat(40,70f);
                System.out.println("Not In House");
            }

            boolean SpawnToTheSide = random.nextBoolean();

            BlockPos Height = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,player.m_20183_());
            //If there is higher block than the player y coordinate, then means that they are in a house/Enclosed space and we "peek over the corner" which is when then player look sideways in a third person view
            //Would be wierd if there was Slenderman one block above jsut looking straight at the player
            if(Height.m_123342_() > player.m_20183_().m_123342_())
            {
                // Under a roof, the coin picks either nearly level with the player (-3..4 ahead,
                // 15..25 to the side) or 15..25 ahead with -5..6 to the side.
                randomX = SpawnToTheSide ? random.nextFloat(-3f,4f) : random.nextFloat(15,25f);
                randomZ = SpawnToTheSide ? random.nextFloat(15,25f) : random.nextFloat(-5f,6f);
            }
            SpawnSlenderman(event, levelData, player, randomX, randomZ);

        }
        else
        {
            // randomX is -40..0, which puts the spawn behind the player since SpawnSlenderman
            // multiplies it by the look, or 0..60 ahead, with equal odds.
            boolean randomSpawnAlongThePlayer = random.nextBoolean();
            float randomX;
            if (randomSpawnAlongThePlayer) {
                randomX = random.nextFloat(-40f, 0f);
            } else {
                randomX = random.nextFloat(0f, 60f);
            }

            // Every value behind and any ahead value under 45 gets a side offset of 20..29 or
            // -30..-21, while 45..60 ahead gets -30..29 from the last nextInt.
            if (Math.abs(randomX) < 45f) {
                System.out.println("Close");
                boolean x = random.nextBoolean();
                // 50% chance to spawn to the right or the left of the player
                if (x) {
                    randomZ = random.nextInt(20, 30);
                } else {
                    randomZ = random.nextInt(-30, -20);
                }
            } else {
                System.out.println("Far");
                // Spawn between the right or the left side and give a path slightly to the left or right
                randomZ = random.nextInt(-30, 30);
            }

            SpawnSlenderman(event, levelData, player, randomX, randomZ);
        }
    }

    /**
     * The prologue checks in this class compare against the exact slendermod:the-prologue text
     * this returns; a holder without a key yields the bracketed text, which never matches.
     */
    public static String GetBiomeKey(Holder<Biome> BiomeHolder)
    {
        // Registered biomes give their key location, unregistered ones a placeholder text
        return BiomeHolder.m_203439_().map(
                biomeResourceKey -> biomeResourceKey.m_135782_().toString(),
                unregisteredBiome -> "[unregistered " + unregisteredBiome + "]"
        );
    }




    /**
     * One player is returned at once. With several players, not stalking, no night event and more
     * than one page, a draw in [0, pageCount) walks a running sum of each player's
     * pagesPersonallyCollected: with pageCount 4 and players holding 3 and 1, draws up to 3 pick
     * the first. A player without ServerData counts as 0, and if the sum never reaches the draw a
     * uniformly random player is returned. The list must not be empty, as nextInt(0) throws.
     */
    public static Player RandomPlayer(List<Player> Serverplayers, LevelData levelData)
    {
        if(Serverplayers.size() == 1)
            return Serverplayers.get(0);

          else if (!levelData.isStalking && !levelData.nightEvent && levelData.pageCount > 1) {
            // Generate a value between 0.0 and the page count, weighting players by pages collected
            double randomValue = Math.random() * levelData.pageCount;
                double cumulativeProbability = 0;
                for (Player player : Serverplayers) {
                    AtomicInteger plPages = new AtomicInteger();
                    player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverData -> {
                        plPages.set(serverData.pagesPersonallyCollected);});
                    cumulativeProbability += plPages.get();
                    // If the random value is less than or equal to the cumulative probability, return this player
                    if (randomValue <= cumulativeProbability) {
                        return player;
                    }
                }
        }
        return Serverplayers.get(random.nextInt(Serverplayers.size()));
    }

    /**
     * Does nothing outside the END phase. The look's x and z scale distanceFromYou and each axis
     * adds sideOffset weighted by 1 - |component| and that component's sign; e.g. look (0.6, y,
     * 0.8) with distance 50 and side 20 gives x (int)(30 + 8) = 38 and z (int)(40 + 4) = 44.
     */
    public static void SpawnSlenderman(TickEvent.LevelTickEvent event, LevelData levelData, Player Serverplayer, float distanceFromYou, float sideOffset)
    {
        if (event.phase == TickEvent.Phase.END) {
            ServerLevel serverWorld = (ServerLevel) event.level;
            Vec3 playerLook = Serverplayer.m_20154_();
            double offSetx = 0;
            double offSetz = 0;

            if (sideOffset != 0) {
                offSetx = sideOffset * (1 - Math.abs(playerLook.f_82479_)) * Math.signum(playerLook.f_82479_);
                offSetz = sideOffset * (1 - Math.abs(playerLook.f_82481_)) * Math.signum(playerLook.f_82481_);
            }
            int SpawnDistanceX = (int) (distanceFromYou * playerLook.f_82479_ + offSetx);
            int SpawnDistanceZ = (int) (distanceFromYou * playerLook.f_82481_ + offSetz);

            BlockPos playerPos = Serverplayer.m_20183_();
            BlockPos playerHighestPos = serverWorld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,playerPos);

            // The spawn keeps the player's y; searchPositionForSpawn then moves it to the surface
            // or to a free spot, using a height of 3, which equals Slenderman_height, and a range
            // of 5.
            BlockPos spawnPos = new BlockPos(playerPos.m_123341_() + SpawnDistanceX, playerPos.m_123342_(), playerPos.m_123343_() + SpawnDistanceZ);
            BlockPos heighestSpawnBlock = serverWorld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,spawnPos);
            //Search around the spawn position for a place Slenderman can stand
            spawnPos = searchPositionForSpawn(serverWorld, spawnPos,heighestSpawnBlock,3,5);

            // The spawn is dropped only when searchPositionForSpawn found nothing, or when
            // spawnInHouse is off and both the player and the spawn spot count as indoors per
            // isInHouse.
            if (spawnPos != null && (ServerConfig.spawnInHouse || (!isInHouse(serverWorld, playerPos, playerHighestPos) || (!isInHouse(serverWorld, spawnPos, heighestSpawnBlock))))) {
                // For non-stalking spawns with both distance and side offset under 30 (negative
                // values included), one roll in three also sends that player a PlayForestSound
                // packet.
                if(!levelData.isStalking && distanceFromYou < 30 && sideOffset < 30 && random.nextInt(0,3) == 0 )
                {
                    ModPackets.sendToPlayer(new PlayForestSound(),(ServerPlayer) Serverplayer);
                }

                // Unlike the jumpscare overload, the entity is put at the block's integer x and z
                // without the 0.5 centring, added to the level and then flagged spawned.
                SlenderMan impostor = ModEntityTypes.SLENDERMAN.get().m_20615_(serverWorld);
                if (impostor != null) {
                    impostor.movingToPlayer = false;
                    impostor.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
                    serverWorld.m_7967_(impostor);
                    impostor.spawned = true;
                }
            }
        }
    }

    /**
     * pos counts as indoors when it lies below the heightmap top of its column and the block just
     * under that top carries none of isNaturalBlock's tags; e.g. pos y 64 with top 70 and an
     * untagged block at 69 is indoors.
     */
    public static boolean isInHouse(ServerLevel world, BlockPos pos, BlockPos highestPoint) {
        return pos.m_123342_() < highestPoint.m_123342_() && !isNaturalBlock(world.m_8055_(highestPoint.m_7495_()).m_60734_());
    }

    /**
     * True when the block has any of the four BlockTags checked; these tags alone decide what
     * isInHouse and searchPositionForSpawn treat as open natural cover rather than a roof.
     */
    private static boolean isNaturalBlock(Block block) {
        return block.m_204297_().m_203656_(BlockTags.f_144274_) ||
                block.m_204297_().m_203656_(BlockTags.f_13029_) ||
                block.m_204297_().m_203656_(BlockTags.f_13061_) ||
                block.m_204297_().m_203656_(BlockTags.f_198156_);
    }

    /**
     * Used by the player-tick jumpscare timer: it spawns only in the END phase, when m_5776_ is
     * false for the player's level and spawnPos is non-null, and it skips the search and indoor
     * checks of the other overload.
     */
    public static void SpawnSlenderman(TickEvent.PlayerTickEvent event, Level Serverworld, BlockPos spawnPos) {
        if ((event.phase == TickEvent.Phase.END) &&
                !event.player.m_9236_().m_5776_() && spawnPos != null)
        {

            SlenderMan impostor = ModEntityTypes.SLENDERMAN.get().m_20615_(Serverworld);
            if (impostor != null) {
                impostor.movingToPlayer = false;
                //Center the entity on the x,z position of the block
                impostor.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                Serverworld.m_7967_(impostor);
                impostor.spawned = true;
            }
        }
    }

    //If spawn position is under ground, then we check upwards and place it in the nearest block thats escposed to the air
    //If its up top in the air we check a few blocks under to find a valid place
    public static BlockPos searchPositionForSpawn(ServerLevel world, BlockPos pos,BlockPos highestBlock, int height, int range) {
        //If the blockpos of x,z coordinate of the highest block is under our spawning block
        if(pos.m_123342_() >= highestBlock.m_123342_())
            return highestBlock;
        else if(isNaturalBlock(world.m_8055_(highestBlock.m_7495_()).m_60734_()))
            return highestBlock;
        // Reaching here means pos is below the column top and the block under that top is
        // untagged, i.e. a roof; with height 3, a gap under 4 blocks (top 70, pos 67) still
        // returns the top as a fallback.
        System.out.println(world.m_8055_(highestBlock.m_7495_()).m_60734_());
        //Otherwise if the distance to the block is to small we also try to get the highest block which Works as a fallback
        if(highestBlock.m_123342_() - pos.m_123342_() < height + 1)
            return highestBlock;

        // Check if the position is already valid ( ground is a block)
        if (!(world.m_8055_(pos.m_7495_()).m_60734_() instanceof AirBlock)) {
            // pos itself is kept when the block under it is not an AirBlock and the height
            // positions from pos upward are all AirBlock.
            if (hasSufficientSpaceForEntity(world, pos, height)) {
                return pos;
            }
        }

        // Otherwise, for dy 0..range, an upward probe then a downward probe is tried as ground,
        // and the position above a valid one is returned, so upward wins ties; with range 5 the
        // ground is tried at pos+1, pos-1, pos+2, pos-2 up to pos+6 and pos-6, and null means no
        // spot was found.
        BlockPos upperBlockPos = pos.m_7494_();
        BlockPos bottomBlockPos = pos.m_7495_();
        for (int dy = 0; dy <= range; dy++) {
            if (isValidSpawnPosition(world, upperBlockPos, height)) {
                return upperBlockPos.m_7494_();
            }

            upperBlockPos = upperBlockPos.m_7494_();

            if (isValidSpawnPosition(world, bottomBlockPos, height)) {
                return bottomBlockPos.m_7494_();
            }

            bottomBlockPos = bottomBlockPos.m_7495_();
        }

        // If no valid position is found within the search range
        return null;
    }

    /**
     * Only AirBlock is rejected as ground, so a fluid or plant block counts as ground here; e.g.
     * height 3 with ground at y 60 then checks y 61, 62 and 63 for air.
     */
    private static boolean isValidSpawnPosition(ServerLevel world, BlockPos groundPos, int entityHeight) {
        BlockState groundState = world.m_8055_(groundPos);
        Block groundBLock = groundState.m_60734_();
        // The ground block must not be air
        if (!(groundBLock instanceof AirBlock)) {
            return hasSufficientSpaceForEntity(world, groundPos.m_7494_(), entityHeight);
        }
        return false;
    }

    /**
     * Each of the entityHeight positions from pos upward must be an AirBlock, so any other block,
     * fluids included, fails; an entityHeight of 0 returns true without reading the level.
     */
    private static boolean hasSufficientSpaceForEntity(ServerLevel world, BlockPos pos, int entityHeight) {
        // Check if there is enough space above the ground position
        for (int j = 0; j < entityHeight; j++) {
            BlockState state = world.m_8055_(pos.m_6630_(j));

            if (!(state.m_60734_() instanceof AirBlock)) {
                return false;
            }
        }
        return true;
    }
}
