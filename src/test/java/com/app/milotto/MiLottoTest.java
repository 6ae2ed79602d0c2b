/*
 * Robolectric tests that drive the real activities against a StandInServer on a free local port:
 * signing in by phone, verifying the texted code, picking and staking numbers, and reading
 * results. Helpers poll the main looper until asynchronous Retrofit replies land, follow
 * started-activity intents into new activities, and make one endpoint fail by closing its
 * connection. The server and the milotto.api property are set once for the class, before any
 * activity builds the Retrofit client.
 */
package com.app.milotto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.milotto.account.*;
import com.app.milotto.sessions.*;
import com.app.milotto.stake.*;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MiLottoTest {

    /**
     * Shared by every test, so codes and games from earlier tests persist; each test signs in with
     * its own phone number.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        server = new StandInServer(0);
        // Must happen before ApiClient loads, because BASE_URL is read only once.
        System.setProperty("milotto.api", "http://localhost:" + server.http.getAddress().getPort() + "/");
    }

    static void await(BooleanSupplier done) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds in all. Each round sleeps to let network
        // threads work, then runs the queued main-thread work, such as Retrofit callbacks.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        // Builds the target activity from the intent that started it and takes that intent off the
        // queue, so each call to next needs a fresh start.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static EditText enter(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        edit.setText(text);
        // Clicks btn_verify on either screen, so the login and code layouts must both use that id.
        activity.findViewById(R.id.btn_verify).performClick();
        return edit;
    }

    static VerifyCodeActivity login(String mobile) throws Exception {
        LoginActivity login = setupActivity(LoginActivity.class);
        enter(login, R.id.mobileNumber, mobile);
        return next(login, VerifyCodeActivity.class);
    }

    static void fails(Activity activity, int field, String path) throws Exception {
        // This more specific context takes over from the server's root handler, and closing the
        // exchange without a response makes the client call fail.
        server.http.createContext(path, e -> e.close());
        EditText edit = enter(activity, field, "0244123456");
        // Passes once the progress dialog is gone and the field shows an error.
        await(() -> !getLatestDialog().isShowing() && edit.getError() != null);
        // Removing the context hands the path back to the root handler for the steps that follow.
        server.http.removeContext(path);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void signInTakesOnlyAPhoneNumberAndOpensTheCodeScreen() throws Exception {
        LoginActivity login = setupActivity(LoginActivity.class);
        // An empty number is rejected with a field error before any dialog or request appears.
        assertEquals("Enter Phone Number", enter(login, R.id.mobileNumber, "").getError());
        assertNull(getLatestDialog());
        fails(login, R.id.mobileNumber, "/login");
        login("0244123456");
        assertEquals("Signing You In", ((MaterialDialog) getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void onlyTheTextedCodeSignsTheUserInAndKeepsThemSignedIn() throws Exception {
        VerifyCodeActivity verify = login("0244000001");
        assertNotNull(enter(verify, R.id.code, "").getError());
        assertFalse(getLatestDialog().isShowing());
        // The server only issues four-digit codes, so this five-digit code is answered with
        // verified false: no screen opens and the session flag stays off.
        enter(verify, R.id.code, "99999");
        await(() -> !getLatestDialog().isShowing());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(new SessionManager(verify).isLoggedIn());
        fails(verify, R.id.code, "/verify");
        // The code the server recorded when this number signed in.
        enter(verify, R.id.code, server.codes.get("0244000001"));
        next(verify, NumberChooserActivity.class);
        // The verified id is u followed by the mobile number, stored locally.
        assertEquals("u0244000001", new SQLiteHandler(verify).getUserId());
        // A fresh login screen skips straight to the chooser once the session flag is set.
        next(setupActivity(LoginActivity.class), NumberChooserActivity.class);
    }

    @Test
    public void tapsSelectOrUnselectAndMyGamesShowsTheStakedNumbers() throws Exception {
        VerifyCodeActivity verify = login("0244000003");
        enter(verify, R.id.code, server.codes.get("0244000003"));
        NumberChooserActivity chooser = next(verify, NumberChooserActivity.class);
        GridView grid = chooser.findViewById(R.id.grid);
        // Taps 7, 23, 45 and 23 again, which leaves 7 and 45 chosen; each grid position is the
        // number minus one.
        for (int number : new int[] {7, 23, 45, 23}) {
            grid.performItemClick(grid.getChildAt(number - 1), number - 1, 0);
        }
        // Cell 45, at position 44, shows the selected colour.
        assertEquals(chooser.getColor(R.color.colorPrimaryDark), ((ColorDrawable) grid.getChildAt(44).findViewById(R.id.grid_item).getBackground()).getColor());
        chooser.findViewById(R.id.btn_stake).performClick();
        RecyclerView list = next(chooser, MyGamesActivity.class).findViewById(R.id.list);
        await(() -> list.getChildCount() == 1);
        assertEquals("Numbers Staked: 7 45", text(list, 0, R.id.numbersStaked));
        // The row texts, with their fixed-length labels cut off, must rebuild exactly the JSON the
        // server stored; the server writes the numbers as a Java list string, hence "[7, 45]".
        assertEquals(server.games.get("u0244000003"), List.of(String.format("{\"dateStaked\":\"%s\",\"numbersStaked\":[7, 45],\"receiptNumber\":\"%s\"}",
                text(list, 0, R.id.dateStaked).substring(6), text(list, 0, R.id.receiptNumber).substring(16))));
    }

    @Test
    public void resultsListsTheServersDraws() throws Exception {
        // Opened directly, without signing in.
        NumberChooserActivity chooser = setupActivity(NumberChooserActivity.class);
        chooser.findViewById(R.id.btn_results).performClick();
        RecyclerView list = next(chooser, ResultsActivity.class).findViewById(R.id.list);
        // The server seeds five draws at start-up.
        await(() -> list.getChildCount() == 5);
        // The last row, with its labels cut off and spaces turned back into ", ", must match the
        // fifth seeded draw string.
        assertEquals(server.draws.get(4), String.format("{\"drawDate\":\"%s\",\"winningNumbers\":[%s]}",
                text(list, 4, R.id.drawDate).substring(11), text(list, 4, R.id.winningNumbers).substring(17).replace(" ", ", ")));
    }
}
