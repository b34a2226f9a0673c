package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import ma.mahindra.pocketworldmix.interfaces.DrawableClickListener;
import ma.mahindra.pocketworldmix.interfaces.DrawableClickListener.DrawablePosition;

/**
 * EditText that reports taps on its compound drawables (left, top, right, bottom) to a
 * DrawableClickListener, e.g. the contact-picker icon of the mobile number field or the
 * show-password icon. A tap on a drawable is not passed on as a text tap; with no listener set the
 * field behaves like a plain EditText.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Extra touch slack around a drawable, in dp, so small icons are easy to hit.
     */
    private static final int TOUCH_SLOP_DP = 8;

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listener for drawable taps; null turns the reporting off.
     */
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition target = findTouchedDrawable((int) event.getX(), (int) event.getY());
            if (target != null) {
                clickListener.onClick(target);
                // Cancel the gesture so the tap neither moves the cursor nor opens the keyboard.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the side whose drawable lies under the point (view coordinates), or null.
     */
    private DrawablePosition findTouchedDrawable(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        int slop = (int) (TOUCH_SLOP_DP * getResources().getDisplayMetrics().density);
        int width = getWidth();
        int height = getHeight();

        Drawable right = drawables[2];
        if (right != null) {
            Rect bounds = right.getBounds();
            if (x >= width - getPaddingRight() - bounds.width() - slop && x <= width) {
                return DrawablePosition.RIGHT;
            }
        }
        Drawable left = drawables[0];
        if (left != null) {
            Rect bounds = left.getBounds();
            if (x >= 0 && x <= getPaddingLeft() + bounds.width() + slop) {
                return DrawablePosition.LEFT;
            }
        }
        Drawable top = drawables[1];
        if (top != null) {
            Rect bounds = top.getBounds();
            if (y >= 0 && y <= getPaddingTop() + bounds.height() + slop) {
                return DrawablePosition.TOP;
            }
        }
        Drawable bottom = drawables[3];
        if (bottom != null) {
            Rect bounds = bottom.getBounds();
            if (y >= height - getPaddingBottom() - bounds.height() - slop && y <= height) {
                return DrawablePosition.BOTTOM;
            }
        }
        return null;
    }
}
