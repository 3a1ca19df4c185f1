/*
 * A hostile mob that stalks the nearest player within maxDistance, driven each update by shared
 * level data read from the level capability. The level data holds the ids of live instances (added
 * in the constructor, removed in onRemovedFromWorld), the stalking and night-event flags, and the
 * page count that tunes timing in SlenderManAiWeight. On the server the mob freezes while watched,
 * waits on timers, and then either despawns, triggers a jumpscare, or moves toward the player
 * along a computed path. It moves either by spawning a fresh copy at a path node and discarding
 * itself, or by teleporting in place. In the other branch it drives the local player's capture,
 * camera and sound, and the animation predicate picks idle, tentacles or kill from the chosen
 * player's gameplay timer.
 */
package com.renrolor.slendermod.entity.custom;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.custom.CountUpTimer;
import com.renrolor.slendermod.custom.CustomLookControl;
import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.ClientAddRemoveSlendermanIdPacket;
import com.renrolor.slendermod.networking.packet.ClientEntitiesInitializedPacked;
import com.renrolor.slendermod.networking.packet.ClientSpawnStaticPacket;
import com.renrolor.slendermod.networking.packet.DisappearStaticPacket;
import com.renrolor.slendermod.player.PlayerDataProvider;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class SlenderMan extends Monster implements GeoEntity, NeutralMob {

    /**
     * Counts unseen ticks before canMove turns true outside stalking; SlenderManAiWeight
     * overwrites its duration, for example 120 at zero or one page and 55 at seven.
     */
    public CountUpTimer waitTillMoveTimer = new CountUpTimer(90);
    /**
     * Counts toward despawn while unseen during stalking or while no player is in range; it is
     * reset on every update in which the mob is seen during stalking.
     */
    public CountUpTimer waitTillDespawnTimer = new CountUpTimer(110);
    /**
     * Search radius for picking choosenPlayer each update; with no player inside it, choosenPlayer
     * is null and the far-away despawn branch runs.
     */
    public float maxDistance=110;
    /**
     * Weight of the per-move despawn roll, which is distanceToTargetSquared * chanceToDespawn *
     * 0.005 against a draw from 0 to 1000. Example: 15 at 20 blocks (400 squared) gives 30, about
     * a 3% chance.
     */
    public int chanceToDespawn=15;
    int RespawnNearPlayer=0;
    int JumpscareTeleportChance=0;
    /**
     * Recomputed every update as the nearest player within maxDistance, so it may be null at any
     * time.
     */
    public Player choosenPlayer;
    public double distanceToTargetSquared;
    public boolean canMove = false;
    public boolean spawned = false;
    public double horizontalDistanceToTargetSquared;
    /**
     * Fraction of the path length used as the jump node when the target is more than 10 blocks
     * away; SlenderManAiWeight sets it between 0.7 and 0.9.
     */
    public float f_20953_ = 1.25F;
    boolean playedTentaclesAppearAnimation;
    public boolean movingToPlayer;
    float chanceToTeleportToPlayer;
    /**
     * Set to true only while a path is being computed; m_6972_ reads it to return the small 0.8 by
     * 0.5 box.
     */
    boolean useSmallHitbox;
    /**
     * Result of isBeingSeen for the current update; it gates the move timer and the stalking
     * timers.
     */
    boolean beingSeen;
    /**
     * Advanced in steps of 0.5 while seen during stalking, so reaching its 45 duration takes more
     * updates than its nominal tick count.
     */
    public CountUpTimer stalkingTimer = new CountUpTimer(45);
    /**
     * Ensures the add-id packet goes to clients only once, and only after clients have reported
     * that their entities are initialized.
     */
    public boolean entityInitialized=false;
    /**
     * Self reference set in the constructor; despawn, tick and removal go through it, and despawn
     * does nothing while it is still null.
     */
    private SlenderMan instance;

    public SlenderMan(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // The level capability decides the side. The branch that messages the server sends the
        // initialized packet at most once per level data, and the other branch records this
        // entity's id among the live instances.
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            if (level.f_46443_) {
                if (!levelData.clientEntitiesInitialized) {
                    ModPackets.sendToServer(new ClientEntitiesInitializedPacked());
                    levelData.clientEntitiesInitialized = true;
                }
            } else {
                levelData.slenderman_instances.add(this.m_19879_());
            }
        });
        this.m_21530_();
        this.instance=this;
        useSmallHitbox=false;
        movingToPlayer=false;
        // Replaces the look control with the custom one before any update runs.
        this.f_21365_ = new CustomLookControl(this);
        this.m_21573_().m_26575_().m_77355_(false);
    }

    /**
     * Starts from the Monster attribute defaults, overrides five attributes with fixed values, and
     * builds the supplier.
     */
    public static AttributeSupplier setAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22283_, 0.001f)
                .m_22268_(Attributes.f_22279_, 0.4f)
                .m_22268_(Attributes.f_22278_, 1.0).m_22265_();
    }

    /**
     * Clears the movement flags before discarding, so a caller that checks canMove or
     * movingToPlayer afterwards sees no pending move.
     */
    public void despawn(){
        if(instance!=null) {
            movingToPlayer=false;
            canMove=false;
            instance.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Only the server branch acts: it tells clients to show the static effect for this entity
        // id as soon as the entity enters the world.
        this.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            if (!this.m_9236_().f_46443_) {
                ModPackets.sendToClient(new ClientSpawnStaticPacket(this.m_19879_()));
            }
        });
    }

    public boolean m_6785_(double p_21542_) {
        return false;
    }
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public void onRemovedFromWorld() {
        // Drops this id from the level's instance list on the server side before super runs, which
        // keeps the list in step with the live entities.
        Level level= instance.m_9236_();
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            if(!level.f_46443_){
                levelData.removeSlendermanFromList(this.m_19879_());
            }
        });
        super.onRemovedFromWorld();
    }

    protected void m_8099_() {
        // FloatGoal at priority 0 is the only registered goal; all other behaviour comes from the
        // update logic below.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    public void m_8119_() {
        super.m_8119_();
        // Everything in the update depends on the level capability, and nothing beyond super runs
        // if it is absent. A return inside this lambda ends only the lambda.
        this.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // Waits until clients have reported initialization, so the add-id packet is not sent
            // before they can handle it.
            if(!entityInitialized && !this.m_9236_().f_46443_ && levelData.clientEntitiesInitialized) {
                ModPackets.sendToClient(new ClientAddRemoveSlendermanIdPacket(this.instance.m_19879_(), false));
                entityInitialized = true;
            }
            // Zeroes two rotation values on every update, so whatever rotation the base update
            // applied is overwritten.
            this.m_5616_(0.0F);
            this.m_5618_(0.0F);
            choosenPlayer = this.instance.m_9236_().m_45930_(instance, maxDistance);
            // On the server this is true if any player's server data has seeingSlenderman set; in
            // the other branch it runs the local player handling and returns false.
            beingSeen = isBeingSeen(levelData,this.m_9236_());

            if (!this.m_9236_().f_46443_) {
                waitTillDespawnTimer.tick(1f);

                // Outside stalking, being seen freezes the mob. While unseen, the move timer runs
                // and canMove turns true once it ends, and it stays true until a move or a
                // sighting clears it.
                if (!levelData.isStalking) {
                    if (beingSeen){
                        canMove=false;
                    }
                    else{
                        waitTillMoveTimer.tick(1f);
                        if(waitTillMoveTimer.ended) canMove=true;
                        else waitTillMoveTimer.start();
                    }
                } else {
                    // While seen during stalking, the stalking timer advances and the despawn
                    // timer is reset, so watching the mob never counts toward the unseen despawn.
                    // The mob despawns once the elapsed time reaches the duration.
                    if (beingSeen) {
                        // Add a small delay before despawning
                        if (stalkingTimer.timeElapsed < stalkingTimer.durationInTicks) {
                            stalkingTimer.start();
                            stalkingTimer.tick(0.5f);

                            // Fires only when the elapsed time lands exactly on durationInTicks -
                            // 1 (44 for a 45-tick timer), which gives clients one update of
                            // warning before the despawn.
                            if(stalkingTimer.timeElapsed == stalkingTimer.durationInTicks - 1){
                                ModPackets.sendToClient((new DisappearStaticPacket()));
                            }

                            waitTillDespawnTimer.reset();
                        } else {
                            despawn();
                            return;
                        }
                    } else{
                        // Looking away pauses the stalk timer. If more than durationInTicks / 1.5
                        // has built up (30 of 45), the mob despawns at once instead of waiting for
                        // the despawn timer.
                        stalkingTimer.pause();

                        if(stalkingTimer.timeElapsed > stalkingTimer.durationInTicks/1.5){
                            despawn();
                            return;
                        }

                        if(waitTillDespawnTimer.ended) despawn();
                        else waitTillDespawnTimer.start();
                    }
                }

                // Distances are always refreshed, but difficulty weighting and movement run only
                // outside stalking and only once canMove is set.
                if (choosenPlayer != null) {
                    distanceToTargetSquared = choosenPlayer.m_20280_(this.instance);
                    horizontalDistanceToTargetSquared = this.instance.m_20275_(choosenPlayer.m_20185_(), this.instance.m_20186_(), choosenPlayer.m_20189_());
                    if(!levelData.isStalking) {
                        SlenderManAiWeight(levelData);
                        if (canMove) {
                            // ServerConfig picks between teleporting this entity (vanilla) and
                            // respawning a copy at the path node.
                            if(ServerConfig.VanillaStyleTeleport) moveToTargetVanilla(choosenPlayer);
                            else moveToTargetSlenderman(choosenPlayer);
                        }
                    }
                }
                else{
                    System.out.println("FarAway");
                    // With no player in range, the despawn timer runs. When it ends, the entity is
                    // removed either way: despawnOrJumpscare removes it on despawn, and the
                    // explicit discard covers the jumpscare case.
                    waitTillDespawnTimer.start();
                    if(waitTillDespawnTimer.ended){
                        if(!despawnOrJumpscare()) m_142687_(Entity.RemovalReason.DISCARDED);
                    }
                }
            }
        });
    }

    @Override
    public EntityDimensions m_6972_(Pose p_19975_) {
        // The small box is only returned while a path is being computed, so pathing works through
        // gaps the full-size box could not fit.
        if(useSmallHitbox){
            return EntityDimensions.m_20395_(0.8f, 0.5f);
        }
        return EntityDimensions.m_20395_(ForgeEvent.Slenderman_width, ForgeEvent.Slenderman_height);
    }

    @Override
    protected PathNavigation m_6037_(Level world) {
        GroundPathNavigation pathNav = new GroundPathNavigation(this, world);
        pathNav.m_26477_(true);
        return pathNav;
    }

    boolean isBeingSeen(LevelData levelData,Level level){
        // An AtomicBoolean is used because the capability lambda cannot assign to a local
        // variable.
        AtomicBoolean isSeen=new AtomicBoolean(false);
        if(!level.f_46443_){
            for (Player player : this.instance.m_9236_().m_6907_()) {
                player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(player_data -> {
                    if(player_data.seeingSlenderman) isSeen.set(true);
                });
            }
        }
        else{
            HandleLocalPlayerInteractions(levelData);
        }
        return isSeen.get();
    }
    @OnlyIn(Dist.CLIENT)
    void HandleLocalPlayerInteractions(LevelData levelData){
        Minecraft minecraft = Minecraft.m_91087_();
        Player entity = minecraft.f_91074_;
        entity.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(player_data -> {

            if (player_data.gameplayTimer.ended){
                Vec3 deathPos = setDeathPos(entity, 1.5f,3f);
                player_data.makeCustomCamera(deathPos,instance);
            }
            else if(!levelData.isStalking){
                CapturePlayer(entity);
            }

            player_data.ClientSound(levelData);
        });


    }
    void SlenderManAiWeight(LevelData levelData){
        // A night event overrides the page-based values with the harshest timing. Page counts
        // outside 0 to 7 match no case and leave the previous values unchanged.
        if(levelData.nightEvent){
            this.waitTillMoveTimer.durationInTicks=60;
            this.chanceToDespawn=7;
            this.f_20953_=0.7f;
        }
        else{
            switch (levelData.pageCount){
                case 0:
                case 1:
                    this.waitTillMoveTimer.durationInTicks=120;
                    this.chanceToDespawn=15;
                    this.f_20953_=0.7f;
                    break;
                case 2:
                    this.waitTillMoveTimer.durationInTicks=110;
                    this.chanceToDespawn=10;
                    this.f_20953_=0.7f;
                    break;
                case 3:
                    this.waitTillMoveTimer.durationInTicks=95;
                    this.chanceToDespawn=5;
                    this.f_20953_=0.75f;
                    break;
                case 4:
                    this.waitTillMoveTimer.durationInTicks=80;
                    this.chanceToDespawn=5;
                    this.f_20953_=0.8f;
                    break;
                case 5:
                    this.waitTillMoveTimer.durationInTicks=75;
                    this.chanceToDespawn=3;
                    this.f_20953_=0.8f;
                    break;
                case 6:
                    this.waitTillMoveTimer.durationInTicks=65;
                    this.chanceToDespawn=3;
                    this.f_20953_=0.9f;
                    break;
                case 7:
                    this.waitTillMoveTimer.durationInTicks=55;
                    this.chanceToDespawn=3;
                    this.f_20953_=0.9f;
                    break;
            }
        }
        // Copied on every call, so jumpscare odds follow the level data even when the switch
        // matches no case.
        chanceToTeleportToPlayer=levelData.JumpscareTeleportChance;
    }
    public void CapturePlayer(Player entity){
        entity.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent((player_data) -> {
            // After 70 elapsed, the player is always captured, and the camera is turned only if
            // they are not already seeing the mob. Before that, capture needs a squared distance
            // under 10 (about 3.2 blocks, with -1 meaning no value) and no block in between.
            if(player_data.gameplayTimer.timeElapsed>70){
                player_data.isCaptured=true;
                if(!player_data.seeingSlenderman) player_data.turnCameraToEntity(entity,instance);
            }
            else {
                if(player_data.distanceSquaredToSlenderman < 10 && player_data.distanceSquaredToSlenderman!=-1) {
                    if (player_data.raycastBlocks(instance,false) == null) {
                        player_data.isCaptured = true;
                        player_data.turnCameraToEntity(entity,instance);
                    }
                } else {
                    player_data.isCaptured = false;
                }
            }
        });
    }
    void JumpscareRandomPlayer(){
        this.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // The level data picks the player and the spawn point using the arguments 8 and 0;
            // movingToPlayer is set only when a spawn position was found.
            levelData.JumpscarePlayerNotInHouse(this.m_9236_(),8f,0f);
            if(levelData.jumpscareSpawnPos!=null){
                movingToPlayer=true;
            }
        });
    }
    boolean despawnOrJumpscare(){
        // The jumpscare chance is scaled by 4 against a draw from 0 to 1000; a chance of 10 gives
        // 40, about 4%. This method returns false after a jumpscare without removing the entity,
        // so callers must discard it themselves.
        if(f_19796_.m_216339_(0, 1001) < chanceToTeleportToPlayer*4f) {
            JumpscareRandomPlayer();
            return false;
        }
        else {
            despawn();
            return true;
        }
    }
    public void moveToTargetSlenderman(Player target){
        //Use a smaller hitbox while computing the path
        useSmallHitbox=true;
        // m_6210_ is called after each toggle of useSmallHitbox, which m_6972_ reads, so the path
        // uses the small box and the mob is then restored to full size.
        m_6210_();
        Path path = this.instance.m_21573_().m_6570_(target,0);
        useSmallHitbox=false;
        m_6210_();

        // With no path or a dead target, nothing happens and the entity stays, so it retries on
        // the next update while canMove is still true.
        if (path == null || !target.m_6084_()) {
            //No path found or target is dead
        }
        else {
            double despawnChance=distanceToTargetSquared*(chanceToDespawn * 0.005);
            int randomNumber = f_19796_.m_216339_(0, 1001);
            // A despawn roll that turns into a jumpscare returns false and falls through to the
            // discard at the end of this branch.
            if (randomNumber < despawnChance) {
                if(despawnOrJumpscare()) return;
            } else if (f_19796_.m_216339_(0, 1001) < chanceToTeleportToPlayer) {
                JumpscareRandomPlayer();
            }
            else {
                BlockPos nodePos;
                if(distanceToTargetSquared>100.0){
                    // The node index is the last index scaled by the fraction and truncated; with
                    // 21 nodes and 0.8 it is (int)(20 * 0.8) = 16.
                    nodePos = path.m_77396_((int)((path.m_77398_() - 1)*f_20953_));
                }
                else{
                    //Move 70% along the path when close
                    nodePos = path.m_77396_((int)((path.m_77398_() - 1)*0.7));
                }

                if (nodePos != null) {
                    double distanceToPathTarget = this.m_20238_(nodePos.m_252807_());
                    // True when the chosen node is within about 1.4 blocks of the mob (2 squared),
                    // the player is more than about 54.8 blocks away horizontally (3000 squared),
                    // and the player stands above the heightmap surface at their own position,
                    // meaning no real progress toward a raised player.
                    boolean upDown1 = distanceToPathTarget < 2.0 && horizontalDistanceToTargetSquared > 3000.0 && this.choosenPlayer.m_20183_().m_123342_() > this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.choosenPlayer.m_20183_()).m_123342_();
                    if (upDown1) {
                        if(despawnOrJumpscare()) return;
                    }else{
                        // The move works by spawning a new entity at the node and discarding this
                        // one. The copy starts with fresh timers and fields, and its constructor
                        // registers its own id.
                        SlenderMan slenderman = ModEntityTypes.SLENDERMAN.get().m_20615_(this.m_9236_());
                        slenderman.m_146884_(new Vec3(nodePos.m_123341_(), nodePos.m_123342_(), nodePos.m_123343_()));
                        this.m_9236_().m_7967_(slenderman);
                    }
                }
            }
            // Reached by every branch of a found path except a despawn, which has already removed
            // the entity, so this instance never survives a move attempt.
            m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
    /**
     * Same rolls and node choice as the respawning variant, but on a move it teleports this entity
     * and keeps its state; only the jumpscare and despawn outcomes remove it.
     */
    public void moveToTargetVanilla(Player target){
        //Use a smaller hitbox while computing the path
        useSmallHitbox=true;
        m_6210_();
        Path path = this.instance.m_21573_().m_6570_(target,0);
        useSmallHitbox=false;
        m_6210_();

        if (path == null || !target.m_6084_()) {
            //No path found or target is dead
        }
        else {
            double despawnChance=distanceToTargetSquared*(chanceToDespawn * 0.005);
            int randomNumber = f_19796_.m_216339_(0, 1001);
            if (randomNumber < despawnChance) {
                if(!despawnOrJumpscare()) m_142687_(Entity.RemovalReason.DISCARDED);
            } else if (f_19796_.m_216339_(0, 1001) < chanceToTeleportToPlayer) {
                JumpscareRandomPlayer();
                m_142687_(Entity.RemovalReason.DISCARDED);
            }
            else {
                BlockPos nodePos;
                if(distanceToTargetSquared>100.0){
                    nodePos = path.m_77396_((int)((path.m_77398_() - 1)*f_20953_));
                }
                else{
                    //Move 70% along the path when close
                    nodePos = path.m_77396_((int)((path.m_77398_() - 1)*0.7));
                }

                if (nodePos != null) {
                    double distanceToPathTarget = this.m_20238_(nodePos.m_252807_());
                    boolean upDown1 = distanceToPathTarget < 2.0 && horizontalDistanceToTargetSquared > 3000.0 && this.choosenPlayer.m_20183_().m_123342_() > this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.choosenPlayer.m_20183_()).m_123342_();
                    if (upDown1) {
                        if(!despawnOrJumpscare()) m_142687_(Entity.RemovalReason.DISCARDED);
                    }else {
                        // Clears canMove and restarts the move timer, so the mob must stay unseen
                        // for the full duration again before the next jump.
                        canMove=false;
                        m_6021_(nodePos.m_123341_(), nodePos.m_123342_(), nodePos.m_123343_());
                        waitTillMoveTimer.reset();
                        waitTillMoveTimer.start();
                    }
                }
            }
        }
    }

    public void spawnSlendermanWithDistance(Player player, float SpawnDistanceFromPlayer,float OffsideX, boolean spawn_in_house) {
        Level world = this.m_9236_();
        // Runs only when m_5776_ returns false. The spawn point lies along the player's look
        // vector, pushed sideways by OffsideX.
        if (!world.m_5776_()) {
            Vec3 playerLookVector = player.m_20154_();
            double offsetX = 0.0;
            double offsetZ = 0.0;
            if(OffsideX!=0){
                // The sideways offset shrinks as the look points along an axis, and is zero on an
                // axis whose look component is zero. Example: look (0.6, _, 0.8), OffsideX 2 and
                // distance 10 give offsets 0.8 and 0.4, so X = (int)6.8 = 6 and Z = (int)8.4 = 8.
                offsetX = OffsideX * (1 - Math.abs(playerLookVector.f_82479_)) * Math.signum(playerLookVector.f_82479_);
                offsetZ = OffsideX * (1 - Math.abs(playerLookVector.f_82481_)) * Math.signum(playerLookVector.f_82481_);
            }
            int SpawnDistanceX = (int)(SpawnDistanceFromPlayer * playerLookVector.f_82479_+offsetX);
            int SpawnDistanceZ = (int)(SpawnDistanceFromPlayer * playerLookVector.f_82481_+offsetZ);



            BlockPos playerPos = player.m_20183_();

            //Find Top Block Position
            BlockPos surfacePos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos);
            // The surface height at the player is refined by ForgeEvent.getGroundPos and stepped
            // by m_7494_; it is used only to decide whether the player counts as outdoors.
            surfacePos = ForgeEvent.getGroundPos((ServerLevel) world, surfacePos).m_7494_();

            BlockPos spawnPos = new BlockPos(playerPos.m_123341_() + SpawnDistanceX, playerPos.m_123342_(), playerPos.m_123343_() + SpawnDistanceZ);
            BlockPos highestSpawnPos = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);

            // Only spawn where there is no fluid
            BlockState spawnBlockState = world.m_8055_(highestSpawnPos);
            if (spawnBlockState.m_60819_().m_76178_()) {
                // Spawns if forced by spawn_in_house, or if the player is at or above that
                // surface, or if the player's height is at or above the heightmap top of the
                // target column.
                if(spawn_in_house || (playerPos.m_123342_()>=surfacePos.m_123342_() || spawnPos.m_123342_()>=highestSpawnPos.m_123342_())){
                    SlenderMan entity = ModEntityTypes.SLENDERMAN.get().m_20615_(world);
                    if (entity != null) {
                        // Set the entity's position

                        entity.m_6034_(highestSpawnPos.m_123341_() + 0.5, highestSpawnPos.m_123342_(), highestSpawnPos.m_123343_() + 0.5);
                        world.m_7967_(entity);
                        entity.spawned = true;
                    }

                }
            }
        }
    }
    public void moveToTargetSlenderman(BlockPos targetPos) {
        // Overload used for a fixed block target, with no despawn or jumpscare rolls. The index
        // uses the full length, so 20 nodes at 0.7 give node 14, and at a fraction of 1.0 the
        // index equals the length.
        Path path = this.instance.m_21573_().m_7864_(targetPos,0);

        if (path != null) {
            BlockPos nodePos = path.m_77396_((int)(path.m_77398_()*f_20953_));
            if (nodePos != null) {
                waitTillMoveTimer.reset();
                waitTillMoveTimer.start();
                canMove=false;
                m_6021_(nodePos.m_123341_(), nodePos.m_123342_() , nodePos.m_123343_());
            }
        }
    }
    public static BlockPos findNearestInterestingBlock(Player player, int radius) {
        // The cast requires a server-side player. The scan covers (2r+1)^3 blocks, 4913 for r = 8,
        // and measures distance from the player's block using squared distance.
        ServerLevel world = (ServerLevel) player.m_9236_();
        BlockPos playerPos = player.m_20183_();
        BlockPos nearestBlockPos = null;
        double nearestDistance = Double.MAX_VALUE;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos currentPos = playerPos.m_7918_(x, y, z);
                    BlockState blockState = world.m_8055_(currentPos);

                    // Glass, iron bars, fences and doors match, except the six listed door blocks.
                    if (blockState.m_60734_() instanceof AbstractGlassBlock ||
                            blockState.m_60734_() instanceof IronBarsBlock ||
                            blockState.m_60734_() instanceof FenceBlock ||
                            (blockState.m_60734_() instanceof DoorBlock &&
                                    blockState.m_60734_() != Blocks.f_50484_ &&
                                    blockState.m_60734_() != Blocks.f_50488_ &&
                                    blockState.m_60734_() != Blocks.f_220853_ &&
                                    blockState.m_60734_() != Blocks.f_50671_ &&
                                    blockState.m_60734_() != Blocks.f_50672_ &&
                                    blockState.m_60734_() != Blocks.f_50485_)) {

                        double distance = playerPos.m_123331_(currentPos);
                        // The strict comparison keeps the first position found in x, y, z loop
                        // order on ties. A chat message is sent each time a closer block is found,
                        // and null is returned when none matches.
                        if (distance < nearestDistance) {
                            player.m_213846_(Component.m_237113_("Found Transperent Block!"));
                            nearestDistance = distance;
                            nearestBlockPos = currentPos;
                        }
                    }
                }
            }
        }

        return nearestBlockPos;
    }
    public Vec3 setDeathPos(Entity entity,float y,float scale){
        this.movingToPlayer=false;
        Vec3 playerLookVector = entity.m_20154_();
        int fixDirection;
        // Picks the dominant horizontal axis of the look vector and maps it to a case. The X axis
        // gives ±1 and the Z axis gives ±2, while equal magnitudes go to the Z branch.
        if (Math.abs(playerLookVector.f_82479_) > Math.abs(playerLookVector.f_82481_)) {
            // Player is facing more towards X direction
            fixDirection = (int) Math.signum(playerLookVector.f_82479_);
        } else {
            fixDirection = (2*(int) Math.signum(playerLookVector.f_82481_));
        }
        Vec3 Slendermanpos=this.m_20182_();
        Vec3 pos;
        // The point sits scale blocks from the mob against the look direction, toward the player,
        // raised by y. Facing +X (case 1) gives mob x - scale. A zero Z sign gives 0, which falls
        // to the default case, the same as -2.
        switch (fixDirection){
            case -1:
                pos=new Vec3(Slendermanpos.f_82479_+scale,Slendermanpos.f_82480_+y,Slendermanpos.f_82481_);
                break;
            case 1:
                pos=new Vec3(Slendermanpos.f_82479_-scale,Slendermanpos.f_82480_+y,Slendermanpos.f_82481_);
                break;
            case 2:
                pos=new Vec3(Slendermanpos.f_82479_,Slendermanpos.f_82480_+y,Slendermanpos.f_82481_-scale);
                break;
            default:
                pos=new Vec3(Slendermanpos.f_82479_,Slendermanpos.f_82480_+y,Slendermanpos.f_82481_+scale);
        }
        return pos;
    }
    public BlockHitResult raycastBlocksOnDeath(Vec3 start,Vec3 Slenderman,int height) {
        // Needs choosenPlayer to be set. The ray starts 1.7 above start, and its end is start
        // raised by the player's eye height, extended along the direction from the unraised start
        // toward the mob raised by height, for the start-to-mob distance.
        double eyeHeight = choosenPlayer.m_20192_();
        double distanceToPlayer = start.m_82554_(Slenderman);
        Vec3 startPos=start.m_82520_(0,1.7,0);
        Vec3 enderEyeTarget=Slenderman.m_82520_(0,height,0);
        Vec3 direction = enderEyeTarget.m_82546_(start).m_82541_();

        Vec3 end = new Vec3(start.f_82479_, start.f_82480_+eyeHeight, start.f_82481_).m_82549_(direction.m_82490_(distanceToPlayer));

        // Perform the ray tracing
        HitResult raycastResult = m_9236_().m_45547_(new ClipContext(
                startPos,
                end,
                ClipContext.Block.COLLIDER, // Collide with blocks
                ClipContext.Fluid.NONE,      // Don't collide with fluids
                choosenPlayer                   // The entity performing the raycast
        ));

        // Check if we hit a block
        if (raycastResult.m_6662_() == HitResult.Type.BLOCK) {
            return (BlockHitResult) raycastResult;
        }


        return null;
    }
    public void Teleport(Player player,float SpawnDistanceFromPlayer,float OffsideX){
        // Uses the same look-vector and sideways-offset maths as spawnSlendermanWithDistance, but
        // moves this entity. It moves only when the player is at or above the raw heightmap
        // surface, with no fluid check, and a null player is ignored.
        if(player!=null){
            Vec3 playerLookVector = player.m_20154_();
            double offsetX = 0.0;
            double offsetZ = 0.0;
            if(OffsideX!=0){
                offsetX = OffsideX * (1 - Math.abs(playerLookVector.f_82479_)) * Math.signum(playerLookVector.f_82479_);
                offsetZ = OffsideX * (1 - Math.abs(playerLookVector.f_82481_)) * Math.signum(playerLookVector.f_82481_);
            }
            int SpawnDistanceX = (int)(SpawnDistanceFromPlayer * playerLookVector.f_82479_+offsetX);
            int SpawnDistanceZ = (int)(SpawnDistanceFromPlayer * playerLookVector.f_82481_+offsetZ);



            BlockPos playerPos = player.m_20183_();

            //Find Top Block Position
            BlockPos surfacePos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos);


            BlockPos spawnPos = new BlockPos(playerPos.m_123341_() + SpawnDistanceX, playerPos.m_123342_(), playerPos.m_123343_() + SpawnDistanceZ);
            BlockPos highestSpawnPos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);

            if(playerPos.m_123342_()>=surfacePos.m_123342_() ) {
                this.instance.m_6034_(highestSpawnPos.m_123341_() + 0.5, highestSpawnPos.m_123342_(), highestSpawnPos.m_123343_() + 0.5);
            }
        }
    }
    public void breakLeavesInFrontOfEntity(double distance) {
        BlockPos entityPos = this.m_20183_();
        Vec3 entityLookVec = this.m_20154_();

        double offsetX = entityLookVec.f_82479_ * distance;
        double offsetY = entityLookVec.f_82480_ * distance;
        double offsetZ = entityLookVec.f_82481_ * distance;

        // Each offset is truncated to an int, so a look component whose offset is under one block
        // contributes nothing; at distance 1 only an axis-aligned look reaches a neighbour.
        BlockPos blockPosInFront = entityPos.m_7918_((int) offsetX, (int) offsetY, (int) offsetZ);
        Level world = this.m_9236_();
        BlockState state = world.m_8055_(blockPosInFront);
        Block block = state.m_60734_();

        if (block instanceof LeavesBlock) {
            world.m_46961_(blockPosInFront, true);
        }
    }
    public void breakLeaves(){
        Level world = this.m_9236_();
        // Checks the six blocks from one to six above the entity's position.
        for(int i=0; i<=5; i++){
            BlockPos leavesBlockPos=this.m_20183_().m_6630_(i + 1);
            BlockState state = world.m_8055_(leavesBlockPos);
            Block block = state.m_60734_();
            if (block instanceof LeavesBlock) {
                world.m_46961_(leavesBlockPos, true);
            }
        }
    }
    public static void rotatePlayersHeadToEntity(LivingEntity player, LivingEntity targetEntity,float gradual) {
        if (player == null || targetEntity == null) {
            return;
        }

        // Get directional vector between entities
        double deltaX = targetEntity.m_20185_() - player.m_20185_();
        double deltaY = targetEntity.m_20186_() - player.m_20186_();
        double deltaZ = targetEntity.m_20189_() - player.m_20189_();

        // Calculate angles (in radians)
        double yawToEntity = Math.atan2(-deltaX, deltaZ); // Yaw (horizontal)
        double pitchToEntity = Math.atan2(-deltaY, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)); // Pitch (vertical)

        // Convert to degrees and wrap into 0 to 360
        float targetYaw = (float) Math.toDegrees(yawToEntity) % 360.0f;
        targetYaw = targetYaw < 0 ? targetYaw + 360.0f : targetYaw;

        // Wrapping pitch into 0 to 360 turns -30 into 330; interpolateAngle then takes the short
        // way round, so the stored pitch still moves by the small difference.
        float targetPitch = (float) Math.toDegrees(pitchToEntity) % 360.0f;
        targetPitch = targetPitch < 0 ? targetPitch + 360.0f : targetPitch;


        // Set the player's yaw and pitch with gradual interpolation
        player.m_146922_(interpolateAngle(player.m_146908_(), targetYaw, gradual)); // Smoothly rotate yaw towards target
        player.m_146926_(interpolateAngle(player.m_146909_(), targetPitch, gradual)); // Smoothly rotate pitch towards target
    }

    // Helper method to interpolate between angles
    private static float interpolateAngle(float current, float target, float gradual) {
        float angle = target - current;

        // Normalize angle to be between -180 and 180 degrees
        angle = angle % 360.0f;
        if (angle < -180.0f) {
            angle += 360.0f;
        } else if (angle >= 180.0f) {
            angle -= 360.0f;
        }

        // Apply interpolation based on the gradual factor
        return current + angle * gradual;
    }

    /**
     * NeutralMob members are implemented as fixed stubs: the getters return 0 and null, and the
     * setters and the last method do nothing.
     */
    public int m_6784_() {return 0;}
    public void m_7870_(int p_21304_) {}
    @Nullable
    public UUID m_6120_() {return null;}
    public void m_6925_(@Nullable UUID p_21473_) {}
    public void m_6825_() {}
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a transition length of 0, whose animation is chosen every frame by
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private final AnimatableInstanceCache factory = new SingletonAnimatableInstanceCache(this);
    /**
     * Once the chosen player's gameplay timer passes 50, the tentacles animation plays once at
     * speed 1.3. After that controller has stopped, the kill animation loops. Before 50, or with
     * no chosen player, idle loops and the flag is cleared so tentacles can play again.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        if (choosenPlayer != null) {
            choosenPlayer.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(player_data -> {

                if(player_data.gameplayTimer.timeElapsed>50){
                    if(!playedTentaclesAppearAnimation ) {
                        playedTentaclesAppearAnimation=true;
                        event.setControllerSpeed(1.3f);
                        event.getController().setAnimation(RawAnimation.begin().then("animation.slenderman.tentacles", Animation.LoopType.PLAY_ONCE));
                    }else if(event.getController().getAnimationState().equals(AnimationController.State.STOPPED)){
                        event.setControllerSpeed(1.0f);
                        event.getController().setAnimation(RawAnimation.begin().then("animation.slenderman.kill", Animation.LoopType.LOOP));
                    }
                }
                else{
                    event.setControllerSpeed(1.0f);
                    event.getController().setAnimation(RawAnimation.begin().then("animation.slenderman.idle", Animation.LoopType.LOOP));
                    playedTentaclesAppearAnimation = false;
                }

            });
            return PlayState.CONTINUE;
        } else {
            playedTentaclesAppearAnimation = false;
            event.getController().setAnimation(RawAnimation.begin().then("animation.slenderman.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
    }

    /**
     * Always returns false regardless of the damage source and amount.
     */
    public boolean m_6469_(DamageSource p_21016_, float p_21017_) {return false;}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return factory;
    }
}
