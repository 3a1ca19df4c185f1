/*
 * Reports from the client whether the player is currently seeing the Slenderman, and stores that
 * flag in the sending player's SERVER_DATA capability on the server. The boolean is the only
 * payload. The work is queued onto the main thread. handleServerSide returns early when there is
 * no sender or when the sender's level has f_46443_ set.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.player.ServerDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerSeeingSlendermanPacket {
    private final boolean value;

    public ServerSeeingSlendermanPacket(boolean value) {
        this.value = value;
    }

    public static void encode(ServerSeeingSlendermanPacket packet, FriendlyByteBuf buffer){
        buffer.writeBoolean(packet.value);
    }

    public static ServerSeeingSlendermanPacket decode(FriendlyByteBuf buffer){
        return new ServerSeeingSlendermanPacket(buffer.readBoolean());
    }

    public static void handle(ServerSeeingSlendermanPacket packet, Supplier<NetworkEvent.Context> ctx){
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            handleServerSide(packet, context);
        });
        context.setPacketHandled(true);
    }

    private static void handleServerSide(ServerSeeingSlendermanPacket packet, NetworkEvent.Context context) {
        Player player = context.getSender();
        if(player == null || player.m_9236_().f_46443_) return;
        player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(serverdata ->{
            // Each packet overwrites the previous value with no comparison.
            serverdata.seeingSlenderman = packet.value;
        });
    }
}
