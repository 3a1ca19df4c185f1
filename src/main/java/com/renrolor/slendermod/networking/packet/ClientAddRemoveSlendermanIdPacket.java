/*
 * Tells clients to add an id to, or remove one from, slenderman_instances in the client level's
 * LevelDataProvider capability. The int id and the boolean remove flag are written and read in
 * that order, and the handler defers the change to the main thread.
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

public class ClientAddRemoveSlendermanIdPacket {

    private final int id;
    private final boolean remove;

    public ClientAddRemoveSlendermanIdPacket(int id, boolean remove)
    {
        this.id = id;
        this.remove = remove;
    }

    /**
     * Writes the int before the boolean, which is the order decode reads them back in.
     */
    public static void encode(ClientAddRemoveSlendermanIdPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.id);
        buf.writeBoolean(msg.remove);
    }

    public static ClientAddRemoveSlendermanIdPacket decode(FriendlyByteBuf buf) {
        return new ClientAddRemoveSlendermanIdPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(ClientAddRemoveSlendermanIdPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Code to execute on client-side
            handleClientSide(msg);
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientAddRemoveSlendermanIdPacket msg)
    {
        // The level is used without a null check, so the packet is expected only while a level is
        // loaded.
        final Level level = Minecraft.m_91087_().f_91073_;
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->
        {
            if(level.m_5776_())
            {
                // Adding appends without a duplicate check, so the same id can appear twice;
                // removing drops only the entry at the position indexOf reports, the first match.
                if(!msg.remove)
                    levelData.slenderman_instances.add(msg.id);
                else
                    levelData.slenderman_instances.remove(levelData.slenderman_instances.indexOf(msg.id));
            }
        });
        System.out.println("Client-side packet handler executed.");
    }
}
