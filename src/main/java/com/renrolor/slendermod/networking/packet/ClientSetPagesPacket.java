/*
 * Sends one page count from the server to the client, written and read as a single int, and stores
 * it as pageCount in the client world's LEVEL_DATA capability. handle queues the store on the
 * client's main thread and marks the packet handled straight away. The write has two guards: the
 * capability must be present and clientWorld.m_5776_() must return true.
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

public class ClientSetPagesPacket {
    private final int value;

    public ClientSetPagesPacket(int value) {
        this.value = value;
    }

    public static void encode(ClientSetPagesPacket packet, FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
        buffer.writeInt(packet.value);
    }

    public static ClientSetPagesPacket decode(FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON CLIENT
        return new ClientSetPagesPacket(buffer.readInt());
    }

    public static void handle(ClientSetPagesPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSetPagesPacket packet) {
        Level clientWorld = Minecraft.m_91087_().f_91073_;
        clientWorld.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->{
            // When this check fails the page count stays as it was, but the print below still
            // runs.
            if (clientWorld.m_5776_()) {
                levelData.pageCount = packet.value;
            }
        });
        System.out.println("Client-side packet handler executed.");
    }
}
