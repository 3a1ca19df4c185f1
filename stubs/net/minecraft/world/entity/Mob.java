// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_; // lookControl
    protected PathNavigation f_21344_; // navigation
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21365_ = new LookControl(this);
        f_21344_ = m_6037_(level);
        if (!level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        // Only max health here; Minecraft also adds follow range and the living attributes.
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0);
    }

    protected void m_8099_() { // registerGoals
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() { // getNavigation
        return f_21344_;
    }

    /**
     * Does nothing here; Minecraft keeps the mob from despawning.
     */
    public void m_21530_() { // setPersistenceRequired
    }
}
