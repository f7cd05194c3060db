package kotlin.jvm.internal

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.ColorUtils

import annotations.AnnotationGroup
import annotations.EmptyAnnotationGroup
import annotations.FilteredAnnotationGroup

import checks.DescriptorCheck

import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.common.collect.ImmutableSet
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFacetCase
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.core.nrql.mapping.NrqlQueryBuilder
import com.newrelic.domain.entity.dao.EntityQueryDao
import com.newrelic.widget.compose.VisualizationLoader

import app.di5.AppComponent

import declarations.CallableModel
import declarations.ClassModel
import declarations.InlineRepresentation
import declarations.SourceModel
import declarations.VisibilityRules

import descriptors.ContextualDescriptor
import descriptors.Descriptor

import dex.DexLoader

import entrypoints.VisualizationEntryPoint

import errortypes.ErrorTypeModel

import facets.FacetGroup

import filesystem.FilePath
import filesystem.FileSystemModel


import functions.FunctionClassModel
import functions.InvokeFunctionModel

import gms.DebugCertificatePolicy
import gms.SignatureVerifier

import lookup.SerializerResolver

import markers.SimpleTypeMark
import markers.TypeMark

import modules.SerializerModule

import names.NameModel

import nrql.FacetValues

import parameters.ValueParameterModel

import platform.AppRegistry
import platform.EntryPointAccess

import scopes.NamesHolder

import serialization.Serializer

import serializers.BuiltinSerializers
import serializers.CollectionKindSerializer
import serializers.EntrySerializer
import serializers.MapKindSerializer
import serializers.NullableDescriptor
import serializers.ObjectArraySerializer
import serializers.SerializerLookup
import serializers.TripleValuesSerializer

import splitloader.DexOptimizationCheck
import splitloader.ValueCallback

import support.ReflectionHelper

import ui.selection.TextSelectionColorsHolder

import theme.ThemeAttributes

import typeinfo.TypeReference

import types.AttributeUpdates
import types.ConstructorModel
import types.FlexibleTypeModel
import types.SimpleTypeModel
import types.TypeAttributeSet
import types.TypeModel

import typesystem.TypeSystemContextImpl
import typesystem.TypeSystemQueries

import widgets.WidgetTitles

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.experimental.xor
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Subclasses must supply L and d; a has an empty default body, so overriding it is optional.
 */
abstract class i : ValueCallback {

    abstract fun L(): Any?

    open fun a(value: Any?) {}

    abstract fun d(value: Any?): Boolean

    companion object {
        @JvmStatic
        fun z(set: ImmutableSet<*>): Int {
            return set.sumOf { it.hashCode() }
        }

        @JvmStatic
        fun p(set: ImmutableSet<*>, other: Any?): Boolean {
            return if (set === other) {
                true
            } else if (other is Set<*>) {
                // NullPointerException or ClassCastException thrown while containsAll probes an
                // incompatible set are mapped to false instead of escaping.
                try {
                    if (set.size == other.size && set.containsAll(other)) {
                        true
                    } else {
                        false
                    }
                } catch (e: NullPointerException) {
                    false
                } catch (e: ClassCastException) {
                    false
                }
            } else {
                false
            }
        }

        @JvmStatic
        fun q(descriptors: LinkedList<CallableModel>): CallableModel? {
            var mostVisibleDescriptor: CallableModel? = null
            for (descriptor in descriptors) {
                if (mostVisibleDescriptor != null) {
                    val compare = VisibilityRules.compare(mostVisibleDescriptor.visibility, descriptor.visibility)
                    // Only a strictly more visible descriptor replaces the current one.
                    if (compare == null || compare >= 0) {
                        continue
                    }
                }
                mostVisibleDescriptor = descriptor
            }
            return mostVisibleDescriptor
        }

        @JvmStatic
        fun r(holders: Iterable<NamesHolder>): HashSet<Any?>? {
            val resultSet = HashSet<Any?>()
            for (holder in holders) {
                // A holder with null names makes the whole result null, discarding names already
                // gathered from earlier holders.
                val names = (holder.names() as Iterable<*>?) ?: return null
                resultSet.addAll(names)
            }
            return resultSet
        }

        @JvmStatic
        fun s(g: Descriptor?): KClass<*>? {
            return when (g) {
                is ContextualDescriptor -> g.capturedClass
                is NullableDescriptor -> s(g.original)
                else -> null
            }
        }

        @JvmStatic
        fun A(
            error: DescriptorCheck,
            humanError: kotlin.reflect.jvm.internal.impl.load.java.descriptors.a_2?,
        ): String? {
            return if (error.check(humanError)) null else error.description
        }

        @JvmStatic
        fun B(
            context: Context,
            uid: Int,
        ): Boolean {
            // Ownership is checked before any package info is read, so a uid that does not own the
            // package is rejected without loading signatures.
            if (!R(context, "com.google.android.gms", uid)) {
                return false
            }
            val pm: PackageManager = context.packageManager
            // Package manager can't find google play services package, definitely not trusted.
            val packageInfo: PackageInfo? = try {
                pm.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES)
            } catch (e: PackageManager.NameNotFoundException) {
                if (Log.isLoggable("UidVerifier", Log.DEBUG)) {
                    LogInstrumentation.d("UidVerifier", "Package manager can't find google play services package, defaulting to false")
                }
                return false
            }
            // The verifier is used below only for its context when the debug-certificate policy is
            // consulted.
            val verifier = SignatureVerifier.getInstance(context)
            // A null PackageInfo is treated like a missing package.
            if (packageInfo == null) {
                return false
            }
            if (!SignatureVerifier.hasTrustedSignature(packageInfo, false)) {
                // Test keys are only accepted when debug certificates are honored.
                if (!SignatureVerifier.hasTrustedSignature(packageInfo, true)) {
                    return false
                }
                // Reached only when the signature matches just with test keys allowed.
                if (!DebugCertificatePolicy.honorsDebugCertificates(verifier.context)) {
                    LogInstrumentation.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun R(
            context: Context,
            packageName: String,
            uid: Int,
        ): Boolean {
            val helper = PackageWrappers.of(context)
            return try {
                // A missing app-ops service raises NullPointerException instead of returning
                // false.
                val appOps = helper.context.getSystemService("appops") as AppOpsManager?
                    ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
                appOps.checkPackage(uid, packageName)
                true
            } catch (e: SecurityException) {
                false
            }
        }

        @JvmStatic
        fun b(color: Int, alpha: Int): Int {
            return (color and 0x00FFFFFF) or (alpha shl 24)
        }

        @JvmStatic
        fun C(
            alpha: Float, backgroundColor: Int,
            color: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)),
                backgroundColor,
            )
        }

        @JvmStatic
        fun D(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (i in values.indices) {
                val value = values[i]
                // A null argument prints as null; a toString that throws is replaced by a marker
                // with the class name, identity hash and exception class, and a warning is logged,
                // so one bad argument does not abort formatting.
                values[i] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Reserves about 16 characters per argument to limit regrowth.
            val builder = StringBuilder(template.length + 16 * values.size)
            var templateStart = 0
            var index = 0
            while (index < values.size) {
                // The search restarts after the previous placeholder, so substituted text is never
                // rescanned for %s.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[index])
                templateStart = placeholderStart + 2
                index++
            }
            // Template text after the last used placeholder is emitted before any leftover
            // arguments. Example: template a%sb with arguments 1 and 2 gives a1b, then the tail
            // makes a1b [2].
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended in square brackets.
            if (index < values.size) {
                builder.append(" [")
                builder.append(values[index])
                for (rest in index + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun Q(bytes: ByteArray): String {
            val stringBuilder = ByteArrayOutputStream()
            for (i in bytes.indices) {
                val value = bytes[i].toInt() and 0xff
                stringBuilder.write("0123456789ABCDEF"[value shr 4].code)
                stringBuilder.write("0123456789ABCDEF"[value and 0xf].code)
            }
            return String(stringBuilder.toByteArray())
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun j(vararg byteSlices: ByteArray): ByteArray {
            var totalLength: Int = 0
            for (byteSlice in byteSlices) {
                // Subtracting from Int.MAX_VALUE keeps the test itself from overflowing. Example:
                // a running total of Int.MAX_VALUE - 3 plus a 4-byte slice fails because
                // Int.MAX_VALUE - 4 is below the total.
                if (totalLength > Int.MAX_VALUE - byteSlice.size) {
                    throw GeneralSecurityException(
                        "exceeded size limit",
                    )
                }
                totalLength += byteSlice.size
            }
            val res = ByteArray(totalLength)
            var pos = 0
            for (byteSlice in byteSlices) {
                System.arraycopy(byteSlice, 0, res, pos, byteSlice.size)
                pos += byteSlice.size
            }
            return res
        }

        @JvmStatic
        fun o(x: ByteArray?, y: ByteArray?): Boolean {
            if (x == null || y == null || x.size != y.size) {
                return false
            }
            var res: Int = 0
            for (i in x.indices) {
                res = res or ((x[i].toInt() xor y[i].toInt()))
            }
            return res == 0
        }

        @JvmStatic
        fun U(x: ByteArray, y: ByteArray): ByteArray {
            require(x.size == y.size) { "The lengths of x and y should match." }
            return T(x, 0, y, 0, x.size)
        }

        @JvmStatic
        fun S(
            output: ByteBuffer,
            x: ByteBuffer,
            y: ByteBuffer,
            outputOffset: Int,
        ) {
            require(
                (outputOffset >= 0 && y.remaining() >= outputOffset && x.remaining() >= outputOffset && output.remaining() >= outputOffset),
            ) {
                ("That combination of " + "buffers, offsets and length to xor " + "result in out-of-bond accesses.")
            }
            for (i in 0 until outputOffset) {
                output.put((x.get() xor y.get()).toByte())
            }
        }

        @JvmStatic
        fun T(
            x: ByteArray,
            offsetX: Int,
            y: ByteArray,
            offsetY: Int,
            outputOffset: Int,
        ): ByteArray {
            require(!(outputOffset < 0 ||
                    (x.size - outputOffset) < offsetX ||
                    (y.size - outputOffset) < offsetY))
            {
                ("That combination of " +
                        "buffers, offsets and length to xor " +
                        "result in out-of-bond accesses.")
            }
            val result = ByteArray(outputOffset)
            for (i in 0 until outputOffset) {
                result[i] = (x[offsetX + i] xor y[offsetY + i]).toByte()
            }
            return result
        }

        @JvmStatic
        @Composable
        fun E(
            textColor: ComposeColor = MaterialTheme.colorScheme.onSurface,
            cursorColor: ComposeColor = MaterialTheme.colorScheme.onPrimary,
        ): TextSelectionColorsHolder {
            return TextSelectionColorsHolder(
                textColor,
                cursorColor,
                MaterialTheme.colorScheme.error,
                LocalTextSelectionColors.current,
            )
        }

        @JvmStatic
        @Composable
        fun f(
            titleContentColor: ComposeColor = MaterialTheme.colorScheme.onSurface,
        ): TopAppBarColors {
            val surface = MaterialTheme.colorScheme.surface
            return TopAppBarDefaults.topAppBarColors(
                surface,
                surface,
                MaterialTheme.colorScheme.onSurface,
                titleContentColor,
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        @JvmStatic
        fun V(count: Int, elements: Array<Any?>) {
            for (i in 0 until count) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        @Composable
        fun K(): VisualizationLoader? {
            if (j_2 == null) {
                // The entry point result is cast to AppComponent, and any other type throws
                // ClassCastException.
                j_2 = (EntryPointAccess.get(
                    LocalContext.current.applicationContext,
                    VisualizationEntryPoint::class.java,
                ) as AppComponent).visualizationLoaderProvider.get()
            }
            return j_2
        }

        @JvmField
        var j_2: VisualizationLoader? = null

        @JvmStatic
        fun O(kClass: KClass<*>): Serializer? {
            return SerializerLookup.compiled(kClass)
                ?: BuiltinSerializers.byClass[kClass] as Serializer?
        }

        @JvmStatic
        fun P(
            module: SerializerModule,
            projections: List<TypeReference>,
            failOnMissingTypeArgument: Boolean,
        ): ArrayList<Serializer>? {
            if (failOnMissingTypeArgument) {
                val serializers = ArrayList<Serializer>(projections.size)
                for (projection in projections) {
                    serializers.add(M(module, projection))
                }
                return serializers
            }
            // Fails if we cannot serialize some type
            val serializers = ArrayList<Serializer>(projections.size)
            for (projection in projections) {
                val serializer = SerializerResolver.resolve(module, projection, false) ?: return null
                serializers.add(serializer)
            }
            return serializers
        }

        @JvmStatic
        fun N(kClass: KClass<*>): Serializer {
            val serializer = O(kClass)
            if (serializer == null) {
                SerializerLookup.failNotFound(kClass)
                throw NullPointerException()
            }
            return serializer
        }

        @JvmStatic
        fun M(module: SerializerModule, projection: TypeReference): Serializer {
            val serializer = SerializerResolver.resolve(module, projection, true)
            if (serializer == null) {
                SerializerLookup.failNotFound(SerializerLookup.classOf(projection))
                throw NullPointerException()
            }
            return serializer
        }

        @JvmStatic
        fun F(
            key: KClass<*>,
            typeSerializersList: ArrayList<Serializer>,
            elementClassProvider: () -> KClass<*>,
        ): Serializer? = when (key) {
            // MutableList::class and List::class refer to the same Java interface, so each pair of
            // mutable and read-only names matches the same keys.
            Collection::class, MutableList::class, List::class,
            ArrayList::class,
            -> CollectionKindSerializer(typeSerializersList[0], 0)

            HashSet::class -> CollectionKindSerializer(typeSerializersList[0], 1)
            MutableSet::class, Set::class,
            LinkedHashSet::class,
            -> CollectionKindSerializer(typeSerializersList[0], 2)
            HashMap::class -> MapKindSerializer(
                typeSerializersList[0], typeSerializersList[1], 0,
            )
            MutableMap::class, Map::class,
            LinkedHashMap::class,
            -> MapKindSerializer(typeSerializersList[0], typeSerializersList[1], 1)
            Map.Entry::class ->
                EntrySerializer(typeSerializersList[0], typeSerializersList[1], 0)
            Pair::class ->
                EntrySerializer(typeSerializersList[0], typeSerializersList[1], 1)
            Triple::class ->
                TripleValuesSerializer(
                    typeSerializersList[0],
                    typeSerializersList[1],
                    typeSerializersList[2],
                )
            else -> {
                if (key.java.isArray) {
                    // The element-class provider is only invoked for array classes, so other keys
                    // never pay for it.
                    val klass = elementClassProvider.invoke()
                    ObjectArraySerializer(klass, typeSerializersList[0])
                } else {
                    // Only this branch can produce null, sending non-array classes not listed
                    // above to the compiled serializer built from the element serializers.
                    null
                }
            }
        } ?: SerializerLookup.compiled(key, *typeSerializersList.toTypedArray())

        @JvmStatic
        fun G(
            type: TypeModel,
            arguments: List<*>,
            newAnnotations: AnnotationGroup,
        ): TypeModel {
            return I(type, arguments, newAnnotations, 4)
        }

        @JvmStatic
        fun H(
            type: SimpleTypeModel,
            arguments: List<*>,
            newAttributes: TypeAttributeSet,
        ): SimpleTypeModel {
            if (arguments.isEmpty() && newAttributes === type.attributes()) return type
            if (arguments.isEmpty()) {
                return type.replaceAttributes(newAttributes)
            }
            // Error types are rebuilt with the new arguments while keeping constructor, scope,
            // kind, nullability and format parameters, so newAttributes is not applied to them.
            return when (type) {
                is ErrorTypeModel ->
                    ErrorTypeModel(
                        type.constructorModel,
                        type.memberScope,
                        type.kind,
                        arguments,
                        type.nullable,
                        *type.formatParams,
                    )
                else ->
                    kotlin.reflect.jvm.internal.impl.types.d_2.b(
                        newAttributes,
                        type.typeConstructor(),
                        arguments,
                        type.markedNullable(),
                    )
            }
        }

        @JvmStatic
        fun I(
            type: TypeModel,
            typeProjectionsList: List<*>,
            annotations: AnnotationGroup,
            mask: Int,
        ): TypeModel {
            var newAnnotations = annotations
            if ((mask and 2) != 0) {
                newAnnotations = type.annotations
            }
            if ((typeProjectionsList.isNotEmpty() && typeProjectionsList !== type.arguments()) || newAnnotations !== type.annotations) {
                val newAttributes = AttributeUpdates.replaceAnnotations(
                    type.attributes(),
                    (if (newAnnotations is FilteredAnnotationGroup && newAnnotations.isEmpty()) EmptyAnnotationGroup.instance else newAnnotations),
                )
                // Flexible types are rebuilt by applying H to both bounds with the same arguments
                // and attributes.
                return when (val unwrappedType = type.unwrap()) {
                    is FlexibleTypeModel -> kotlin.reflect.jvm.internal.impl.types.d_2.a(
                        H(unwrappedType.lowerBound, typeProjectionsList, newAttributes),
                        H(unwrappedType.upperBound, typeProjectionsList, newAttributes))
                    is SimpleTypeModel -> H(unwrappedType, typeProjectionsList, newAttributes)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return type
        }

        @JvmStatic
        fun J(
            type: SimpleTypeModel,
            arguments: List<*>,
            newAttributes: TypeAttributeSet,
            mask: Int,
        ): SimpleTypeModel = H(
            type,
            if ((mask and 1) != 0) type.arguments() else arguments,
            if ((mask and 2) != 0) type.attributes() else newAttributes,
        )

        @JvmStatic
        fun c(type: TypeModel): SimpleTypeModel {
            val simpleType = type.unwrap() as? SimpleTypeModel
            if (simpleType == null) {
                throw IllegalStateException("This is should be simple type: $type")
            }
            return simpleType
        }

        @JvmStatic
        fun h(type: TypeModel): TypeMark? {
            return i(type, HashSet())
        }

        @JvmStatic
        fun i(type: TypeMark, visited: HashSet<ConstructorModel>): TypeMark? {
            val context = TypeSystemContextImpl.instance
            val constructor = context.constructorOf(type)
            // A constructor already seen means a cycle: nothing to expand.
            if (!visited.add(constructor)) {
                return null
            }
            val typeParameter = TypeSystemQueries.typeParameterOf(constructor)
            if (typeParameter == null) {
                if (TypeSystemQueries.isInlineClass(constructor)) {
                    if (type !is TypeModel) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: " + type + ", " + type::class,
                        )
                    }
                    val classModel = type.typeConstructor().declaration() as? ClassModel
                    val underlyingType: SimpleTypeModel? = if (classModel != null) {
                        (classModel.valueClassRepresentation() as? InlineRepresentation)?.underlyingType as SimpleTypeModel?
                    } else {
                        null
                    }
                    // An inline class without an inline representation or an underlying simple
                    // type cannot be expanded, so the result is null.
                    if (underlyingType == null) {
                        return null
                    }
                    val expanded = i(underlyingType, visited) ?: return null
                    if (!TypeSystemQueries.isNullable(type)) {
                        return expanded
                    }
                    // A nullable inline type over a non-nullable, non-primitive underlying type
                    // returns that type made nullable; when the expansion is already nullable or
                    // primitive, the inline type itself is returned below.
                    if (!TypeSystemQueries.isNullable(expanded) &&
                        !(expanded is SimpleTypeMark && TypeSystemQueries.isPrimitive(expanded))
                    ) {
                        return context.makeNullable(expanded)
                    }
                }
                return type
            }
            // The upper bound obtained for the type parameter is expanded recursively with the
            // same visited set.
            val upperBound = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(typeParameter)
            val expanded = i(upperBound, visited) ?: return null
            val upperBoundIsPrimitiveOrInline = TypeSystemQueries.isInlineClass(context.constructorOf(upperBound)) ||
                (upperBound is SimpleTypeMark && TypeSystemQueries.isPrimitive(upperBound))
            // A nullable parameter whose bound is primitive or inline and expands to a primitive
            // gets the nullable bound rather than the primitive expansion.
            if (expanded is SimpleTypeMark && TypeSystemQueries.isPrimitive(expanded) &&
                TypeSystemQueries.isNullable(type) && upperBoundIsPrimitiveOrInline
            ) {
                return context.makeNullable(upperBound)
            }
            // Only marked nullability is carried across: a marked-nullable parameter with a
            // non-nullable expansion yields the expansion made nullable.
            if (!TypeSystemQueries.isNullable(expanded) && type is SimpleTypeMark && TypeSystemQueries.isMarkedNullable(type)) {
                return context.makeNullable(expanded)
            }
            return expanded
        }

        @JvmStatic
        fun k(functionClass: FunctionClassModel, isSuspend: Boolean): InvokeFunctionModel {
            val invoke = InvokeFunctionModel(functionClass, null, CallableMemberDescriptor.Kind.DECLARATION, isSuspend)
            val receiver = functionClass.thisAsReceiver()
            val typeParameters = functionClass.typeParameters
            // Leading in-variant type parameters become the value parameters.
            val parameterTypes = typeParameters.takeWhile { it.variance() == Variance.IN_VARIANCE }
            val valueParameters = parameterTypes.withIndex().map { (index, typeParameter) ->
                val typeName = typeParameter.name.asString()
                // Type names T and E map to fixed parameter names; any other name is lowercased
                // with the root locale so the result does not depend on the device locale.
                val parameterName = when (typeName) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> typeName.lowercase(Locale.ROOT)
                }
                ValueParameterModel(
                    invoke, null, index, EmptyAnnotationGroup.instance, NameModel.identifier(parameterName),
                    typeParameter.defaultType(), false, false, false, null, SourceModel.none,
                )
            }
            invoke.initialize(
                null, receiver, emptyList(), emptyList(), valueParameters,
                typeParameters.last().defaultType(), Modality.ABSTRACT, VisibilityRules.publicVisibility,
            )
            invoke.stableParameterNames = true
            return invoke
        }

        @JvmStatic
        fun l(entityGuid: String?, entityName: String?, fromScreen: String?): String {
            val parameters = listOfNotNull(
                entityGuid?.let { "entityGuid=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) },
                entityName?.let { "entityName=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) },
                fromScreen?.let { "fromScreen=" + URLEncoder.encode(it, StandardCharsets.UTF_8.toString()) },
            )
            if (parameters.isNotEmpty()) {
                return "dashboardDetail?" + parameters.joinToString("&")
            }
            return "dashboardDetail"
        }

        @JvmStatic
        fun m(directory: FilePath, fileSystem: FileSystemModel) {
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            // Keep deleting after a failure and rethrow the first one at the end.
            var exception: IOException? = null
            for (child in children) {
                try {
                    if (fileSystem.metadata(child).isDirectory) {
                        // Recursing first empties a subdirectory before delete is called on it.
                        m(child, fileSystem)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        fun n(type: VisualizationType): String {
            return when (type) {
                VisualizationType.STACKED_BAR -> "Stacked bar"
                VisualizationType.LOG_TABLE -> "Log table"
                VisualizationType.JSON -> "Json"
                VisualizationType.NRQL_STATUS_WIDGET -> "Status"
                VisualizationType.LEGACY_METRIC -> "Metric chart"
                VisualizationType.UNSUPPORTED -> "Unsupported"
                else -> type.visualizationId.replace("viz.", "", false).lowercase(Locale.ROOT)
                    .capitalizingFirstLetter()
            }
        }

        @JvmStatic
        fun t(view: View, attributeId: Int): Int {
            return ThemeAttributes.resolveOrThrow(view.context, view.javaClass.canonicalName, attributeId)
        }

        @JvmStatic
        suspend fun u(dao: EntityQueryDao, accountId: Long, entityGuid: String, parameters: Map<*, *>) =
            dao.queryForTimeWindow(accountId, entityGuid, NRTime.ENTITY_DETAIL_DEFAULT_TIME, parameters)

        @JvmStatic
        suspend fun v(dao: EntityQueryDao, accountId: Long, entityGuid: String, parameters: Map<*, *>) =
            dao.queryForRange(accountId, entityGuid, "30 minutes ago", "now", parameters)

        @JvmStatic
        fun x(): com.google.firebase.sessions.e {
            return AppRegistry.getInstance().get(com.google.firebase.sessions.e::class.java) as com.google.firebase.sessions.e
        }

        @JvmStatic
        fun W(
            loader: ClassLoader,
            optimizedDirectory: File,
            dexFile: File,
            skipOptimizationCheck: Boolean,
            dexLoader: DexLoader,
            fileFieldName: String,
            optimizationCheck: DexOptimizationCheck,
        ): Boolean {
            // makePathElements fills this list with an IOException for each file it could not turn
            // into an element.
            val suppressedExceptions = ArrayList<IOException>()
            val pathListField = ReflectionHelper.field(loader, "pathList")
            val pathList = try {
                Any::class.java.cast(pathListField.get(loader))
            } catch (e: Exception) {
                throw zzbl(
                    "Failed to get value of field " + pathListField.name + " of type " + loader.javaClass.name +
                        " on object of type " + Any::class.java.name,
                    e,
                )
            }
            val dexElements = ReflectionHelper.arrayField(pathList, Any::class.java, "dexElements")
            @Suppress("UNCHECKED_CAST")
            val elements = (dexElements.read() as Array<Any>).asList()
            val files = ArrayList<File>()
            for (element in elements) {
                // fileFieldName names the field holding each element's File, read per element.
                val fileField = ReflectionHelper.field(element, fileFieldName)
                val file = try {
                    File::class.java.cast(fileField.get(element))
                } catch (e: Exception) {
                    throw zzbl(
                        "Failed to get value of field " + fileField.name + " of type " + element.javaClass.name +
                            " on object of type " + File::class.java.name,
                        e,
                    )
                }
                files.add(file)
            }
            // Membership uses File equality, which compares paths, so the same file under a
            // different path form is not recognized.
            if (!files.contains(dexFile)) {
                if (!skipOptimizationCheck && !optimizationCheck.isOptimized(pathList, dexFile, optimizedDirectory)) {
                    LogInstrumentation.w("CyneNex", "Should be optimized " + dexFile.path)
                    return false
                }
                val arguments = arrayOf<Any?>(
                    ArrayList(Collections.singleton(dexFile)),
                    optimizedDirectory,
                    suppressedExceptions,
                )
                val makePathElements = ReflectionHelper.method(
                    pathList.javaClass,
                    "makePathElements",
                    arrayOf<Class<*>>(List::class.java, File::class.java, List::class.java),
                )
                val pathElements = try {
                    Array<Any>::class.java.cast(makePathElements.invoke(pathList, *arguments))
                } catch (e: Exception) {
                    throw zzbl("Failed to invoke method makePathElements on an object of type " + pathList.javaClass, e)
                }
                // The elements are written before the load errors are checked, so a failure below
                // is thrown after the path list has already been updated.
                dexElements.write(pathElements.asList())
                if (suppressedExceptions.isNotEmpty()) {
                    // Every collected exception is logged and attached as suppressed, then the
                    // list is stored in dexElementsSuppressedExceptions before the error is
                    // thrown.
                    val error = zzbh("DexPathList.makeDexElement failed")
                    for (index in 0 until suppressedExceptions.size) {
                        val exception = suppressedExceptions[index]
                        LogInstrumentation.e("CyneNex", "DexPathList.makeDexElement failed", exception)
                        try {
                            // addSuppressed is reached by reflection, and failures are ignored so
                            // the remaining exceptions are still logged and attached.
                            Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                                .invoke(error, exception)
                        } catch (ignored: Exception) {
                        }
                    }
                    ReflectionHelper.arrayField(pathList, IOException::class.java, "dexElementsSuppressedExceptions")
                        .write(suppressedExceptions)
                    throw error
                }
            }
            return true
        }
    }
}
