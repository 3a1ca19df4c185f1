/*
 * Carries a requested camera position as three doubles from client to server and, on the server's
 * work queue, spawns a camera entity there for the sender. encode and decode must keep the same x,
 * y, z order. handle queues handleServerSide and marks the packet handled at once.
 * handleServerSide stores the new camera's UUID in the sender's ServerData, sends it back to the
 * sender, then adds the entity to the level.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.custom.CameraEntity;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.player.ServerData;
import com.renrolor.slendermod.player.ServerDataProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class CreateCustomCamera {
    private final double x, y, z;
    public CreateCustomCamera(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void encode(CreateCustomCamera packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
    }

    public static CreateCustomCamera decode(FriendlyByteBuf buffer) {
        return new CreateCustomCamera(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble()
        );
    }

    public static void handle(CreateCustomCamera packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            handleServerSide(packet, context);
        });
        // Set before the queued work runs, so it does not mean a camera was made.
        context.setPacketHandled(true);
    }

    private static void handleServerSide(CreateCustomCamera packet, NetworkEvent.Context context) {
        Level level = context.getSender().m_9236_();
        // orElseThrow throws if the sender lacks SERVER_DATA, so no camera is made.
        ServerData serverData = context.getSender().getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        Vec3 cameraPos = new Vec3(packet.x, packet.y, packet.z);

        // One camera a player at a time, 3 blocks from a Slenderman seen at most 130 blocks away
        if ((serverData.customCamera != null && ((ServerLevel) level).m_8791_(serverData.customCamera) != null)
                || context.getSender().m_20238_(cameraPos) > 133 * 133) {
            // The limit is 133 * 133 = 17689 and the test is strictly greater, so 17689 passes and
            // 17690 is rejected.
            return;
        }

        // Create the camera entity
        CameraEntity cameraEntity = ModEntityTypes.CAMERA_ENTITY.get().m_20615_(level);

        cameraEntity.m_146884_(cameraPos);
        UUID cameraUUID = cameraEntity.m_20148_();
        // Overwrites any earlier UUID, which the guard allows only when that one no longer
        // resolves through m_8791_.
        serverData.customCamera = cameraUUID;
        System.out.println("Server: "+ cameraUUID);

        // Tell the sender the camera's UUID, then add the camera entity to the world
        ModPackets.sendToPlayer(new ClientCameraUUIDPacket(cameraUUID.getMostSignificantBits(),cameraUUID.getLeastSignificantBits()), context.getSender());
        level.m_7967_(cameraEntity);
    }
}
