/*
 * Abstract ConstraintLayout that inflates its own layout, draws on a fully rounded white
 * MaterialShapeDrawable, and reposts an update task whenever a child is added or removed while
 * attached. Subclasses implement onUpdateClock, which also runs once when inflation finishes.
 * Posts are coalesced by removing any pending copy of the task before posting it again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.fenrizo.txbus.R;

public abstract class RadialViewGroup extends ConstraintLayout {
    public final TaskRunnable updateTask;
    public final MaterialShapeDrawable shapeDrawable;
    public int strokeWidth;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialClockStyle);
        // This inflation runs before updateTask is set, but the view is not attached yet, so
        // getHandler returns null and addView skips the post.
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.shapeDrawable = new MaterialShapeDrawable();
        // A relative size of 0.5 on all four corners gives a fully rounded outline.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = this.shapeDrawable.getShapeAppearanceModel().toBuilder();
        shapeAppearanceModelBuilder.setTopLeftCornerSize(cornerSize);
        shapeAppearanceModelBuilder.setTopRightCornerSize(cornerSize);
        shapeAppearanceModelBuilder.setBottomRightCornerSize(cornerSize);
        shapeAppearanceModelBuilder.setBottomLeftCornerSize(cornerSize);
        this.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        // -1 is the ARGB value of opaque white.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        this.setBackground(this.shapeDrawable);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, R.attr.materialClockStyle, 0);
        // Reads index 0 of the styleable as pixels, or 0 when it is unset.
        this.strokeWidth = a.getDimensionPixelSize(0, 0);
        this.updateTask = new TaskRunnable(24, this);
        a.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.onUpdateClock();

    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Handler handler = this.getHandler();
        if (handler != null) {
            // Removing before posting keeps at most one pending copy, so several child changes in
            // one pass lead to a single update.
            handler.removeCallbacks(this.updateTask);
            handler.post(this.updateTask);
        }

    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getId() == View.NO_ID) {
            // ConstraintLayout constraints refer to children by id, so a child without one gets a
            // generated id.
            child.setId(View.generateViewId());
        }
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateTask);
            handler.post(this.updateTask);
        }

    }

    public abstract void onUpdateClock();

    @Override
    public final void setBackgroundColor(int color) {
        // Recolors the shape's fill instead of replacing the background, so the rounded outline is
        // kept.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }


}
