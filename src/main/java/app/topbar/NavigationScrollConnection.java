/*
 * Nested-scroll hook that, before the list scrolls, lets the collapsible bar absorb vertical
 * movement only while the list is not at its top. It writes expanded, the stored height offset and
 * currentHeight on the shared navigation state and reports the consumed amount back as the
 * returned offset.
 */
package app.topbar;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import app.util.KotlinHelpers;

import com.newrelic.core.ui.navigation.ExitUntilCollapsedState;

public final class NavigationScrollConnection implements NestedScrollConnection {

    public final ExitUntilCollapsedState navigationState;

    public final LazyListState listState;

    public NavigationScrollConnection(ExitUntilCollapsedState navigationState, LazyListState listState) {
        super();
        this.navigationState = navigationState;
        this.listState = listState;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long availableOffset, int source) {
        LazyListState listState = this.listState;
        boolean isTop = listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
        navigationState.expanded = isTop;
        float avaliableY = Offset.getY_impl(availableOffset);
        float delta = navigationState.getHeightOffset() - avaliableY;
        ExitUntilCollapsedState navState = navigationState;
        // Example: offset 10, available y -30 and heightRange 100 give delta 40, so the offset
        // becomes 40 and currentHeight -30, consumed in full; from offset 90 the offset clamps to
        // 100 and only -10 is consumed.
        if (!navState.expanded) {
            float last = navState.getHeightOffset();
            navState.heightOffsetState.setValue(KotlinHelpers.coerceInFloat(delta, 0.0f, navState.heightRange));
            float newOffset = navState.getHeightOffset();
            navState.currentHeight = last - newOffset;
        } else {
            navState.currentHeight = 0.0f;
        }
        return OffsetKt.Offset(0.0f, navigationState.currentHeight);
    }
}
