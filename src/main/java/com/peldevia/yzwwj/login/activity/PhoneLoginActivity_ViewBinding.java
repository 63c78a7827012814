/*
 * Binds the phone login screen's views from the activity window into PhoneLoginActivity. The phone
 * and password edit texts are only looked up and type-checked. The forgot-password and register
 * texts, the login button and the two social login images also get debounced listeners calling
 * onViewClicked. Only those five clickable views are kept in this binding, because unbind needs
 * them to remove the listeners, while the two edit texts are just nulled on the activity.
 */
package com.peldevia.yzwwj.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.yzwwj.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View mForgetPsdView;

  private View mLoginView;

  private View mRegistTvView;

  private View mWeiXinLoginView;

  private View mQqLoginView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The decor view covers the whole activity window, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the EditText check in one step, since no listener
    // is attached to this view.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_psd, "field 'mForgetPsd' and method 'onViewClicked'");
    target.mForgetPsd = Utils.castView(view, R.id.forget_psd, "field 'mForgetPsd'", TextView.class);
    mForgetPsdView = view;
    // Every clickable view goes to the one onViewClicked, so the activity has to switch on the
    // clicked view's id. The debouncing drops a second tap that lands right after the first, such
    // as a double tap on login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_tv, "field 'mRegistTv' and method 'onViewClicked'");
    target.mRegistTv = Utils.castView(view, R.id.regist_tv, "field 'mRegistTv'", TextView.class);
    mRegistTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiXin_login, "field 'mWeiXinLogin' and method 'onViewClicked'");
    target.mWeiXinLogin = Utils.castView(view, R.id.weiXin_login, "field 'mWeiXinLogin'", ImageView.class);
    mWeiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'onViewClicked'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    mQqLoginView = view;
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
    PhoneLoginActivity target = this.target;
    // Throws on a second call, since target is cleared below and stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEtPassword = null;
    target.mForgetPsd = null;
    target.mLogin = null;
    target.mRegistTv = null;
    target.mWeiXinLogin = null;
    target.mQqLogin = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds the
    // activity.
    mForgetPsdView.setOnClickListener(null);
    mForgetPsdView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mRegistTvView.setOnClickListener(null);
    mRegistTvView = null;
    mWeiXinLoginView.setOnClickListener(null);
    mWeiXinLoginView = null;
    mQqLoginView.setOnClickListener(null);
    mQqLoginView = null;
  }
}
