/*
 * Declares the backend endpoints for Retrofit: form posts for login, code check, staking and a
 * user's games, and a plain GET for the draw results.
 */
package com.app.milotto.network;

import com.app.milotto.model.Login;
import com.app.milotto.model.MyGames;
import com.app.milotto.model.Results;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Login and verify both reply in the same Login shape, which is how the caller learns the id
     * and whether the code was accepted.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Login> Login(@Field("mobileNumber") String mobile);

    @FormUrlEncoded
    @POST("verify")
    Call<Login> Verify(@Field("code") String code);

    /**
     * Retrofit sends a list field as one pair per element, so staking 7 and 45 posts
     * numbers=7&numbers=45.
     */
    @FormUrlEncoded
    @POST("stake")
    Call<MyGames> Stake(@Field("userId") String userId, @Field("numbers") List<Integer> numbers);

    @FormUrlEncoded
    @POST("games")
    Call<List<MyGames>> MyGames(@Field("userId") String userId);

    @GET("results")
    Call<List<Results>> Results();
}
