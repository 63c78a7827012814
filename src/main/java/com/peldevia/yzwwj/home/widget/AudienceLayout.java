/*
 * Displays an audience count in a row inflated from include_audience_list, fed by a nested adapter
 * whose items each expose an avatar string. setAudienceAdapter links the adapter and layout to
 * each other, and every data change in the adapter then calls back into updateLayout to refresh
 * the count text. The count is either the list size or a caller-supplied real amount, so the shown
 * number can differ from the items held. Until an adapter is attached the text shows zero.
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

import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.peldevia.yzwwj.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：观众群
 */
public class AudienceLayout extends LinearLayout {
  private AudienceAdapter mAudienceAdapter;
  private TextView mTvAudienceAmount;

  public AudienceLayout(Context context) {
    this(context, null);
  }

  public AudienceLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AudienceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER_VERTICAL);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.include_audience_list, this, true);
    mTvAudienceAmount = (TextView) view.findViewById(R.id.tv_audience_amount);
    // Runs before any adapter can be set, so the text starts at zero.
    updateLayout();
  }

  public void setAudienceAdapter(AudienceAdapter audienceAdapter) {
    this.mAudienceAdapter = audienceAdapter;
    // Links the adapter back to this layout and builds its avatar request from this view's
    // context; notifying right after pushes any data already in the adapter into the count text.
    audienceAdapter.setAudienceLayout(this);
    audienceAdapter.notifyDataSetChanged();
  }

  /**
   * @param audienceAmount 观看人数
   */
  private void setAudienceAmount(int audienceAmount) {
    // Fills the x_man string resource with the number, so 12 yields that template formatted with
    // 12.
    String amountStr = getResources().getString(R.string.x_man, audienceAmount);
    mTvAudienceAmount.setText(amountStr);
  }

  private void updateLayout() {
    if (mAudienceAdapter == null) {
      setAudienceAmount(0);
    } else {
      setAudienceAmount(mAudienceAdapter.getCount());
    }
  }

  /**
   * Shows the supplied count instead of the list size, but still zero while no adapter is
   * attached.
   */
  private void updateLayout(int newCount) {
    if (mAudienceAdapter == null) {
      setAudienceAmount(0);
    } else {
      setAudienceAmount(newCount);
    }
  }

  public interface AudienceItem {
    String getAvatar();
  }

  public static class AudienceAdapter<T extends AudienceItem> {

    /**
     * Public and changed in place by setNewData and appendData; edits made to it directly do not
     * refresh the layout until notifyDataSetChanged is called.
     */
    public ArrayList<T> mList = new ArrayList<>();

    private AudienceLayout mAudienceLayout;
    /**
     * Glide builder for string URLs with a circle crop and full disk caching; it stays null until
     * the adapter is attached to a layout, so loadAvatar depends on that having happened.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;

    private void setAudienceLayout(AudienceLayout audienceLayout) {
      this.mAudienceLayout = audienceLayout;
      mRequestBuilder = GlideUtil.getRequestManager(audienceLayout.getContext())
          .fromString()
          .transform(new CircleTransform(audienceLayout.getContext()))
          .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public int getCount() {
      return mList.size();
    }

    /**
     * Returns null for positions outside the list, e.g. position 3 in a 3-item list, instead of
     * throwing.
     */
    public T getItem(int position) {
      if (position >= 0 && position < getCount()) {
        return mList.get(position);
      } else {
        return null;
      }
    }

    private void loadAvatar(ImageView iv, int position) {
      T item = getItem(position);
      if (item == null) {
        return;
      }

      String avatar = item.getAvatar();
      mRequestBuilder.load(avatar).into(iv);
    }

    /**
     * Replaces the whole list; a null list leaves it empty but still refreshes the count.
     */
    public void setNewData(List<T> list) {
      mList.clear();
      if (list != null) {
        mList.addAll(list);
      }
      notifyDataSetChanged();
    }

    public void setNewData(List<T> list, int realAudienceAmount) {
      mList.clear();
      if (list != null) {
        mList.addAll(list);
      }
      notifyDataSetChanged(realAudienceAmount);
    }

    /**
     * A null item adds nothing but the count is refreshed anyway.
     */
    public void appendData(T item) {
      if (item != null) {
        mList.add(item);
      }

      notifyDataSetChanged();
    }

    public void appendData(T item, int realAudienceAmount) {
      if (item != null) {
        mList.add(item);
      }

      notifyDataSetChanged(realAudienceAmount);
    }

    public void appendData(List<T> list) {
      if (list != null) {
        mList.addAll(list);
      }

      notifyDataSetChanged();
    }

    public void appendData(List<T> list, int realAudienceAmount) {
      if (list != null) {
        mList.addAll(list);
      }

      notifyDataSetChanged(realAudienceAmount);
    }

    /**
     * Does nothing until the adapter has been attached to a layout.
     */
    public void notifyDataSetChanged() {
      if (mAudienceLayout != null) {
        mAudienceLayout.updateLayout();
      }
    }

    public void notifyDataSetChanged(int realAudienceAmount) {
      if (mAudienceLayout != null) {
        mAudienceLayout.updateLayout(realAudienceAmount);
      }
    }
  }
}
