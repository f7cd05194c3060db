/*
 * Shows the rollup labels for the current product and rollup category as a list, and lets the user
 * save the active filters as a named filter. onCreate injects dependencies and reads the
 * arguments, onCreateView binds the views, and onViewCreated wires the listeners and calls
 * updateLayout. updateLayout builds a fresh adapter over mLabels and fills it from indexDAO's
 * rollup model. While resumed, the fragment is registered on the injected bus, and its events
 * either re-filter the adapter or rerun updateLayout. mSavedFilter, mAdapter and mRollupModel are
 * shared between the click handlers and these event handlers.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.RollupAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.event.labels_rollups.FilterListEvent;
import com.newrelic.rpm.event.labels_rollups.FilterRollupsEvent;
import com.newrelic.rpm.event.labels_rollups.FilterSaveCompleteEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveFilterListEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveRollupModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.RollupsRetrievedEvent;
import com.newrelic.rpm.event.labels_rollups.SaveFilterEvent;
import com.newrelic.rpm.event.labels_rollups.ShowRolledUpAppsEvent;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;
import com.newrelic.rpm.model.rollup.RollupCategory;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.NRCrouton;
import com.newrelic.rpm.view.NRTextView;
import com.wang.avi.AVLoadingIndicatorView;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RollupListFragment extends BaseFavoriteLabelRollupFragment {
    public static final String TAG = RollupListFragment.class.getName();

    /**
     * Each new adapter is built over mLabels, and updateLayout clears and refills this list in
     * place.
     */
    private RollupAdapter mAdapter;
    private List<IRollupsAndLabelsListIem> mLabels;
    private RollupModel mRollupModel;
    private RollupCategory mSelectedCategory;
    @Inject EventBus bus;

    @BindView(android.R.id.list) AbsListView mListView;
    @BindView(R.id.ptr_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.filtered_list_empty_text) NRTextView mEmptyText;
    @BindView(R.id.filtered_list_progress_spinner) AVLoadingIndicatorView mSpinner;
    @BindView(R.id.filtered_list_product_strip) View mProductColorStrip;
    @Inject IndexDAO indexDAO;
    @Inject GlobalPreferences mPrefs;
    @Inject NRAccount currentAccount;
    @Inject ContentResolver resolver;
    private Unbinder unbinder;
    SavedFilterModel mSavedFilter;

    /**
     * Builds a SavedFilterModel from the application's current filters and rollup category, keeps
     * it in mSavedFilter, and posts a SaveFilterEvent; the FilterSaveCompleteEvent handler below
     * reacts to the outcome.
     */
    View.OnClickListener mSaveButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String filterName = "";

            // the saved filter name is prefixed with its category id
            long categoryid = 0;
            // Two product ids map onto one category id, which also prefixes the typed name: for
            // product 1006 and the name "prod", filterName is "1012prod" and categoryid is 1012.
            // Any other product id leaves filterName empty and categoryid 0.
            switch (NewRelicApplication.getCurrentProduct().getId()) {
                case 1003:
                case 1014:
                    filterName = "1014" + mFilterSaveName.getText().toString();
                    categoryid = 1014;
                    break;
                case 1006:
                case 1012:
                    filterName = "1012" + mFilterSaveName.getText().toString();
                    categoryid = 1012;
                    break;
                case 1009:
                case 1013:
                    filterName = "1013" + mFilterSaveName.getText().toString();
                    categoryid = 1013;
                    break;
            }


            NRAccount account = ProviderHelper.getCurrentAccount(resolver);

            // Copies the current filters into a new list, so later changes to the application's
            // list do not alter this model's list.
            ArrayList filterOptionList = new ArrayList<>(NewRelicApplication.getInstance().getCurrentFilters());
            RollupCategory rollupCategory = NewRelicApplication.getInstance().getCurrentRollupCategory();
            SavedFilterModel model = new SavedFilterModel(account.getAccountId(), filterOptionList, rollupCategory, filterName, (int)categoryid);

            mSavedFilter = model;
            bus.post(new SaveFilterEvent(filterName, model));
            NRUtils.hideKeyboard(getActivity());
        }
    };

    /**
     * Arguments must be set here because onCreate reads them without a null check.
     */
    public static RollupListFragment newInstance(Bundle b) {
        RollupListFragment f = new RollupListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.startInteraction(getClass().getSimpleName());
        // Injection must come before any use of bus, indexDAO, mPrefs, currentAccount or resolver;
        // a missing key gives false for the flag and null for the saved filter.
        NewRelicApplication.getInstance().inject(this);
        isSaved = getArguments().getBoolean("extras_is_saved_filter", false);
        mSavedFilter = getArguments().getParcelable("extras_saved_filter_model");

        mSelectedCategory = NewRelicApplication.getInstance().getCurrentRollupCategory();

        setRetainInstance(false);
        setHasOptionsMenu(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSaveButton.setOnClickListener(mSaveButtonOnClickListener);
        // Navigation posts two events: one to remove the rollup modal and one to remove the filter
        // list.
        mFilteredByText.setNavigationOnClickListener(v -> {
            bus.post(new RemoveRollupModalFragmentEvent());
            bus.post(new RemoveFilterListEvent());
        });
        // Products 1003 and 1009 get their own empty-list messages, and every other product shows
        // the monitors message.
        if (NewRelicApplication.getCurrentProduct().getId() == 1003)
            mEmptyText.setText(getString(R.string.no_app_for_this_filter));
        else if (NewRelicApplication.getCurrentProduct().getId() == 1009)
            mEmptyText.setText(getString(R.string.no_servers_for_this_filter));
        else
            mEmptyText.setText(getString(R.string.no_monitors_for_this_filter));

        // A tap posts the tapped label with the current mSavedFilter. That filter is null unless
        // it came from the arguments, a save click or setSavedFilter.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            RollupLabel label = mAdapter.getItem(position);
            EventBus.getDefault().post(new ShowRolledUpAppsEvent(label, mSavedFilter));

        });

        mSwipeRefreshLayout.setColorSchemeResources(NewRelicApplication.getCurrentProduct().getColor());
        // Pull-to-refresh asks indexDAO to reload items for the current product; the
        // CoreItemsRetrievedEvent handler stops the indicator and rebuilds the list.
        mSwipeRefreshLayout.setOnRefreshListener (() -> indexDAO.getItemsFromPublicAPI(NewRelicApplication.getCurrentProduct().getId()));

        updateLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override
    SavedFilterModel getSavedFilter() {
        return mSavedFilter;
    }

    @Override
    void setSavedFilter(SavedFilterModel savedFilter) {
        this.mSavedFilter = savedFilter;
    }

    @Override
    boolean isFilteredList() {
        // This fragment always reports that it is not the filtered list.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_core_filtered_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus events reach this fragment only between onResume and onPause; anything posted while
        // it is paused is not seen.
        bus.register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);

    }

    /**
     * Returns without touching the list when no category is selected. Otherwise each call creates
     * a new adapter, so the list view shows the latest one, and re-reads the rollup model from
     * indexDAO for the current product.
     */
    private synchronized void updateLayout () {
        mSelectedCategory = NewRelicApplication.getInstance().getCurrentRollupCategory();

        if (mSelectedCategory == null) {
            return;
        }

        if (mLabels == null) {
            mLabels = new ArrayList<>();
        }

        mAdapter = new RollupAdapter(mLabels, getActivity().getLayoutInflater(), currentAccount.isHawthornEnabled());
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }

        // This replaces any model stored by the RollupsRetrievedEvent handler. If indexDAO returns
        // null, the spinner and empty text stay as they were and only the header text is updated.
        mRollupModel = indexDAO.getRollupsForType(NewRelicApplication.getCurrentProduct().getId());

        if (mRollupModel != null) {
            if (mSpinner != null) {
                mSpinner.hide();
            }

            if (mEmptyText != null) {
                mEmptyText.setVisibility(View.GONE);
            }

            mLabels.clear();

            mLabels.addAll(NRRollupsUtils.getFilteredLabelsForCategory(mRollupModel.getLabels(), mSelectedCategory));

            // With active filters, the adapter gets labels filtered by both the filters and the
            // category, and only when the model has labels. Without filters, it gets the
            // category-filtered mLabels.
            if (NewRelicApplication.getInstance().getCurrentFilterCount() > 0) {
                if (mRollupModel.getLabels() != null && mRollupModel.getLabels().size() > 0) {
                    mAdapter.updateData(NRRollupsUtils.getFilteredLabelsForCategory(NewRelicApplication.getInstance().getCurrentFilters(), mRollupModel.getLabels(), mSelectedCategory));
                }

            } else {
                mAdapter.updateData(mLabels);
            }
            // The empty text shows when the adapter ends with no rows, for example when the
            // filters exclude every label in the category.
            if (mAdapter.getCount() <= 0) {
                if (mEmptyText != null) {
                    mEmptyText.setVisibility(View.VISIBLE);
                }
            } else {
                if (mEmptyText != null) {
                    mEmptyText.setVisibility(View.GONE);
                }
            }

        }

        if (mSelectedCategory != null) {
            updateRollupByText(mSelectedCategory.getName());
        }
    }

    /**
     * Re-filters with the application's current filters without rebuilding the adapter or
     * re-reading indexDAO.
     */
    @Subscribe (
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread (FilterRollupsEvent event) {

        // Returns early unless an earlier updateLayout has set both mAdapter and mRollupModel.
        if (mAdapter == null || mRollupModel == null) return;
        mAdapter.updateData(NRRollupsUtils.getFilteredLabelsForCategory(NewRelicApplication.getInstance().getCurrentFilters(), mRollupModel.getLabels(), mSelectedCategory));

        if (mAdapter.getCount() <= 0) {
            if (mEmptyText != null) {
                mEmptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyText != null) {
                mEmptyText.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe (
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread (FilterListEvent event) {

        // Same as the FilterRollupsEvent handler: returns early unless mAdapter and mRollupModel
        // are set.
        if (mAdapter == null || mRollupModel == null) return;
        mAdapter.updateData(NRRollupsUtils.getFilteredLabelsForCategory(NewRelicApplication.getInstance().getCurrentFilters(), mRollupModel.getLabels(), mSelectedCategory));

        if (mAdapter.getCount() <= 0) {
            if (mEmptyText != null) {
                mEmptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyText != null) {
                mEmptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after a refresh: hides both loading indicators and rebuilds the list through
     * updateLayout.
     */
    @Subscribe (
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread (CoreItemsRetrievedEvent event) {
        if (mSpinner != null) {
            mSpinner.hide();
        }

        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        updateLayout();
    }

    @Subscribe (
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread (RollupsRetrievedEvent event) {
        // Every branch stores the event's model, hides both indicators and calls updateLayout,
        // which then re-reads the model from indexDAO.
        if (NewRelicApplication.getCurrentProduct().getId() == 1003 && event.getProdId() == 1003) {
            mRollupModel = event.getRollupModel();
            if (mSpinner != null) {
                mSpinner.hide();
            }

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            updateLayout();
        } else if (NewRelicApplication.getCurrentProduct().getId() == 1009 && event.getProdId() == 1009) {
            mRollupModel = event.getRollupModel();
            if (mSpinner != null) {
                mSpinner.hide();
            }

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            updateLayout();
        } else {
            mRollupModel = event.getRollupModel();
            if (mSpinner != null) {
                mSpinner.hide();
            }

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            updateLayout();
        }
    }

    @Subscribe (
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread (FilterSaveCompleteEvent event) {

        // Success needs both the flag and a non-null category; only a failed save resets isSaved
        // and shows an error message (a successful save without a category is the filtered list's).
        if (event.isSuccess() && event.getFilter().getCategory() != null) {
            rollupSuccessfullySaved();
        } else if (!event.isSuccess()) {
            isSaved = false;
            NRCrouton.showText((AppCompatActivity)getActivity(), "Something went wrong while saving this rollup", Style.ALERT);
        }

    }
}
