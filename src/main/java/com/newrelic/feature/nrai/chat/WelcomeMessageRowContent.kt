/*
 * Draws the welcome message text with its example prompts below it as buttons. Each button sends
 * its own prompt string to onMessageSubmit. The prompts are shown in a LazyColumn with a start
 * indent.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.WelcomeMessageRowContent(
    welcomeMessage: NRAIResponses.WelcomeMessage,
    onMessageSubmit: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(welcomeMessage.msg),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Copies the prompts into a new list with the same elements, and both the labels and the
        // click handlers below read from this list.
        val examplePrompts = welcomeMessage.examplePrompts.map { it }
        LazyColumn(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, bottom = 0.dp, end = 0.dp)
        ) {
            // it is the item index, so the label and the submitted text come from the same prompt,
            // for example index 1 shows and sends the second prompt.
            items(examplePrompts.size) {
                Button(
                    content = {
                        Text(text = examplePrompts[it])
                    },
                    onClick = {
                        onMessageSubmit(examplePrompts[it])
                    })
            }
        }
    }
}
