package vrts.common.launch;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts consoles. init takes the launch target class of the LaunchConfiguration; launch hands a
 * Context to an open console of the server that can take it, or has the launch target create
 * (open) a new console for it. Open consoles register themselves per server with
 * registerAsLaunchTarget.
 */
public class ConsoleLauncher {

    private static LaunchTargetCallback launchTarget = null;
    private static String targetClassName = null;
    private static final Map<String, List<Console>> consoles = new HashMap<String, List<Console>>();

    private ConsoleLauncher() {
    }

    /**
     * Takes the launch target class from the LaunchConfiguration, if one is set; the target itself
     * is made when a console is first launched. The program's persistence name is not kept.
     */
    public static synchronized void init(String name) {
        LaunchConfiguration configuration = LaunchConfiguration.getLaunchConfiguration();
        if (configuration != null && configuration.getLaunchConfigurationEntry() != null) {
            targetClassName = configuration.getLaunchConfigurationEntry().getTargetClassName();
        }
    }

    public static synchronized void setLaunchTarget(LaunchTargetCallback target) {
        launchTarget = target;
        if (target != null) {
            target.atStartup();
        }
    }

    public static synchronized void registerAsLaunchTarget(String server, Console console) {
        List<Console> list = consoles.get(key(server));
        if (list == null) {
            list = new ArrayList<Console>();
            consoles.put(key(server), list);
        }
        if (!list.contains(console)) {
            list.add(console);
        }
    }

    public static synchronized void unregisterAsLaunchTarget(String server, Console console) {
        List<Console> list = consoles.get(key(server));
        if (list != null) {
            list.remove(console);
            if (list.isEmpty()) {
                consoles.remove(key(server));
            }
        }
    }

    /**
     * The launch target; made from the configured class (and started) on first use.
     */
    public static synchronized LaunchTargetCallback getLaunchTarget() {
        if (launchTarget == null && targetClassName != null) {
            try {
                Object target = Class.forName(targetClassName).getDeclaredConstructor().newInstance();
                if (target instanceof LaunchTargetCallback) {
                    setLaunchTarget((LaunchTargetCallback) target);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                System.out.println("ConsoleLauncher: cannot create launch target " + targetClassName + ": " + e);
            }
            targetClassName = null;
        }
        return launchTarget;
    }

    public static synchronized Console[] getConsoles(String server) {
        List<Console> list = consoles.get(key(server));
        return list == null ? new Console[0] : list.toArray(new Console[list.size()]);
    }

    /**
     * Shows the context in an open console of the server that allows it (its frame is brought to
     * the front), or else has the launch target create a console. Returns the console used, or
     * null when there is no launch target.
     */
    public static Console launch(Frame parent, Context context, String server, String masterServer) {
        for (Console console : getConsoles(server)) {
            if (console.allowSetContext(context.getContextID())) {
                console.setContext(context);
                Frame frame = console.getFrame();
                if (frame != null) {
                    if (frame.getState() == Frame.ICONIFIED) {
                        frame.setState(Frame.NORMAL);
                    }
                    frame.toFront();
                }
                return console;
            }
        }
        LaunchTargetCallback target = getLaunchTarget();
        if (target == null) {
            return null;
        }
        return target.createConsole(parent, context, server, masterServer);
    }

    /**
     * Called by the ShutdownHandler when the application ends.
     */
    static void atExit() {
        LaunchTargetCallback target;
        synchronized (ConsoleLauncher.class) {
            target = launchTarget;
            consoles.clear();
        }
        if (target != null) {
            target.atExit();
        }
    }

    private static String key(String server) {
        return server == null ? "" : server.toLowerCase();
    }
}
