/*
 * Renders accounts grouped by user into a lazy list. Each map entry emits a sticky header followed
 * by one row per account. Tapping a header adds or removes that user's id in the shared
 * selectedIds list, which marks the group as collapsed. Rows of a collapsed group still take item
 * slots but draw nothing. The row whose accountId matches selectedAccount is drawn as selected,
 * and row taps go to onSelect.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.UserAccountListItem
import com.newrelic.feature.accounts.AccountListHeader
import com.newrelic.feature.accounts.AccountListItem

internal class AccountListBuilder(
    private val groups: Map<Long, List<UserAccountListItem>>,
    private val selectedIds: SnapshotStateList<Long>,
    private val selectedAccount: UserAccountListItem,
    private val onSelect: (UserAccountListItem) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        groups.forEach { (userId, items) ->
            lazyListScope.stickyHeader {
                val firstItem = items.firstOrNull()
                // The label and name come from the first account only, so for an empty group with
                // userId 42 the header name is "42" and there is no label.
                val label = if (firstItem != null && firstItem.isStaging) "Staging" else null
                val name = firstItem?.userName ?: userId.toString()
                // An id in selectedIds means the group is collapsed, so a fresh empty list shows
                // every group expanded.
                val expanded = !selectedIds.contains(userId)
                // Toggles whether this group's accounts are hidden
                val onToggle: () -> Unit = remember(userId) {
                    {
                        if (selectedIds.contains(userId)) {
                            selectedIds.remove(userId)
                        } else {
                            selectedIds.add(userId)
                        }
                    }
                }
                AccountListHeader(name, label, onToggle, null, null, expanded)
            }
            lazyListScope.items(items) { item ->
                if (!selectedIds.contains(userId)) {
                    AccountListItem(item, item.accountId == selectedAccount.accountId, onSelect)
                }
            }
        }
    }
}
