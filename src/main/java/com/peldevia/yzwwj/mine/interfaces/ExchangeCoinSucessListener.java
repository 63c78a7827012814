/*
 * One no-argument callback; the call itself is all an implementer receives.
 */
package com.peldevia.yzwwj.mine.interfaces;

public interface ExchangeCoinSucessListener {
    public void exchangeCoinSucess();
}
