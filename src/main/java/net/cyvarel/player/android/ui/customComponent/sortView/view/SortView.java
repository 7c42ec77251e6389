/*
 * Builds a list of sort choices from a list of strings, marks one as selected, and reports taps
 * through a ChoiceSortListener. Callers set the listener and, if needed, the initial position,
 * then call setSortChoiceList, which stores the list and rebuilds the rows at initPosition;
 * setInitPosition alone does not redraw. A tap on a row hides the whole view, rebuilds it with
 * that row selected and then notifies the listener with the row's index. The container width is
 * set to the widest row plus padding on both sides.
 */
package net.cyvarel.player.android.ui.customComponent.sortView.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.sortView.view.listener.ChoiceSortListener;

public class SortView extends FrameLayout {

    @BindView(R.id.sort_view_contents)
    LinearLayout sortViewContents;

    /**
     * Widest measured row width in pixels from the last build; it sets the container width.
     */
    int maxWidth;

    /**
     * Labels shown as rows, in display order; an index in this list is the position passed to the
     * listener.
     */
    ArrayList<String> sortChoiceList = new ArrayList<String>();

    ChoiceSortListener choiceSortListener = null;

    /**
     * Row selected when setSortChoiceList rebuilds; a tap on a row does not change it.
     */
    int initPosition = 0;

    public SortView(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public SortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * Inflates the layout with this view as parent and binds sortViewContents, which
     * initializeSortView needs, so every constructor runs it.
     */
    private void initialize(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_sort_choice_view, this);
        ButterKnife.bind(this, view);
    }

    public void setSortChoiceList(ArrayList<String> list) {
        this.sortChoiceList = list;
        initializeSortView(initPosition);
    }

    public void setChoiceSortListener(ChoiceSortListener listener) {
        this.choiceSortListener = listener;
    }

    /**
     * Rebuilds all rows from sortChoiceList and shows the selection mark only on the row at
     * position; a position outside 0..size-1 leaves every mark hidden.
     */
    public void initializeSortView(int position) {
        // Old rows are dropped and the width reset only when rows exist.
        if (sortViewContents.getChildCount() != 0) {
            sortViewContents.removeAllViews();
            maxWidth = 0;
        }

        for (int i = 0 ; i < sortChoiceList.size(); ++i) {
            String keyword = sortChoiceList.get(i);

            LinearLayout contents = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.component_sort_choice_property, null);
            final TextView labelTextView = contents.findViewById(R.id.text_sort_label);
            labelTextView.setText(keyword);

            final View selectedImageView = contents.findViewById(R.id.image_sort_selected);
            selectedImageView.setVisibility(i == position ? View.VISIBLE : View.GONE);

            // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural width;
            // for rows 120, 180 and 150 pixels wide, maxWidth ends at 180.
            contents.measure(0, 0);
            if (contents.getMeasuredWidth() > maxWidth) {
                maxWidth = contents.getMeasuredWidth();
            }

            // Copied to a final local so the anonymous click listener keeps this row's index.
            final int index = i;
            contents.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(View.GONE);
                    initializeSortView(index);
                    if (choiceSortListener != null) {
                        choiceSortListener.onChoiceSortItem(index);
                    }
                }
            });

            // Every row but the last gets a 30 pixel bottom margin as spacing; the last row keeps
            // its inflated params.
            if (i + 1 < sortChoiceList.size()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                MarginLayoutParams marginParams = params;
                int left = marginParams.leftMargin;
                int top = marginParams.topMargin;
                int right = marginParams.rightMargin;
                int bottom = 30;
                marginParams.setMargins(left, top, right, bottom);
                contents.setLayoutParams(marginParams);
            }
            sortViewContents.addView(contents);
        }

        final int paddingContents = getResources().getDimensionPixelSize(R.dimen.sort_view_padding_contents);
        // Changes the existing layout params in place; with maxWidth 180 and a padding of 16, the
        // container becomes 212 pixels wide.
        sortViewContents.getLayoutParams().width = maxWidth + paddingContents * 2;
        sortViewContents.measure(0, 0);

        sortViewContents.invalidate();
    }

    public void setInitPosition(int position) {
        this.initPosition = position;
    }
}
