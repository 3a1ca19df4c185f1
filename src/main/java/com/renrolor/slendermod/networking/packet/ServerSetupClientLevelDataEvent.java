/*
 * An empty client-to-server request that makes the server reply with the current level data, with
 * no bytes written or read. On the server's main thread it reads the LEVEL_DATA capability of the
 * sender's level. It sends a ClientSetLevelDataPacket with pageCount, nightEvent and
 * isSlendermanEggUsed back to the sender, then sets clientInitialized.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class ServerSetupClientLevelDataEvent {
    public ServerSetupClientLevelDataEvent() {
    }

    public ServerSetupClientLevelDataEvent(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public static void handle(ServerSetupClientLevelDataEvent packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            handleServerSide(context);
        });
        context.setPacketHandled(true);
    }

    private static void handleServerSide(NetworkEvent.Context context) {
        ServerPlayer sender = context.getSender();
        Level lvl = sender.m_9236_();

        lvl.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data ->{
            ModPackets.sendToPlayer(new ClientSetLevelDataPacket(data.pageCount, data.nightEvent, data.isSlendermanEggUsed), context.getSender());
            // The flag is set right after the send is issued, and only when the capability is
            // present.
            data.clientInitialized = true;
        });
    }
}
