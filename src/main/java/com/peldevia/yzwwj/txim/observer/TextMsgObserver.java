/*
 * Abstract Observer: subclasses implement onNewTextMsg and register it with an Observable. update
 * filters and parses, so one message can produce several callbacks, one for each parsable text
 * element.
 */
package com.peldevia.yzwwj.txim.observer;

import com.google.gson.Gson;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches MessageEvent: each text element of an arriving TIMMessage that holds a TextMsg as JSON
 * goes to onNewTextMsg; other text is ignored.
 */
public abstract class TextMsgObserver implements Observer {

    /**
     * One Gson instance is shared by all observers.
     */
    private static final Gson GSON = new Gson();

    @Override
    public void update(Observable o, Object arg) {
        // Notifications that are not a TIMMessage are skipped.
        if (!(arg instanceof TIMMessage)) {
            return;
        }
        TIMMessage message = (TIMMessage) arg;
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                TextMsg textMsg;
                try {
                    // Text that is not valid JSON makes Gson throw. Only that element is skipped,
                    // and the loop goes on to the next.
                    textMsg = GSON.fromJson(((TIMTextElem) elem).getText(), TextMsg.class);
                } catch (RuntimeException e) {
                    continue;
                }
                // fromJson returns null for empty text, so nothing is passed on then.
                if (textMsg != null) {
                    onNewTextMsg(message, textMsg);
                }
            }
        }
    }

    public abstract void onNewTextMsg(TIMMessage message, TextMsg textMsg);
}
