// Stand-in for Hilt's annotations in dagger.hilt (hilt-core; its jar can't be used beside Dagger 1,
// whose dagger.* classes it would clash with): markers only, no code is generated from them.
package dagger.hilt

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class EntryPoint

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class InstallIn(vararg val value: KClass<*>)

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DefineComponent(val parent: KClass<*> = Void::class) {
    @Target(AnnotationTarget.CLASS)
    @Retention(AnnotationRetention.BINARY)
    annotation class Builder
}
