/*
 * Checks the mod's config screen through the example host. It covers the widget texts built from
 * SlenderModConfig, the cycle buttons and sliders, and what Save, Reset and Cancel do to the
 * config and to the open screen. Tests reach widgets by index in the order listed above the class,
 * press buttons directly and set slider values, then read the config back. An AfterEach hook
 * returns every value in the spec to its default so one test's settings never leak into the next.
 */
package com.renrolor.slendermod.gui.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.gui.menu.components.CustomSlider;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Widgets in the screen's order: 0 playing on map, 1 night event, 2 spawn in buildings, 3 night event chance,
// 4 night event spawnrate, 5 stalk near house chance, 6 teleport style, 7 Save, 8 Reset, 9 Cancel.
class ConfigScreenTest
{
    /**
     * Runs after each test, failing ones included, so the static config starts from defaults every
     * time.
     */
    @AfterEach
    void restoreDefaults()
    {
        for (ForgeConfigSpec.ConfigValue<?> value : SlenderModConfig.SPEC.getValues()) setDefault(value);
    }

    /**
     * The type parameter ties set to the value's own type, so getDefault's result can be passed
     * back without a cast from the wildcard.
     */
    private static <T> void setDefault(ForgeConfigSpec.ConfigValue<T> value)
    {
        value.set(value.getDefault());
    }

    /**
     * Sets the seven values in widget order, the same order config() reads them in.
     */
    private static void setConfig(boolean map, boolean night, boolean house, int chance, int spawnrate, int stalk, boolean teleport)
    {
        SlenderModConfig.playingOnMap.set(map);
        SlenderModConfig.onNightEvent.set(night);
        SlenderModConfig.spawnInHouse.set(house);
        SlenderModConfig.nightEventChance.set(chance);
        SlenderModConfig.SlendermanSpawnrateNightEvent.set(spawnrate);
        SlenderModConfig.stalkNearHouseChance.set(stalk);
        SlenderModConfig.vanillaStyleTeleport.set(teleport);
    }

    private static List<Object> config()
    {
        // Matching widget order lets one List.of literal compare all seven values.
        return List.of(SlenderModConfig.playingOnMap.get(), SlenderModConfig.onNightEvent.get(), SlenderModConfig.spawnInHouse.get(),
                SlenderModConfig.nightEventChance.get(), SlenderModConfig.SlendermanSpawnrateNightEvent.get(),
                SlenderModConfig.stalkNearHouseChance.get(), SlenderModConfig.vanillaStyleTeleport.get());
    }

    private static List<String> messages(Screen screen)
    {
        // Each widget's message text in screen order, for buttons and sliders alike.
        return screen.m_6702_().stream().map(w -> w.m_6035_().getString()).toList();
    }

    /**
     * Presses the widget at that index as a button; an index holding a slider fails with a
     * ClassCastException.
     */
    private static void press(Screen screen, int widget)
    {
        ((AbstractButton) screen.m_6702_().get(widget)).m_5691_();
    }

    private static CustomSlider slider(Screen screen, int widget)
    {
        // Only indices 3 to 5 hold sliders.
        return (CustomSlider) screen.m_6702_().get(widget);
    }

    @Test
    void configScreenShowsTheValuesAndSaveStoresThem()
    {
        ExampleHost host = ExampleHost.start();
        // Values kept apart from the defaults so each shows distinctly: 29, 150 and 64.
        setConfig(false, true, false, 29, 150, 64, false);
        // The title screen opened first is the one Save must return to.
        Screen previous = host.openTitleScreen();
        Screen screen = host.openConfigScreen();
        assertEquals(List.of("Off", "On", "Off", "Chance: 29", "Chance: 150", "Chance: 64", "Slenderman Style", "Save", "Reset", "Cancel"), messages(screen));

        // Pressing buttons 0, 2 and 6 flips them; the chance slider at 100 reads Every Night
        // instead of a number, and the untouched spawnrate keeps 150.
        press(screen, 0);
        press(screen, 2);
        press(screen, 6);
        slider(screen, 3).setValue(100);
        slider(screen, 5).setValue(7);
        assertEquals(List.of("On", "On", "On", "Every Night", "Chance: 150", "Chance: 7", "Vanilla Style"), messages(screen).subList(0, 7));

        // Save stores every widget value in the config and goes back to the screen held in
        // previous.
        press(screen, 7);
        assertEquals(List.of(true, true, true, 100, 150, 7, true), config());
        assertSame(previous, host.minecraft.f_91080_);
    }

    private static List<String> texts(ExampleHost host)
    {
        // Renders the current screen and collects every drawn text; a null text becomes the string
        // null through String.valueOf.
        return host.renderScreen().draws.stream().map(d -> String.valueOf(d.text())).toList();
    }

    @Test
    void nightEventSlidersShowOnlyWithTheNightEventOn()
    {
        ExampleHost host = ExampleHost.start();
        SlenderModConfig.onNightEvent.set(true);
        Screen screen = host.openConfigScreen();
        // The two night-event sliders with their labels and default values 20 and 100.
        List<String> sliders = List.of("Night Event Chance", "Chance: 20", "Night Event Slenderman Spawnrate", "Chance: 100");
        assertTrue(texts(host).containsAll(sliders));
        // Turning the night event off hides both sliders and their labels while the stalk slider
        // stays; turning it on again brings them back.
        press(screen, 1);
        List<String> shown = texts(host);
        assertTrue(shown.contains("Stalk Near House Chance"));
        assertTrue(shown.stream().noneMatch(sliders::contains), shown.toString());
        press(screen, 1);
        assertTrue(texts(host).containsAll(sliders));
    }

    @Test
    void resetPutsTheDefaultsInTheWidgetsAndCancelLeavesTheConfig()
    {
        ExampleHost host = ExampleHost.start();
        setConfig(true, false, true, 3, 4, 5, true);
        Screen previous = host.openTitleScreen();
        Screen screen = host.openConfigScreen();
        // Reset fills only the widgets with defaults: cycle values false, true, false, false and
        // sliders 20, 100, 50; Cancel then leaves the config at the values set before the screen
        // opened.
        press(screen, 8);
        List<AbstractWidget> widgets = screen.m_6702_();
        assertEquals(List.of(false, true, false, false), List.of(((CycleButton<?>) widgets.get(0)).m_168883_(), ((CycleButton<?>) widgets.get(1)).m_168883_(),
                ((CycleButton<?>) widgets.get(2)).m_168883_(), ((CycleButton<?>) widgets.get(6)).m_168883_()));
        assertEquals(List.of(20, 100, 50), List.of(slider(screen, 3).getCurrentValue(), slider(screen, 4).getCurrentValue(), slider(screen, 5).getCurrentValue()));
        assertEquals(List.of("Off", "On", "Off", "Chance: 20", "Chance: 100", "Chance: 50", "Slenderman Style"), messages(screen).subList(0, 7));

        press(screen, 9);
        assertEquals(List.of(true, false, true, 3, 4, 5, true), config());
        assertSame(previous, host.minecraft.f_91080_);

        screen = host.openConfigScreen(); // reset then save: the defaults are stored
        press(screen, 8);
        press(screen, 7);
        assertEquals(List.of(false, true, false, 20, 100, 50, false), config());
    }

    @Test
    void slidersRefuseValuesOutOfTheirRange()
    {
        ExampleHost host = ExampleHost.start();
        Screen screen = host.openConfigScreen();
        // The chance slider takes 0 to 100; out-of-range values throw and leave the default 20 in
        // place.
        CustomSlider chance = slider(screen, 3);
        assertThrows(IllegalArgumentException.class, () -> chance.setValue(-1));
        assertThrows(IllegalArgumentException.class, () -> chance.setValue(101));
        assertEquals(20, chance.getCurrentValue());
        // At 0 the text stays numeric, unlike 100.
        chance.setValue(0);
        assertEquals("Chance: 0", chance.m_6035_().getString());
    }

    @Test
    void hoveringASliderShowsItsTooltip()
    {
        ExampleHost host = ExampleHost.start();
        SlenderModConfig.onNightEvent.set(true);
        Screen screen = host.openConfigScreen();
        screen.m_88315_(new GuiGraphics(), 300, 80, 0f);  // the mouse on the night event chance slider at (210, 70), 200x20
        // The tooltip is checked in the second frame, after the mouse has already stayed over the
        // slider for one render.
        GuiGraphics frame = new GuiGraphics();
        screen.m_88315_(frame, 300, 80, 0f);
        assertTrue(frame.draws.stream().anyMatch(d -> "Configure chance for Night Event to appear each night.".equals(d.text())));
    }
}
