package vrts.nbu.client.JBP;

/**
 * A table model of the backup, archive and restore client: it tells its
 * consumer of row clicks.
 */
public interface JBPTableModel
{
    public void setConsumer(JBPTableModelConsumer consumer);
}
