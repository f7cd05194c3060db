/*
 * Holds the palette a Glance home-screen widget draws with, as ColorProvider values fixed through
 * the constructor. These are roles named after Material color roles with a Widget suffix, four
 * log-level colors and three plain ones. Widget code reads either these roles directly or the
 * alias getters in the class body, each of which returns one constructor value on every access and
 * stores nothing. Because this is a data class, equals, hashCode and copy cover only the 37
 * constructor properties. The aliases follow along, so copy with a new textColorPrimaryWidget also
 * changes both text and textColor.
 */
package app.widget5

import androidx.glance.unit.ColorProvider

data class HomeScreenColors(
    val primaryWidget: ColorProvider,
    val onPrimaryWidget: ColorProvider,
    val primaryContainerWidget: ColorProvider,
    val onPrimaryContainerWidget: ColorProvider,
    val secondaryWidget: ColorProvider,
    val onSecondaryWidget: ColorProvider,
    val secondaryContainerWidget: ColorProvider,
    val onSecondaryContainerWidget: ColorProvider,
    val tertiaryWidget: ColorProvider,
    val onTertiaryWidget: ColorProvider,
    val tertiaryContainerWidget: ColorProvider,
    val onTertiaryContainerWidget: ColorProvider,
    val errorWidget: ColorProvider,
    val errorContainerWidget: ColorProvider,
    val onErrorWidget: ColorProvider,
    val onErrorContainerWidget: ColorProvider,
    val backgroundWidget: ColorProvider,
    val onBackgroundWidget: ColorProvider,
    val surfaceWidget: ColorProvider,
    val onSurfaceWidget: ColorProvider,
    val surfaceVariantWidget: ColorProvider,
    val onSurfaceVariantWidget: ColorProvider,
    val outlineWidget: ColorProvider,
    val textColorPrimaryWidget: ColorProvider,
    val textColorSecondaryWidget: ColorProvider,
    val inverseOnSurfaceWidget: ColorProvider,
    val inverseSurfaceWidget: ColorProvider,
    val inversePrimaryWidget: ColorProvider,
    val inverseTextColorPrimaryWidget: ColorProvider,
    val inverseTextColorSecondaryWidget: ColorProvider,

    val logLevelDebugColor: ColorProvider,
    val logLevelInfoColor: ColorProvider,
    val logLevelWarnColor: ColorProvider,
    val logLevelErrorColor: ColorProvider,

    val blueColor: ColorProvider,
    val whiteColor: ColorProvider,
    val transparent: ColorProvider
) {
    // The names the widget charts read, each one of the colors above.
    val text: ColorProvider get() = textColorPrimaryWidget
    // Reads the same property as text, so the two can never differ.
    val textColor: ColorProvider get() = textColorPrimaryWidget
    // darkText and warningText both resolve to the inverse primary text color, so warning text
    // takes the inverse styling and not an error role.
    val darkText: ColorProvider get() = inverseTextColorPrimaryWidget
    val warningText: ColorProvider get() = inverseTextColorPrimaryWidget
    // percentChangeTextColor, arrowIconColor and logDefault all return textColorSecondaryWidget,
    // so changing that one value restyles all three.
    val percentChangeTextColor: ColorProvider get() = textColorSecondaryWidget
    val arrowIconColor: ColorProvider get() = textColorSecondaryWidget
    // dividerColor and divider both read outlineWidget.
    val dividerColor: ColorProvider get() = outlineWidget
    // cellColor and labelBackground share surfaceVariantWidget, and labelText uses
    // onSurfaceVariantWidget, which is the matching on-color for that background.
    val cellColor: ColorProvider get() = surfaceVariantWidget
    // The four log aliases map one-to-one onto the four level colors passed to the constructor.
    val logDebug: ColorProvider get() = logLevelDebugColor
    val logInfo: ColorProvider get() = logLevelInfoColor
    val logWarning: ColorProvider get() = logLevelWarnColor
    val logError: ColorProvider get() = logLevelErrorColor
    // Any entry that is not one of the four levels falls back to secondary text and not to a level
    // color.
    val logDefault: ColorProvider get() = textColorSecondaryWidget
    val labelBackground: ColorProvider get() = surfaceVariantWidget
    val labelText: ColorProvider get() = onSurfaceVariantWidget
    val divider: ColorProvider get() = outlineWidget

    // Replaces the generated toString. It prints every constructor property in declaration order
    // under the prefix ColorProviders and leaves out all the alias getters.
    override fun toString(): String {
        return "ColorProviders(primaryWidget=$primaryWidget, onPrimaryWidget=$onPrimaryWidget" +
            ", primaryContainerWidget=$primaryContainerWidget" +
            ", onPrimaryContainerWidget=$onPrimaryContainerWidget, secondaryWidget=$secondaryWidget" +
            ", onSecondaryWidget=$onSecondaryWidget, secondaryContainerWidget=$secondaryContainerWidget" +
            ", onSecondaryContainerWidget=$onSecondaryContainerWidget, tertiaryWidget=$tertiaryWidget" +
            ", onTertiaryWidget=$onTertiaryWidget, tertiaryContainerWidget=$tertiaryContainerWidget" +
            ", onTertiaryContainerWidget=$onTertiaryContainerWidget, errorWidget=$errorWidget" +
            ", errorContainerWidget=$errorContainerWidget, onErrorWidget=$onErrorWidget" +
            ", onErrorContainerWidget=$onErrorContainerWidget, backgroundWidget=$backgroundWidget" +
            ", onBackgroundWidget=$onBackgroundWidget, surfaceWidget=$surfaceWidget" +
            ", onSurfaceWidget=$onSurfaceWidget, surfaceVariantWidget=$surfaceVariantWidget" +
            ", onSurfaceVariantWidget=$onSurfaceVariantWidget, outlineWidget=$outlineWidget" +
            ", textColorPrimaryWidget=$textColorPrimaryWidget" +
            ", textColorSecondaryWidget=$textColorSecondaryWidget" +
            ", inverseOnSurfaceWidget=$inverseOnSurfaceWidget, inverseSurfaceWidget=$inverseSurfaceWidget" +
            ", inversePrimaryWidget=$inversePrimaryWidget" +
            ", inverseTextColorPrimaryWidget=$inverseTextColorPrimaryWidget" +
            ", inverseTextColorSecondaryWidget=$inverseTextColorSecondaryWidget" +
            ", logLevelDebugColor=$logLevelDebugColor, logLevelInfoColor=$logLevelInfoColor" +
            ", logLevelWarnColor=$logLevelWarnColor, logLevelErrorColor=$logLevelErrorColor" +
            ", blueColor=$blueColor, whiteColor=$whiteColor, transparent=$transparent)"
    }
}
