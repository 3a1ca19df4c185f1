/*
 * Tests what happens when the gameplay timer ends. withSlenderman places a Slenderman and the
 * player faces him. Ticks run until the timer ends, and the black overlay goes fully opaque. The
 * client then views from a CameraEntity the server spawned. Once that camera leaves the server
 * level, the server kills the player and announces it in chat. A second test sends the camera's
 * UUID before the entity exists and checks that the client keeps the player as its camera until
 * the entity arrives.
 */
package com.renrolor.slendermod.player;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.custom.CameraEntity;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.ClientCameraUUIDPacket;
import com.renrolor.slendermod.networking.packet.CreateCustomCamera;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class JumpscareTest
{
    /**
     * Returns the alpha of the first draw of the black misc texture in the last rendered frame;
     * throws if that texture was not drawn.
     */
    static float blackAlpha(ExampleHost host)
    {
        return host.frame.draws.stream().filter(d -> d.texture() != null && d.texture().m_135815_().equals("textures/misc/black.png"))
                .findFirst().orElseThrow().alpha();
    }

    static List<Entity> cameras(ExampleHost host)
    {
        return host.serverLevel.entities().stream().filter(e -> e instanceof CameraEntity).toList();
    }

    @Test
    void whenTheTimerEndsTheCameraShowsHimThenThePlayerIsTaken()
    {
        ExampleHost host = SeeingSlendermanTest.withSlenderman();     // he stands at (0, 1, 10)
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        host.moveTo(0.5, 1, 20.5, 180, 0);                 // facing north, at him
        // Packets pass through this channel and are recorded in delivered; the count taken next
        // marks where this test's packets begin.
        SimpleChannel channel = NetworkRegistry.getChannels().get(0);
        int sent = channel.delivered.size();
        // At most 80 ticks; the loop stops on the very tick the timer ends, which is why the
        // camera is still the player just below.
        for (int i = 0; i < 80 && !data.gameplayTimer.ended; i++) host.tick();
        assertTrue(data.gameplayTimer.ended);
        assertEquals(1f, blackAlpha(host));
        assertSame(host.player, host.minecraft.m_91288_());

        host.tick(2);
        Entity camera = host.minecraft.m_91288_();
        assertInstanceOf(CameraEntity.class, camera);
        // A repeated request must not add a second camera: the server level must still hold just
        // the one CameraEntity the client is viewing.
        ModPackets.sendToServer(new CreateCustomCamera(0, 2.5, 13));     // asked again, as a late answer makes the client do
        assertEquals(List.of(camera.m_20148_()), cameras(host).stream().map(Entity::m_20148_).toList());
        assertEquals(0.0, camera.m_20185_(), 1e-9);                  // 3 in front of him, 1.5 up
        assertEquals(2.5, camera.m_20186_(), 1e-9);
        assertEquals(13.0, camera.m_20189_(), 1e-9);
        assertEquals(180f, Math.abs(camera.m_146908_()), 1e-3);      // facing him (-z), looking up at his head
        // Minecraft pitch is negative when looking up, so below -20 means at least 20 degrees
        // upward.
        assertTrue(camera.m_146909_() < -20f, "xRot " + camera.m_146909_());
        // No chat yet: the announcement comes only after the camera is gone.
        assertTrue(host.server.chat.isEmpty());

        // Starts at 2 to count the two ticks already run since the timer ended.
        int ticks = 2;
        for (; ticks < 60 && !cameras(host).isEmpty(); ticks++) {
            host.tick();
            assertEquals(180f, Math.abs(camera.m_146908_()), 1e-3, "still facing him");
        }
        // The loop ends when no CameraEntity is left on the server, which must happen with ticks
        // at 52.
        assertEquals(52, ticks, "made the tick after the timer ends, gone after its 50 ticks");
        assertEquals(0f, blackAlpha(host));
        // The server player is still alive right after the camera goes; death follows within the
        // next 20 ticks.
        assertTrue(host.serverPlayer.m_6084_());

        for (int i = 0; i < 20 && host.server.chat.isEmpty(); i++) host.tick();
        // §k and §r are Minecraft formatting codes: §k shows "taken" as randomly changing
        // characters and §r resets the style.
        assertEquals(List.of("Dev has been §ktaken§r by Slenderman."), host.server.chat.stream().map(c -> c.getString()).toList());
        assertFalse(host.serverPlayer.m_6084_());
        host.tick(10);
        assertEquals(0f, host.player.m_21223_());
        // Exactly one kill packet among this test's packets, so neither the repeated camera
        // request nor the extra ticks sent another.
        assertEquals(1, channel.delivered.subList(sent, channel.delivered.size()).stream().filter("KillPlayerPacket -> server"::equals).count());
    }

    @Test
    void aCameraIdBeforeItsEntityWaitsForTheEntity()
    {
        ExampleHost host = SeeingSlendermanTest.withSlenderman();
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        host.moveTo(0.5, 1, 20.5, 180, 0);
        for (int i = 0; i < 80 && !data.gameplayTimer.ended; i++) host.tick();
        UUID id = UUID.randomUUID();
        // Sent while no entity has this UUID, so the client has nothing to switch to yet.
        ModPackets.sendToPlayer(new ClientCameraUUIDPacket(id.getMostSignificantBits(), id.getLeastSignificantBits()), host.serverPlayer);
        host.tick();
        assertSame(host.player, host.minecraft.m_91288_());
        CameraEntity camera = ModEntityTypes.CAMERA_ENTITY.get().m_20615_(host.serverLevel);
        // The new camera takes the UUID already sent before it joins the server level; one tick
        // later the client must view from it.
        camera.m_20084_(id);
        host.serverLevel.m_7967_(camera);
        host.tick();
        assertEquals(id, host.minecraft.m_91288_().m_20148_());
    }
}
