/*
 * Shows the user's addresses in a list with an empty view and lets the user add, change or delete
 * them. Every change goes through MineNetWorkHttp and, on success, calls loadList to fetch the
 * whole list again. The adapter therefore shows what the server returned last, not local edits,
 * and any failure shows the error message as a toast. Adding and changing share showEditDialog,
 * told apart by whether an item is given.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.AddAddBean;
import com.peldevia.yzwwj.mine.bean.AddListBean;
import com.peldevia.yzwwj.mine.bean.DeleteAddBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 地址管理: list, add, change and delete; adding and changing use a dialog with four fields.
 */
public class AddressListActivity extends BaseActivity {

    /**
     * Filled only from loadList's reply, and the row callbacks read their beans from it by
     * position.
     */
    private BaseRecyclerAdapter<AddListBean.DataBean> mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.leftExit(this);
        // The title bar's right text opens the dialog with no item, which puts it in add mode.
        titleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        });
        mAdapter = new BaseRecyclerAdapter<AddListBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_address_manage;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                // item is final so that the edit and delete listeners set during this bind keep
                // this row's own bean.
                final AddListBean.DataBean item = getItem(position);
                // Name and phone are joined by two spaces and address and details by one, so
                // username A and mobile 123 show as "A  123".
                holder.setText(R.id.tv_name, item.username + "  " + item.mobile);
                holder.setText(R.id.tv_addr, item.addr + " " + item.addr_info);
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditDialog(item);
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting does not remove the row locally; the row stays until the reload
                        // after success replaces the data.
                        MineNetWorkHttp.get().deleteAddress(item.id, new HttpProtocol.Callback<DeleteAddBean>() {
                            @Override
                            public void onSuccess(DeleteAddBean deleteAddBean) {
                                loadList();
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                showToast(e.getMessage());
                            }
                        });
                    }
                });
            }
        };
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(rv, findViewById(R.id.empty_view));
        // The first load runs after the adapter is attached to rv, so its reply has somewhere to
        // go.
        loadList();
    }

    private void loadList() {
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {
                // Runs at start and after every successful add, change or delete, which makes this
                // the only place rows enter the adapter.
                mAdapter.setNewData(addListBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /** item null adds a new address, otherwise changes item. */
    private void showEditDialog(final AddListBean.DataBean item) {
        // Inflated without a parent because AlertDialog takes the view through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_address_edit, null);
        final EditText username = (EditText) view.findViewById(R.id.et_username);
        final EditText mobile = (EditText) view.findViewById(R.id.et_mobile);
        final EditText addr = (EditText) view.findViewById(R.id.et_addr);
        final EditText addrInfo = (EditText) view.findViewById(R.id.et_addr_info);
        // In change mode the four fields start with the row's current values; in add mode they
        // start empty.
        if (item != null) {
            username.setText(item.username);
            mobile.setText(item.mobile);
            addr.setText(item.addr);
            addrInfo.setText(item.addr_info);
        }
        new AlertDialog.Builder(this)
                .setTitle(item == null ? R.string.addr_mgr_add : R.string.addr_mgr_change)
                .setView(view)
                .setNegativeButton(R.string.addr_mgr_cancel, null)
                .setPositiveButton(R.string.addr_mgr_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // One callback serves both add and change, since both reload the list on
                        // success and show a toast on failure.
                        HttpProtocol.Callback<AddAddBean> callback = new HttpProtocol.Callback<AddAddBean>() {
                            @Override
                            public void onSuccess(AddAddBean addAddBean) {
                                loadList();
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                showToast(e.getMessage());
                            }
                        };
                        if (item == null) {
                            // Field texts are read when save is tapped, not when the dialog
                            // opened, so whatever was typed in the dialog is what gets sent.
                            MineNetWorkHttp.get().addAddress(username.getText().toString(), mobile.getText().toString(),
                                    addr.getText().toString(), addrInfo.getText().toString(), callback);
                        } else {
                            // Change mode also passes item.id ahead of the four values.
                            MineNetWorkHttp.get().changeAddress(item.id, username.getText().toString(),
                                    mobile.getText().toString(), addr.getText().toString(),
                                    addrInfo.getText().toString(), callback);
                        }
                    }
                })
                .show();
    }
}
