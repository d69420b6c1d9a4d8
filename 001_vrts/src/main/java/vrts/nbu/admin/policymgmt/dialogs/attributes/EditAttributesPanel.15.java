package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/** 
 * This class represents the View for editing the attributes of a policy.
 *
 * @see vrts.nbu.admin.policymgmt.dialogs.attributes.IPreferredServerProvider
 */
public class EditAttributesPanel  extends ClassVariableEditPanel 
    implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
    IPreferredServerProvider , EditClassTabPanel, NBUHelpConstants,
    SnapshotParameterProvider, IDataClassificationSelectionProvider,
    ClassAttributeRule.PolicyAttributes , FrozenImageConstants,
    vrts.nbu.admin.LocalizedConstants,
    vrts.nbu.LocalizedConstants 
{
    private int selectedClassType = -1;
    private PreferredServerEditor preferredServerEditor;//container containing preferred server button
    private PreferredServerPresenter preferredServerListPresenter =null; //PreferredServer MODAL dialog
    private IDataClassificationListProvider dcListProvider;	
    private String saveDataClassification="";
    private static int ALTERNATE_CLIENT=0;

    /**
     * Combo box that reports changes of one policy attribute.
     */
    private class AttributeComboBox 
	extends LightComboBox 
	implements AttributePropertyEditor 
    {
	private AttributeKey key;
	private String attributeChangeMethod;

	EventListenerList attributeListeners = new EventListenerList();

	public AttributeComboBox(AttributeKey key, String attributeChangeMethod,
				 ComboBoxModel model)    {
	    super(model);
	    setUsingSteppedPopup(true);
	    this.key = key;
	    this.attributeChangeMethod = attributeChangeMethod;
	}

	/* 
	 * Add an listener that will respond to changes in the selected item.
	 * The listener's method will be called during the execution of setSelectedItem
	 * @param l The listener.
	 */
	public void addAttributeChangeListener(AttributeChangeListener l) {
	    // The listener is registered as an ActionListener, so it runs on the combo box's action
	    // events.
	    this.addActionListener(l);
	}
	
	public AttributeKey getKey() {
	    return key;
	}
	public String getAttributeChangeMethod() {
	    return attributeChangeMethod; 
	}
    }

    /**
     * if "fetching VMProxyServerNames" is successful we populate the combo box 
     */
    private class VMProxyServerComboBox 
	extends AttributeComboBox
	implements  PopupMenuListener
    { 
	String [] vmProxyServers = null;
	String [] vmServers = null;

	Cursor oldCursor = null;

	VMProxyServerComboBox(String attributeChangeMethod) {
	    super(AttributeKey.VM_PROXY, 
		  attributeChangeMethod, new DefaultArrayComboBoxModel());
	    setEditable(false);
	    setMaximumRowCount(4);
	    addPopupMenuListener(this);
	}

	/* 
	 * Add an listener that will respond to changes in the selected item.
	 * The listener's method will be called during the execution of setSelectedItem
	 * @param l The listener.
	 */
	public void addAttributeChangeListener(AttributeChangeListener l) {
	    super.addAttributeChangeListener(l);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	    updateVMProxyServerNames();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

	}

	public void popupMenuCanceled(PopupMenuEvent e) {

	}

	/**
	 * Shows a wait cursor on the parent; it is put back in setVMPRoxySelection or in
	 * portalException.
	 */
	public void updateVMProxyServerNames() 	{	    
	    Container parent = getParent();
	    if (parent != null) {
		oldCursor = parent.getCursor();
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    }
	    
	    // When selectedClassType is 40 the list comes from getVMAndMediaServers and gets an extra
	    // first entry; otherwise it comes from getVMProxyServerName as is. Either way it is
	    // fetched only once and cached in vmProxyServers, so later popups reuse it.
	    if (selectedClassType == 40) {

		if (vmProxyServers == null) {
		    
		    ServerPortal serverPortal 
			= PortalControl.getServerPortal
			( getView().getUIArgumentSupplier());
		    
		    IServerObjectDelegate serverObjectDelegate 
			= serverPortal.getServerObjectDelegate();
		    serverObjectDelegate.
			getVMAndMediaServers(new ServerObjectModelAdapter() {
			    String[] vmServers;
			    public void 
				vmProxyServerListFetched(VMProxyListFetchedEvent 
							 event) 
			    {
				vmServers = event.getVMProxyServerList();

				// The list is one longer than the fetched one because "Backup Media Server" is put
				// at index 0, e.g. two fetched servers give a three-element array with the servers
				// at 1 and 2.
				vmProxyServers = new String [vmServers.length + 1];

				vmProxyServers[0] = 
				    "Backup Media Server";

				System.arraycopy(vmServers, 
						 0,
						 vmProxyServers, 
						 1, 
						 vmServers.length);

				setVMPRoxySelection();
			    }
			    
			    public void 
				portalException(PortalExceptionEvent e) 
			    {
				if (Debug.doDebug(DEBUG_LEVEL)) {
				    debugPrintln(DEBUG_LEVEL, e.
						 getPortalException().
						 getMessage());
				}
				
				// This restores the wait cursor set in updateVMProxyServerNames when the fetch
				// fails, since setVMPRoxySelection is not reached on this path.
				getParent().setCursor(oldCursor);		
			    }
			}
			 );
		} // if vmProxyServers == null
		else {
		    setVMPRoxySelection();
		}
	    }
	    else {
		if (vmProxyServers == null) {
		    
		    ServerPortal serverPortal 
			= PortalControl.getServerPortal
			( getView().getUIArgumentSupplier());
		    
		    IServerObjectDelegate serverObjectDelegate 
			= serverPortal.getServerObjectDelegate();
		    
		    serverObjectDelegate.
			getVMProxyServerName(new ServerObjectModelAdapter() {
			    public void 
				vmProxyServerListFetched(VMProxyListFetchedEvent 
							 event) 
			    {
				vmProxyServers = event.getVMProxyServerList();
				setVMPRoxySelection();
				
			    }
			    
			    public void 
				portalException(PortalExceptionEvent e) {

				if (Debug.doDebug(DEBUG_LEVEL)) {
				    debugPrintln(DEBUG_LEVEL, 
						 e.getPortalException().
						 getMessage());
				}

				getParent().setCursor(oldCursor);		
			    
			    }
			    
			}
			 );
		} // if vmProxyServers == null
		else {
		    setVMPRoxySelection();
		}
	    }
	}

	/**
	 * Replaces the model with the cached names and restores the cursor. It keeps a non-empty
	 * current selection, and otherwise selects the node's stored proxy name or, if none is stored,
	 * the first entry.
	 */
	private void setVMPRoxySelection() {
	    	    
	    Object selection = getSelectedItem();
	    DefaultArrayComboBoxModel model = 
		(DefaultArrayComboBoxModel) getModel();
	    
	    model.changeModel(vmProxyServers);

	    getParent().setCursor(oldCursor);

	    if (selection != null && !selection.equals("")) { 
		setSelectedItem(selection);
	    }
	    else {
		AttributesNode classNode = getAttributesNode();

		if (classNode.getVMProxyServerName() == null) {
		
		    Object firstElement = model.getElementAt(0);
		    setSelectedItem(firstElement);
		}
		else {
		    String vmServer = classNode.getVMProxyServerName();
		    // A stored "MEDIA_SERVER", in any case, is shown as the "Backup Media Server" entry at
		    // index 0.
		    if (vmServer.equalsIgnoreCase("MEDIA_SERVER")) {
			vmServer = "Backup Media Server";
		    }
		    setSelectedItem(vmServer);
		}
	    }
	}
    } //VMProxyServerComboBox

/**
 * Editable combo box listing the client names for the alternate client.
 */
public class AlternateClientComboBox 
    extends AttributeComboBox
    implements  PopupMenuListener
{ 
    AlternateClientComboBox(String attributeChangeMethod) {
        super(AttributeKey.ALTERNATE_CLIENT, 
	      attributeChangeMethod, new DefaultArrayComboBoxModel());
        setEditable(true);
        setMaximumRowCount(4);
        addPopupMenuListener(this);
    }

    public void addAttributeChangeListener(AttributeChangeListener l) {
        super.addAttributeChangeListener(l);
        // Typing in the editable field also reports a change, not only picking an item from the
        // list.
        JTextField textField = (JTextField)getEditor().getEditorComponent();
        textField.getDocument().addDocumentListener(l);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        if (classNode != null) {
            Object selection = getSelectedItem();
            Object editValue = getEditor().getItem();
            // This is a reference comparison. Any typed text that is not the selected object
            // itself wins, so text not yet committed survives the model reload below.
            if (editValue != selection) {
                selection = editValue;
            }
            updateClientNames();
            setSelectedItem(selection);
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }

    /**
     * Gets the unique client names from the class collection
     * and updates the model with them.
     */
    public void updateClientNames() {
        if (classNode != null) {
            ClassCollection classCollection =
                classNode.getClassCollection();

            String[] clientNames = classCollection.getUniqueClientNames();
            DefaultArrayComboBoxModel model = 
                (DefaultArrayComboBoxModel) getModel();
            model.changeModel(clientNames);
        }
    }

} //AlternateClientComboBox

private class DataClassificationComboBox 
    extends LightComboBox
    implements  PopupMenuListener
{
	EventListenerList attributeListeners = new EventListenerList();
    boolean userChangedSelection=false;
	
    DataClassificationComboBox() {
    	super(new DefaultVectorComboBoxModel());
        setEditable(false);
        addPopupMenuListener(this);
		// Only SELECTED events fire, so a selection change notifies listeners once, not again for
		// the item being deselected.
		addItemListener( new ItemListener(){
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{					
					setSelectedDataClassification(getDataClassification());
					BackupPoliciesUtil.fireAttributeChanged(attributeListeners);				
				}
					
			}
		 });
    }
    public void addAttributeChangeListener(AttributeChangeListener l) {
    	attributeListeners.add(AttributeChangeListener.class, l);
	}
	
	public AttributeKey getKey() {
	    return AttributeKey.DATA_CLASS;
	}
	/**
	 * Returns null because this box reports changes through its own listener list rather than a
	 * change method.
	 */
	public String getAttributeChangeMethod() {
	    return null;
	}
		
    /**
     * Remembers the current selection in saveDataClassification before reloading the list and then
     * reselects it. With nothing selected, the last saved value, initially "", is selected again.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        Object selection = getSelectedItem();
		updateDataClassificationList();
		if(selection != null)
		{
			saveDataClassification=selection.toString();
		}
		setSelectedItem(saveDataClassification);		
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }	
	public void updateDataClassificationList() {	
		DefaultVectorComboBoxModel model = 
		(DefaultVectorComboBoxModel) getModel();
		if(dcListProvider!=null)
		{
			model.changeModel(dcListProvider.provideDataClassificationList());
		}	
	}
	/**
	 * Calls super.setSelectedItem directly so a selection set from code leaves
	 * userChangedSelection false; the overridden setSelectedItem below marks it true.
	 */
	void setSelectedDataClass(String dc)
	{
		userChangedSelection=false;
		super.setSelectedItem(dc);
	}
    public void setSelectedItem(Object item) {
    	userChangedSelection=true;
    	super.setSelectedItem(item);
    	return;
	}
	boolean userChangedSelection()
    {
	    return userChangedSelection;
	}
} 

/**
 * Attribute editor for the effective date; it reports no changes itself.
 */
class EffectiveDateAttributeImpl implements AttributePropertyEditor 
{
    public void addAttributeChangeListener(AttributeChangeListener l) {
    }

    public AttributeKey getKey() {
	return AttributeKey.EFFECTIVE_DATE;
    }

    public String getAttributeChangeMethod() {
	return "enableEffectiveDate";
    }
}
/**
 * Passes the servers to the editor, which notifies the attribute listeners.
 */
public void setPreferredServers(Vector prefServers)
{
	preferredServerEditor.setChangedServers(prefServers);
}
class PreferredServerEditor
    implements AttributeChange, ActionListener {
    private EventListenerList attributeListeners = new EventListenerList();
	private JVButton  preferredServersBtn;
    private Vector prefServersList=new Vector();
    public PreferredServerEditor()
	{
		preferredServersBtn = new JVButton(vrts.nbu.LocalizedConstants.LAB_PREFERRED_SERVER_LIST);
		preferredServersBtn.addActionListener(this);
	}
	public void actionPerformed(ActionEvent e)
	{
		// The dialog is built once and reused; only the title is updated to the current policy
		// name before each showing.
		if(preferredServerListPresenter == null)
		{
			preferredServerListPresenter = new PreferredServerPresenter(getParentDialog().getFrame(), EditAttributesPanel.this, true);
		}
		preferredServerListPresenter.setTitle(SharedUtil.format(LocalizedString.PREFERRED_SERVERLIST_TITLE,getAttributesNode().getClassName()));
		preferredServerListPresenter.showView(prefServersList);
	}
	public JVButton getButton()
	{
		return preferredServersBtn;
	}
	public void addAttributeChangeListener(AttributeChangeListener l) {
		attributeListeners.add(AttributeChangeListener.class, l);
	}
	void setEnabled(boolean flag)
	{
		preferredServersBtn.setEnabled(flag);
	}
	void fireAttributeChanged()
	{
		BackupPoliciesUtil.fireAttributeChanged(attributeListeners);		
	}
    public Vector getPreferredServers()
    {
        return prefServersList;
    }
    public void setPreferredServers(Vector vect)
    {
        prefServersList = vect;
    }
    /**
     * The stored list is replaced only when the new one differs, but listeners are notified in
     * either case.
     */
    public void setChangedServers(Vector prefVector){
        if(!compareVectors(prefVector, prefServersList))
        {
            prefServersList = prefVector;
        }
        fireAttributeChanged();
    }
	
 
}

/**
 * True only when both vectors have the same size and equal strings at each index, ignoring case.
 * For example ["a","B"] matches ["A","b"], but ["a","b"] does not match ["b","a"]. Elements must
 * be Strings or the cast throws, and a null vector throws on size().
 */
private static boolean compareVectors(Vector vectPreferredServers1, Vector vectPreferredServers2)
    {
        boolean matched = true;
        int size_1 = vectPreferredServers1.size();
        int size_2 = vectPreferredServers2.size();
        if(size_1 == size_2)
        {
            for(int cnt=0; cnt < size_1; cnt++)
            {
                if(!((String)vectPreferredServers1.elementAt(cnt)).equalsIgnoreCase((String)vectPreferredServers2.elementAt(cnt)))
                {
                    matched = false;
                    break;
                }
            }
        }
        else
            matched = false;
        return matched;
 }
}
