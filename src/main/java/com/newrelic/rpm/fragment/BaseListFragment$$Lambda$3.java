/*
 * Toolbar menu-item listener that holds one BaseListFragment and passes each clicked item to that
 * fragment's _lambda$onCreateOptionsMenu$2 method.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;


final class BaseListFragment$$Lambda$3 implements Toolbar.OnMenuItemClickListener {
    private final BaseListFragment arg$1;
    
    private BaseListFragment$$Lambda$3(final BaseListFragment baseListFragment) {
        this.arg$1 = baseListFragment;
    }
    
    private static Toolbar.OnMenuItemClickListener get$Lambda(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$3(baseListFragment);
    }
    
    /**
     * Each call builds a separate listener around the given fragment; get$Lambda matches it.
     */
    public static Toolbar.OnMenuItemClickListener lambdaFactory$(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$3(baseListFragment);
    }
    
    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // The fragment's boolean is returned unchanged, and Toolbar reads true as the click having
        // been handled.
        return this.arg$1._lambda$onCreateOptionsMenu$2(menuItem);
    }
}
