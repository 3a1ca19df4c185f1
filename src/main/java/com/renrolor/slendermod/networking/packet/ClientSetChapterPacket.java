/*
 * Sets the chapter number in the client level's LevelDataProvider capability to an int the server
 * sends. The value is written and read as one int, and the assignment runs on the client main
 * thread.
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

public class ClientSetChapterPacket {

    private final int value;

    public ClientSetChapterPacket(int value)
    {
        this.value = value;
    }

    public static void encode(ClientSetChapterPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.value);
    }

    public static ClientSetChapterPacket decode(FriendlyByteBuf buf) {
        return new ClientSetChapterPacket(buf.readInt());
    }

    public static void handle(ClientSetChapterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Code to execute on client-side
            handleClientSide(msg);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSetChapterPacket msg)
    {
        final Level level = Minecraft.m_91087_().f_91073_;
        level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->
        {
            // The chapter is set only when level.m_5776_() holds, and any int is stored as sent,
            // with no range check.
            if(level.m_5776_())
                levelData.chapter = msg.value;
        });
        // Printed whether or not the capability was present or the value was applied.
        System.out.println("Client-side packet handler executed.");
    }
}
