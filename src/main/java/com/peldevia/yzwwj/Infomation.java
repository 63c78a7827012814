/*
 * Static share title, content, message text and icon resource, public and writable from anywhere.
 */
package com.peldevia.yzwwj;

/**
 * 分享的文字和图标
 */
public class Infomation {
    public static String titleString = "夹娃娃，在线抓娃娃";
    public static String contentString = "手机远程抓真娃娃，抓中包邮到家，快来一起玩吧！";
    public static String stringStr = "我在夹娃娃抓娃娃，快来一起玩吧！";
    public static int shareIcon = R.mipmap.ic_launcher;
}
