package com.peldevia.yzwwj.base.share;

public interface ShareDialogAction {
    /**
     * url is shared; BaseShareActivity passes it to the web card.
     */
    void showShareDialog(String url);

    /**
     * Same as above, but offers only the two WeChat targets.
     */
    void showProxyShareDialog(String  url);
}
