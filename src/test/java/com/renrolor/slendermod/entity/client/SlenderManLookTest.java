/*
 * Drives a SlenderMan through the example host and checks which animation his GeckoLib controller
 * picks and which yaw his renderer applies. The test spawns him with the egg and reads the
 * player's gameplay timer from a capability. It then reads the controller's single current stage
 * through frame after each change. Player position and view angles set by moveTo push the timer
 * above 50 or back under it, and the same player position later serves as the camera for the
 * renderer.
 */
package com.renrolor.slendermod.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.player.PlayerData;
import com.renrolor.slendermod.player.PlayerDataProvider;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

class SlenderManLookTest
{
    /**
     * Runs one controller update and returns its only raw-animation stage; the size assertion
     * fails the test if the controller queued zero or several stages, so each state must map to
     * exactly one animation.
     */
    static RawAnimation.Stage frame(AnimationController<?> controller)
    {
        controller.handleAnimationState();
        List<RawAnimation.Stage> stages = controller.getCurrentRawAnimation().getAnimationStages();
        assertEquals(1, stages.size());
        return stages.get(0);
    }

    @Test
    void idleThenTentaclesThenKillAndFacingTheCamera()
    {
        ExampleHost host = ExampleHost.start();
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(0, 0, 10), Direction.UP, InteractionHand.MAIN_HAND);   // he stands at (0, 1, 10)
        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // One-element array so the lambda can hand the capability value out; if the capability
        // were absent it stays null and the timer loop below throws a NullPointerException.
        PlayerData[] data = new PlayerData[1];
        host.player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(d -> data[0] = d);
        // Facing yaw 0 from the origin cell, toward him at z 10, is the state the loop below waits
        // on to push the timer above 50.
        host.moveTo(0.5, 1, 0.5, 0, 0);
        // Two ticks pass before the client level is searched for the spawned entity.
        host.tick(2);
        SlenderMan him = (SlenderMan) host.clientLevel.entities().stream().filter(e -> e instanceof SlenderMan).findFirst().orElseThrow();
        AnimationController<?> controller = him.getAnimatableInstanceCache().getManagerForId(him.m_19879_()).getAnimationControllers().get("controller");
        assertEquals(new RawAnimation.Stage("animation.slenderman.idle", Animation.LoopType.LOOP), frame(controller));

        // At most 40 ticks, stopping on the first tick where the timer passes 50; the cap keeps a
        // stuck timer from hanging the test, and the assertion then reports the wrong stage.
        for (int i = 0; i < 40 && data[0].gameplayTimer.timeElapsed <= 50; i++) host.tick();
        assertEquals(new RawAnimation.Stage("animation.slenderman.tentacles", Animation.LoopType.PLAY_ONCE), frame(controller));
        // Tentacles run at 1.3 times speed, and the kill stage after them is back at 1.0.
        assertEquals(1.3, controller.getAnimationSpeed(), 1e-6);
        assertEquals("animation.slenderman.tentacles", frame(controller).animationName());   // plays to its end
        // Stopping the controller ends the once-played tentacles clip, and the next update then
        // picks the looping kill stage.
        controller.stop();
        assertEquals(new RawAnimation.Stage("animation.slenderman.kill", Animation.LoopType.LOOP), frame(controller));
        assertEquals(1.0, controller.getAnimationSpeed(), 1e-6);

        host.moveTo(0.5, 1, 0.5, 180, 0);                              // looks away: the timer winds back under 50
        // Up to 20 ticks with the player turned away, stopping once the timer is back at 50 or
        // lower.
        for (int i = 0; i < 20 && data[0].gameplayTimer.timeElapsed > 50; i++) host.tick();
        assertEquals("animation.slenderman.idle", frame(controller).animationName());

        // Builds the renderer from the provider registered for the SlenderMan type; the cast
        // expects that provider to make a SlenderManRenderer.
        SlenderManRenderer renderer = (SlenderManRenderer) EntityRenderers.PROVIDERS.get(ModEntityTypes.SLENDERMAN.get())
                .m_174009_(new EntityRendererProvider.Context());
        // Rendering stores the yaw it applied; atan2 of -9.5 and 0.5 is about -87 degrees, so the
        // yaw comes out near 3, checked within 0.05.
        renderer.m_7392_(him, 0f, 1f, new PoseStack(), null, 0);
        assertEquals(3.0, renderer.appliedRotationYaw, 0.05);          // camera (the player) at (0.5, 0.5): 90 + atan2(-9.5, 0.5)
        // Moving the player moves the camera the renderer turns him toward.
        host.moveTo(10, 1, 10, 90, 0);
        renderer.m_7392_(him, 0f, 1f, new PoseStack(), null, 0);
        assertEquals(90.0, renderer.appliedRotationYaw, 0.05);          // camera straight east of him
    }
}
