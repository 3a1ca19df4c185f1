/*
 * Replaces the title screen's backdrop with an opaque black fill and animates up to three menu
 * drawings over it. The init hook builds two MenuDrawing instances and one AdditionalMenuDrawing
 * for the game window, and starts only the first. The render hook hands off between the first two
 * drawings when the running one's life drops below 60, and sometimes starts the extra drawing at
 * the new one's offsets. init must run before render, because render uses these fields without
 * null checks.
 */
package com.renrolor.slendermod.mixin;

import com.renrolor.slendermod.custom.AdditionalMenuDrawing;
import com.renrolor.slendermod.custom.MenuDrawing;
import com.renrolor.slendermod.event.ForgeEvent;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class CustomTitleScreenMixin {

    /**
     * Set in onInit and passed to each drawing; onRender reads its own local window instead.
     */
    Window window;
    MenuDrawing menuDrawing1;
    MenuDrawing menuDrawing2;
    AdditionalMenuDrawing menuDrawing3;

    @Inject(method = "init", at = @At("HEAD"))
    private void onInit(CallbackInfo ci)
    {
        window = Minecraft.m_91087_().m_91268_();
        menuDrawing1 = new MenuDrawing(window);
        menuDrawing1.ChooseNewDrawing();

        menuDrawing2 = new MenuDrawing(window);

        menuDrawing3 = new AdditionalMenuDrawing(window);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void onRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci)
    {
        Window window = Minecraft.m_91087_().m_91268_();
        RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);
        RenderSystem.clear(16384, Minecraft.f_91002_);
        // Opaque black background over the whole screen
        guiGraphics.m_280509_(0,0, window.m_85441_(), window.m_85442_(), -16777216);

        //Draw
        if(menuDrawing1.life < 60 && menuDrawing1.running)
        {
            // The second drawing starts only while it is idle, so it is not restarted on every
            // frame that the first stays under 60.
            if(!menuDrawing2.running) {
                menuDrawing2.ChooseNewDrawing();
                // nextInt(1,4) must come out as 3, which with the usual exclusive upper bound is
                // one chance in three; the extra drawing reuses the offsets of the drawing that
                // just started.
                if(!menuDrawing3.running && ForgeEvent.random.nextInt(1,4) == 3)
                    menuDrawing3.ChooseNewDrawing(menuDrawing2.xOffset, menuDrawing2.yOffset );
            }
        }
        else if(menuDrawing2.life < 60 && menuDrawing2.running && !menuDrawing1.running)
        {
            // Mirror of the branch above, reached only after the first drawing has stopped
            // running.
            menuDrawing1.ChooseNewDrawing();
            if(!menuDrawing3.running && ForgeEvent.random.nextInt(1,4) == 3)
                menuDrawing3.ChooseNewDrawing(menuDrawing1.xOffset, menuDrawing1.yOffset);
        }

        menuDrawing1.render(guiGraphics);
        menuDrawing2.render(guiGraphics);
        menuDrawing3.render(guiGraphics);
    }

}
