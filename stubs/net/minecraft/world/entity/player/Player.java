// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        m_20084_(uuid);
        this.name = name;
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.offhand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(inventory.f_35977_, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    @Override
    public float m_20192_() { // getEyeHeight
        // Fixed here; Minecraft's eye height depends on pose, lower when crouching.
        return 1.62F;
    }

    @Override
    public Component m_7755_() { // getName
        return Component.m_237113_(name);
    }

    public void m_213846_(Component message) { // sendSystemMessage
        messages.add(message);
    }

    /**
     * Recorded only, with volume and pitch dropped; Minecraft plays it in the level at the
     * player's position.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        sounds.add(sound);
    }
}
