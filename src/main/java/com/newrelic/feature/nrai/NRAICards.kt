/*
 * Turns a streamed card from the websocket message model into a typed Card. getCard accepts only
 * the "SimpleCard" type. It passes each body part, by its type string, to the matching companion
 * `to` factory. BlockText and CodeBlock factories return null when a required field is missing.
 * Unknown part types are logged and also become null. The part list therefore keeps its original
 * order and length, with null entries.
 */
package com.newrelic.feature.nrai

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.feature.nrai.NRAIMessageProccessor.WebSocketMessage.StreamedMessage.Card.Body

object NRAICards {

    /**
     * Any other card type is logged and returns null. A null body gives an empty part list. `map`
     * is used rather than `mapNotNull`, so skipped parts stay as null entries in place.
     */
    fun getCard(card: NRAIMessageProccessor.WebSocketMessage.StreamedMessage.Card): Card? {
        if (card.type == "SimpleCard") {
            return Card.SimpleCard(card.body?.map { body ->
                when (body?.type) {
                    "BlockText" -> Card.SimpleCard.CardParts.BlockText.to(body)
                    "CodeBlock" -> Card.SimpleCard.CardParts.CodeBlock.to(body)
                    "Visualization" -> Card.SimpleCard.CardParts.Visualization.to(body)
                    else -> {
                        // When body or its type is null, the logged exception carries a null
                        // message.
                        NRLogger.logError(TAG, IllegalArgumentException(body?.type))
                        null
                    }
                }
            }?.toList() ?: emptyList())
        } else {
            NRLogger.logError(TAG, IllegalArgumentException(card.type))
            return null
        }

    }

    sealed class Card {
        data class SimpleCard(
            val body: List<CardParts?>,
        ) : Card() {

            sealed class CardParts(val type: String) {
                data class BlockText(val value: String) : CardParts("BlockText") {
                    companion object {
                        /**
                         * Returns null when the body has no value, so the part becomes a null
                         * entry in the card.
                         */
                        fun to(it: Body): BlockText? {
                            return it.value?.let { BlockText(it) }
                        }
                    }
                }

                data class CodeBlock(
                    val languageType: String?,
                    val code: String,
                    val actions: List<String>
                ) : CardParts("CodeBlock") {
                    companion object {
                        fun to(it: Body): CodeBlock? {
                            // Code is required and languageType is optional. Null entries in
                            // actions are dropped, and missing actions become an empty list.
                            val code = it.code ?: return null
                            return CodeBlock(it.languageType, code, it.actions?.filterNotNull()
                                ?: emptyList())
                        }
                    }
                }

                data class Visualization(
                    val nrqlQueries: List<NrqlQuery>
                ) : CardParts("Visualization") {
                    data class NrqlQuery(
                        val query: String,
                        val accountIds: List<Int>,
                    )

                    companion object {
                        /**
                         * Never returns null. Null queries and queries without text are skipped,
                         * and null account ids are dropped. For example, [null, {query=null},
                         * {query="q", accountIds=[1, null]}] gives one NrqlQuery("q", [1]).
                         */
                        fun to(it: Body): Visualization {
                            return Visualization(it.nrqlQueries?.mapNotNull { query ->
                                query ?: return@mapNotNull null
                                NrqlQuery(
                                    query.query ?: return@mapNotNull null,
                                    query.accountIds?.filterNotNull() ?: emptyList()
                                )
                            } ?: emptyList())
                        }
                    }
                }
            }
        }
    }
}
