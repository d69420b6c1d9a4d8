package vrts.nbu.admin;

/**
 * Starts another application of the console (for instance the storage unit
 * or media and device management) in a window of its own; the application is
 * named by its display name.
 */
public interface NBUApplicationLauncher
{
    public void startApp(String appName);
}
