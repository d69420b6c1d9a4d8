package vrts.common.launch;

import java.awt.Frame;

/**
 * A console window opened by the ConsoleLauncher: it tells whether it can take a context now and
 * shows one.
 */
public interface Console {

    boolean allowSetContext(int contextID);

    void setContext(Context context);

    Frame getFrame();

    /**
     * Applies the auto log off time (minutes, as text) read from the server.
     */
    void processAutoLogOff(String autoLogOffTime);
}
