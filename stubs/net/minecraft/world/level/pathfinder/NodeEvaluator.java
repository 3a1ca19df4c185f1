// Stand-in for Minecraft's NodeEvaluator: only its door flag.
package net.minecraft.world.level.pathfinder;

public class NodeEvaluator {
    private boolean canPassDoors;

    public void m_77355_(boolean canPassDoors) { // setCanPassDoors
        this.canPassDoors = canPassDoors;
    }
}
