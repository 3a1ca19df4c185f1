// Stand-in for Minecraft's ClientLevel: the client side's level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public MinecraftServer m_7654_() { // getServer: none on the client
        return null;
    }

    public Iterable<Entity> m_104735_() { // entitiesForRendering
        return entities();
    }
}
