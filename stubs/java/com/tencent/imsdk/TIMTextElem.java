// Stand-in for Tencent IM's TIMTextElem: a text element.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String mText;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
