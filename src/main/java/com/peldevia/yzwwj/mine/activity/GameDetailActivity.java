/*
 * Shows the details of one game record: image, name, time, catch result and record number, with
 * buttons to apply about the record and to play its video. onCreate reads the record id from the
 * "hid" extra and requests the detail. Only a successful response reaches initData, which fills
 * the views and sets both click listeners. Until then the apply button has no listener and the
 * play icon stays hidden, and a failed request only shows a toast.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.GameRecordDetailBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.vod.PlayVodActivity;

import java.text.SimpleDateFormat;

public class GameDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.take_type)
    TextView mTakeType;
    @BindView(R.id.game_number)
    TextView mGameNumber;
    @BindView(R.id.apply)
    Button mApply;
    @BindView(R.id.play_video)
    ImageView mPlayVideo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        final String hid;
        hid = getIntent().getStringExtra("hid");
        // INVISIBLE keeps the icon's space while loading; initData later shows it or removes it
        // with GONE.
        mPlayVideo.setVisibility(View.INVISIBLE);
        MineNetWorkHttp.get().getgamerecorddetail(hid, new HttpProtocol.Callback<GameRecordDetailBean>() {
            @Override
            public void onSuccess(GameRecordDetailBean bean) {

                initData(bean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void initData(final GameRecordDetailBean bean) {
        GlideUtil.loadImg(this, bean.data.img, mImg);
        mName.setText(bean.data.name);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ctime is taken as seconds and multiplied by 1000 to give the milliseconds that
        // SimpleDateFormat expects. It is then formatted in the device's time zone, so "90"
        // becomes 90000 ms. A non-numeric value makes parseLong throw NumberFormatException.
        String sd = formatter.format(Long.parseLong(bean.data.ctime) * 1000L);
        mTime.setText(sd);

        // Only success "0" counts as a failed catch; every other value shows the success text and
        // colour.
        if (bean.data.success.equals("0")) {
            mTakeType.setText(getResources().getString(R.string.catch_fail));
            mTakeType.setTextColor(getResources().getColor(R.color.catch_fail));
        } else {
            mTakeType.setText(getResources().getString(R.string.catch_success));
            mTakeType.setTextColor(getResources().getColor(R.color.catch_success));
        }
        mGameNumber.setText(bean.data.hid);
        // The play icon is shown only when a video address is present.
        if (!TextUtils.isEmpty(bean.data.video)) {
            mPlayVideo.setVisibility(View.VISIBLE);
        } else {
            mPlayVideo.setVisibility(View.GONE);
        }

        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ApplyActivity receives the record's hid, img and video as extras of the same
                // names.
                Intent intent = new Intent(GameDetailActivity.this, ApplyActivity.class);
                intent.putExtra("hid", bean.data.hid);
                intent.putExtra("img", bean.data.img);
                intent.putExtra("video", bean.data.video);
                startActivity(intent);

            }
        });
        mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the player with the record's video; the icon is visible only when that
                // value is non-empty.
                startActivity(PlayVodActivity.newIntent(GameDetailActivity.this, bean.data.video));

            }
        });

    }
}
