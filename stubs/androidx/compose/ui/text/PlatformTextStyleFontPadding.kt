// Stand-in for Android's PlatformTextStyle(includeFontPadding) constructor (compose ui-text, Android
// only), which the desktop jar lacks: desktop text has no font padding to switch, so the platform
// style carries no span or paragraph settings.
package androidx.compose.ui.text

@Suppress("UNUSED_PARAMETER")
fun PlatformTextStyle(includeFontPadding: Boolean): PlatformTextStyle = PlatformTextStyle(null, null)
