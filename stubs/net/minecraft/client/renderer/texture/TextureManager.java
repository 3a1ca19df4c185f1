// Stand-in for Minecraft's TextureManager: keeps the textures asked for.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> byPath = new LinkedHashMap<>();

    public AbstractTexture m_118506_(ResourceLocation location) { // getTexture (loads it the first time)
        return byPath.computeIfAbsent(location, l -> new AbstractTexture());
    }
}
