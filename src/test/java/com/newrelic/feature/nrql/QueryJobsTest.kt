package com.newrelic.feature.nrql

import device.Phone
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Waits (up to [seconds]) until [text] is on the screen; the data loads in the background. */
internal fun Phone.awaitText(text: String, seconds: Int = 15): Phone {
    repeat(seconds) { if (text !in texts()) command("wait 1000") }
    return this
}

/** NRQL: the query history (job 69), the query builder's suggestions (70), a query's results (71) and a result chart's detail (72). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QueryJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val COUNT = "SELECT count(*) FROM Transaction"
        const val PAST = "SELECT average(duration) FROM Transaction FACET name"
        const val PAST_COUNT = "SELECT count(*) FROM Transaction WHERE appName = 'Checkout Service' SINCE 30 minutes ago"
        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
    }

    private fun signedIn() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000")

    // The Query tab opens the history; a tap on a past query runs it and shows its results.
    private fun pastQueryResults() = signedIn().command("tap Query", "wait 3000", "swipe ${AskAiJobsTest.WELCOME} right", "wait 1000")
        .awaitText(PAST_COUNT).command("tap $PAST_COUNT").awaitText("1234.0")

    // The Ask AI side sheet opens over the history on arrival; the user pushes it away first.
    @Test
    fun theQueryHistoryListsPastQueries() {
        val phone = signedIn().command("link nr-link://query_history_top", "wait 3000", "swipe ${AskAiJobsTest.WELCOME} right", "wait 1000").awaitText(PAST)
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertFalse(texts.toString(), AskAiJobsTest.WELCOME in texts)
        assertTrue(texts.toString(), PAST in texts)
        assertTrue(texts.toString(), "SELECT count(*) FROM Transaction WHERE appName = 'Checkout Service' SINCE 30 minutes ago" in texts)
        // A tap puts the past query in the query builder.
        val builder = phone.command("tap $PAST").awaitText("Query builder").texts()
        assertEquals(0, phone.failures)
        assertTrue(builder.toString(), "Query builder" in builder)
        assertTrue(builder.toString(), PAST in builder)
    }

    // The backend's count (1234) shows on the Billboard tab and in the Json tab's response.
    @Test
    fun aQueryShowsItsResults() {
        val phone = pastQueryResults()
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), PAST_COUNT in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Billboard", "Bullet", "Json", "1234.0")))
        phone.command("tap Json")
        repeat(10) { if (phone.texts().none { "\"count\": 1234" in it }) phone.command("wait 1000") }
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().any { "\"count\": 1234" in it })
    }

    // Typed after FROM, the query builder offers the account's event types that the evaluator's query answers.
    @Test
    fun typingAQueryOffersSuggestionsFromTheAccount() {
        val phone = signedIn().command("link nr-link://query_results/${enc(COUNT)}?acc_id=1000001").awaitText("Billboard")
            .command("type SELECT count(*) FROM Tra").awaitText("TransactionError")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "SELECT count(*) FROM Tra" in texts)
        assertTrue(texts.toString(), "Transaction" in texts)
        assertTrue(texts.toString(), "TransactionError" in texts)
        assertFalse(texts.toString(), "PageView" in texts)
    }

    // A tap on the chart opens it in detail, where it loads its value again.
    @Test
    fun aResultChartOpensInDetail() {
        val phone = pastQueryResults().command("tap 1234.0").awaitText("Visualization Detail").awaitText("1234.0")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Visualization Detail" in texts)
        assertFalse(texts.toString(), "Json" in texts)
        assertTrue(texts.toString(), "1234.0" in texts)
    }

    @Test
    fun aFunnelShowsASmallShareWithItsLeadingZero() {
        // 4 paid of 1000 who viewed the cart is 0.4% of the funnel's top.
        val funnel = "SELECT funnel(session, WHERE pageUrl LIKE '%cart%' AS 'Viewed cart', WHERE pageUrl LIKE '%paid%' AS 'Paid') FROM PageView"
        val phone = signedIn().command("link nr-link://query_result_detail/${enc(funnel)}/viz.funnel?acc_id=1000001", "wait 3000")
            .awaitText("100.00%")
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("100.00%", "0.400%")))
    }
}

/**
 * Ask AI: a question gets the assistant's streamed answer (job 74); a new conversation clears it (75); negative
 * feedback on an answer is written and sent (76); asked from the query history's side sheet, the assistant's
 * query opens in the query results (73).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AskAiJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))

        const val QUESTION = "What is my error rate?"
        const val ANSWER = "Checkout Service had an error rate of 0.4% over the last 30 minutes."
        const val WELCOME = "Hi! Ask me anything about your systems."
    }

    // The home search bar's mic opens the assistant's chat (the drawer's ASK_AI item needs the NRAI flag).
    private fun askAi() = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
        "tap Ask AI", "wait 3000")

    @Test
    fun aQuestionGetsTheAssistantsAnswer() {
        val phone = askAi().command("tap $QUESTION").awaitText(ANSWER).command("wait 3000")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), QUESTION in texts)
        assertTrue(texts.toString(), ANSWER in texts)
    }

    @Test
    fun aNewConversationStartsEmpty() {
        val phone = askAi().command("tap $QUESTION").awaitText(ANSWER)
        assertEquals(0, phone.failures)
        assertTrue(phone.texts().toString(), ANSWER in phone.texts())
        assertFalse(phone.texts().toString(), WELCOME in phone.texts())
        phone.command("tap delete convo", "tap Delete").awaitText(WELCOME)
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertFalse(texts.toString(), ANSWER in texts)
        assertTrue(texts.toString(), WELCOME in texts)
    }

    @Test
    fun negativeFeedbackIsSent() {
        val phone = askAi().command("tap What is my error rate?", "wait 3000", "link nr-link://nrai_feedback_route/down", "wait 1000",
            "type The numbers were wrong", "tap Submit").awaitText("Feedback submitted")
        assertEquals(0, phone.failures)
        assertTrue("Feedback submitted" in phone.texts())
    }

    @Test
    fun askAiFromTheQueryHistoryOpensItsQuery() {
        val phone = Phone().launch().command("type ann.example@example.com", "tap Continue", "wait 3000",
            "link nr-link://query_history_top", "wait 3000", "tap $QUESTION").awaitText("Billboard")
        assertEquals(0, phone.failures)
        val texts = phone.texts()
        assertTrue(texts.toString(), "Query builder" in texts)
        assertTrue(texts.toString(), QueryJobsTest.COUNT in texts)
    }
}
