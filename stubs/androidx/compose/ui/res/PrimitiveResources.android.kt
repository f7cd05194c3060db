// Stand-in for androidx.compose.ui.res dimensionResource / integerResource / booleanResource /
// integerArrayResource (PrimitiveResources.android.kt, Android only).
@file:JvmName("PrimitiveResources_androidKt")
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
@ReadOnlyComposable
fun dimensionResource(id: Int): Dp {
    val resources = LocalContext.current.resources
    return (resources.getDimension(id) / resources.displayMetrics.density).dp
}

@Composable
@ReadOnlyComposable
fun integerResource(id: Int): Int = LocalContext.current.resources.getInteger(id)

@Composable
@ReadOnlyComposable
fun integerArrayResource(id: Int): IntArray = LocalContext.current.resources.getIntArray(id)

@Composable
@ReadOnlyComposable
fun booleanResource(id: Int): Boolean = LocalContext.current.resources.getBoolean(id)
