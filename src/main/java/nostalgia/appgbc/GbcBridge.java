/*
 * Single shared native bridge; the gbc native library is loaded during class initialization,
 * before getInstance can return.
 */
package nostalgia.appgbc;

import nostalgia.framework.base.JniBridge;

/**
 * JNIGateway to native code
 */
public class GbcBridge extends JniBridge {
    private static GbcBridge INSTANCE = new GbcBridge();

    static {
        System.loadLibrary("gbc");
    }

    public static GbcBridge getInstance() {
        return INSTANCE;
    }

    private GbcBridge() {

    }

}
