// Stand-in for dagger.hilt.android.scopes (hilt-android): scope annotations.
package dagger.hilt.android.scopes

@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class ActivityScoped
@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class ActivityRetainedScoped
@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class FragmentScoped
@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class ViewModelScoped
@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class ViewScoped
@javax.inject.Scope @Retention(AnnotationRetention.BINARY) annotation class ServiceScoped
