/*
 * Adapts a flow whose values arrive untyped into per-slot typed values, choosing the conversion by
 * the fixed index given at construction. Each emitted value is cast to the type that index
 * expects, then either rewritten (a Result unwrapped into a data object, a null replaced by a
 * default, JSON parsed into a model, a Compose size or constraint turned into a Size2) or dropped,
 * and the outcome is forwarded to the downstream collector. No state is shared between calls
 * beyond the two constructor fields. A value of the wrong type for its index makes the cast throw,
 * so the producer must keep each index paired with one value type.
 */
package app.flow

import StringLookup.StringTable
import app.errors.model.ZennoNo
import app.k8s.SummaryData2
import app.math.MathUtils
import app.size.Pixels
import app.size.Size2
import app.size.SizeDefaults
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import com.newrelic.core.ext.inline.Result
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.domain.entity.ui.model.workload.WorkloadEntities
import com.pribeto.basemodels.account.Account
import com.pribeto.basemodels.account.UserData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps or filters each value in the way selected by [index] and passes the result on to [downstream].
 */
class IndexedFlowCollector(val downstream: FlowCollector<Any?>, val index:Int) : FlowCollector<Any?> {


    /**
     * Each branch emits at most once per incoming value; branches 20, 21, 22 and the fallback can
     * emit nothing, so downstream may see fewer values than arrive.
     */
    override suspend fun emit(value: Any?) {
        when(index) {
            0-> {
                // The value must be a Result; Error keeps the exception message (or "no data" when
                // absent), Loading yields an empty SummaryData2, and Success data must itself be a
                // non-null SummaryData2 or the cast throws.
                val summary = when(val result = value as Result<*>) {
                    is Result.Error -> {
                        SummaryData2(err = result.exception?.message ?: "no data")
                    }
                    Result.Loading -> {
                        SummaryData2()
                    }
                    is Result.Success -> {
                        result.data as SummaryData2
                    }
                }
                downstream.emit(summary)
            }
            1 -> {
                // Indices 1, 2, 9, 10 and 13 pass strings through unchanged, nulls included.
                downstream.emit(value as String?)
            }
            2 -> {
                downstream.emit(value as String?)
            }

            3 -> {
                // A null string stays null rather than being parsed; otherwise the JSON is decoded
                // into a UserData via StringTable.
                downstream.emit((value as String?)?.let { StringTable.fromJson(UserData::class.java, it) })
            }

            4 -> {
                downstream.emit((value as String?)?.let { StringTable.fromJson(Account::class.java, it) })
            }

            5 -> {
                // Null becomes -1L here and at index 7, so downstream always receives a Long.
                downstream.emit(value as Long? ?: -1L)
            }

            6 -> {
                // Null strings become empty strings here and at indices 8 and 12.
                downstream.emit(value as String? ?: "")
            }

            7 -> {
                downstream.emit(value as Long? ?: -1L)
            }

            8 -> {
                downstream.emit(value as String? ?: "")
            }

            9 -> {
                downstream.emit(value as String?)
            }

            10 -> {
                downstream.emit(value as String?)
            }

            11 -> {
                downstream.emit(value as Boolean? ?: false)
            }

            12 -> {
                downstream.emit(value as String? ?: "")
            }

            13 -> {
                downstream.emit(value as String?)
            }

            14 -> {
                // Unlike indices 11 and 15, a missing flag here defaults to true.
                downstream.emit(value as Boolean? ?: true)
            }

            15-> {
                downstream.emit(value as Boolean? ?: false)
            }
            16-> {
                // Indices 16 and 17 share one mapping: non-success states become a fixed
                // placeholder ZennoNo whose second argument records "error" or "loading".
                val inbox = when(val result = value as Result<*>) {
                    is Result.Success -> {
                        result.data as ZennoNo
                    }
                    is Result.Error -> {
                        ZennoNo(1, "error", null)
                    }
                    Result.Loading -> {
                        ZennoNo(1, "loading", null)
                    }
                }
                downstream.emit(inbox)
            }
            17-> {
                val inbox = when(val result = value as Result<*>) {
                    is Result.Success -> {
                        result.data as ZennoNo
                    }
                    is Result.Error -> {
                        ZennoNo(1, "error", null)
                    }
                    Result.Loading -> {
                        ZennoNo(1, "loading", null)
                    }
                }
                downstream.emit(inbox)
            }
            18-> {
                // Error and Loading are encoded in the loading field of an otherwise default
                // WorkloadEntities, the same pattern index 19 uses for Workload.
                val entities = when(val result = value as Result<*>) {
                    is Result.Success -> {
                        result.data as WorkloadEntities
                    }
                    is Result.Error -> {
                        WorkloadEntities(loading = "error")
                    }
                    Result.Loading -> {
                        WorkloadEntities(loading = "loading")
                    }
                }
                downstream.emit(entities)
            }
            19-> {
                val workload = when(val result = value as Result<*>) {
                    is Result.Success -> {
                        result.data as Workload
                    }
                    is Result.Error -> {
                        Workload(loading = "error")
                    }
                    Result.Loading -> {
                        Workload(loading = "loading")
                    }
                }
                downstream.emit(workload)
            }
            20-> {
                // only false values pass
                if(!(value as Boolean))
                    // The value must be a non-null Boolean, since the cast is not nullable.
                    downstream.emit(value)
            }
            21 -> {
                val size = value as Size
                val defaultDimension = SizeDefaults.defaultDimension

                // sizes below half a pixel in either direction are dropped
                val resolvedSize = if (size == Size.Unspecified) {
                    // Size.Unspecified is matched before width and height are read, and maps to
                    // Size2.ZERO instead of being dropped.
                    Size2.ZERO
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    Size2(
                        if (!size.width.isInfinite() && !size.width.isNaN()) {
                            // An infinite dimension falls back to SizeDefaults.defaultDimension;
                            // for example Size(Float.POSITIVE_INFINITY, 12f) gives
                            // Size2(defaultDimension, Pixels(MathUtils.roundToInt(12f))).
                            Pixels(MathUtils.roundToInt(size.width))
                        } else {
                            defaultDimension
                        },
                        if (!size.height.isInfinite() && !size.height.isNaN()) {
                            Pixels(MathUtils.roundToInt(size.height))
                        } else {
                            defaultDimension
                        }
                    )
                } else {
                    null
                }
                resolvedSize?.let {
                    downstream.emit(it)
                }
            }
            22 -> {
                val constraints = value as Constraints
                val defaultDimension = SizeDefaults.defaultDimension
                // Constraints whose max width or max height is zero are dropped entirely.
                val resolvedSize = if (constraints.isZero) null
                else {
                    Size2(
                        if (constraints.hasBoundedWidth) {
                            // The maximum, not the minimum, is used: maxWidth 300 with unbounded
                            // height gives Size2(Pixels(300), defaultDimension).
                            Pixels(constraints.maxWidth)
                        } else {
                            defaultDimension
                        },
                        if (constraints.hasBoundedHeight) {
                            Pixels(constraints.maxHeight)
                        } else {
                            defaultDimension
                        }

                    )
                }
                resolvedSize?.let {
                    downstream.emit(it)
                }
            }
            else ->{
                // Any other index forwards non-null values unchanged and silently drops nulls.
                value?.let { downstream.emit(it) }
            }
        }
    }

}
