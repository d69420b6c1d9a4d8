package vrts.common.launch;

import java.awt.Frame;

/**
 * What a launch target supplies to the launcher: start-up and exit hooks and the factory of its
 * Console.
 */
public interface LaunchTargetCallback {

    void atStartup();

    Console createConsole(Frame parentFrame, Context context, String server, String masterServer);

    void atExit();
}
