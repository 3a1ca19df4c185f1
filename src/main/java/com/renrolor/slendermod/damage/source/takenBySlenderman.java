/*
 * Damage source that supplies its own death message.
 */
package com.renrolor.slendermod.damage.source;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public class takenBySlenderman extends DamageSource{

	public takenBySlenderman(Holder<DamageType> damageTypeHolder) {
		super(damageTypeHolder);
	}
	@Override
	public Component m_6157_(LivingEntity entity) {
        // The message is literal text; §k and §r are Minecraft formatting codes that scramble the
        // word "taken" on screen and then reset the style.
        return Component.m_237113_(entity.m_5446_().getString()+" has been §ktaken§r by Slenderman.");
    }

}
