/*
 * Files an appeal for one game record, read from the extras "hid", "img" and "video". The screen
 * shows the record's picture and number and fills a radio group with appeal reasons fetched from
 * the server. On submit, the checked button's position in the group picks the reason whose id is
 * sent along with the hid. That mapping holds only because one button is added per reason, in list
 * order. The picture plays the video only when the video extra is non-empty.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.AppealListBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.vod.PlayVodActivity;

import java.util.List;

/**
 * 申诉: appeals one game record (extras hid, img, video) for a reason chosen from the server's
 * list. The game's picture replays its video when it has one.
 */
public class ApplyActivity extends BaseActivity {

    /**
     * Its children are exactly one RadioButton per entry of mReasons, in the same order.
     */
    private RadioGroup mRgReason;
    /**
     * Stays null until getAppealList succeeds; the submit handler reads it by radio index.
     */
    private List<AppealListBean.DataBean> mReasons;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        final String hid = getIntent().getStringExtra("hid");
        final String video = getIntent().getStringExtra("video");
        ImageView img = (ImageView) findViewById(R.id.img);
        GlideUtil.loadImg(this, getIntent().getStringExtra("img"), img);
        // A null or empty video leaves the picture without a click listener.
        if (!TextUtils.isEmpty(video)) {
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PlayVodActivity.newIntent(ApplyActivity.this, video));
                }
            });
        }
        ((TextView) findViewById(R.id.game_number)).setText(hid);
        mRgReason = (RadioGroup) findViewById(R.id.rg_reason);
        // Reasons arrive asynchronously. Until then, or if the request fails, the group is empty
        // and submit only shows the prompt.
        MineNetWorkHttp.get().getAppealList(new HttpProtocol.Callback<AppealListBean>() {
            @Override
            public void onSuccess(AppealListBean bean) {
                mReasons = bean.data;
                for (AppealListBean.DataBean reason : mReasons) {
                    // The buttons get no id here. RadioGroup assigns a generated id to each child
                    // that has none, which lets getCheckedRadioButtonId find them.
                    RadioButton button = new RadioButton(ApplyActivity.this);
                    button.setText(reason.name);
                    mRgReason.addView(button);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the id is View.NO_ID, findViewById returns null and
                // indexOfChild returns -1. With the second reason checked, the index is 1, so
                // mReasons.get(1).id is sent.
                int index = mRgReason.indexOfChild(mRgReason.findViewById(mRgReason.getCheckedRadioButtonId()));
                if (index < 0) {
                    showToast("请选择申诉原因");
                    return;
                }
                MineNetWorkHttp.get().gamerecordapply(hid, mReasons.get(index).id, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The server's own message is shown, then the screen closes.
                        showToast(bean.msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        // The screen stays open so the user can submit again.
                        showToast(e.getMessage());
                    }
                });
            }
        });
    }
}
