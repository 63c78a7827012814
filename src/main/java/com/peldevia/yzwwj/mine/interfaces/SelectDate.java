package com.peldevia.yzwwj.mine.interfaces;

/**
 * Supplies a money amount as a long through getMoney.
 */
public interface SelectDate {
    long getMoney();
}
