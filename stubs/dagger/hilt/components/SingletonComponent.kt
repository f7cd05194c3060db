// Stand-in for Hilt's standard components (dagger.hilt.components / dagger.hilt.android.components):
// marker interfaces named by @InstallIn.
package dagger.hilt.components

interface SingletonComponent
