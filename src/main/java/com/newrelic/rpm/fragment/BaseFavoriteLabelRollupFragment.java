/*
 * Base fragment for a filtered or rolled-up list screen that lets the user save the current filter
 * or rollup as a favorite. onViewCreated reads the save-form height, tints the product strip,
 * favorite button and save button by the current product id, and then builds the animators in
 * setupAnimations. Tapping the favorite button does one of two things. If isSaved is set, it posts
 * a RemoveSavedFilterEvent and resets the label. Otherwise it toggles the save form with height
 * animators whose listeners also fade the toolbar and button backgrounds. Subclasses call
 * filterSucessfullySaved or rollupSuccessfullySaved after a save, which set isSaved, collapse the
 * form and show the saved name. hideParent and showParent depend on setupAnimations having run
 * first.
 */
package com.newrelic.rpm.fragment;

import android.animation.ArgbEvaluator;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.labels_rollups.RemoveSavedFilterEvent;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.NRButton;
import com.newrelic.rpm.view.NRTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the saved filter model, preferences and whether the list is filtered; this
 * class owns the save form, favorite button and title views.
 */
public abstract class BaseFavoriteLabelRollupFragment extends BaseFilterBadgeFragment {

    @BindView(R.id.activity_search_filtered_text)
    Toolbar mFilteredByText;

    @BindView(R.id.custom_search_result_favorite_button)
    ImageView mFavoriteButton;

    @BindView(R.id.save_label_rollup_save_button)
    NRButton mSaveButton;

    @BindView(R.id.fragment_filtered_rollup_shadow)
    View mShadow;

    @BindView(R.id.fragment_filtered_rollup_custom_shadow)
    View mCustomShadow;

    @BindView(R.id.fragment_filtered_rollup_custom_name)
    NRTextView mCustomRollupName;

    @BindView(R.id.fragment_filtered_rollup_product_color)
    View mProductColorStrip;

    @BindView(R.id.save_label_rollup_parent)
    RelativeLayout mParent;

    @BindView(R.id.save_label_rollup_filter_name)
    EditText mFilterSaveName;

    /**
     * Grey-to-white background fade for the toolbar; collapse plays it forward and expand plays it
     * in reverse.
     */
    ObjectAnimator colorFadeToWhite;

    /**
     * Same fade as colorFadeToWhite but on the favorite button, started and reversed together with
     * it.
     */
    ObjectAnimator colorFadeToWhiteFav;

    /**
     * Animates the save form height from 0 to parentHeight; built once in setupAnimations with the
     * height known at that moment.
     */
    ValueAnimator expandAnimation;

    /**
     * Mirror of expandAnimation, from parentHeight down to 0.
     */
    ValueAnimator collapseAnimation;

    View.OnClickListener mCreateFavoriteButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A saved state means the tap deletes; otherwise the tap shows or hides the save form.
            if (isSaved) {
                // delete the saved filter
                isSaved = false;
                // getSavedFilter() is read here before setSavedFilter(null) below clears it, so
                // the event carries the name and model being removed.
                EventBus.getDefault().post(new RemoveSavedFilterEvent(getSavedFilter().getName(), getSavedFilter()));

                // Id 1003 selects the applications label and 1009 the servers label; any other id
                // falls through to the synthetics label.
                if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
                    mCustomRollupName.setText(R.string.applications);
                } else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
                    mCustomRollupName.setText(R.string.servers);
                } else {
                    mCustomRollupName.setText(R.string.synthetics);
                }

                // isSaved is already false, so the recolor posted by updateFavoriteButton turns
                // the button gray.
                updateFavoriteButton();
                setSavedFilter(null);
            } else {
                // toggle the save form
                if (mParent.getVisibility() == View.VISIBLE) {
                    hideParent();
                } else {
                    showParent();
                }
            }
        }
    };

    /**
     * Pixel height of the save form from a dimension resource, truncated to int; set in
     * onViewCreated before setupAnimations reads it.
     */
    int parentHeight;

    /**
     * Writes each animated int into the form's layout params height and reassigns the params so
     * the form is laid out again at that height each frame.
     */
    ValueAnimator.AnimatorUpdateListener collapseListener() {
        return (final ValueAnimator valueAnimator) -> {
            final int animatedValue = (int) valueAnimator.getAnimatedValue();
            params = mParent != null ? mParent.getLayoutParams() : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.height = animatedValue;
            mParent.setLayoutParams(params);
        };
    }

    /**
     * Same per-frame height update as collapseListener; only the animator's start and end values
     * differ.
     */
    ValueAnimator.AnimatorUpdateListener expandListener() {
        return (final ValueAnimator valueAnimator) -> {
            final int animatedValue = (int) valueAnimator.getAnimatedValue();
            params = mParent != null ? mParent.getLayoutParams() : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.height = animatedValue;
            mParent.setLayoutParams(params);
        };
    }

    Animator.AnimatorListener expandListenerAnimator() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The form must be visible before its height grows from 0, or the expansion would
                // not be seen; reversing the fades brings the toolbar and button back to grey.
                mParent.setVisibility(View.VISIBLE);
                colorFadeToWhite.reverse();
                colorFadeToWhiteFav.reverse();
                mShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
    }

    Animator.AnimatorListener collapseListenerAnimator() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Starting the fades forward turns the toolbar and favorite button backgrounds
                // from grey to white while the form shrinks.
                colorFadeToWhite.start();
                colorFadeToWhiteFav.start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // post on message queue so it executes on the queue
                new Handler().post(() -> {
                    // Filtered lists get their selectable background back in place of the white
                    // left by the fade.
                    if (isFilteredList() && mFilteredByText != null) {
                        mFilteredByText.setBackgroundResource(R.drawable.selectable_background_aurify);
                    }

                    if (mParent != null) {
                        mParent.setVisibility(View.GONE);
                    }

                    if (mShadow != null) mShadow.setVisibility(View.VISIBLE);

                    // hide keyboard as well
                    NRUtils.hideKeyboard(getActivity());
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
    }

    /**
     * Taken from the hosting activity, which is cast to AppCompatActivity; oldTitle is read from
     * it only when it is non-null.
     */
    private ActionBar mActionBar;

    String mFilteredByString;

    String mRolledUpBy;

    CharSequence oldTitle;

    /**
     * True after a save callback and false after a delete; read by the click listener,
     * onViewCreated and the posted recolor in updateFavoriteButton.
     */
    boolean isSaved;

    /**
     * Layout params most recently written by the height update listeners.
     */
    ViewGroup.LayoutParams params;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            oldTitle = mActionBar.getTitle();
        }

        // Must precede setupAnimations, because the expand and collapse animators capture this
        // value when they are built.
        parentHeight = (int) getResources().getDimension(R.dimen.save_label_rollup_parent_height);

        mProductColorStrip.setBackgroundColor(ContextCompat.getColor(getContext(), NewRelicApplication.getCurrentProduct().getColor()));

        mFavoriteButton.setOnClickListener(mCreateFavoriteButtonListener);

        // Unfiltered lists get a plain white toolbar; filtered ones keep the background they
        // already have.
        if (! isFilteredList()) mFilteredByText.setBackgroundResource(R.color.nr_pure_white);

        // Either the flag or a non-null saved filter counts as saved; saved shows the product
        // color on the favorite button, unsaved shows gray.
        if (isSaved || getSavedFilter() != null) {
            if (mCustomRollupName != null && getSavedFilter() != null) {
                setTitleBar();
            }

            if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
                mFavoriteButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.apm_teal));
            } else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
                mFavoriteButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.server_navy));
            } else {
                mFavoriteButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.synthetics_grape));
            }

        } else {
            mFavoriteButton.setColorFilter(Color.GRAY);
        }

        // The save button always takes the product color, saved or not, using the same id choice
        // as above.
        if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
            mSaveButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.apm_teal));
        } else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
            mSaveButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.server_navy));
        } else {
            mSaveButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.synthetics_grape));
        }

        setupAnimations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        NRUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows the favorite button and gives the toolbar its selectable background.
     */
    void enableFavoritingFilter() {
        mFavoriteButton.setVisibility(View.VISIBLE);
        mFilteredByText.setBackgroundResource(R.drawable.selectable_background_aurify);
    }

    /**
     * An IllegalArgumentException from the custom-font conversion falls back to the plain string;
     * invalidate forces the toolbar to redraw the new title.
     */
    void updateFilteredByString(String string) {
        if (mFilteredByText != null) {
            try {
                mFilteredByText.setTitle(NRStringUtils.getCustomFontStringDefault(string, getActivity()));
            } catch (IllegalArgumentException e) {
                mFilteredByText.setTitle(string);
            }
            mFilteredByText.invalidate();
        }
    }

    void updateRollupByText(String string) {
        // For example, with the argument "host" this stores the rolled_up_by string, a space, then
        // "host", and shows that as the toolbar title.
        mRolledUpBy = getString(R.string.rolled_up_by) + " " + string;

        if (mFilteredByText != null) {
            try {
                mFilteredByText.setTitle(NRStringUtils.getCustomFontStringDefault(mRolledUpBy, getActivity()));
            } catch (IllegalArgumentException e) {
                mFilteredByText.setTitle(mRolledUpBy);
            }
        }
    }

    final void setTitleBar() {
        if (mCustomRollupName != null && getSavedFilter() != null) {
            // Removes every occurrence of the core type's string form from the name; for example,
            // with core type 3, the name "web3" shows as "web".
            String saveName = getSavedFilter().getName().replace(String.valueOf(getSavedFilter().getCoreType()), "");
            // Swaps the default shadow for the custom name and its shadow, with the text in the
            // product color.
            mShadow.setVisibility(View.GONE);
            mCustomRollupName.setVisibility(View.VISIBLE);
            mCustomShadow.setVisibility(View.VISIBLE);
            mCustomRollupName.setTextColor(getResources().getColor(NewRelicApplication.getCurrentProduct().getColor()));
            mCustomRollupName.setText(saveName);
        }
    }

    /**
     * Same display change as setTitleBar(), but the given title is shown unchanged and a null
     * title leaves the views untouched.
     */
    private void setTitleBar(String title) {
        if (mCustomRollupName != null && title != null) {
            mShadow.setVisibility(View.GONE);
            mCustomRollupName.setVisibility(View.VISIBLE);
            mCustomShadow.setVisibility(View.VISIBLE);
            mCustomRollupName.setTextColor(getResources().getColor(NewRelicApplication.getCurrentProduct().getColor()));
            mCustomRollupName.setText(title);
        }
    }

    void filterSucessfullySaved() {
        // Set at once so the recolor run by updateFavoriteButton after the delay shows the saved
        // color.
        isSaved = true;

        try {
            // A null getView() throws here; the catch skips the collapse and button update, but
            // the title update below is still scheduled.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideParent();
                    updateFavoriteButton();
                }
            }, 1000L);
        } catch (Exception e) {
            // ignore in case view is null
        }

        // At 2000 ms the title appears well after the form's 200 ms collapse, which starts at 1000
        // ms.
        mCustomRollupName.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitleBar();
            }
        }, 2000L);

    }

    /**
     * Same sequence as filterSucessfullySaved: mark saved, collapse and update the button at 1000
     * ms, then show the saved name at 2000 ms.
     */
    void rollupSuccessfullySaved() {
        isSaved = true;

        try {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideParent();
                    updateFavoriteButton();
                }
            }, 1000L);
        } catch (Exception e) {
            // ignore in case view is null
        }

        mCustomRollupName.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitleBar();
            }
        }, 2000L);

    }

    final void updateFavoriteButton() {
        // Skips the animation when the activity is gone or finishing or the fragment is detached.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) return;

        // Shrinks the button to 60% over 150 ms after a 150 ms delay; the recolor happens at the
        // end, while the button is small.
        mFavoriteButton.animate()
                .scaleX(0.6f)
                .scaleY(0.6f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(150L)
                .setDuration(150L)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // leaving empty
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The check runs again because the posted runnable can run after
                                // the view is cleaned up.
                                if (getActivity() == null || getActivity().isFinishing() || isDetached()
                                    // in case this is called after this view has been cleaned up
                                    || mFavoriteButton == null
                                    ) return;

                                if (isSaved) {
                                    if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
                                        mFavoriteButton.setColorFilter(getResources().getColor(R.color.apm_teal));
                                    } else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
                                        mFavoriteButton.setColorFilter(getResources().getColor(R.color.server_navy));
                                    } else {
                                        mFavoriteButton.setColorFilter(getResources().getColor(R.color.synthetics_grape));
                                    }
                                } else {
                                    mFavoriteButton.setColorFilter(Color.GRAY);
                                }

                                // setListener(null) clears the shrink listener; the view's
                                // property animator would otherwise run it again when this grow
                                // ends and start the cycle anew.
                                mFavoriteButton.animate()
                                        .scaleY(1.0f)
                                        .scaleX(1.0f)
                                        .alpha(1.0f)
                                        .setDuration(150L)
                                        .setListener(null);
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // leaving empty
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // leaving empty
                    }
                });
    }

    private void setupAnimations() {
        // The animators call setBackgroundColor through the "backgroundColor" property, and
        // ArgbEvaluator blends each colour channel between grey and white over 200 ms.
        colorFadeToWhite = ObjectAnimator.ofObject(mFilteredByText, "backgroundColor", new ArgbEvaluator(),
                ContextCompat.getColor(getContext(), R.color.nr_grey_bg),
                ContextCompat.getColor(getContext(), R.color.nr_pure_white));
        colorFadeToWhite.setDuration(200);

        colorFadeToWhiteFav = ObjectAnimator.ofObject(mFavoriteButton, "backgroundColor", new ArgbEvaluator(),
                ContextCompat.getColor(getContext(), R.color.nr_grey_bg),
                ContextCompat.getColor(getContext(), R.color.nr_pure_white));
        colorFadeToWhiteFav.setDuration(200);

        // Expand and collapse each take 200 ms; the update listeners drive the height and the
        // animator listeners handle visibility and the fades.
        expandAnimation = ValueAnimator.ofInt(0, parentHeight);
        expandAnimation.setDuration(200);
        expandAnimation.addUpdateListener(expandListener());
        expandAnimation.addListener(expandListenerAnimator());

        collapseAnimation = ValueAnimator.ofInt(parentHeight, 0);
        collapseAnimation.setDuration(200);
        collapseAnimation.addUpdateListener(collapseListener());
        collapseAnimation.addListener(collapseListenerAnimator());
    }

    /**
     * collapseAnimation is null until setupAnimations runs, so this and showParent are only usable
     * after onViewCreated.
     */
    final void hideParent() {
        collapseAnimation.start();
    }

    final void showParent() {
        expandAnimation.start();
    }

    /**
     * A null result means nothing is saved; the delete path passes null to setSavedFilter.
     */
    abstract SavedFilterModel getSavedFilter();
    abstract void setSavedFilter(SavedFilterModel model);
    abstract GlobalPreferences getPrefs();
    /**
     * Decides whether the toolbar starts white and whether the collapse restores its selectable
     * background.
     */
    abstract boolean isFilteredList();
}
