/*
 * Sends one night event flag from the server to the client and stores it as nightEvent in the
 * client world's LEVEL_DATA capability. encode and decode each handle a single boolean. handle
 * queues the store on the client's main thread before marking the packet handled. Unlike the full
 * level data and page count packets, this store does not check clientWorld.m_5776_() first.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ClientSetNightEvent {
    private final boolean value;

    public ClientSetNightEvent(boolean value) {
        this.value = value;
    }

    public static void encode(ClientSetNightEvent packet, FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
        buffer.writeBoolean(packet.value);
    }

    public static ClientSetNightEvent decode(FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON CLIENT
        return new ClientSetNightEvent(buffer.readBoolean());
    }

    public static void handle(ClientSetNightEvent packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSetNightEvent packet) {
        Level clientWorld = Minecraft.m_91087_().f_91073_;
        // ifPresent skips the write when the world has no LEVEL_DATA capability, but the print
        // below still runs.
        clientWorld.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->{
            levelData.nightEvent = packet.value;
        });
        System.out.println("Client-side packet handler executed.");
    }
}
