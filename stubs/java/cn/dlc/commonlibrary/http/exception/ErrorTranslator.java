// Stand-in for the common library's ErrorTranslator: turns an error code and server message into the text shown.
package cn.dlc.commonlibrary.http.exception;

public interface ErrorTranslator {
    String translate(int code, String msg);
}
