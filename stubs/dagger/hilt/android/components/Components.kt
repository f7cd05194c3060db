// Stand-in for Hilt's Android components (dagger.hilt.android.components): marker interfaces named by @InstallIn.
package dagger.hilt.android.components

interface ActivityRetainedComponent
interface ActivityComponent
interface FragmentComponent
interface ViewComponent
interface ViewWithFragmentComponent
interface ViewModelComponent
interface ServiceComponent
