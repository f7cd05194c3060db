// Stand-in for androidx.glance.appwidget.lazy (LazyColumn, LazyListScope, LazyItemScope, items): the
// items are collected and shown in a Compose LazyColumn.
package androidx.glance.appwidget.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalGlanceParentScope
import androidx.glance.layout.Alignment
import androidx.glance.layout.toCompose
import androidx.glance.toComposeModifier

interface LazyItemScope

private object LazyItemScopeInstance : LazyItemScope

interface LazyListScope {
    fun item(itemId: Long = UnspecifiedItemId, content: @Composable LazyItemScope.() -> Unit)
    fun items(count: Int, itemId: (index: Int) -> Long = { UnspecifiedItemId }, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)

    companion object {
        const val UnspecifiedItemId: Long = Long.MIN_VALUE
    }
}

fun <T> LazyListScope.items(
    items: List<T>,
    itemId: (item: T) -> Long = { LazyListScope.UnspecifiedItemId },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, { index -> itemId(items[index]) }) { index -> itemContent(items[index]) }

fun <T> LazyListScope.items(
    items: Array<T>,
    itemId: (item: T) -> Long = { LazyListScope.UnspecifiedItemId },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size, { index -> itemId(items[index]) }) { index -> itemContent(items[index]) }

/**
 * Both methods drop itemId, unlike Glance, which keeps a given item id as that item's stable id in
 * the widget's list.
 */
private class LazyListCollector : LazyListScope {
    val entries = ArrayList<@Composable () -> Unit>()
    override fun item(itemId: Long, content: @Composable LazyItemScope.() -> Unit) {
        entries += { LazyItemScopeInstance.content() }
    }
    override fun items(count: Int, itemId: (index: Int) -> Long, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        for (i in 0 until count) entries += { LazyItemScopeInstance.itemContent(i) }
    }
}

@Composable
fun LazyColumn(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: LazyListScope.() -> Unit,
) {
    val collector = LazyListCollector().apply(content)
    androidx.compose.foundation.lazy.LazyColumn(
        modifier = modifier.toComposeModifier(),
        horizontalAlignment = horizontalAlignment.toCompose(),
    ) {
        items(collector.entries.size) { i ->
            CompositionLocalProvider(LocalGlanceParentScope provides null) { collector.entries[i]() }
        }
    }
}
