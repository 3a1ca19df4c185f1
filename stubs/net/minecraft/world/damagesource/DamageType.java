// Stand-in for Minecraft's DamageType.
package net.minecraft.world.damagesource;

/**
 * Keeps only msgId.
 */
public class DamageType {
    private final String msgId;

    public DamageType(String msgId) {
        this.msgId = msgId;
    }

    public String f_268677_() { // msgId
        return msgId;
    }
}
