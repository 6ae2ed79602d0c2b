/*
 * Gson fills one staked game from the stake reply or from each element of the games list; the date
 * stays an unparsed string.
 */
package com.app.milotto.model;

import java.util.List;

public class MyGames {

    private String dateStaked;
    private List<Integer> numbersStaked;
    private String receiptNumber;

    public String getDateStaked() {
        return dateStaked;
    }

    public List<Integer> getNumbersStaked() {
        return numbersStaked;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }
}
