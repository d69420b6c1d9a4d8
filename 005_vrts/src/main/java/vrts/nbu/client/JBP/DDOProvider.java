package vrts.nbu.client.JBP;

/**
 * A row of the restore table that carries a DirectoryDateObject (its
 * selection state and dates).
 */
public interface DDOProvider
{
    public DirectoryDateObject getDDO();
}
