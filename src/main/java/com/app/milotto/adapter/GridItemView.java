/*
 * Renders one grid cell, a TextView inflated from grid_item_layout, whose background colour marks
 * selection.
 */
package com.app.milotto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.milotto.R;

public class GridItemView extends FrameLayout {

    private TextView textView;

    public GridItemView(Context context) {
        super(context);

        // Passing this as root attaches the inflated layout inside the frame.
        LayoutInflater.from(context).inflate(R.layout.grid_item_layout, this);
        textView = getRootView().findViewById(R.id.grid_item);
    }

    // Display text with background for item in grid.
    public void display(String txt, boolean selected) {
        textView.setText(txt);
        display(selected);
    }

    // Set background for the selected item in grid.
    public void display(boolean selected) {
        // Selected cells use colorPrimaryDark; others use colorPrimary.
        textView.setBackgroundResource(selected ? R.color.colorPrimaryDark : R.color.colorPrimary);
    }

}
