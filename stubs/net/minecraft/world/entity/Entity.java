// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static int nextId;
    private final EntityType<?> type;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private RemovalReason removalReason;
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public boolean f_19794_; // noPhysics
    public int f_19797_; // tickCount

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        gatherCapabilities();
    }

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public int m_19879_() { // getId
        return id;
    }

    public void m_20234_(int id) { // setId
        this.id = id;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public void m_20084_(UUID uuid) { // setUUID
        this.uuid = uuid;
    }

    public Level m_9236_() { // level
        return level;
    }

    /**
     * Only counts ticks here, unlike Minecraft, whose tick runs the full base entity update.
     */
    public void m_8119_() { // tick
        f_19797_++;
    }

    protected void m_8097_() { // defineSynchedData
    }

    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    public double m_20185_() { // getX
        return x;
    }

    public double m_20186_() { // getY
        return y;
    }

    public double m_20189_() { // getZ
        return z;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() { // blockPosition
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Moves on any side here; Minecraft's version moves only in a server level and carries
     * passengers along.
     */
    public void m_6021_(double x, double y, double z) { // teleportTo
        m_6034_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { // moveTo
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public void m_146922_(float yRot) { // setYRot
        this.yRot = yRot;
    }

    public float m_146909_() { // getXRot
        return xRot;
    }

    public void m_146926_(float xRot) { // setXRot
        this.xRot = xRot;
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) { // lookAt
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_20299_(1.0F) : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }

    public Vec3 m_20154_() { // getLookAngle
        return m_20252_(1.0F);
    }

    /**
     * partialTick is ignored and the current rotation is used; Minecraft interpolates from the
     * previous tick's rotation.
     */
    public Vec3 m_20252_(float partialTick) { // getViewVector
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20192_() { // getEyeHeight
        return dimensions.f_20378_ * 0.85F;
    }

    /**
     * partialTick is ignored here; Minecraft interpolates between the previous and current
     * position.
     */
    public Vec3 m_20299_(float partialTick) { // getEyePosition
        return new Vec3(x, y + m_20192_(), z);
    }

    public double m_20280_(Entity other) { // distanceToSqr
        return m_20275_(other.x, other.y, other.z);
    }

    public double m_20238_(Vec3 pos) { // distanceToSqr
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public EntityDimensions m_6972_(Pose pose) { // getDimensions
        return type.m_20680_();
    }

    public void m_6210_() { // refreshDimensions
        dimensions = m_6972_(Pose.STANDING);
    }

    public AABB m_20191_() { // getBoundingBox
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    /**
     * Does nothing here; Minecraft stores the flag in the entity's synced data.
     */
    public void m_20242_(boolean noGravity) { // setNoGravity
    }

    /**
     * Always false here; Minecraft reads the entity's invisible flag.
     */
    public boolean m_20145_() { // isInvisible
        return false;
    }

    public Component m_7755_() { // getName
        return Component.m_237115_(type.m_20675_());
    }

    public Component m_5446_() { // getDisplayName
        return m_7755_();
    }

    public void m_142687_(RemovalReason reason) { // remove
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public boolean m_213877_() { // isRemoved
        return removalReason != null;
    }

    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
