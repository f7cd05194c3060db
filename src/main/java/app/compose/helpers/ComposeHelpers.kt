/*
 * Gives screens static entry points for three kinds of work: composer and node updates for an
 * inlined layout, hash folding as (seed + hash) * multiplier, and StringBuilder string building.
 * None of the helpers keep state; the caller passes in every Composer, key hash and slot, and
 * decides the order of calls. setMeasurePolicyAndLocals returns the composite-key-hash setter,
 * whose type matches the block that applyRememberedFunction applies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPE_PARAMETER_BOUND")

package app.compose.helpers

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope

/**
 * Small helpers the screens call as ComposeHelpers.x(...): string building, hashing and the
 * composer steps of an inlined layout.
 */
object ComposeHelpers {
  /**
   * Runs the content lambda first, passing changed through as its change flags, then opens a
   * replaceable group keyed by compositeKeyHash on the same composer, so the group starts only
   * after the content has run.
   */
  @JvmStatic
  fun invokeContentLambda(
    changed: kotlin.Int,
    content: (SkippableUpdater<ComposeUiNode>, Composer, kotlin.Int) -> Unit,
    updater: SkippableUpdater<ComposeUiNode>,
    composer: Composer,
    compositeKeyHash: kotlin.Int
  ) {
    content.invoke(updater, composer, changed)
    composer.startReplaceableGroup(compositeKeyHash)
  }

  /**
   * Stores compositeKeyHash in the composer's current remembered slot, then asks the composer to
   * apply valueBlock with slotIndex to the node being built.
   */
  @JvmStatic
  fun applyRememberedFunction(
    compositeKeyHash: kotlin.Int,
    composer: Composer,
    slotIndex: kotlin.Int,
    valueBlock: ComposeUiNode.(Int) -> Unit
  ) {
    composer.updateRememberedValue(compositeKeyHash)
    composer.apply(slotIndex, valueBlock)
  }

  /**
   * Undoes an earlier canvas save and puts the draw size back; a matching save must be
   * outstanding, and previousSize is the size read before it was changed.
   */
  @JvmStatic
  fun restoreDrawContext(
    drawContext: DrawContext,
    previousSize: Size
  ) {
    drawContext.canvas.restore()
    drawContext.size = previousSize
  }

  /**
   * Writes the modifier onto the current node through composer's updater, then starts a replace
   * group keyed by compositeKeyHash on groupComposer.
   */
  @JvmStatic
  fun setModifierAndStartGroup(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    modifier: Modifier,
    groupComposer: Composer,
    compositeKeyHash: Int
  ) {
    Updater<ComposeUiNode>(composer).set(modifier, companion.SetModifier)
    groupComposer.startReplaceGroup(compositeKeyHash)
  }

  /**
   * Folds a string into a running hash: seed 0, value "a" (hash 97) and hashCodes 31 give 3007;
   * Int overflow wraps silently.
   */
  @JvmStatic
  fun hashCombineString(seed: Int, hashCodes: Int, value: String): Int = (seed + value.hashCode()) * hashCodes

  /**
   * Measures with the given constraints, appends the placeable to destination and returns index
   * plus the step, so index 2 and step 1 give 3 for the next call.
   */
  @JvmStatic
  fun measureIntoList(
    measurable: Measurable,
    constraints: Constraints,
    destination: ArrayList<Placeable>,
    index: Int,
    startRestartGroup: Int
  ): Int {
    destination.add(measurable.measure(constraints))
    return index + startRestartGroup
  }

  /**
   * Same fold as hashCombineString over the list's element-based hash; an empty list hashes to 1,
   * so seed 0 and 31 give 31.
   */
  @JvmStatic
  fun hashCombineList(list: List<*>, seed: Int, hashCodes: Int): Int = (seed + list.hashCode()) * hashCodes

  /**
   * Returns a breadcrumb built from name and value as given.
   */
  @JvmStatic
  fun createNameValuePair(name: String, value: String): MobileBreadcrumb {
    LinkedHashMap<Any?, Any?>()
    return MobileBreadcrumb(name, value)
  }

  /**
   * Wraps the scope in a canceller, stores it in the composer's remembered slot and returns that
   * same instance typed as Any.
   */
  @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
  @JvmStatic
  fun rememberCoroutineScopeCanceller(
    coroutineScope: CoroutineScope,
    composer: Composer
  ): Any {
    val wrapper = CompositionScopedCoroutineScopeCanceller(coroutineScope)
    composer.updateRememberedValue(wrapper)
    return wrapper
  }

  /**
   * Always TopStart, whatever the companion.
   */
  @Composable
  @JvmStatic
  fun rememberBoxPolicy(alignment: Alignment.Companion, propagateMinConstraints: Boolean): MeasurePolicy =
    rememberBoxMeasurePolicy(alignment.TopStart, propagateMinConstraints)

  /**
   * Registers numberClassAdapter on the passed builder, which stays changed, then builds Moshi and
   * returns a lenient adapter for type that accepts non-strict JSON.
   */
  @JvmStatic
  fun <T> buildLenientAdapter(
    builder: Moshi.Builder,
    numberClassAdapter: com.newrelic.network.moshi.NumberClassAdapter,
    type: Class<T>
  ): JsonAdapter<T> = builder.add(numberClassAdapter).build().adapter(type).lenient()

  /**
   * Joins in the order prefix, type, aString, aInt, android: type 3, aInt 7 and strings "a", "b",
   * "c" give "a3b7c".
   */
  @JvmStatic
  fun buildStringWithInts(type: Int, aInt: Int, prefix: String, aString: String, android: String): String = kotlin
  .text.StringBuilder(prefix).append(type).append(aString).append(aInt).append(android).toString()

  @JvmStatic
  fun appendIntToString(aInt: Int, string: String): String = kotlin.text.StringBuilder(string).append(aInt).toString()

  @JvmStatic
  fun appendIntAndSuffix(aInt: Int, string: String, android: String): String = kotlin.text.StringBuilder(string)
  .append(aInt).append(android).toString()

  @JvmStatic
  fun appendLongToString(aLong: Long, aString: String): String = kotlin.text.StringBuilder(aString).append(aLong)
  .toString()

  /**
   * A null any is appended as the text "null".
   */
  @JvmStatic
  fun appendObjectToString(any: Any?, aString: String, metaData: String): String = kotlin.text.StringBuilder(aString)
  .append(any).append(metaData).toString()

  /**
   * The char is appended as a character, not as its numeric code.
   */
  @JvmStatic
  fun appendIntAndChar(prefix: String, type: Int, char: Char): String = kotlin.text.StringBuilder(prefix).append(type)
  .append(char).toString()

  @JvmStatic
  fun concatTwoStrings(prefix: String, aString: String): String = kotlin.text.StringBuilder(prefix).append(aString).toString()

  @JvmStatic
  fun concatThreeStrings(prefix: String, aString: String, c: String): String = kotlin.text.StringBuilder(prefix)
  .append(aString).append(c).toString()

  @JvmStatic
  fun concatFourStrings(prefix: String, aString: String, c: String, d: String): String = prefix + aString + c + d

  /**
   * Appends to the caller's builder, so the result also holds whatever it already contained, and
   * the builder keeps the new text.
   */
  @JvmStatic
  fun appendThreeToBuilder(itemKey: String, aString: String, c: String, stringBuilder: kotlin.text.StringBuilder): String {
    stringBuilder.append(itemKey)
    stringBuilder.append(aString)
    stringBuilder.append(c)
    return stringBuilder.toString()
  }

  @JvmStatic
  fun appendIntAndCharToBuilder(stringBuilder: kotlin.text.StringBuilder, aInt: Int, char: Char): String {
    stringBuilder.append(aInt)
    stringBuilder.append(char)
    return stringBuilder.toString()
  }

  /**
   * The Boolean is written as "true" or "false".
   */
  @JvmStatic
  fun appendBooleanToBuilder(stringBuilder: kotlin.text.StringBuilder, type: Boolean, error: String): String {
    stringBuilder.append(type)
    stringBuilder.append(error)
    return stringBuilder.toString()
  }

  /**
   * Appends the string form of the KClass that reflection returns for clazz, after any existing
   * content.
   */
  @JvmStatic
  fun appendClassNameToBuilder(reflection: kotlin.jvm.internal.ReflectionFactory, clazz: Class<*>, stringBuilder: kotlin.text.StringBuilder): String {
    stringBuilder.append(reflection.getOrCreateKotlinClass(clazz))
    return stringBuilder.toString()
  }

  /**
   * Same order as buildStringWithInts but returns the builder, so the caller can keep appending.
   */
  @JvmStatic
  fun newBuilderWithInts(type: Int, aInt: Int, prefix: String, aString: String, android: String): kotlin.text
  .StringBuilder = kotlin.text.StringBuilder(prefix).append(type).append(aString).append(aInt).append(android)

  @JvmStatic
  fun newBuilderIntStrings(aInt: Int, string: String, android: String): kotlin.text.StringBuilder = kotlin
  .text.StringBuilder(string).append(aInt).append(android)

  @JvmStatic
  fun newBuilderTwoStrings(prefix: String, aString: String, c: String): kotlin.text.StringBuilder = kotlin
  .text.StringBuilder(prefix).append(aString).append(c)

  /**
   * Appends all five strings in parameter order.
   */
  @JvmStatic
  fun newBuilderFourStrings(prefix: String, aString: String, c: String, d: String, e: String): kotlin.text
  .StringBuilder = kotlin.text.StringBuilder(prefix).append(aString).append(c).append(d).append(e)

  /**
   * Sets the measure policy on composer's node and the resolved composition locals on
   * localsComposer's node, then returns the composite-key-hash setter.
   */
  @JvmStatic
  fun setMeasurePolicyAndLocals(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    measurePolicy: MeasurePolicy,
    localsComposer: Composer,
    compositionLocalMap: CompositionLocalMap
  ): ComposeUiNode.(Int) -> Unit {
    Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(compositionLocalMap, companion.SetResolvedCompositionLocals)
    return companion.SetCompositeKeyHash
  }

  // The other names callers use for the helpers above.
  @JvmStatic
  fun rememberScopeCanceller(coroutineScope: CoroutineScope, composer: Composer): Any =
    rememberCoroutineScopeCanceller(coroutineScope, composer)

  /**
   * Delegates to newBuilderTwoStrings, so prefix, aString and c are appended in that order.
   */
  @JvmStatic
  fun concatToBuilder(prefix: String, aString: String, c: String): kotlin.text.StringBuilder = newBuilderTwoStrings(prefix, aString, c)

  /**
   * Adds the Boolean's hash before multiplying, as a data class hashCode folds a Boolean field.
   */
  @JvmStatic
  fun combineHash(seed: Int, hashCodes: Int, value: Boolean): Int = (seed + value.hashCode()) * hashCodes
}
