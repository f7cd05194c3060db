/*
 * Binds the accounts screen: stores the parent view, account expandable list, user list and
 * remove-user panel on the fragment and wires the add, remove and cancel buttons to debounced
 * listeners that call its handlers. unbind detaches those listeners and nulls every stored
 * reference, its own target last, so a second unbind throws.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach their listeners; they hold the add, remove and cancel
     * buttons, in that order.
     */
    private View view2131624203;
    private View view2131624202;
    private View view2131624206;

    public AccountFragment_ViewBinding(T target, View source) {
        this.target = target;

        // One local reused for each button before it is stored in its field.
        View view;
        target.mParent = Utils.findRequiredView(source, R.id.accounts_parent, "field 'mParent'");
        target.mAccountListView = Utils.findRequiredViewAsType(source, R.id.accounts_expandable_list, "field 'mAccountListView'", ExpandableListView.class);
        target.mUserListView = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'mUserListView'", ListView.class);
        target.removeUserParent = Utils.findRequiredView(source, R.id.remove_user_parent, "field 'removeUserParent'");
        view = Utils.findRequiredView(source, R.id.accounts_add_user_button, "method 'onAddClicked'");
        view2131624203 = view;
        view.setOnClickListener(new AccountFragment_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.accounts_remove_user_button, "method 'onRemoveClicked'");
        view2131624202 = view;
        view.setOnClickListener(new AccountFragment_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, R.id.remove_user_cancel, "method 'onCancelClicked'");
        view2131624206 = view;
        view.setOnClickListener(new AccountFragment_ViewBinding$3(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParent = null;
        target.mAccountListView = null;
        target.mUserListView = null;
        target.removeUserParent = null;

        // Listeners are removed before the references go, so the buttons stop calling into the
        // fragment after unbind.
        view2131624203.setOnClickListener(null);
        view2131624203 = null;
        view2131624202.setOnClickListener(null);
        view2131624202 = null;
        view2131624206.setOnClickListener(null);
        view2131624206 = null;

        this.target = null;
    }
}
