package vrts.nbu.admin.configure.catwiz;

/**
 *  ServerTableEntry - one entry in a table of servers
 */
public class ServerTableEntry
{
    
    /**
     * The text is fixed at construction; only the selection flag changes, and it starts false.
     */
    public final String text;
    
    public boolean isSelected = false;
    
    public ServerTableEntry(String text)
    {
	this.text = text;
    }
    
}
