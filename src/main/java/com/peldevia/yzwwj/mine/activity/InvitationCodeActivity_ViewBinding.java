/*
 * Binds InvitationCodeActivity's annotated fields and its click handler to views in the activity's
 * layout, and later detaches them. The constructor looks up each view by resource id, casts it to
 * the field's type and assigns it. For the three clickable views it also installs a debouncing
 * listener that forwards to onViewClicked, and keeps the view in a field. unbind clears the
 * target, nulls every bound field and removes those listeners; it can succeed only once.
 */
package com.peldevia.yzwwj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private InvitationCodeActivity target;

    /**
     * Held so unbind can remove the click listeners after the target's own fields have been
     * nulled.
     */
    private View view2131755234;
    private View view2131755450;
    private View view2131755451;

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from the layout or the view is not of the given type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // Clickable views are found and cast in separate steps so the same View reference can be
        // stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'mExchangeBtn' and method 'onViewClicked'");
        target.mExchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'mExchangeBtn'", Button.class);
        view2131755234 = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap does not fire the exchange request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same method, which tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        target.mExchangeItem = Utils.findRequiredViewAsType(source, R.id.exchange_item, "field 'mExchangeItem'", RelativeLayout.class);
        target.mTvInvitation1 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_1, "field 'mTvInvitation1'", TextView.class);
        target.mTvInvitation2 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_2, "field 'mTvInvitation2'", TextView.class);
        target.mTvInvitation3 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_3, "field 'mTvInvitation3'", TextView.class);
        target.mTvInvitation4 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_4, "field 'mTvInvitation4'", TextView.class);
        target.mTvInvitation5 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_5, "field 'mTvInvitation5'", TextView.class);
        target.mTvInvitation6 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_6, "field 'mTvInvitation6'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", WebView.class);
        target.mLy1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'mLy1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.weixin_share, "field 'mWeixinShare' and method 'onViewClicked'");
        target.mWeixinShare = Utils.castView(view, R.id.weixin_share, "field 'mWeixinShare'", TextView.class);
        view2131755450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pengyou_share, "field 'mPengyouShare' and method 'onViewClicked'");
        target.mPengyouShare = Utils.castView(view, R.id.pengyou_share, "field 'mPengyouShare'", TextView.class);
        view2131755451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // second call hits the null check and throws.
        InvitationCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtCode = null;
        target.mExchangeBtn = null;
        target.mExchangeItem = null;
        target.mTvInvitation1 = null;
        target.mTvInvitation2 = null;
        target.mTvInvitation3 = null;
        target.mTvInvitation4 = null;
        target.mTvInvitation5 = null;
        target.mTvInvitation6 = null;
        target.mTvRule = null;
        target.mLy1 = null;
        target.mWeixinShare = null;
        target.mPengyouShare = null;

        // Removing the listeners stops the views from keeping listeners that still hold the
        // activity after unbind.
        view2131755234.setOnClickListener(null);
        view2131755234 = null;
        view2131755450.setOnClickListener(null);
        view2131755450 = null;
        view2131755451.setOnClickListener(null);
        view2131755451 = null;
    }
}
