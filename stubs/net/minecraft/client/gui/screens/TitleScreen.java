// Stand-in for Minecraft's TitleScreen (the mod's mixin is woven in by the host).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Title Screen"));
    }
}
