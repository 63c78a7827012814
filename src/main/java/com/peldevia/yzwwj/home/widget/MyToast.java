/*
 * Builds a Toast centred on screen whose view is the inflated mytoast layout showing the given
 * text, used like Toast.makeText.
 */
package com.peldevia.yzwwj.home.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevia.yzwwj.R;

/**
 * desc: toast封装
 */
public class MyToast {
    private  Toast mMyToast;

    public MyToast(Context context, CharSequence text, int duration) {

        //2.1加载自己布局
        View view= LayoutInflater.from(context).inflate(R.layout.mytoast,null);
        TextView textView=(TextView) view.findViewById(R.id.text1);
        textView.setText(text);

        //2.2 实例化Toast类，设置显示时间，加载布局
        mMyToast = new Toast(context);
        mMyToast.setDuration(duration);
        mMyToast.setView(view);
        mMyToast.setGravity(Gravity.CENTER,0,0);
    }

    /**
     * Each call inflates a new layout and creates a new Toast; nothing is reused between calls.
     */
    public static MyToast makeText(Context context, CharSequence text, int duration) {
        MyToast myToast =new MyToast (context,text,duration);
        return myToast;
    }

    //三：自定义show（）方法
    public  void  show() {
        if (mMyToast != null) {
            mMyToast.show();
        }
    }
}
