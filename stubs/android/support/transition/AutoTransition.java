// Stand-in for android.support.transition.AutoTransition (support library): the default fade-and-move transition.
package android.support.transition;

public class AutoTransition extends Transition {
    public AutoTransition() {}
}
