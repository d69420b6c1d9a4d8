/*
 * Tree node with two child nodes, built on first use into a Hashtable keyed by Integer constants,
 * plus a display panel holding one label. getChildren creates the children when needed, then
 * filters them through availableChildren. That method returns the settings node and adds OTM only
 * when all hosts share one release number. Refreshing and property updates do nothing.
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

public class NetwareClient extends ConfigObject {
	Hashtable allChildren;
	private final static int NODE_OTM = 0;
	private final static int NODE_CLIENT_SETTINGS = 1;
	String title = SS_NetwareClient;

	NetwareClient(HPD hpd) {
		super(hpd);
	}

	/**
	 * getNodeID - returns the node id.
	 */
	protected int getNodeID() 		{ return 21; }

	/**
	 * getDisplayName - returns the display name
	 */
	String getDisplayName() 	 	{ return title; }
	
	public boolean hasChildren()	{ return true; }
	
	/**
	 * Builds the children only once; later calls return early, so the same child objects are
	 * reused.
	 */
	public void createAllChildren() {

		if (allChildren != null)
			return;

		allChildren = new Hashtable();

		allChildren.put(new Integer(NODE_OTM), new OTM(hpd));
		allChildren.put(new Integer(NODE_CLIENT_SETTINGS), new NetwareClientSettings(hpd));
		
	}

	public Vector availableChildren() {
		Vector avlList = new Vector();
		
		hpd.getHostType();

		// The settings node comes first in the returned order, and OTM second when it is present.
		avlList.addElement(allChildren.get(new Integer(NODE_CLIENT_SETTINGS)));

		int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
		int maxReleaseNum = pm.getMaxReleaseNumberOfAllHosts();	 

		// Example: min and max both 7 give both children, while min 6 and max 7 give only the
		// settings node.
		if (minReleaseNum == maxReleaseNum)		
			avlList.addElement(allChildren.get(new Integer(NODE_OTM)));	

		return avlList;
	 } 

	public Vector getChildren()	{
		// availableChildren reads allChildren without a null check, so the children are created
		// first.
		if (allChildren == null)
			createAllChildren();

		return availableChildren();
	}
	
	/**
	 * set up the display panel
	 */
	protected JPanel getMyDisplayComponent() {
		
			MultilineLabel clLine1 = new MultilineLabel(LB_NCLine1, 3, 40);
			Insets inset = new Insets(0,0,0,0);

			JPanel jp = new JPanel(new GridBagLayout());		
			
			GUIHelper.addTo(jp, clLine1, 0, 0, 1, 1, 0, 0,  
						GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		
			return jp;
		
	}
	
	/**
	 * setBtnsState
 	 */
	public void setBtnsState() { 
		/* disable defaults button */
		btn_defaults.setEnabled(false);
	} 
    ImageIcon getImageIcon() {
        return(new ImageIcon(URL_GF_NovellClient));
    }

	protected void refreshPanel(boolean refreshAll) { return; }
	String updateChangedProperties() 				{  	return null;}

}
