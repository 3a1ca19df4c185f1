// Stand-in for Forge's RegisterGuiOverlaysEvent.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> below = new LinkedHashMap<>();
    private final Map<String, IGuiOverlay> aboveAll = new LinkedHashMap<>();

    /**
     * other is ignored. Forge draws the overlay just under the named one, while this stub draws it
     * only before the above-all overlays.
     */
    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        below.put(id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        aboveAll.put(id, overlay);
    }

    public List<String> names() { // in drawing order
        List<String> all = new ArrayList<>(below.keySet());
        all.addAll(aboveAll.keySet());
        return all;
    }

    public List<IGuiOverlay> overlays() { // in drawing order
        List<IGuiOverlay> all = new ArrayList<>(below.values());
        all.addAll(aboveAll.values());
        return all;
    }
}
