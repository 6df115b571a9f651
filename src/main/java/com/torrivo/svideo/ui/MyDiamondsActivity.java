/*
 * Shows the account balance and frozen amount, plus a list of balance records filtered by year and
 * month, and opens the cash-out, exchange and gift screens. initView binds the views, registers
 * with EventBus and builds the month picker. It then starts two requests: getDimonds fills the
 * balance fields and exchangeRate, and getData appends records to the list the adapter displays.
 * Picking a year and month clears that list and reloads it. A MibiNumsEvent updates the balance
 * and adds to the frozen total without a request. EventBus registration is undone in onDestroy.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.DimondsDetailAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.DimondsDetailsBean;
import com.torrivo.svideo.bean.GiftRuleBean;
import com.torrivo.svideo.bean.MyDimondsAccount;
import com.torrivo.svideo.event.MibiNumsEvent;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 钻石页面
 */
public class MyDiamondsActivity extends BaseActivity {
    @BindView(R.id.status_height)
    View statusHeight;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.text_title_normal)
    TextView textTitle;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.text_dimonds)
    LinearLayout textDimonds;
    @BindView(R.id.text_nums_dimonds)
    TextView textNumsDimonds;
    @BindView(R.id.bt_dimonds_cash)
    Button btDimondsCash;
    @BindView(R.id.text_dimond_details)
    TextView textDimondDetails;
    @BindView(R.id.img_selet_details)
    ImageView imgSeletDetails;
    @BindView(R.id.list_recyclelist)
    RecyclerView listRecyclelist;
    @BindView(R.id.text_nums_frozen_dimonds)
    TextView textNumsFrozenDimonds;
    @BindView(R.id.lin_frozning)
    LinearLayout linFrozning;
    @BindView(R.id.lin_exchenge_dimonds)
    LinearLayout lin_echange_dimonds;
    @BindView(R.id.text_current_time)
    TextView text_currentTime;
    @BindView(R.id.empty_texts)
    TextView  text_empty;
    @BindView(R.id.bt_give_jifen)
    Button bt_give_jifen;
    private DimondsDetailAdapter dimondsDetailAdapter;
    private DimondsDetailsBean dimondsDetailsBean;
    /**
     * The adapter gets this same list object in initView, so clearing or filling it here changes
     * the adapter's rows once the adapter is notified.
     */
    private List<DimondsDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    private OptionsPickerView optionsPickerView;
    private Dialog dialog_gift_rule;
    /**
     * Set from the account response, then raised by each MibiNumsEvent's getFrozen value.
     */
    private int frozen ;
    private String nowDimonds;


    private List<String>listyear=new ArrayList<>();
    private List<String>listmonth=new ArrayList<>();
    private String currntYear;
    private String currentMonth;
    private String currentTime;
    //页数
    private int page = 1;
    //页跳数量
    private int limit = 1000;
    /**
     * Starts at 0.0 and is replaced by a successful account response or a MibiNumsEvent. It is
     * passed to the cash-out and exchange screens.
     */
    private double dimonds_charge;//钻石余额
    private double exchangeRate;//兑换比率
    private String giftRate;//  打赏分成比例
    private GiftRuleBean giftRuleBean;

    private List<GiftRuleBean.DataBean> listGiftRule=new ArrayList<>();

    //账户余额
    private MyDimondsAccount myDimondsAccount;
    @Override
    public int initLayout() {
        return R.layout.activity_my_diamonds;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setToolbarTitleNormal("我的爱心");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listRecyclelist.setLayoutManager(manager);
        // The adapter is created before any data arrives and is attached to the RecyclerView
        // further down, after the requests have started.
        dimondsDetailAdapter = new DimondsDetailAdapter(list, this);
        text_empty.setTextColor(Color.parseColor("#000000"));
        // yyyy and MM give a four-digit year and a zero-padded month, the same form as the
        // listmonth entries, so the label reads year.month both at start and after picking.
        SimpleDateFormat year=new SimpleDateFormat("yyyy");
        SimpleDateFormat month=new SimpleDateFormat("MM");
        Date date = new Date(System.currentTimeMillis());
        currntYear=year.format(date);
        currentMonth=month.format(date);
        text_currentTime.setText(currntYear+"."+currentMonth);
        // initpicker runs before getOptionsData, so listyear and listmonth are still empty when
        // handed to the picker. They are filled afterwards through the same list objects.
        initpicker();
        // Both requests run independently and their results arrive on the main thread in no fixed
        // order.
        getData(limit, page,currntYear,currentMonth);
        getDimonds();
        getOptionsData();



        listRecyclelist.addItemDecoration(new RecyclerViewSpacesItemDecoration(50));
        listRecyclelist.setAdapter(dimondsDetailAdapter);
        dimondsDetailAdapter.setOnclick(new DimondsDetailAdapter.OnItemClick() {
            @Override
            public void setOnItemClicks(int id) {
                // The clicked position indexes the latest parsed response (dimondsDetailsBean),
                // not the accumulated list field. Type, jewel, mobile, gift picture and gift name
                // from that entry go to the detail screen.
                startActivity(new Intent(MyDiamondsActivity.this,HeartDetailsActivity.class)
                .putExtra("type",dimondsDetailsBean.getData().getList().get(id).getType())
                .putExtra("sto",dimondsDetailsBean.getData().getList().get(id).getJewel())
                        .putExtra("mobile",dimondsDetailsBean.getData().getList().get(id).getToMobile())
                        .putExtra("giftPic",dimondsDetailsBean.getData().getList().get(id).getGiftPic())
                                .putExtra("gitfName",dimondsDetailsBean.getData().getList().get(id).getGiftName()));

            }
        });
    }
    //初始化滚轮
    private void initpicker(){
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
             // options1 and options2 are positions in listyear and listmonth, because setNPicker
             // fills the first two columns from those lists.
             currntYear=listyear.get(options1);
             currentMonth=listmonth.get(options2);
                text_currentTime.setText(currntYear+"."+currentMonth);
                if(list!=null){
                    // The old rows are cleared and page is reset to 1, so the chosen month's
                    // records replace the previous month's instead of being added to them.
                    list.clear();
                    dimondsDetailAdapter.notifyDataSetChanged();
                }
                page=1;
                getData(limit,page,currntYear,currentMonth);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setCancelText(getString(R.string.text_cancel)).
                setSubmitText(getString(R.string.text_exchange_dialog_sure)).build();
        // setNPicker keeps the columns independent of each other, and null leaves out the third
        // column.
        optionsPickerView.setNPicker(listyear,listmonth,null);
    }


    //年和月的滚轮

    private void getOptionsData(){
        // Every year from 2021 up to the current one, which initView has already read.
        for (int y = 2021; y <= Integer.parseInt(currntYear); y++) {
            listyear.add(String.valueOf(y));
        }
        listmonth.add("01");
        listmonth.add("02");
        listmonth.add("03");
        listmonth.add("04");
        listmonth.add("05");
        listmonth.add("06");
        listmonth.add("07");
        listmonth.add("08");
        listmonth.add("09");
        listmonth.add("10");
        listmonth.add("11");
        listmonth.add("12");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it EventBus would keep a reference to
        // this activity and deliver events after destruction.
        EventBus.getDefault().unregister(this);
    }

    //获取爱心账户余额
    private void getDimonds() {
        // The response is a JSON string parsed with Gson. Only code 0 updates the screen. A parse
        // exception or a failed request is printed and otherwise ignored, so the previous values
        // stay shown.
        HttpNetUtil.getAccountDimonds().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            Log.d("giftDimonds", s);
            try {
                myDimondsAccount = new Gson().fromJson(s, MyDimondsAccount.class);
                if (myDimondsAccount.getCode() == 0) {
                    dimonds_charge = myDimondsAccount.getData().getBalance();
                    // The balance is shown with exactly two decimals and Chinese-locale grouping;
                    // for example, 1234.5 becomes 1,234.50.
                    NumberFormat numberFormat=NumberFormat.getNumberInstance(Locale.CHINA);
                    numberFormat.setMaximumFractionDigits(2);
                    numberFormat.setMinimumFractionDigits(2);
                    textNumsDimonds.setText(numberFormat.format(dimonds_charge));
                    frozen=myDimondsAccount.getData().getFreezeBanlance();
                    textNumsFrozenDimonds.setText(String.valueOf(frozen));
                    // The ratio is kept only to pass to the exchange screen on a later click.
                    exchangeRate=myDimondsAccount.getData().getRatio();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @OnClick({R.id.bt_dimonds_cash, R.id.img_selet_details, R.id.lin_exchenge_dimonds,R.id.bt_give_jifen})
    public void onViewClicked(View view) {
        // One handler serves the four clickable views bound in the binding class and picks the
        // action by view id.
        switch (view.getId()) {
            case R.id.bt_dimonds_cash:
                // If the account request has not succeeded yet and no event has arrived, this
                // passes 0.0.
                startActivity(new Intent(MyDiamondsActivity.this, GetCashActivity.class).putExtra("coin_change", dimonds_charge));
                break;
            case R.id.img_selet_details:
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.lin_exchenge_dimonds:
                startActivity(new Intent(MyDiamondsActivity.this,DimondsExchangeActivity.class).putExtra("dimond_blance",dimonds_charge)
                .putExtra("exchangeRate",exchangeRate));
                break;
            case R.id.bt_give_jifen:
                startActivity(new Intent(this,GiveIntegralActivity.class));
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MibiNumsEvent event) {
        //处理事件
        textNumsDimonds.setText(event.getMibiNums());
        nowDimonds = event.getMibiNums();
        // Grouping commas are removed before parsing; for example, 1,234.50 becomes 1234.50, which
        // parses to 1234.5. Text that is still not numeric throws NumberFormatException here.
        nowDimonds = nowDimonds.replace(",", "");
        dimonds_charge = Double.parseDouble(nowDimonds);
        // The event carries a change that is added to the current frozen total, not a new total.
        frozen+=event.getFrozen();
        textNumsFrozenDimonds.setText(String.valueOf(frozen));
    }

    //获取钻石明细
    private void getData(int limit, int page,String year,String month) {

        // The parameters limit and page shadow the fields of the same names. Empty strings fill
        // the two middle arguments, and year and month come from the current date or the picker.
        HttpNetUtil.getDimondsList(limit, page, "", "", year, month).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            Log.d("giftDetailslist", s);
            try {
                dimondsDetailsBean = new Gson().fromJson(s, DimondsDetailsBean.class);
                if (dimondsDetailsBean.getCode() == 0) {
                    // A total of 0 hides the list and shows the empty text. Any other total
                    // appends the returned rows to list.
                    if(dimondsDetailsBean.getData().getTotal()==0){
                        listRecyclelist.setVisibility(View.GONE);
                        text_empty.setVisibility(View.VISIBLE);
                    }else {
                        list.addAll(dimondsDetailsBean.getData().getList());
                        // Page 1 refreshes the whole list. A later page marks a range starting at
                        // (page - 1) * limit; for example, page 2 with limit 1000 covers rows 1000
                        // to 1999.
                        if (page == 1) {
                            dimondsDetailAdapter.notifyDataSetChanged();
                        } else {
                            dimondsDetailAdapter.notifyItemRangeChanged((page - 1) * limit, limit);
                        }
                        listRecyclelist.setVisibility(View.VISIBLE);
                        text_empty.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }
    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
