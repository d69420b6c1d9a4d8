package vrts.nbu.admin.reports2;

/**
 * A report that its query pane can run and stop. runReport returns false
 * when the report could not be started.
 */
public interface RunnableReport
{
    public boolean runReport();

    public void stopReport();
}
