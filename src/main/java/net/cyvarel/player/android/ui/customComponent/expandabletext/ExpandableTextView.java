package net.cyvarel.player.android.ui.customComponent.expandabletext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text view for post comments that shows its first lines with an ellipsis and switches to the
 * full text, and back, on each expandCollapseText call.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_MAX_LINES = 3;

    private boolean expanded = false;

    public ExpandableTextView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Starts collapsed.
     */
    private void initialize() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_MAX_LINES);
    }

    /**
     * Toggles between the collapsed and the full text.
     */
    public void expandCollapseText() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
    }
}
