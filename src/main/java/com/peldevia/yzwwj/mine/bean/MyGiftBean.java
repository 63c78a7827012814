package com.peldevia.yzwwj.mine.bean;

/** Named by SelectedListener; nothing fills one. */
public class MyGiftBean {
}
