/*
 * Carries the level's page count and two flags from the server to the client, then copies them
 * into the client world's LEVEL_DATA capability. encode writes an int and then two booleans, and
 * decode must read them back in that same order, because the buffer carries no field names. handle
 * hands the copy to the client's main thread through enqueueWork and marks the packet handled
 * straight away. The copy happens only when the capability is present and clientWorld.m_5776_()
 * returns true.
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

public class ClientSetLevelDataPacket {
    private final int pages;
    private final boolean rainEvent;
    private final boolean eggSpawned;

    public ClientSetLevelDataPacket(int value, boolean nightEvent, boolean isEggUsed) {
        pages = value;
        rainEvent = nightEvent;
        eggSpawned = isEggUsed;
    }

    public static void encode(ClientSetLevelDataPacket packet, FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
        buffer.writeInt(packet.pages);
        // The second boolean ends up in levelData.nightEvent on the client, even though this field
        // is named rainEvent.
        buffer.writeBoolean(packet.rainEvent);
        buffer.writeBoolean(packet.eggSpawned);
    }

    public static ClientSetLevelDataPacket decode(FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON CLIENT
        return new ClientSetLevelDataPacket(
                buffer.readInt(),
                buffer.readBoolean(),
                buffer.readBoolean()
        );
    }

    public static void handle(ClientSetLevelDataPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The queued work runs later on the main thread, while setPacketHandled below runs at
        // once, before the copy happens.
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSetLevelDataPacket packet) {
        Level clientWorld = Minecraft.m_91087_().f_91073_;
        clientWorld.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->{
            if (clientWorld.m_5776_()) {
                levelData.pageCount = packet.pages;
                levelData.nightEvent = packet.rainEvent;
                levelData.isSlendermanEggUsed = packet.eggSpawned;
            }
        });
        System.out.println("Client-side packet handler executed.");
    }
}
