// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.function.Supplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { // Forge posts it while building the tab: its own items first
        this.tab = tab;
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public void accept(Supplier<? extends ItemLike> item) {
        tab.m_261235_().add(new ItemStack(item.get()));
    }
}
