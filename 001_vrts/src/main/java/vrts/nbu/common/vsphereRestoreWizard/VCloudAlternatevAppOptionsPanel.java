/*
 * Provides a Swing wizard page for restoring to an alternate vCloud vApp, where the user either
 * picks an existing vApp or names a new one, optionally capturing it into a catalog as a template.
 * initialize() requests the vCloud server list through BpVMReqProvider. Its callback fills the
 * server combo and calls initializevAppOptionsPanel, which loads the selected server's tree via
 * fetchVCloudServerInfo and cascades into initializeOrgComboData and resetVDCComboData. The org,
 * vDC, catalog, duplicate and VM lookups read the one vCloudServerInfo tree, and the two radio
 * buttons switch which widgets are shown. doValidation must pass before getNextArgument copies the
 * chosen values back into the shared VsphereRestoreWizardInfo.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * The page has two modes driven by the radio pair. Existing-vApp mode shows the read-only vDC text
 * field and the browse button; new-vApp mode shows the vDC combo and makes the name editable. Many
 * handlers compare the selected organization with the one recorded in vSphereRestoreWizardInfo to
 * decide whether to restore the recorded vDC and vApp names or clear them.
 */
public class VCloudAlternatevAppOptionsPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants
{
	/**
	 * Shared by the vDC combo and the vDC text field, which sit in the same grid cell, so
	 * switching between them keeps the cell the same size.
	 */
	private static Dimension preffereSize = new Dimension(200,25);
	/**
	 * Type codes passed to checkForDuplicate and isDuplicate: VAPP_CHECK looks for an existing
	 * vApp name, VAPPTEMPLATE_CHECK for a template paired with the selected catalog.
	 */
	private static final int VAPPTEMPLATE_CHECK = 1;
	private static final int VAPP_CHECK = 0;
    
	/**
	 * Shared wizard state, replaced by the object passed to initialize() and returned from
	 * getNextArgument().
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	/**
	 * Built once in the constructor from the UI subject and server name; used for both the
	 * server-list request and the per-server tree request.
	 */
	private BpVMReqDelegate  bpVMReqDelegate;
	/**
	 * Created lazily by initialize() and reused afterwards; receives the server-list callbacks.
	 */
	private BpVMReqProvider  bpVMReqProvider;
	
	private JVLabel selectInfoLabel;
    private JVRadioButton restoreToexistingvAppButton;
    private JVRadioButton createNewvAppButton;
    private ButtonGroup vAppOptionsRadioGroup;
    private RadioButtonListener rdBtnListener;
    
	private JVLabel vCloudServerLabel;
    private JVLabel organisationLabel;
    private JVLabel vAppNameLabel;
    private JVLabel orgVDCNameLabel;
    private JVLabel catalogLabel;
    private JVLabel vAppTemplateLabel;
	private JVCheckBox createvAppInCatalogCheckBox;
	private JVCheckBox removeOriginalvAppCheckBox;
    
    /**
     * Border one titles the form in existing-vApp mode and border two in new-vApp mode;
     * RadioButtonListener swaps them.
     */
    private TitledBorder optionsPanelBorderOne;
    private TitledBorder optionsPanelBorderTwo;
    
    private LightComboBox vCloudServerComboBox;
    private LightComboBox orgComboBox;
    private LightComboBox orgvDcComboBox;
    private LightComboBox catalogComboBox;
    private CommonTextField vAppNameTextField;
    private CommonTextField vAppTemplateNameField;
    private CommonTextField orgvDCTextField;
    private CommonImageButton browseButton;
    /**
     * Tree loaded for the selected vCloud server, whose root children are organizations. It stays
     * null until a fetch succeeds, and a failed fetch leaves the previous tree in place.
     */
    private VCloudServerInfo vCloudServerInfo;
    
    private JPanel optionsPanel;
    private JPanel catalogPanel;
    
    /**
     * Makes only the first switch to new-vApp mode prefill org, vDC and name from the wizard info;
     * later switches keep the user's entries.
     */
    private boolean isFirstTime = true;
	/**
	 * Running result carried through the recursive isDuplicate calls; being static, its value is
	 * shared by every instance of the panel and persists between validations.
	 */
	private static boolean validateResult = false;
    
    private MultilineLabel vCOrgWarnLabel;
    private JPanel orgWarningPanel;
    
    /**
     * Set once the server list has been processed, so later initialize() calls do not refetch and
     * overwrite the user's selections.
     */
    private boolean dataFetched = false;
	
    
	/**
	 * The delegate is created here so it exists before initialize() issues the first request.
	 */
	public VCloudAlternatevAppOptionsPanel(VsphereRestoreWizardInfo _nbdgWizardInfo ) {
		super(11,_nbdgWizardInfo,vCloud_OriginalRestorevAppPanel_PageTitle,vCloud_OriginalRestorevAppPanel_SubTitile);

		this.vSphereRestoreWizardInfo = _nbdgWizardInfo;
		bpVMReqDelegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(),
				this.vSphereRestoreWizardInfo.getUIargs().getServerName());	
    }

	@Override
	public int getNextPanel() {
			return 12;
	}

	@Override
	public int getPreviousPanel() {
		 return 1;
	}	
	
	/**
	 * Copies the widget state into the wizard info and returns it as the next page's argument.
	 * Each combo selection is dereferenced, so this relies on doValidation having confirmed a
	 * server, an organization and, in new-vApp mode, a vDC. The catalog is read only when the
	 * capture checkbox is checked, which validation also covers.
	 */
	@Override
	public Object getNextArgument() {
		
		// Existing-vApp mode takes the vDC from the read-only text field and also sets the
		// overwrite flag; new-vApp mode takes it from the combo and leaves the overwrite flag
		// untouched.
		if (restoreToexistingvAppButton.isSelected()) {
			vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(true);
			this.vSphereRestoreWizardInfo.setVCloudOverWritevApp(true);
			this.vSphereRestoreWizardInfo.setDestinationvCloudOrgVDC(this.orgvDCTextField.getText());
		}
		else {
			vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(false);
			this.vSphereRestoreWizardInfo.setDestinationvCloudOrgVDC(this.orgvDcComboBox.getSelectedItem().toString());
		}
		
		vSphereRestoreWizardInfo.setDestinationvCloudServer(this.vCloudServerComboBox.getSelectedItem().toString());
		vSphereRestoreWizardInfo.setDestinationvCloudOrganization(this.orgComboBox.getSelectedItem().toString());
		vSphereRestoreWizardInfo.setDestinationvCloudVApp(this.vAppNameTextField.getText().trim());
		// VM names come from the loaded tree under the chosen org, vDC and vApp; see traverseTree.
		vSphereRestoreWizardInfo.setVAppVMList(getvmListForSelectedvApp());
		vSphereRestoreWizardInfo.setRemoveOriginalvAppAfterCapture(removeOriginalvAppCheckBox.isSelected());
		
		if (this.createvAppInCatalogCheckBox.isSelected()) {
			vSphereRestoreWizardInfo.setCreatevAppAsTemplate(true);
			vSphereRestoreWizardInfo.setDestinationvCloudCatalog(this.catalogComboBox.getSelectedItem().toString());
			vSphereRestoreWizardInfo.setDestinationvAppTemplate(this.vAppTemplateNameField.getText().trim());
		} else {
			vSphereRestoreWizardInfo.setCreatevAppAsTemplate(false);
			vSphereRestoreWizardInfo.setDestinationvCloudCatalog(null);
			vSphereRestoreWizardInfo.setDestinationvAppTemplate(null);
		}
		
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Stacks five rows: the info label, the two radio buttons, the options form and the
	 * organization warning panel. The radio buttons share one ButtonGroup, so at most one mode is
	 * selected, and both report to the same RadioButtonListener.
	 */
	@Override
	protected Component createMainPanel()
	{

		JPanel  mainPanel = new JPanel(new  GridBagLayout());
	
		rdBtnListener = new RadioButtonListener();
	
		selectInfoLabel = new JVLabel(vCloud_alternatevAppInfoLabel);
		restoreToexistingvAppButton = new JVRadioButton(vCloud_restoreIntoExistingvAppLabel);
		restoreToexistingvAppButton.addActionListener(rdBtnListener);
		createNewvAppButton = new JVRadioButton(vCloud_createNewvAppLabel);
		createNewvAppButton.addActionListener(rdBtnListener);
		
		vAppOptionsRadioGroup = new ButtonGroup();
		vAppOptionsRadioGroup.add(restoreToexistingvAppButton);
		vAppOptionsRadioGroup.add(createNewvAppButton);
		
		
		// One constraints object is reused for every row, so each field a row changes must be set
		// again on the next row; the warning row resets weighty for this reason.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		int gridY;
		gridY = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(20, 5, 5, 5);
		mainPanel.add(selectInfoLabel,gridBagConstraints);
		
		
		gridY++;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        mainPanel.add(restoreToexistingvAppButton, gridBagConstraints);
		
		gridY++;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		mainPanel.add(createNewvAppButton,gridBagConstraints);

		gridY++;
		
		gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // weighty 1.0 gives the options row the spare vertical space, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 20, 5, 5);
        mainPanel.add(creatOptionsPanel(), gridBagConstraints);
		
		gridY++;	
		// Built before being added; initialize() hides it and the org handlers toggle its
		// visibility.
		orgWarningPanel = createVCOrgWarnPanel();
		gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(10, 20, 5, 5);
       	mainPanel.add(orgWarningPanel, gridBagConstraints);

		
		return mainPanel;
	}
	
/**
 * Builds the titled two-column form, with labels in column 0 and inputs in column 1. The vDC combo
 * and vDC text field are stacked in one cell, and the vApp name field is paired with the browse
 * button in a nested panel. It also attaches the server and organization selection handlers, which
 * drive the tree reload and the vDC and catalog refill.
 */
public JPanel creatOptionsPanel() {
	
	Insets insets = new Insets(5, 5, 5, 5);
	optionsPanel = new JPanel(new GridBagLayout());
	optionsPanelBorderOne = BorderFactory.createTitledBorder(vCloud_detailsOfvAppBorderTitle);
	optionsPanelBorderTwo = BorderFactory.createTitledBorder(vCloud_detailsOfNewvAppBorderTitle);
	optionsPanel.setBorder(optionsPanelBorderOne);

    vCloudServerLabel = new JVLabel(vCloud_vAppvCloudServerLabel);
    organisationLabel = new JVLabel(vCloud_vAppOrganizationLabel);
    orgVDCNameLabel = new JVLabel(vCloud_vAppOrgvDCLabel);
    vAppNameLabel = new JVLabel(vCloud_vAppNameLabel);
    browseButton = new CommonImageButton(LAB_BROWSE1);
    browseButton.addActionListener(new ActionListener() {
 	     public void actionPerformed(ActionEvent e) {
 	    	handlevAppBrowseAction();
 	 }
 	});
    
    vCloudServerComboBox = new LightComboBox();
    vCloudServerComboBox.setPreferredSize(new Dimension(200,25));
    vCloudServerComboBox.setUsingSteppedPopup(true);
    vCloudServerLabel.setLabelFor(vCloudServerComboBox);
    // Reacting only to SELECTED ignores the DESELECTED event for the previous item, so each server
    // change triggers one fetch.
    vCloudServerComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					handleVCloudServerSelection();
				}
			}

		});
    
    orgComboBox = new LightComboBox();
    orgComboBox.setPreferredSize(new Dimension(200,25));
    orgComboBox.setUsingSteppedPopup(true);
    organisationLabel.setLabelFor(orgComboBox);
    // On a new organization, the existing-vApp fields are cleared because they came from the
    // previous org. The warning appears when the org differs, ignoring case, from the recorded
    // one, and then the vDC and catalog combos are refilled. initializeOrgComboData detaches this
    // listener while it repopulates the combo.
    orgComboBox.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent event) {
			  if (event.getStateChange() == ItemEvent.SELECTED) {
			        if (restoreToexistingvAppButton.isSelected()){
						orgvDCTextField.setText("");
						vAppNameTextField.setText("");
					 }
					if (!orgComboBox.getSelectedItem().toString().equalsIgnoreCase(vSphereRestoreWizardInfo.getVCloudOrganization())){	
						orgWarningPanel.setVisible(true);	
					}
					else {
						orgWarningPanel.setVisible(false);	
					}
					resetVDCComboData();
			  }	   
		    	
		}
	});
    
    orgvDcComboBox = new LightComboBox();
    orgvDcComboBox.setPreferredSize(preffereSize);
    orgvDcComboBox.setUsingSteppedPopup(true);
    orgVDCNameLabel.setLabelFor(orgvDcComboBox);
    
    orgvDCTextField = new CommonTextField();
    orgvDCTextField.setPreferredSize(preffereSize);
    // Read-only because in existing-vApp mode the vDC is set by code, from the wizard info or
    // through setvDCName, not typed.
    orgvDCTextField.setEditable(false);
    
    vAppNameTextField = new CommonTextField();
    vAppNameTextField.setPreferredSize(new Dimension(200,25));
    
    vAppNameLabel.setLabelFor(vAppNameTextField);
	    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    
    int gridY = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(vCloudServerLabel,gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(vCloudServerComboBox, gridBagConstraints);
    
    gridY++;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(organisationLabel,gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(orgComboBox, gridBagConstraints);
	
	gridY++;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(orgVDCNameLabel,gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(orgvDcComboBox, gridBagConstraints);

    // The text field shares the cell with the combo box; only one is visible at a time
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(orgvDCTextField, gridBagConstraints);
	    
    gridY++;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(vAppNameLabel,gridBagConstraints);
    
    // Nested panel so the name field and browse button share the single column-1 cell of the vApp
    // row.
    JPanel vAppInfoPanel = new JPanel(new GridBagLayout());
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    // ipady 2 makes the text field slightly taller than its preferred height; it is set back to 0
    // for the button because the constraints object is reused.
    gridBagConstraints.ipady = 2;
    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
    vAppInfoPanel.add(vAppNameTextField, gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.ipady = 0;
    gridBagConstraints.insets = insets;
    vAppInfoPanel.add(browseButton, gridBagConstraints);

    // gridy returns to the form's current row after the nested panel used row 0.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(vAppInfoPanel, gridBagConstraints);
    
    gridY++;
    // The capture controls sit under the vApp row in column 1, aligned with the other inputs.
    catalogPanel = createCatalogPanel();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = gridY;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = insets;
    optionsPanel.add(catalogPanel, gridBagConstraints);

	return optionsPanel;
}
/**
 * Builds the capture controls: the capture checkbox on top spanning both columns, then the catalog
 * row, the template-name row and the remove-original checkbox. resetVDCComboData fills the catalog
 * combo, and RadioButtonListener hides the template-name and remove-original controls in new-vApp
 * mode.
 */
public JPanel createCatalogPanel() {
	JPanel catalogPanel = new JPanel(new GridBagLayout());
    removeOriginalvAppCheckBox = new JVCheckBox(vCloud_removevAppAfterCapture);
 	createvAppInCatalogCheckBox = new JVCheckBox(vCloud_capturevAppAsTemplate);
 	// Re-reads isSelected on every change event, including ones that do not toggle the box, so the
 	// five dependent controls always match the checkbox. The radio listener's setSelected(false)
 	// disables them through this path as well.
 	createvAppInCatalogCheckBox.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					catalogLabel.setEnabled(createvAppInCatalogCheckBox.isSelected());
					catalogComboBox.setEnabled(createvAppInCatalogCheckBox.isSelected());	
					vAppTemplateLabel.setEnabled(createvAppInCatalogCheckBox.isSelected());	
					vAppTemplateNameField.setEnabled(createvAppInCatalogCheckBox.isSelected());
					removeOriginalvAppCheckBox.setEnabled(createvAppInCatalogCheckBox.isSelected());					
    		}
		});
 	
 	catalogComboBox = new LightComboBox();
 	catalogComboBox.setPreferredSize(new Dimension(200, 25));
 	catalogComboBox.setUsingSteppedPopup(true);
 	catalogLabel = new JVLabel(vCloud_catalogLabel, 4);
 	catalogLabel.setLabelFor(catalogComboBox);
 	
 	vAppTemplateLabel = new JVLabel(LB_vAppTemplateLabel, 4);
 	vAppTemplateNameField = new CommonTextField();
 	vAppTemplateNameField.setPreferredSize(new Dimension(200, 25));
 	vAppTemplateNameField.setMinimumSize(new Dimension(200, 25));
 	vAppTemplateLabel.setLabelFor(vAppTemplateNameField);
    
 	// Start disabled to match the initially unchecked capture box, since the change listener only
 	// reacts to later changes.
 	catalogLabel.setEnabled(false);
    catalogComboBox.setEnabled(false);
    removeOriginalvAppCheckBox.setEnabled(false);
    vAppTemplateLabel.setEnabled(false);	
    vAppTemplateNameField.setEnabled(false);

 	GridBagConstraints gridBagConstraints = new GridBagConstraints();
 	gridBagConstraints.gridx = 0;
 	gridBagConstraints.gridy = 0;
 	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
 	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 	gridBagConstraints.weightx = 0.0D;
 	// Width 2 lets the checkbox span both the label and input columns; it is reset to 1 on the
 	// next row.
 	gridBagConstraints.gridwidth = 2;
 	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
 	catalogPanel.add(createvAppInCatalogCheckBox, gridBagConstraints);

 	gridBagConstraints.gridx = 0;
 	gridBagConstraints.gridy = 1;
 	gridBagConstraints.anchor = GridBagConstraints.CENTER;
 	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 	gridBagConstraints.weightx = 0.0D;
 	gridBagConstraints.gridwidth = 1;
 	gridBagConstraints.insets = new Insets(5, 0, 5, 0);
 	catalogPanel.add(catalogLabel, gridBagConstraints);

 	gridBagConstraints.gridx = 1;
 	gridBagConstraints.gridy = 1;
 	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
 	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 	gridBagConstraints.weightx = 0.0D;
 	gridBagConstraints.insets = new Insets(5, 5, 5, 0);
 	catalogPanel.add(catalogComboBox, gridBagConstraints);
 	
 	gridBagConstraints.gridx = 0;
 	gridBagConstraints.gridy = 2;
 	gridBagConstraints.anchor = GridBagConstraints.CENTER;
 	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
 	gridBagConstraints.weightx = 0.0D;
 	gridBagConstraints.insets = new Insets(5, 0, 0, 0);
 	catalogPanel.add(vAppTemplateLabel, gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0D;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    catalogPanel.add(vAppTemplateNameField, gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0D;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    catalogPanel.add(removeOriginalvAppCheckBox, gridBagConstraints);
    
    return catalogPanel;
}

/**
 * Puts a warning icon and a wrapping label in one row; the icon column keeps its width and the
 * label takes the rest.
 */
public JPanel createVCOrgWarnPanel()
{
    JPanel panel = new JPanel(new GridBagLayout());
    vCOrgWarnLabel = new MultilineLabel(LB_vCOrgWarnLabel);

    ImageIcon warnIcon = new ImageIcon(URL_GF_warning);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel.add(new JVLabel(warnIcon), gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel.add(vCOrgWarnLabel, gridBagConstraints);

    return panel;
}


	/**
	 * Hides the warning until org data is loaded and adopts the wizard info passed in. The
	 * server-list request is sent only while dataFetched is false, and its response continues in
	 * BpVMReqProvider.esxServerListUpdated.
	 */
	@Override
	public void initialize(Object _obj) {	

		this.cancelButton.setText(BT_Cancel);
		this.cancelButton.setEnabled(true);
		
		
		orgWarningPanel.setVisible(false);
		this.vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) _obj;
		
		
		if ( this.bpVMReqProvider == null){
			bpVMReqProvider = new BpVMReqProvider();
		}
		if (!dataFetched){
			bpVMReqProvider.fetchvCloudServerList();
		}
	}

	/**
	 * Runs once the server list is in place. It loads the tree for the selected server, fills the
	 * organizations, pre-fills from the wizard info and forces existing-vApp mode. setSelected
	 * does not fire the radio's ActionListener, so that mode's visibility and editability are set
	 * here by hand.
	 */
	public void initializevAppOptionsPanel() {
		if (vCloudServerComboBox.getSelectedItem() != null) {
			fetchVCloudServerInfo(vCloudServerComboBox.getSelectedItem().toString());
		}
		initializeOrgComboData();
		
		// When the recorded vApp exists in the catalog as a template, a blank vDC entry is
		// inserted at index 0 and selected and the name is cleared, so no existing vApp is
		// preselected. Otherwise the recorded vDC and vApp fill both vDC widgets and the name
		// field.
		if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
			this.orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
			this.orgvDcComboBox.insertItemAt("", 0);
			this.orgvDcComboBox.setSelectedIndex(0);
			this.vAppNameTextField.setText("");
		} else {
			orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
			orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			orgvDCTextField.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
		}
		restoreToexistingvAppButton.setSelected(true);
		browseButton.setVisible(true);
		vAppNameTextField.setEditable(false);
		this.orgvDcComboBox.setVisible(false);
	}
	
	/**
	 * Created on first request and cached in the inherited m_helpTopicInfo field.
	 */
	@Override
	public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Client";
        if( m_helpTopicInfo == null ) {
        	m_helpTopicInfo = new HelpTopicInfo( helpSet, "VCLOUD_ALTERNATE_VAPP_OPTIONS_PANEL");
        }
        return m_helpTopicInfo;
    }
	
	/**
	 * Handles clicks on either radio button and reconfigures the form for that mode. In both modes
	 * it unchecks the capture box, whose change listener then disables the catalog controls, and
	 * relabels it. It finishes with resetEmptyInvDC to add or drop the blank vDC entry.
	 */
	private class RadioButtonListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			if(restoreToexistingvAppButton.isSelected()){
				orgvDCTextField.setVisible(true);
				orgvDcComboBox.setVisible(false);
				vAppNameTextField.setEditable(false);
				browseButton.setVisible(true);
				optionsPanel.setBorder(optionsPanelBorderOne);
				// Recorded names are restored only when the selected org matches the recorded one,
				// ignoring case; for any other org the vApp must be browsed again.
				if (!orgComboBox.getSelectedItem().toString().equalsIgnoreCase(vSphereRestoreWizardInfo.getVCloudOrganization())){
					vAppNameTextField.setText("");
					orgvDCTextField.setText("");
				}
				else {
					vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
					orgvDCTextField.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());

				}
				
				if(createvAppInCatalogCheckBox.isSelected()){
					createvAppInCatalogCheckBox.setSelected(false);
				}
				vAppTemplateLabel.setVisible(true);
				vAppTemplateNameField.setVisible(true);
				removeOriginalvAppCheckBox.setVisible(true);
				createvAppInCatalogCheckBox.setText(vCloud_capturevAppAsTemplate);
			}
			if(createNewvAppButton.isSelected()){
				orgvDCTextField.setVisible(false);
				orgvDcComboBox.setVisible(true);
				vAppNameTextField.setEditable(true);
				vAppNameTextField.setEnabled(true);
				browseButton.setVisible(false);
				optionsPanel.setBorder(optionsPanelBorderTwo);
				// Prefill on the first switch only; later switches keep whatever the user typed or
				// selected.
				if (isFirstTime){
					orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
					orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
					vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
					isFirstTime = false;
				}
				// For an org other than the recorded one the name is cleared, so a new-vApp name
				// never defaults to the recorded vApp there.
				if (!orgComboBox.getSelectedItem().toString().equalsIgnoreCase(vSphereRestoreWizardInfo.getVCloudOrganization()))
				{
					vAppNameTextField.setText("");
				}
				if(createvAppInCatalogCheckBox.isSelected()){
					createvAppInCatalogCheckBox.setSelected(false);
				}
				// New-vApp mode has no separate template name field; validation checks the vApp
				// name against templates instead.
				vAppTemplateLabel.setVisible(false);	
				vAppTemplateNameField.setVisible(false);
				removeOriginalvAppCheckBox.setVisible(false);
				createvAppInCatalogCheckBox.setText(vCloud_createvAppInCatalog);	
			}
			resetEmptyInvDC();			
		}
		
	}
	
	/**
	 * Public entry points for filling the vApp name and vDC from outside the panel; setvDCName
	 * writes to whichever vDC widget the current mode shows.
	 */
	public void setvAppNameTextField(String vAppName) {
		this.vAppNameTextField.setText(vAppName);
	}
	
	public void setvDCName(String vDCName) {
		if(restoreToexistingvAppButton.isSelected()){
			orgvDCTextField.setText(vDCName);
		}
		else {
			orgvDcComboBox.setSelectedItem(vDCName);
		}
	}
	
	/**
	 * Loads the organization tree for one vCloud server through the delegate, using the wizard's
	 * server and destination proxy, then refreshes the organization combo. On PortalException the
	 * error is shown and vCloudServerInfo keeps its earlier tree, or null. With no tree, the
	 * combo's items are left as they were.
	 */
	public void fetchVCloudServerInfo (String vCloudServer){
		try{
			setWaitCursor(true);
			vCloudServerInfo = bpVMReqDelegate.getVCloudServerInfo(
					this.vSphereRestoreWizardInfo.getServerName(),
					this.vSphereRestoreWizardInfo.getDestinationProxyServer(),
					vCloudServer);

		} catch (PortalException e) {
			// The wait cursor is cleared before the error dialog and again after the refill, so
			// both paths end with the normal cursor.
			setWaitCursor(false);
			showAttentionDialog(e.getMessage());
		}		
		initializeOrgComboData();
		setWaitCursor(false);
		
	}
	
	
	@Override
	protected boolean validatePage() {
		if(!doValidation()){
			return false;
		}
		return true;
	}
	
	

	/**
	 * Checks the current mode's fields in a fixed order and shows only the first failure in an
	 * error dialog, returning false. The duplicate checks come last and walk the loaded tree, so
	 * they need vCloudServerInfo to be set. Example: in new-vApp mode with server, org and vDC
	 * chosen, name "web01" and capture unchecked, a type 12 node named "web01" under the org makes
	 * checkForDuplicate true, and the message is formatted with "web01".
	 */
	public boolean doValidation(){
		String errorMessage = null;

		// Existing-vApp mode requires a chosen vApp. When capturing, it also requires a catalog
		// and a template name, and that name must not already pair with the selected catalog.
		if (restoreToexistingvAppButton.isSelected()) {
			if (vCloudServerComboBox.getSelectedItem() == null) {
				errorMessage = vCloud_emptyVCServerWarningMsg;
			}
			else if(orgComboBox.getSelectedItem() == null) {
				errorMessage = vCloud_emptyvCloudOrgWarningMsg;				
			}
			else if(orgvDCTextField.getText() == null) {
				errorMessage = vCloud_emptyOrgVDcFieldWarningMsg;				
			}
			else if (vAppNameTextField.getText().isEmpty()){
				errorMessage = vCloud_selectvAppWarningMsg;
			}
			else if (this.createvAppInCatalogCheckBox.isSelected() && this.catalogComboBox.getSelectedItem()== null){
				errorMessage = vCloud_emptycatalogFieldWarningMsg;
			}
			else if (this.createvAppInCatalogCheckBox.isSelected() && this.vAppTemplateNameField.getText().isEmpty()){
				errorMessage = vCloud_emptyvAppTemplateNameFieldWarningMsg;
			}
			else if(this.createvAppInCatalogCheckBox.isSelected() && this.catalogComboBox.getSelectedItem() != null && checkForDuplicate(this.vAppTemplateNameField.getText().trim(), VAPPTEMPLATE_CHECK)){
				errorMessage = SharedUtil.format(vCloud_duplicateAppTemplateWarningMsg, this.vAppTemplateNameField.getText().trim());
				validateResult = false;

			}
	
		}
		else if (createNewvAppButton.isSelected()){
			if (vCloudServerComboBox.getSelectedItem() == null) {
				errorMessage = vCloud_emptyVCServerWarningMsg;
			}
			else if(orgComboBox.getSelectedItem() == null) {
				errorMessage = vCloud_emptyvCloudOrgWarningMsg;				
			}
			else if(orgvDcComboBox.getSelectedItem() == null) {
				errorMessage = vCloud_emptyOrgVDcFieldWarningMsg;				
			}
			else if (vAppNameTextField.getText().isEmpty()){
				errorMessage = vCloud_emptyvAppNameFieldWarningMsg;
			}
			else if (this.createvAppInCatalogCheckBox.isSelected() == false && checkForDuplicate(this.vAppNameTextField.getText().trim(), VAPP_CHECK)){
				errorMessage = SharedUtil.format(vCloud_duplicatevAppNameWarningMsg, this.vAppNameTextField.getText().trim());
				validateResult = false;
			}
			else if (this.createvAppInCatalogCheckBox.isSelected() && this.catalogComboBox.getSelectedItem()== null){
				errorMessage = vCloud_emptycatalogFieldWarningMsg;
			}
			else if (this.createvAppInCatalogCheckBox.isSelected() && this.catalogComboBox.getSelectedItem() != null && checkForDuplicate(this.vAppNameTextField.getText().trim(), VAPPTEMPLATE_CHECK)){
				errorMessage = SharedUtil.format(vCloud_duplicateAppTemplateWarningMsg, this.vAppNameTextField.getText().trim());
				validateResult = false;
			}
	}
		
		
		if (errorMessage != null){
			AttentionDialog.showMessageDialog(
					Util.getFrame(this),
					errorMessage,
					Vsphere_popupDialogTitle,
					0);
			return false;
		}
		return true;
		
	}
	
	
	
	/**
	 * Finds the organization node whose name matches the selected org, ignoring case, and returns
	 * isDuplicate for it. With no match or an empty root it returns false; if several names match,
	 * the last one's result wins.
	 */
	public boolean checkForDuplicate(String name, int type) {
		String org = this.orgComboBox.getSelectedItem().toString();
		boolean result = false;
		VCloudServerInfo.VCloudInfoRootNode rootNode = (VCloudServerInfo.VCloudInfoRootNode) vCloudServerInfo.getRootNode();
		ArrayList orgList = rootNode.getChildren();
		if (orgList != null && orgList.size() > 0) {
			for (Object orgNode : orgList) {
				if (org.equalsIgnoreCase(((VCloudServerInfo.ChildNode) orgNode).getNodeName())) {
					result = isDuplicate((VCloudServerInfo.ChildNode) orgNode, name, type);
				}
			}
		}
		
		return result;
				
	}
	
	/**
	 * Depth-first search below one node. VAPP_CHECK matches a type 12 child whose name equals the
	 * candidate exactly. VAPPTEMPLATE_CHECK matches a type 17 child named after the selected
	 * catalog whose parent is named after the candidate. A direct match returns true at once;
	 * recursion into type 11 and 13 children stores its result in validateResult, which the method
	 * returns when no direct match is found.
	 */
	public boolean isDuplicate(VCloudServerInfo.ChildNode node, String name, int type) {

		ArrayList children = node.getChildren();
        if (children != null && children.size() > 0)
        {
            for (Object node1 : children)
            {
                VCloudServerInfo.ChildNode chNode = (VCloudServerInfo.ChildNode) node1;
                if (chNode.getNodeType() == 11) {
					validateResult = isDuplicate(chNode, name, type);
				}
                if (chNode.getNodeType() == 12 && type == VAPP_CHECK && name.equals(chNode.getNodeName())) {
						return true;
				}
                if (chNode.getNodeType() == 13) {
					validateResult = isDuplicate(chNode, name, type);
				}
                if (chNode.getNodeType() == 17 && type == VAPPTEMPLATE_CHECK) {
                	// doValidation requests VAPPTEMPLATE_CHECK only when a catalog is selected, so
                	// this selection has an item to read.
                	String catalogName = this.catalogComboBox.getSelectedItem().toString();
                	if (catalogName.equals(chNode.getNodeName()) && chNode.getParent().getNodeName().equals(name)) {
                		return true;
                	}
                }

			}
		}
		return validateResult;   	

}
	
	/**
	 * Rebuilds the organization combo from the tree's top-level nodes with its item listeners
	 * detached, so the additions and reselection do not run the org handler once per item. The
	 * recorded org is reselected only when the selected server is the recorded server. It then
	 * updates the warning, reattaches the listeners and refills vDC and catalog through
	 * resetVDCComboData, work the detached handler would otherwise have done.
	 */
	public void initializeOrgComboData()
    {    
		ItemListener[] orgComboBoxListeners = orgComboBox.getItemListeners();
		
		removeVcItemListeners(orgComboBox, orgComboBoxListeners);
		
        // With no tree the existing items stay, so a failed fetch leaves the previous server's
        // organizations listed.
        if (vCloudServerInfo != null)
        {   
        	orgComboBox.removeAllItems();
            VCloudServerInfo.VCloudInfoRootNode rootNode = (VCloudServerInfo.VCloudInfoRootNode) vCloudServerInfo.getRootNode();
            ArrayList orgList = rootNode.getChildren();
            if (orgList != null && orgList.size() > 0)
            {
                for (Object orgNode : orgList)
                {
                	orgComboBox.addItem(((VCloudServerInfo.ChildNode) orgNode).getNodeName());

                }
            }
        }
        
        if( this.vCloudServerComboBox.getSelectedItem() != null && this.vCloudServerComboBox.getSelectedItem().equals(vSphereRestoreWizardInfo.getVCloudServer()) ) {
        	orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
        } 
		
        if (this.orgComboBox.getSelectedItem() != null) {
			if (!this.orgComboBox.getSelectedItem().toString().equalsIgnoreCase(vSphereRestoreWizardInfo.getVCloudOrganization()))	{
				orgWarningPanel.setVisible(true);	
			} else {
				orgWarningPanel.setVisible(false);	
			}
		}
        addvCloudItemListeners(orgComboBox, orgComboBoxListeners);

    	resetVDCComboData();
    }
	
	  /**
	   * Clears the existing-vApp fields because they refer to the previous server, then fetches
	   * the newly selected server's tree.
	   */
	  private void handleVCloudServerSelection()
 	   {
 		    this.vAppNameTextField.setText("");
 		    this.orgvDCTextField.setText("");
			
		  fetchVCloudServerInfo(
					this.vCloudServerComboBox.getSelectedItem().toString());
		}
	  
	 /**
	  * Refills the vDC and catalog combos from the direct children of the selected organization:
	  * type 11 nodes go to the vDC combo and type 16 to the catalog combo. For the recorded
	  * organization it then restores the recorded vDC and vApp name. For any other org it only
	  * adjusts the blank vDC entry through resetEmptyInvDC.
	  */
	 public void resetVDCComboData(){
		 if (vCloudServerInfo != null)
	        {   
	        	orgvDcComboBox.removeAllItems();
	        	catalogComboBox.removeAllItems();
	            VCloudServerInfo.VCloudInfoRootNode rootNode = (VCloudServerInfo.VCloudInfoRootNode) vCloudServerInfo.getRootNode();
	            ArrayList orgList = rootNode.getChildren();
	            if (orgList != null && orgList.size() > 0)
	            {
	                for (Object orgNode : orgList)
	                {
	                	String orgNodeName = ((VCloudServerInfo.ChildNode) orgNode).getNodeName();	
	                	if(orgNodeName.equalsIgnoreCase(orgComboBox.getSelectedItem().toString())){
	                		ArrayList childNodeList = ((VCloudServerInfo.ChildNode) orgNode).getChildren();
	                		if (childNodeList != null && childNodeList.size() > 0) {
	                			 for (Object childNode : childNodeList) {
	                				 VCloudServerInfo.ChildNode node = (VCloudServerInfo.ChildNode) childNode;
	                				 // 11: vDC node, 16: catalog node
	                				 if (node.getNodeType() == 11) {
	                					 orgvDcComboBox.addItem(node.getNodeName()); 
	                				 } else if (node.getNodeType() == 16) {
	                					 catalogComboBox.addItem(node.getNodeName());
	                				 }
	                			 }
	                		}
	                	}
	                }
	            }
	        }
		 if(orgComboBox.getSelectedItem() != null && orgComboBox.getSelectedItem().equals(vSphereRestoreWizardInfo.getVCloudOrganization())){
			 if ( restoreToexistingvAppButton.isSelected() ){
	        	orgvDCTextField.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
	            vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
			 } else {
				 orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
				 if ( this.vAppNameTextField.getText().length() == 0) {
		            vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
				 }
			 }
             vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
         	}
		 else {
			 resetEmptyInvDC();
		 }
	}
	 
	 /**
	  * Existing-vApp mode keeps a blank entry selected in the hidden vDC combo; new-vApp mode
	  * removes it so a listed vDC is chosen. Example: switching to new-vApp with the combo holding
	  * "", "vdc1", "vdc2" leaves "vdc1", "vdc2".
	  */
	 public void resetEmptyInvDC() {
			if(restoreToexistingvAppButton.isSelected()){
				this.orgvDcComboBox.addItem("");
				this.orgvDcComboBox.setSelectedItem("");
			}
			else {
				orgvDcComboBox.removeItem("");
			}		 
	}
	 
	 /**
	  * Opens a BrowsevAppDialog, owned by the wizard's parent dialog, for the selected
	  * organization's node in the tree. Nothing opens when no tree is loaded or no org node
	  * matches.
	  */
	 public void handlevAppBrowseAction() {
		
		 	if (vCloudServerInfo != null)
	        {  
	                VCloudServerInfo.VCloudInfoRootNode rootNode = (VCloudServerInfo.VCloudInfoRootNode) vCloudServerInfo.getRootNode();
	                ArrayList orgList = rootNode.getChildren();
	                
	                if (orgList != null && orgList.size() > 0)
		            {
		                for (Object orgNode : orgList)
		                {
		                	String orgNodeName = ((VCloudServerInfo.ChildNode) orgNode).getNodeName();
		                	if(orgNodeName.equalsIgnoreCase(orgComboBox.getSelectedItem().toString())){
		                		BrowsevAppDialog vAppDlg = new BrowsevAppDialog(this.vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
		        						vCloud_browsevAppDlgTitle, orgComboBox.getSelectedItem().toString(), (VCloudServerInfo.ChildNode)orgNode);
		        				vAppDlg.setVisible(true);
		                	}
		                }
		             }
	            }
		 }
	 
	 /**
	  * Receives the server-list callbacks. fetchvCloudServerList shows a loading footer and starts
	  * the wizard animation; each callback stops the animation and clears the footer, whether a
	  * list or an error arrives.
	  */
	 private class BpVMReqProvider extends IBpVMReqAdapter
		{
			public void fetchvCloudServerList ()
			{
				setFooterText(LB_Loading_vCloudServers);
				vSphereRestoreWizardInfo.getWizard().startAnimation(true);
				bpVMReqDelegate.getVCEsxList(vSphereRestoreWizardInfo
							.getServerName(), this);		    
			}
			
			@Override
			public void esxServerListUpdated(BpVMReqEvent event)
			{
				// Listeners are detached while the combo is filled and the recorded server
				// selected, so handleVCloudServerSelection does not fetch for each added item.
				// initializevAppOptionsPanel then does one fetch for the final selection.
				ArrayList vCloudServerList = (ArrayList) event.getReturnValue();
				ItemListener[] vCloudComboBoxListeners = vCloudServerComboBox.getItemListeners();
				
				removeVcItemListeners(vCloudServerComboBox, vCloudComboBoxListeners);
				
				if ( vCloudServerList != null ) {
					for (final Iterator i = vCloudServerList.listIterator(); i.hasNext();) {
						final VCESxServer vcESxServer = (VCESxServer) i.next();
						// server type 4: vCloud Director server
						if (vcESxServer.getServerType() ==  4)	{
							vCloudServerComboBox.addItem(vcESxServer.getServerName());
						}						
					}
				}
				vCloudServerComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudServer());
				
				addvCloudItemListeners(vCloudServerComboBox, vCloudComboBoxListeners);

				initializevAppOptionsPanel();
				dataFetched = true;
				vSphereRestoreWizardInfo.getWizard().stopAnimation();
				setFooterText("");	
			}
			@Override
			public void portalException(PortalExceptionEvent e)
			{
				vSphereRestoreWizardInfo.getWizard().stopAnimation();
				setFooterText("");
				
	            // The message joins the exception text, the troubleshooter's short description for
	            // the status code and the code in parentheses; for status 5 it ends with "(5)".
	            String message = e.getPortalException().getMessage() +
                Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) +
                "(" + e.getPortalException().getStatusCode() + ")";
	            showAttentionDialog(message);
	            VCloudAlternatevAppOptionsPanel.this.setEnabled(8102, false);
			}
			
		}
	 /**
	  * Used in pairs around combo repopulation with the array taken from getItemListeners
	  * beforehand; a null array and null entries are skipped.
	  */
	 private void addvCloudItemListeners(LightComboBox vCComboBox, ItemListener[] vCListeners) {
			if (vCListeners != null){
				for (int i = 0; i < vCListeners.length; i++) {
					if (vCListeners[i] != null){
						vCComboBox.addItemListener(vCListeners[i]);
					}
				}
			}
		}
		
		private void removeVcItemListeners(LightComboBox vCComboBox, ItemListener[] vCListeners) {
			if (vCListeners != null){
				for (int i = 0; i < vCListeners.length; i++) {
					if (vCListeners[i] != null){
						vCComboBox.removeItemListener(vCListeners[i]);
					}
				}
			}
		}
		
		/**
		 * Shows the message in an AttentionDialog with a single OK button and the wizard's popup
		 * title, resized to fit the message.
		 */
		private AttentionDialog showAttentionDialog(String message)
		{
			String[] buttonLabel = { BT_OK };
			AttentionDialog dialog = new AttentionDialog(Util.getFrame(this),
			        message, buttonLabel, 230, 115, false);
			dialog.setTitle(Vsphere_popupDialogTitle);
			AttentionDialog.resizeDialog(dialog);
			dialog.setVisible(true);
			return dialog;
		}
		
		/**
		 * Collects VM names for the chosen vApp from the loaded tree, taking the vDC from
		 * whichever widget the current mode shows. Only the first organization that matches,
		 * ignoring case, is searched; with no tree or no match the list is empty.
		 */
		private ArrayList<String> getvmListForSelectedvApp() {
			String organization = orgComboBox.getSelectedItem().toString();
			String vAppName = vAppNameTextField.getText();
			String orgvDC = null;
			if (restoreToexistingvAppButton.isSelected()){
				orgvDC = orgvDCTextField.getText();
			}
			else {
				orgvDC = orgvDcComboBox.getSelectedItem().toString();
			}
			ArrayList<String> vmList = new ArrayList<String>();

			if (vCloudServerInfo != null) {
				VCloudServerInfo.VCloudInfoRootNode rootNode = (VCloudServerInfo.VCloudInfoRootNode) vCloudServerInfo
						.getRootNode();
				ArrayList orgList = rootNode.getChildren();
				if (orgList != null && orgList.size() > 0) {
					for (Object orgNode : orgList) {
						if (((VCloudServerInfo.ChildNode) orgNode).getNodeName().equalsIgnoreCase(organization)) {
							traverseTree(((VCloudServerInfo.ChildNode) orgNode), vmList , orgvDC, vAppName);
							break;
						}
					}
				}
			}
			return vmList;
		}
		
		/**
		 * Scans one level of the tree. A type 12 or 13 child named exactly vAppName contributes
		 * the names of all its children and ends the scan of this level; a type 11 child named
		 * exactly vDC is searched recursively. Example: org → "vdc1" (11) → "app1" (12) → "vm-a",
		 * "vm-b"; with vDC "vdc1" and vApp "app1" the list becomes ["vm-a", "vm-b"].
		 */
		private void traverseTree(VCloudServerInfo.ChildNode node, ArrayList<String> vmList, String vDC, String vAppName) {
			ArrayList childNodeList = node.getChildren();

			if (childNodeList == null || childNodeList.size() == 0) {
				return;
			}
			for (Object childNode : childNodeList) {
				VCloudServerInfo.ChildNode chNode = (VCloudServerInfo.ChildNode) childNode;
				if ((chNode.getNodeType() == 12) || (chNode.getNodeType() == 13)) {
					if (chNode.getNodeName().equals(vAppName)) {
						ArrayList vmNodeList = chNode.getChildren();
						if (vmNodeList != null && vmNodeList.size() > 0) {
							for (Object vmNode : vmNodeList) {
								vmList.add(((VCloudServerInfo.ChildNode) vmNode).getNodeName());
							}
						}
						break;
					}
				} else if (chNode.getNodeType() == 11 && chNode.getNodeName().equals(vDC)) {
					traverseTree(chNode, vmList, vDC, vAppName);
				}
			}
		}
}
