/*
 * Bundles several unrelated hooks behind one class whose constructor argument kind decides what
 * toString and get return, while the other overrides ignore it. get reads one static source chosen
 * by kind. create hands the resolver to the analytics connector registrar, and logEvent only
 * writes a debug line. close, readLog and write keep no state, so nothing written can be read
 * back. buildFunctionType and findFunctionKind work on type parameters and class names, and share
 * no state with the rest.
 */
package app.analytics3

import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.V2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import components.InstanceFactory
import db.IndexedSubstitution
import db.MapSubstitution
import db.Projection
import db.Substitution
import db.TypeHead
import dependencies.DependencyResolver
import functions.KindAndArity
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import logging.LogStore
import naming.QualifiedName
import app.analytics3.ValueSupplier

class FirebaseBridge(val kind : Int) : EventLogger, InstanceFactory,
    ValueSupplier, LogStore {

    override fun close()
        {
        }

    /**
     * Only kind 23 gets its own text; get has no branch for 23, so that kind falls to get's else
     * case.
     */
    override fun toString(): String = when (kind) {
        23 -> "NULL_VALUE"
        else -> super.toString()
    }

    override fun readLog(): String? {
        return null
    }

    /**
     * Kinds 0 to 13 each read one source, and any other kind takes the else branch. Where a branch
     * calls k.get() first, that result is discarded and only the read after it is returned.
     */
    override fun get(): Any? = when (kind) {
        0 -> b3_2.c()
        1 -> b3_2.b()
        2 -> {
            X3_2.k.get()
            Z3_2.d.a() as Boolean
        }
        3 -> R3_2.b()
        4 -> {
            X3_2.k.get()
            Z3_2.b.a() as Boolean
        }
        5 -> V2.b()
        6 -> {
            J2_2.k.get()
            L2_2.E.a() as String?
        }
        7 -> {
            X3_2.k.get()
            Z3_2.c.a() as Boolean
        }
        8 -> {
            X3_2.k.get()
            Z3_2.a.a() as Boolean
        }
        9 -> {
            X3_2.k.get()
            Z3_2.e.a() as Boolean
        }
        10 -> {
            J2_2.k.get()
            (L2_2.Z.a() as Long).toInt()
        }
        11 -> z3_2.b()
        12 -> E3_2.b()
        13 -> z3_2.c()
        else -> {
            n3_2.k.get()
            p3_2.a.a() as Boolean
        }
    }

    override fun write(timestamp: Long, message: String?) {

    }

    override fun create(resolver: DependencyResolver): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(resolver)

    override fun logEvent(bundle: Bundle?) {
        // The bundle is ignored in every case; a line is written only when the tag is loggable at
        // DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    fun buildFunctionType(
        typeHead: TypeHead,
        list: List<Projection>,
    ): Substitution {
        val parameters = typeHead.parameters
        val cl = parameters.lastOrNull()

        // Empty parameters give a null last element and take the indexed branch.
        return if (cl?.isCapturedFromOuterDeclaration == true) {
            // zip stops at the shorter list, and toMap keeps the last pair when two parameters
            // share a type constructor.
            val map = parameters.map { it.typeConstructor }.zip(list).toMap()
            MapSubstitution(map)
        } else {
            IndexedSubstitution(parameters.toTypedArray(), list.toTypedArray(), false)
        }
    }

    companion object {
        // Matches the class name against a function kind's prefix and reads the arity digits after it
        @JvmStatic
        fun findFunctionKind(className: String, packageName: QualifiedName): KindAndArity? {
            var kind : FunctionClassKind? = null
            // The first kind in values() order whose package matches and whose prefix starts the
            // name wins.
            for (e in FunctionClassKind.values()) {
                if (e.packageFqName == packageName && className.startsWith(e.classNamePrefix)) {
                    kind = e
                    break
                }
            }
            if (kind == null) {
                return null
            }
            val suffix = className.substring(kind.classNamePrefix.length)
            // A name equal to the prefix carries no arity.
            if (suffix.isEmpty()) {
                return null
            }
            var arity = 0
            for (element in suffix) {
                // A suffix "12" gives arity 1, then 12; any non-digit rejects the whole name, and
                // a long digit run overflows Int.
                val digit = element  - '0'
                if (digit < 0 || 10 <= digit) {
                    return null
                }
                arity = (arity * 10) + digit
            }
            return KindAndArity(kind, arity)
        }
    }
}
