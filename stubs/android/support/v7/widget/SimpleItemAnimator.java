// Stand-in for android.support.v7.widget.SimpleItemAnimator (support library): the item animator whose moves are
// reported finished through dispatchMoveFinished. No animations run here.
package android.support.v7.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished(item);
    }

    public void onMoveFinished(RecyclerView.ViewHolder item) {}
}
