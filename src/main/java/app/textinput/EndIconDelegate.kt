/*
 * Applies one of three end-icon behaviours to a TextInputLayout, picked by an integer type: 0 for
 * a password toggle, 1 for an exposed dropdown menu, and any other value for a checkable toggle.
 * Each branch casts the shared state to the state class it needs, then wires that state's
 * listeners and text watcher into the layout's edit text. configure can run more than once on the
 * same layout because every branch removes its watcher before adding it again.
 */
package app.textinput

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.AutoCompleteTextView

import androidx.core.view.ViewCompat

import com.google.android.material.textfield.TextInputLayout

/**
 * Sets up the end icon of a [TextInputLayout]; [type] selects how [state] is applied.
 */
public class EndIconDelegate(private val state: EndIconState, private val type: Int) {
    /**
     * Precondition: state must be the subclass that type expects, or the cast throws
     * ClassCastException.
     */
    public fun configure(layout: TextInputLayout) {
        when (type) {
            0 -> {
                // Requires that the layout already has an edit text.
                var editText = layout.editText!!
                val passwordState = state as PasswordState
                // Unlike the other branches, this one sets visibility from the state instead of
                // always showing the icon.
                layout.isEndIconVisible = PasswordState.shouldShowEndIcon(passwordState)
                layout.isEndIconCheckable = false
                // The edit text and the end icon share one focus listener, so focus changes on
                // either reach the same state.
                editText.onFocusChangeListener = passwordState.focusListener
                passwordState.endIconView.onFocusChangeListener = passwordState.focusListener
                // Removing before adding keeps exactly one copy of the watcher when configure
                // repeats.
                editText.removeTextChangedListener(passwordState.textWatcher)
                editText.addTextChangedListener(passwordState.textWatcher)
            }

            1 -> {
                var editText = layout.editText
                // Also rejects a null edit text, since null is not an AutoCompleteTextView.
                if (editText !is AutoCompleteTextView) {
                    throw RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.")
                }
                val dropdownState = state as DropdownState
                // The mode comes from the state's own layout, not from the layout parameter; any
                // mode other than outline or filled leaves the popup background unchanged.
                val boxBackgroundMode = dropdownState.textInputLayout.boxBackgroundMode
                if (boxBackgroundMode == TextInputLayout.BOX_BACKGROUND_OUTLINE) {
                    editText.setDropDownBackgroundDrawable(dropdownState.outlinedPopupBackground)
                } else if (boxBackgroundMode == TextInputLayout.BOX_BACKGROUND_FILLED) {
                    editText.setDropDownBackgroundDrawable(dropdownState.filledPopupBackground)
                }

                // Only non-editable dropdowns get a pressed-state ripple background.
                if (!DropdownState.isEditable(editText)) {
                    val textInputLayout = dropdownState.textInputLayout
                    val layoutBoxBackgroundMode = textInputLayout.boxBackgroundMode
                    val background = textInputLayout.boxBackground
                    // Color resolved from a theme attribute
                    val color = kotlin.jvm.internal.i.t(editText, 2130968810)
                    // The first entry matches a pressed state; the empty set matches every other
                    // state.
                    val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
                    if (layoutBoxBackgroundMode == TextInputLayout.BOX_BACKGROUND_OUTLINE) {
                        // Color resolved from a theme attribute
                        val accent = kotlin.jvm.internal.i.t(editText, 2130968839)
                        val rippleShape = y1.g(background.j.a)
                        val highlight = kotlin.jvm.internal.i.C(0.1f, color, accent)
                        rippleShape.k(
                            ColorStateList(
                                states,
                                intArrayOf(
                                    highlight,
                                    0,
                                ),
                            ),
                        )
                        rippleShape.setTint(accent)
                        val rippleColor = ColorStateList(states, intArrayOf(highlight, accent))
                        val rippleShape2 = y1.g(background.j.a)
                        rippleShape2.setTint(Color.WHITE)
                        // The ripple layer sits below the original box background, which is drawn
                        // on top of it.
                        val newLayer =
                            LayerDrawable(
                                arrayOf<Drawable>(
                                    RippleDrawable(rippleColor, rippleShape, rippleShape2),
                                    background,
                                ),
                            )
                        ViewCompat.setBackground(editText, newLayer)
                    } else if (layoutBoxBackgroundMode == TextInputLayout.BOX_BACKGROUND_FILLED) {
                        val surface = textInputLayout.boxBackgroundColor
                        val rippleColor =
                            ColorStateList(
                                states,
                                intArrayOf(
                                    kotlin.jvm.internal.i.C(0.1f, color, surface),
                                    surface,
                                ),
                            )
                        // The box background serves as both the ripple's content and its mask.
                        ViewCompat.setBackground(editText, RippleDrawable(rippleColor, background, background))
                    }
                }

                editText.setOnTouchListener(TouchListener(dropdownState, editText))
                editText.onFocusChangeListener = dropdownState.focusListener
                editText.setOnDismissListener(DropdownPopupDismissListener(dropdownState))
                // A threshold of 0 lets the menu show suggestions before any text is typed.
                editText.threshold = 0
                editText.removeTextChangedListener(dropdownState.textWatcher)
                editText.addTextChangedListener(dropdownState.textWatcher)
                layout.isEndIconCheckable = true
                // Clears the error icon drawable.
                layout.setErrorIconDrawable(null)
                if (editText.keyListener == null) {
                    // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO: if the field takes no key input,
                    // the end icon is hidden from accessibility services.
                    ViewCompat.setImportantForAccessibility(dropdownState.endIconView, 2)
                }
                layout.setTextInputAccessibilityDelegate(dropdownState.accessibilityDelegate)
                layout.isEndIconVisible = true
            }

            else -> {
                val editText = layout.editText!!
                layout.isEndIconVisible = true
                layout.isEndIconCheckable = true
                val checkableState = state as CheckableState
                // The icon shows as checked unless the state reports it toggled off.
                checkableState.endIconView.isChecked = !CheckableState.isToggledOff(checkableState)
                editText.removeTextChangedListener(checkableState.textWatcher)
                editText.addTextChangedListener(checkableState.textWatcher)
            }
        }
    }
}
