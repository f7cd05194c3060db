// Stand-in for android.support.v7.widget.DefaultItemAnimator (support library): a move ends at once (no animations
// run here).
package android.support.v7.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }
}
