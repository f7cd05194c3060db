/*
 * Adapts Android SpeechRecognizer callbacks into two lambdas, one for listening state and one for
 * recognized text. Listening becomes true when the recognizer is ready for speech. It becomes
 * false at the end of speech or on an error. Both partial and final results send the first
 * recognition candidate through the same text callback. An error first sends null text and then
 * false. The other callbacks only log or do nothing.
 */
package com.newrelic.feature.nrai

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.TAG

@Instrumented
internal class NRAIVoiceListener(val onListeningStateChanged: (Boolean) -> Unit,
                                 val onTextChanged: (String?) -> Unit): RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
        LogInstrumentation.d(TAG, "onReadyForSpeech: $params")
        onListeningStateChanged.invoke(true)
    }

    override fun onBeginningOfSpeech() {
        LogInstrumentation.d(TAG, "onBeginningOfSpeech")
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        LogInstrumentation.d(TAG, "onBufferReceived")
    }

    override fun onEndOfSpeech() {
        LogInstrumentation.d(TAG, "onEndOfSpeech")
        onListeningStateChanged.invoke(false)
    }

    /**
     * Text is cleared with null before the listening state turns false, and the error code is only
     * logged.
     */
    override fun onError(error: Int) {
        LogInstrumentation.d(TAG, "onError: $error")
        onTextChanged.invoke(null)
        onListeningStateChanged.invoke(false)
    }

    override fun onResults(results: Bundle?) {
        // Only the first candidate is passed on. A missing bundle or an empty result list sends no
        // text callback at all.
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
            onTextChanged.invoke(it)
            LogInstrumentation.d(TAG, "onResults: $it")
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        // Partial text uses the same callback as final results, so the consumer cannot tell them
        // apart.
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
            onTextChanged.invoke(it)
            LogInstrumentation.d(TAG, "onPartialResults: $it\n ")
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        LogInstrumentation.d(TAG, "onEvent")
    }

}
