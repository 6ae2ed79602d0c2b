/*
 * One draw from the results list as Gson parses it; drawDate stays an unparsed string.
 */
package com.app.milotto.model;

import java.util.List;

public class Results {

    private String drawDate;
    private List<Integer> winningNumbers;

    public String getDrawDate() {
        return drawDate;
    }

    public List<Integer> getWinningNumbers() {
        return winningNumbers;
    }
}
