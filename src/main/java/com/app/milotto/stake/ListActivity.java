/*
 * Base for screens that fetch one list from the API and show it in a RecyclerView. Subclasses name
 * the call and build the adapter; this class lays out the screen, starts the request in onCreate,
 * and sets the adapter when a reply arrives.
 */
package com.app.milotto.stake;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.milotto.R;
import com.app.milotto.network.ApiClient;
import com.app.milotto.network.ApiInterface;
import com.app.milotto.ui.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ListActivity<T> extends BaseActivity implements Callback<List<T>> {

    protected RecyclerView mList;

    protected abstract Call<List<T>> request(ApiInterface api);

    protected abstract RecyclerView.Adapter<?> adapter(List<T> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));

        // The call is asynchronous; on Android, Retrofit calls onResponse or onFailure back on the
        // main thread, so the adapter is set on the UI thread.
        request(ApiClient.getClient().create(ApiInterface.class)).enqueue(this);
    }

    @Override
    public void onResponse(Call<List<T>> call, Response<List<T>> response) {
        // Only 2xx replies fill the list; any other status, and any failed call, leaves it empty.
        if (response.isSuccessful()) {
            mList.setAdapter(adapter(response.body()));
        }
    }

    @Override
    public void onFailure(Call<List<T>> call, Throwable t) {
    }
}
