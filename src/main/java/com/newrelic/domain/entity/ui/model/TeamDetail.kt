/*
 * Immutable data classes form a tree: TeamDetail wraps one Entity, which holds metadata, members,
 * contact and link resources, tags and a search query. Every property has a default, so each
 * class, nested ones included, can be built with no arguments, giving empty strings, empty lists,
 * zero numbers and empty nested objects. The @Keep annotations tell code shrinkers to keep these
 * classes and their names.
 */
package com.newrelic.domain.entity.ui.model

import androidx.annotation.Keep

@Keep
data class TeamDetail(
    val entity: Entity = Entity()
) {
    @Keep
    data class Entity(
        val aliases: List<String> = listOf(),
        val createdMetadata: CreatedMetadata = CreatedMetadata(),
        val description: String = "",
        val domain: String = "",
        val entities: Entities = Entities(),
        val guid: String = "",
        val members: List<Member> = emptyList(),
        val name: String = "",
        val contacts: List<Resource> = emptyList(),
        val links: List<Resource> = emptyList(),
        val tags: List<Tag> = emptyList(),
        val type: String = "",
        val updatedMetadata: UpdatedMetadata = UpdatedMetadata()
    ) {
        /**
         * Created and updated metadata each declare their own User with an Int id, a type separate
         * from Member.User, whose id is a String.
         */
        @Keep
        data class CreatedMetadata(
            val timestamp: Long = 0,
            val user: User = User()
        ) {
            @Keep
            data class User(
                val id: Int = 0,
                val name: String = ""
            )
        }

        /**
         * The static list is typed Any, so its elements have no declared shape.
         */
        @Keep
        data class Entities(
            val entitySearchQuery: String = "",
            val static: List<Any> = listOf()
        )

        @Keep
        data class Member(
            val roles: List<String> = listOf(),
            val user: User = User()
        ) {
            @Keep
            data class User(
                val email: String = "",
                val gravatar: String = "",
                val id: String = "",
                val name: String = ""
            )
        }

        @Keep
        data class Resource(
            val content: String = "",
            val title: String = "",
            val type: String = ""
        )

        @Keep
        data class Tag(
            val key: String = "",
            val values: List<String> = listOf()
        )

        @Keep
        data class UpdatedMetadata(
            val timestamp: Long = 0,
            val user: User = User()
        ) {
            @Keep
            data class User(
                val id: Int = 0,
                val name: String = ""
            )
        }
    }
}
