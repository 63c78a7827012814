/*
 * Lists service options, each showing its content text and coin cost. A tap on an option's row is
 * forwarded to a listener with that option's id. The listener field is read at tap time, so
 * setListener may be called after binding but must come before the user can tap a row.
 */
package com.peldevia.yzwwj.game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.PersonServiceBean;
import com.peldevia.yzwwj.mine.interfaces.ServiceSendLinstener;

public class PersonServiceAdapter extends BaseRecyclerAdapter<PersonServiceBean.DataBean> {
    private final Context mContext;
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.person_service_item;
    }
    public PersonServiceAdapter(Context c){
        this.mContext=c;
    }
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final PersonServiceBean.DataBean item = getItem(position);
        TextView content = holder.getText(R.id.content);
        TextView coins = holder.getText(R.id.coins);
        content.setText(item.content);
        // The coin number is concatenated with a localized suffix; for example, coin 10 gives "10"
        // followed by the wawa_coins string.
        coins.setText(item.coin+mContext.getResources().getString(R.string.wawa_coins));
        LinearLayout putChild = (LinearLayout)holder.getView(R.id.putChild);
        putChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.sendService(item.id);
            }
        });
    }
    private ServiceSendLinstener listener;
    public void setListener(ServiceSendLinstener listener){
        this.listener = listener;
    }
}
