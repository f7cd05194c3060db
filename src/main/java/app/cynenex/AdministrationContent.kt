/*
 * Adapts split-code installation, cipher creation, a frame-provider stub and type-alias expansion
 * to the interfaces this class implements. isDexOptimized asks the platform DexFile class through
 * reflection, while installDex and installFiles pass the class loader and files on, choosing
 * arguments from kind. Type-alias expansion runs through three mutually recursive methods:
 * expandTypeAlias expands an alias's underlying type, expandTypeProjection substitutes mapped
 * parameters or recurses into nested aliases, and expandArguments2 expands each argument of a
 * type. A depth counter carried through every call stops runaway recursion. The companion keeps a
 * lazily created shared instance and small helpers for asset paths, file paths and auth schemes.
 */
package app.cynenex

import android.content.res.AssetManager
import androidx.collection.ArraySet
import app.animation.FrameProvider
import app.annotations.AnnotationCollection
import app.annotations.AnnotationDescriptor
import app.annotations.AnnotationsMerge
import app.annotations.EmptyAnnotationsHolder
import app.classpath.ClassPathInstaller
import app.common.Checkable
import app.crypto.EngineFactory
import app.scope.Declaration
import app.descriptor.LazyTypeAliasDescriptor
import app.descriptors.ScopeLookup
import app.dexloader.SplitCodeInstaller
import app.dexloader.SplitCodeVerifier
import app.errors.ErrorUtils
import app.files.FilePath
import app.files.Utf8Buffer
import app.frame.Frame
import app.listutil.ListHelpers
import app.loading.LoaderStrategy
import app.paths.PathCodec
import app.reflection.FilterItemUtilsKt
import app.resources.ids.Visitor
import app.scope.ClassDescriptorImpl
import app.scope.TypeAliasDescriptor
import app.types.AnnotationsAttribute
import app.types.SimpleType
import app.types.SimpleTypeUtils
import app.types.TypeAttributes
import app.types.TypeAttributesFactory
import app.types.TypeProjection
import app.types.TypeProjectionImpl
import app.types.TypeUtils
import app.types.annotationsAttribute
import app.util.ArrayUtils
import app.util.CollectionUtils
import com.google.android.play.core.splitinstall.internal.zzbl
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.host.AuthScheme
import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.jvm.internal.i
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import okio.ByteString

/**
 * kind is fixed at construction and is read only by installDex and installFiles, where the value 6
 * selects a separate branch.
 */
class AdministrationContent(
    @JvmField val kind: Int,
) : SplitCodeInstaller, SplitCodeVerifier, FrameProvider, EngineFactory, Checkable {

    /**
     * Defaults kind to 3, so instances built this way take the non-6 branches of installDex and
     * installFiles.
     */
    constructor() : this(3) {
        ArraySet<Any?>()
        HashMap<Any?, Any?>()
    }

    /**
     * Looks up the static DexFile.isDexOptNeeded(String) by reflection and calls it with
     * dexFile.path. When the class is missing, the error is logged and false is returned, so the
     * file is reported as not optimized. Errors from findMethod other than ClassNotFoundException
     * reach the caller unchanged.
     */
    override fun isDexOptimized(original: Any?, dexFile: File, outputDirectory: File): Boolean {
        try {
            val clazz = Class.forName("dalvik.system.DexFile")
            val method = FilterItemUtilsKt.findMethod(clazz, "isDexOptNeeded", String::class.java)

            val needed = try {
                // The Class.cast sits inside the try, so a non-Boolean return fails with
                // ClassCastException and is rethrown as zzbl together with the invocation errors.
                java.lang.Boolean::class.java.cast(method.invoke(null, dexFile.path))
            } catch (exception: Exception) {
                throw zzbl("Failed to invoke static method isDexOptNeeded on type $clazz", exception)
            }
            // The answer is the inverse of the platform's: isDexOptNeeded true means the file is
            // not yet optimized, so false is returned.
            return !(needed as Boolean)
        } catch (classNotFoundException: ClassNotFoundException) {
            LogInstrumentation.e("CyneNex", "Unexpected missing dalvik.system.DexFile.")
            return false
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEngine(algorithm: String, provider: Provider?): Any {
        return if (provider == null) {
            Cipher.getInstance(algorithm)
        } else {
            Cipher.getInstance(algorithm, provider)
        }
    }

    override fun isCachedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentFrame(): Frame {
        throw IllegalStateException("not implemented")
    }

    /**
     * Both branches pass an AdministrationContent(4) and "path" to i.W. Kind 6 passes an
     * AdministrationContent(5) as the last argument, and every other kind passes
     * LoaderStrategy(0).
     */
    override fun installDex(classLoader: ClassLoader, dexPath: File, optimizedDirectory: File, originalSoPaths: Boolean): Boolean {
        return when (kind) {
            6 -> i.W(classLoader, dexPath, optimizedDirectory, originalSoPaths, AdministrationContent(4), "path", AdministrationContent(5))
            else -> i.W(classLoader, dexPath, optimizedDirectory, originalSoPaths, AdministrationContent(4), "path", LoaderStrategy(0))
        }
    }

    override fun hasChangedAt(progress: Float): Boolean {
        return false
    }

    /**
     * Every kind hands the files to ClassPathInstaller with LoaderStrategy(0).
     */
    override fun installFiles(classLoader: ClassLoader, files: HashSet<File>) {
        when (kind) {
            6 -> ClassPathInstaller.install(classLoader, files, LoaderStrategy(0))
            else -> ClassPathInstaller.install(classLoader, files, LoaderStrategy(0))
        }
    }

    /**
     * Together with getStartProgress, the reported progress range is fixed at 0.0 to 1.0.
     */
    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getStartProgress(): Float {
        return 0.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Every element of both collections is cast to AnnotationDescriptor, so a collection holding
     * anything else throws ClassCastException. The fq names from actual are gathered into a set,
     * and each name from expected is looked up in it.
     */
    fun checkAnnotations(actual: AnnotationCollection, expected: AnnotationCollection) {
        val fqNames = HashSet<Any?>()
        for (annotation1 in actual) {
            fqNames.add((annotation1 as AnnotationDescriptor).getFqName())
        }
        for (annotation2 in expected) {
            fqNames.contains((annotation2 as AnnotationDescriptor).getFqName())
        }
    }

    /**
     * Entry point for expansion: nullability is not forced, the depth starts at 0 and the
     * abbreviation is attached to the result.
     */
    fun expandType(type: Visitor, attributes: TypeAttributes): SimpleType {
        return expandTypeAlias(type, attributes, false, 0, true)
    }

    /**
     * f carries the alias descriptor, its arguments and the parameter-to-argument mapping; d holds
     * the use-site attributes; z forces a nullable result; i1 is the recursion depth; z1 decides
     * whether the result gets an abbreviation. The underlying type is wrapped as an invariant
     * projection and expanded through expandTypeProjection, which substitutes the alias
     * parameters.
     */
    fun expandTypeAlias(
        f: Visitor,
        d: TypeAttributes,
        z: Boolean,
        i1: Int,
        z1: Boolean
    ): SimpleType {
        val variance = Variance.INVARIANT
        val descriptor = f.descriptor as TypeAliasDescriptor
        val underlyingType = (descriptor as LazyTypeAliasDescriptor).underlyingType
        // A null parameter descriptor means no declared variance applies to the top-level
        // projection, and the depth is passed on unchanged.
        val b = expandTypeProjection(TypeProjectionImpl(underlyingType, variance), f, null, i1)

        var withSpecialComponent = i.c(b.type())

        // An error type is returned as is, without attribute merging, nullability adjustment or an
        // abbreviation.
        if (TypeUtils.isError(withSpecialComponent)) {
            return withSpecialComponent
        }

        val expandedTypeAlias = b.kind()

        val annotations2 = withSpecialComponent.getAnnotations()

        // A use site without an annotations attribute is compared against the empty holder.
        val b1 = d.annotationsAttribute?.annotations ?: EmptyAnnotationsHolder.EMPTY

        checkAnnotations(annotations2, b1)

        if (TypeUtils.isError(withSpecialComponent).not()) {
            val profile = withSpecialComponent
            val attributes = if (TypeUtils.isError(profile)) {
                profile.attributes()
            } else {
                val attributes1 = profile.attributes()
                // When both sides have no attributes, the use-site set is reused instead of being
                // rebuilt.
                if (d.isEmpty() && attributes1.isEmpty()) {
                    d
                } else {
                    // Merge both attribute sets slot by slot
                    val br = ArrayList<AnnotationsAttribute>()

                    // Walks every registered attribute id. If only one side has an entry in a
                    // slot, that entry is kept; if both do, their annotations are merged. For
                    // example, a use site with @A and an underlying type with @B give one
                    // attribute holding both. Slots empty on both sides add nothing.
                    for (index in TypeAttributes.registry.ids.values as Collection<Number>) {
                        val i2 = index.toInt()
                        val b2 = d.entries.get(i2) as AnnotationsAttribute?
                        val b3 = attributes1.entries.get(i2) as AnnotationsAttribute?
                        val y = if (b2 == null) {
                            b3
                        } else {
                            val x = if (b3 != null) {
                                val comp = AnnotationsMerge.merge(b2.annotations, b3.annotations)
                                AnnotationsAttribute(comp)
                            } else {
                                b2
                            }
                            x
                        }

                        ListHelpers.addIfNotNull(br, y)
                    }

                    TypeAttributesFactory.create(br)
                }
            }

            withSpecialComponent = i.J(withSpecialComponent, null, attributes, 1)
        }
        // The result is nullable if the caller asks for it or the expansion already is. For
        // example, an alias of String? used plainly still yields a nullable type with z false.
        val n = SimpleTypeUtils.makeNullableAsSpecified(withSpecialComponent, z || withSpecialComponent.isMarkedNullable())

        // Nested expansions started from expandTypeProjection pass z1 false and attach their own
        // abbreviation there instead.
        if (z1) {
            val variables = (descriptor as kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2).p
            return TypeUtils.withAbbreviation(
                n,
                kotlin.reflect.jvm.internal.impl.types.d_2.c(ScopeLookup.DEFAULT, d, variables, f.arguments as List<TypeProjection>, z)
            )
        }
        return n
    }

    /**
     * l is the projection to expand, l1 the declared parameter it fills (null when there is none)
     * and i1 the current depth. There are three outcomes: a star projection, a type with no
     * mapping whose nested aliases and arguments are expanded recursively, and a mapped parameter
     * that is substituted with combined variance, nullability and attributes.
     */
    fun expandTypeProjection(
        l: TypeProjection,
        f: Visitor,
        l1: ClassDescriptorImpl?,
        i1: Int
    ): TypeProjection {
        // Every nested call adds 1 to i1, so the 101st level of nesting throws an AssertionError
        // naming the alias.
        if (i1 > 100) {
            throw AssertionError("Too deep recursion while expanding type alias " + ((f.descriptor as TypeAliasDescriptor) as Declaration).name)
        }

        if (l.isStarProjection()) {
            return SimpleTypeUtils.starProjection(l1)
        }

        val originalType = l.type()
        val declarationDescriptor = originalType.constructor().declarationDescriptor()
        // The keys of f.mapping are the originals of alias parameters (see the map built below),
        // so only a ClassDescriptorImpl declaration is looked up.
        val projection = if (declarationDescriptor is ClassDescriptorImpl) {
            (f.mapping as Map<*, *>).get(declarationDescriptor) as TypeProjection?
        } else {
            null
        }
        val kotlinVariance = Variance.INVARIANT
        if (projection == null) {
            val simpleTypeWithNonTrivialMemberScope = i.c(l.type().unwrap())

            // Only non-error types that also pass typeUtil.a_2.v are expanded further; any other
            // unmapped projection is returned unchanged.
            if (TypeUtils.isError(simpleTypeWithNonTrivialMemberScope).not() &&
                kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.v(simpleTypeWithNonTrivialMemberScope)
            ) {
                val declarationDescriptor1 = simpleTypeWithNonTrivialMemberScope.constructor()
                val declarationDescriptor2 = declarationDescriptor1.declarationDescriptor()
                declarationDescriptor1.parameters.size
                simpleTypeWithNonTrivialMemberScope.arguments().size
                if (declarationDescriptor2 is ClassDescriptorImpl) {
                    return l
                }
                if (declarationDescriptor2 is TypeAliasDescriptor) {
                    val d = declarationDescriptor2
                    // An alias already being expanded on the current path becomes an error type of
                    // kind RECURSIVE_TYPE_ALIAS, named after the alias, instead of recursing
                    // forever.
                    if (f.isRecursion(d)) {
                        return TypeProjectionImpl(
                            ErrorUtils.createErrorType(ErrorTypeKind.RECURSIVE_TYPE_ALIAS, (d as Declaration).name.identifier),
                            kotlinVariance
                        )
                    }
                    val arguments = simpleTypeWithNonTrivialMemberScope.arguments() as Iterable<*>
                    // Each argument of the nested alias is expanded against the constructor
                    // parameter at the same index, one level deeper. The index is guarded against
                    // Int overflow.
                    val destination = ArrayList<TypeProjection>(CollectionUtils.collectionSizeOrDefault(arguments, 10))
                    var argumentIndex = 0

                    for (component2 in arguments) {
                        val i2 = argumentIndex++
                        if (i2 < 0) {
                            ArrayUtils.throwIndexOverflow()
                        }
                        val element = expandTypeProjection(
                            component2 as TypeProjection,
                            f,
                            declarationDescriptor1.parameters.get(i2) as ClassDescriptorImpl,
                            i1 + 1
                        )
                        destination.add(element)
                    }

                    // The originals gathered here line up by position with the expanded arguments
                    // in destination, and both go into the map used by the nested Visitor.
                    val parameters = (d as kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2).p.parameters as Iterable<*>
                    val destination1 = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(parameters, 10))
                    val iterator3 = parameters.iterator()
                    while (iterator3.hasNext()) {
                        destination1.add((iterator3.next() as ClassDescriptorImpl).getOriginal())
                    }

                    val map = kotlin.collections.c_2.J(kotlin.collections.b.h1(destination1, destination))

                    val typeSubstitutor = Visitor(f, d, destination, map, 12)

                    // The nested alias is expanded with its own use-site attributes and
                    // nullability, one level deeper and without an abbreviation. The use-site
                    // type, with its arguments expanded under the outer f, becomes the
                    // abbreviation. For example, L<X> with typealias L<T> = List<T> and X mapped
                    // to Int gives List<Int>, abbreviated as L<Int>.
                    val expandedType = TypeUtils.withAbbreviation(
                        expandTypeAlias(
                            typeSubstitutor,
                            simpleTypeWithNonTrivialMemberScope.attributes(),
                            simpleTypeWithNonTrivialMemberScope.isMarkedNullable(),
                            i1 + 1,
                            false
                        ),
                        expandArguments2(simpleTypeWithNonTrivialMemberScope, f, i1)
                    )
                    // The original projection's variance is kept for the expanded alias.
                    return TypeProjectionImpl(expandedType, l.kind())
                }
                // For any other declaration, only the type's arguments are expanded in place.
                val expandedType = expandArguments2(simpleTypeWithNonTrivialMemberScope, f, i1)

                kotlin.reflect.jvm.internal.impl.types.h_2.d(expandedType)

                var index = 0
                for (typeProjection in expandedType.arguments()) {
                    val i2 = index++
                    if (i2 < 0) {
                        ArrayUtils.throwIndexOverflow()
                    }
                    val component2 = typeProjection as TypeProjection
                    if (!component2.isStarProjection() &&
                        !kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.d(component2.type())
                    ) {
                        simpleTypeWithNonTrivialMemberScope.arguments().get(i2)
                        simpleTypeWithNonTrivialMemberScope.constructor().parameters.get(i2)
                    }
                }
                return TypeProjectionImpl(expandedType, l.kind())
            }
            return l
        }
        // A parameter mapped to a star projection becomes a star projection for l1.
        if (projection.isStarProjection()) {
            return SimpleTypeUtils.starProjection(l1)
        }
        val substitutedType = projection.type().unwrap()
        var argumentVariance = projection.kind()
        val projectionKind = l.kind()

        // An invariant argument takes the variance of the projection it replaces
        if (projectionKind != argumentVariance && projectionKind != kotlinVariance && argumentVariance == kotlinVariance) {
            argumentVariance = projectionKind
        }

        // The variance is INVARIANT when l1 is null or its getVariance gives null.
        val parameterVariance = l1?.getVariance() ?: kotlinVariance

        val resultingVariance = if (parameterVariance == argumentVariance ||
            parameterVariance == kotlinVariance ||
            argumentVariance != kotlinVariance
        ) {
            argumentVariance
        } else {
            kotlinVariance
        }

        checkAnnotations(originalType.annotations, substitutedType.annotations)

        // Nullability of the substituted type is kept, and a nullable use site adds it. With `T?`
        // and T mapped to `String`, the result is `String?`.
        var q1 = SimpleTypeUtils.makeNullableAsSpecified(i.c(substitutedType), originalType.isMarkedNullable() || substitutedType.isMarkedNullable())

        // The merge starts from the use-site attributes and follows the same slot-by-slot rule as
        // expandTypeAlias. When both sets are empty, the use-site set is kept.
        var attributes = originalType.attributes()

        if (!TypeUtils.isError(q1)) {
            if (TypeUtils.isError(q1)) {
                attributes = q1.attributes()
            } else {
                val attributes1 = q1.attributes()
                if (!attributes.isEmpty() || !attributes1.isEmpty()) {
                    // Merge both attribute sets slot by slot
                    val br = ArrayList<AnnotationsAttribute>()

                    for (index in TypeAttributes.registry.ids.values as Collection<Number>) {
                        val i2 = index.toInt()
                        val compa = attributes.entries.get(i2) as AnnotationsAttribute?
                        val compb = attributes1.entries.get(i2) as AnnotationsAttribute?
                        val z = if (compa == null) {
                            compb
                        } else {
                            val x = if (compb != null) {
                                AnnotationsAttribute(AnnotationsMerge.merge(compa.annotations, compb.annotations))
                            } else {
                                compa
                            }
                            x
                        }

                        ListHelpers.addIfNotNull(br, z)
                    }

                    attributes = TypeAttributesFactory.create(br)
                }
            }
            q1 = i.J(q1, null, attributes, 1)
        }

        // The substituted type is paired with the variance worked out above, not with the variance
        // of l.
        return TypeProjectionImpl(q1, resultingVariance)
    }

    /**
     * Expands every argument of w against the constructor parameter at the same position, at depth
     * i1 + 1. A result that is not a star projection is made nullable again when the original
     * argument was marked nullable; for example, String? stays nullable even if its expansion came
     * back non-null.
     */
    fun expandArguments2(w: SimpleType, f: Visitor, i1: Int): SimpleType {
        val constructor1 = w.constructor()

        val arguments = w.arguments() as Iterable<*>
        val destination = ArrayList<TypeProjection>(CollectionUtils.collectionSizeOrDefault(arguments, 10))
        var index = 0

        for (item in arguments) {
            val i2 = index++
            if (i2 < 0) {
                ArrayUtils.throwIndexOverflow()
            }
            val element = item as TypeProjection
            var y = expandTypeProjection(element, f, constructor1.parameters.get(i2) as ClassDescriptorImpl, i1 + 1)
            if (!y.isStarProjection()) {
                val projectionKind = y.kind()
                val indexed = SimpleTypeUtils.makeNullableIfNeeded(y.type(), element.type().isMarkedNullable())
                y = TypeProjectionImpl(indexed, projectionKind)
            }

            destination.add(y)
        }

        return i.J(w, destination, null, 2)
    }

    companion object {
        @JvmField
        var instance: AdministrationContent? = null

        @JvmStatic
        fun addAssetPath(assetManager: AssetManager, folderName: File): Int {
            val addAssetPath =
                FilterItemUtilsKt.callMethod(assetManager, "addAssetPath", Int::class.javaObjectType, String::class.java, folderName.path)
            val intValue: Int = addAssetPath as Int
            LogInstrumentation.d("CyneNex", "addAssetPath completed with $intValue")
            return intValue
        }

        @JvmStatic
        fun fromFile(create: File): FilePath {
            val separator = FilePath.DIRECTORY_SEPARATOR
            return fromString(create.toString(), false)
        }

        @JvmStatic
        fun fromString(create: String, isFolder: Boolean): FilePath {
            val separator: ByteString = PathCodec.SEPARATOR
            val buffer = Utf8Buffer()
            buffer.writeUtf8(create)
            return PathCodec.toPath(buffer, isFolder)
        }

        @JvmStatic
        fun toAuthScheme(ha: Boolean): AuthScheme {
            if (ha) {
                return AuthScheme.STAGING
            } else {
                return AuthScheme.PROD
            }
        }

        /**
         * Returns the shared instance, creating it on first use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AdministrationContent {
            var objectPointer = instance
            if (objectPointer == null) {
                objectPointer = AdministrationContent(0)
                instance = objectPointer
            }

            return objectPointer
        }
    }
}
