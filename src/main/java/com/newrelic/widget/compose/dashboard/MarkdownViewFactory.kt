/*
 * AndroidView factory that creates a MarkdownView, builds a Markwon instance with the core plugin,
 * and renders the markdown text into the view's inner TextView.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import markdown.MarkdownView
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin

/**
 * Creates the markdown view and renders the markdown text into it.
 */
internal class MarkdownViewFactory(private val markdown: String) : (Context) -> MarkdownView {
    override fun invoke(p1: Context): MarkdownView {
        val markdownView: MarkdownView = MarkdownView(p1);
        val builder = Markwon.builder(p1)
        builder.usePlugin(CorePlugin.create())
        builder.usePlugin(CorePlugin.create())
        val markwon: Markwon = builder.build();
        // Markwon parses the text into a node tree, renders that tree to a Spanned, and then
        // places the Spanned on the binding's textView.
        markwon.setParsedMarkdown(markdownView.binding.textView, markwon.render(markwon.parse(markdown)));
        return markdownView;
    }
}
