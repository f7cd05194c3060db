/*
 * Builds the OkHttp WebSocket listener for a chat view model and maps socket callbacks onto the
 * model's shared state. Incoming text goes through the message processor and is merged into the
 * current conversation. The open, closing, closed and failure callbacks keep the webSocketIsOpen
 * flag in step. Changes to uiState are launched in the view model's scope rather than made
 * directly in the callback.
 */
package com.newrelic.feature.nrai

import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.feature.nrai.chat.NRAIViewModel
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

fun NRAIViewModel.createWebSocketListener(): WebSocketListener {
        return object : WebSocketListener() {
            val TAG = "NRAISocket"


            override fun onMessage(webSocket: WebSocket, text: String) {
                LogInstrumentation.d(TAG, "onMessage: $text")
                // The text is dropped unless the UI is in a conversation, and a null result from
                // processMessage leaves the state unchanged.
                viewModelScope.launch {
                    val convo = uiState.value as? NRAIViewModel.UiState.Conversation
                    convo?.let {
                        val newUiMessages = messageProccessor.processMessage(it.items, text)
                        newUiMessages?.let { messages ->
                            if(messages.isNotEmpty() && messages[0].isError()){
                                uiState.value = NRAIViewModel.UiState.Error("Sorry! Failure in processing your query") {
                                    onNewConversation()
                                }
                            } else {
                                uiState.value = convo.copy(items = messages)
                            }
                        }
                    }
                }
            }


            override fun onOpen(webSocket: WebSocket, response: Response) {
                LogInstrumentation.d(TAG, "onOpen: $response")
                // This flag is written directly in the callback, unlike uiState.
                webSocketIsOpen = true
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the peer's close with the normal status so that the closing handshake
                // completes.
                webSocket.close(normalClosureStatus, null)
                webSocketIsOpen = false
                LogInstrumentation.d(TAG, "onClosing: $code $reason")

            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                webSocketIsOpen = false
                // Any transport failure discards the current conversation. The write runs on the
                // main dispatcher, after any message update already queued there.
                viewModelScope.launch {
                    uiState.value = NRAIViewModel.UiState.Error("Sorry! Failure in Real-time chat connection") {
                        onNewConversation()
                    }
                }
                LogInstrumentation.d(TAG, "onFailure: $t")

            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                webSocketIsOpen = false
                LogInstrumentation.d(TAG, "onClosed: $code $reason")

            }
        }
    }
