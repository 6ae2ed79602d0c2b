/*
 * Shows a RecyclerView list of staked tickets from a list of MyGames. Each holder is inflated from
 * the row layout the caller supplies. Binding fills in the date, the numbers with punctuation
 * removed, and the receipt number. The list is held by reference, so changes to it appear after a
 * notify call on the adapter.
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
import com.app.milotto.model.MyGames;

import java.util.List;

public class MyGamesArrayAdapter extends RecyclerView.Adapter<MyGamesArrayAdapter.TicketViewHolder> {

    /**
     * The row layout must contain the ids my_games_layout, dateStaked, numbersStaked and
     * receiptNumber; otherwise findViewById yields null and binding throws.
     */
    private int rowLayout;
    private Context mContext;
    private List<MyGames> mMyGames;

    /**
     * Caches the row's views once, so binding avoids repeated lookups.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        FrameLayout ticketLayout;
        TextView dateStaked;
        TextView numbersStaked;
        TextView receiptNumber;

        public TicketViewHolder(View itemView) {
            super(itemView);

            ticketLayout = itemView.findViewById(R.id.my_games_layout);
            dateStaked = itemView.findViewById(R.id.dateStaked);
            numbersStaked = itemView.findViewById(R.id.numbersStaked);
            receiptNumber = itemView.findViewById(R.id.receiptNumber);
        }
    }

    public MyGamesArrayAdapter(List<MyGames> myGames, int rowLayout, Context context) {
        this.mContext = context;
        this.rowLayout = rowLayout;
        this.mMyGames = myGames;
    }


    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only to obtain layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder viewHolder, int position) {
        viewHolder.dateStaked.setText("Date: " + mMyGames.get(position).getDateStaked());
        // \\p{P} strips every punctuation character from the text, so a value that prints as "[3,
        // 17, 25]" becomes "3 17 25".
        viewHolder.numbersStaked.setText("Numbers Staked: " + mMyGames.get(position).getNumbersStaked().toString().replaceAll("\\p{P}",""));
        viewHolder.receiptNumber.setText("Receipt Number: " + mMyGames.get(position).getReceiptNumber());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the held list, so rows added to it show up after a notify
        // call.
        return mMyGames.size();
    }

}
