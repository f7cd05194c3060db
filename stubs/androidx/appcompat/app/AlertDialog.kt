// Stand-in for androidx.appcompat.app.AlertDialog (appcompat, an AAR): the platform AlertDialog
// with appcompat's Builder.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View

open class AlertDialog protected constructor(context: Context, themeResId: Int) :
    android.app.AlertDialog(context, themeResId) {

    protected constructor(context: Context) : this(context, 0)

    companion object {
        // The button ids, as Kotlin code reads them through the appcompat class.
        const val BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE
        const val BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE
        const val BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL
    }

    open class Builder @JvmOverloads constructor(private val context: Context, private val themeResId: Int = 0) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var icon: Drawable? = null
        private var view: View? = null
        private var cancelable = true
        private val buttons = LinkedHashMap<Int, Pair<CharSequence, DialogInterface.OnClickListener?>>()
        private var items: Array<CharSequence>? = null
        private var itemsListener: DialogInterface.OnClickListener? = null
        private var onDismiss: DialogInterface.OnDismissListener? = null
        private var onCancel: DialogInterface.OnCancelListener? = null

        /**
         * Gives back the context as it was passed in; the library's Builder returns a
         * ContextThemeWrapper that carries the resolved dialog theme, so views styled from this
         * context get a different theme here.
         */
        fun getContext(): Context = context
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setTitle(titleId: Int) = apply { title = context.getText(titleId) }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setMessage(messageId: Int) = apply { message = context.getText(messageId) }
        fun setIcon(icon: Drawable?) = apply { this.icon = icon }
        fun setIcon(iconId: Int) = apply { icon = context.getDrawable(iconId) }
        fun setView(view: View?) = apply { this.view = view }
        /**
         * Inflates at once with the unthemed builder context; the library keeps the layout id and
         * inflates it later inside the dialog's themed context.
         */
        fun setView(layoutResId: Int) = apply { view = android.view.LayoutInflater.from(context).inflate(layoutResId, null) }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply { buttons[BUTTON_POSITIVE] = (text ?: "") to listener }
        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) = setPositiveButton(context.getText(textId), listener)
        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply { buttons[BUTTON_NEGATIVE] = (text ?: "") to listener }
        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) = setNegativeButton(context.getText(textId), listener)
        fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply { buttons[BUTTON_NEUTRAL] = (text ?: "") to listener }
        fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?) = setNeutralButton(context.getText(textId), listener)
        fun setItems(items: Array<CharSequence>?, listener: DialogInterface.OnClickListener?) = apply { this.items = items; itemsListener = listener }
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { onDismiss = listener }
        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply { onCancel = listener }

        open fun create(): AlertDialog {
            val dialog = AlertDialog(context, themeResId)
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            icon?.let { dialog.setIcon(it) }
            view?.let { dialog.setView(it) }
            dialog.setCancelable(cancelable)
            if (cancelable) dialog.setCanceledOnTouchOutside(true)
            for ((which, b) in buttons) dialog.setButton(which, b.first, b.second)
            items?.let { list ->
                val lv = android.widget.ListView(context)
                lv.adapter = android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, list)
                lv.setOnItemClickListener { _, _, position, _ -> itemsListener?.onClick(dialog, position); dialog.dismiss() }
                dialog.setView(lv)
            }
            onDismiss?.let { dialog.setOnDismissListener(it) }
            onCancel?.let { dialog.setOnCancelListener(it) }
            return dialog
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
