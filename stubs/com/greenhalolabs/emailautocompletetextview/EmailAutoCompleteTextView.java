// Stand-in for com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView: an email field that suggests the
// email addresses of the device's accounts (when the app may read them).
package com.greenhalolabs.emailautocompletetextview;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.LinkedHashSet;
import java.util.Set;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {
    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setThreshold(1);
        Set<String> emails = new LinkedHashSet<>();
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) emails.add(account.name);
            }
        } catch (SecurityException e) {
            // no permission to read the accounts: no suggestions
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, emails.toArray(new String[0])));
    }

    public String getEmail() {
        return getText().toString().trim();
    }
}
