// Stand-in for dagger.hilt.android's annotations (hilt-android, an AAR): markers only; the app's
// own (already generated) code does the injection.
package dagger.hilt.android

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AndroidEntryPoint(val value: KClass<*> = Void::class)

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltAndroidApp(val value: KClass<*> = Void::class)

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class WithFragmentBindings
