// Stand-in for Markwon's io.noties.markwon.core.CorePlugin: the core markdown nodes (the commonmark
// parser of the Markwon stand-in handles them).
package io.noties.markwon.core;

import io.noties.markwon.MarkwonPlugin;

public class CorePlugin implements MarkwonPlugin {
    public static CorePlugin create() { return new CorePlugin(); }
}
