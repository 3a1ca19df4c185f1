/*
 * Payload-free message from a client; the server, on its main thread, sets
 * clientEntitiesInitialized in the sender's level data.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientEntitiesInitializedPacked {

    public ClientEntitiesInitializedPacked() {
    }

    /**
     * Decodes nothing, matching toBytes, which writes nothing.
     */
    public ClientEntitiesInitializedPacked(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public static void handle(ClientEntitiesInitializedPacked packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE SERVER !!
            context.getSender().m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data ->
                    data.clientEntitiesInitialized = true);
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
