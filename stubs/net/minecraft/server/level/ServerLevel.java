// Stand-in for Minecraft's ServerLevel: the server side Level of one MinecraftServer.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Unlike Minecraft, where the structure manager belongs to the server, each level here makes its
 * own.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final StructureTemplateManager structureManager = new StructureTemplateManager();

    /** Host: a server level of this server. */
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { // getServer
        return server;
    }

    public void m_8615_(long time) { // setDayTime
        dayTime = time;
    }

    public StructureTemplateManager m_215082_() { // getStructureManager
        return structureManager;
    }

    public Entity m_8791_(UUID uuid) { // getEntity
        return entities().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }
}
