/*
 * Binds the phone registration screen. The phone, password and code edit texts and the profile
 * image are only looked up. The get-code text, register button, login text and islook image also
 * get debounced listeners that call PhoneRegistActivity.onViewClicked. Four view fields here keep
 * the clickable views so unbind can remove their listeners before the binding is cleared, and a
 * second unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PhoneRegistActivity_ViewBinding implements Unbinder {
  private PhoneRegistActivity target;

  private View mGetCodeView;

  private View mRegistView;

  private View mLoginView;

  private View mIslookView;

  @UiThread
  public PhoneRegistActivity_ViewBinding(PhoneRegistActivity target) {
    // Searching from the decor view requires the activity's content to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegistActivity_ViewBinding(final PhoneRegistActivity target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // If the layout lacks the code field, or that view is not an EditText, binding throws and
    // names mCode in the message.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    mGetCodeView = view;
    // All four listeners call the same onViewClicked, so the activity tells get-code, register,
    // login and islook apart by the view it is handed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", Button.class);
    mRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The profile image is bound without a listener, so unlike the views around it, it has no view
    // field here and unbind only nulls the activity's field.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // islook is an ImageView in this layout, and castView throws if the layout changes it to
    // another type.
    view = Utils.findRequiredView(source, R.id.islook, "field 'mIslook' and method 'onViewClicked'");
    target.mIslook = Utils.castView(view, R.id.islook, "field 'mIslook'", ImageView.class);
    mIslookView = view;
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
    PhoneRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mPassword = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mRegist = null;
    target.mProfileImage = null;
    target.mLogin = null;
    target.mIslook = null;

    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mRegistView.setOnClickListener(null);
    mRegistView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mIslookView.setOnClickListener(null);
    mIslookView = null;
  }
}
