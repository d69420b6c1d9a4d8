package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.HashMap;

import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.attributes.MultiEditAttributesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.Debug;

/**
 * Multi-Edit Attributes dialog class.
 */

public class MultiEditAttributesDialog extends AbstractAttributesEditorDialog {

    /**
     * Debug output below is built only when this level is enabled, which avoids string
     * concatenation on every size query.
     */
    public static  int DEBUG_LEVEL = 16;

    /**
     * These are static and shared by all instances of the dialog.
     */
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;
    
    private MultiEditAttributesPanel multiEditAttributesPanel;
    
    /**
     * Constructor
     *
     * @param frame  The parent frame for the dialog.
     * @param attributesDialogCommandHandler The handler for this dialog - see the BackupPoliciesView class
     */
    public MultiEditAttributesDialog(Frame frame, 
				BackupPoliciesView attributesDialogCommandHandler,
				VolumePoolListProvider volumePoolProvider, 
				PolicySnapshotMethodProvider policySnapshotMethodProvider,
				IStorageServiceListProvider ssListProvider,
				HashMap defPrioritiesMap)
    {
	// modal dialog
	super(frame, attributesDialogCommandHandler,
	      true, // Dialog is modal
	      1);   // This is a 1-step dialog
	
	// The panel must exist before it is passed to the base class as both editor and panel. Every
	// delegating method below relies on this field.
	multiEditAttributesPanel = new MultiEditAttributesPanel(attributesDialogCommandHandler, 
			volumePoolProvider, ssListProvider, policySnapshotMethodProvider, defPrioritiesMap); 
	this.setEditor(multiEditAttributesPanel);
	this.setPanel(multiEditAttributesPanel);

    }
    
    public void setRule(ClassAttributeRule rule) {
    	multiEditAttributesPanel.setRule(rule);
    }
    /**
     * The multi-edit dialog always reports false for both checks.
     */
    protected boolean isSLPStorageIndicated() {
    	return false;
    }
    protected boolean isFrozenImageValidationIndicated() {
    	return false;
    }
    
    public void initializePanel() {
    	multiEditAttributesPanel.initializePanel();    	
    }
    
    /**
     * The result contains only the properties the panel reports as changed.
     */
    public HashMap<String, Object> getModifiedProperties() {
    	return multiEditAttributesPanel.getModifiedProperties();
    }
    
    /**
     * Gets the minimum width for the dialog.
     *
     * @return The minimum width for the dialog.
     */
    public int getMinimumWidth()
    {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL,
			 "getMinimumWidth(): returning " + minimumWidth);
	}
	return minimumWidth;
    }
    
    /**
     * Gets the minimum height for the dialog.
     *
     * @return The minimum height for the dialog.
     */
    public int getMinimumHeight()
    {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL,
			 "getMinimumHeight(): returning " + minimumHeight);
	}
	return minimumHeight;
    }

    /**
	 * 
	 * @return help ID
	 */
	public String getHelpID() {
		// The help topic comes from the panel, not from a fixed ID.
		return multiEditAttributesPanel.getHelpID();
	}

}
