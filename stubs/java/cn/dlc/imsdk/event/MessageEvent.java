// Stand-in for the IM helper library's MessageEvent: an Observable that passes on each IM message.
package cn.dlc.imsdk.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent sInstance;

    public static synchronized MessageEvent getInstance() {
        if (sInstance == null) {
            sInstance = new MessageEvent();
            TIMManager.getInstance().addMessageListener(sInstance);
        }
        return sInstance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
