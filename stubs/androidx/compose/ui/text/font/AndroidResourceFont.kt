// Stand-in for androidx.compose.ui.text.font.Font(resId, weight, style) (ResourceFont, Android
// only): the app's res/font file, read through the running application's Resources when the font
// is first used, becomes a Compose desktop font.
@file:JvmName("AndroidResourceFontKt")
package androidx.compose.ui.text.font

import android.app.ActivityThread

fun Font(
    resId: Int,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal,
): Font = androidx.compose.ui.text.platform.Font(
    identity = "android-font-$resId",
    getData = {
        val app = ActivityThread.currentApplication() ?: error("No running application to read font $resId from")
        app.resources.openRawResource(resId).use { it.readBytes() }
    },
    weight = weight,
    style = style,
)
