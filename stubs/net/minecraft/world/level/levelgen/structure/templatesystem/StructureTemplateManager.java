// Stand-in for Minecraft's StructureTemplateManager: templates read from data/<ns>/structures/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> structures = new HashMap<>();

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) { // get
        return structures.computeIfAbsent(id, this::load);
    }

    public StructureTemplate m_230359_(ResourceLocation id) { // getOrCreate
        Optional<StructureTemplate> found = m_230407_(id);
        if (found.isPresent()) return found.get();
        StructureTemplate empty = new StructureTemplate();
        structures.put(id, Optional.of(empty));
        return empty;
    }

    /**
     * Reads only from the classpath, and a read error throws, unlike Minecraft, which also checks
     * generated files and logs a failure as an empty result.
     */
    private Optional<StructureTemplate> load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            StructureTemplate template = new StructureTemplate();
            template.load(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP));
            return Optional.of(template);
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't load structure " + id, e);
        }
    }
}
