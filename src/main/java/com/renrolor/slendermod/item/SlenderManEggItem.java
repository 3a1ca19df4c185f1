/*
 * Spawn egg that allows one Slenderman per level. On the server it reads the level's data
 * capability and spawns at the clicked block only when no instance is recorded; otherwise it sends
 * the player a red warning. A successful creation also marks the egg as used in the level data.
 */
package com.renrolor.slendermod.item;

import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class SlenderManEggItem extends ForgeSpawnEggItem {

    public SlenderManEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props)
    {
        super(type, backgroundColor, highlightColor, props);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        // The client returns PASS and does nothing. The server returns SUCCESS even when the
        // capability is absent or the spawn is refused.
        if (!level.f_46443_)
        {
            // Only one Slenderman may exist in the world at a time
            level.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {

                if(levelData.slenderman_instances.isEmpty())
                {
                    EntityType<? extends Mob> entityType = this.m_43228_(null);
                    SlenderMan entity = (SlenderMan) entityType.m_20615_(level);

                    if (entity != null)
                    {
                        // The flag is set right after creation succeeds, before positioning and
                        // adding. A null entity leaves the flag unchanged and spawns nothing.
                        levelData.SlendermanEggUsed(true);
                    }else
                    {
                        return;
                    }

                    float yaw = 0, pitch = 0;
                    // The entity is placed one block above the clicked block, at its integer
                    // corner rather than its centre, with yaw and pitch both 0.
                    entity.m_7678_(context.m_8083_().m_123341_(), context.m_8083_().m_123342_() + 1, context.m_8083_().m_123343_(), yaw, pitch);

                    level.m_7967_(entity);

                }else
                {
                    player.m_213846_(Component.m_237113_("§cSlenderman is already in the world."));
                }

            });

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }



}
