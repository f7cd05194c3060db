/*
 * Builds a placeholder panel. It inflates a layout, adds it as a child and checks that its text
 * view, button and ComposeView all exist. It then gives the ComposeView a shared composable as
 * content. Any missing view stops construction with a NullPointerException naming that view's
 * resource.
 */
package com.newrelic.widget.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.newrelic.widget.R
import placeholder.PlaceholderState

class PlaceholderView : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {
        LayoutInflater.from(context).inflate(R.layout.merge_placeholder, this, false).let { view ->
            addView(view)
            // Every view of the placeholder layout is required
            var missingId = 2131362247
            if (ViewBindings.findChildViewById<TextView>(view, 2131362247) != null) {
                missingId = 2131362365
                if (ViewBindings.findChildViewById<Button>(view, 2131362365) != null) {
                    missingId = 2131362434
                    val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362434)
                    if (composeView != null) {
                        view as ConstraintLayout
                        composeView.setContent(PlaceholderViewComposables.placeholderLambda)
                        // Returning here skips the throw below, and it is reached only when all
                        // three views were found.
                        return
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun getState(): PlaceholderState? = null
}
