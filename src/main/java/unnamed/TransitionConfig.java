/*
 * Self-typed, cloneable holder of a Glide transition factory that defaults to no transition.
 * setTransition rejects null through Preconditions.checkNotNull and returns the concrete subtype
 * through self() for chaining. clone is a shallow Object copy, so a clone shares the same factory
 * object.
 */
package unnamed;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Preconditions;

public abstract class TransitionConfig<CHILD extends TransitionConfig<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public TransitionFactory<? super TranscodeType> transition = NoTransition.getFactory();

    @Override
    public final CHILD clone() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final CHILD setTransition(TransitionFactory<? super TranscodeType> transition) {
        this.transition = Preconditions.checkNotNull(transition);
        return self();
    }

    public final TransitionFactory<? super TranscodeType> getTransition() {
        return transition;
    }

    public final CHILD self() {
        return (CHILD) this;
    }
}
