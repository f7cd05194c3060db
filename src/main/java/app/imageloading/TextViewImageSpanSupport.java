/*
 * Markdown plugin that runs in one of two modes fixed by its constructor: kind 0 loads images for
 * image spans through a CoilImageLoaderAdapter, and kind 1 renders tables using a shared
 * TableState. Each hook switches on kind and does nothing where its mode has no work. bindView and
 * unbindView attach the spans to the TextView and detach them, while reset clears the table state
 * that the registered visitors fill in.
 */
package app.imageloading;

import app.crypto.TextViewCallback;
import app.markdown.Link;

import extensions.ParserExtension;

import image.AsyncImageDrawable;
import image.AsyncImageLoader;
import image.AsyncImageSpan;
import image.DrawableInvalidateCallback;
import image.ImageSpanFactory;
import image.SpanAttachListener;

import imagecontext.ImageContext;

import images.ImageLoader;

import markdown.table.TableBlock;
import markdown.table.TableBody;
import markdown.table.TableCellNode;
import markdown.table.TableHeader;
import markdown.table.TableSeparator;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.w_2;

import parser.Visitor;

import plugin.MarkdownPlugin;
import plugin.PluginConfig;

import registry.NodeRegistry;

import tables.TableNodeVisitor;
import tables.TableRowSpan;
import tables.TableState;
import tables.TableTheme;

import visitors.SimpleNodeVisitor;

import java.util.Collections;

public final class TextViewImageSpanSupport extends MarkdownPlugin
{
    /**
     * Set to 0 or 1 by the constructors; bindView and unbindView treat any value other than 0 as
     * table mode, while the other hooks act only on their exact value.
     */
    public final int kind;
    /**
     * Holds a CoilImageLoaderAdapter when kind is 0 and a TableState when kind is 1; the casts
     * below depend on this pairing.
     */
    public final Object delegate;
    
    public TextViewImageSpanSupport(final ImageContext context, final ImageLoader imageLoader) {
        super();
        this.kind = 0;
        this.delegate = new CoilImageLoaderAdapter(context, imageLoader);
    }
    
    public TextViewImageSpanSupport(final TableTheme theme) {
        super();
        this.kind = 1;
        this.delegate = new TableState(theme);
    }
    
    @Override
    public final void bindView(final TextView textView) {
        switch (this.kind) {
            case 0: {
                // Holds the hash of the text seen at the last bind; binding the same text twice
                // gives the same hash, so the second call does nothing.
                final Integer tag = (Integer)textView.getTag(R.id.tag_image_span_hash);
                final int hashCode = textView.getText().hashCode();
                // Skip rebinding when the text has not changed since the last bind.
                if (tag == null || tag.intValue() != hashCode) {
                    textView.setTag(R.id.tag_image_span_hash, Integer.valueOf(hashCode));
                    final AsyncImageSpan[] array = AsyncImageLoader.findSpans(textView);
                    if (array != null && array.length > 0) {
                        // The tag check keeps a second attach listener from being added each time
                        // new text is bound.
                        if (textView.getTag(R.id.tag_image_span_listener) == null) {
                            final SpanAttachListener listener = new SpanAttachListener(textView, 0);
                            textView.addOnAttachStateChangeListener(listener);
                            textView.setTag(R.id.tag_image_span_listener, listener);
                        }
                        // Every drawable shares one callback, and each drawable keeps the bounds
                        // it has at bind time.
                        final TextViewCallback callback = new TextViewCallback(textView, 3);
                        for (final AsyncImageSpan span : array) {
                            final AsyncImageDrawable k = span.drawable;
                            k.attachCallback(new DrawableInvalidateCallback(textView, callback, k.getBounds()));
                        }
                    }
                }
                break;
            }
            default: {
                final CharSequence text = textView.getText();
                Object[] spans;
                // Empty or non-Spanned text yields no spans, so nothing is attached.
                if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
                    spans = null;
                }
                else {
                    spans = ((Spanned)text).getSpans(0, text.length(), TableRowSpan.class);
                }
                if (spans != null && spans.length > 0) {
                    // Uses its own tag, separate from the image mode's tag, so a view gets at most
                    // one table listener.
                    if (textView.getTag(R.id.tag_task_list_listener) == null) {
                        final SpanAttachListener listener = new SpanAttachListener(textView, 1);
                        textView.addOnAttachStateChangeListener(listener);
                        textView.setTag(R.id.tag_task_list_listener, listener);
                    }
                    // A single object built from the view becomes the invalidator of every row
                    // span.
                    final w_2 t = new w_2(textView);
                    for (int length2 = spans.length, j = 0; j < length2; ++j) {
                        ((TableRowSpan)spans[j]).invalidator = t;
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public void reset() {
        switch (this.kind) {
            case 1: {
                final TableState state = (TableState)this.delegate;
                // Clears the per-parse row bookkeeping so the next document's tables start from an
                // empty state; image mode keeps nothing to reset.
                state.pendingRow = null;
                state.headerRow = false;
                state.rowCount = 0;
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public final void unbindView(final TextView textView, final SpannableStringBuilder spannableStringBuilder) {
        switch (this.kind) {
            case 0: {
                // Image mode only unschedules the spans, while table mode clears each row span's
                // invalidator so the spans stop referring to the view.
                AsyncImageLoader.unscheduleSpans(textView);
                break;
            }
            default: {
                final CharSequence text = textView.getText();
                Object[] spans;
                if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
                    spans = null;
                }
                else {
                    spans = ((Spanned)text).getSpans(0, text.length(), TableRowSpan.class);
                }
                if (spans != null && spans.length > 0) {
                    for (int length = spans.length, i = 0; i < length; ++i) {
                        ((TableRowSpan)spans[i]).invalidator = null;
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public void configureHelper(final PluginConfig config) {
        switch (this.kind) {
            case 0: {
                // Installs the adapter as the config's image loader.
                config.imageLoader = (CoilImageLoaderAdapter)this.delegate;
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void registerTypes(final Visitor visitor) {
        switch (this.kind) {
            case 1: {
                // Table mode adds one parser extension before parsing, and image mode adds none.
                visitor.addExtensions(Collections.singleton(new ParserExtension(1)));
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void registerDefaults(final NodeRegistry registry) {
        switch (this.kind) {
            case 0: {
                // Image mode registers a span factory for Link nodes.
                registry.registerFactory(Link.class, new ImageSpanFactory(0));
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void registerVisitors(final NodeRegistry registry) {
        switch (this.kind) {
            case 1: {
                final TableState state = (TableState)this.delegate;
                // Every table visitor gets the same TableState, which is why reset must clear it
                // between documents.
                registry.registerVisitor(TableBlock.class, new SimpleNodeVisitor(16));
                registry.registerVisitor(TableBody.class, new TableNodeVisitor(state, 3));
                registry.registerVisitor(TableSeparator.class, new TableNodeVisitor(state, 2));
                registry.registerVisitor(TableHeader.class, new TableNodeVisitor(state, 1));
                registry.registerVisitor(TableCellNode.class, new TableNodeVisitor(state, 0));
                break;
            }
            default: {
                break;
            }
        }
    }
}
