/*
 * Binds three child views of a SignLayout to its fields: an image, a status text and a number
 * image. None of them get click listeners, so unbind only nulls the fields, and it throws if run
 * twice.
 */
package com.peldevia.yzwwj.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.yzwwj.R;

public class SignLayout_ViewBinding implements Unbinder {
  private SignLayout target;

  @UiThread
  public SignLayout_ViewBinding(SignLayout target) {
    // SignLayout is itself the search root, so the three ids must be found within its own view
    // tree.
    this(target, target);
  }

  @UiThread
  public SignLayout_ViewBinding(SignLayout target, View source) {
    this.target = target;

    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImgShow'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mImgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'mImgNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgShow = null;
    target.mTvStatus = null;
    target.mImgNum = null;
  }
}
