// Stand-in for the common library's DialogUtil: sizes a dialog's window to match or wrap the screen.
package cn.dlc.commonlibrary.utils;

import android.app.Dialog;
import android.view.ViewGroup;

public class DialogUtil {

    public static void adjustDialogLayout(Dialog dialog, boolean matchWidth, boolean matchHeight) {
        dialog.getWindow().setLayout(
                matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
