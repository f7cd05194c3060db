/*
 * Turns raw chat socket text into an updated conversation list for the NRAI view model.
 * processMessage parses the first JSON object, and parseMessage picks one of four WebSocketMessage
 * shapes, either from its type field or from a marker inside meta.body. A handler for that shape
 * then returns a new list. Handlers never mutate the list passed in; they copy it and replace one
 * UserInput through copy(). Streamed and intermediate messages append partial NRAIResponse
 * entries, and a side-sheet message sets the last item's result. A final message fetches the
 * complete bot response from the DAO, and that response replaces the streamed fragments.
 */
package com.newrelic.feature.nrai

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.moshi.JsonParsingUtil
import com.newrelic.core.ext.TAG
import com.newrelic.domain.nrai.dao.NRAIDAOImpl
import com.newrelic.feature.nrai.chat.NRAIViewModel
import nrai.NRAIDAO
import analytics.AnalyticsEvents
import tracking.AnalyticsTracker

/**
 * Holds no mutable state, so each result depends only on the list passed in, the message text and
 * the DAO's answer.
 */
@Instrumented
class NRAIMessageProccessor(
    private val accountProvider: AccountProvider,
    private val nraiDAO: NRAIDAO,
) {
    /**
     * Compared for equality with the JSON type field to select StreamedMessage; the next constant
     * and the side-sheet one select IntermediateMessage and FinalSideSheetMessage the same way.
     */
    private val nraiStreamedMsgDataType = "GROKSTREAM"
    private val nraiIntermediateMsgDataType = "INTERMEDIATE_MESSAGE"
    /**
     * Not a type value but a substring searched for inside meta.body, because final responses are
     * recognised by markup in their body rather than by a type field.
     */
    private val nraiFinalResponseDataType = "data-type=\"GROK_RESPONSE\""
    private val nraiFinalResponseSideSheetDataType = "GROKANSWER"
    /**
     * Group 1 captures an id shaped as eight, four, four, four and twelve word characters joined
     * by hyphens, without the surrounding quotes; validateNRAIResponse uses that group as the
     * conversation id.
     */
    private val nraiResponseIdRegex =
        """data-mentionable-item-id="(\w{8}-\w{4}-\w{4}-\w{4}-\w{12})"""".toRegex()

    /**
     * Gson fills these classes by field name, so the snake_case property names must match the JSON
     * keys exactly. Every property is nullable because absent keys stay null.
     */
    sealed class WebSocketMessage {
        data class StreamedMessage(
            // Output that is streamed incrementally
            val id: String?,
            val content: String?,
            val sequence_id: Int?,
            val meta: Meta?,
            val last_message: Boolean?,
            val card: Card?
        ) : WebSocketMessage() {
            /**
             * reply_to_comment_id links a fragment to the UserInput whose commentId has the same
             * value.
             */
            data class Meta(
                val reply_to_comment_id: String?
            )

            /**
             * Also deserialized from the card string in validateNRAIResponse, so both streamed and
             * final responses reach NRAICards.getCard through this one shape.
             */
            data class Card(
                val actions: List<Any?>?,
                val body: List<Body?>?,
                val type: String?,
                val version: String?
            ) {
                data class Body(
                    val actions: List<String?>?,
                    val code: String?,
                    val id: Any?,
                    val languageType: String?,
                    val name: String?,
                    val nrqlQueries: List<NrqlQuery?>?,
                    val type: String?,
                    val value: String?
                ) {
                    data class NrqlQuery(
                        val accountIds: List<Int?>?,
                        val query: String?
                    )
                }
            }
        }

        data class IntermediateMessage(
            // Streaming responses indicating an intermediate step
            val content: String?,
            val conversation_id: String?,
            val id: String?,
            val role: String?,
            val type: String?
        ) : WebSocketMessage()

        // Only meta is read: replyTo chooses the UserInput to update, and body carries the markup
        // holding the conversation id.
        data class FinalMessage(
            val meta: Meta?
        ) : WebSocketMessage() {
            data class Meta(
                val replyTo: String?,
                val body: String?
            )
        }

        data class FinalSideSheetMessage(
            val content: String?,
            val conversation_id: String?,
            val id: String?,
            val type: String?
        ) : WebSocketMessage()
    }

    /**
     * Plain accessors that return the same dependencies and constants the processing methods use.
     */
    fun getAccountProvider(): AccountProvider {
        return accountProvider
    }

    fun getNraiDAO(): NRAIDAO {
        return nraiDAO
    }

    fun getNraiStreamedMsgDataType(): String {
        return nraiStreamedMsgDataType
    }

    fun getNraiIntermediateMsgDataType(): String {
        return nraiIntermediateMsgDataType
    }

    fun getNraiFinalResponseDataType(): String {
        return nraiFinalResponseDataType
    }

    fun getNraiFinalResponseSideSheetDataType(): String {
        return nraiFinalResponseSideSheetDataType
    }

    fun getNraiResponseIdRegex(): Regex {
        return nraiResponseIdRegex
    }

    suspend fun processMessage(
        currentItems: List<NRAIViewModel.UiState.Conversation.UserInput>,
        text: String,
    ): List<NRAIViewModel.UiState.Conversation.UserInput>? {
        // A missing or unparsable first object becomes an empty JsonObject. That object has no
        // type, and its meta lookup throws inside parseMessage's try, so the caller gets null
        // instead of an exception.
        val firstOrNull = JsonParsingUtil.getFirstOrNull(text) ?: JsonObject()
        LogInstrumentation.d(TAG, "NRAISockMessage: $firstOrNull")
        val parsedMessage = parseMessage(firstOrNull)

        // The when covers every sealed subtype plus null, so no else branch is needed.
        return when (parsedMessage) {
            is WebSocketMessage.StreamedMessage -> processPartialMessage(
                parsedMessage,
                currentItems
            )

            is WebSocketMessage.FinalMessage -> validateNRAIResponse(
                parsedMessage,
                currentItems
            )

            is WebSocketMessage.IntermediateMessage -> processIntermediateMessage(
                parsedMessage,
                currentItems
            )

            is WebSocketMessage.FinalSideSheetMessage -> processFinalSideSheetMessage(
                parsedMessage,
                currentItems
            )

            // A null return tells the caller the text matched no known shape; no list is produced.
            null -> {
                NRLogger.logError(
                    TAG,
                    IllegalArgumentException("Unexpected message format: $text")
                )
                null
            }
        }
    }

    private fun parseMessage(message: JsonObject): WebSocketMessage? {
        return try {
            // Order matters here. The type checks run first, and the meta.body check dereferences
            // meta and body without null checks. A message with neither a known type nor meta.body
            // therefore throws and ends up in the catch, as does a type value that is not a
            // primitive.
            when {
                message["type"]?.asString == nraiStreamedMsgDataType -> {
                    val gson = Gson()
                    GsonInstrumentation.fromJson(
                        gson,
                        message,
                        WebSocketMessage.StreamedMessage::class.java
                    )
                }

                message["type"]?.asString == nraiIntermediateMsgDataType -> {
                    val gson = Gson()
                    GsonInstrumentation.fromJson(
                        gson,
                        message,
                        WebSocketMessage.IntermediateMessage::class.java
                    )
                }

                message["type"]?.asString == nraiFinalResponseSideSheetDataType -> {
                    val gson = Gson()
                    GsonInstrumentation.fromJson(
                        gson,
                        message,
                        WebSocketMessage.FinalSideSheetMessage::class.java
                    )
                }

                message["meta"].asJsonObject["body"].asString.contains(nraiFinalResponseDataType) -> {
                    val gson = Gson()
                    GsonInstrumentation.fromJson(
                        gson,
                        message,
                        WebSocketMessage.FinalMessage::class.java
                    )
                }

                else -> null
            }
        } catch (e: java.lang.Exception) {
            // Keeps the parse failure as the cause and logs the offending JSON before returning
            // null.
            NRLogger.logError(TAG, IllegalArgumentException(message.toString(), e))
            null
        }
    }

    private fun processFinalSideSheetMessage(
        parsedMessage: WebSocketMessage.FinalSideSheetMessage,
        currentItems: List<NRAIViewModel.UiState.Conversation.UserInput>,
    ): List<NRAIViewModel.UiState.Conversation.UserInput> {
        // Create a mutable copy for modification
        val updatedList = currentItems.toMutableList()
        // sortedBy returns a new list of the same size, so lastIndex equals currentItems.size - 1
        // and the last item in list order is updated. For an empty list lastIndex is -1, getOrNull
        // gives null, and an unchanged copy is returned.
        val lastIndex = currentItems.sortedBy { it.createdAt }.lastIndex
        val lastResponse = currentItems.getOrNull(lastIndex)
        if (lastResponse != null) {
            // Overwrites result only; the streamed responses on that item are kept.
            updatedList[lastIndex] = lastResponse.copy(
                result = parsedMessage.content
            )
        }
        return updatedList
    }

    private fun processIntermediateMessage(
        parsedMessage: WebSocketMessage.IntermediateMessage,
        currentItems: List<NRAIViewModel.UiState.Conversation.UserInput>
    ): List<NRAIViewModel.UiState.Conversation.UserInput> {
        // When content is null the run block is skipped, and the same list instance is returned at
        // the end.
        parsedMessage.content?.run {
            // Create a mutable copy for modification
            val updatedList = currentItems.toMutableList()
            val lastIndex = currentItems.sortedBy { it.createdAt }.lastIndex
            val lastResponse = currentItems.getOrNull(lastIndex)
            if (lastResponse != null) {
                val updatedResponses =
                    lastResponse.responses.orEmpty().toMutableList().apply {
                        // The step gets sequenceId null, which processPartialMessage's sortedBy
                        // places before numbered fragments. Its isFullMessage false still lets
                        // later fragments be accepted.
                        add(
                            NRAIViewModel.UiState.Conversation.UserInput.NRAIResponse(
                                sequenceId = null,
                                isFullMessage = false,
                                commentId = parsedMessage.id,
                                message = this@run + "\n\n"
                            )
                        )
                    }
                // Modify the copy instead of the original list
                updatedList[lastIndex] = lastResponse.copy(responses = updatedResponses)
            }
            return updatedList
        }
        return currentItems
    }

    private fun processPartialMessage(
        msg: WebSocketMessage.StreamedMessage,
        currentItems: List<NRAIViewModel.UiState.Conversation.UserInput>
    ): List<NRAIViewModel.UiState.Conversation.UserInput> {
        LogInstrumentation.d(TAG, "NRAI msg type: Partial msg from generated response")

        // A missing last_message defaults to true, marking the response complete. After that, the
        // check below ignores any further fragments for the same item.
        val nraiComment = NRAIViewModel.UiState.Conversation.UserInput.NRAIResponse(
            message = msg.content,
            sequenceId = msg.sequence_id,
            replyToCommentId = msg.meta?.reply_to_comment_id,
            isFullMessage = msg.last_message ?: true,
            commentId = msg.id,
            nraiCard = msg.card?.let { NRAICards.getCard(it) }
        )

        LogInstrumentation.d(TAG, "nraiComment: $nraiComment")

        // Find the index of the comment to update
        val updateIndex =
            currentItems.indexOfFirst { it.commentId == nraiComment.replyToCommentId }
        // A fragment is accepted when the item has no responses, an empty list, or a last response
        // not flagged full. For example, a last response with isFullMessage false accepts it, and
        // true rejects it.
        if (updateIndex != -1 && currentItems[updateIndex].responses?.lastOrNull()?.isFullMessage != true) {
            // Create a mutable copy for modification
            val updatedList = currentItems.toMutableList()

            val comment = updatedList[updateIndex]

            // The fragment is inserted and the list re-sorted by sequenceId. Existing ids 1 and 3
            // plus an incoming 2 give 1, 2, 3. Null responses yield a one-element list.
            val updatedResponses = comment.responses?.toMutableList()?.apply {
                add(nraiComment)
            }?.sortedBy { it.sequenceId } ?: listOf(nraiComment)

            // Modify the copy instead of the original list
            updatedList[updateIndex] = comment.copy(responses = updatedResponses)

            return updatedList
        }
        // If no update was made, return the original list
        return currentItems
    }

    private suspend fun validateNRAIResponse(
        nraiMsg: WebSocketMessage.FinalMessage,
        currentItems: List<NRAIViewModel.UiState.Conversation.UserInput>
    ): List<NRAIViewModel.UiState.Conversation.UserInput> {
        LogInstrumentation.d(TAG, "NRAI msg type: Response generation complete, validating...")
        // Requires a current account. The !! throws outside the try below, so that failure
        // propagates out of processMessage.
        val id = accountProvider.getCurrentAccount()!!.id
        // If body is null or the regex finds no match, the list is returned unchanged and the DAO
        // is never called.
        val conversationId = nraiMsg.meta?.body?.let { responseBody ->
            val regex = nraiResponseIdRegex
            val matchResult = regex.find(responseBody)
            matchResult?.groupValues?.getOrNull(1)
        } ?: return currentItems
        try {
            // The cast sits inside the try, so a DAO of another type is handled by the catch
            // below.
            val nraiResponse = (nraiDAO as NRAIDAOImpl).getBotResponse(id, conversationId)
            // A failed Result records the analytics event and returns a one-element list holding
            // only an error placeholder, in place of the whole conversation.
            val getBotResponse = nraiResponse.getOrElse { error ->
                AnalyticsTracker.record(
                    event = AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                    params = linkedMapOf("exception" to error.message)
                )
                return listOf(
                    NRAIViewModel.UiState.Conversation.UserInput(
                        "",
                        "",
                        errorGeneratingResponse = true
                    )
                )
            }
            // If no item's commentId equals replyTo, control falls through and the original list
            // is returned.
            val index = currentItems.indexOfFirst { it.commentId == nraiMsg.meta?.replyTo }
            if (index != -1) {
                // Create a mutable copy for modification
                val updatedList = currentItems.toMutableList()
                val comment = updatedList[index]

                // Only the first grok message is read. Its card must be a JSON string; any other
                // type leaves the card null.
                val grokCard =
                    getBotResponse.data?.actor?.collaboration?.grokMessagesByIds?.get(0)?.card as? String
                val card = grokCard?.let {
                    try {
                        val gson = Gson()
                        GsonInstrumentation.fromJson(
                            gson,
                            it,
                            WebSocketMessage.StreamedMessage.Card::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }

                // Replaces all streamed fragments with one complete response: sequenceId 0, and
                // commentId set to the conversation id taken from the regex.
                updatedList[index] = comment.copy(
                    responses = listOf(
                        NRAIViewModel.UiState.Conversation.UserInput.NRAIResponse(
                            message = getBotResponse.data?.actor?.collaboration?.grokMessagesByIds?.get(
                                0
                            )?.content,
                            sequenceId = 0,
                            isErrorMessage = false,
                            isFullMessage = true,
                            commentId = conversationId,
                            replyToCommentId = nraiMsg.meta?.replyTo,
                            nraiCard = card?.let { NRAICards.getCard(it) }
                        )

                    )
                )

                return updatedList
            }
        } catch (e: Exception) {
            AnalyticsTracker.record(
                event = AnalyticsEvents.NRAI_ERROR_ENCOUNTERED,
                params = linkedMapOf("exception" to e.message)
            )
            return listOf(
                NRAIViewModel.UiState.Conversation.UserInput(
                    "",
                    "",
                    errorGeneratingResponse = true
                )
            )
        }
        // If no update was made, return the original list
        return currentItems
    }
}
