// Stand-in for GeckoLib's Animation.
package software.bernie.geckolib.core.animation;

public final class Animation {
    /**
     * Only two loop types; GeckoLib also has DEFAULT and HOLD_ON_LAST_FRAME.
     */
    public enum LoopType { PLAY_ONCE, LOOP }
}
