/*
 * Serves as a configuration tree node that groups three child nodes under one heading. Its own
 * panel shows only a multiline descriptive label, and it reads and writes no properties.
 * getChildren builds the children once, on the first call, and stores them in a table keyed by
 * integer node constants. It then returns them in a fixed order. availableChildren reads that
 * table without a null check, so it depends on getChildren or createAllChildren having run first.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public class UnixClient extends ConfigObject
{	   
    /**
     * Null until createAllChildren runs; maps Integer node constants to the child objects built
     * for this node's hpd.
     */
    Hashtable allChildren;    
    
    private static final int NODE_CLIENT_SETTINGS = 0;
    private static final int NODE_BUSY_FILE_SETTINGS = 1;
    private static final int NODE_INCLUDE_EXCLUDE = 2;
    private static final int NODE_LOTUS_NOTES = 3;

    String title = SS_UnixClient;
    
    UnixClient(HPD hpd)
    {
        super(hpd);

    }
    
    String getDisplayName()
    {
        return title;
    }
    
    public boolean hasChildren()
    {
        return true;
    }

    
    
    public void createAllChildren()
    {        
        // Makes repeated calls no-ops, so the same child instances are kept and returned on every
        // later getChildren call.
        if (allChildren != null)
           return;
        allChildren = new Hashtable();
        allChildren.put(new Integer(NODE_CLIENT_SETTINGS), new UnixClientSettings(hpd));
        allChildren.put(new Integer(NODE_BUSY_FILE_SETTINGS), new BusyFileSettings(hpd));
        allChildren.put(new Integer(NODE_LOTUS_NOTES), new LotusNotes(hpd));
        
    }
    
    
    public Vector availableChildren()
    {
        Vector avlList = new Vector();
        hpd.getHostType();
 
        // Order is fixed: client settings, busy file settings, then Lotus Notes; a null
        // allChildren here throws NullPointerException.
        avlList.addElement(allChildren.get(new Integer(NODE_CLIENT_SETTINGS)));
        avlList.addElement(allChildren.get(new Integer(NODE_BUSY_FILE_SETTINGS)));
        avlList.addElement(allChildren.get(new Integer(NODE_LOTUS_NOTES)));
        
        return avlList;
        
    }
    
    
    public Vector getChildren()
    {
        // Lazy creation keeps child objects from being built until the tree first asks for them.
        if (allChildren == null)
            createAllChildren();
 
        return availableChildren();
    }
    
    
    protected JPanel getMyDisplayComponent()
    {
        MultilineLabel clLine1 = new MultilineLabel(LB_UCLine1 , 3 , 40);
        
        Insets inset = new Insets(0,0,0,0);
          
        JPanel jp = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp, clLine1, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        
        return jp;
    }
    
    public void setBtnsState()
    {
        // The defaults button is disabled because this node holds no property that could be reset.
        btn_defaults.setEnabled(false);
    }
    
     ImageIcon getImageIcon()
     {
        return new ImageIcon(URL_GF_UnixClient);
     }    
     
    protected int getNodeID()
    {
        return 20;
    }

    protected void refreshPanel(boolean refreshAll)
    {
    }

    String updateChangedProperties()
    {
        return null;
    }
}
