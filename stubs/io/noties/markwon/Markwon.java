// Stand-in for Markwon's io.noties.markwon.Markwon (4.x, an Android library served only as an AAR):
// parses markdown with commonmark and renders it as the node's text into a TextView.
package io.noties.markwon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.text.TextContentRenderer;

import java.util.ArrayList;
import java.util.List;

public abstract class Markwon {
    public static Builder builder(Context context) { return new Builder(context).usePlugin(io.noties.markwon.core.CorePlugin.create()); }

    public abstract Node parse(String input);

    public abstract Spanned render(Node node);

    public abstract void setParsedMarkdown(TextView textView, Spanned markdown);

    public static class Builder {
        private final List<MarkwonPlugin> plugins = new ArrayList<>();

        Builder(Context context) {}

        public Builder usePlugin(MarkwonPlugin plugin) { plugins.add(plugin); return this; }

        /**
         * Plugins are collected but ignored, and render gives plain text with no spans, unlike the
         * library, whose plugins style the rendered Spanned.
         */
        public Markwon build() {
            final Parser parser = Parser.builder().build();
            final TextContentRenderer renderer = TextContentRenderer.builder().build();
            return new Markwon() {
                @Override public Node parse(String input) { return parser.parse(input); }
                @Override public Spanned render(Node node) { return new SpannableStringBuilder(renderer.render(node)); }
                @Override public void setParsedMarkdown(TextView textView, Spanned markdown) { textView.setText(markdown); }
            };
        }
    }
}
