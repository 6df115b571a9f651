/*
 * Shows a line chart of data fetched for one of three types, selected by the fragment's type
 * argument. Loading is lazy: pages 0 and 1 fetch only once they are visible to the user, either
 * already in initView or later through setUserVisibleHint, while page 2 fetches as soon as its
 * view is built. isFirstLoad limits each view creation to a single fetch. A reply with code 0 is
 * passed to LineChartManager together with a line colour, a fill drawable and a marker view.
 */
package com.torrivo.svideo.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.LineNewChartBean;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ChartFragment extends BaseFragment {


    LineChart lineChart;
    private LineChartManager lineChartManager;
    private int type;
    private List<LineNewChartBean.DataBean> incomeBeanList90;
    private List<LineNewChartBean.DataBean> incomeBeanList180;
    private List<LineNewChartBean.DataBean> incomeBeanList;
    private LineNewChartBean lineNewChartBean;
    /**
     * False until initView sets it, so visibility hints that arrive before the view exists do
     * nothing. It is cleared after the first fetch, so later returns to this page do not refetch.
     */
    private boolean isFirstLoad = false;

    @Override
    protected int getLayout() {
        return R.layout.layout_chart_fragment;
    }

    @Override
    protected void initView() {
        isFirstLoad = true;
        type = getArguments().getInt("type");
        // fragment type 0/1/2 requests chart data type 1/2/3
        if (type == 0) {
            if (getUserVisibleHint()) {
                getCahrtData(1);
                isFirstLoad = false;
            }
        } else if (type == 1) {
            if (getUserVisibleHint()) {
                getCahrtData(2);
                isFirstLoad = false;
            }
        } else if (type == 2) {
            getCahrtData(3);
            isFirstLoad = false;
        }


        // The chart is looked up after the request starts. The reply is delivered through the
        // main-thread scheduler, so it runs after initView returns, by which time lineChartManager
        // is set.
        lineChart = rootView.findViewById(R.id.lineChart);
        lineChartManager = new LineChartManager(lineChart);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUser", isVisibleToUser + "");
        if (isVisibleToUser) {
            // Example: a page with type 1 that was created off-screen keeps isFirstLoad true. When
            // the user swipes to it, this branch fetches request type 2 and clears the flag, so
            // swiping away and back again fetches nothing.
            if (isFirstLoad) {
                if (type == 0) {
                    getCahrtData(1);
                    isFirstLoad = false;
                } else if (type == 1) {
                    getCahrtData(2);
                    isFirstLoad = false;
                } else if (type == 2) {
                    getCahrtData(3);
                    isFirstLoad = false;
                }
            }
        }
    }

    /**
     * The parameter shadows the field: here it is the request type 1 to 3, not the page position 0
     * to 2.
     */
    private void getCahrtData(int type) {
        HttpNetUtil.getListEth(type)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("accounttest", s);
                        Gson gson = new Gson();
                        lineNewChartBean = gson.fromJson(s, LineNewChartBean.class);
                        // A reply with any other code leaves the chart as it was.
                        if (lineNewChartBean.getCode() == 0) {
                            incomeBeanList = lineNewChartBean.getData();
                            lineChartManager.showLineChart(incomeBeanList, "", getResources().getColor(R.color.color_line));
                            Drawable fillDrawable = getResources().getDrawable(R.drawable.fade_blue);
                            lineChartManager.setChartFillDrawable(fillDrawable);
                            lineChartManager.setMarkerView(getActivity());

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Builds a page for position pos. initView reads it back as type, and only 0, 1 and 2 start a
     * fetch.
     */
    public static ChartFragment newFragment(int pos) {
        ChartFragment chartFragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pos);
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

}
