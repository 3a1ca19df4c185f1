/*
 * Sends a single boolean from the server to the client and stores it as isSlendermanEggUsed in the
 * client world's LEVEL_DATA capability. encode writes exactly one boolean and decode reads exactly
 * one. handle queues the store on the client's main thread and marks the packet handled at once.
 * No m_5776_() check guards the write.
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

public class ClientSlendermanEggUsed {
    private final boolean value;

    public ClientSlendermanEggUsed(boolean value) {
        this.value = value;
    }

    public static void encode(ClientSlendermanEggUsed packet, FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
        buffer.writeBoolean(packet.value);
    }

    public static ClientSlendermanEggUsed decode(FriendlyByteBuf buffer) {
        //IMPORTANT ---- THIS WILL RUN ON CLIENT
        return new ClientSlendermanEggUsed(buffer.readBoolean());
    }

    public static void handle(ClientSlendermanEggUsed packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSlendermanEggUsed packet) {
        Level clientWorld = Minecraft.m_91087_().f_91073_;
        clientWorld.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->{
            // The last value received wins, since nothing here compares it with the stored value.
            levelData.isSlendermanEggUsed = packet.value;
        });
        System.out.println("Client-side packet handler executed.");
    }
}
