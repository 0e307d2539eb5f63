package unnamed;

/**
 * CHILD is the concrete subclass, so chained setters return its type.
 */
public abstract class TransitionConfig<CHILD extends TransitionConfig<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public TransitionType<? super TranscodeType> transition = DefaultTransition.create();

    @Override
    public final CHILD clone() {
        try {
            // Object.clone is shallow, so the copy shares the same transition instance. The cast
            // assumes the runtime class is CHILD.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Never reached, because this class implements Cloneable.
            throw new RuntimeException(e);
        }
    }

    public final CHILD setTransition(TransitionType<? super TranscodeType> transition) {
        this.transition = TransitionUtils.checkNotNull(transition);
        return self();
    }

    public final TransitionType<? super TranscodeType> getTransition() {
        return transition;
    }

    public final CHILD self() {
        return (CHILD) this;
    }
}
