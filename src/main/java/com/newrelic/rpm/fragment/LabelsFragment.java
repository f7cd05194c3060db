/*
 * Shows the label and rollup-category filters for the current product as a sticky-header list,
 * with the chosen ones shown as chips in a flow area above it. Selections are kept in this
 * fragment's fields and are mirrored into the NewRelicApplication singleton. Each change is posted
 * on the injected EventBus so other screens can filter to match. List data comes either from
 * indexDAO when the view is created or from a RollupsRetrievedEvent while the fragment is resumed,
 * and both paths rebuild the list through updateLayout.
 */
package com.newrelic.rpm.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.LabelsAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.event.labels_rollups.FilterListEvent;
import com.newrelic.rpm.event.labels_rollups.FilterRollupsEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveLabelModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveRollupModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.RollupsRetrievedEvent;
import com.newrelic.rpm.event.labels_rollups.ShowRollupListEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;
import com.newrelic.rpm.model.rollup.RollupCategory;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LabelsFragment extends BaseFilterBadgeFragment {
  /**
   * Value of getListPosition() that marks an item as a label; the click and close handlers treat
   * any other value as a rollup category.
   */
  private static final int IS_LABEL = 2;

  private RollupModel mRollupModel;
  private RollupCategory mSelectedCategory;
  @Inject IndexDAO indexDAO;
  @Inject GlobalPreferences mPrefs;
  @Inject EventBus bus;
  @BindView(R.id.rollup_parent) View mParent;
  @BindView(R.id.rollup_list) StickyListHeadersListView mListView;
  @BindView(R.id.rollup_selected) FlowLayout mSelectedRollupsArea;
  @BindView(R.id.rollup_area) RelativeLayout mRollupArea;
  @BindView(R.id.rollup_spinner) AVLoadingIndicatorView mSpinner;
  @BindView(R.id.rollup_empty_view) View mNoDataView;
  @BindView(R.id.rollup_product_color_strip) View mProductColorStrip;
  @BindView(R.id.menu_lower_shadow) View mRollupAreaLowerShadow;
  ArrayList<RollupLabel> mSelectedLabels;
  int mProductId;
  LabelsAdapter mAdapter;
  HashSet<Long> mFilteredCoreIds;
  List<IRollupsAndLabelsListIem> mOriginalLableList;

  private Unbinder unbinder;

  public static final String TAG = LabelsFragment.class.getName();

  private SavedFilterModel mCurrentModel;
  public static LabelsFragment getInstance(Bundle args) {
    LabelsFragment fragment = new LabelsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Hide the shadow area if there aren't any selected rollups or labels.
  final void setShadow() {
    // The null checks let this run after onDestroyView has unbound the views and the fields are
    // null.
    if (mSelectedRollupsArea!= null && mSelectedRollupsArea.getChildCount() > 0) {
      if (mRollupAreaLowerShadow != null)
        mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
    } else {
      if (mRollupAreaLowerShadow != null)
        mRollupAreaLowerShadow.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NewRelic.startInteraction(getClass().getSimpleName());

    // Injection has to happen here, before onViewCreated uses indexDAO and bus.
    NewRelicApplication.getInstance().inject(this);

    mSelectedCategory = NewRelicApplication.getInstance().getCurrentRollupCategory();
    // The cast relies on getCurrentFilters returning an ArrayList, because this list is later
    // changed with add and remove.
    mSelectedLabels = (ArrayList<RollupLabel>) NewRelicApplication.getInstance().getCurrentFilters();
    mProductId = NewRelicApplication.getCurrentProduct().getId();
    // A retained instance keeps these fields across configuration changes, so the application
    // state read above is not read again, while the view and its chips are rebuilt in
    // onViewCreated.
    setRetainInstance(true);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_label, container, false);
    unbinder = ButterKnife.bind(this, view);

    Tracker mTracker = ((NewRelicApplication) getActivity().getApplication()).getTracker(TrackerName.RPM_TRACKER);
    mTracker.setScreenName("rollup filter screen");
    mTracker.send(new HitBuilders.AppViewBuilder().build());

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mProductColorStrip.setBackgroundColor(
            NRProductUtil.getNRProductColor(getActivity(), mProductId));

    mSpinner.setIndicatorColor(
            NRProductUtil.getNRProductColor(getActivity(), mProductId));
    mParent.setOnTouchListener(new RollupTouchListener());

    // A click shows the item as a chip and then branches on its kind. A label leaves the list and
    // joins the selection, and the list is narrowed to the ids of all selected labels. A category
    // replaces the selected one and requests its rollup list.
    mListView.setOnItemClickListener((adapterView, itemView, position, id) -> {
        IRollupsAndLabelsListIem item = mAdapter.getItem(position);
        NRRollupsUtils.addSelectedRollup(closeButtonClickListener, item, getActivity(),
                mSelectedRollupsArea);
        mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
        if(item.getListPosition() == IS_LABEL){ // label
          mAdapter.removeItem(item);
          mSelectedLabels.add((RollupLabel) item);
          NewRelicApplication.getInstance().addFilter((RollupLabel) item);

          mFilteredCoreIds = NRRollupsUtils.getSelectedIds(mSelectedLabels);
          mAdapter.updateData(NRRollupsUtils.createNewLabelListFromIds(mFilteredCoreIds, mAdapter.getItems()));
          bus.post(new FilterListEvent(mFilteredCoreIds, mProductId));

        }else{ // category
          mSelectedCategory = (RollupCategory) item;
          NewRelicApplication.getInstance().setCurrentRollupCategory((RollupCategory) item);
          bus.post(new ShowRollupListEvent(null, (RollupCategory) item, null));
        }
    });
    // Returning true consumes touches on the chip area, so they are not passed up to mParent's
    // drag listener.
    mSelectedRollupsArea.setOnTouchListener((v, event) -> true);
    // The cached model can be null; the spinner then stays until a matching RollupsRetrievedEvent
    // arrives.
    mRollupModel = indexDAO.getRollupsForType(mProductId);
    if(mRollupModel != null)
      updateLayout();

    // Add filter labels
    if (mSelectedLabels != null && mSelectedLabels.size() > 0) {
      // The ids are computed once from the whole selection. Each label is removed from the list
      // only when an adapter exists, but its chip is added in every case.
      mFilteredCoreIds = NRRollupsUtils.getSelectedIds(mSelectedLabels);
      for (RollupLabel label : mSelectedLabels) {
        if (mAdapter != null) {
          mAdapter.removeItem(label);
          mAdapter.updateData(NRRollupsUtils.createNewLabelListFromIds(mFilteredCoreIds, mAdapter.getItems()));
        }
        NRRollupsUtils.addSelectedRollup(closeButtonClickListener, label, getActivity(), mSelectedRollupsArea);
      }
      mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
    }

    // Add rollup category
    if (mSelectedCategory != null) {
      // Restoring a category stores it in the application again and re-posts ShowRollupListEvent
      // so its rollup list is shown.
      NewRelicApplication.getInstance().setCurrentRollupCategory(mSelectedCategory);
      NRRollupsUtils.addSelectedRollup(closeButtonClickListener, mSelectedCategory, getActivity(), mSelectedRollupsArea);
      bus.post(new ShowRollupListEvent(null, mSelectedCategory, null));
      mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
    }

    if (mSelectedLabels != null && mSelectedLabels.size() > 0) {
      // mFilteredCoreIds is set only inside the earlier block with the same condition, so it is
      // never stale here.
      bus.post(new FilterListEvent(mFilteredCoreIds, mProductId));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Events are received only between onResume and onPause; a model posted while paused is missed
    // unless indexDAO has it when the view is rebuilt.
    bus.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    bus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields, which is why setShadow and updateLayout check them for
    // null.
    unbinder.unbind();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)  // Setup UI based on model
  public void onEventMainThread(RollupsRetrievedEvent event){
    // The model is stored for any product, but the layout is rebuilt only when the event's product
    // id matches mProductId.
    mRollupModel = event.getRollupModel();
    if(event.getProdId() == mProductId)
      updateLayout();
  }

  private void updateLayout(){
    // The full item list is kept so that closing a label chip can rebuild the list from it. The
    // adapter gets its own list from a second getListItems call.
    mOriginalLableList = NRRollupsUtils.getListItems(mRollupModel);
    if ((mOriginalLableList != null) && (mOriginalLableList.size() > 0)) {
      mAdapter = new LabelsAdapter(getActivity(), NRRollupsUtils.getListItems(mRollupModel), getActivity().getLayoutInflater());
      if (mListView != null) {
        mListView.setAdapter(mAdapter);
      }
    } else if (mNoDataView != null)
        mNoDataView.setVisibility(View.VISIBLE);
    // The spinner hides whenever a model exists, even when it has no items and only the no-data
    // view is shown.
    if (mRollupModel != null && mSpinner != null)
      mSpinner.hide();
    setShadow();
  }

  private View.OnClickListener closeButtonClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      // The chip's tag is the item it represents, and the chip view is found in the flow area by
      // that same tag.
      IRollupsAndLabelsListIem rollup = (IRollupsAndLabelsListIem) v.getTag();
      View tagView = mSelectedRollupsArea.findViewWithTag(rollup);
      mSelectedRollupsArea.removeView(tagView);
      if (rollup.getListPosition() == IS_LABEL) { // label
        // The label goes back into the list and leaves both selections. Ids are recomputed with
        // getAppIdsToDisplay, and the list is rebuilt from the full list minus the labels still
        // selected.
        mAdapter.addItem(rollup);
        mSelectedLabels.remove(rollup);
        NewRelicApplication.getInstance().removeFilter((RollupLabel) rollup);
        mSelectedRollupsArea.invalidate();
        mFilteredCoreIds = NRRollupsUtils.getAppIdsToDisplay(mSelectedLabels);
        mAdapter.updateData(NRRollupsUtils.resetLabelListFromIds(mOriginalLableList, mSelectedLabels));
        for(com.newrelic.rpm.model.rollup.RollupLabel l : NewRelicApplication.getInstance().getCurrentFilters()){
          NRConfig.logMsg(l.getKey());
        }
        // Both a list filter and a rollup filter are posted, so listeners of either event see the
        // shrunken selection.
        bus.post(new FilterListEvent(mFilteredCoreIds, mProductId));
        bus.post(new FilterRollupsEvent(mFilteredCoreIds));
      } else { // category
        // Removing the category chip clears the category here and in the application, and closes
        // the rollup modal.
        mSelectedCategory = null;
        NewRelicApplication.getInstance().setCurrentRollupCategory(null);
        bus.post(new RemoveRollupModalFragmentEvent());
      }
      setShadow();
    }
  };

  /**
   * Watches touches on the parent view and posts RemoveLabelModalFragmentEvent during moves,
   * either when a move comes at a tap-like time or when the finger travels horizontally past the
   * touch slop.
   */
  class RollupTouchListener implements View.OnTouchListener {
    static final int NONE = 0;
    static final int ONE_FINGER_DRAG = 1;
    int mode = NONE;

    PointF firstFinger;
    PointF oldFirstFinger;
    /**
     * Read when the listener is built in onViewCreated, so the fragment is attached and
     * getActivity is not null.
     */
    int TOUCH_SLOP = Math.round(ViewConfiguration.get(getActivity()).getScaledTouchSlop());
    long LONG_PRESS = ViewConfiguration.getLongPressTimeout();
    long TAP = ViewConfiguration.getTapTimeout();
    long x, touchTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
          touchTime = event.getEventTime() - event.getDownTime();
          break;
        case MotionEvent.ACTION_DOWN:
          firstFinger = new PointF(event.getX(), event.getY());
          mode = ONE_FINGER_DRAG;
          break;
        case MotionEvent.ACTION_MOVE:
          touchTime = event.getEventTime() - event.getDownTime();

          // The time is measured from the down event. With a 100 ms tap timeout and a 500 ms
          // long-press timeout, a move 300 ms after down posts the event.
          if(touchTime >= TAP && touchTime <= LONG_PRESS)
            bus.post(new RemoveLabelModalFragmentEvent());

          // Each move is compared with the previous move point, or with the down point for the
          // first move; the null check covers a move with no down seen.
          oldFirstFinger = firstFinger;
          firstFinger = new PointF(event.getX(), event.getY());
          if (oldFirstFinger == null)
            oldFirstFinger = firstFinger;
          // With a slop of 16, moving from x 10 to x 40 differs by 30 and posts the event. The new
          // point is shifted to 56, or for x -20 mirrored to 36, and the next move is compared
          // against that shifted point.
          if (Math.abs(oldFirstFinger.x - firstFinger.x) > TOUCH_SLOP) {
            try {
              if (firstFinger.x < 0)
                firstFinger.set(-firstFinger.x+TOUCH_SLOP, firstFinger.y);
              else
                firstFinger.set(firstFinger.x+TOUCH_SLOP, firstFinger.y);
              bus.post(new RemoveLabelModalFragmentEvent());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          break;
      }
      // Returning true for every action keeps this view receiving the rest of the gesture.
      return true;
    }
  }
}
