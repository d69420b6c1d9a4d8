/*
 * Builds and runs the wizard page for restoring into a vCloud vApp that already exists, where the
 * user either restores into that vApp or removes it and creates it again. createMainPanel builds
 * the widgets and must run before initialize, which fills their text and picks a default radio
 * button based on whether the vApp is a catalog template and whether the target VM name is in the
 * vApp's VM list. A shared ChangeListener turns the two check boxes on and off to follow the radio
 * selection. validatePage stops the wizard with a dialog while the choice clashes with existing
 * VMs, and getNextArgument writes the choice into the shared wizard info object.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 *  This is vCloud Director vApp Restore Options panel
 */
public class VCloudRestorevAppOptionPanel extends VsphereWizardPanel
    implements LocalizedConstants, VshpereWizardConstants, LinkLabelInterface {

    /**
     * Shared wizard state, set by the constructor and replaced by whatever object initialize
     * receives; every label, check and validation on this page reads from it.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    public VCloudRestorevAppOptionPanel(VsphereRestoreWizardInfo _nbdgWizardInfo) {
        super(9,
            _nbdgWizardInfo, vCloud_OriginalRestorevAppPanel_PageTitle,
            vCloud_OriginalRestorevAppPanel_SubTitile);
        vSphereRestoreWizardInfo = _nbdgWizardInfo;

    }

    /**
     * Fixed page indexes that do not depend on which option is chosen here.
     */
    public int getNextPanel() {
        return 2;
    }

    public int getPreviousPanel() {
        return 1;
    }

    /**
     * Copies the radio choice into the shared info object and returns that same object, so the
     * next page sees the updated flags.
     */
    public Object getNextArgument() {

        if (restoreToexistingvAppButton.isSelected()) {
            vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(true);
            // The overwrite flag always follows the box. The radio listener
            // unticks and disables it whenever a new vApp is chosen.
            vSphereRestoreWizardInfo.setOverWriteVM(overwriteVMCheckBox.isSelected());
        }
        else {
            // The delete-all box is not read here; it only affects validation.
            vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(false);
            // the existing vApp is removed and created again
            vSphereRestoreWizardInfo.setVCloudOverWritevApp(true);
        }
        return vSphereRestoreWizardInfo;
    }

    private JVLabel         vAppInfoLabel;

    private JVLabel         subvAppInfoLabel;

    private JVLabel         vAppVMInfoLabel;

    // Below label will be shown for to indicate the number of VMs in vApp
    // This label will be showns as Hyperlink
    private HyperLinkLabel  vmNumberLabel;
    private JVLabel         vmExistInfoLabel;

    private JVRadioButton   restoreToexistingvAppButton;

    private JVRadioButton   createNewvAppButton;

    private ButtonGroup     vAppOptionsRadioGroup;

    private JVCheckBox      overwriteVMCheckBox;

    private JVCheckBox      deleteAllVMCheckBox;

    private RadioButtonListener       rdBtnListener;

    private JPanel          overwriteOptionsPanel;

    private JPanel          newvAppOptionsPanel;
    
    /**
     * Built lazily on the first hyperlink click and reused after that, so its VM list is the one
     * captured at that first click.
     */
    private VAppVMListDialog vmListDlg;

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.common.vsphereRestoreWizard.VsphereWizardPanel#createMainPanel()
     */
    protected Component createMainPanel() {

        Insets insets = new Insets(5, 5, 5, 5);
        // Row counter for the bordered panel: the six rows end up numbered 0 to 5, from the vApp
        // label down to the new-vApp options panel.
        int widgetCount = 0;
        JPanel optionPanel = new JPanel(new GridBagLayout());

        // One listener instance serves both radio buttons; it recomputes everything from the
        // current selection, so repeated change events leave the same state.
        rdBtnListener = new RadioButtonListener();

        vAppInfoLabel = new JVLabel();
        subvAppInfoLabel = new JVLabel();

        restoreToexistingvAppButton =
            new JVRadioButton(vCloud_restoreIntoExistingvAppLabel);
        restoreToexistingvAppButton.addChangeListener(rdBtnListener);

        createNewvAppButton =
                       new JVRadioButton(vCloud_removeandcreateNewvAppLabel);
        createNewvAppButton.addChangeListener(rdBtnListener);

        // The group keeps the two buttons exclusive; initialize always selects one of them, so
        // exactly one is selected after it runs.
        vAppOptionsRadioGroup = new ButtonGroup();
        vAppOptionsRadioGroup.add(restoreToexistingvAppButton);
        vAppOptionsRadioGroup.add(createNewvAppButton);

        overwriteVMCheckBox =
                       new JVCheckBox(vCloud_overwriteVMLabel);

        vAppVMInfoLabel = new JVLabel();
        // The panel passes itself, as a LinkLabelInterface, so clicks on the VM count come back to
        // handleHyperLabelClick.
        vmNumberLabel = new HyperLinkLabel(this);
        vmExistInfoLabel = new JVLabel();
        deleteAllVMCheckBox =
                       new JVCheckBox(vCloud_vAppDeleteAllVMsLabel);


        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EtchedBorder());

        // One constraints object is reused for every add; GridBagLayout keeps its own copy on each
        // add, but any field not reset carries over to the next add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        panel.add(vAppInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        panel.add(subvAppInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        panel.add(restoreToexistingvAppButton, gridBagConstraints);

        // Nested panel so the VM notice and overwrite box indent under the first radio button; its
        // rows restart at gridy 0.
        overwriteOptionsPanel = new JPanel(new GridBagLayout());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        overwriteOptionsPanel.add(vAppVMInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 30, 0, 0);
        overwriteOptionsPanel.add(overwriteVMCheckBox, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = insets;
        panel.add(overwriteOptionsPanel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = insets;
        panel.add(createNewvAppButton, gridBagConstraints);

        // Second nested panel: the VM count link and its warning share row 0, and the delete-all
        // box sits below them.
        newvAppOptionsPanel = new JPanel(new GridBagLayout());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        newvAppOptionsPanel.add(vmNumberLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        newvAppOptionsPanel.add(vmExistInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        // Lets the delete-all box span both columns of row 0. The value carries over to the next
        // add, which replaces it with REMAINDER, and REMAINDER then also applies when the bordered
        // panel is added to the outer panel.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 30, 0, 0);
        newvAppOptionsPanel.add(deleteAllVMCheckBox, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = widgetCount++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = insets;
        panel.add(newvAppOptionsPanel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 5, 5, 5);
        optionPanel.add(panel, gridBagConstraints);

        return optionPanel;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.common.vsphereRestoreWizard.VsphereWizardPanel#initialize(java
     * .lang.Object)
     */
    public void initialize(Object _obj) {

        // The cancel button is inherited from the wizard base class and is reset every time the
        // page is shown.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

        // Takes the info object passed in by the wizard. Every component used below was created in
        // createMainPanel, so that method must have run first.
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) _obj;

        if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {

            // Changing the selection fires the radio listener, which sets up the check boxes for
            // the default choice.
            createNewvAppButton.setSelected(true);
            // A vApp stored as a catalog template can only be removed and recreated, so restoring
            // into it is blocked.
            restoreToexistingvAppButton.setEnabled(false);
            vAppVMInfoLabel.setEnabled(false);
            String infoText = SharedUtil.format(
                    vCloud_vAppExistAsTemplateInfoLabel,
                    new Object[]{vSphereRestoreWizardInfo.getVCloudVApp()});
            vAppInfoLabel.setText(infoText);
            vAppInfoLabel.setToolTipText(infoText);
            subvAppInfoLabel.setText("");
            createNewvAppButton.setText(vCloud_removeandcreateNewvAppTemplateLabel);
            // The warning depends on whether the vApp holds any VMs: one message for one or more,
            // another for none.
            if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
                vmExistInfoLabel.setText(vCloud_deleteVMsForTemplateWarningMsg);
            } else {
                vmExistInfoLabel.setText(vCloud_vAppTemplateZeroVMsWarningMsg);
            }
            deleteAllVMCheckBox.setText(vCloud_vAppTemplateDeleteAllVMsLabel);
        } else {

            // When the vApp is not a template, the page defaults to restoring into the existing
            // vApp.
            restoreToexistingvAppButton.setSelected(true);
            String infoText = SharedUtil.format(vCloud_vAppExistInfoLabel,
                    new Object[]{vSphereRestoreWizardInfo.getVCloudVApp()});
            vAppInfoLabel.setText(infoText);
            vAppInfoLabel.setToolTipText(infoText);
            subvAppInfoLabel.setText(vCloud_subVAppExistInfoLabel);

            if(vSphereRestoreWizardInfo.getVAppVMList().size() > 0){
                vmExistInfoLabel.setText(vCloud_deleteVMsWarningMsg);
            }else{
                vmExistInfoLabel.setText(vCloud_vAppZeroVMsWarningMsg);
            }
        }

        // check if VM exists 
        if (isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
            // The notice above the overwrite box names the VM being restored, with one message
            // when a VM of that name is already in the vApp and another when it is not.
            String text = SharedUtil.format(
                          vCloud_VMOverWriteWarningMsg,
                          vSphereRestoreWizardInfo.getVCloudVMName());

            vAppVMInfoLabel.setText(text);
            vAppVMInfoLabel.setToolTipText(text);
        } else {
            vAppVMInfoLabel.setText(SharedUtil.format(vCloud_vAppNoVMsWarningMsg,
                    vSphereRestoreWizardInfo.getVCloudVMName()));
        }

        // Shows the VM count as the link text, for example "3" for a three-VM vApp; the empty
        // string forces the int into a String.
        vmNumberLabel.setText("" + vSphereRestoreWizardInfo.getVAppVMList().size());
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        // The topic is built once and kept in the inherited field.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet,
                "VCLOUD_ORIGINAL_VAPP_OPTIONS_PANEL");
        }
        return m_helpTopicInfo;
    }

    private class RadioButtonListener implements ChangeListener {

        /**
         * Swing fires change events for arming, pressing and rollover as well as selection, so
         * this runs often and decides only from isSelected.
         */
        public void stateChanged(ChangeEvent e) {

            // If vApp has to be restored into existing vApp
            // Enable/Display only existing vM related components
            if (restoreToexistingvAppButton.isSelected()) {
                // Overwriting only makes sense when a VM of the same name is in the vApp, so the
                // box is enabled only then.
                if (!isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                    overwriteVMCheckBox.setEnabled(false);
                }
                else {
                    overwriteVMCheckBox.setEnabled(true);
                }
                // The delete-all box belongs to the other option, so it is cleared as well as
                // disabled and cannot leave a stale tick.
                deleteAllVMCheckBox.setSelected(false);
                deleteAllVMCheckBox.setEnabled(false);
            }

            // If vApp has to be restored into new vApp
            // Enable/Display vApp related components
            // Disable/Hide vApp overwrite related components
            if (createNewvAppButton.isSelected()) {
                // With an empty VM list there is nothing to delete, so the box stays disabled.
                if(vSphereRestoreWizardInfo.getVAppVMList().size() == 0){
                    deleteAllVMCheckBox.setEnabled(false);
                } else {
                    deleteAllVMCheckBox.setEnabled(true);
                }
                // The overwrite box is cleared so that getNextArgument, if it were reached with
                // the other option chosen, would not find a leftover tick.
                overwriteVMCheckBox.setSelected(false);
                overwriteVMCheckBox.setEnabled(false);
            }
        }
    }
    
    protected boolean validatePage() {
        
        // The page is valid exactly when the VM checks pass.
        if(!doVMValidation()){
            return false;
        }
        return true;
    }

    /**
     * Warns the user and returns false when the selected option would
     * conflict with VMs already in the vApp.
     */
    public boolean doVMValidation() {

        // Existing-vApp case: if VM "web01" is in the list ["web01", "db01"] and the overwrite box
        // is unticked, the user is warned and the page stays. If the box is ticked, or the name is
        // absent, the check passes.
        if (restoreToexistingvAppButton.isSelected()) {
            if (!overwriteVMCheckBox.isSelected() && isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                String messageText = SharedUtil.format(vCloud_vAppVMWarningDialogMsg,
                        new Object[]{vSphereRestoreWizardInfo.getVCloudVMName()});

                AttentionDialog.showMessageDialog(Util.getFrame(this), messageText,
                        LocalizedConstants.Vsphere_wizardTitle, 1);
                return false;
            }
            
        } else if (!deleteAllVMCheckBox.isSelected() && vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
            // Reached when the new-vApp option is chosen, delete-all is unticked and the vApp
            // holds VMs; for example, two VMs give a message that names the count 2 and the vApp.
            String messageText = "";
            // The template variant of the message is used when the vApp is a catalog template,
            // matching the wording chosen in initialize.
            if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
                messageText = SharedUtil.format(vCloud_createNewvAppTemplateWarningMsg,
                        new Object[]{vSphereRestoreWizardInfo.getVAppVMList().size(),
                        vSphereRestoreWizardInfo.getVCloudVApp()});
            } else {
                messageText = SharedUtil.format(vCloud_createNewvAppWarningMsg,
                        new Object[]{vSphereRestoreWizardInfo.getVAppVMList().size(),
                        vSphereRestoreWizardInfo.getVCloudVApp()});
            }

            AttentionDialog.showMessageDialog(Util.getFrame(this), messageText,
                    LocalizedConstants.Vsphere_wizardTitle, 1);
            return false;
        }

        return true;
    }

    /**
     * This method will check if given vm exists in vAPP or not
     *
     * @param vmName
     * @return <code>TRUE/FALSE </code>
     */
    public boolean  isVMExistInvApp(String vmName) {

        // VMs are not checked when the vApp is created as template
        if(vSphereRestoreWizardInfo.isCreatevAppAsTemplate()){
            return false;
        }
        
        // Exact, case-sensitive match by equals against each name; an empty list or an unmatched
        // name gives false.
        ArrayList<String> vAppVMList = vSphereRestoreWizardInfo.getVAppVMList();
        if (vAppVMList.size() > 0) {
            for (String vm : vAppVMList) {
                if (vm.equals(vmName)) {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void handleHyperLabelClick() {
        // The dialog is built and filled only once; later clicks reuse it even if the VM list
        // changes.
        if(vmListDlg == null){
            vmListDlg = new VAppVMListDialog( Util.getFrame(this),
                    vSphereRestoreWizardInfo.getVCloudVApp());
            vmListDlg.setData(vSphereRestoreWizardInfo.getVAppVMList());
        }
        
        // With no VMs the count link does nothing, so an empty dialog is never shown.
        if(vSphereRestoreWizardInfo.getVAppVMList().size() > 0){
            vmListDlg.show();
        }
    }

}
