/*
 * Feeds a GridView with a fixed array of strings and tracks which cells are selected in a public
 * list of positions that callers edit directly. getView reuses or creates a GridItemView and
 * colours each cell by whether its position is in that list.
 */
package com.app.milotto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomGridAdapter extends BaseAdapter {

    private String[] strings;
    private Context context;
    /**
     * Callers add or remove Integer positions; on-screen cells refresh only after
     * notifyDataSetChanged or a direct display call.
     */
    public List<Integer> selectedPositions;

    public CustomGridAdapter(String[] strings, Context context) {
        // Cloning means later edits to the caller's array do not change the grid's labels.
        this.strings = strings.clone();
        this.context = context;
        this.selectedPositions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridItemView view;

        if (convertView == null) {
            view = new GridItemView(context);
        } else {
            // The cast relies on recycled views always coming from this adapter as GridItemView.
            view = (GridItemView) convertView;
        }

        // contains compares boxed Integers by value with a linear scan, so position 5 matches an
        // added 5.
        view.display(strings[position], selectedPositions.contains(position));

        return view;
    }
}
