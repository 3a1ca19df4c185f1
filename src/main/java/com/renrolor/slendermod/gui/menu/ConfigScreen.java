/*
 * Shows an editing screen for the mod's config, where toggles and sliders change only local state
 * and nothing reaches SlenderModConfig until Save. When the widgets are built, current config
 * values are copied into local fields and into the wrapper widgets. Save writes every value and
 * returns to the screen passed in; Cancel returns without writing; Reset loads defaults into the
 * widgets, and these still need Save to persist. Rendering walks the wrappers in a fixed order,
 * passing one shared vertical position holder, and hides the two night event sliders while that
 * toggle is off.
 */
package com.renrolor.slendermod.gui.menu;

import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.gui.menu.components.ConfigSlider;
import com.renrolor.slendermod.gui.menu.components.ConfigToggle;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private ConfigToggle playOnMapButton,nightEventButton, spawnInHouseButton, vanillaStyledTeleportButton;
    private ConfigSlider nightEventChanceSlider, stalkNearHouseChanceSlider, nightEventSlendermanSpawnrateSlider;
    private Button saveButton, cancelButton, resetButton;

    /**
     * Screen returned to by both Save and Cancel.
     */
    Screen previous;

    /**
     * Pending toggle values, replaced from config when the widgets are built and written back only
     * by Save.
     */
    boolean localPlayOnMapBoolean, localNightEventBoolean, localSpawnInHouseBoolean = false,
            localVanillaTeleport;

    public ConfigScreen(Screen prevScreen) {
        super(Component.m_237113_("Slenderman Revisited Config"));
        this.previous = prevScreen;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Saved values are loaded first, because each toggle below is created with its local value
        // as its starting state.
        localPlayOnMapBoolean = SlenderModConfig.playingOnMap.get();
        localNightEventBoolean = SlenderModConfig.onNightEvent.get();
        localSpawnInHouseBoolean = SlenderModConfig.spawnInHouse.get();
        localVanillaTeleport = SlenderModConfig.vanillaStyleTeleport.get();

        playOnMapButton = new ConfigToggle(Component.m_237113_("Playing On Map"), localPlayOnMapBoolean, (btn, bool) ->
                this.SetLocalPlayOnMap(btn, bool), 50, 20, null, null);

        nightEventButton = new ConfigToggle(Component.m_237113_("Night Event"), localNightEventBoolean, (btn, bool) ->
                this.SetLocalNightEvent(btn, bool), 50, 20, null, null);

        spawnInHouseButton = new ConfigToggle(Component.m_237113_("Can Spawn In Buildings"), localSpawnInHouseBoolean, (btn, bool) ->
                this.SetLocalBuildings(btn, bool), 50, 20, null, null);

        // Sliders are seeded straight from config and hold their own value, which is read back
        // only at Save; the range is 0 to 100 here and for the stalk slider, and 0 to 200 for the
        // spawnrate slider.
        nightEventChanceSlider = new ConfigSlider(Component.m_237113_("Night Event Chance"), SlenderModConfig.nightEventChance.get(),
                "Every Night", 0, 100);

        nightEventSlendermanSpawnrateSlider = new ConfigSlider(Component.m_237113_("Night Event Slenderman Spawnrate"), SlenderModConfig.SlendermanSpawnrateNightEvent.get(),
                        "Always Present", 0, 200);

        stalkNearHouseChanceSlider = new ConfigSlider(Component.m_237113_("Stalk Near House Chance"), SlenderModConfig.stalkNearHouseChance.get(),
                "Every 15 seconds", 0, 100);

        spawnInHouseButton = new ConfigToggle(Component.m_237113_("Can Spawn In Buildings"), localSpawnInHouseBoolean, (btn, bool) ->
                this.SetLocalBuildings(btn, bool), 50, 20, null, null);

        // The teleport toggle is larger (100 by 22) and passes its own two labels, where the other
        // toggles pass null.
        vanillaStyledTeleportButton = new ConfigToggle(Component.m_237113_("Slenderman Teleport Style"), localVanillaTeleport, (btn, bool) ->
                this.SetVanillaTeleport(btn, bool), 100, 22, "Vanilla Style", "Slenderman Style");

        // All three buttons sit 35 above f_96544_: save at x 10, reset at (f_96543_ - 90) / 2 and
        // cancel at f_96543_ - 110, so with f_96543_ = 400 they start at x 10, 155 and 290.
        saveButton = Button.m_253074_(Component.m_237113_("Save"), this::saveButtonClicked)
                .m_253046_(100, 20)
                .m_252794_(10, f_96544_ - 35)
                .m_253136_();

        resetButton = Button.m_253074_(Component.m_237113_("Reset"), this::resetButtonClicked)
                .m_253046_(100, 20)
                .m_252794_((f_96543_ - 90) / 2, f_96544_ - 35)
                .m_253136_();

        cancelButton = Button.m_253074_(Component.m_237113_("Cancel"), this::cancelButtonClicked)
                .m_253046_(100, 20)
                .m_252794_(f_96543_ - 110, f_96544_ - 35)
                .m_253136_();

        // The inner cycle buttons and sliders are registered as the interactive children, while
        // the wrappers stay in fields so render can draw them with their descriptions.
        m_142416_(playOnMapButton.cycleButton);
        m_142416_(nightEventButton.cycleButton);
        m_142416_(spawnInHouseButton.cycleButton);
        m_142416_(nightEventChanceSlider.slider);
        m_142416_(nightEventSlendermanSpawnrateSlider.slider);
        m_142416_(stalkNearHouseChanceSlider.slider);
        m_142416_(vanillaStyledTeleportButton.cycleButton);
        m_142416_(saveButton);
        m_142416_(resetButton);
        m_142416_(cancelButton);
    }

    /**
     * Toggle callbacks ignore both arguments: each one flips its own pending boolean and pushes
     * the new value to the wrapper's label through changeText, which keeps the label in step with
     * the local field.
     */
    private void SetLocalPlayOnMap(CycleButton<Boolean> btn, Boolean bool) {
        localPlayOnMapBoolean = !localPlayOnMapBoolean;
        playOnMapButton.changeText(localPlayOnMapBoolean);
    }

    private void SetLocalNightEvent(CycleButton<Boolean> btn, Boolean bool) {
        localNightEventBoolean = !localNightEventBoolean;
        nightEventButton.changeText(localNightEventBoolean);
    }

    private void SetLocalBuildings(CycleButton<Boolean> btn, Boolean bool) {
        localSpawnInHouseBoolean = !localSpawnInHouseBoolean;
        spawnInHouseButton.changeText(localSpawnInHouseBoolean);
    }

    private void SetVanillaTeleport(CycleButton<Boolean> btn, Boolean bool) {
        localVanillaTeleport = !localVanillaTeleport;
        vanillaStyledTeleportButton.changeText(localVanillaTeleport);
    }

    /**
     * Slider values are read here at save time, and the screen switch comes last so that every
     * setting is written before leaving.
     */
    private void saveButtonClicked(Button btn) {
        SlenderModConfig.playingOnMap.set(localPlayOnMapBoolean);
        SlenderModConfig.onNightEvent.set(localNightEventBoolean);
        SlenderModConfig.spawnInHouse.set(localSpawnInHouseBoolean);

        SlenderModConfig.nightEventChance.set(nightEventChanceSlider.slider.getCurrentValue());
        SlenderModConfig.stalkNearHouseChance.set(stalkNearHouseChanceSlider.slider.getCurrentValue());

        SlenderModConfig.SlendermanSpawnrateNightEvent.set(nightEventSlendermanSpawnrateSlider.slider.getCurrentValue());

        SlenderModConfig.vanillaStyleTeleport.set(localVanillaTeleport);

        Minecraft.m_91087_().m_91152_(previous);
    }

    /**
     * Resets only the pending state: the locals, the cycle button values and the labels are all
     * set from the defaults so they agree, but config stays untouched until Save.
     */
    private void resetButtonClicked(Button btn) {
        localPlayOnMapBoolean = SlenderModConfig.playingOnMap.getDefault();
        localNightEventBoolean = SlenderModConfig.onNightEvent.getDefault();
        localSpawnInHouseBoolean = SlenderModConfig.spawnInHouse.getDefault();
        localVanillaTeleport = SlenderModConfig.vanillaStyleTeleport.getDefault();

        playOnMapButton.cycleButton.m_168892_(SlenderModConfig.playingOnMap.getDefault());
        playOnMapButton.changeText(localPlayOnMapBoolean);
        nightEventButton.cycleButton.m_168892_(SlenderModConfig.onNightEvent.getDefault());
        nightEventButton.changeText(localNightEventBoolean);
        spawnInHouseButton.cycleButton.m_168892_(SlenderModConfig.spawnInHouse.getDefault());
        spawnInHouseButton.changeText(localSpawnInHouseBoolean);

        // Sliders are reset directly, since their value lives in the slider itself.
        nightEventChanceSlider.slider.setValue(SlenderModConfig.nightEventChance.getDefault());
        stalkNearHouseChanceSlider.slider.setValue(SlenderModConfig.stalkNearHouseChance.getDefault());
        nightEventSlendermanSpawnrateSlider.slider.setValue(SlenderModConfig.SlendermanSpawnrateNightEvent.getDefault());

        vanillaStyledTeleportButton.cycleButton.m_168892_(SlenderModConfig.vanillaStyleTeleport.getDefault());
        vanillaStyledTeleportButton.changeText(localVanillaTeleport);
    }

    /**
     * Pending edits are dropped simply by leaving, because nothing has been written yet.
     */
    private void cancelButtonClicked(Button btn) {
        Minecraft.m_91087_().m_91152_(previous);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Render background
        m_280273_(guiGraphics);
        // One mutable holder starting at 20 is passed to every component render call, so any
        // offset a component adds reaches the components drawn after it.
        AtomicInteger top = new AtomicInteger(20);

        playOnMapButton.render(guiGraphics, Component.m_237113_("Enable if you are playing on prebuilt map for Slenderman: Revisited Mod."),
                top, 30, 10, mouseX, mouseY, partialTicks);

        nightEventButton.render(guiGraphics, Component.m_237113_("There is a chance Slenderman will start chase you at night, without any pages."),
                top, 30, 10, mouseX, mouseY, partialTicks);

        // This follows the pending toggle rather than saved config, so the sliders appear or
        // vanish as soon as the toggle is clicked.
        if (localNightEventBoolean) {
            nightEventChanceSlider.render(guiGraphics, Component.m_237113_("Configure chance for Night Event to appear each night."),
                    top, 30, 10, mouseX, mouseY, partialTicks);

            nightEventSlendermanSpawnrateSlider.render(guiGraphics, Component.m_237113_("Configure spawnrate of Slenderman during Night Event."),
                    top, 30, 10, mouseX, mouseY, partialTicks);
        }

        spawnInHouseButton.render(guiGraphics, Component.m_237113_("Slenderman can spawn inside houses. (Enable for maps in closed areas from the top / buildings)"),
                top, 30, 10, mouseX, mouseY, partialTicks);

        stalkNearHouseChanceSlider.render(guiGraphics, Component.m_237113_("Configure chance for Slenderman to stalk you near your house at night."),
                top, 30, 10, mouseX, mouseY, partialTicks);

        vanillaStyledTeleportButton.render(guiGraphics, Component.m_237113_("Slenderman have Endermans teleport visuals(more performance) or not"),
                top, 30, 10, mouseX, mouseY, partialTicks);

        // Render buttons
        saveButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        resetButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        cancelButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
