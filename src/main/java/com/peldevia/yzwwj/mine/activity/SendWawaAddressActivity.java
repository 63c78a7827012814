/*
 * Lists my addresses from the server as radio buttons in list order, so a checked button's child
 * index picks the matching entry in mAddresses. On send, the "gift_id" extra decides the request.
 * With it, the gift-mailing call gets the address id, gift id and remark; without it, the
 * doll-mailing call gets the "sendNumber" extra, address id and remark. Both successes go through
 * sent(), which finishes with RESULT_OK, and failures only toast and keep the screen open.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.AddListBean;
import com.peldevia.yzwwj.mine.bean.MailGiftBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

import java.util.List;

/**
 * Mails dolls (extra "sendNumber", the w_list from CanSendDialog) or, from MyGiftActivity, one
 * gift (extra "gift_id") to an address chosen from my list, with a remark; RESULT_OK when sent.
 */
public class SendWawaAddressActivity extends BaseActivity {

    private RadioGroup mRgAddress;
    /**
     * Address entries in server order; entry i belongs to the i-th radio button added to
     * mRgAddress.
     */
    private List<AddListBean.DataBean> mAddresses;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_send_wawa_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mRgAddress = (RadioGroup) findViewById(R.id.rg_address);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean bean) {
                mAddresses = bean.data;
                for (AddListBean.DataBean a : mAddresses) {
                    RadioButton button = new RadioButton(SendWawaAddressActivity.this);
                    // The label is username and mobile, a line break, then addr and addr_info.
                    button.setText(a.username + "  " + a.mobile + "\n" + a.addr + " " + a.addr_info);
                    mRgAddress.addView(button);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void send() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1.
        int index = mRgAddress.indexOfChild(mRgAddress.findViewById(mRgAddress.getCheckedRadioButtonId()));
        if (index < 0) {
            showToast("请选择收货地址");
            return;
        }
        String addrId = mAddresses.get(index).id;
        // The remark is trimmed and may be empty; it is sent either way.
        String remark = ((EditText) findViewById(R.id.remark)).getText().toString().trim();
        String giftId = getIntent().getStringExtra("gift_id");
        // getStringExtra returns null when the extra is absent, and that selects the doll path.
        if (giftId != null) {
            MineNetWorkHttp.get().getConvertMailGift(addrId, giftId, remark, new HttpProtocol.Callback<MailGiftBean>() {
                @Override
                public void onSuccess(MailGiftBean bean) {
                    sent();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                }
            });
        } else {
            MineNetWorkHttp.get().SendWawaAdress(getIntent().getStringExtra("sendNumber"), addrId, remark,
                    new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            sent();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    private void sent() {
        showToast("邮寄成功");
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
