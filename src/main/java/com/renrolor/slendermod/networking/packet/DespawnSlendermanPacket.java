/*
 * Lets a client ask the server to despawn a SlenderMan by its entity id. The id travels as one
 * int. On the server the work is queued onto the main thread, and the id is looked up in the
 * sender's level from m_9236_(). despawn is called only when an entity is found and it is a
 * SlenderMan. Any other id is ignored and no reply is sent.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.entity.custom.SlenderMan;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class DespawnSlendermanPacket {
    private final int entityId;

    public DespawnSlendermanPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(DespawnSlendermanPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
    }

    public static DespawnSlendermanPacket decode(FriendlyByteBuf buffer) {
        return new DespawnSlendermanPacket(buffer.readInt());
    }

    public static void handle(DespawnSlendermanPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // context is passed through so the server side can read the sending player.
            handleServerSide(packet, context);
        });
        context.setPacketHandled(true);
    }

    private static void handleServerSide(DespawnSlendermanPacket packet, NetworkEvent.Context context) {
        ServerPlayer sender = context.getSender();
        Entity slenderman = sender.m_9236_().m_6815_(packet.entityId);
        if(slenderman != null && slenderman instanceof SlenderMan) {
            ((SlenderMan) slenderman).despawn();
        }
    }
}
