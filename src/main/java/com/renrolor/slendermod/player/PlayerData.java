/*
 * Keeps one player's client-side state for the SlenderMan encounter and turns it into timers,
 * sounds, overlays, screen changes and camera aim. seeingSlendermanState runs the visibility test
 * and reports changes of the seeingSlenderman flag to the server. SlendermanTimers and ClientSound
 * then read that flag, seeingThroughWindow and distanceSquaredToSlenderman, all of which the
 * visibility tests write. StaticPlayerVisuals turns the timer values into overlay opacities. A
 * SlenderMan counts as seen when it is close enough, inside a view cone set by a dot product, and
 * reached by a ray to at least one of nine box points, where rays may pass through see-through
 * blocks.
 */
package com.renrolor.slendermod.player;

import com.renrolor.slendermod.custom.CountUpTimer;
import com.renrolor.slendermod.entity.custom.CameraEntity;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.CreateCustomCamera;
import com.renrolor.slendermod.networking.packet.KillPlayerPacket;
import com.renrolor.slendermod.networking.packet.ServerSeeingSlendermanPacket;
import com.renrolor.slendermod.overlay.BlackScreen;
import com.renrolor.slendermod.overlay.CameraOverlay;
import com.renrolor.slendermod.overlay.FunnyTextOverlay;
import com.renrolor.slendermod.overlay.MiniStaticOverlay;
import com.renrolor.slendermod.overlay.StaticOverlay;
import com.renrolor.slendermod.overlay.TextOverlay;
import com.renrolor.slendermod.screen.TakeMouseOutScreen;
import com.renrolor.slendermod.sound.HeavyStatic;
import com.renrolor.slendermod.sound.LightStatic;
import com.renrolor.slendermod.sound.MediumStatic;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PlayerData {
    private Player player;
    /**
     * Restarted after each jumpscare sound. While it runs, it decides when ClientSound may play
     * another one.
     */
    public CountUpTimer soundTimer;
    public CountUpTimer disappearVisualsTimer;
    /**
     * Main build-up timer. How fast it advances depends on sight, stalking, windows and distance,
     * and its ended flag starts the jumpscare and changes the visuals.
     */
    public CountUpTimer gameplayTimer;
    /**
     * Started when gameplayTimer ends. When this one ends, a kill request is sent to the server.
     */
    public CountUpTimer jumpscareTimer;
    public CountUpTimer randomStaticTimer;

    public CountUpTimer pageOverlayDisplayTime;
    public CountUpTimer fadePageOverlay;
    public CountUpTimer appearVisualsTimer;

    public FunnyTextOverlay BigFunnyTextOverlay = new FunnyTextOverlay("§kFuckYouiujfnbiowefiqwfmqewfwпукпук", 2.3f, 20, 45);
    public FunnyTextOverlay leftUpperFunnyTextOverlay = new FunnyTextOverlay("§kFuckYouwef", 1.5f, 22, 30);
    public FunnyTextOverlay rightUpperFunnyTextOverlay = new FunnyTextOverlay("§kFuckYouwef", 1.5f, 250, 30);
    public FunnyTextOverlay leftBottomFunnyTextOverlay = new FunnyTextOverlay("§kFuckYouwef", 1.5f, 28, 150);
    public FunnyTextOverlay rightBottomFunnyTextOverlay = new FunnyTextOverlay("§kFuckYouwef", 1.5f, 235, 145);

    private CameraOverlay cameraOverlay = new CameraOverlay(1000);
    public TextOverlay pageOverlay;
    private StaticOverlay staticOverlay;
    private MiniStaticOverlay miniStaticOverlay;
    private BlackScreen blackScreen;

    /**
     * Starts at -1 and is overwritten by every visibility test, so it always holds the last target
     * measured.
     */
    public double distanceSquaredToSlenderman;
    public float pageTextSize;
    public boolean seeingSlenderman;
    public boolean CanPlayNewMusic = true;
    boolean isSlendermanStalking;
    public boolean canPlaySound = true;
    public boolean isCaptured;
    public boolean RecoveryFromBigStatic;
    /**
     * Set by the raycasts when a ray had to pass through a see-through block, and cleared only
     * when a direct ray is clear. A view through a window therefore leaves it true.
     */
    boolean seeingThroughWindow;

    public LightStatic lightStatic;
    public HeavyStatic heavyStatic;
    public MediumStatic mediumStatic;

    /**
     * UUID of the camera entity. While it is null, makeCustomCamera keeps asking the server to
     * create one.
     */
    public UUID customCamera;
    public boolean customCameraSet = false;

    /**
     * Counts calls that found the target in view but blocked, so the cached raycast is only redone
     * every framesBetweenRaycasts such calls or when the target changes.
     */
    private int raycastFrameCounter = 0;
    private final int framesBetweenRaycasts = 10;

    /**
     * Only this constructor sets player. Objects built with the no-arg constructor would fail in
     * any method that uses it.
     */
    public PlayerData(Player player) {
        // Runs the shared timer and overlay setup first, so the fields below are added on top of
        // it.
        this();
        this.player = player;
        // The three static sounds are bound to this player and handed to the client once, here,
        // rather than per tick.
        lightStatic = new LightStatic(player, ModSounds.LIGHT_STATIC.get());
        heavyStatic = new HeavyStatic(player, ModSounds.HEAVY_STATIC.get());
        mediumStatic = new MediumStatic(player, ModSounds.MEDIUM_STATIC.get());
        Minecraft.m_91087_().m_91106_().m_120367_(lightStatic);
        Minecraft.m_91087_().m_91106_().m_120367_(mediumStatic);
        Minecraft.m_91087_().m_91106_().m_120367_(heavyStatic);
    }

    public PlayerData() {
        // Timer lengths are in the units CountUpTimer counts. Each tick call below advances them
        // by the amount passed, not always by 1.
        this.pageTextSize = 1.25f;
        this.fadePageOverlay = new CountUpTimer(10);
        this.pageOverlayDisplayTime = new CountUpTimer(40);
        this.soundTimer = new CountUpTimer(300);
        this.gameplayTimer = new CountUpTimer(100);
        this.jumpscareTimer = new CountUpTimer(65);
        this.disappearVisualsTimer = new CountUpTimer(3);
        this.randomStaticTimer = new CountUpTimer(5);
        this.appearVisualsTimer = new CountUpTimer(3);
        this.staticOverlay = new StaticOverlay(3);
        this.miniStaticOverlay = new MiniStaticOverlay(1);
        this.blackScreen = new BlackScreen();
        this.pageOverlay = new TextOverlay("", pageTextSize);
        this.isSlendermanStalking = false;
        // -1 marks that no distance has been measured yet. ClientSound treats it as close, because
        // -1 is not above 70.
        this.distanceSquaredToSlenderman = -1;
    }

    public StaticOverlay getStaticOverlay() {
        return staticOverlay;
    }

    public CameraOverlay getCameraOverlay() {
        return cameraOverlay;
    }

    public MiniStaticOverlay getMiniStaticOverlay() {
        return miniStaticOverlay;
    }

    public BlackScreen getBlackScreen() {
        return blackScreen;
    }

    /**
     * Checks each SlenderMan id until one is on screen, using a 130-block range and a dot limit of
     * 0.5. The server is told only when the result flips, so repeated frames send nothing.
     */
    public void seeingSlendermanState(List<Integer> slenderman_instances, Level level) {
        boolean currentSeeingSlenderman = false;
        for (int slendermanId : slenderman_instances) {
            // An id with no entity yields null here, and isEntityOnScreen returns false for null.
            SlenderMan instance = (SlenderMan) level.m_6815_(slendermanId);
            // Because the loop stops at the first visible instance, distanceSquaredToSlenderman
            // ends up holding the distance to that one, or to the last one checked if none is
            // visible.
            currentSeeingSlenderman = isEntityOnScreen(player, instance, 130, 0.5f);
            if (currentSeeingSlenderman) {
                break;
            }
        }
        if (seeingSlenderman != currentSeeingSlenderman) {
            seeingSlenderman = currentSeeingSlenderman;
            ModPackets.sendToServer(new ServerSeeingSlendermanPacket(seeingSlenderman));
        }
    }

    /**
     * Plays one jumpscare sound when the player starts seeing SlenderMan outside stalking, then
     * blocks further sounds until soundTimer ends. In close range it re-arms sooner.
     */
    public void ClientSound(LevelData levelData) {
        if (seeingSlenderman == true && !levelData.isStalking) {
            if (canPlaySound) {
                // The threshold is on squared distance. For example, 100 (10 blocks) gives the far
                // sound and 49 (7 blocks) gives the close one.
                if (distanceSquaredToSlenderman > 70) {
                    player.m_5496_(ModSounds.FARAWAY_JUMPSCARE.get(), 0.7f, 1);
                } else {
                    player.m_5496_(ModSounds.CLOSE_JUMPSCARE.get(), 0.7f, 1);
                }
                canPlaySound = false;
                soundTimer.reset();
                soundTimer.start();
            }
        } else {
            // The timer advances only in this branch, that is, while not seeing SlenderMan or
            // while stalking. Continuous sight therefore holds canPlaySound false.
            soundTimer.tick(1);
            if (soundTimer.ended) {
                canPlaySound = true;
            } else if (distanceSquaredToSlenderman < 20 && soundTimer.timeElapsed > 80) {
                canPlaySound = true;
            }
        }
    }

    /**
     * Works in two phases across calls. While customCamera is null, each call sends another
     * creation request. Once a UUID is known, the entity is looked up, aimed at slenderMan, and
     * customCameraSet stops further calls.
     */
    public void makeCustomCamera(Vec3 cameraPos, SlenderMan slenderMan) {
        if (customCamera == null) {
            ModPackets.sendToServer(new CreateCustomCamera(cameraPos.f_82479_, cameraPos.f_82480_, cameraPos.f_82481_));
        } else if (!customCameraSet) {
            CameraEntity cameraEntity = (CameraEntity) findCameraByUUID();
            if (cameraEntity == null) return; // its entity has not reached the client yet: tried again next tick
            Minecraft.m_91087_().m_91118_(cameraEntity);
            turnCameraToEntity(cameraEntity, slenderMan);
            customCameraSet = true;
        }
    }

    /**
     * Linear scan of the client level's entities. It returns null when none matches, including
     * while customCamera is null.
     */
    public Entity findCameraByUUID() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        for (Entity entity : level.m_104735_()) {
            if (entity.m_20148_().equals(customCamera)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Advances the capture timers once per call. While the player's health is above zero, sight
     * speeds up gameplayTimer and losing sight lets it fall back through softreset. At zero health
     * it falls back at the faster 1.5 rate.
     */
    public void SlendermanTimers(LevelData levelData) {
        if (this.player.m_21223_() > 0) {
            if (this.gameplayTimer.timeElapsed < 5) {
                RecoveryFromBigStatic = false;
            }
            this.appearVisualsTimer.tick(1);
            this.jumpscareTimer.tick(1);

            // Once the jumpscare timer ends, the kill request is sent and gameplayTimer is reset,
            // so the next build-up starts from the beginning.
            if (this.jumpscareTimer.ended) {
                ModPackets.sendToServer(new KillPlayerPacket());
                this.gameplayTimer.reset();
            }

            if (seeingSlenderman) {
                RecoveryFromBigStatic = false;
                // While stalking, the timer is paused once past 10. Below that, start keeps it
                // counting.
                if (levelData.isStalking && this.gameplayTimer.timeElapsed > 10) {
                    this.gameplayTimer.pause();
                } else {
                    this.gameplayTimer.start();
                }

                if (levelData.isStalking) {
                    this.gameplayTimer.tick(1.5f);
                } else if (!this.seeingThroughWindow) {
                    // Past 40 the timer races at 4 per call, whatever the distance.
                    if (this.gameplayTimer.timeElapsed > 40) {
                        this.gameplayTimer.tick(4);
                    } else {
                        // Closer slenderman makes the timer run faster
                        float speed = (float) (1.3f - (this.distanceSquaredToSlenderman * 0.0003f));
                        if (this.gameplayTimer.timeElapsed < 10) {
                            speed = Math.max(speed, 0.15f);
                        } else {
                            speed = Math.max(speed, 0.25f);
                        }
                        System.out.println(speed);
                        this.gameplayTimer.tick(speed);
                    }
                } else {
                    // Seen through a window, progress is slow at 0.5 until 40, then jumps to 3.5.
                    if (this.gameplayTimer.timeElapsed < 40) {
                        this.gameplayTimer.tick(0.5f);
                    } else {
                        this.gameplayTimer.tick(3.5f);
                    }
                }

                // The end of gameplayTimer while in sight is what starts the jumpscare countdown.
                if (this.gameplayTimer.ended) {
                    this.isCaptured = false;
                    this.jumpscareTimer.start();
                }

            } else {
                // The rate passed to softreset is larger once more than 20 has built up.
                if (this.gameplayTimer.timeElapsed > 20) {
                    this.gameplayTimer.softreset(0.85f);
                } else {
                    this.gameplayTimer.softreset(0.5f);
                }
            }
        } else {
            this.gameplayTimer.softreset(1.5f);
        }
    }

    /**
     * Aims the given entity's eyes at the target's position raised by a height offset. The offset
     * is 2 when the target's horizontalDistanceToTargetSquared is above 10, 3 when it is 10 or
     * less, and 4 once gameplayTimer has ended. makeCustomCamera passes the camera entity as the
     * first argument.
     */
    public void turnCameraToEntity(Entity player, SlenderMan targetEntity) {
        double targetX = targetEntity.m_20185_();
        double targetY;

        if (!this.gameplayTimer.ended) {
            if (targetEntity.horizontalDistanceToTargetSquared > 10) {
                targetY = targetEntity.m_20186_() + 2;
            } else {
                targetY = targetEntity.m_20186_() + 3;
            }
        } else {
            targetY = targetEntity.m_20186_() + 4;
        }

        double targetZ = targetEntity.m_20189_();
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(targetX, targetY, targetZ));
    }

    /**
     * Cached raycast result for isEntityOnScreen. It is null when the target was last found
     * visible.
     */
    BlockHitResult blocksInWay = null;
    private Entity blocksInWayEntity;
    /**
     * Same view test as isEntityOnScreen, but for a position SlenderMan might move to, with no
     * caching.
     */
    public boolean wouldEntityBeOnScreen(Player player, Vec3 futurePos, float dotAllowed) {
        if (player != null) {
            int chunkRenderDistance = Minecraft.m_91087_().f_91066_.m_193772_();
            // Range comes from the client's render distance times 16. For example, 12 gives 192
            // blocks, compared as 36864 squared.
            double entityRenderDistance = chunkRenderDistance * 16;

            double maxDistanceSquared = entityRenderDistance * entityRenderDistance;

            // This also writes distanceSquaredToSlenderman, so a test on a future position changes
            // the value read by the sound and timer code.
            this.distanceSquaredToSlenderman = player.m_20238_(futurePos);
            if (this.distanceSquaredToSlenderman <= maxDistanceSquared) {
                Vec3 playerLookVector = player.m_20154_();
                Vec3 playerToEntityDirection = futurePos.m_82546_(player.m_20182_()).m_82541_();
                double dotProduct = playerLookVector.m_82526_(playerToEntityDirection);

                // Both vectors are unit length, so the dot product is the cosine of the angle off
                // the look direction. A limit of 0.5 accepts about 60 degrees either side.
                if (dotProduct > dotAllowed) {
                    BlockHitResult blocksInWay = raycastFutureBlocks(futurePos, true);

                    if (blocksInWay == null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns null if any of nine points around the box placed at futurePosition can be reached
     * from the player's eyes. Otherwise it returns the last blocking hit. With checkIfGlass, rays
     * continue through blocks that isTransparentBlock accepts.
     */
    public BlockHitResult raycastFutureBlocks(Vec3 futurePosition, boolean checkIfGlass) {
        double eyeHeight = this.player.m_20192_();
        Vec3 playerPos = this.player.m_20182_();
        Vec3 playerHead = playerPos.m_82520_(0, eyeHeight, 0);

        // The shared SlenderMan box is moved to futurePosition and grown by 1 on each side, so the
        // corners sit just outside the body.
        AABB slendermanBox = ForgeEvent.SLENDERMAN_AABB.m_82383_(futurePosition).m_82400_(1);

        // The eight box corners plus its centre. One clear ray to any of them is enough to count
        // as seen.
        Vec3[] slendermanPoints = {
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82289_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82289_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82289_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82289_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82292_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82292_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82292_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82292_, slendermanBox.f_82293_),
                slendermanBox.m_82399_()
        };

        BlockHitResult blockHitResult = null;

        for (Vec3 point : slendermanPoints) {
            Vec3 direction = point.m_82546_(playerHead).m_82541_();
            // The end point is the target point itself, rebuilt from the unit direction times the
            // eye-to-point distance.
            Vec3 end = playerHead.m_82549_(direction.m_82490_(playerHead.m_82554_(point)));

            HitResult raycastResult = this.player.m_9236_().m_45547_(new ClipContext(playerHead, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.player));

            // A clear ray to any point ends the search at once as visible, with no window
            // involved.
            if (raycastResult.m_6662_() != HitResult.Type.BLOCK) {
                this.seeingThroughWindow = false;
                return null;
            }

            blockHitResult = (BlockHitResult) raycastResult;
            BlockPos hitBlockPos = blockHitResult.m_82425_();

            if (checkIfGlass) {
                BlockState hitBlockstate = this.player.m_9236_().m_8055_(hitBlockPos);

                int maxIterations = 100;
                int iterations = 0;

                // Keep casting past see-through blocks until something solid or nothing is hit
                while (isTransparentBlock(hitBlockstate)) {
                    this.seeingThroughWindow = true;
                    // Caps the step-through at 100 hits so a long run of see-through blocks cannot
                    // loop for ever. The result then counts as blocked.
                    if (++iterations > maxIterations) {
                        return blockHitResult;
                    }

                    // Restarting 0.1 along the ray past the hit point moves the next cast out of
                    // the block just hit.
                    Vec3 newStart = blockHitResult.m_82450_().m_82549_(direction.m_82490_(0.1));
                    raycastResult = this.player.m_9236_().m_45547_(new ClipContext(newStart, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.player));

                    // A ray that clears the see-through blocks reports visible while leaving
                    // seeingThroughWindow true.
                    if (raycastResult.m_6662_() != HitResult.Type.BLOCK) {
                        return null;
                    }

                    blockHitResult = (BlockHitResult) raycastResult;
                    hitBlockPos = blockHitResult.m_82425_();
                    hitBlockstate = this.player.m_9236_().m_8055_(hitBlockPos);
                }
            }
        }

        // Reached only when all nine points were blocked, so the result is non-null and belongs to
        // the last point.
        return blockHitResult;
    }

    /**
     * Reports whether entity is within maxDistance, inside the view cone set by dotAllowed, and
     * not fully blocked. It reuses the cached raycast result between recasts.
     */
    public boolean isEntityOnScreen(Player player, SlenderMan entity, double maxDistance, float dotAllowed) {
        if (player != null && entity != null) {

            double maxDistanceSquared = maxDistance * maxDistance;
            this.distanceSquaredToSlenderman = player.m_20280_(entity);

            if (this.distanceSquaredToSlenderman <= maxDistanceSquared) {

                Vec3 playerLookVector = player.m_20154_();
                Vec3 playerToEntityDirection = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                double dotProduct = playerLookVector.m_82526_(playerToEntityDirection);

                if (dotProduct > dotAllowed) {

                    // A new raycast is done when the counter has wrapped to 0 or a different
                    // entity is being checked. Otherwise the previous blocksInWay is used.
                    if (raycastFrameCounter == 0 || blocksInWayEntity != entity) {
                        blocksInWay = raycastBlocks(entity, true);
                        blocksInWayEntity = entity;
                    }

                    if (blocksInWay == null) {
                        return true;
                    }

                    // Reached only when the cached result is blocking. For example, after a
                    // blocked recast the next nine blocked calls reuse it and the tenth casts
                    // again.
                    raycastFrameCounter = (raycastFrameCounter + 1) % framesBetweenRaycasts;
                }
            }
        }

        return false;
    }

    /**
     * Same nine-point test as raycastFutureBlocks, but the box is the given entity's current
     * bounding box grown by 1.
     */
    public BlockHitResult raycastBlocks(LivingEntity slenderman, boolean checkIfGlass) {
        double eyeHeight = this.player.m_20192_();
        Vec3 playerPos = this.player.m_20182_();
        Vec3 playerHead = playerPos.m_82520_(0, eyeHeight, 0);

        AABB slendermanBox = slenderman.m_20191_().m_82400_(1);

        Vec3[] slendermanPoints = {
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82289_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82289_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82289_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82289_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82292_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82288_, slendermanBox.f_82292_, slendermanBox.f_82293_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82292_, slendermanBox.f_82290_),
                new Vec3(slendermanBox.f_82291_, slendermanBox.f_82292_, slendermanBox.f_82293_),
                slendermanBox.m_82399_()
        };

        BlockHitResult blockHitResult = null;

        for (Vec3 point : slendermanPoints) {
            Vec3 direction = point.m_82546_(playerHead).m_82541_();
            Vec3 end = playerHead.m_82549_(direction.m_82490_(playerHead.m_82554_(point)));

            HitResult raycastResult = this.player.m_9236_().m_45547_(new ClipContext(playerHead, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.player));

            if (raycastResult.m_6662_() != HitResult.Type.BLOCK) {
                this.seeingThroughWindow = false;
                return null;
            }

            blockHitResult = (BlockHitResult) raycastResult;
            BlockPos hitBlockPos = blockHitResult.m_82425_();

            if (checkIfGlass) {
                BlockState hitBlockstate = this.player.m_9236_().m_8055_(hitBlockPos);

                int maxIterations = 100;
                int iterations = 0;

                // Keep casting past see-through blocks until something solid or nothing is hit
                while (isTransparentBlock(hitBlockstate)) {
                    this.seeingThroughWindow = true;
                    if (++iterations > maxIterations) {
                        return blockHitResult;
                    }

                    Vec3 newStart = blockHitResult.m_82450_().m_82549_(direction.m_82490_(0.1));
                    raycastResult = this.player.m_9236_().m_45547_(new ClipContext(newStart, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.player));

                    if (raycastResult.m_6662_() != HitResult.Type.BLOCK) {
                        return null;
                    }

                    blockHitResult = (BlockHitResult) raycastResult;
                    hitBlockPos = blockHitResult.m_82425_();
                    hitBlockstate = this.player.m_9236_().m_8055_(hitBlockPos);
                }
            }
        }

        return blockHitResult;
    }

    /**
     * Glass, trapdoors, iron bars, fences and doors count as see-through, except for the six door
     * blocks listed here, which stop the ray.
     */
    private boolean isTransparentBlock(BlockState blockState) {
        Block block = blockState.m_60734_();

        return block instanceof AbstractGlassBlock ||
                block instanceof TrapDoorBlock ||
                block instanceof IronBarsBlock ||
                block instanceof FenceBlock ||

                (block instanceof DoorBlock && block != Blocks.f_50484_
                        && block != Blocks.f_50488_
                        && block != Blocks.f_220853_
                        && block != Blocks.f_50671_
                        && block != Blocks.f_50672_
                        && block != Blocks.f_50485_);
    }

    /**
     * Sets overlay opacities and the mouse-capture screen from the timers. All of it runs only
     * when the level has the LEVEL_DATA capability.
     */
    public void StaticPlayerVisuals() {
        player.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {

            // Full black for the first 15 units of the jumpscare after gameplayTimer ends.
            if (this.gameplayTimer.ended && this.jumpscareTimer.timeElapsed < 15) {
                blackScreen.opacity = 1;
            } else {
                blackScreen.opacity = 0;
            }

            Minecraft minecraft = Minecraft.m_91087_();
            // TakeMouseOutScreen is opened while captured or after gameplayTimer ends and the
            // player is alive, and closed otherwise. The instanceof checks stop it being reopened
            // or cleared every call.
            if ((isCaptured || gameplayTimer.ended) && player.m_6084_()) {

                if (!(minecraft.f_91080_ instanceof TakeMouseOutScreen)) {
                    minecraft.m_91152_(new TakeMouseOutScreen());
                }
            } else {
                if (minecraft.f_91080_ instanceof TakeMouseOutScreen) {
                    minecraft.m_91152_(null);
                }
            }

            // Outside stalking, a short random burst of mini static plays while randomStaticTimer
            // runs, with one animation chosen per burst.
            if (!levelData.isStalking) {
                this.randomStaticTimer.tick(1);

                if (this.randomStaticTimer.running) {
                    if (!miniStaticOverlay.isVariationSet) {
                        miniStaticOverlay.ChooseRandomAnimation(50);
                        miniStaticOverlay.setOpacity(1.0f);
                        miniStaticOverlay.isVariationSet = true;
                    }
                } else {
                    miniStaticOverlay.setOpacity(0.0f);
                    miniStaticOverlay.isVariationSet = false;
                }

            } else {
                // During stalking, disappearVisualsTimer ticks only while running. When it stops,
                // the overlay is hidden once and a sound plays, and the isVariationSet flag keeps
                // the sound from repeating.
                if (this.disappearVisualsTimer.running) {
                    disappearVisualsTimer.tick(1);

                    if (!miniStaticOverlay.isVariationSet) {
                        miniStaticOverlay.ChooseRandomAnimation(60);
                        miniStaticOverlay.setOpacity(1.0f);
                        miniStaticOverlay.isVariationSet = true;
                    }
                } else {
                    if (miniStaticOverlay.isVariationSet) {
                        miniStaticOverlay.setOpacity(0.0f);
                        miniStaticOverlay.isVariationSet = false;
                        player.m_5496_(SoundEvents.f_11689_.get(), 0.65f, 1);
                    }
                }
            }

            float textOpacity;
            // After more than five pages, the text fades in with the timer. For example, 50
            // elapsed gives an opacity of 0.5.
            if (levelData.pageCount > 5 && this.gameplayTimer.timeElapsed > 5) {
                textOpacity = this.gameplayTimer.timeElapsed * 0.01f;
            } else {
                textOpacity = 0;
            }

            // Values of 0.7 and up are not applied, so the text stays at the last opacity set
            // below 0.7 while the timer keeps climbing.
            if (textOpacity < 0.7f) {
                this.BigFunnyTextOverlay.setOpacity(textOpacity);
                this.leftUpperFunnyTextOverlay.setOpacity(textOpacity);
                this.leftBottomFunnyTextOverlay.setOpacity(textOpacity);
                this.rightUpperFunnyTextOverlay.setOpacity(textOpacity);
                this.rightBottomFunnyTextOverlay.setOpacity(textOpacity);
            }

            if (this.appearVisualsTimer.running) {
                if (staticOverlay.getOpacity() != 1.0f) {
                    staticOverlay.setOpacity(1.0f);
                }
            } else {
                if (!this.gameplayTimer.ended) {
                    // The static opacity follows the build-up, so 40 elapsed gives 0.4. After
                    // gameplayTimer ends it stays at a fixed 0.2.
                    staticOverlay.setOpacity(this.gameplayTimer.timeElapsed * 0.01f);
                } else {
                    staticOverlay.setOpacity(0.2f);
                }
            }
        });
    }

    /**
     * Builds the "n of 8" page text from pageCount and restarts both display timers. Any pageCount
     * outside 0 to 7 leaves the previous overlay in place.
     */
    public void displayPageOverlay() {
        Level level = player.m_9236_();
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // pageCount is the number held before this page, so 0 shows "1 of 8".
            int pages = levelData.pageCount + 1;
            switch (levelData.pageCount) {
                case 0, 1, 2, 3:
                    pageOverlay = new TextOverlay(pages + " of 8 pages Collected", pageTextSize);
                    break;
                case 4:
                    // From the fifth page on, growing parts of the text are wrapped in §
                    // formatting codes, with §r ending the wrapped span.
                    pageOverlay = new TextOverlay(pages + " of§k 8§r pages Collected", pageTextSize);
                    break;
                case 5:
                    pageOverlay = new TextOverlay(pages + " of§k 8 pages§r Collected", pageTextSize);
                    break;
                case 6:
                    pageOverlay = new TextOverlay(pages + " of§k 8 pages Collected", pageTextSize);
                    break;
                case 7:
                    pageOverlay = new TextOverlay("8 of 8 pages Collected", pageTextSize);
                    break;
            }
        });

        // This runs whether or not the capability exists, so the timers restart even when the text
        // did not change.
        this.pageOverlayDisplayTime.reset();
        this.fadePageOverlay.reset();
        this.fadePageOverlay.start();
    }
}
