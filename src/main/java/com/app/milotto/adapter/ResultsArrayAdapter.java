/*
 * Shows a RecyclerView list of past draws from a list of Results. Each row is inflated from the
 * caller's layout. Binding writes the draw date and the winning numbers with punctuation removed.
 * The list is held by reference, so edits to it appear once the adapter is notified.
 */
package com.app.milotto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.milotto.R;
import com.app.milotto.model.Results;

import java.util.List;

public class ResultsArrayAdapter extends RecyclerView.Adapter<ResultsArrayAdapter.ResultViewHolder> {

    /**
     * The row layout must provide results_layout, drawDate and winningNumbers, or binding throws
     * on a null view.
     */
    private int rowLayout;
    private Context mContext;
    private List<Results> mResults;

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        FrameLayout resultsLayout;
        TextView drawDate;
        TextView winningNumbers;

        public ResultViewHolder(View itemView) {
            super(itemView);

            resultsLayout = itemView.findViewById(R.id.results_layout);
            drawDate = itemView.findViewById(R.id.drawDate);
            winningNumbers = itemView.findViewById(R.id.winningNumbers);
        }
    }

    public ResultsArrayAdapter(List<Results> results, int rowLayout, Context context) {
        this.mContext = context;
        this.rowLayout = rowLayout;
        this.mResults = results;
    }


    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies layout params; RecyclerView performs the actual attach.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder viewHolder, int position) {
        viewHolder.drawDate.setText("Draw Date: " + mResults.get(position).getDrawDate());
        // Removing punctuation turns a printed list such as "[4, 9, 31]" into "4 9 31".
        viewHolder.winningNumbers.setText("Winning Numbers: " + mResults.get(position).getWinningNumbers().toString().replaceAll("\\p{P}",""));
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Row count mirrors the held list's current size.
        return mResults.size();
    }

}
