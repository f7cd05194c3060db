// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.Renderer: base of the renderers
// (the charts here hold their data and axes but are not drawn).
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }
}
