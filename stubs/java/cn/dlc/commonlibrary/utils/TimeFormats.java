// Stand-in for the common library's TimeFormats: shared date formats.
package cn.dlc.commonlibrary.utils;

import java.text.SimpleDateFormat;

public class TimeFormats {

    public static final SimpleDateFormat FORMAT_5 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
