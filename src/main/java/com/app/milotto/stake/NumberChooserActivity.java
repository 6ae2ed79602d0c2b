/*
 * Main staking screen. It shows the numbers 1 to 90 in a grid and toggles a selection set, held on
 * the adapter, as the user taps. It then posts the chosen numbers with the stored user id and
 * opens My Games when the stake succeeds. The other buttons open My Games and Results directly.
 */
package com.app.milotto.stake;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.milotto.R;
import com.app.milotto.adapter.CustomGridAdapter;
import com.app.milotto.adapter.GridItemView;
import com.app.milotto.model.MyGames;
import com.app.milotto.network.ApiClient;
import com.app.milotto.network.ApiInterface;
import com.app.milotto.sessions.SQLiteHandler;
import com.app.milotto.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberChooserActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        Callback<MyGames> {

    protected CustomGridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_number_chooser);

        // Grid position p shows number p+1, so position 0 shows 1 and position 89 shows 90.
        String[] numbers = new String[90];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(i + 1);
        }
        mAdapter = new CustomGridAdapter(numbers, this);

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);

        findViewById(R.id.btn_stake).setOnClickListener(this);
        findViewById(R.id.btn_my_games).setOnClickListener(this);
        findViewById(R.id.btn_results).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // remove is true only when the position was already chosen, so a second tap unselects it.
        // Boxing the position removes it by value. Taps on 7, 23, 45 and 23 leave 7 and 45 chosen.
        boolean selected = !mAdapter.selectedPositions.remove((Integer) position);
        if (selected) {
            mAdapter.selectedPositions.add(position);
        }
        ((GridItemView) view).display(selected);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than these three buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_stake: stake();
                break;
            case R.id.btn_my_games: startActivity(new Intent(this, MyGamesActivity.class));
                break;
            case R.id.btn_results: startActivity(new Intent(this, ResultsActivity.class));
                break;
        }
    }

    private void stake() {
        List<Integer> numbers = new ArrayList<>();
        // The numbers are read back from the adapter's strings at each chosen position, in the
        // order selectedPositions yields them.
        for (int position : mAdapter.selectedPositions) {
            numbers.add(Integer.valueOf((String) mAdapter.getItem(position)));
        }

        // With nothing chosen the request still goes out; the list is empty, so no numbers pairs
        // are sent.
        String userId = new SQLiteHandler(getApplicationContext()).getUserId();
        ApiClient.getClient().create(ApiInterface.class).Stake(userId, numbers).enqueue(this);
    }

    @Override
    public void onResponse(Call<MyGames> call, Response<MyGames> response) {
        // A 2xx reply opens My Games, which fetches the list again and so includes the new stake;
        // any other reply, or a failure, leaves the screen as it is.
        if (response.isSuccessful()) {
            startActivity(new Intent(this, MyGamesActivity.class));
        }
    }

    @Override
    public void onFailure(Call<MyGames> call, Throwable t) {
    }
}
