// Stand-in for androidx.compose.ui.platform.toClipEntry (ClipEntry.android.kt, Android only): an
// android.content.ClipData as the desktop ClipEntry (its first item's text).
@file:JvmName("AndroidClipboardManager_androidKt")
package androidx.compose.ui.platform

import android.content.ClipData
import androidx.compose.ui.ExperimentalComposeUiApi
import java.awt.datatransfer.StringSelection

@OptIn(ExperimentalComposeUiApi::class)
fun ClipData.toClipEntry(): ClipEntry {
    val item = if (itemCount > 0) getItemAt(0) else null
    val text = item?.text?.toString() ?: item?.uri?.toString() ?: item?.intent?.toUri(0) ?: ""
    return ClipEntry(StringSelection(text))
}
