package com.newrelic.feature.nrai.chat

import androidx.compose.runtime.Composable
import com.newrelic.theme.NrTheme

@Composable
fun PreviewNRAIConversationResponse() {
    NrTheme (false, false) {

    }
}

@Composable
fun PreviewNRAIConversationResponse2() {
    NrTheme(false, false) {

    }
}
