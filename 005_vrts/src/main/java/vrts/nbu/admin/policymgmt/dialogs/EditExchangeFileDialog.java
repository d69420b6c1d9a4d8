/*
 * Presents a modal dialog whose content is an EditExchangeFilePanel, for choosing whether the
 * Exchange information store and directory are selected. Every selection getter and setter
 * forwards to that panel, so the panel alone holds the selection state and its change flags. The
 * minimum size the dialog reports is fixed at 500 by 165, logged when debugging at level 16 is on.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;

import vrts.nbu.admin.policymgmt.common.ExchangeFileEditor;
import vrts.nbu.admin.policymgmt.dialogs.bkupsel.EditExchangeFilePanel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.shared.utilities.Debug;

// Dialog for editing Exchange backup selections
public class EditExchangeFileDialog extends EditPanelDialog
	implements ExchangeFileEditor {
    public static int DEBUG_LEVEL = 16;
    private static int minimumWidth = 500;
    private static int minimumHeight =165;

    /**
     * Field initializers run after the superclass constructor returns, so this panel is still null
     * during super(...) and exists by the time setPanel is called in the body.
     */
    EditExchangeFilePanel editExchangeFilePanel =
	new EditExchangeFilePanel();

    public EditExchangeFileDialog(Frame parent) {
	    super(parent, true, 1); // MAKE modal
        setPanel(editExchangeFilePanel);
    }

    public EditExchangeFileDialog(Frame parent, String title) {
	this(parent);
        setTitle(title);
    }
    
    /**
     * The dialog keeps no copy of the selection, so a value set here is what
     * isInformationStoreSelected and hasInformationStoreSelectionChanged read back from the panel.
     */
    public void setInformationStoreSelected(boolean state) {
	editExchangeFilePanel.setInformationStoreSelected(state);
    }
    
    public boolean hasInformationStoreSelectionChanged() {
	return editExchangeFilePanel.hasInformationStoreSelectionChanged();
    }
    
    public boolean isInformationStoreSelected() {
	return editExchangeFilePanel.isInformationStoreSelected();
    }
    
    /**
     * Same forwarding as the information store methods, for the directory checkbox state held by
     * the panel.
     */
    public void setDirectorySelected(boolean state) {
	editExchangeFilePanel.setDirectorySelected(state);
    }
    
    public boolean hasDirectorySelectionChanged() {
	return editExchangeFilePanel.hasDirectorySelectionChanged();
    }
    
    public boolean isDirectorySelected() {
	return editExchangeFilePanel.isDirectorySelected();
    }
    
    /**
     * Returns the static value 500 unless minimumWidth is reassigned; the debug check only decides
     * whether the value is logged, never what is returned.
     */
    public int getMinimumWidth() {
		if( Debug.doDebug( DEBUG_LEVEL ) ) {
	    	debugPrintln(DEBUG_LEVEL,
		     "getMinimumWidth(): returning " + minimumWidth);
		}
		return minimumWidth;
    }
    
    public int getMinimumHeight() {
		if( Debug.doDebug( DEBUG_LEVEL ) ) {
	    	debugPrintln(DEBUG_LEVEL,
		     "getMinimumHeight(): returning " + minimumHeight);
		}
		return minimumHeight;
    }
}
