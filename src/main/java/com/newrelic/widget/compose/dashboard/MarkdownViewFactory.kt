package com.newrelic.widget.compose.dashboard

import android.content.Context
import markdown.MarkdownView
import t9.d_2

/**
 * Creates the markdown view and renders the markdown text into it.
 */
internal class MarkdownViewFactory(private val markdown: String) : (Context) -> MarkdownView {
    override fun invoke(p1: Context): MarkdownView {
        val markdownView: MarkdownView = MarkdownView(p1);
        val builder = r.b(p1)
        builder.d(u9.b())
        builder.d(u9.b())
        val markwon: d_2 = builder.a();
        // Parses and renders the markdown into the text view once, at creation. Later markdown
        // changes do not reach this view.
        markwon.c(markdownView.binding.textView, markwon.b(markwon.a(markdown)));
        return markdownView;
    }
}
