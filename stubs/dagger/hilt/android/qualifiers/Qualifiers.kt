// Stand-in for dagger.hilt.android.qualifiers (hilt-android): context qualifiers.
package dagger.hilt.android.qualifiers

@javax.inject.Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationContext

@javax.inject.Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActivityContext
