/*
 * Dialog in which the user picks how many of each listed item to send, then asks the server to
 * prepare the shipment. The adapter reports every increment or decrement through the
 * ChangeCoinListener methods, which keep sandNumber and the number text in step. On confirm, the
 * rows with a positive count are joined into an id:count list and posted with sendChild. If the
 * total is 2 or more, the reply opens the address screen at once. If the total is one, the coin
 * balance is checked and the user is asked to confirm first. Every close also calls the adapter's
 * clear.
 */
package com.peldevia.yzwwj.mine.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.activity.MyChildActivity;
import com.peldevia.yzwwj.mine.activity.MyCoinsActivity;
import com.peldevia.yzwwj.mine.activity.SendWawaAddressActivity;
import com.peldevia.yzwwj.mine.adapter.CanSendAdapter;
import com.peldevia.yzwwj.mine.bean.DialogExchangeGiftBean;
import com.peldevia.yzwwj.mine.bean.SendChildBean;
import com.peldevia.yzwwj.mine.interfaces.ChangeCoinListener;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

import java.util.List;

public class CanSendDialog extends AlertDialog implements View.OnClickListener, ChangeCoinListener {
    /**
     * Host activity: context for this dialog and its follow-up dialogs, both adapter arguments,
     * and launcher of the address screen with request code 10.
     */
    private MyChildActivity mContext;
    private RecyclerView mRecyclerView;
    private CanSendAdapter mAdapter;
    private Button sure_send;
    private TextView number;
    /**
     * Running total of the +/- steps reported by the adapter, mirrored into the number text;
     * onClick reads that text rather than this field.
     */
    private int sandNumber = 0;
    private ImageView delete;

    public CanSendDialog(MyChildActivity mContext) {
        super(mContext, R.style.MyDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.can_send_dialog);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        sure_send = (Button) findViewById(R.id.sure_send);
        number = (TextView) findViewById(R.id.number);
        delete = (ImageView) findViewById(R.id.img_delect);

        number.setText("0");
        sure_send.setOnClickListener(this);
        delete.setOnClickListener(this);
        mAdapter = new CanSendAdapter(mContext, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Registering this dialog is what makes add and subtract update the total shown in number.
        mAdapter.setLsitener(this);
    }

    /**
     * mAdapter is created in onCreate, which Dialog runs on the first show, so this must be called
     * after show.
     */
    public void updateView(DialogExchangeGiftBean dialogExchangeGiftBean) {
        mAdapter.setNewData(dialogExchangeGiftBean.data);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_delect:
                dismiss();
                break;
            case R.id.sure_send:

                // Branches on the displayed total. "0" only shows a toast and sends nothing. Any
                // value up to 1 goes through the balance check in getdata. 2 or more goes through
                // getdata2, which skips that check.
                if ("0".equals(number.getText().toString())) {
                    ToastUtil.show(mContext, mContext.getString(R.string.text77));
                } else if (Integer.parseInt(number.getText().toString()) <= 1) {
                    getdata();
                } else {
                    getdata2();
                }
                break;
        }

    }

    /**
     * Reached only after a one-item request. If user_coin is below mail_wawa_coin, the recharge
     * prompt replaces the confirmation: for example, 5 coins against a fee of 10 goes to recharge,
     * while 10 against 10 reaches the confirmation.
     */
    private void showDialog(final SendChildBean sendChildBean) {
        if (sendChildBean.user_coin < sendChildBean.mail_wawa_coin) {
            showRechargeDialog();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            // The prompt quotes mail_wawa_coin for one item and free postage for two; totals of 2
            // or more never reach this prompt.
            dialog.setMessage("一个娃娃快递需要" + sendChildBean.mail_wawa_coin + "金币," + "两个包邮" +
                    ",确认邮寄吗");
            dialog.setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext, SendWawaAddressActivity.class);
                    intent.putExtra("sendNumber", sendChildBean.data);
                    // The result returns to mContext under request code 10, the same code getdata2
                    // uses.
                    mContext.startActivityForResult(intent, 10);
                }
            });
            dialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * Confirming opens MyCoinsActivity with a plain startActivity, so no result comes back to the
     * host.
     */
    private void showRechargeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("娃娃币不够,请充值");
        dialog.setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, MyCoinsActivity.class);
                mContext.startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void subtract(int needcoin, ImageView mImgAdd) {
        sandNumber--;
        number.setText(String.valueOf(sandNumber));
    }

    @Override
    public void add(int needcoin, ImageView mImgSubtract) {
        sandNumber++;
        number.setText(String.valueOf(sandNumber));
    }

    /**
     * Builds the request from every row whose checkCount is above 0, as wawa_id:checkCount pairs
     * joined by commas. For example, ids 7 and 9 with counts 1 and 2 give "7:1,9:2" once the
     * trailing comma is cut.
     */
    private void getdata() {
        List<? extends DialogExchangeGiftBean.DataBean> data = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        for (DialogExchangeGiftBean.DataBean bean : data) {
            if (bean.checkCount > 0) {
                String s = bean.wawa_id + ":" + bean.checkCount + ",";
                builder.append(s);
            }
        }
        // Drops the trailing comma. If no row has a positive count, the builder is empty and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        String sendWawa = builder.substring(0, builder.length() - 1);
        MineNetWorkHttp.get().sendChild(sendWawa, new HttpProtocol.Callback<SendChildBean>() {
            @Override
            public void onSuccess(SendChildBean sendChildBean) {
                // Closed before the follow-up prompt, which is built on the activity rather than
                // on this dialog.
                dismiss();
                showDialog(sendChildBean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On any failure the server message is toasted and the dialog closes, with no
                // retry.
                ToastUtil.show(mContext, e.getMessage());
                dismiss();
            }
        });
    }

    /**
     * Sends the same request as getdata, but the reply skips the coin check and opens the address
     * screen directly with the returned data.
     */
    private void getdata2() {
        List<? extends DialogExchangeGiftBean.DataBean> data = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        for (DialogExchangeGiftBean.DataBean bean : data) {
            if (bean.checkCount > 0) {
                String s = bean.wawa_id + ":" + bean.checkCount + ",";
                builder.append(s);
            }
        }
        String sendWawa = builder.substring(0, builder.length() - 1);
        MineNetWorkHttp.get().sendChild(sendWawa, new HttpProtocol.Callback<SendChildBean>() {
            @Override
            public void onSuccess(SendChildBean sendChildBean) {
                dismiss();
                Intent intent = new Intent(mContext, SendWawaAddressActivity.class);
                intent.putExtra("sendNumber", sendChildBean.data);
                mContext.startActivityForResult(intent, 10);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                ToastUtil.show(mContext, e.getMessage());
                dismiss();
            }
        });
    }

    /**
     * The delete icon and both request outcomes all close through here, so each of them also calls
     * mAdapter.clear().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mAdapter.clear();
    }

    @Override
    public void show() {
        super.show();
    }
}
