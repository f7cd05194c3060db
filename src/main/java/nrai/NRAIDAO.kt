/*
 * Declares suspending calls for an AI assistant conversation, each scoped by account id and
 * reporting success or failure through a Kotlin Result.
 */
package nrai

import com.newrelic.data.nrai.query.GetBotResponseQuery
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery
import com.newrelic.data.nrai.query.UserInputQuery

/**
 * The Ask AI conversation calls, each giving a Result; NRAIDAOImpl does them through QuabeDor.
 */
interface NRAIDAO {
    suspend fun getWebSocketUrl(accountId: Long): Result<String>

    suspend fun createContext(accountId: Long, sessionId: String, pageUrl: String): Result<String>

    /**
     * Takes a contextId, as getBotResponse does, while userInputQuery takes a threadId instead.
     */
    suspend fun createThread(accountId: Long, contextId: String, title: String): Result<String>

    suspend fun getBotResponse(accountId: Long, contextId: String): Result<GetBotResponseQuery.Response>

    suspend fun userInputQuery(accountId: Long, threadId: String, userInput: String): Result<UserInputQuery.Response>

    /**
     * Takes neither a context id nor a thread id, and the assistant configuration values travel
     * with the input.
     */
    suspend fun userInputForSideSheet(
        accountId: Long,
        userInput: String,
        assistantConfig: List<UserInputForSideSheetQuery.Variables.AssistantConfigValue>,
    ): Result<UserInputForSideSheetQuery.Response>
}
