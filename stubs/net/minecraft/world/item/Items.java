// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()); // AIR
    public static final Item f_42415_ = new Item(new Item.Properties()); // DIAMOND
    public static final Item f_42516_ = new Item(new Item.Properties()); // PAPER
}
