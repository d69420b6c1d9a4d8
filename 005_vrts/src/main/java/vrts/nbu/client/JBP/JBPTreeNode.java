/*
 * Tree node holding a selection state, a table-membership flag, a selectable flag, a drive type, a
 * registry-key flag and a stored CollationKey, each set and read through plain accessors. getImage
 * picks one of four shared icons from the registry flag and the drive type. getNodeName converts
 * the node text for drive type 10.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

public class JBPTreeNode extends SwingTreeNode
    implements LocalizedConstants, ClientConstants
    {
	
	/**
	 * A plain int with no checks on its value; a new node starts at 0.
	 */
	private int selState = 0;
	private boolean inTable = false;
	private boolean selectable = true;
	private int driveType = -1;		// unknown
	private boolean isARegistryKey = false;
	
    protected static ImageIcon fixed = null;
    protected static ImageIcon registry_key = null;	// For registry key nodes
    protected static ImageIcon exchangeFolder = null;	// For Exchange folders info
    protected static ImageIcon storageGroup = null;		// For Exchange SG info
    
	// init
    static    
	    {
            // Loaded once, when the class is initialised, and shared by every node.
            registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
            fixed 		 = new ImageIcon(URL_TR_DIR_DRIVE);
            exchangeFolder = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
            storageGroup = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
	    }
	
    CollationKey m_colKey;
    
    	// getter and setter methods
    	public void setSelState(int state) 
    		{
    		selState = state;
    		}
    	
    	public int getSelState()
    		{
    		return selState;
    		}
    	
    	public void setInTable(boolean b) 
    		{
    		inTable = b;
    		}
    	
    	public boolean getInTable() 
    		{
    		return inTable;
    		}
    	
    	public void setDriveType(int type) 
    		{
    		driveType = type;
    		}
    	
    	public int getDriveType() 
    		{
    		return driveType;
    		}
    	
    	public void setSelectable(boolean b) 
    		{
    		selectable = b;
    		}
    	
    	public boolean getSelectable() 
    		{
    		return selectable;
    		}	    	
    	
    	public CollationKey getKey()
    	    {
    	    return m_colKey;
    	    }
    	    
    	public void setKey(CollationKey key)
    	    {
    	    m_colKey = key;
    	    }

    	public void setIsARegistryKey(boolean tf)
    	{
    		isARegistryKey = tf;
    	}
    	    
    	public boolean getIsARegistryKey()
    	{
    		return isARegistryKey;
    	}
    	

	/**
	 * The registry flag wins over the drive type, so a registry key with drive type 3 still gets
	 * registry_key. When the flag is false, drive types 3, 8 and 9 map to fixed, exchangeFolder
	 * and storageGroup. Any other drive type, including the default -1, returns null.
	 */
	public ImageIcon getImage()
	    {
		ImageIcon nodeImage = null;
		if (isARegistryKey)
		{
        		nodeImage = registry_key;
		}
		else
		{
			if (driveType == 3)		// fixed drive
			{
        			nodeImage = fixed;
			} else if (driveType == 8)		// Exchange folder
			{
				nodeImage = exchangeFolder;
			} else if (driveType == 9)		// Exchange storage group
			{
				nodeImage = storageGroup;
			}
		}
		
		return nodeImage;
	    }
	
	public String getNodeName()
	    {
		// Only drive type 10 is converted through FileUtil.UnixToExchangeName; other nodes return
		// getText unchanged.
		String name = getText();
		// Exchange names are stored in Unix form
		if (driveType == 10)
			name = FileUtil.UnixToExchangeName(name);
		    
	    return name;
	    }
	
	public int getNodeType()
	    {
	    // Returns -1 for every node.
	    return -1;
	    }
	}
