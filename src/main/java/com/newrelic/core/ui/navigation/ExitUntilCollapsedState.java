/*
 * Tracks how far a collapsible top bar has scrolled away, as a snapshot-backed offset on top of
 * the height range held by CollapsibleHeight.
 */
package com.newrelic.core.ui.navigation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.saveable.Saver;

import app.topbar.CollapsibleHeight;
import V1.b;
import fa.f_2;

public final class ExitUntilCollapsedState extends CollapsibleHeight {
    /**
     * mapSaver pairs a save function with a restore function, so this state can be written to a
     * map and rebuilt from it.
     */
    public static final Saver SAVER = MapSaverKt.mapSaver(new ExitUntilCollapsedState$Companion$Saver$1$1(2), new ExitUntilCollapsedState$Companion$Saver$1$2(1));
    /**
     * Created with structuralEqualityPolicy, so writing a value equal to the current one does not
     * notify readers.
     */
    public final MutableState heightOffset;

    public ExitUntilCollapsedState(f_2 rangeHeightPx) {
        this(rangeHeightPx, 0.0f);
    }

    public ExitUntilCollapsedState(f_2 rangeHeightPx, float initialOffset) {
        super(rangeHeightPx);
        // The offset is kept within the collapsible height range.
        this.heightOffset = SnapshotStateKt.mutableStateOf(b.d(initialOffset, 0.0f, this.heightRangePx), SnapshotStateKt.structuralEqualityPolicy());
    }

    public final float getHeightOffset() {
        return ((Number) this.heightOffset.getValue()).floatValue();
    }
}
