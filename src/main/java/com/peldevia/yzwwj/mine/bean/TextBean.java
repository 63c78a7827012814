/*
 * Declares no fields or methods and so holds no data.
 */
package com.peldevia.yzwwj.mine.bean;

public class TextBean {
}
