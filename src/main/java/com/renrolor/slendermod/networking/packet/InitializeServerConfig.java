/*
 * Carries seven settings from a client to the server and copies them into the static fields of
 * ServerConfig. encode and decode share a fixed order: two booleans, an int, a boolean, two ints
 * and a boolean. This order differs from the field declaration order, so any new field must go in
 * the same place in both methods. On the server the work is queued onto the main thread. The
 * settings apply only when the sender's level holds exactly one player and its LEVEL_DATA has
 * configCreated false. That flag is then set, so later packets leave the config unchanged.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class InitializeServerConfig {
    private final boolean playingOnMap;
    private final int nightEventChance;
    private final boolean onNightEvent;
    private final boolean inBuildings;
    private final int slenderNightEventSpawnrate;
    private final int stalkNearHouseChance;
    private final boolean vanillaStyleTeleport;

    /**
     * onNightEvent comes before nightEventChance here, which matches the wire order rather than
     * the field order.
     */
    public InitializeServerConfig(boolean playingOnMap, boolean onNightEvent, int nightEventChance, boolean inBuildings, int slenderNightEventSpawnrate, int stalkNearHouseChance, boolean vanillaStyleTeleport) {
        this.playingOnMap = playingOnMap;
        this.nightEventChance = nightEventChance;
        this.onNightEvent = onNightEvent;
        this.inBuildings = inBuildings;
        this.slenderNightEventSpawnrate = slenderNightEventSpawnrate;
        this.stalkNearHouseChance = stalkNearHouseChance;
        this.vanillaStyleTeleport = vanillaStyleTeleport;
    }

    public static void encode(InitializeServerConfig packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.playingOnMap);
        buffer.writeBoolean(packet.onNightEvent);
        buffer.writeInt(packet.nightEventChance);
        buffer.writeBoolean(packet.inBuildings);
        buffer.writeInt(packet.slenderNightEventSpawnrate);
        buffer.writeInt(packet.stalkNearHouseChance);
        buffer.writeBoolean(packet.vanillaStyleTeleport);
    }

    public static InitializeServerConfig decode(FriendlyByteBuf buffer) {
        // Values are read in the order encode wrote them, and each one maps by position to a
        // constructor parameter.
        return new InitializeServerConfig(
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readInt(),
                buffer.readBoolean(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readBoolean()
        );
    }

    public static void handle(InitializeServerConfig packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            handleServerSide(packet, context);
        });
        context.setPacketHandled(true);
    }

    private static void handleServerSide(InitializeServerConfig packet, NetworkEvent.Context context) {
        Player player = context.getSender();
        Level level = player.m_9236_();
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // Debug output of m_6907_().size(), the same size that decides whether the config is
            // accepted.
            System.out.println("Player size: " + level.m_6907_().size());
            if(level.m_6907_().size() == 1) {
                // firstPlayer is set from m_20148_() whenever the sender is alone, even if the
                // config was already created.
                LevelData.firstPlayer = player.m_20148_();
                if(!levelData.configCreated) {
                    ServerConfig.playingOnMap = packet.playingOnMap;
                    ServerConfig.onNightEvent = packet.onNightEvent;
                    ServerConfig.nightEventChance = packet.nightEventChance;
                    ServerConfig.spawnInHouse = packet.inBuildings;
                    ServerConfig.SlendermanSpawnrateNightEvent = packet.slenderNightEventSpawnrate;
                    ServerConfig.stalkNearHouseChance = packet.stalkNearHouseChance;
                    ServerConfig.VanillaStyleTeleport = packet.vanillaStyleTeleport;
                    levelData.configCreated = true;
                }
            }
        });
    }
}
