package vrts.nbu.client.JBP;

import vrts.common.swing.JVTable;

/**
 * The view of a backup/restore table model: told when the user clicks a
 * row (the row's object as value), and gives the table whose selection
 * the model keeps while it changes a value.
 */
public interface JBPTableModelConsumer
{
    public void doRowClicked(int index, Object value);

    public JVTable getTable();
}
