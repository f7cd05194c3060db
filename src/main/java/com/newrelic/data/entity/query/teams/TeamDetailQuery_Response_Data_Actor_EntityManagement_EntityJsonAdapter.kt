/*
 * Converts the JSON object for a team-detail entity to and from the Entity class, with one
 * delegate adapter per value type obtained from the Moshi instance. Reading matches each name
 * against a fixed options table and clears one mask bit per property seen. If all fifteen were
 * seen, it calls the primary constructor; otherwise it calls a cached reflective defaults
 * constructor. Writing emits all fifteen names in the same fixed order. Each name's index in
 * options, its bit in the mask and its place in both constructor calls must stay aligned.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved once when this adapter is created. Moshi throws from
 * adapter() when it has no adapter for a type, so a nested type without one fails here rather than
 * on the first read.
 */
class TeamDetailQuery_Response_Data_Actor_EntityManagement_EntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity>() {
  /**
   * A name's position here is the index selectName returns and also the bit number fromJson
   * clears; for example "name" is index 10 and bit 0x400. A new property needs an entry here, a
   * branch in the when, a new target mask and a slot in both constructor calls.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aliases", "createdMetadata",
      "description", "domain", "entities", "guid", "id", "members", "membership", "ownership",
      "name", "resources", "tags", "type", "updatedMetadata")

  /**
   * The parameterized List type makes Moshi decode each array element as a String rather than as
   * an untyped value.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aliases")

  private val nullableCreatedMetadataAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata::class.java,
      emptySet(), "createdMetadata")

  /**
   * This one String adapter serves description, domain, guid, id, name and type. The "description"
   * argument only labels the lookup and does not limit which properties use the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableEntitiesAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities::class.java,
      emptySet(), "entities")

  /**
   * The element type in the parameterized type makes each array element go through the Member
   * adapter instead of becoming a plain map; an empty JSON array gives an empty list.
   */
  private val nullableListOfMemberAdapter:
      JsonAdapter<List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member::class.java), emptySet(),
      "members")

  private val nullableMembershipAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership::class.java,
      emptySet(), "membership")

  private val nullableOwnershipAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership::class.java,
      emptySet(), "ownership")

  private val nullableListOfResourceAdapter:
      JsonAdapter<List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource::class.java),
      emptySet(), "resources")

  private val nullableListOfTagAdapter:
      JsonAdapter<List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag::class.java), emptySet(),
      "tags")

  private val nullableUpdatedMetadataAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata::class.java,
      emptySet(), "updatedMetadata")

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity>? = null

  /**
   * The capacity 81 is the exact length of the result: 21 for the prefix, 59 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity").append(')')
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity {
    // All locals start as null. After the loop, an absent property and one given as JSON null
    // therefore hold the same value, and only the mask tells them apart.
    var aliases: List<String>? = null
    var createdMetadata:
        TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata? = null
    var description: String? = null
    var domain: String? = null
    var entities: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities? = null
    var guid: String? = null
    var id: String? = null
    var members: List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member>? = null
    var membership:
        TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership? = null
    var ownership: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership? = null
    var name: String? = null
    var resources: List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource>? =
        null
    var tags: List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag>? = null
    var type: String? = null
    var updatedMetadata:
        TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata? = null
    // A cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask = -1
    // beginObject throws unless the next token opens an object. A top-level JSON null or array
    // fails here unless the adapter is wrapped with nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching options entry, so keys may arrive in any
      // order. A repeated key is read again and its last value wins; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null also clears the bit, so the constructor receives null rather
          // than the property's default.
          aliases = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          createdMetadata = nullableCreatedMetadataAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          entities = nullableEntitiesAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          members = nullableListOfMemberAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          membership = nullableMembershipAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          ownership = nullableOwnershipAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          resources = nullableListOfResourceAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          tags = nullableListOfTagAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2000.inv()
        }
        14 -> {
          updatedMetadata = nullableUpdatedMetadataAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32768 is -1 with bits 0 through 14 cleared (0xFFFF8000), which means every one of the
    // fifteen names appeared at least once.
    if (mask == -32768) {
      // Every value was read, so no defaults are needed and the plain constructor runs without
      // reflection.
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity(
          aliases = aliases,
          createdMetadata = createdMetadata,
          description = description,
          domain = domain,
          entities = entities,
          guid = guid,
          id = id,
          members = members,
          membership = membership,
          ownership = ownership,
          name = name,
          resources = resources,
          tags = tags,
          type = type,
          updatedMetadata = updatedMetadata
      )
    }
    // Some properties are missing: use the synthetic defaults constructor.
    val localConstructor: Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity> =
        this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity::class.java.getDeclaredConstructor(
            List::class.java,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata::class.java,
            String::class.java,
            String::class.java,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership::class.java,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set tell the defaults constructor which parameters take their declared defaults,
    // and the nulls passed in those slots are ignored. For example, JSON holding only guid and
    // name clears 0x20 and 0x400; those two keep the read values and the other thirteen take
    // defaults. The trailing null fills the marker parameter. Exceptions from the constructor
    // arrive wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        aliases,
        createdMetadata,
        description,
        domain,
        entities,
        guid,
        id,
        members,
        membership,
        ownership,
        name,
        resources,
        tags,
        type,
        updatedMetadata,
        mask,
        null
    )
  }

  /**
   * Reads nothing back from options; the order of the writes below alone sets the key order of the
   * output, and fromJson accepts any order.
   */
  override fun toJson(writer: JsonWriter,
      value_: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity?) {
    // A null top-level value is refused here. A nullSafe() wrapper handles null before this method
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written even when its property is null. What then appears for that value
    // depends on the delegate adapter and the writer's null settings.
    writer.name("aliases")
    nullableListOfStringAdapter.toJson(writer, value_.aliases)
    writer.name("createdMetadata")
    nullableCreatedMetadataAdapter.toJson(writer, value_.createdMetadata)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("entities")
    nullableEntitiesAdapter.toJson(writer, value_.entities)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("members")
    nullableListOfMemberAdapter.toJson(writer, value_.members)
    writer.name("membership")
    nullableMembershipAdapter.toJson(writer, value_.membership)
    writer.name("ownership")
    nullableOwnershipAdapter.toJson(writer, value_.ownership)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("resources")
    nullableListOfResourceAdapter.toJson(writer, value_.resources)
    writer.name("tags")
    nullableListOfTagAdapter.toJson(writer, value_.tags)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("updatedMetadata")
    nullableUpdatedMetadataAdapter.toJson(writer, value_.updatedMetadata)
    writer.endObject()
  }
}
