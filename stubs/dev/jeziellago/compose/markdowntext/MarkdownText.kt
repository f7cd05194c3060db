// Stand-in for dev.jeziellago.compose.markdowntext.MarkdownText: the markdown is parsed with the served
// commonmark and shown as styled text (headings, emphasis, strong, code, links, lists, quotes).
package dev.jeziellago.compose.markdowntext

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import org.commonmark.node.*
import org.commonmark.parser.Parser

private val parser: Parser = Parser.builder().build()

/** Renders a commonmark document into an AnnotatedString. */
internal fun markdownToAnnotated(markdown: String): AnnotatedString = buildAnnotatedString {
    fun blockBreak() { if (length > 0 && !toString().endsWith("\n\n")) append(if (toString().endsWith("\n")) "\n" else "\n\n") }
    fun visit(node: Node, listDepth: Int) {
        fun children(depth: Int = listDepth) { var c = node.firstChild; while (c != null) { visit(c, depth); c = c.next } }
        when (node) {
            is Document -> children()
            is Paragraph -> { children(); if (node.parent !is ListItem) blockBreak() else append("\n") }
            is Heading -> {
                val size = when (node.level) { 1 -> 1.5.em; 2 -> 1.3.em; 3 -> 1.15.em; else -> 1.05.em }
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = size)); children(); pop(); blockBreak()
            }
            is Emphasis -> { pushStyle(SpanStyle(fontStyle = FontStyle.Italic)); children(); pop() }
            is StrongEmphasis -> { pushStyle(SpanStyle(fontWeight = FontWeight.Bold)); children(); pop() }
            is Code -> { pushStyle(SpanStyle(fontFamily = FontFamily.Monospace)); append(node.literal); pop() }
            is FencedCodeBlock -> { pushStyle(SpanStyle(fontFamily = FontFamily.Monospace)); append(node.literal.trimEnd('\n')); pop(); blockBreak() }
            is IndentedCodeBlock -> { pushStyle(SpanStyle(fontFamily = FontFamily.Monospace)); append(node.literal.trimEnd('\n')); pop(); blockBreak() }
            is Link -> {
                // Links are only underlined and tagged with a URL annotation here, and the Text
                // below has no click handling, whereas the library's links open when tapped.
                pushStringAnnotation("URL", node.destination)
                pushStyle(SpanStyle(textDecoration = TextDecoration.Underline)); children(); pop(); pop()
            }
            is BulletList, is OrderedList -> { children(listDepth + 1); if (listDepth == 0) blockBreak() }
            is ListItem -> {
                val parent = node.parent
                val marker = if (parent is OrderedList) {
                    var i = parent.markerStartNumber ?: 1; var s = parent.firstChild
                    while (s != null && s !== node) { i++; s = s.next }
                    "$i. "
                } else "• "
                append("  ".repeat((listDepth - 1).coerceAtLeast(0)) + marker)
                children()
            }
            is BlockQuote -> { pushStyle(SpanStyle(fontStyle = FontStyle.Italic)); children(); pop() }
            is ThematicBreak -> { append("———"); blockBreak() }
            is SoftLineBreak -> append(" ")
            is HardLineBreak -> append("\n")
            is Text -> append(node.literal)
            is HtmlInline -> append(node.literal)
            is HtmlBlock -> { append(node.literal); blockBreak() }
            else -> children()
        }
    }
    visit(parser.parse(markdown), 0)
}.let { s -> if (s.text.endsWith("\n")) s.subSequence(0, s.text.trimEnd('\n').length) else s }

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    val text = remember(markdown) { markdownToAnnotated(markdown) }
    // The library renders through Markwon into an Android TextView; this stub draws a Compose Text
    // from the AnnotatedString built above, so only the styles mapped there appear, and overflow
    // always ends in an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style,
    )
}
