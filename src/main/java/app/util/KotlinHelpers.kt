/*
 * Gathers small helpers: clamps and range checks, null checks that throw NullPointerException,
 * Kotlin name escaping, okio stream wrappers, query headers and type-name merging. KotlinHelpers
 * gives Java callers static entry points that forward to the top-level functions below, so both
 * languages run the same checks. joinNames builds on escapeName, joining backticked names with
 * dots. metadataInfo looks up four Class methods by reflection once and keeps the list in the
 * public, mutable metadataInfoCache, which is read before any new lookup.
 */
package app.util

import android.content.Context
import app.features.ProductFeatures
import com.newrelic.api.QuerySource.Feature
import dagger.hilt.EntryPoints
import java.io.InputStream
import java.lang.reflect.Method
import java.net.Socket
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import okio.Sink
import okio.Source
import okio.sink
import okio.source

/**
 * The helpers the app's Kotlin and Java code call as KotlinHelpers.x(...).
 */
object KotlinHelpers {
    /**
     * Returns three headers: a fixed component id, the product's productName and the feature's
     * displayName.
     */
    @JvmStatic
    fun buildQueryHeaders(product: ProductFeatures, feature: Feature): Map<String, String> =
        product.buildQueryHeaders(feature)

    /**
     * Throws NullPointerException for null and returns normally for any other value.
     */
    @JvmStatic
    fun checkReturnNotNull(value: Any?) = app.util.checkReturnNotNull(value)

    @JvmStatic
    fun checkNotNull(value: Any?) = app.util.checkReturnNotNull(value)

    /**
     * The entry point is read from the application context, not from the context passed in.
     */
    @JvmStatic
    fun getServiceFromContext(context: Context, clazz: Class<*>): Any? = context.getService(clazz)

    /**
     * Throws IllegalArgumentException when minimumValue exceeds maximumValue; for example, 1.5
     * clamped to 0..1 gives 1.0.
     */
    @JvmStatic
    fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float =
        value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun escapeName(name: Name): String = app.util.escapeName(name)

    @JvmStatic
    fun joinNames(names: List<Name>): String = app.util.joinNames(names)
}

/**
 * For example, untilRange(2, 5) gives 2..4, and untilRange(3, 3) gives 3..2, which is empty.
 */
internal fun untilRange(start: Int, endExclusive: Int): IntRange {
    // At Int.MIN_VALUE, endExclusive - 1 would wrap to Int.MAX_VALUE, so that case returns
    // IntRange.EMPTY instead.
    if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(start, endExclusive - 1)
}

/**
 * Scans only the first n slots and throws on the first null found; an n larger than the array
 * makes array[i] throw ArrayIndexOutOfBoundsException.
 */
internal fun checkElementsNotNull(n: Int, array: Array<Any?>) {
    for (i in 0 until n) {
        if (array[i] == null) {
            throw NullPointerException("at index $i")
        }
    }
}

/**
 * Null until metadataInfo first runs, then either four Methods or four nulls, in the order
 * isSealed, getPermittedSubclasses, isRecord, getRecordComponents.
 */
@JvmField
var metadataInfoCache: List<Method?>? = null

/**
 * Returns the cached list when set; otherwise, if any one of the four lookups fails, the whole
 * list becomes nulls, so the entries are either all present or all null.
 */
fun metadataInfo(): List<Method?> {
    var info = metadataInfoCache
    return info ?: try {
        listOf(
            Class::class.java.getMethod("isSealed"),
            Class::class.java.getMethod("getPermittedSubclasses"),
            Class::class.java.getMethod("isRecord"),
            Class::class.java.getMethod("getRecordComponents")
        )
    } catch (noSuchMethodException: NoSuchMethodException) {
        //  Runtime without sealed classes and records
        listOf(null, null, null, null)
    }.also { metadataInfoCache = it }
}

// Alternates the characters of a and b; a may be at most one character longer than b
fun interleave(a: String, b: String) = buildString(a.length + b.length) {
    // A string b longer than a, or an a two or more characters longer, throws
    // IllegalArgumentException; for example, "abc" and "xy" give "axbyc".
    require(a.length - b.length in 0..1) {"Invalid input received"}

    for (i in a.indices) {
        append(a[i])
        // Skips b on the final step when a is one character longer.
        if (b.length > i){
            append(b[i])
        }
    }
}

/**
 * Leaves a name bare only if it is not a keyword and every character is a letter, digit or
 * underscore; otherwise it is wrapped in backticks, so my-name becomes `my-name`.
 */
fun escapeName(name: Name): String {
    val rendered = name.asString()
    if (isNotKeyword(rendered) && validCharacters(rendered)) {
        return name.asString()
    }
    return "`" + name.asString() + "`"
}

/**
 * Compares the whole rendered string against the generated keyword set.
 */
private fun isNotKeyword(n: String): Boolean = !KeywordStringsGenerated.KEYWORDS.contains(n)

/**
 * Character.isLetterOrDigit also accepts non-ASCII letters and digits; a dot, dash or space makes
 * the name invalid.
 */
private fun validCharacters(rendered: String): Boolean {
    for (i in rendered.indices) {
        val c = rendered[i]
        if (!Character.isLetterOrDigit(c) && c != '_') {
            return false
        }
    }
    return true
}

/**
 * Adds a dot before each name once the builder holds text; for example, a and my-name give
 * a.`my-name`.
 */
fun joinNames(names: List<Name>): String {
    return buildString {
        for (name in names) {
            if (length > 0) {
                append(".")
            }
            append(escapeName(name))
        }
    }
}

internal fun checkReturnNotNull(value: Any?) {
    if (null == value) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * The bounds are checked before the value, so an inverted pair throws even for a value between
 * them; a NaN value fails both comparisons and is returned unchanged. For example, 5.0 clamped to
 * 0.0..3.0 gives 3.0.
 */
internal fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Follows the same rules as the Double version, including passing NaN through.
 */
internal fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun Int.coerceIn(range: ClosedRange<Int>): Int {
    // Floating-point ranges are handed to the generic Comparable overload instead.
    if ((range as Any) is ClosedFloatingPointRange<*>) return (this.coerceIn<Int>(range as ClosedFloatingPointRange<Int>) as Number).toInt()
    // An empty range such as 5..3 throws; otherwise 7 clamped to 1..5 gives 5, and 0 gives 1.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

internal fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun Long.coerceIn(range: ClosedRange<Long>): Long {
    // Uses the same floating-range hand-off, empty check and bound checks as the Int version.
    if ((range as Any) is ClosedFloatingPointRange<*>) return (this.coerceIn<Long>(range as ClosedFloatingPointRange<Long>) as Number).toLong()
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    val floatingRange = range
    // isEmpty uses the range's own comparison, so for a Double range a NaN bound also counts as
    // empty and throws.
    if (floatingRange.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // Clamps only when lessThanOrEquals holds one way but not the other, so a value for which it
    // holds both ways is returned as is.
    if (floatingRange.lessThanOrEquals(this, floatingRange.start) && !floatingRange.lessThanOrEquals(floatingRange.start, this)) return floatingRange.start
    // For example, 4.0 clamped to 0.0..3.0 returns 3.0; a NaN value fails every comparison and
    // comes back as NaN.
    if (floatingRange.lessThanOrEquals(floatingRange.endInclusive, this) && !floatingRange.lessThanOrEquals(this, floatingRange.endInclusive)) return floatingRange.endInclusive
    return this
}

/**
 * A null bound means no limit on that side: 10 with (null, 5) gives 5, and two nulls return the
 * value as is. An inverted pair is rejected only when both bounds are given.
 */
internal fun Int.coerceIn(minimumValue: Int?, maximumValue: Int?): Int {
    if (minimumValue !== null && maximumValue !== null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (minimumValue !== null && this < minimumValue) return minimumValue
        if (maximumValue !== null && this > maximumValue) return maximumValue
    }
    return this
}

/**
 * Checks the upper limit only; toIndex equal to size passes, and a negative toIndex is not
 * rejected here.
 */
internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Two nulls are equal, a single null is unequal, and otherwise first's equals decides.
 */
fun <T> areEqual(first: T?, second: T?): Boolean {
    return if (first == null) {
        second == null
    } else {
        first == second
    }
}

internal fun Context.getService(clazz: Class<*>): Any? {
    return EntryPoints.get(applicationContext, clazz)
}

/**
 * mapOf keeps insertion order, so the headers iterate as component, capability, feature.
 */
internal fun ProductFeatures.buildQueryHeaders(feature: Feature) = mapOf(
    "X-Query-Source-Component-Id" to "nr.android.app",
    "X-Query-Source-Capability-Id" to productName,
    "X-Query-Source-Feature" to feature.displayName
)

/**
 * The same headers, for a product and one of its features.
 */
@JvmName("buildQueryHeadersFor")
fun buildQueryHeaders(feature: ProductFeatures, source: Feature) = feature.buildQueryHeaders(source)

/**
 * Closing the returned source also closes the stream.
 */
internal fun sourceFromStream(stream: InputStream): Source {
    return stream.source()
}

internal fun sourceFromSocket(socket: Socket): Source {
    // okio wraps the source in a timeout that closes the socket.
    return socket.source()
}

/**
 * Writes go to the socket's output stream; as with the source, okio puts a timeout on the sink
 * that closes the socket.
 */
internal fun sinkFromSocket(socket: Socket): Sink {
    return socket.sink()
}

internal fun stepRange(step: Int, range: IntProgression): IntProgression {
    // Step must be positive; the direction comes from the sign of range.step, so step 2 on a
    // range with step -1 gives -2.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The first and last values are kept, and fromClosedRange recomputes last for the new step:
    // 1..10 with step 3 gives 1, 4, 7, 10, and with step 4 gives 1, 5, 9.
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
}

/**
 * Matches Foo against Foo, Foo? and (Foo)?; the first test strips every ?, so Map<K, V> also
 * matches Map<K?, V>.
 */
fun String.matchesNullableName(otherName: String) =
    this == otherName.replace("?","")
            || otherName.endsWith("?") && "$this?" == otherName
            || "($this)?" == otherName

// Strips the prefixes and joins the rest onto intersectionNameStr; null when the rest differs beyond nullability
internal fun mergeTypeNames(thisNameStr: String, prefix1: String, otherNameStr: String, prefix2: String, intersectionNameStr: String): String? {
    // If either name lacks its prefix, the result is null.
    if (thisNameStr.startsWith(prefix1) && otherNameStr.startsWith(prefix2)) {
        val commonName = thisNameStr.substring(prefix1.length)
        val commonNameOther = otherNameStr.substring(prefix2.length)
        // For example, with prefixes A. and B. and intersection I., A.Foo and B.Foo? give I.Foo!,
        // while A.Foo and B.Bar give null.
        val mergedName = "$intersectionNameStr$commonName"

        // Either exactly the same name
        if (commonName == commonNameOther) {
            return mergedName
        }

        // Or otherName is a types nullable variant
        if (commonName.matchesNullableName(commonNameOther)) {
            // The ! suffix records that the other part differed only by ? marks.
            return "$mergedName!"
        }
    }

    return null
}
