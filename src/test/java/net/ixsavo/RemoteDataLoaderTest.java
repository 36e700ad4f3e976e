/*
 * Robolectric tests that call RemoteDataLoader's three refresh methods and RemoteConfigApi against
 * a MockWebServer, then check the results by reading the SQLite tables and SharedPreferences
 * directly. The refreshes finish asynchronously, so each test polls with await, which also runs
 * work posted to the main looper. Tests enqueue the responses first and then call
 * TestState.serve(server); any request made before that call meets the offline client. Each
 * response in the queue is used by one request, in the order it was enqueued.
 */
package net.ixsavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.TestState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.pay.AmountDbHelper;
import app.pay.PayStateDbHelper;
import app.pay.SupportMoneyDbHelper;
import app.pay.UnPayAmountHelper;
import app.pay.UnPayStateHelper;
import app.pay.UnSupportHelper;
import http.JsonCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataLoaderTest {

    /**
     * JUnit builds a new instance for each test, so every test has its own server and queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after every test frees the port, and any responses left in the queue are
        // discarded.
        server.shutdown();
    }

    @Test
    public void refreshPayStateReplacesTheStoredState() throws Exception {
        // Storing 5 first shows that the refresh replaces the state: the table must end with the
        // single row "0", not "5" and "0".
        UnPayStateHelper.insertPayState(5);
        server.enqueue(new MockResponse().setBody("{\"pay_state\":0}"));
        TestState.serve(server);
        RemoteDataLoader.refreshPayState();
        await(() -> !payStates().isEmpty());
        assertEquals(Collections.singletonList("0"), payStates());
        // The test expects a stored state of "0" to make queryPayState return true.
        assertTrue(UnPayStateHelper.queryPayState());
        // takeRequest returns the earliest recorded request, so this checks which endpoint the
        // refresh used.
        assertEquals("/appinfo/pay_state.txt", server.takeRequest().getPath());
    }

    @Test
    public void refreshPayAmountStoresTheServedAmount() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"pay_money\":\"9.90\",\"good_id\":\"1\"}"));
        TestState.serve(server);
        RemoteDataLoader.refreshPayAmount();
        await(() -> !amounts().isEmpty());
        assertEquals("9.90", UnPayAmountHelper.queryAmount());
        // The refresh must record today's date under this key, because the once-a-day test relies
        // on it.
        assertEquals(today(), prefs("RequestPayAmountData").getString("RequestPayAmountTime", ""));
        assertEquals("/appinfo/payment_amount.txt", server.takeRequest().getPath());
    }

    @Test
    public void refreshSupportMoneyStoresTheServedArray() throws Exception {
        String served = "[{\"good_id\":\"1\",\"pay_money\":\"2.00\"}]";
        server.enqueue(new MockResponse().setBody(served));
        TestState.serve(server);
        RemoteDataLoader.refreshSupportMoney();
        await(() -> !supportData().isEmpty());
        assertEquals(served, UnSupportHelper.querySupportData());
        assertEquals(today(), prefs("RequestSupportData").getString("RequestSupportTime", ""));
        assertEquals("/appinfo/reward_amount.txt", server.takeRequest().getPath());
    }

    @Test
    public void failuresStoreTheDefaults() throws Exception {
        // network error (TestState leaves HttpClient offline)
        RemoteDataLoader.refreshPayState();
        // With no server, pay state falls back to the row "1".
        await(() -> payStates().equals(Collections.singletonList("1")));

        List<String> support = Collections.singletonList(context.getString(R.string.pay_support_money));
        // The three responses are used in order: the 500 by refreshPayAmount, "not json" by the
        // first refreshSupportMoney, and "[]" by the second.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"pay_money\":\"9.90\"}"));
        server.enqueue(new MockResponse().setBody("not json"));
        server.enqueue(new MockResponse().setBody("[]"));
        TestState.serve(server);
        // Storing 7.00 first shows that a failed fetch writes an empty amount instead of keeping
        // the old value, even though the 500 body has a valid pay_money.
        UnPayAmountHelper.insertAmount("7.00");
        RemoteDataLoader.refreshPayAmount();
        await(() -> amounts().equals(Collections.singletonList("")));
        RemoteDataLoader.refreshSupportMoney();
        await(() -> supportData().equals(support));
        // an empty array is stored as the default too
        UnSupportHelper.clearSupportData();
        // The table was cleared first, so this await waits for a new write and is not met by the
        // default left from the call before.
        RemoteDataLoader.refreshSupportMoney();
        await(() -> supportData().equals(support));
    }

    @Test
    public void amountAndSupportAreFetchedOnceADay() throws Exception {
        // Both dates are set to today, so both refreshes count as already done.
        prefs("RequestPayAmountData").edit().putString("RequestPayAmountTime", today()).apply();
        prefs("RequestSupportData").edit().putString("RequestSupportTime", today()).apply();
        UnPayAmountHelper.insertAmount("7.00");
        UnSupportHelper.insertSupportData("[1]");
        // Only one response is enqueued, so a second fetch would get nothing back.
        server.enqueue(new MockResponse().setBody("{\"pay_money\":\"9.90\"}"));
        TestState.serve(server);
        RemoteDataLoader.refreshPayAmount();
        RemoteDataLoader.refreshSupportMoney();
        assertEquals("7.00", UnPayAmountHelper.queryAmount());
        // an empty stored amount is fetched again the same day
        UnPayAmountHelper.clearAmount();
        // An empty stored amount is fetched again even though today's date is stored.
        UnPayAmountHelper.insertAmount("");
        RemoteDataLoader.refreshPayAmount();
        await(() -> "9.90".equals(UnPayAmountHelper.queryAmount()));
        assertEquals("[1]", UnSupportHelper.querySupportData());
        // A count of 1 shows that the support data was not fetched and the amount was fetched only
        // once.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void httpClientCallsBackOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"version\":\"2.0\"}"));
        TestState.serve(server);
        AtomicReference<Thread> thread = new AtomicReference<>();
        AtomicReference<String> version = new AtomicReference<>();
        // The callback records its thread on both success and failure, so the await ends in either
        // case.
        RemoteConfigApi.fetchInstallInfo(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                version.set(data.optString("version"));
                thread.set(Thread.currentThread());
            }

            @Override
            public void onFailure(String error) {
                thread.set(Thread.currentThread());
            }
        });
        await(() -> thread.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals("2.0", version.get());
    }

    /**
     * The loop tries up to 500 times with 10 ms sleeps, about 5 s. Each pass first idles the main
     * looper so posted callbacks run, then checks the condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no result within 5 s");
    }

    private List<String> payStates() {
        return rows(PayStateDbHelper.getInstance(context), "select pay_state from PayState");
    }

    private List<String> amounts() {
        return rows(AmountDbHelper.getInstance(context), "select money from Amount");
    }

    private List<String> supportData() {
        return rows(SupportMoneyDbHelper.getInstance(context), "select support_money_data from SupportMoney");
    }

    /**
     * The helper returns column 0 of every row as a String, in query order, and gives an empty
     * list for an empty table.
     */
    private static List<String> rows(SQLiteOpenHelper helper, String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        // The helper is closed after each read, and the next getReadableDatabase call opens it
        // again.
        helper.close();
        return rows;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String today() {
        // The stored date string must match this exactly, so it uses the same pattern and default
        // locale, giving a ten-character day such as year-month-day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
