/*
 * A client-only screen with an empty title whose three overrides return fixed values: m_7043_ and
 * m_6913_ return false, and m_6375_ reports every mouse press as handled, whatever its position or
 * button.
 */
package com.renrolor.slendermod.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TakeMouseOutScreen extends Screen
{

    public TakeMouseOutScreen() {super(Component.m_237113_(""));}

    @Override
    public boolean m_7043_()
    {
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        return true;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
