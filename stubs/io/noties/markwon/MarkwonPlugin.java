// Stand-in for Markwon's io.noties.markwon.MarkwonPlugin: a plugin given to Markwon.Builder.usePlugin.
package io.noties.markwon;

public interface MarkwonPlugin {
}
