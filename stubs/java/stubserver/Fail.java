// Part of the stand-in server: an error answer {"code":code,"msg":message}.
package stubserver;

public class Fail extends Exception {
    public final int code;

    public Fail(String msg) {
        this(0, msg);
    }

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
