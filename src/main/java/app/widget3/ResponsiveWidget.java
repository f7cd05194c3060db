package app.widget3;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;

/**
 * Declares sixteen sizes, one for every pairing of width and height from 40, 120, 240 and 360 dp.
 * SIZE_WxH means width W and height H.
 */
public abstract class ResponsiveWidget extends GlanceAppWidget {
    public static final int ZERO = 0;
public static final long SIZE_40x40 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(40.0f), Dp.constructor_impl(40.0f));
public static final long SIZE_40x120 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(40.0f), Dp.constructor_impl(120.0f));
public static final long SIZE_40x240 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(40.0f), Dp.constructor_impl(240.0f));
public static final long SIZE_40x360 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(40.0f), Dp.constructor_impl(360.0f));
public static final long SIZE_120x40 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(120.0f), Dp.constructor_impl(40.0f));
public static final long SIZE_120x120 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(120.0f), Dp.constructor_impl(120.0f));
public static final long SIZE_120x240 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(120.0f), Dp.constructor_impl(240.0f));
public static final long SIZE_120x360 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(120.0f), Dp.constructor_impl(360.0f));
public static final long SIZE_240x40 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(240.0f), Dp.constructor_impl(40.0f));
public static final long SIZE_240x120 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(240.0f), Dp.constructor_impl(120.0f));
public static final long SIZE_240x240 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(240.0f), Dp.constructor_impl(240.0f));
public static final long SIZE_240x360 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(240.0f), Dp.constructor_impl(360.0f));
public static final long SIZE_360x40 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(360.0f), Dp.constructor_impl(40.0f));
public static final long SIZE_360x120 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(360.0f), Dp.constructor_impl(120.0f));
public static final long SIZE_360x240 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(360.0f), Dp.constructor_impl(240.0f));
public static final long SIZE_360x360 = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(360.0f), Dp.constructor_impl(360.0f));
/**
 * In Glance responsive mode the content is composed once for each listed size, and the host shows
 * the closest fit. Every added size therefore costs another composition. DpSize values are held
 * packed in a long, which is why each one is boxed before it goes into the array.
 */
public final SizeMode.Responsive sizeMode = new SizeMode.Responsive(kotlin.collections.a_2.n0(
new DpSize[]
{DpSize.box_impl(SIZE_40x40),
 DpSize.box_impl(SIZE_40x120), 
 DpSize.box_impl(SIZE_40x240), 
 DpSize.box_impl(SIZE_40x360), 
 DpSize.box_impl(SIZE_120x40),
 DpSize.box_impl(SIZE_120x120), 
 DpSize.box_impl(SIZE_120x240),
 DpSize.box_impl(SIZE_120x360), 
 DpSize.box_impl(SIZE_240x40), 
 DpSize.box_impl(SIZE_240x120), 
 DpSize.box_impl(SIZE_240x240), 
 DpSize.box_impl(SIZE_240x360),
 DpSize.box_impl(SIZE_360x40), 
 DpSize.box_impl(SIZE_360x120),
 DpSize.box_impl(SIZE_360x240), 
 DpSize.box_impl(SIZE_360x360)}));

    @Override
    public final SizeMode getSizeMode() {
        return sizeMode;
    }
}
