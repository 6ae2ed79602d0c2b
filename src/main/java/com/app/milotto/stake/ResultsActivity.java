/*
 * Lists past draws from the results endpoint, showing each draw in a row_results row through
 * ResultsArrayAdapter.
 */
package com.app.milotto.stake;

import android.support.v7.widget.RecyclerView;

import com.app.milotto.R;
import com.app.milotto.adapter.ResultsArrayAdapter;
import com.app.milotto.model.Results;
import com.app.milotto.network.ApiInterface;

import java.util.List;

import retrofit2.Call;

public class ResultsActivity extends ListActivity<Results> {

    @Override
    protected Call<List<Results>> request(ApiInterface api) {
        // Needs no stored user, so draws can be listed even when the local user table is empty.
        return api.Results();
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(List<Results> results) {
        return new ResultsArrayAdapter(results, R.layout.row_results, this);
    }
}
