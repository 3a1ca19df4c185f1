// Stand-in for Minecraft's Commands: commands are recorded, not run.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> performed = new ArrayList<>();

    public int m_230957_(CommandSourceStack source, String command) { // performPrefixedCommand
        performed.add(command);
        return 1;
    }
}
