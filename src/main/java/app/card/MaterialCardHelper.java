/*
 * Builds and keeps the drawables a MaterialCardView paints: a shaped background, a foreground
 * layer stack of ripple, content overlay and checked icon, and inset wrappers for compat padding.
 * The constructor reads the card's style attributes and applies the corner size to all four
 * corners. shape() pushes one shape model to every shaped drawable that exists, so later-built
 * layers must be synced there too. Corner margins use the space between each corner's shape and
 * the square corner. That space grows the insets and content padding when the card prevents corner
 * overlap.
 */
package app.card;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.card.MaterialCardView;

import app.resources.ids.AttributeIds;
import corners.CornerShape;

import ripple.StateSets;

import shape.CutCorner;
import shape.FixedCornerSize;
import shape.RoundCorner;
import shape.ShapeModel;
import shape.ShapeModelBuilder;
import shape.ShapeModelDrawable;

public final class MaterialCardHelper {
    /**
     * For a round corner of radius r the gap between arc and square corner along the diagonal is r
     * times (1 - COS_45); r = 16 gives about 4.69.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    public final MaterialCardView cardView;
    public final Rect contentPadding = new Rect();
    public final ShapeModelDrawable backgroundDrawable;
    public final ShapeModelDrawable foregroundContentDrawable;
    public Drawable foregroundDrawable;
    public RippleDrawable rippleDrawable;
    public ShapeModelDrawable rippleMask;
    public LayerDrawable layers;
    public Drawable checkedIcon;
    public boolean backgroundInsetEnabled;
    public boolean backgroundOverwritten = false;
    public ShapeModel shapeAppearanceModel;
    public ColorStateList checkedIconTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int checkedIconGravity;
    public int checkedIconMargin;
    public int checkedIconSize;

    public MaterialCardHelper(MaterialCardView materialCardView, AttributeSet attributeSet) {
        this.cardView = materialCardView;
        this.backgroundDrawable = new ShapeModelDrawable(materialCardView.getContext(), attributeSet, 2130969320, 2131952700);
        this.backgroundDrawable.initializeElevationOverlay(materialCardView.getContext());
        this.backgroundDrawable.initialize();
        ShapeModelBuilder builder = this.backgroundDrawable.drawableState.shapeAppearanceModel.toBuilder();
        // Index 3 of cardAttrs is read as one dimension for all corners; the array is recycled
        // only after shape() runs.
        TypedArray obtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, AttributeIds.cardAttrs, 2130969320, 2131951903);
        if (obtainStyledAttributes.hasValue(3)) {
            float dimension = obtainStyledAttributes.getDimension(3, 0.0f);
            builder.topLeftCornerSize = new FixedCornerSize(dimension);
            builder.topRightCornerSize = new FixedCornerSize(dimension);
            builder.bottomRightCornerSize = new FixedCornerSize(dimension);
            builder.bottomLeftCornerSize = new FixedCornerSize(dimension);
        }
        // Created before shape() so it receives the same model as the background.
        this.foregroundContentDrawable = new ShapeModelDrawable();
        shape(builder.build());
        obtainStyledAttributes.recycle();
    }

    /**
     * Round corners give f times (1 - COS_45), cut corners f / 2 (f = 10 gives 5), and any other
     * shape 0.
     */
    public static float edgeMarginForCornerShape(CornerShape cornerTreatment, float f) {
        if (cornerTreatment instanceof RoundCorner) {
            return (float) (((double) f) * (1.0d - COS_45));
        }
        return cornerTreatment instanceof CutCorner ? f / 2.0f : 0.0f;
    }

    /**
     * Takes the largest margin of the four corners, each using its corner shape from the stored
     * model and its size resolved against the background's bounds.
     */
    public final float maxCornerMargin() {
        ShapeModelDrawable background = this.backgroundDrawable;
        return Math.max(Math.max(edgeMarginForCornerShape(this.shapeAppearanceModel.topLeftCorner, background.getTopLeftCornerResolvedSize()), edgeMarginForCornerShape(this.shapeAppearanceModel.topRightCorner, background.drawableState.shapeAppearanceModel.topRightCornerSize.getSize(background.getBoundsRect()))), Math.max(edgeMarginForCornerShape(this.shapeAppearanceModel.bottomRightCorner, background.drawableState.shapeAppearanceModel.bottomRightCornerSize.getSize(background.getBoundsRect())), edgeMarginForCornerShape(this.shapeAppearanceModel.bottomLeftCorner, background.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getSize(background.getBoundsRect()))));
    }

    /**
     * True only when overlap prevention and compat padding are both on and the background is a
     * round rect.
     */
    public final boolean shouldAddCornerMargin() {
        MaterialCardView cardView = this.cardView;
        ShapeModelDrawable background = this.backgroundDrawable;
        return cardView.getPreventCornerOverlap() && background.drawableState.shapeAppearanceModel.isRoundRect(background.getBoundsRect()) && cardView.getUseCompatPadding();
    }

    public final NoPaddingInsetDrawable wrapWithInsets(Drawable drawable) {
        MaterialCardView cardView = this.cardView;
        // Vertical insets take 1.5 times the max elevation, horizontal ones 1 times, each plus any
        // corner margin and rounded up; elevation 4 with no margin gives 6 vertical and 4
        // horizontal. Without compat padding both are 0.
        int verticalInset = cardView.getUseCompatPadding() ? (int) Math.ceil(cardView.getMaxCardElevation() * 1.5f + (shouldAddCornerMargin() ? maxCornerMargin() : 0.0f)) : 0;
        int horizontalInset = cardView.getUseCompatPadding() ? (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddCornerMargin() ? maxCornerMargin() : 0.0f)) : 0;
        return new NoPaddingInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * Built lazily: the ripple uses a mask in the current shape, and layer index 2 gets an id so
     * setCheckedIcon can swap the icon later.
     */
    public final LayerDrawable getLayers() {
        if (this.rippleDrawable == null) {
            int[] states = StateSets.states;
            this.rippleMask = new ShapeModelDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleMask);
        }
        if (this.layers == null) {
            Drawable[] drawables = {this.rippleDrawable, this.foregroundContentDrawable, this.checkedIcon};
            this.layers = new LayerDrawable(drawables);
            this.layers.setId(2, 2131362267);
        }
        return this.layers;
    }

    public final void shape(ShapeModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        ShapeModelDrawable shapeDrawable = this.backgroundDrawable;
        // Edge interpolation is turned on only when the shape is not a plain round rect.
        shapeDrawable.interpolateEdges = !shapeDrawable.drawableState.shapeAppearanceModel.isRoundRect(shapeDrawable.getBoundsRect());
        if (this.foregroundContentDrawable != null) {
            this.foregroundContentDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.rippleMask != null) {
            this.rippleMask.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        this.checkedIcon = drawable;
        if (drawable != null) {
            // Wrapping and mutating gives this icon its own state, so its tint and alpha don't
            // affect other users of the same drawable. Alpha 255 shows it when the card is
            // checked, and 0 hides it.
            this.checkedIcon = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(this.checkedIcon, this.checkedIconTint);
            boolean checked = this.cardView.checked;
            Drawable icon = this.checkedIcon;
            if (icon != null) {
                icon.setAlpha(checked ? 255 : 0);
            }
        }
        // If the layers were never built, the icon is just kept and picked up by getLayers.
        if (this.layers != null) {
            this.layers.setDrawableByLayerId(2131362267, this.checkedIcon);
        }
    }

    public final void updateBackground() {
        // The background is left alone once marked overwritten, while the foreground is always
        // rewrapped.
        if (!this.backgroundOverwritten) {
            this.cardView.setBackgroundInternal(wrapWithInsets(this.backgroundDrawable));
        }
        this.cardView.setForeground(wrapWithInsets(this.foregroundDrawable));
    }

    // Offsets the user's content padding by the space the corners take.
    public final void updateInsets() {
        MaterialCardView materialCardView = this.cardView;
        ShapeModelDrawable background = this.backgroundDrawable;
        boolean clipsToCorners = materialCardView.getPreventCornerOverlap() && !background.drawableState.shapeAppearanceModel.isRoundRect(background.getBoundsRect());
        // The offset is the max corner margin (when clipping or adding corner margin) minus (1 -
        // COS_45) times the card radius (when overlap prevention and compat padding are on),
        // truncated to int. Margin 4.69 with radius 16 gives 0.
        int contentPaddingOffset = (int) ((clipsToCorners || shouldAddCornerMargin() ? maxCornerMargin() : 0.0f) - (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding() ? (float) ((1.0d - COS_45) * materialCardView.getCardViewRadius()) : 0.0f));
        Rect padding = this.contentPadding;
        materialCardView.setAncestorContentPadding(padding.left + contentPaddingOffset, padding.top + contentPaddingOffset, padding.right + contentPaddingOffset, padding.bottom + contentPaddingOffset);
    }
}
