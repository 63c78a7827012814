/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.peldevia.yzwwj.mine.bean;

public class ChargeDetailsBean {
}
