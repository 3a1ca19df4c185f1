/*
 * Look control that applies the optional yaw and pitch targets from m_180896_ and m_180897_, each
 * stepped through m_24956_ with its own limit field.
 */
package com.renrolor.slendermod.custom;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.LookControl;

public class CustomLookControl extends LookControl{
    public String message;
    public CustomLookControl(Mob mob) {
		super(mob);
	}
    public void m_8128_() {
        this.m_180896_().ifPresent((yaw) -> {
           this.f_24937_.f_20885_ = this.m_24956_(this.f_24937_.f_20885_, yaw, this.f_24938_);
        });
        this.m_180897_().ifPresent((pitch) -> {
           this.f_24937_.m_146926_(this.m_24956_(this.f_24937_.m_146909_(), pitch, this.f_24939_));
        });
     }
}
