/*
 * Fills the paged list screen inherited from its parent with the gifts the server lists under type
 * "0", ten per page. Each row shows image, name, exchange time and a mail button. The button
 * starts the address screen for a result with request code 10 and passes the gift id under
 * "gift_id", which makes that screen send the gift-mailing request instead of the doll one.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.ConvertListBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 我的礼品: the gifts I hold (type "0"), paged. "邮寄" opens the address screen with the gift's id;
 * once it is mailed the list reloads.
 */
public class MyGiftActivity extends MineListActivity<ConvertListBean.DataBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("我的礼品");
    }

    @Override
    protected BaseRecyclerAdapter<ConvertListBean.DataBean> createAdapter() {
        return new BaseRecyclerAdapter<ConvertListBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mine_row;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                final ConvertListBean.DataBean item = getItem(position);
                // Image and button visibility is set on every bind instead of relying on the
                // shared row layout's defaults.
                holder.getImage(R.id.img).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(MyGiftActivity.this, item.img, holder.getImage(R.id.img));
                holder.setText(R.id.title, item.name);
                // ctime is scaled by 1000 before it reaches the formatter.
                holder.setText(R.id.sub, "兑换时间 " + TimeFormats.FORMAT_5.format(item.ctime * 1000));
                View btn = holder.getView(R.id.btn);
                btn.setVisibility(View.VISIBLE);
                holder.setText(R.id.btn, "邮寄");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyGiftActivity.this, SendWawaAddressActivity.class);
                        intent.putExtra("gift_id", item.id);
                        startActivityForResult(intent, 10);
                    }
                });
            }
        };
    }

    @Override
    protected void load(int page) {
        // Page number and page size go to the server as strings, and the page's rows go to the
        // parent's onPage; PageCallback handles failures here.
        MineNetWorkHttp.get().getConvertList("0", String.valueOf(page), "10", new PageCallback<ConvertListBean>() {
            @Override
            public void onSuccess(ConvertListBean bean) {
                onPage(bean.data);
            }
        });
    }
}
