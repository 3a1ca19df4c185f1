/*
 * Tells the client that a SlenderMan entity, named by its network id, may trigger the appear
 * visuals. On the client the id is looked up in the current world, the result is cast to
 * SlenderMan, and it is tested against the local player's PlayerData. appearVisualsTimer is reset
 * and started only when randomStaticTimer is not running and isEntityOnScreen accepts the entity
 * for that player.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.player.PlayerDataProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ClientSpawnStaticPacket {
    private final int entityId;

    public ClientSpawnStaticPacket(int value) {
        this.entityId = value;
    }

    public static void encode(ClientSpawnStaticPacket packet, FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
        buffer.writeInt(packet.entityId);
    }

    public static ClientSpawnStaticPacket decode(FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON CLIENT
        return new ClientSpawnStaticPacket(buffer.readInt());
    }

    public static void handle(ClientSpawnStaticPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSpawnStaticPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The id must refer to a SlenderMan the client already tracks, because the cast assumes
        // that type.
        SlenderMan slender = (SlenderMan) minecraft.f_91073_.m_6815_(packet.entityId);
        Player player = minecraft.f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(data ->{
            // Both conditions must hold before anything happens. 1.0E7 and 0.5f are passed to
            // isEntityOnScreen unchanged, and reset is called before start each time.
            if(!data.randomStaticTimer.running && data.isEntityOnScreen(player,slender,1.0E7, 0.5f)) {
                data.appearVisualsTimer.reset();
                data.appearVisualsTimer.start();
            }
        });
        System.out.println("Client-side packet handler executed.");
    }
}
