// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike Minecraft, never adds the .player killer variant.
 */
public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    public Component m_6157_(LivingEntity entity) { // getLocalizedDeathMessage
        return Component.m_237110_("death.attack." + type.m_203334_().f_268677_(), entity.m_5446_());
    }
}
