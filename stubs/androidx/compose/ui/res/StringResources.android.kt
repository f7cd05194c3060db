// Stand-in for androidx.compose.ui.res.stringResource / stringArrayResource / pluralStringResource
// (StringResources.android.kt, Android only): the app's real strings, through LocalContext.
@file:JvmName("StringResources_androidKt")
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
fun stringResource(id: Int): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

@Composable
@ReadOnlyComposable
fun stringResource(id: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id, *formatArgs)
}

@Composable
@ReadOnlyComposable
fun stringArrayResource(id: Int): Array<String> {
    LocalConfiguration.current
    return LocalContext.current.resources.getStringArray(id)
}

@Composable
@ReadOnlyComposable
fun pluralStringResource(id: Int, count: Int): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(id, count)
}

@Composable
@ReadOnlyComposable
fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(id, count, *formatArgs)
}
