/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.peldevia.yzwwj.home.bean;

public class PaypalBean {
}
