/*
 * Payload-free client-to-server message: the server calls m_6469_ on the sender with the
 * createTakenBySlenderman damage source and Float.MAX_VALUE as the amount.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.damage.ModDamageSources;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class KillPlayerPacket {

    public KillPlayerPacket() {
    }

    public KillPlayerPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public static void handle(KillPlayerPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE SERVER !!
            ServerPlayer player = context.getSender();
            player.m_6469_(ModDamageSources.createTakenBySlenderman(player.m_9236_()), Float.MAX_VALUE);
        });
        context.setPacketHandled(true);
    }
}
