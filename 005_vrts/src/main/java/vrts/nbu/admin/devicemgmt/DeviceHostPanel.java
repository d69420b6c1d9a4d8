/*
 * Shows a labelled device host picker with two views on one CardLayout: a combo box of hostnames
 * filled from the global info (select mode), or a fixed label for one host. hostInfoArray_ holds
 * the HostInfo objects behind the display, so getHostInfo maps the combo's selected index straight
 * into it. initialize (except with a null host), selectHost and combo changes each load complete
 * info for the selected host. Each then sends an ItemEvent carrying that HostInfo to every
 * registered listener.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.BorderedLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.Debug;

final class DeviceHostPanel extends Container
    implements DeviceMgmtConstants, LocalizedConstants,
	       ItemListener, ItemSelectable
{
    /**
     * Card names for the two views; getHostInfo and selectHost also compare mode_ against them.
     */
    private static String SELECT_MODE = "select";
    private static String FIXED_MODE  = "fixed";

    /**
     * In select mode index i matches combo item i. In fixed mode it holds the single host, or
     * null.
     */
    private HostInfo[] hostInfoArray_ = null;

    private BorderedLabel deviceHostLabel_;

    private JComboBox<String> deviceHostChoice_;

    private CardLayout cardLayout_;

    private JPanel deviceHostPanel_;

    private JPanel cardPanel_;

    private DeviceMgmtInf deviceMgmtInf_;

    /**
     * These listeners get the panel's own ItemEvents, which are separate from the combo box's
     * listeners.
     */
    private Vector<ItemListener> listeners_ = new Vector<ItemListener>(3);

    private String mode_ = SELECT_MODE;


    public DeviceHostPanel(	DeviceMgmtInf deviceMgmtInf,
                            ServerPortal serverPortal	)
    {
	deviceMgmtInf_ = deviceMgmtInf;

	serverPortal.getHostAttrDelegate();

	deviceHostChoice_ = new JComboBox<String>();

	deviceHostLabel_ = new BorderedLabel("");

	deviceHostPanel_ = new JPanel();
	deviceHostPanel_.setLayout(new GridBagLayout());
	GUIHelper.addTo(deviceHostPanel_, deviceHostChoice_,
			0, 1,
			18,
			1,
			new Insets(0, 0, 10, 0),
			1.0, 0.0);

	cardPanel_ = new JPanel();

	cardLayout_ = new CardLayout();

	cardPanel_.setLayout(cardLayout_);

	cardPanel_.add(deviceHostPanel_, SELECT_MODE);

	cardPanel_.add(deviceHostLabel_, FIXED_MODE);

	cardLayout_.show(cardPanel_, SELECT_MODE);

	setLayout(new GridBagLayout());

	GUIHelper.addTo(this,
			new JLabel(LBc_Device_host),
			0, 0,
			18,
			0,
			new Insets(0,0,2,0),
			0.0, 0.0);

	GUIHelper.addTo(this,
			cardPanel_,
			0, 1,
			18,
			1,
			new Insets(0,0,0,0),
			1.0, 0.0);


	// The panel listens to its own combo box, so a user's choice reaches the panel's listeners
	// through itemStateChanged.
	deviceHostChoice_.addItemListener(this);
    }

    public void enabled(boolean enabled)
    {
	deviceHostChoice_.setEnabled(enabled);
    }

    /**
     * Returns null when the combo is empty, nothing is selected or the array lookup fails. In
     * fixed mode it returns the stored host, or null if none was given.
     */
    public  HostInfo getHostInfo()
    {
	if ( mode_.equals(SELECT_MODE) )
	{
	    if ( deviceHostChoice_.getItemCount() == 0 )
	    {
		return null;
	    }

	    int index = deviceHostChoice_.getSelectedIndex();

	    if ( index != -1 )
	    {
		try
		{
		    HostInfo host = hostInfoArray_[index];

		    return host;
		}
		catch(Exception e)
		{
		    e.printStackTrace(Debug.out);
		    debugPrint("getDeviceHost() ERROR -  no HostInfo object at index=" + index);

		    return null;
		}
	    }

	    return null;

	}
	else	// FIXED_MODE
	{
	    try
	    {
		return hostInfoArray_[0];
	    }
	    catch(Exception e)
	    {
		e.printStackTrace(Debug.out);

		return null;
	    }
	}
    }

    public void initialize()
    {
	initialize( false );
    }

    public void initialize( boolean activeNodeOnly )
    {
	mode_ = SELECT_MODE;

	deviceHostChoice_.removeAllItems();

	GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo( false );

	if( globalInfo != null )
	{
	    hostInfoArray_ = globalInfo.getHostInfo();
	}
	else
	{
	    hostInfoArray_ = null;
	}

	// Keeps only active or virtual nodes before the combo is filled. For example, [a active, b, c
	// virtual] becomes [a, c], and combo index 1 then returns c.
	if ( activeNodeOnly && hostInfoArray_ != null )
	{
	    Vector<HostInfo> activeInfoVector = new Vector<HostInfo>();

	    for(int i = 0; i < hostInfoArray_.length; i++)
	    {
		if (    hostInfoArray_[i].isActiveNode()
                     || hostInfoArray_[i].isVirtualNode() )
		{
		    activeInfoVector.add( hostInfoArray_[i] );
		}
	    }

	    hostInfoArray_ = new HostInfo[ activeInfoVector.size() ];

	    activeInfoVector.copyInto(hostInfoArray_);
	}


	int nHosts = 0;

	if ( hostInfoArray_ != null && 0 < hostInfoArray_.length )
	{
		nHosts = hostInfoArray_.length;

		for(int i = 0; i < nHosts; i++)
		{
    	    	if ( hostInfoArray_[i] == null)
    	    	{
    	    	    debugPrint("initialize(): WARNING - null object @ index " + i);

    	    	    // A blank placeholder keeps combo indexes lined up with hostInfoArray_.
    	    	    deviceHostChoice_.addItem("     ");
		        }
    		    else
    		    {
                    deviceHostChoice_.addItem(hostInfoArray_[i].getHostname());
                }
    	    }
	}

	if(deviceHostChoice_.getItemCount() > 0)
	{
	    deviceHostChoice_.setSelectedIndex(0);
	}

	showView(SELECT_MODE);

	resetHostTypeLabel();

	notifyListeners();
    }

    /**
     * Switches to the label view even for a null host. In that case it clears the label and the
     * array and does not notify listeners.
     */
    public void initialize(HostInfo host)
    {
	mode_ = FIXED_MODE;

	showView(mode_);

	if ( host == null )
	{
	    debugPrint("initialize(HostInfo): ERROR null host arg.");

	    hostInfoArray_ = null;

	    deviceHostLabel_.setText("");

	    return;
	}

	hostInfoArray_ = new HostInfo[1];

	hostInfoArray_[0] = host;

	deviceHostLabel_.setText(host.getHostname());

	resetHostTypeLabel();

	notifyListeners();
    }

    private void showView(String mode)
    {
	if ( mode == null )
	{
	    return;
	}
	else
	{
	    debugPrint("showView(): " + mode);
	}

	cardLayout_.show(cardPanel_, mode);

	cardPanel_.invalidate();

	Container container;

	// find the enclosing window so it can be re-laid out
	for(container = cardPanel_.getParent();
	    container != null && !(container instanceof Window);
	    container = container.getParent());

	// container is the nearest enclosing Window, or null when the panel is not inside one, in
	// which case validate is not called.
	if ( container != null )
	{
	    container.validate();
	}

    }

    public void selectHostInfo(HostInfo host)
    {
	if ( host == null )
	{
	    return;
	}

	selectHost( host.getHostname() );
    }

    /**
     * Ignored for null or empty names and in fixed mode. Listeners are notified even if the
     * selection did not change.
     */
    public void selectHost(String hostName)
    {
	if( hostName == null || hostName.length() == 0 )
	{
	    return;
	}
	else if ( mode_.equals(FIXED_MODE) )
	{
	    debugPrint("selectDeviceHost(): ERROR - cannot select when in FIXED_MODE");

	    return;
	}

	deviceHostChoice_.setSelectedItem(hostName);

	resetHostTypeLabel();

	notifyListeners();
    }

    public void addItemListener(ItemListener listener)
    {
	listeners_.addElement(listener);
    }

    public void removeItemListener(ItemListener listener)
    {
	listeners_.removeElement(listener);
    }

    /**
     * Returns null, not an empty array, when no host is selected.
     */
    public Object[] getSelectedObjects()
    {
	Object[] objs = null;

	HostInfo hostInfo = getHostInfo();

	if ( hostInfo != null )
	{
	    objs = new Object[1];

	    objs[0] = hostInfo;
	}

	return objs;
    }

    public void itemStateChanged(ItemEvent e)
    {
	resetHostTypeLabel();

	notifyListeners();
    }

    /**
     * Sets no label itself. It loads complete info for an incomplete selected host through
     * setCompleteHostInfo and then asks the display to refresh, all under the wait cursor.
     */
    private void resetHostTypeLabel()
    {
	deviceMgmtInf_.setWaitCursor(true);

	HostInfo hostInfo = getHostInfo();	// see if we already have it.

	if ( hostInfo == null )
	{
	    debugPrint("resetHostTypeLabel(): No device host is selected, so hosttype is set to blank.");
	}
	else if ( !hostInfo.isInfoComplete() )
	{
	    deviceMgmtInf_.setCompleteHostInfo(hostInfo, false, false);

	    BitSet bitset = new BitSet(10);
    	    bitset.set(1);

    	    deviceMgmtInf_.refreshDisplay(bitset,
    				      	    false,
    				      	    true);


	}

	deviceMgmtInf_.setWaitCursor(false);
    }

    private void notifyListeners()
    {
	StringBuffer msg = new StringBuffer(200);

	HostInfo host = getHostInfo();

	msg.append("New device host is ");

	msg.append( (host != null)?("`" + host.getHostname() + "'."):"<NULL>." );

	msg.append("Notifying listeners...");

	debugPrint( msg.toString() );

	// The event's item is the HostInfo itself (or null), not the hostname string.
	ItemEvent event = new ItemEvent(this, 1, host, ItemEvent.SELECTED);

	ItemListener l = null;

	Enumeration<ItemListener> enumeration = listeners_.elements();

	while ( enumeration.hasMoreElements() )
	{
	    l = enumeration.nextElement();

	    l.itemStateChanged(event);
	}
    }

    private void debugPrint(String msg)
    {
	Debug.println( 4, "MM.DeviceHostPanel-> " + msg, true);
    }
}
