/*
 * Draws one circle per page of a bound ViewPager and a filled highlight that tracks the current
 * page. setViewPager registers the view as the pager's page-change listener. The callbacks update
 * currentPage, pageOffset and scrollState, pass each event on to the optional listener, and
 * trigger a redraw. onMeasure and onDraw both read the page count from the pager's adapter and use
 * the same spacing, so the measured size fits the drawn row.
 */
package ma.mahindra.pocketworldmix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.interfaces.PageIndicator;

/**
 * Row of circles, one per page of a {@link ViewPager}, centred in the view. The current page's
 * circle is filled with the highlight colour and follows the pager while it scrolls; the others
 * are drawn as outlined light circles.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Converted to pixels in the constructor by the screen density; for example, density 2 gives
     * an 8 px radius.
     */
    private static final float DEFAULT_RADIUS_DP = 4f;
    private static final float STROKE_WIDTH_DP = 1f;

    /**
     * Background fill of each page circle; paintStroke outlines it and paintFill draws the
     * highlight.
     */
    private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    /**
     * Fraction from 0 to 1 of the way from currentPage to the next page, taken from
     * onPageScrolled.
     */
    private float pageOffset;
    /**
     * While the pager is not idle, onPageScrolled already moves the highlight, so onPageSelected
     * leaves it alone.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = DEFAULT_RADIUS_DP * density;

        paintPageFill.setStyle(Paint.Style.FILL);
        paintPageFill.setColor(ContextCompat.getColor(context, R.color.circle_indicator_page));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(STROKE_WIDTH_DP * density);
        paintStroke.setColor(ContextCompat.getColor(context, R.color.circle_indicator_stroke));
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(ContextCompat.getColor(context, R.color.circle_indicator_selected));
    }

    /**
     * Sets the radius of each circle, in pixels.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Returning here stops the same listener from being added to the pager twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the old pager so its scrolling no longer moves this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        // Clears any offset left by the old pager so the highlight starts exactly on a circle.
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // setViewPager must be called with a non-null pager first.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // Set at once so the redraw does not wait for the pager's callback.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getPageCount();
        // Clamps after the adapter shrinks: with currentPage 4 and a new count of 3 it becomes 2,
        // and with a count of 0 it becomes 0.
        if (currentPage >= count) {
            currentPage = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll, so the highlight sits between position
        // and position + 1.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float strokeWidth = paintStroke.getStrokeWidth();
        // Circles are spaced one diameter apart.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * 2 * radius + strokeWidth);
        // The stroke width is added so the outline is not clipped. With 3 pages, a radius of 8, a
        // stroke of 2 and no padding, the width is 48 + 32 + 2 = 82 and the height is 18.
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + strokeWidth);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The adapter may shrink without notifyDataSetChanged being called, so the page is clamped
        // again before drawing.
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        // Centre-to-centre distance is one diameter of circle plus one diameter of gap, matching
        // onMeasure.
        float spacing = 4 * radius;
        float contentWidth = (count - 1) * spacing;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centre of the first circle. With a width of 100, no padding, 3 circles and a radius of
        // 8, contentWidth is 64 and firstX is 50 - 32 = 18.
        float firstX = getPaddingLeft() + availableWidth / 2 - contentWidth / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // Shrinks the page circles by half the stroke so the outer edge of the outline lands on
        // radius.
        float pageRadius = paintStroke.getStrokeWidth() > 0 ? radius - paintStroke.getStrokeWidth() / 2 : radius;
        for (int i = 0; i < count; i++) {
            float x = firstX + i * spacing;
            canvas.drawCircle(x, y, pageRadius, paintPageFill);
            canvas.drawCircle(x, y, pageRadius, paintStroke);
        }
        // The highlight slides between two circles while the pager is being dragged.
        float selectedX = firstX + (currentPage + pageOffset) * spacing;
        // Drawn after the loop and at the full radius, so it covers the outlined circle below it.
        canvas.drawCircle(selectedX, y, radius, paintFill);
    }

    private int getPageCount() {
        // With no pager or no adapter the count is 0, so onDraw draws nothing and onMeasure asks
        // only for padding and stroke.
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter != null ? adapter.getCount() : 0;
    }
}
