/*
 * Runs an AI chat screen: it creates a context and a thread through NRAIDAO, keeps a WebSocket
 * open for replies, submits user questions, and exposes everything to Compose through the single
 * UiState held in uiState. The first read of uiState starts setupChat, which opens the socket and,
 * on success, replaces Loading with an empty Conversation. Network status changes then reconnect
 * the socket, toggle hasNetworkConnection, or rerun setup from an Error state. Each submission
 * appends a UserInput item, and any failure swaps the whole state for an Error whose onRetry
 * repeats the failed step. Speech recognition fills the text field through a listener, and
 * onCleared closes the socket and destroys the recognizer.
 */
package com.newrelic.feature.nrai.chat

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.common.network.NetworkConnectionMonitor
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery
import com.newrelic.domain.nrai.dao.NRAIDAOImpl
import com.newrelic.feature.nrai.NRAICards
import com.newrelic.feature.nrai.NRAIMessageProccessor
import com.newrelic.feature.nrai.NRAIVoiceListener
import com.newrelic.feature.nrai.createWebSocketListener
import com.newrelic.remoteconfig.RemoteConfigProvider
import com.newrelic.remoteconfig.RemoteConfigStore
import analytics.AnalyticsEvents
import callbacks.AppCallbacks
import app.features.ProductFeatures
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nrai.NRAIDAO
import okhttp3.Request
import okhttp3.WebSocket
import tracking.Analytics
import java.net.URLDecoder
import java.time.Instant
import java.util.Locale
import java.util.UUID

/**
 * At runtime remoteConfig must be a RemoteConfigStore and nraiDAO an NRAIDAOImpl, because
 * welcomeMessageFromRemoteConfig and openWebSocket cast them to those types and would throw
 * ClassCastException otherwise.
 */
class NRAIViewModel(
    val savedStateHandle: SavedStateHandle,
    val app: Application,
    val accountProvider: AccountProvider,
    val nraiDAO: NRAIDAO,
    val networkConnectionMonitor: NetworkConnectionMonitor,
    val remoteConfig: AppCallbacks
) : AndroidViewModel(app) {

    /**
     * Both navigation arguments are read once, at construction, and arrive URL-encoded; setupChat
     * decodes them. A non-empty messageArg wins over messageForSideSheetArg.
     */
    val messageArg: String? = savedStateHandle[NRAIDestination.messageArg]
    val messageForSideSheetArg: String? = savedStateHandle[NRAIDestination.messageForSideSheetArg]

    /**
     * Replaced on every openWebSocket call. It becomes null when no URL could be obtained, and
     * closeSocket does not clear it.
     */
    var webSocket: WebSocket? = null
    /**
     * Nothing in this file writes it; the network handler reads it and treats null the same as
     * false.
     */
    var webSocketIsOpen: Boolean? = null

    /**
     * Cached after the first successful fetch, so later reconnections skip the URL request.
     */
    var webSocketUrl: String? = null
    /**
     * 1000 is the WebSocket normal-closure code, passed to close() by closeSocket.
     */
    val normalClosureStatus: Int = 1000
    /**
     * Created with the application context when the view model is built, and only destroyed in
     * onCleared.
     */
    val speechRecognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(app)

    /**
     * The lazy initializer calls setupChat, which only launches a coroutine and returns, so the
     * state starts as Loading. Because of neverEqualPolicy, every assignment notifies Compose even
     * when the new value equals the old one.
     */
    val uiState: MutableState<UiState> by lazy {
        setupChat()
        mutableStateOf<UiState>(UiState.Loading, neverEqualPolicy())
    }

    val messageProccessor = NRAIMessageProccessor(
        accountProvider = accountProvider,
        nraiDAO = nraiDAO
    )

    /**
     * On creation this records the view event and attaches the speech listener, then follows
     * network status for the lifetime of viewModelScope.
     */
    init {
        Analytics.recordEvent(AnalyticsEvents.NRAI_VIEW)
        setupVoiceListener()

        viewModelScope.launch {
            // collectLatest cancels the handling of the previous status when a new one arrives, so
            // only the most recent status finishes its updates.
            networkConnectionMonitor.observeNetworkStatus().collectLatest { state ->
                when(state) {
                    NetworkStatus.AVAILABLE -> {
                        NewRelic.logInfo("NRAINetworkStateListener : network available")
                        // A null flag counts as not open. Loading and Error states get their socket
                        // from setupChat(), so only a Conversation reconnects here.
                        if (webSocketIsOpen != true && uiState.value is UiState.Conversation) {
                            openWebSocket()
                        }

                        when (val currentState = uiState.value) {
                            is UiState.Conversation -> {
                                uiState.value = currentState.copy(hasNetworkConnection = true)
                            }
                            is UiState.Error -> {
                                // An Error from any step reruns the whole setup once the network
                                // returns, which creates a fresh context and thread.
                                setupChat()
                            }
                            UiState.Loading ->{
                                // This writes the same Loading value back. Under neverEqualPolicy
                                // that still counts as a change observers see.
                                uiState.value = currentState
                            }
                        }
                    }

                    NetworkStatus.UNAVAILABLE -> {
                        NewRelic.logInfo("NRAINetworkStateListener : network lost")

                        (uiState.value as? UiState.Conversation)?.also { currentState ->
                            uiState.value = currentState.copy(hasNetworkConnection = false)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The first lambda receives the listening flag and the second receives recognized text. Both
     * are ignored unless a Conversation is showing, so speech results that arrive during Loading
     * or Error are dropped.
     */
    fun setupVoiceListener() {
        speechRecognizer.setRecognitionListener(
            NRAIVoiceListener(
                { updatedValue: Boolean ->
                    (uiState.value as? UiState.Conversation)?.also { currentState ->
                        uiState.value = currentState.copy(isListening = updatedValue)
                    }
                },
                { text: String? ->
                    (uiState.value as? UiState.Conversation)?.also { currentState ->
                        uiState.value = currentState.copy(textFieldText = text)
                    }
                }
            )
        )
    }

    fun onMessageSubmit(
        message: String
    ) {
        // Only the empty string is rejected; a message made of spaces is still sent.
        if (message.isEmpty()) return

        val props = mapOf("message" to message)
        Analytics.recordEventWithAttributes(AnalyticsEvents.NRAI_ASK_QUESTION, props)

        viewModelScope.launch {
            try {
                // The !! throws when there is no current account. The catch below turns that into
                // an Error state with a retry.
                val accountId = accountProvider.getCurrentAccount()!!.id
                // A Loading or Error state has no thread to post to, so it also ends in the catch.
                val conversation = uiState.value as? UiState.Conversation
                    ?: throw NullPointerException("conversation")

                val threadId = conversation.threadId

                (uiState.value as? UiState.Conversation)?.also { currentState ->
                    uiState.value = currentState.copy(textFieldText = null)
                }

                // The DAO returns a Result, so exactly one of onSuccess or onFailure runs.
                nraiDAO.userInputQuery(
                    accountId,
                    threadId, message
                )
                    .onSuccess {
                        (uiState.value as? UiState.Conversation)?.also { currentState ->
                            val userComment = UiState.Conversation.UserInput(
                                body = it.data?.collaborationCreateComment?.body,
                                commentId = it.data?.collaborationCreateComment?.id
                            )
                            Log.d(TAG, "userComment: $userComment")

                            // A new UserInput takes its createdAt from construction time, so it
                            // normally sorts last. For example, items at 100 and 200 plus a new
                            // one at 300 give 100, 200, 300. sortedBy is stable, so equal
                            // timestamps keep list order.
                            val items = (currentState.items + userComment)
                                .sortedBy { item -> item.createdAt }

                            uiState.value = currentState.copy(items = items)
                        }
                    }
                    .onFailure {
                        NRLogger.logError(TAG, it)
                        Analytics.recordEventWithAttributes(
                            AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                            mapOf("exception" to it.message)
                        )
                        // The error state is applied to uiState.
                        uiState.value = UiState.Error(
                            message = app.getString(2131887088),
                            onRetry = { onMessageSubmit(message) }
                        )
                    }

            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                Analytics.recordEventWithAttributes(
                    AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                    mapOf("exception" to e.message)
                )
                uiState.value = UiState.Error(
                    message = app.getString(2131887088),
                    onRetry = { onMessageSubmit(message) }
                )
            }
        }
    }

    /**
     * Unlike onMessageSubmit, this needs no thread, so it also runs from a Loading state. The item
     * body is the local message, because only an id is read from the response.
     */
    fun onMessageSubmitForSideSheet(
        message: String,
        assistantConfig: List<UserInputForSideSheetQuery.Variables.AssistantConfigValue>
    ) {
        if (message.isEmpty()) return

        val props = mapOf("message" to message)
        Analytics.recordEventWithAttributes(AnalyticsEvents.NRAI_ASK_QUESTION, props)

        viewModelScope.launch {
            try {
                val accountId = accountProvider.getCurrentAccount()!!.id

                (uiState.value as? UiState.Conversation)?.also { currentState ->
                    uiState.value = currentState.copy(textFieldText = null)
                }

                nraiDAO.userInputForSideSheet(
                    accountId,
                    message,
                    assistantConfig
                    )
                    .onSuccess {
                        (uiState.value as? UiState.Conversation)?.also { currentState ->
                            val userComment = UiState.Conversation.UserInput(
                                body = message,
                                commentId = it.data?.grokCreatePrompt?.id
                            )
                            Log.d(TAG, "userComment: $userComment")

                            val items = (currentState.items + userComment)
                                .sortedBy { item -> item.createdAt }

                            uiState.value = currentState.copy(items = items)
                        }
                    }
                    .onFailure {
                        NRLogger.logError(TAG, it)
                        Analytics.recordEventWithAttributes(
                            AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                            mapOf("exception" to it.message)
                        )
                        uiState.value = UiState.Error(
                            message = app.getString(2131887088),
                            onRetry = { onMessageSubmitForSideSheet(message, assistantConfig) }
                        )
                    }
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                Analytics.recordEventWithAttributes(
                    AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                    mapOf("exception" to e.message)
                )
                uiState.value = UiState.Error(
                    message = app.getString(2131887088),
                    onRetry = { onMessageSubmitForSideSheet(message, assistantConfig) }
                )
            }
        }
    }

    /**
     * Only the socket is closed here; uiState and the cached URL are kept.
     */
    fun onBackClick() {
        closeSocket()
    }

    /**
     * Loading is set first so the network handler, which reconnects only for a Conversation, does
     * not reopen the old socket while setupChat builds a new context and thread.
     */
    fun onNewConversation() {
        viewModelScope.launch {
            uiState.value = UiState.Loading
            closeSocket()
            setupChat()
        }
    }

    fun onStartListening() {
        // A free-form model in the device's default locale, with partial results on, so the text
        // field updates while the user speaks.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }
        speechRecognizer.startListening(intent)
    }

    /**
     * Closes the socket and releases the recognizer when the view model is destroyed.
     */
    @SuppressLint("MissingPermission")
    override fun onCleared() {
        super.onCleared()
        closeSocket()
        speechRecognizer.destroy()
    }

    fun onVoiceToTextClicked() {
        onStartListening()
    }

    /**
     * A null socket is a no-op. Errors from close are logged and not rethrown, so callers such as
     * onCleared always continue.
     */
    fun closeSocket() {
        try {
            webSocket?.close(normalClosureStatus, null)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

    /**
     * Every item's result is reset to null, while responses and the other fields are kept.
     */
    fun clearResult() {
        (uiState.value as? UiState.Conversation)?.also { currentState ->
            val newList= currentState.items.map {
                it.copy(result = null)
            }
            uiState.value = currentState.copy(items = newList)
        }
    }

    /**
     * Runs in its own coroutine, so callers return before the socket exists.
     */
    fun openWebSocket() {
        viewModelScope.launch {

            // The !! requires a current account. There is no try here, so an exception is not
            // turned into an Error state by this method.
            if (webSocketUrl == null) {
                val accountId = accountProvider.getCurrentAccount()!!.id
                nraiDAO.getWebSocketUrl(
                    accountId
                    )
                    .onSuccess {
                        webSocketUrl = it
                    }
                    .onFailure {
                        Analytics.recordEventWithAttributes(
                            AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                            mapOf("exception" to it.message)
                        )
                        // The retry starts a whole new conversation, not just a new socket.
                        uiState.value = UiState.Error(
                            message = app.getString(2131887090),
                            onRetry = { onNewConversation() }
                        )
                    }
            }

            // A new listener is built for each socket, with this view model as its receiver.
            val webSocketListener = this@NRAIViewModel.createWebSocketListener()

            // If the URL fetch failed, webSocketUrl is still null, so webSocket becomes null and
            // no connection is attempted.
            webSocket = webSocketUrl?.let { url ->
                val header = Request.Builder()
                    .url(url)
                    .addHeader(
                        "X-Query-Source-Component-Id",
                        "nr.android.app"
                    )
                    .addHeader(
                        "X-Query-Source-Capability-Id",
                        ProductFeatures.GROK.productName
                    )
                    .addHeader(
                        "X-Query-Source-Feature",
                        "Nrai Conversation (via Mobile)"
                    )
                    .build()
                (nraiDAO as NRAIDAOImpl).httpClient.newWebSocket(header, webSocketListener)
            }
        }
    }

    /**
     * The context is created, then a thread in that context, then an empty Conversation is shown.
     * Finally any navigation message is auto-submitted, which happens again on every successful
     * rerun.
     */
    fun setupChat() {
        viewModelScope.launch {
            val accountId = accountProvider.getCurrentAccount()!!.id
            // openWebSocket launches separately, so the socket connects alongside context creation
            // rather than before it.
            openWebSocket()
            try {
                // A new random UUID on each call means every setup or retry creates a separate
                // context.
                val contextId = nraiDAO.createContext(
                    accountId,
                    UUID.randomUUID().toString(),
                    ""
                )
                    .onFailure {
                        Analytics.recordEventWithAttributes(
                            AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                            mapOf("exception" to it.message)
                        )
                        // The Error state is set before getOrThrow(), and the catch below then
                        // replaces it with its own Error state.
                        uiState.value = UiState.Error(
                            message = app.getString(2131887087),
                            onRetry = { setupChat() }
                        )
                    }
                    .getOrThrow()

                // The thread is tied to the contextId just returned. getOrThrow sends a failure
                // into the catch below, which sets the Error state.
                val threadId = nraiDAO.createThread(
                    accountId,
                    contextId,
                    ""
                )
                    .onFailure {
                        Analytics.recordEventWithAttributes(
                            AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                            mapOf("exception" to it.message)
                        )
                        UiState.Error(
                            message = app.getString(2131887087),
                            onRetry = { setupChat() }
                        )
                    }
                    .getOrThrow()

                // Connectivity is sampled once here. After that, the network collector in init
                // keeps the flag current.
                uiState.value = UiState.Conversation(
                    contextId = contextId,
                    threadId = threadId,
                    items = listOf(),
                    hasNetworkConnection = (networkConnectionMonitor.getNetworkStatus() == NetworkStatus.AVAILABLE)
                )

                // Decoding turns, for example, "cpu%20usage+now" into "cpu usage now".
                // return@launch keeps the side-sheet argument from also being submitted.
                messageArg?.let {
                    if (it.isNotEmpty()) {
                        onMessageSubmit(URLDecoder.decode(it, "UTF-8"))
                        return@launch
                    }
                }

                messageForSideSheetArg?.let {
                    if (it.isNotEmpty()) {
                        onMessageSubmitForSideSheet(
                            URLDecoder.decode(it, "UTF-8"),
                            UserInputForSideSheetQuery.Variables.AssistantConfigValue.QUERY_TAB_CONFIG
                        )
                        return@launch
                    }
                }
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                Analytics.recordEventWithAttributes(
                    AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                    mapOf("exception" to e.message)
                )
                uiState.value = UiState.Error(
                    message = app.getString(2131887089),
                    onRetry = { setupChat() }
                )
            }
        }
    }

    /**
     * Recomputed on every read from the in-memory remote config cache.
     */
    internal val welcomeMessageFromRemoteConfig: NRAIResponses.WelcomeMessage get() {
        val configs = (remoteConfig as RemoteConfigStore).memoryCache
        // A missing key gives the string "null", which Gson parses to null, so the three bundled
        // string resources are used instead.
        val nraiConfig =
            Gson().fromJson(
                configs["nrai_config"].toString(),
                RemoteConfigProvider.NraiConfig::class.java
            )
        // If prompts is null the fallback applies. An empty prompts list instead yields no example
        // prompts.
        return nraiConfig?.prompts?.map {
            it.text
        }.let {
            NRAIResponses.WelcomeMessage(
                msg = 2131887097,
                examplePrompts = it ?: listOf(
                    app.getString(2131887091),
                    app.getString(2131887092),
                    app.getString(2131887093)
                )
            )
        }
    }

    /**
     * Lets the UI pass the view model's actions down as plain lambdas.
     */
    data class Callbacks(
        val onMessageSubmit: (message: String) -> Unit,
        val onNewConversation: () -> Unit,
        val onVoiceToTextClicked: () -> Unit
    )

    /**
     * Sealed, so a when over uiState.value must handle all three cases, as the network handler
     * does.
     */
    sealed interface UiState {
        object Loading : UiState
        /**
         * onRetry is optional. The call sites in this class always supply one that repeats the
         * failed step.
         */
        data class Error(
            val message: String,
            val onRetry: (() -> Unit)? = null
        ) : UiState

        /**
         * isLoading keeps its default here. hasNetworkConnection has no default, so every
         * construction must supply it.
         */
        data class Conversation(
            val contextId: String,
            val threadId: String,
            val items: List<UserInput>,
            val isLoading: Boolean = false,
            val isListening: Boolean = false,
            val textFieldText: String? = null,
            val hasNetworkConnection: Boolean
        ) : UiState {
            /**
             * One user question and the replies attached to it. createdAt is the sort key for
             * Conversation.items.
             */
            data class UserInput(
                val body: String?,
                val commentId: String?,
                val createdAt: Long = Instant.now().toEpochMilli(),
                val responses: List<NRAIResponse>? = null,
                val result: String? = null,
                val errorGeneratingResponse: Boolean = false
            ) {
                /**
                 * Reports only the errorGeneratingResponse flag; it does not check the responses
                 * list.
                 */
                fun isError() = errorGeneratingResponse

                /**
                 * A single reply fragment, with an optional sequenceId and an optional card.
                 * createdAt defaults to the time the object is built.
                 */
                data class NRAIResponse(
                    val message: String?,
                    val sequenceId: Int?,
                    val replyToCommentId: String? = null,
                    val isFullMessage: Boolean? = null,
                    val isErrorMessage: Boolean = false,
                    val createdAt: Long = Instant.now().toEpochMilli(),
                    val commentId: String?,
                    val nraiCard: NRAICards.Card? = null
                )
            }
        }
    }
}
