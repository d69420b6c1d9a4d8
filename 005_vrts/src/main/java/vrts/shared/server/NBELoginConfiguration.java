package vrts.shared.server;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;

/**
 * The console's JAAS configuration. Installed once with {@link #installConfiguration()}; other
 * application names go to the configuration that was installed before.
 * <ul>
 * <li>{@value #ADMIN_CONSOLE}: {@link ServerLoginModule} (the console's own login).</li>
 * <li>{@value #USER_CONSOLE}: {@link ServerLoginModule}, then the backup/restore authorization
 * module {@value #JBP_AUTH_MODULE}.</li>
 * <li>{@value #SERVER_CONNECTION}: {@link ServerLoginModule} for a further server the console
 * connects to; it does not replace the console's own login.</li>
 * </ul>
 * The system property "vrts.shared.server.login.debug=true" turns on the modules' debug output.
 */
public class NBELoginConfiguration extends Configuration {

    public static final String ADMIN_CONSOLE = "AdminConsole";

    public static final String USER_CONSOLE = "UserConsole";

    public static final String SERVER_CONNECTION = "ServerConnection";

    /** The module that asks the server for the backup/restore authorization. */
    public static final String JBP_AUTH_MODULE = "vrts.nbu.client.JBP.JBPAuthLoginModule";

    private static NBELoginConfiguration installed;

    private final Configuration previous;

    private NBELoginConfiguration(Configuration previous) {
        this.previous = previous;
    }

    /** Installs this configuration (once) as the JVM's JAAS configuration. */
    public static synchronized void installConfiguration() {
        if (installed != null) {
            return;
        }
        Configuration previous = null;
        try {
            previous = Configuration.getConfiguration();
        } catch (SecurityException e) {
            previous = null;
        }
        installed = new NBELoginConfiguration(previous);
        Configuration.setConfiguration(installed);
    }

    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        if (ADMIN_CONSOLE.equals(name)) {
            return new AppConfigurationEntry[] { serverModule(name, true) };
        }
        if (USER_CONSOLE.equals(name)) {
            return new AppConfigurationEntry[] { serverModule(name, true),
                    new AppConfigurationEntry(JBP_AUTH_MODULE, LoginModuleControlFlag.REQUIRED, baseOptions()) };
        }
        if (SERVER_CONNECTION.equals(name)) {
            return new AppConfigurationEntry[] { serverModule(name, false) };
        }
        return previous == null ? null : previous.getAppConfigurationEntry(name);
    }

    private static AppConfigurationEntry serverModule(String application, boolean console) {
        Map<String, Object> options = baseOptions();
        options.put(ServerLoginModule.OPTION_APPLICATION, application);
        options.put(ServerLoginModule.OPTION_LOGGED_IN_HOST, String.valueOf(console));
        return new AppConfigurationEntry(ServerLoginModule.class.getName(), LoginModuleControlFlag.REQUIRED, options);
    }

    private static Map<String, Object> baseOptions() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(AbstractServerLoginModule.OPTION_DEBUG,
                String.valueOf(Boolean.getBoolean("vrts.shared.server.login.debug")));
        return options;
    }

    public void refresh() {
        if (previous != null) {
            previous.refresh();
        }
    }
}
