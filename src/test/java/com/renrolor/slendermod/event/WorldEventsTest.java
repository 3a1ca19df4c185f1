/*
 * Exercises the mod's world events through the example host. These include the night event roll
 * and its end at dawn, the time rewind toward night and the halt at 18000 while pages are held, a
 * game rule restored after a delay, and the music the client plays for page counts, the night
 * event and the prologue biome. Each test seeds ForgeEvent.random so rolls repeat, sets a time
 * through m_8615_, ticks a few times and reads the LevelData capability on server and client.
 * Night-event settings live in static SlenderModConfig values and ServerConfig fields, so tests
 * that change them restore both through restoreNightConfig in a finally block.
 */
package com.renrolor.slendermod.event;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;
import com.renrolor.slendermod.world.biome.ModBiomes;

import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class WorldEventsTest
{
    /**
     * Fetches the level's LevelData capability; orElseThrow fails the test when the level has none
     * attached.
     */
    private static LevelData data(Level level)
    {
        return level.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    /** The music the client's sound manager is playing, e.g. ["RainMusic"]. */
    private static List<String> music(ExampleHost host)
    {
        // Any sound instance whose class simple name ends in Music counts, in the order of the
        // playing collection.
        return host.minecraft.m_91106_().playing.stream().map(s -> s.getClass().getSimpleName()).filter(n -> n.endsWith("Music")).toList();
    }

    private static AbstractTickableSoundInstance playing(ExampleHost host, String name)
    {
        // Returns the first playing instance whose class has exactly this simple name, and throws
        // when none plays.
        return host.minecraft.m_91106_().playing.stream().filter(s -> s.getClass().getSimpleName().equals(name)).findFirst().orElseThrow();
    }

    private static List<Object> prologueMusic(ExampleHost host)
    {
        // Collects server-level sound events that carry the prologue music, each widened to Object
        // to fit the return type.
        return host.serverLevel.events.stream().filter(e -> e instanceof Level.Sound sound && sound.sound() == ModSounds.PROLOGUE_MUSIC.get()).map(e -> (Object) e).toList();
    }

    private static void restoreNightConfig()
    {
        // Resets both numeric night settings and onNightEvent in the spec, then copies all three
        // into ServerConfig, whose fields some tests write directly.
        for (var value : List.of(SlenderModConfig.nightEventChance, SlenderModConfig.SlendermanSpawnrateNightEvent)) value.set(value.getDefault());
        SlenderModConfig.onNightEvent.set(SlenderModConfig.onNightEvent.getDefault());
        ServerConfig.onNightEvent = SlenderModConfig.onNightEvent.get();
        ServerConfig.nightEventChance = SlenderModConfig.nightEventChance.get();
        ServerConfig.SlendermanSpawnrateNightEvent = SlenderModConfig.SlendermanSpawnrateNightEvent.get();
    }

    @Test
    void nightEventStartsAtNightWithItsSpawnRateAndRainMusicAndEndsAtDawn()
    {
        ExampleHost host = ExampleHost.start();
        // A fixed seed makes the night-event roll repeatable.
        ForgeEvent.random.setSeed(15);
        SlenderModConfig.onNightEvent.set(true);
        SlenderModConfig.nightEventChance.set(100);
        SlenderModConfig.SlendermanSpawnrateNightEvent.set(3);
        try {
            host.tick();
            // The same LevelData objects are read again after later ticks, so the assertions see
            // changes made in place.
            LevelData server = data(host.serverLevel), client = data(host.clientLevel);
            // 15000 counts as night; after three ticks the event runs on the server and the flag
            // has reached the client, with the configured spawn rate 3 copied into
            // SpawnNearChance.
            host.serverLevel.m_8615_(15000);
            host.tick(3);
            assertTrue(server.nightEvent);
            assertTrue(client.nightEvent);
            assertEquals(3, server.SpawnNearChance);
            assertEquals(List.of("RainMusic"), music(host));

            // At 23400 the event has ended on both sides, and after 20 more ticks the rain music
            // is gone.
            host.serverLevel.m_8615_(23400);
            host.tick(2);
            assertFalse(server.nightEvent);
            assertFalse(client.nightEvent);
            host.tick(20);
            assertEquals(List.of(), music(host));
        } finally {
            restoreNightConfig();
        }
    }

    @Test
    void nightEventRollsOnceANightOnlyWhenOnAndEndsWhenTurnedOff()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(15);
        // The spec chance is 0, and the test then switches ServerConfig.nightEventChance directly
        // between steps.
        SlenderModConfig.nightEventChance.set(0);
        try {
            host.tick();
            LevelData server = data(host.serverLevel);
            ServerConfig.nightEventChance = 100;
            // At 14990, five ticks must not start the event even with chance 100.
            host.serverLevel.m_8615_(14990);
            host.tick(5);
            assertFalse(server.nightEvent, "evening is not night yet");

            // The night's roll at 15000 happens with chance 0 and fails; raising the chance to 100
            // afterwards must not give that night a second roll.
            ServerConfig.nightEventChance = 0;
            host.serverLevel.m_8615_(15000);
            host.tick(2);
            ServerConfig.nightEventChance = 100;
            host.tick(5);
            assertFalse(server.nightEvent, "the night already had its roll");

            // 25000 lies in the next day; with the event off at 39000 nothing starts, turning it
            // on within that night starts it within two ticks, and turning it off again ends the
            // running event.
            host.serverLevel.m_8615_(24000 + 1000);
            host.tick(2);
            ServerConfig.onNightEvent = false;
            host.serverLevel.m_8615_(24000 + 15000);
            host.tick(2);
            assertFalse(server.nightEvent, "turned off");
            ServerConfig.onNightEvent = true;
            host.tick(2);
            assertTrue(server.nightEvent, "the next night rolls again");
            ServerConfig.onNightEvent = false;
            host.tick(2);
            assertFalse(server.nightEvent, "turning it off ends it");
        } finally {
            restoreNightConfig();
        }
    }

    @Test
    void nightEventChanceIsAPercentOfTheNights()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(15);
        SlenderModConfig.onNightEvent.set(true);
        SlenderModConfig.nightEventChance.set(100); // "Every Night"
        try {
            host.tick();
            LevelData server = data(host.serverLevel);
            // Over 30 nights, chance 100 must start the event every night and chance 0 on none;
            // each night is closed at 23400 so the event ends before the next roll.
            for (int chance : new int[] {100, 0}) {
                ServerConfig.nightEventChance = chance;
                int nights = 0;
                for (int night = 1; night <= 30; night++) {
                    // Night n's times, for n = 2: 24000 * 2 + 15000 = 63000 to start, and 24000 *
                    // 2 + 23400 = 71400 to end.
                    host.serverLevel.m_8615_(24000L * night + 15000);
                    host.tick(2);
                    if (server.nightEvent) nights++;
                    host.serverLevel.m_8615_(24000L * night + 23400);
                    host.tick(2);
                }
                assertEquals(chance == 100 ? 30 : 0, nights, "chance " + chance);
            }
        } finally {
            restoreNightConfig();
        }
    }

    @Test
    void clockRewindsToNightStopsAtMidnightWithPagesAndRandomTicksGoBack()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(16);
        host.tick();
        LevelData server = data(host.serverLevel);
        GameRules rules = host.serverLevel.m_46469_();

        // The rewind flag is set, then the time change over one tick is measured once at 1000 and
        // once at 12000.
        server.RewindTimeToNight = true;
        host.serverLevel.m_8615_(1000);
        host.tick(2);
        long time = host.serverLevel.m_46468_();
        host.tick();
        long fast = host.serverLevel.m_46468_() - time;
        host.serverLevel.m_8615_(12000);
        host.tick(2);
        time = host.serverLevel.m_46468_();
        host.tick();
        long slow = host.serverLevel.m_46468_() - time;
        // Far from night the time jumps more than 8 a tick; near it only 2 or 3, so the rewind
        // slows as it approaches.
        assertTrue(fast > 8 && slow > 1 && slow < 4, "fast " + fast + ", slow " + slow);
        // Up to 1000 ticks for the flag to clear, after which the time must fall in 13500 to
        // 13519.
        for (int i = 0; i < 1000 && server.RewindTimeToNight; i++) host.tick();
        assertFalse(server.RewindTimeToNight);
        assertTrue(host.serverLevel.m_46468_() >= 13500 && host.serverLevel.m_46468_() < 13520, "" + host.serverLevel.m_46468_());

        // After f_46143_ is given 1000, it keeps that value for 99 ticks with no command
        // performed; after 102 more ticks it reads 3 and exactly one command, the item kill, has
        // run.
        rules.m_46170_(GameRules.f_46143_).m_151489_(1000, host.server);
        host.tick(99);
        assertEquals(1000, rules.m_46215_(GameRules.f_46143_));
        assertEquals(List.of(), host.server.m_129892_().performed);
        host.tick(102);
        assertEquals(3, rules.m_46215_(GameRules.f_46143_));
        assertEquals(List.of("kill @e[type=item]"), host.server.m_129892_().performed);

        // With two pages and the time at 17990, forty ticks leave it at exactly 18000, and rule
        // f_46140_ reads false.
        server.setPageCount(2);
        host.serverLevel.m_8615_(17990);
        host.tick(40);
        assertEquals(18000, host.serverLevel.m_46468_());
        assertFalse(rules.m_46207_(GameRules.f_46140_));
    }

    @Test
    void withoutPagesTheNightGoesOnAndTheClockIsTurnedBackOn()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(16);
        host.tick();
        GameRules rules = host.serverLevel.m_46469_();
        // The paged case again without pages: after forty ticks the time has passed 18020.
        host.serverLevel.m_8615_(17990);
        host.tick(40);
        assertTrue(host.serverLevel.m_46468_() > 18020);
        // Rule f_46140_ forced to false reads true again two ticks later.
        rules.m_46170_(GameRules.f_46140_).m_46246_(false, host.server);
        host.tick(2);
        assertTrue(rules.m_46207_(GameRules.f_46140_));
    }

    @Test
    void pageMusicFollowsThePageCountAndPrologueMusicPlaysInItsBiome()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(17);
        host.tick(2);
        LevelData server = data(host.serverLevel);
        assertEquals(List.of(), music(host), "no music while Slenderman only stalks");

        // Page count 1 gives Page1Music with SLENDERMAN_1_MUSIC and count 3 gives Page3Music with
        // SLENDERMAN_2_MUSIC; each change replaces the previous track, and the volume rising
        // between two ticks shows the new one fading in.
        server.setPageCount(1);
        host.tick();
        assertEquals(List.of("Page1Music"), music(host));
        assertEquals(ModSounds.SLENDERMAN_1_MUSIC.get(), playing(host, "Page1Music").getSound());

        server.setPageCount(3);
        host.tick(15);
        assertEquals(List.of("Page3Music"), music(host));
        float volume = playing(host, "Page3Music").getVolume();
        host.tick();
        assertTrue(playing(host, "Page3Music").getVolume() > volume, "fading in");
        assertEquals(ModSounds.SLENDERMAN_2_MUSIC.get(), playing(host, "Page3Music").getSound());

        // Higher counts switch to Page5Music within 15 ticks and to Page7Music within 10.
        server.setPageCount(5);
        host.tick(15);
        assertEquals(List.of("Page5Music"), music(host));
        server.setPageCount(7);
        host.tick(10);
        assertEquals(List.of("Page7Music"), music(host));

        assertEquals(List.of(), prologueMusic(host), "not in the plains");
        // Turning the area around the origin into THE_PROLOGUE makes the server emit exactly one
        // prologue music event at (0, 1, 0), with the PLAYERS source and both floats at 1.
        host.serverLevel.setBiome(new BlockPos(-5, 0, -5), new BlockPos(5, 0, 5), new Holder.Reference<>(ModBiomes.THE_PROLOGUE, null));
        host.tick(3);
        assertEquals(List.of(new Level.Sound(null, new BlockPos(0, 1, 0), ModSounds.PROLOGUE_MUSIC.get(), SoundSource.PLAYERS, 1f, 1f)), prologueMusic(host));
    }

    @Test
    void nightEventStopsPageMusicAndRainMusicStopsOnDeath()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(17);
        SlenderModConfig.nightEventChance.set(100);
        try {
            host.tick();
            // Five pages start Page5Music; at 15000 the night event, with spec chance 100,
            // replaces it with RainMusic.
            data(host.serverLevel).setPageCount(5);
            host.tick(2);
            assertEquals(List.of("Page5Music"), music(host));
            host.serverLevel.m_8615_(15000);
            host.tick(10);
            assertEquals(List.of("RainMusic"), music(host));

            // Both the client and the server player get m_21153_(0); twenty ticks later the
            // loudest music instance still listed has volume 0, and an empty list also counts as
            // 0.
            host.player.m_21153_(0);
            host.serverPlayer.m_21153_(0);
            host.tick(20);
            assertEquals(0f, (float) host.minecraft.m_91106_().playing.stream().filter(s -> s.getClass().getSimpleName().endsWith("Music"))
                    .mapToDouble(AbstractTickableSoundInstance::getVolume).max().orElse(0), 0.001f);
        } finally {
            restoreNightConfig();
        }
    }
}
