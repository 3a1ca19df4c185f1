// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private State animationState = State.STOPPED;
    private double animationSpeed = 1;

    /**
     * The animatable and transitionTickTime are ignored, so no transition between animations is
     * timed, unlike GeckoLib.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        // A null animation throws here, whereas GeckoLib stops the controller.
        if (rawAnimation.equals(currentRawAnimation)) return;
        currentRawAnimation = rawAnimation;
        animationState = State.RUNNING;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public State getAnimationState() {
        return animationState;
    }

    public void setAnimationSpeed(double speed) {
        animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public void stop() { // the current animation has played to its end
        animationState = State.STOPPED;
    }

    public PlayState handleAnimationState() { // one animation tick: asks the animatable's state handler
        PlayState result = stateHandler.handle(new AnimationState<>(this));
        if (result == PlayState.STOP) stop();
        return result;
    }
}
