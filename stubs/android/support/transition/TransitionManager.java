// Stand-in for android.support.transition.TransitionManager (support library): changes made after
// beginDelayedTransition apply at once (no animation frames here); the last transition per scene root is kept.
package android.support.transition;

import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class TransitionManager {
    private static final Map<ViewGroup, Transition> pending = new WeakHashMap<>();

    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        beginDelayedTransition(sceneRoot, new AutoTransition());
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        pending.put(sceneRoot, transition == null ? new AutoTransition() : transition);
        sceneRoot.requestLayout();
    }

    public static void endTransitions(ViewGroup sceneRoot) {
        pending.remove(sceneRoot);
    }
}
