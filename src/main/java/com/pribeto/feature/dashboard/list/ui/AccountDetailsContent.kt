/*
 * Renders an entity's account ID, account name and GUID as three labelled rows in a fixed order,
 * stacked in a padded full-width column.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeto.basemodels.favorite.Entity

/** Account ID, account name and entity GUID rows, each falling back to "N/A". */
private class AccountDetailsContent(
    val entity: Entity
) : Function3<ColumnScope, Composer?, Int, Unit> {
    /**
     * The scope, composer and changed arguments are not read, so the output depends only on the
     * captured entity.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        changed: Int
    ) {
        // The explicit padding order is start, top, end, bottom: 16 dp on the sides and 24 dp
        // above and below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 24.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // accountId is converted with toString only when it is non-null. A null value goes
            // straight to the fallback text.
            DetailRow("Account ID:", entity.accountId?.toString() ?: "N/A")
            // Spacers sit only between rows, so three rows get two 16 dp gaps and none after the
            // last.
            Spacer(modifier = Modifier.height(16.dp))
            // A missing account object and a null name both end in the fallback through the
            // safe-call chain.
            DetailRow("Account name:", entity.account?.name ?: "N/A")
            Spacer(modifier = Modifier.height(16.dp))
            // The GUID is already a string, so it needs only the null fallback and no conversion.
            DetailRow("Entity guid:", entity.guid ?: "N/A")
        }
    }
}
