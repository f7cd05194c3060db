package markdown

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The view a markdown widget renders into: a frame holding the text view that Markwon fills
 * (reached through [binding], as MarkdownViewFactory does).
 */
class MarkdownView(context: Context) : FrameLayout(context) {
    class Binding(val textView: TextView)

    val binding = Binding(TextView(context).also { addView(it) })
}
