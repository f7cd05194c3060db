/*
 * One Comparator whose strategy is picked by kind: 0 compares through an array of key functions, 2
 * ranks HomeItem values by index in a HomeViewModel's itemOrder, and 1 or any other kind hands off
 * to SessionReplay.a or Cbor.a. Casts happen inside compare, so a wrong target or argument type
 * throws ClassCastException only when sorting.
 */
package sorting2

import androidx.credentials.webauthn.Cbor
import com.newrelic.agent.android.sessionReplay.SessionReplay
import com.newrelic.agent.android.sessionReplay.models.RRWebEvent
import com.newrelic.feature.home.ui.HomeViewModel
import home.HomeItem
import kotlin.jvm.internal.Ref
import util.ArrayUtils
import java.util.Comparator

/** A [Comparator] whose ordering is picked by [kind] and works on [target]. */
public class MultiComparator(
  private val target: Any,
  private val kind: Int
) : Comparator<Any?> {
  override public fun compare(a: Any?, b: Any?): Int {
    when (kind) {
      0 -> {
        // Compares by each key in turn; the first non-equal result decides.
        @Suppress("UNCHECKED_CAST")
        val keys = target as Array<out Function1<Any?, Comparable<*>?>>
        for (key: Function1<Any?, Comparable<*>?> in keys) {
          val ak: Comparable<*>? = key.invoke(a)
          val bk: Comparable<*>? = key.invoke(b)
          val compare: Int = ArrayUtils.compareValues(ak, bk)
          if (compare != 0) return compare
        }
        // Reached when every key ties or keys is empty.
        return 0
      }
      1 -> return SessionReplay.a(target as SessionReplay, a as RRWebEvent, b as RRWebEvent)
      2 -> {
        val first = a as HomeItem
        val second = b as HomeItem
        val order = (target as HomeViewModel).itemOrder
        // Items missing from the order list are sorted last.
        var firstIndex = order.indexOf(first.id)
        // For example, order [a, b] gives c index 99, placing it after b at 1.
        if (firstIndex == -1) firstIndex = 99
        var secondIndex = order.indexOf(second.id)
        if (secondIndex == -1) secondIndex = 99
        // Equal indexes, including two missing items, fall back to comparing names.
        return if (firstIndex < secondIndex) -1
        else if (firstIndex > secondIndex) 1
        else first.name.compareTo(second.name)
      }
      else -> return Cbor.a(target as Ref.ObjectRef<*>, a as ByteArray, b as ByteArray)
    }
  }
}
