/*
 * Transition spec function that ignores the segment and always returns the default offset spec;
 * AnimatedSizeNode passes the shared INSTANCE to its offsetAnim.
 */
package unnamed;

public final class EmptyTransitionSpec extends ArityLambda implements UnaryFunction {
    public static final EmptyTransitionSpec INSTANCE;

    static {
        INSTANCE = new EmptyTransitionSpec();
    }

    public EmptyTransitionSpec() {
        super(1);
    }

    public final MotionSpec spec(Transition.Segment segment) {
        return DefaultSpecs.offsetSpec();
    }

    @Override
    public Object invoke(Object object) {
        return this.spec((Transition.Segment)object);
    }
}
