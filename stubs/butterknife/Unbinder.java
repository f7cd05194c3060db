// Stand-in for butterknife.Unbinder (Butterknife runtime): undoes a binding.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
