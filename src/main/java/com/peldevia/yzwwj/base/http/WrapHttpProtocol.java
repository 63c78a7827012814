/*
 * Base for this app's request classes: it supplies the HttpProtocol hooks for error text and token
 * failure, and both hooks use the App instance as their context.
 */
package com.peldevia.yzwwj.base.http;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.exception.ErrorTranslator;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.App;
import com.peldevia.yzwwj.utils.helper.LoginHelper;

/**
 * 封装的请求对象
 */
public class WrapHttpProtocol extends HttpProtocol {
    @Override
    protected ErrorTranslator getDefaultErrorTranslator() {
        return new DefaultErrorTranslator(App.getInstance());
    }

    @Override
    protected void onTokenError(ErrorMsgException e) {
        // On a token error the user is sent to log in again, with R.string.token_error_login
        // passed to LoginHelper.
        LoginHelper.goLoginAgain(App.getInstance(), R.string.token_error_login);
    }
}
