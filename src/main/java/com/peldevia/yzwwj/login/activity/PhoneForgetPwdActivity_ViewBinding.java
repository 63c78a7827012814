/*
 * Looks up PhoneForgetPwdActivity's seven bound views in the given root and stores them in its
 * fields. It attaches debounced listeners to getCode, islook and sure, and all three call the same
 * onViewClicked(View). Passing p0 lets that method tell the buttons apart by id. unbind clears the
 * fields, detaches the three listeners and can run only once.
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

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;

public class PhoneForgetPwdActivity_ViewBinding implements Unbinder {
  private PhoneForgetPwdActivity target;

  private View mGetCodeView;

  private View mIslookView;

  private View mSureView;

  @UiThread
  public PhoneForgetPwdActivity_ViewBinding(PhoneForgetPwdActivity target) {
    // The search starts from the decor view, so this must run after the activity's layout is set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneForgetPwdActivity_ViewBinding(final PhoneForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    mGetCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a quick double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.islook, "field 'mIslook' and method 'onViewClicked'");
    target.mIslook = Utils.castView(view, R.id.islook, "field 'mIslook'", ImageView.class);
    mIslookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    mSureView = view;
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
    PhoneForgetPwdActivity target = this.target;
    // A second call throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEditPhone = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mNewPassword = null;
    target.mIslook = null;
    target.mSure = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mIslookView.setOnClickListener(null);
    mIslookView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;
  }
}
