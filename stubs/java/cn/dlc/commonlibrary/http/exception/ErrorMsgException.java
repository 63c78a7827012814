// Stand-in for the common library's ErrorMsgException: a failed request with its error code and text.
package cn.dlc.commonlibrary.http.exception;

public class ErrorMsgException extends Exception {

    private final int mCode;

    public ErrorMsgException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
