package login.nav;

/**
 * Abstract base with no members, extended by NoOpFragmentState here.
 */
public abstract class FragmentStateBase { }
