// Stand-in for android.support.v7.widget.SearchView (support library): a query field; typing reports
// onQueryTextChange and the IME search action reports onQueryTextSubmit to the listener.
package android.support.v7.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Unlike the support SearchView, this stub never shows a search icon or submit button; with both
 * iconified flags set, it removes its only view from the layout.
 */
public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnCloseListener {
        boolean onClose();
    }

    private final EditText field;
    private OnQueryTextListener queryListener;
    private OnCloseListener closeListener;
    private View.OnClickListener searchClickListener;
    private boolean iconifiedByDefault = true;
    private boolean iconified = true;
    private boolean submitEnabled;
    private boolean silent;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!silent && queryListener != null) queryListener.onQueryTextChange(s.toString());
            }
        });
        field.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                submit();
                return true;
            }
            return false;
        });
        updateIconified();
    }

    /**
     * Unlike the support SearchView, which ignores an empty or blank query, this stub submits
     * whatever text the field holds, even an empty one. When the listener does not consume the
     * query, the stub only clears focus.
     */
    private void submit() {
        String q = field.getText().toString();
        if (queryListener == null || !queryListener.onQueryTextSubmit(q)) field.clearFocus();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) { queryListener = listener; }
    public void setOnCloseListener(OnCloseListener listener) { closeListener = listener; }
    public void setOnSearchClickListener(View.OnClickListener listener) { searchClickListener = listener; }
    public CharSequence getQuery() { return field.getText(); }

    public void setQuery(CharSequence query, boolean submit) {
        field.setText(query);
        if (query != null) field.setSelection(field.length());
        if (submit && query != null && query.length() > 0) submit();
    }

    public void setQueryHint(CharSequence hint) { field.setHint(hint); }
    public CharSequence getQueryHint() { return field.getHint(); }

    public void setIconifiedByDefault(boolean iconified) {
        iconifiedByDefault = iconified;
        this.iconified = iconified;
        updateIconified();
    }

    public boolean isIconfiedByDefault() { return iconifiedByDefault; }

    public void setIconified(boolean iconify) {
        if (iconify == iconified) return;
        if (iconify) {
            if (field.length() > 0) {
                field.setText("");
                field.requestFocus();
                return;
            }
            if (closeListener != null && closeListener.onClose()) return;
            field.clearFocus();
        } else if (searchClickListener != null) {
            searchClickListener.onClick(this);
        }
        iconified = iconify;
        updateIconified();
    }

    public boolean isIconified() { return iconified; }

    private void updateIconified() {
        // When iconified, the field is simply GONE and nothing takes its place, unlike the support
        // library, which shows a tappable search button instead.
        field.setVisibility(iconified && iconifiedByDefault ? GONE : VISIBLE);
    }

    public void setSubmitButtonEnabled(boolean enabled) { submitEnabled = enabled; }
    public boolean isSubmitButtonEnabled() { return submitEnabled; }
    /**
     * Ignored in this stub; the support SearchView caps its width at this many pixels.
     */
    public void setMaxWidth(int maxpixels) {}
    public void setImeOptions(int imeOptions) { field.setImeOptions(imeOptions); }
    public void setInputType(int inputType) { field.setInputType(inputType); }

    @Override
    public void clearFocus() {
        super.clearFocus();
        field.clearFocus();
    }
}
