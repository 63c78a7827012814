/*
 * Wraps one inflated sign_layout cell holding an image, a status text and a number image; the sign
 * dialog binds seven of these cells. Every constructor runs init, which inflates and attaches the
 * cell and then binds its three child views. setImgShow toggles the selected state of the image
 * and the status text, and setImgNum chooses a number picture from a day count.
 */
package com.peldevia.yzwwj.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldevia.yzwwj.R;

public class SignLayout extends LinearLayout {
    private Context mContext;

    public SignLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SignLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public SignLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private View view;

    private void init() {
        // Inflating with a null parent leaves the child without layout params; addView then gives
        // it this layout's default params, so the params can only be read after addView.
        view = LayoutInflater.from(getContext()).inflate(R.layout.sign_layout, null);
        addView(view);
        LayoutParams lp = new LayoutParams(view.getLayoutParams());
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp);
        // Binding runs after addView so the img_show, tv_status and img_num lookups find the
        // inflated children.
        mUnbinder = ButterKnife.bind(this);
    }

    private Unbinder mUnbinder;

    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.img_num)
    ImageView mImgNum;

    public void setImgShow(boolean issign) {
        mImgShow.setSelected(issign);
        // The status text is always the tv_sign_2 string; only the selected state differs between
        // true and false.
        mTvStatus.setText(mContext.getResources().getString(R.string.tv_sign_2));
        mTvStatus.setSelected(issign);
    }

    public void setImgNum(int days) {
        // Only 5, 10, 15 and 20 map to an image; any other count, for example 7, leaves the
        // current image unchanged.
        switch (days) {
            case 5:
                mImgNum.setImageResource(R.mipmap.ic_sign_5);
                break;
            case 10:
                mImgNum.setImageResource(R.mipmap.ic_sign_10);
                break;
            case 15:
                mImgNum.setImageResource(R.mipmap.ic_sign_15);
                break;
            case 20:
                mImgNum.setImageResource(R.mipmap.ic_sign_20);
                break;
        }
    }
}
