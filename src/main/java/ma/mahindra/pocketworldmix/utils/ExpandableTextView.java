package ma.mahindra.pocketworldmix.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows long text cut short with a "... more" marker and toggles to the full text
 * and back when tapped. Text short enough to show whole is not clickable, so taps reach the
 * parent.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Characters shown while collapsed.
     */
    private static final int TRIM_LENGTH = 80;
    private static final String MORE = "... more";

    private CharSequence originalText;
    private BufferType bufferType = BufferType.NORMAL;
    private boolean trimmed = true;
    /**
     * False while the TextView constructor runs, before the fields above are set up.
     */
    private boolean initialised;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialised = true;
        // Applies the trimming to any android:text set in the layout.
        setText(getText(), BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!initialised) {
            super.setText(text, type);
            return;
        }
        originalText = text;
        bufferType = type;
        trimmed = true;
        boolean expandable = isExpandable();
        setOnClickListener(expandable ? this : null);
        setClickable(expandable);
        showText();
    }

    @Override
    public void onClick(View v) {
        trimmed = !trimmed;
        showText();
    }

    private boolean isExpandable() {
        return originalText != null && originalText.length() > TRIM_LENGTH;
    }

    private void showText() {
        CharSequence shown = originalText;
        if (trimmed && isExpandable()) {
            shown = new SpannableStringBuilder(originalText, 0, TRIM_LENGTH).append(MORE);
        }
        super.setText(shown, bufferType);
    }
}
