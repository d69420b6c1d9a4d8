package vrts.nbu.admin;

/**
 * An application of the console that has options in the global options
 * dialog: it gives its AppOptions and keeps the GlobalOptions it belongs to.
 */
public interface GlobalOptionsI
{
    public AppOptions getAppOptions();

    public void setGlobalOptions(GlobalOptions globalOptions);

    public GlobalOptions getGlobalOptions();
}
