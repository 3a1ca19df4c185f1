/*
 * Checks the flashlight item and its block through the example host. The G key turns a light on, a
 * FLASHLIGHT_CIRCLE block is placed on the cell the player's look reaches, and right-click while
 * on switches the reach. Each test gets a fresh host from the field initializer, and
 * holdLookingDown resets the player's FlashlightItem.State before setting the look with moveTo.
 * The light is read back as the list of circle block positions in the server level, so an empty
 * list means it is off or removed.
 */
package com.renrolor.slendermod.item;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.util.KeyBinding;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class FlashlightTest
{
    /**
     * JUnit builds a new test instance for each test method, so each test has its own host.
     */
    private final ExampleHost host = ExampleHost.start();
    private final FlashlightItem flashlight = (FlashlightItem) ModItems.FLASHLIGHT.get();

    private List<BlockPos> circles()
    {
        // Scans every stored block for the circle block and returns the positions, in the order of
        // the level's block map.
        return host.serverLevel.blocks().entrySet().stream()
                .filter(e -> e.getValue().m_60734_() == ModBlocks.FLASHLIGHT_CIRCLE.get()).map(e -> e.getKey()).toList();
    }

    /** Held and looked at the ground from (0.5, 1, 0.5), facing south 45 degrees down: the light lands on (0, 1, 2). */
    private void holdLookingDown()
    {
        // The state belongs to the player and outlives a single use, so it is forced to off, reach
        // 5 and no previous circle before each test.
        FlashlightItem.State state = flashlight.state(host.serverPlayer);
        state.TurnedOn = false;
        state.distance = 5;
        state.previousFlashlightCirclePosition = null;
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(flashlight));
        host.moveTo(0.5, 1, 0.5, 0, 45);
    }

    @Test
    void gTogglesALightThatFollowsTheLook()
    {
        holdLookingDown();
        // Right-click while off only sends the prompt and places no light.
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick();
        assertEquals(List.of("§aPress G"), host.serverPlayer.messages.stream().map(Component::getString).toList());
        assertEquals(List.of(), circles());

        // G turns the light on with one click sound on the client player, and each tick then moves
        // the circle to where the look lands: (0, 1, 2) at 45 degrees down, (0, 1, 3) at 30.
        host.pressKey(KeyBinding.FLASHLIGHT_KEY);
        assertEquals(List.of(ModSounds.FLASHLIGHT_CLICK.get()), host.player.sounds);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 2)), circles());
        host.moveTo(0.5, 1, 0.5, 0, 30);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 3)), circles());

        // A second press turns it off and the circle is removed.
        host.pressKey(KeyBinding.FLASHLIGHT_KEY);
        host.tick();
        assertEquals(List.of(), circles());
    }

    @Test
    void rightClickWhileOnSwitchesTheReachBetween5And20()
    {
        holdLookingDown();
        host.moveTo(0.5, 1, 0.5, 0, 10); // the 5-block ray ends in the air: light on the cell before its end
        host.pressKey(KeyBinding.FLASHLIGHT_KEY);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 4)), circles());
        // Each right-click while on flips the reach; at 20 the light lands on (0, 1, 9), the next
        // click returns it to (0, 1, 4), and no message is sent.
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 9)), circles());
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 4)), circles());
        assertEquals(List.of(), host.serverPlayer.messages);
    }

    @Test
    void lightGoesWhenNotHeldAndComesBackInTheOffHandUntilLogOut()
    {
        holdLookingDown();
        host.pressKey(KeyBinding.FLASHLIGHT_KEY);
        host.tick();
        // Emptying the main hand removes the circle on the next tick; the flashlight in the off
        // hand brings it back on the same cell, because the state stayed on.
        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.tick();
        assertEquals(List.of(), circles());
        host.hold(InteractionHand.OFF_HAND, new ItemStack(flashlight));
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 2)), circles());
        // Logging out removes the circle without a tick.
        host.logOut();
        assertEquals(List.of(), circles());
    }

    @Test
    void anotherPlayerNeitherTogglesNorRemovesTheLight()
    {
        holdLookingDown();
        // A second player is added to the level and, through m_6846_, to the server.
        ServerPlayer alex = new ServerPlayer(host.serverLevel, UUID.randomUUID(), "Alex");
        alex.m_6034_(10.5, 1, 0.5);
        alex.m_146926_(45);
        host.serverLevel.addPlayer(alex);
        host.server.m_6846_().add(alex);
        // The host's key press lights only its own flashlight, and Alex's flashlight must not
        // clear it on the next tick.
        host.pressKey(KeyBinding.FLASHLIGHT_KEY);
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 2)), circles());  // Alex holds no flashlight
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(flashlight));
        host.tick();
        assertEquals(List.of(new BlockPos(0, 1, 2)), circles());  // Alex's is off
    }

    @Test
    void usingTheFlashlightBlockGivesTheFlashlight()
    {
        BlockPos pos = new BlockPos(2, 1, 2);
        // Places the flashlight block and ticks once before using it from above.
        host.serverLevel.m_46597_(pos, ModBlocks.FLASHLIGHTBLOCK.get().m_49966_());
        host.tick();
        host.useOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        // Using the block puts the flashlight in inventory slot 0 and leaves Blocks.f_50016_ at
        // that position.
        assertSame(flashlight, host.serverPlayer.m_150109_().m_8020_(0).m_41720_());
        assertEquals(Blocks.f_50016_, host.serverLevel.m_8055_(pos).m_60734_());
    }

    @Test
    void withAFullInventoryUsingOrBreakingItDropsTheFlashlight()
    {
        BlockPos used = new BlockPos(2, 1, 2), broken = new BlockPos(4, 1, 2);
        host.serverLevel.m_46597_(used, ModBlocks.FLASHLIGHTBLOCK.get().m_49966_());
        host.serverLevel.m_46597_(broken, ModBlocks.FLASHLIGHTBLOCK.get().m_49966_());
        host.tick();
        // Fills all 36 slots so neither the use nor the break can store the item.
        for (int i = 0; i < 36; i++) host.serverPlayer.m_150109_().m_6836_(i, new ItemStack(Items.f_42516_));
        host.useOn(used, Direction.UP, InteractionHand.MAIN_HAND);
        host.breakBlock(broken);
        // Both paths drop the flashlight as an item entity, and no block is left at height 1, so
        // the used and the broken block are both gone.
        List<ItemEntity> drops = host.serverLevel.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(List.of(flashlight, flashlight), drops.stream().map(d -> d.m_32055_().m_41720_()).toList());
        assertEquals(List.of(), host.serverLevel.blocks().keySet().stream().filter(p -> p.m_123342_() == 1).toList());
    }
}
