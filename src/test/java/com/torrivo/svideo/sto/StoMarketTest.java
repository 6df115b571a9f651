/*
 * Tests the STO market screen: balance, buy and sell prices, the daily buy quota, three price
 * charts fed from the server, and buy and sell dialogs whose confirm button follows the typed
 * amount and whose results move STO and coins on the server. openMarket returns only after the
 * balance and both prices have loaded, so later checks do not race the first requests. The chart
 * helpers find a tab's fragment by its type argument and compare its first data set with the
 * series the API returns for it.
 */
package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.MiniEthActivity;
import com.torrivo.svideo.view.LineChartManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.User;

public class StoMarketTest extends StoTestBase {

    private MiniEthActivity openMarket() throws Exception {
        loginDefault();
        MiniEthActivity eth = start(MiniEthActivity.class);
        // Waits until all three texts hold loaded values: the balance starts with STO and both
        // prices are ratios with a colon.
        waitFor(() -> text(eth, R.id.text_nums_eth).startsWith("STO")
                && text(eth, R.id.today_stock_price).contains(":")
                && text(eth, R.id.today_stock_price_sold).contains(":"));
        return eth;
    }

    private static LineChart chart(MiniEthActivity eth, int tab) {
        // Tabs are told apart by the int type argument each fragment carries; get() throws if no
        // tab with that type has been created yet.
        Fragment f = eth.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x.getArguments() != null && x.getArguments().getInt("type") == tab)
                .findFirst().get();
        return f.getView().findViewById(R.id.lineChart);
    }

    private static void assertChartHolds(LineChart chart, int index, int days) throws Exception {
        waitFor(() -> chart.getData() != null);
        // The API's series index is the tab plus one, as the calls below show: tab 0 uses 1, tab 1
        // uses 2, tab 2 uses 3.
        JSONArray series = new JSONObject(get("api/rule/stoprice/saleInfo/" + index, null))
                .getJSONArray("data");
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(days, series.length());
        assertEquals(days, set.getEntryCount());
        for (int i = 0; i < series.length(); i++) {
            assertEquals((float) series.getJSONObject(i).getDouble("price"), set.getEntryForIndex(i).getY(), 1e-6);
        }
        assertTrue(set.isDrawFilledEnabled());
    }

    @Test
    public void theMarketShowsBalancePricesQuotaAndThreeCharts() throws Exception {
        MiniEthActivity eth = openMarket();
        assertEquals("STO余额: 100.00", text(eth, R.id.text_nums_eth));
        assertEquals("1:1.08", text(eth, R.id.today_stock_price));
        assertEquals("1.05:1", text(eth, R.id.today_stock_price_sold));
        waitFor(() -> text(eth, R.id.today_up_exchange).length() > 0);
        // freezeEth 1500 × 3 / 1000 = 4.5, kept as a whole number
        assertEquals("今日可兑入: 4.00", text(eth, R.id.today_up_exchange));

        assertChartHolds(chart(eth, 0), 1, 7);
        ViewPager pager = eth.findViewById(R.id.vp_line);
        // A tab is selected before its chart is read so that its page exists.
        pager.setCurrentItem(1);
        assertChartHolds(chart(eth, 1), 2, 30);
        pager.setCurrentItem(2);
        assertChartHolds(chart(eth, 2), 3, 180);
    }

    @Test
    public void buyingAndSellingMoveCoinsAndStoOnTheServer() throws Exception {
        MiniEthActivity eth = openMarket();
        User budi = server.userByMobile(MOBILE);

        click(eth.findViewById(R.id.bt_buy_in));
        Dialog buy = ShadowDialog.getLatestDialog();
        EditText amount = buy.findViewById(R.id.edit_eth);
        Button sure = buy.findViewById(R.id.bt_buy_sure);
        assertFalse(sure.isEnabled());
        amount.setText("0");
        assertFalse(sure.isEnabled());
        // 10 at the 1:1.08 buy price gives 10.8, the figure shown in the dialog.
        amount.setText("10");
        assertTrue(sure.isEnabled());
        assertEquals("10.8", text(buy, R.id.text_coins));
        amount.setText("");
        assertFalse(sure.isEnabled());
        amount.setText("10");
        click(sure);
        // The balance text reaching 110 marks the buy as done: 100 + 10.
        waitFor(() -> text(eth, R.id.text_nums_eth).equals("STO余额: 110.00"));
        assertFalse(buy.isShowing());
        assertEquals("买入成功", toast());
        assertEquals(110, budi.getSto(), 1e-9);
        // 1989.2 + 10.8 = 2000, so the coins charged equal the dialog figure.
        assertEquals(1989.2, budi.getCoins(), 1e-9);

        click(eth.findViewById(R.id.bt_sold_out));
        Dialog sell = ShadowDialog.getLatestDialog();
        ((EditText) sell.findViewById(R.id.edit_eth)).setText(".");
        // A lone dot is not a number and keeps the button disabled.
        assertFalse(sell.findViewById(R.id.bt_buy_sure).isEnabled());
        ((EditText) sell.findViewById(R.id.edit_eth)).setText("20");
        // 20 × 1.05 × (1 − 5 %)
        assertEquals("19.95", text(sell, R.id.text_coins));
        click(sell.findViewById(R.id.bt_buy_sure));
        // 110 − 20 = 90 STO, and the coins grow by 19.95: 1989.2 + 19.95 = 2009.15.
        waitFor(() -> text(eth, R.id.text_nums_eth).equals("STO余额: 90.00"));
        assertEquals(2009.15, budi.getCoins(), 1e-9);

        // Both trades must appear in the bill; limit 1000 fetches everything in one page.
        JSONArray bill = new JSONObject(get("api/tran/transto/page?limit=1000&page=1&order=&orderField=",
                token())).getJSONObject("data").getJSONArray("list");
        assertEquals(2, bill.length());

        // selling more than the balance: the server's message is shown and nothing moves
        click(eth.findViewById(R.id.bt_sold_out));
        Dialog tooMuch = ShadowDialog.getLatestDialog();
        ((EditText) tooMuch.findViewById(R.id.edit_eth)).setText("500");
        click(tooMuch.findViewById(R.id.bt_buy_sure));
        waitFor(() -> "not enough STO".equals(toast()));
        assertTrue(tooMuch.isShowing());
        assertEquals(90, budi.getSto(), 1e-9);
    }

    @Test
    public void seriesArePlottedInTheirOrderAndYLabelsGoOnTheYAxis() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        LineChartManager manager = new LineChartManager(chart);
        // No x values are given, so each entry's x is its list index and index 1 holds (1, 3).
        manager.showOneLineChart(Arrays.asList(5f, 3f, 8f), "one", 0xFFFFFFFF);
        ILineDataSet one = chart.getData().getDataSetByIndex(0);
        assertEquals(1f, one.getEntryForIndex(1).getX(), 0);
        assertEquals(3f, one.getEntryForIndex(1).getY(), 0);

        // Each series gets its own data set in list order; the second series' index 1 is (1, 4).
        manager.showMultiNormalLineChart(Arrays.asList(Arrays.asList(2f, 9f), Arrays.asList(7f, 4f)),
                Arrays.asList("a", "b"), Arrays.asList(0xFFFFFFFF, 0xFF00FF00));
        assertEquals(1f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getX(), 0);
        assertEquals(4f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);

        // The formatters map an axis value to the label at that index, so 1 reads as the second
        // label.
        manager.setXAxisData(Arrays.asList("Mon", "Tue"), 2);
        manager.setYAxisData(Arrays.asList("low", "high"), 2);
        assertEquals("high", chart.getAxisLeft().getValueFormatter().getFormattedValue(1f));
        assertEquals("Tue", chart.getXAxis().getValueFormatter().getFormattedValue(1f));
    }

    @Test
    public void withoutTheBuyPriceNoAmountCanBeBought() throws Exception {
        loginDefault();
        // A one-element array lets the lambda hand the activity out.
        MiniEthActivity[] eth = new MiniEthActivity[1];
        withServerUnreachable(() -> {
            eth[0] = start(MiniEthActivity.class);
            // The screen starts and settles while the server is down, so no buy price is received.
            settle();
        });
        click(eth[0].findViewById(R.id.bt_buy_in));
        Dialog buy = ShadowDialog.getLatestDialog();
        ((EditText) buy.findViewById(R.id.edit_eth)).setText("10");
        // Even a valid amount leaves confirm disabled without a price.
        assertFalse(buy.findViewById(R.id.bt_buy_sure).isEnabled());
    }
}
