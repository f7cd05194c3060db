// Stand-in for the Android-only part of androidx.compose.ui.semantics (SemanticsProperties.android.kt):
// testTagsAsResourceId, which on Android exposes test tags as view resource ids. Here it is an
// ordinary semantics property, kept on the node so tests can read it.
@file:JvmName("SemanticsProperties_androidKt")
package androidx.compose.ui.semantics

object SemanticsPropertiesAndroid {
    val TestTagsAsResourceId = SemanticsPropertyKey<Boolean>(
        name = "TestTagsAsResourceId",
        mergePolicy = { parentValue, _ -> parentValue }
    )
}

var SemanticsPropertyReceiver.testTagsAsResourceId by SemanticsPropertiesAndroid.TestTagsAsResourceId
