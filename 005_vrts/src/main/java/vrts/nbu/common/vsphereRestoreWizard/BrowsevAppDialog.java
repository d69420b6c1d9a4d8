/*
 * Shows a modal dialog where the user picks a vApp from a tree of one vCloud organization, with a
 * search row above the tree and the standard buttons below it. The constructor stores the parent
 * and organization node, builds the layout, and sizes the dialog with pack. The setters hold the
 * chosen vApp name, vDC name and node type. The OK handler checks these values, copies the vApp
 * and vDC names into the current panel of the parent wizard, and then closes the dialog through
 * the cancel path.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings("serial")
public class BrowsevAppDialog extends CommonBaseDialog implements LocalizedConstants {
    private String orgName = null;
    private JPanel treePanel = null;
    private CommonImageButton searchButton = null;
    private CommonTextField txtvAppName = null;
    private JVLabel lblSearchLabel = null;
    /**
     * Kept so okButton_clicked can cast it to VsphereRestoreWizard; if the dialog was opened from
     * any other Dialog, OK throws ClassCastException.
     */
    private Dialog parent = null;
    private String selectedvApp = null;
    private String selectedvDC = null;
    /**
     * Starts at 0 until setSelectedNodetype is called, so validateSelection rejects the dialog
     * until a node type is recorded.
     */
    private int selectedNodetype;
    private VCloudServerInfo.ChildNode orgInfo = null;

    public BrowsevAppDialog(Dialog parent, String strTitle, String orgName, VCloudServerInfo.ChildNode orgInfo) {
	super(parent, strTitle, true, null);
	// Setting the instance variable
	this.orgName = orgName;
	this.parent = parent;
	this.orgInfo = orgInfo;

	// init must run after the fields are assigned because it passes orgInfo to the tree pane; pack
	// then sizes the dialog from the preferred sizes of the laid-out components.
	init();
	pack();
    }

    /**
     * Initialize the Dialog UI Components.
     * 
     */
    public void init() {
	setResizable(true);
	setLayout(new GridBagLayout());

	// Create the vApp tree and search components.
	treePanel = new VCloudvAppTreePane(this, orgInfo);
	txtvAppName = new CommonTextField(25);
	lblSearchLabel = new JVLabel(vCloud_vAppSearchLabel);
	searchButton = new CommonImageButton(Vsphere_searchEsxServerLabel);
	// The rows are 0 search, 1 tree, 2 separator, 3 buttons, all in column 0. Only the tree row
	// has weighty 1.0, so it takes all extra height when the dialog is resized.
	int currentRow = 0;
	GUIHelper.addTo(this, buildSearchPanel(), 0, currentRow++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);
	GUIHelper.addTo(this, treePanel, 0, currentRow++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 5, 2, 5), 0, 0);
	GUIHelper.addTo(this, new JSeparator(), 0, currentRow++, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
	GUIHelper.addTo(this, buildButtonsPanel(), 0, currentRow++, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
    }

    /**
     * Relies on the label, text field and button that init creates before calling this. The text
     * field alone gets horizontal weight, so it stretches while the label and button keep their
     * width.
     */
    public JPanel buildSearchPanel() {
	JPanel titlePanel = new JPanel();
	titlePanel.setLayout(new GridBagLayout());
	GUIHelper.addTo(titlePanel, lblSearchLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0);
	GUIHelper.addTo(titlePanel, txtvAppName, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
	GUIHelper.addTo(titlePanel, searchButton, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

	searchButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		// The text is read when the button is clicked, not when the listener is registered.
		executeSearch(txtvAppName.getText());
	    }
	});

	return titlePanel;
    }

    /**
     * Null, empty or blank input is ignored. Otherwise the search is handed to the tree pane; the
     * cast holds because init always creates treePanel as a VCloudvAppTreePane.
     */
    private void executeSearch(String searchString) {
	if (SharedUtil.isBlank(searchString)) {
	    return;
	} else {
	    ((VCloudvAppTreePane) treePanel).executeSearch(searchString);
	}
    }

    public JPanel buildButtonsPanel() {
	JPanel buttonPanel = this.createButtonPanel(true, false);
	return buttonPanel;
    }

    protected void helpButton_clicked() {
	Util.showHelpTopic("Client", "VCLOUD_BROWSE_VAPP_DIALOG", Util.getWindow(this));
    }

    protected void cancelButton_clicked() {
	super.cancelButton_clicked();
	// dispose releases the window after the base handling. okButton_clicked also uses this method
	// to close the dialog after a valid selection.
	this.dispose();
    }

    protected void okButton_clicked() {
	// Validate if correct vApp has been selected or not
	if (validateSelection()) {
	    // The wizard's current panel must be a VCloudAlternatevAppOptionsPanel at this point, or
	    // the cast below fails.
	    VsphereRestoreWizard wizard = (VsphereRestoreWizard) parent;
	    VCloudAlternatevAppOptionsPanel aVAppPanel = (VCloudAlternatevAppOptionsPanel) wizard.getCurrentPanel();
	    aVAppPanel.setvAppNameTextField(selectedvApp);
	    aVAppPanel.setvDCName(selectedvDC);
	    this.cancelButton_clicked();
	}
    }

    /**
     * To validate the selected vApp or any other node
     * 
     * @return true if a vApp node is selected, otherwise shows an error and returns false
     */
    public boolean validateSelection() {
	// A selection is valid only when the name is non-null, is not made only of whitespace, and the
	// node type is exactly 12. For example, a name of three spaces trims to "" and fails. On
	// failure a modal notice with a single OK button is shown and the dialog stays open.
	if ((selectedvApp == null) || (selectedvApp.trim().equals("")) || (getSelectedNodetype() != 12)) {
	    String buttons[] = { BT_OK };
	    String message = LB_Wizard_vApp_Invalid_SelectionMsg;
	    AttentionDialog attentionDialog = new AttentionDialog(Util.getFrame(this), message, buttons, 230, 115,
		    false);
	    attentionDialog.setTitle(Vsphere_popupDialogTitle);
	    AttentionDialog.resizeDialog(attentionDialog);
	    attentionDialog.setVisible(true);
	    return false;
	}
	return true;
    }

    public void setSelectedvApp(String selectedVM) {
	this.selectedvApp = selectedVM;
    }

    public String getSelectedvApp() {
	return selectedvApp;
    }

    public void setSelectedvDC(String selectedDC) {
	this.selectedvDC = selectedDC;
    }

    public String getSelectedvDC() {
	return selectedvDC;
    }

    public int getSelectedNodetype() {
	return selectedNodetype;
    }

    public void setSelectedNodetype(int selectedNodetype) {
	this.selectedNodetype = selectedNodetype;
    }
}
