// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (Material Components): an AlertDialog
// builder (the Material styling is not applied).
package com.google.android.material.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class MaterialAlertDialogBuilder @JvmOverloads constructor(context: Context, overrideThemeResId: Int = 0) :
    AlertDialog.Builder(context, overrideThemeResId)
