/*
 * Shows a read-only properties dialog for one ZFS storage pool, with a General tab and a Storage
 * tab. initialize() takes the pool from the property arguments and sets the title.
 * getPropertiesPanel() then builds the tabbed pane, and each tab copies the pool's current values
 * into non-editable text fields. The pool field stays null until initialize() runs, so the panel
 * builders and getEntityName() dereference it only after that call. Nothing can be edited here, so
 * no change arguments are produced for the pool.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ZFS_HEALTH_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * Supplies the dialog pieces that the base properties dialog asks for, such as the entity name,
 * icon, help topic and properties panel, for a ZfsStoragePool.
 */
public class ZfsStoragePoolPropertiesDialog extends BaseDDRPropertiesDialog{

	/**
	 * Assigned anew on each getPropertiesPanel() call and holds the two property tabs.
	 */
	private CommonTabbedPane propertiesTabbedPane = null;
	/**
	 * Set from m_propArgs.bmrObject in initialize(); every getter used by the tab builders reads
	 * from this object.
	 */
	private ZfsStoragePool m_zfsStoragePool = null;

	/**
	 * Tab positions passed to insertTab; the general tab is inserted first so that index 1 follows
	 * an existing tab.
	 */
	private static final int INDEX_GENERAL_PROPERTIES_VIEW = 0;
	private static final int INDEX_STORAGE_PROPERTIES_VIEW = 1;

	ZfsStoragePoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}
	
	/**
	 * Builds the General tab: a nested row for the pool name across the top, a separator, then a
	 * two-column grid where column 0 holds Layout and Bootfs and column 1 holds Health and Copies,
	 * each label one row above its field.
	 */
	private JPanel getGeneralPropertiesViewPane()
	{
		JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        
        // Pool name
        JPanel poolPanel = new JPanel();
        poolPanel.setLayout(new GridBagLayout());
        CommonLabel lblPoolName = new CommonLabel(ZFS_Pool_Name);
        Utilities.constrain(lblPoolName, poolPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0, 1, 1);
        
        // The pool name is shown as stored, and setEditable(false) makes the field display-only.
        DefaultTextField txtPoolName = new DefaultTextField(m_zfsStoragePool.getName());
        txtPoolName.setEditable(false);
        Utilities.constrain(txtPoolName, poolPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1.0, 0, 1, 1);
        
        Utilities.constrain(poolPanel, generalPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 2, 1);
        
        // Separator line
        JSeparator sepearator = new JSeparator();
        Utilities.constrain(sepearator, generalPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0, 2, 1);
         
        // Layout
        CommonLabel lblLayout = new CommonLabel(ZFS_Layout);
        Utilities.constrain(lblLayout, generalPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // The layout is not a field of the pool; it is derived by matching this pool's id against
        // the device-to-pool list held on m_propArgs.bmr.
        String layout = VolCalculations.findZFSLayout(m_propArgs.bmr.m_vZfsDeviceToStoragePool, m_zfsStoragePool.getId());
        DefaultTextField txtLayout = new DefaultTextField(layout);
        txtLayout.setEditable(false);
        Utilities.constrain(txtLayout, generalPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);
        
        // Health
        CommonLabel lblHealth = new CommonLabel(ZFS_Health);
        Utilities.constrain(lblHealth, generalPanel, 1, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // Health is stored as a code on the pool and is converted to display text through
        // ZFS_HEALTH_TYPE before it goes into the field.
        DefaultTextField txtHealth = new DefaultTextField(String.valueOf(ZFS_HEALTH_TYPE.getStringVal(m_zfsStoragePool.getHealth())));
        txtHealth.setEditable(false);
        Utilities.constrain(txtHealth, generalPanel, 1, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);

        // Bootfs
        CommonLabel lblBootfs = new CommonLabel(ZFS_Bootfs);
        Utilities.constrain(lblBootfs, generalPanel, 0, 4, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        DefaultTextField txtBootfs = new DefaultTextField(m_zfsStoragePool.getBootfs());
        txtBootfs.setEditable(false);
        Utilities.constrain(txtBootfs, generalPanel, 0, 5, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);        
        
        // Copies
        CommonLabel lblCopies = new CommonLabel(ZFS_Copies);
        Utilities.constrain(lblCopies, generalPanel, 1, 4, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // The copies count is numeric, so String.valueOf converts it to text for the field; for
        // example, 2 is shown as "2".
        DefaultTextField txtCopies = new DefaultTextField(String.valueOf(m_zfsStoragePool.getCopies()));
        txtCopies.setEditable(false);
        Utilities.constrain(txtCopies, generalPanel, 1, 5, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);
        
        // Fixes the tab's preferred size at 300x200 so the grid does not shrink to the width of
        // its shortest values.
        generalPanel.setPreferredSize(new Dimension(300, 200));
		return generalPanel;
	}

	/**
	 * Builds the Storage tab as two columns. Used and Available are formatted through SizeInUnits,
	 * while Total Size uses Utilities.sizeToString, so the two formats can differ.
	 */
	private JPanel getStoragePropertiesViewPane() {
		JPanel storagePropertiesPanel = new JPanel();
		storagePropertiesPanel.setLayout(new GridBagLayout());

		// Row-0
		CommonLabel lblUsed = new CommonLabel(LBc_UsedSpace);
		Utilities.constrain(lblUsed, storagePropertiesPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // Used space is wrapped in SizeInUnits, and its toString() supplies the text shown to the
        // user.
        DefaultTextField txtUsed = new DefaultTextField((new SizeInUnits(m_zfsStoragePool.getUsed())).toString());
        txtUsed.setEditable(false);
        Utilities.constrain(txtUsed, storagePropertiesPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);
        
        CommonLabel lblSize = new CommonLabel(LBc_TotalSize);
		Utilities.constrain(lblSize, storagePropertiesPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // The pool length is shown as the total size through a different formatter than the one
        // used for used and available space.
        DefaultTextField txtSize = new DefaultTextField(Utilities.sizeToString(m_zfsStoragePool.getLength()));
        txtSize.setEditable(false);
        Utilities.constrain(txtSize, storagePropertiesPanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);
        
		// Row-1
		CommonLabel lblAvailable = new CommonLabel(LBc_Availablespace);
		Utilities.constrain(lblAvailable, storagePropertiesPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        // Available space uses the same SizeInUnits formatting as used space, so the two values
        // can be compared directly.
        DefaultTextField txtAvailable = new DefaultTextField((new SizeInUnits(m_zfsStoragePool.getAvailable())).toString());
        txtAvailable.setEditable(false);
        Utilities.constrain(txtAvailable, storagePropertiesPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0, 1, 1);
		
		return storagePropertiesPanel;
	}

	/**
	 * Returns the name of the storage pool.
	 */
	protected String getEntityName() {
		// Depends on initialize() having set the pool; it is also used as the resource name when
		// change arguments are built.
		return m_zfsStoragePool.getName();

	}
	
	/**
	 * Returns the URL of the icon
	 */
	protected URL getIconURL() {
		return URL_GF_Disk;
	}

	/**
	 * No top icon panel is shown, so return null
	 */
	protected JPanel getTopIconPanel(URL url, String name) {		
		return null;
	}
	
	/**
	 * Shows the help topic for this dialog
	 */	
	protected void showHelpTopic() {
		// Opens the Bmr help topic for ZFS pool properties and passes the window that contains
		// this dialog as the owner.
		Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
	}	

	/**
	 * Get the panel holding the general and storage properties tabs.
	 * 
	 * @return A panel with the pool properties tabbed pane
	 */
	protected JPanel getPropertiesPanel() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());

		// Add the view properties tabbed pane
		propertiesTabbedPane = new CommonTabbedPane();
		// The tabbed pane fills the main panel in both directions, with weights of 1, so it takes
		// all the space the dialog gives.
		Utilities.constrain(propertiesTabbedPane, mainPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1, 1, 1, 1);		
		// Each call builds fresh tab panels, so they show the pool's values at the moment the
		// panel is built.
		propertiesTabbedPane.insertTab(ZFS_General_Properties, getGeneralPropertiesViewPane(),
				null, INDEX_GENERAL_PROPERTIES_VIEW);
		propertiesTabbedPane.insertTab(ZFS_Storage_Properties, getStoragePropertiesViewPane(),
				null, INDEX_STORAGE_PROPERTIES_VIEW);
		
		return mainPanel;
	}

	/**
	 * Takes the storage pool from the property arguments and sets the dialog title.
	 */
	void initialize() {
		// The cast requires bmrObject to be a ZfsStoragePool; any other type throws a
		// ClassCastException here.
		m_zfsStoragePool = (ZfsStoragePool)m_propArgs.bmrObject;
		m_DG_Title = DG_ZFS_Pool_Properties;
	}
	
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		Vector vecAttributes = new Vector();
		
		// No property is editable, so no attribute is added
		
		if (vecAttributes.isEmpty())
			return null;
		
		DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
		changePropArgSupplier.setEditableConfig(((EditConfigurationDialog)(m_propArgs.parent)).getConfig());
		changePropArgSupplier.setResource(m_zfsStoragePool);
		changePropArgSupplier.setResourceName(getEntityName());
		changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_zfsStoragePool,null));
		changePropArgSupplier.setAttributes(vecAttributes);
		return changePropArgSupplier;
	}
}
