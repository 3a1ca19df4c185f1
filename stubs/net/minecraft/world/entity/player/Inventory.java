// Stand-in for Minecraft's Inventory: 36 slots and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_; // selected

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int slot) { // getItem
        return items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) { // setItem
        items[slot] = stack;
    }

    public ItemStack m_36056_() { // getSelected
        return items[f_35977_];
    }

    public boolean m_36054_(ItemStack stack) { // add: into the first empty slot; false when full
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
