/*
 * Tests configuration as the example host exercises it. The camera key flips the client's
 * cameraGUI setting and the overlay drawn from it. On the first level tick the client's
 * SlenderModConfig values are copied into the static ServerConfig fields through an
 * InitializeServerConfig packet. The helpers snapshot the seven ServerConfig fields as a list in a
 * fixed order, write them back from such a list, and set the matching client values, so each test
 * restores both sides in a finally block.
 */
package com.renrolor.slendermod.config;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.networking.packet.InitializeServerConfig;
import com.renrolor.slendermod.util.KeyBinding;
import com.renrolor.slendermod.world.LevelData;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class ConfigTest
{
    private static List<GuiGraphics.Draw> cameraFrames(ExampleHost host)
    {
        // Draws without a texture are dropped before the path is read. The rest are kept only if
        // their path starts with textures/misc/overlay0.
        return host.frame.draws.stream().filter(d -> d.texture() != null && d.texture().m_135815_().startsWith("textures/misc/overlay0")).toList();
    }

    @Test
    void cameraKeyTogglesTheCameraFrames()
    {
        ExampleHost host = ExampleHost.start();
        // The setting is static, so it starts from off here and the finally block resets it for
        // other tests.
        SlenderModConfig.cameraGUI.set(false);
        try {
            host.tick();
            assertEquals(List.of(), cameraFrames(host));
            host.pressKey(KeyBinding.CAMERA_KEY);
            host.tick();
            assertTrue(SlenderModConfig.cameraGUI.get());
            // After one press exactly one camera draw appears, with the first overlay texture.
            assertEquals(List.of(new GuiGraphics.Draw(new ResourceLocation("slendermod", "textures/misc/overlay01.png"), null, 0, 0, 427, 240, 0xFFFFFF, 1f)),
                    cameraFrames(host));
            host.pressKey(KeyBinding.CAMERA_KEY);
            host.tick();
            assertFalse(SlenderModConfig.cameraGUI.get());
            assertEquals(List.of(), cameraFrames(host));
        } finally {
            SlenderModConfig.cameraGUI.set(false);
        }
    }

    private static List<Object> serverConfig()
    {
        // setServerConfig reads this list back by index 0 to 6, so both must keep the same order.
        return List.of(ServerConfig.playingOnMap, ServerConfig.onNightEvent, ServerConfig.nightEventChance, ServerConfig.spawnInHouse,
                ServerConfig.SlendermanSpawnrateNightEvent, ServerConfig.stalkNearHouseChance, ServerConfig.VanillaStyleTeleport);
    }

    private static void setClientConfig(boolean map, boolean night, int chance, boolean house, int spawnrate, int stalk, boolean teleport)
    {
        SlenderModConfig.playingOnMap.set(map);
        SlenderModConfig.onNightEvent.set(night);
        SlenderModConfig.nightEventChance.set(chance);
        SlenderModConfig.spawnInHouse.set(house);
        SlenderModConfig.SlendermanSpawnrateNightEvent.set(spawnrate);
        SlenderModConfig.stalkNearHouseChance.set(stalk);
        SlenderModConfig.vanillaStyleTeleport.set(teleport);
    }

    private static void setServerConfig(List<Object> values)
    {
        // Values are cast by position, so a list in another order would throw ClassCastException
        // or fill the wrong field.
        ServerConfig.playingOnMap = (Boolean) values.get(0);
        ServerConfig.onNightEvent = (Boolean) values.get(1);
        ServerConfig.nightEventChance = (Integer) values.get(2);
        ServerConfig.spawnInHouse = (Boolean) values.get(3);
        ServerConfig.SlendermanSpawnrateNightEvent = (Integer) values.get(4);
        ServerConfig.stalkNearHouseChance = (Integer) values.get(5);
        ServerConfig.VanillaStyleTeleport = (Boolean) values.get(6);
    }

    @Test
    void firstLevelTickSendsTheClientConfigToTheServer()
    {
        List<Object> before = serverConfig();
        try {
            ExampleHost host = ExampleHost.start();
            // The channel's delivered list records each packet as a string such as
            // "InitializeServerConfig -> server", which the assertions compare against.
            SimpleChannel channel = NetworkRegistry.getChannels().get(0);
            // With firstPlayer cleared, the coming tick records the host's player as first, as
            // asserted below.
            LevelData.firstPlayer = null;
            // Server and client get different values so that the copy can be seen.
            setServerConfig(List.of(false, true, 20, false, 100, 50, false));
            setClientConfig(true, false, 37, true, 150, 64, true);
            // Packets already delivered are counted first, so only the three sent by this tick are
            // compared.
            int sent = channel.delivered.size();
            host.tick();
            assertEquals(List.of(true, false, 37, true, 150, 64, true), serverConfig());
            assertEquals(ExampleHost.PLAYER_ID, LevelData.firstPlayer);
            assertEquals(List.of("InitializeServerConfig -> server", "ServerSetupClientLevelDataEvent -> server",
                    "ClientSetLevelDataPacket -> client of " + ExampleHost.PLAYER_ID), channel.delivered.subList(sent, sent + 3));
            sent = channel.delivered.size();
            host.tick(2);
            // Later ticks must not send the config again.
            assertFalse(channel.delivered.subList(sent, channel.delivered.size()).contains("InitializeServerConfig -> server"));
        } finally {
            setServerConfig(before);
            setClientConfig(false, true, 20, false, 100, 50, false);
        }
    }

    @Test
    void serverConfigIsTakenOnceAWorldAndOnlyWithOnePlayer()
    {
        List<Object> before = serverConfig();
        try {
            ExampleHost host = ExampleHost.start();
            setClientConfig(true, false, 37, true, 150, 64, true);
            host.tick();
            // A second packet in the same world is ignored, and the values taken on the first tick
            // stay.
            ModPackets.sendToServer(new InitializeServerConfig(false, true, 1, false, 2, 3, false)); // same world: kept
            assertEquals(List.of(true, false, 37, true, 150, 64, true), serverConfig());

            ExampleHost next = ExampleHost.start(); // a new world takes the values again, but not with two players in it
            // With a second player in the new world, its first tick takes nothing even though the
            // client values changed.
            next.serverLevel.addPlayer(new ServerPlayer(next.serverLevel, UUID.randomUUID(), "Other"));
            setClientConfig(false, true, 5, false, 6, 7, false);
            next.tick();
            assertEquals(List.of(true, false, 37, true, 150, 64, true), serverConfig());

            // A third world with a single player takes the client values that were set for the
            // second world.
            ExampleHost third = ExampleHost.start();
            third.tick();
            assertEquals(List.of(false, true, 5, false, 6, 7, false), serverConfig());
        } finally {
            setServerConfig(before);
            // The client is reset to the same values the first test gives the server: false, true,
            // 20, false, 100, 50, false.
            setClientConfig(false, true, 20, false, 100, 50, false);
        }
    }
}
