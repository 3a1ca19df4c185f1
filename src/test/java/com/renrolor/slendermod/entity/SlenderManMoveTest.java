/*
 * Tests how a Slenderman spawned from the egg moves and leaves, through a started example host.
 * withSlenderman puts the player at the origin facing a given yaw and spawns him on a chosen
 * block, and wall hides him behind a wall of blocks. The tests then tick and read the entities and
 * LevelData of both the server and client levels. Each test sets his random roll or the chances
 * that decide whether he vanishes, reappears nearer or jumps in front of the player, and checks
 * the PlayerData timers that run the visual effects.
 */
package com.renrolor.slendermod.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.player.PlayerData;
import com.renrolor.slendermod.player.PlayerDataProvider;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SlenderManMoveTest
{
    static LevelData data(Level level)
    {
        // Fails with NoSuchElementException if the level carries no LevelData capability.
        return level.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    static List<SlenderMan> slendermen(Level level)
    {
        // Each call builds a new list, so a list taken earlier does not change when he is removed.
        return level.entities().stream().filter(e -> e instanceof SlenderMan).map(e -> (SlenderMan) e).toList();
    }

    /** A world whose player stands at (0.5, 1, 0.5) facing +z (yRot), with a Slenderman from the egg on (x, 1, z). */
    static ExampleHost withSlenderman(float yRot, int x, int z)
    {
        ExampleHost host = ExampleHost.start();
        host.tick(2);
        // The static flag is set false for every test that uses this helper. The teleport test
        // turns it on afterwards and restores it.
        ServerConfig.VanillaStyleTeleport = false;
        host.moveTo(0.5, 1, 0.5, yRot, 0);
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(x, 0, z), Direction.UP, InteractionHand.MAIN_HAND);
        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return host;
    }

    /** A wall at z=15 hides a Slenderman standing further on from the player. */
    static void wall(ExampleHost host)
    {
        // The wall is five blocks wide (x -2 to 2) and eight high (y 1 to 8) at z 15, between the
        // player at z 0.5 and him at z 20.
        for (int x = -2; x <= 2; x++)
            for (int y = 1; y <= 8; y++) host.serverLevel.m_46597_(new BlockPos(x, y, 15), Blocks.f_50074_.m_49966_());
    }

    @Test
    void chasingUnseenHeReappearsAlongThePathWithAStaticFlash()
    {
        ExampleHost host = withSlenderman(0, 0, 20);       // the egg: chasing, not stalking
        wall(host);
        SlenderMan first = slendermen(host.serverLevel).get(0);
        first.f_19796_.m_188584_(0);                      // his first roll stays above the despawn chance
        PlayerData player = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        host.tick(120);                                    // the wait (120 ticks with no pages)
        // After 120 ticks he is the same entity, still where he spawned, and the client level
        // already lists his id.
        assertEquals(List.of(first), slendermen(host.serverLevel));
        assertEquals(new Vec3(0, 1, 20), first.m_20182_());
        assertEquals(List.of(first.m_19879_()), data(host.clientLevel).slenderman_instances);
        assertFalse(player.appearVisualsTimer.running);

        // Tick 121 replaces him: the old entity goes and a new one appears, so the object differs
        // while only one exists.
        host.tick();
        SlenderMan next = slendermen(host.serverLevel).get(0);
        assertEquals(1, slendermen(host.serverLevel).size());
        assertNotSame(first, next);
        // The path runs from z 20 toward the player, and 70% of 20 blocks is 14, which ends at z
        // 6.
        assertEquals(new Vec3(0, 1, 6), next.m_20182_());  // 70% along the 20-block path to the player
        assertTrue(player.appearVisualsTimer.running);     // he appeared in view: static flash
        // The server's list holds the new id at once, and the client's list follows one tick
        // later.
        assertEquals(List.of(next.m_19879_()), data(host.serverLevel).slenderman_instances);
        host.tick();
        assertEquals(List.of(next.m_19879_()), data(host.clientLevel).slenderman_instances);
    }

    @Test
    void stalkingHeLeavesOnceSeenLongEnoughOrUnseenTooLong()
    {
        ExampleHost host = withSlenderman(0, 0, 20);       // in view, 20 blocks ahead
        LevelData server = data(host.serverLevel);
        PlayerData player = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        server.SlendermanEggUsed(false);                   // no egg, no pages, no night event: stalking
        host.tick(88);
        assertEquals(1, slendermen(host.serverLevel).size());
        assertFalse(player.disappearVisualsTimer.running);
        host.tick();                                       // seen for 45 ticks of his (halved) timer: the static
        assertTrue(player.disappearVisualsTimer.running);
        // The static runs for a few ticks before he goes. Three ticks later both levels and both
        // instance lists are empty.
        host.tick(2);
        assertEquals(1, slendermen(host.serverLevel).size());
        host.tick();
        assertEquals(List.of(), slendermen(host.serverLevel));
        assertEquals(List.of(), slendermen(host.clientLevel));
        assertEquals(List.of(), server.slenderman_instances);
        assertEquals(List.of(), data(host.clientLevel).slenderman_instances);

        host.moveTo(0.5, 1, 0.5, 180, 0);                  // unseen: he leaves after 110 ticks
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(0, 0, 20), Direction.UP, InteractionHand.MAIN_HAND);
        server.SlendermanEggUsed(false);
        // He stays for 110 unseen ticks, and the 111th tick removes him.
        host.tick(110);
        assertEquals(1, slendermen(host.serverLevel).size());
        host.tick();
        assertEquals(List.of(), slendermen(host.serverLevel));

        host.moveTo(0.5, 1, 0.5, 0, 0);                    // seen over 2/3 of his timer, then unseen: he leaves at once
        host.useOn(new BlockPos(0, 0, 20), Direction.UP, InteractionHand.MAIN_HAND);
        server.SlendermanEggUsed(false);
        // After 64 ticks in view he is still there on the first unseen tick, and the next tick
        // removes him.
        host.tick(64);
        host.moveTo(0.5, 1, 0.5, 180, 0);
        host.tick();
        assertEquals(1, slendermen(host.serverLevel).size());
        host.tick();
        assertEquals(List.of(), slendermen(host.serverLevel));
    }

    @Test
    void vanillaStyleTeleportMovesTheSameSlenderman()
    {
        ExampleHost host = withSlenderman(0, 0, 20);
        try {
            // This is set after withSlenderman, which sets it false. The finally block puts it
            // back for other tests.
            ServerConfig.VanillaStyleTeleport = true;
            wall(host);
            SlenderMan slenderman = slendermen(host.serverLevel).get(0);
            slenderman.f_19796_.m_188584_(0);
            host.tick(121);
            assertEquals(List.of(slenderman), slendermen(host.serverLevel));
            // The same entity moves to (0, 1, 6), the client copy follows within the same tick,
            // and his wait timer starts over.
            assertEquals(new Vec3(0, 1, 6), slenderman.m_20182_());
            assertEquals(new Vec3(0, 1, 6), slendermen(host.clientLevel).get(0).m_20182_());
            assertEquals(0f, slenderman.waitTillMoveTimer.timeElapsed);  // waits again
        } finally {
            ServerConfig.VanillaStyleTeleport = false;
        }
    }

    @Test
    void heMayVanishOrJumpInFrontOfAPlayer()
    {
        ExampleHost host = withSlenderman(0, 0, 20);
        wall(host);
        slendermen(host.serverLevel).get(0).f_19796_.m_188584_(1);   // his roll falls under the despawn chance
        host.tick(121);
        assertEquals(List.of(), slendermen(host.serverLevel));
        assertEquals(List.of(), data(host.serverLevel).slenderman_instances);

        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(0, 0, 20), Direction.UP, InteractionHand.MAIN_HAND);
        data(host.serverLevel).JumpscareTeleportChance = 1001;       // every roll jumps to a player
        PlayerData player = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        host.tick(121);
        assertEquals(List.of(), slendermen(host.serverLevel));
        assertTrue(player.randomStaticTimer.running);                // the small static first
        host.tick(2);
        List<SlenderMan> after = slendermen(host.serverLevel);
        assertEquals(1, after.size());
        // The player stands at z 0.5 facing +z, so 8 blocks ahead is z 8.5.
        assertEquals(new Vec3(0.5, 1, 8.5), after.get(0).m_20182_());  // 8 blocks before the player

        // He is removed by hand so the egg can be used again, since the egg refuses while one is
        // in the world.
        after.get(0).m_142687_(Entity.RemovalReason.DISCARDED);
        host.tick(8);
        host.serverLevel.m_46597_(new BlockPos(0, 4, 0), Blocks.f_50074_.m_49966_());   // a roof over the player
        host.useOn(new BlockPos(0, 0, 20), Direction.UP, InteractionHand.MAIN_HAND);
        data(host.serverLevel).JumpscareTeleportChance = 1001;
        // 123 ticks is past the 121 that moved him earlier, so a jump would already have started
        // the static.
        host.tick(123);
        assertFalse(player.randomStaticTimer.running, "no jump at a player in a house");
        assertEquals(List.of(), slendermen(host.serverLevel));
    }
}
