/*
 * Builds the default home-screen widget palette as one HomeScreenColors value. The object is
 * itself a no-argument function, so it can be passed anywhere a () -> HomeScreenColors factory is
 * expected. Each call to invoke builds a fresh instance.
 */
package com.newrelic.feature.homescreen.theme

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider
import app.widget5.HomeScreenColors

// Default value of LocalColorProviders
object LocalColorProvidersDefault : () -> HomeScreenColors {
    override fun invoke() : HomeScreenColors {
        // Passes 37 positional arguments, so their order alone decides which HomeScreenColors slot
        // each one fills. The first 34 wrap integer colour resource IDs, which Glance resolves
        // when the widget renders. The last three are fixed colours that stay the same whatever
        // resources or theme are active.
        return HomeScreenColors(
            ColorProvider(2131099793),
            ColorProvider(2131099778),
            ColorProvider(2131099791),
            ColorProvider(2131099777),
            ColorProvider(2131099798),
            ColorProvider(2131099781),
            ColorProvider(2131099797),
            ColorProvider(2131099780),
            ColorProvider(2131099810),
            ColorProvider(2131099787),
            ColorProvider(2131099809),
            ColorProvider(2131099786),
            ColorProvider(2131099766),
            ColorProvider(2131099765),
            ColorProvider(2131099775),
            ColorProvider(2131099774),
            ColorProvider(2131099750),
            ColorProvider(2131099772),
            ColorProvider(2131099803),
            ColorProvider(2131099785),
            ColorProvider(2131099802),
            ColorProvider(2131099784),
            ColorProvider(2131099789),
            ColorProvider(2131100643),
            ColorProvider(2131100645),
            ColorProvider(2131099783),
            ColorProvider(2131099800),
            ColorProvider(2131099792),
            ColorProvider(2131100642),
            ColorProvider(2131100644),
            ColorProvider(2131100017),
            ColorProvider(2131100019),
            ColorProvider(2131100020),
            ColorProvider(2131100018),
            ColorProvider(Color(0xFF367AB8)),
            ColorProvider(Color.White),
            ColorProvider(Color.Transparent)
        )
    }

}
