/*
 * AppCompatRadioButton subclass that adds no behaviour, offering only the code and XML-inflation
 * constructors.
 */
package com.peldevia.yzwwj.mine.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class ChargeRadioButton extends AppCompatRadioButton {

    public ChargeRadioButton(Context context) {
        super(context);
    }

    public ChargeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
