/*
 * Lists the current user's staked games: it asks the games endpoint with the user id stored at
 * login, and shows each game in a row_my_games row.
 */
package com.app.milotto.stake;

import android.support.v7.widget.RecyclerView;

import com.app.milotto.R;
import com.app.milotto.adapter.MyGamesArrayAdapter;
import com.app.milotto.model.MyGames;
import com.app.milotto.network.ApiInterface;
import com.app.milotto.sessions.SQLiteHandler;

import java.util.List;

import retrofit2.Call;

public class MyGamesActivity extends ListActivity<MyGames> {

    @Override
    protected Call<List<MyGames>> request(ApiInterface api) {
        // The id comes from the newest row of the local user table; getUserId gives null when that
        // table is empty.
        return api.MyGames(new SQLiteHandler(getApplicationContext()).getUserId());
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(List<MyGames> games) {
        return new MyGamesArrayAdapter(games, R.layout.row_my_games, this);
    }
}
