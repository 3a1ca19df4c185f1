// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    public float f_20885_; // yHeadRot

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type);
        if (attributes == null) {
            throw new IllegalStateException("No attributes registered for entity type " + type);
        }
        health = m_21233_();
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return attributes.m_22245_(attribute);
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() { // getHealth
        return health;
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public boolean m_6084_() { // isAlive
        return !m_213877_() && health > 0.0F;
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        // Damage comes straight off health here, with no armor, invulnerability or hurt cooldown
        // as in Minecraft.
        m_21153_(health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) { // die
        MinecraftServer server = m_9236_().m_7654_();
        if (server != null) {
            server.chat.add(source.m_6157_(this));
        }
        if (!(this instanceof Player)) {
            // Removal is at once here; Minecraft removes a dead mob after its death animation.
            m_142687_(RemovalReason.KILLED);
        }
    }

    public void m_5616_(float yHeadRot) { // setYHeadRot
        f_20885_ = yHeadRot;
    }

    /**
     * Ignored here; Minecraft stores the body rotation.
     */
    public void m_5618_(float yBodyRot) { // setYBodyRot
    }

    public boolean m_6063_() { // isAffectedByFluids
        return true;
    }
}
