package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BRLotusTransLogs extends BRTreeNode
{

    private String m_backupTransLogs = "BACKUP_TRANSACTION_LOGS";
	private static ImageIcon transLogs = null;

    static {
        try {
			transLogs = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
        } catch (Exception e) { }
    }
	
	public BRLotusTransLogs( String nodeName, int nodeType, BRTreeNodeArgSupplier argSupplier ) {
		super( nodeName, nodeType, argSupplier );
	}
	
	public int getNodeType() {
		// The type is always 21, whatever nodeType was passed to the constructor.
		return 21;
	}

	public ImageIcon getImage(){
		return transLogs;
	}

    /**
     * returns the path of the node
     */
    public String getPath()
    {
        // The path is always this fixed name.
        return m_backupTransLogs;
    }

    /** 
     *  getPath returns the path of the node
     *  given the file separator.
     */
    public String getPath( String fileSeparator ) {
		// The separator is ignored and the same fixed name is returned.
		return m_backupTransLogs;
    }

	/**
	 * Defines table display operation for this BRTreenode
	 */
	public void loadNode(){
	    // The table is filled only when this is not an expansion load, but the node is marked
	    // loaded either way.
	    if(!m_expansionLoad ) {
		    loadInTable();
	    }
	    loaded = true;
	}
				
}
