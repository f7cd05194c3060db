// Part of the Compose-on-Android stand-in: what Android's AndroidClipboardManager does, the
// composition's LocalClipboardManager / LocalClipboard backed by the platform
// android.content.ClipboardManager (Robolectric keeps its clip), instead of the desktop AWT clipboard.
package androidx.compose.ui.platform

import android.content.ClipData
import android.content.Context
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.text.AnnotatedString
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable

@OptIn(ExperimentalComposeUiApi::class)
internal class AndroidClipboardManager(context: Context) : ClipboardManager, Clipboard {
    private val platform = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    override fun setText(annotatedString: AnnotatedString) {
        // Only the plain string is stored; the library's AndroidClipboardManager also writes the
        // text's span styles into the clip.
        platform.setPrimaryClip(ClipData.newPlainText("plain text", annotatedString.text))
    }

    override fun getText(): AnnotatedString? {
        val clip = platform.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).text?.let { AnnotatedString(it.toString()) }
    }

    /**
     * The library answers from the clip description's text MIME type without reading the item.
     */
    override fun hasText(): Boolean = platform.hasPrimaryClip() && getText() != null

    override fun getClip(): ClipEntry? = getText()?.let { ClipEntry(StringSelection(it.text)) }

    override fun setClip(clipEntry: ClipEntry?) {
        if (clipEntry == null) { platform.clearPrimaryClip(); return }
        val native = clipEntry.nativeClipEntry
        val text = when (native) {
            is Transferable -> runCatching { native.getTransferData(DataFlavor.stringFlavor) as? String }.getOrNull()
            is ClipData -> if (native.itemCount > 0) native.getItemAt(0).text?.toString() else null
            else -> native?.toString()
        }
        platform.setPrimaryClip(ClipData.newPlainText("plain text", text ?: ""))
    }

    override suspend fun getClipEntry(): ClipEntry? = getClip()

    override suspend fun setClipEntry(clipEntry: ClipEntry?) = setClip(clipEntry)

    override val nativeClipboard: Any get() = platform
}
