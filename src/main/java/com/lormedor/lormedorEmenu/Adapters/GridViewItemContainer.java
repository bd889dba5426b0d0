/*
 * Makes a grid cell as tall as the tallest cell in its row. A caller passes the row's cells to
 * setViewsInRow, and onMeasure first measures normally, then measures again with an exact height
 * equal to the tallest measured cell. After the first call the row array is overwritten in place,
 * so later rows must not be longer than the first.
 */
package com.lormedor.lormedorEmenu.Adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;

/** A container that grows to the height of the tallest view in its grid row */
public class GridViewItemContainer extends RelativeLayout {
    private View [] viewsInRow;


    public GridViewItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewItemContainer(Context context) {
        super(context);
    }

    public void setViewsInRow(View [] row) {
        if(row != null) {
            if (viewsInRow == null) {
                // The first call copies the array, so later changes to the caller's array do not
                // reach this view.
                viewsInRow = Arrays.copyOf(row, row.length);
            } else {
                System.arraycopy(row, 0, viewsInRow, 0, row.length);
            }
        } else if(viewsInRow != null) {
            // Null clears the entries but keeps the array, so onMeasure finds no peers and keeps
            // its own height.
            Arrays.fill(viewsInRow, null);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewsInRow == null) return;
        int h = getMeasuredHeight();

        for(View v: viewsInRow) {
            if (v != null) {
                h = Math.max(h, v.getMeasuredHeight());
            }
        }

        // No peer measured taller than this cell, so the first measurement stands.
        if (h == getMeasuredHeight()) return;

        // apparently the cell height in grid was greater then it is current child.
        // let's make it measure with match_parent height.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.AT_MOST:
                // Example: peers reach 300px but the parent allows at most 250px, so this cell is
                // measured at exactly 250px.
                h = Math.min(h, size);
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                break;
            case MeasureSpec.UNSPECIFIED:
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                break;
            case MeasureSpec.EXACTLY:
                // The parent fixed the height, so the first measurement stands.
                break;
        }
    }
}
