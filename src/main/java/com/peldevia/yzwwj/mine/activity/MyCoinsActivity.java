/*
 * Builds two radio groups at startup from two separate server lists, one of charge options and one
 * of pay types, and shows the balance fetched for the current user id. The checked charge button's
 * position is also its index into mCharges, so buttons must be added in list order and nothing
 * else added to that group. Pressing pay checks both selections and asks the server for an order
 * for the chosen charge id. The returned order string goes through the Alipay PayTask on a worker
 * thread, and the outcome is posted back to the UI thread, where success fetches the balance
 * again.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alipay.sdk.app.PayTask;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.bean.ZfbPaybean;
import com.peldevia.yzwwj.mine.bean.ChargeMoneyBean;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.bean.PayBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.helper.UserHelper;

import java.util.List;
import java.util.Map;

/**
 * 我的余币: the balance, the charge options and pay types to choose from; paying asks the server
 * for an Alipay order and hands it to Alipay off the main thread.
 */
public class MyCoinsActivity extends BaseActivity {

    private TextView mCoin;
    private RadioGroup mRgCharge;
    private RadioGroup mRgPay;
    /**
     * Charge options in server order, set only by the charge-list callback; the checked button's
     * position in mRgCharge is used as an index into this list.
     */
    private List<ChargeMoneyBean.DataBean.ChargeBean> mCharges;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mCoin = (TextView) findViewById(R.id.coin);
        mRgCharge = (RadioGroup) findViewById(R.id.rg_charge);
        mRgPay = (RadioGroup) findViewById(R.id.rg_pay);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        getBalance();
        MineNetWorkHttp.get().getChargerMoneyList(new HttpProtocol.Callback<ChargeMoneyBean>() {
            @Override
            public void onSuccess(ChargeMoneyBean bean) {
                mCharges = bean.data.charge;
                for (ChargeMoneyBean.DataBean.ChargeBean c : mCharges) {
                    // For a charge with coin 100 and money 10, the label is 100, the coin word,
                    // four spaces, the yuan sign and 10.
                    addChoice(mRgCharge, c.coin + "娃娃币    ￥" + c.money);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
        MineNetWorkHttp.get().getPayList(new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean bean) {
                for (PayBean.DataBean p : bean.data) {
                    addChoice(mRgPay, p.name);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Each call appends at the end of the group, so child indexes follow the order of the calls.
     */
    private void addChoice(RadioGroup group, String text) {
        RadioButton button = new RadioButton(this);
        button.setText(text);
        group.addView(button);
    }

    /** Index of the checked child, -1 when none. */
    private static int checked(RadioGroup group) {
        // With nothing checked, getCheckedRadioButtonId is -1, findViewById finds no view and
        // indexOfChild then returns -1, which callers treat as no selection.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    private void getBalance() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                // Replaces the shown balance; this is also called again after a paid order.
                mCoin.setText(bean.data.coin);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void pay() {
        // Only the charge position is used later; the pay group is checked just for having a
        // selection, and its index is never sent.
        int charge = checked(mRgCharge);
        if (charge < 0) {
            showToast("请选择充值金额");
            return;
        }
        if (checked(mRgPay) < 0) {
            showToast("请选择支付方式");
            return;
        }
        // The position maps straight to a list entry: checking the third charge button gives index
        // 2 and so the third charge's id.
        MineNetWorkHttp.get().ZFBcharge(mCharges.get(charge).id, new HttpProtocol.Callback<ZfbPaybean>() {
            @Override
            public void onSuccess(ZfbPaybean bean) {
                alipay(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void alipay(final String order) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread; the true
        // flag asks the SDK to show its loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(MyCoinsActivity.this).payV2(order, true);
                // Toasts and the balance request touch the UI, so the result is handled back on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "9000" is Alipay's paid; anything else leaves the coins as they are.
                        if ("9000".equals(result.get("resultStatus"))) {
                            showToast("充值成功");
                            getBalance();
                        } else {
                            showToast("支付未完成");
                        }
                    }
                });
            }
        }).start();
    }
}
