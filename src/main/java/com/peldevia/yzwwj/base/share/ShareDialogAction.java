package com.peldevia.yzwwj.base.share;

public interface ShareDialogAction {
    /**
     * msg is the URL to share; BaseShareActivity passes it to the web card.
     */
    void showShareDialog(String msg);

    /**
     * Same as above, but offers only the two WeChat targets.
     */
    void showProxyShareDialog(String  msg);
}
