/*
 * Builds a bottom-anchored dialog whose grid shows one icon and name per DialogGridData. A tap on
 * a cell is passed to the caller's listener and then closes the dialog, while the cancel button
 * just closes it.
 */
package com.peldevia.yzwwj.home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peldevia.yzwwj.R;

import java.util.List;

/**
 * Bottom dialog with a grid of icons; a click reports the cell and closes the dialog.
 */
public class SelectGrideDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectGrideDialog(Activity context, int style, final SelectDialogListener listener,
            final List<DialogGridData> items) {
        super(context, style);
        setContentView(R.layout.dialog_select_grid);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // The adapter reads the caller's items list on every call instead of keeping a copy made
        // here, so the list must stay non-null for the dialog's lifetime.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are just positions, so the id handed to the listener equals the position.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused and only their icon and name are reset, so every cell
                // must get both values here.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_select_grid, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(items.get(position).getImg());
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(items.get(position).getName());
                return convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, while the dialog is still showing, and a null
                // listener would throw here on the first tap.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Anchors the window to the bottom of the screen before the layout adjustment call.
        getWindow().setGravity(Gravity.BOTTOM);
        DialogUtil.adjustDialogLayout(this, true, false);
    }
}
