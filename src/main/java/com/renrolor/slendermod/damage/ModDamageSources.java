/*
 * Builds a takenBySlenderman damage source by resolving DamageTypes.f_268724_ in the
 * Registries.f_268580_ registry reached through the given level.
 */
package com.renrolor.slendermod.damage;

import com.renrolor.slendermod.damage.source.takenBySlenderman;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;

public class ModDamageSources {

    public static DamageSource createTakenBySlenderman(Level level) {
        return new takenBySlenderman(level.m_9598_()
              .m_175515_(Registries.f_268580_)
              .m_246971_(DamageTypes.f_268724_));
    }

}
