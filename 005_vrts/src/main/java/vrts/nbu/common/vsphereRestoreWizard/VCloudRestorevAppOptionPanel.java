/*
 * Shows the wizard page that decides how a restored VM meets its original vApp: either restore
 * into the existing vApp, optionally overwriting a VM of the same name, or remove it and create a
 * new vApp, optionally deleting all of its VMs. initialize fills the labels and picks the default
 * radio button from the shared VsphereRestoreWizardInfo. RadioButtonListener then enables or
 * clears the two checkboxes to match the selected button. validatePage stops the wizard with a
 * dialog when the choice would clash with existing VMs, and getNextArgument writes the choice back
 * into the same info object. Every component is built in createMainPanel, so that method must run
 * before initialize, the listener or validation touch the fields.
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
import vrts.shared.utilities.SharedUtil;

/**
 * The panel is also the LinkLabelInterface handed to the VM-count link, so clicks on that link
 * arrive at handleHyperLabelClick.
 */
public class VCloudRestorevAppOptionPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants, LinkLabelInterface {
    /**
     * Shared with the other wizard pages; initialize replaces it with the object the wizard passes
     * in.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    private JVLabel vAppInfoLabel;
    private JVLabel subvAppInfoLabel;
    private JVLabel vAppVMInfoLabel;
    private HyperLinkLabel vmNumberLabel;
    private JVLabel vmExistInfoLabel;

    private JVRadioButton restoreToexistingvAppButton;
    private JVRadioButton createNewvAppButton;

    private ButtonGroup vAppOptionsRadioGroup;

    private JVCheckBox overwriteVMCheckBox;
    private JVCheckBox deleteAllVMCheckBox;

    // radio button listener
    private RadioButtonListener rdBtnListener;

    private JPanel overwriteOptionsPanel;
    private JPanel newvAppOptionsPanel;

    private VAppVMListDialog vmListDlg;

    public VCloudRestorevAppOptionPanel(VsphereRestoreWizardInfo wizardInfo) {
        super(9, wizardInfo, vCloud_OriginalRestorevAppPanel_PageTitle, vCloud_OriginalRestorevAppPanel_SubTitile);
        this.vSphereRestoreWizardInfo = wizardInfo;
    }

    public int getNextPanel() {
        return 2;
    }

    public int getPreviousPanel() {
        return 1;
    }

    /**
     * Copies the chosen option into the shared wizard info and passes it on. The overwrite-VM flag
     * follows the checkbox when restoring into the existing vApp. Choosing a new vApp always sets
     * the vApp overwrite flag.
     */
    public Object getNextArgument() {
        // The delete-all checkbox is never copied into the info here; it only gates
        // doVMValidation.
        if (restoreToexistingvAppButton.isSelected()) {
            this.vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(true);
            this.vSphereRestoreWizardInfo.setOverWriteVM(overwriteVMCheckBox.isSelected());
        } else {
            this.vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(false);
            this.vSphereRestoreWizardInfo.setVCloudOverWritevApp(true);
        }
        return (Object) this.vSphereRestoreWizardInfo;
    }

    /**
     * Creates the panel holding the vApp restore options.
     */
    protected Component createMainPanel() {
        // One GridBagConstraints object is reused for every add, so each block resets the fields
        // it needs and any field it skips keeps its last value. gridY counts rows of the bordered
        // panel: the info labels are rows 0 and 1, the existing-vApp radio and its options are
        // rows 2 and 3, and the new-vApp radio and its options are rows 4 and 5.
        int gridY = 0;
        int gridX = 0;
        Insets insets = new Insets(5, 5, 5, 5);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JPanel optionPanel = new JPanel(new GridBagLayout());

        //  radio button listeners
        this.rdBtnListener = new RadioButtonListener();

        vAppInfoLabel = new JVLabel();
        subvAppInfoLabel = new JVLabel();

        restoreToexistingvAppButton = new JVRadioButton(vCloud_restoreIntoExistingvAppLabel);
        restoreToexistingvAppButton.addChangeListener(rdBtnListener);

        createNewvAppButton = new JVRadioButton(vCloud_removeandcreateNewvAppLabel);
        createNewvAppButton.addChangeListener(rdBtnListener);

        // The group makes the two buttons exclusive, so one switch changes both buttons' state,
        // and the shared listener reads both buttons on every event.
        vAppOptionsRadioGroup = new ButtonGroup();
        vAppOptionsRadioGroup.add(restoreToexistingvAppButton);
        vAppOptionsRadioGroup.add(createNewvAppButton);

        overwriteVMCheckBox = new JVCheckBox(vCloud_overwriteVMLabel);

        vAppVMInfoLabel = new JVLabel();
        // The text is set in initialize to the number of VMs in the vApp.
        vmNumberLabel = new HyperLinkLabel(this);
        vmExistInfoLabel = new JVLabel();

        deleteAllVMCheckBox = new JVCheckBox(vCloud_vAppDeleteAllVMsLabel);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EtchedBorder());

        gridX = 0;
        gridY = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = insets;
        panel.add(vAppInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        panel.add(subvAppInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = insets;
        panel.add(restoreToexistingvAppButton, gridBagConstraints);

        // The nested panels use literal rows 0 and 1 and never touch gridY, so the outer row
        // counter keeps going after them.
        overwriteOptionsPanel = new JPanel(new GridBagLayout());
        gridX = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 1f;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        overwriteOptionsPanel.add(vAppVMInfoLabel, gridBagConstraints);

        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 1f;
        gridBagConstraints.insets = new Insets(3, 30, 0, 0);
        overwriteOptionsPanel.add(overwriteVMCheckBox, gridBagConstraints);


        // gridY is 3 here, so the options sit directly under the existing-vApp radio.
        gridX = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = insets;
        panel.add(overwriteOptionsPanel, gridBagConstraints);

        gridX = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 1f;
        gridBagConstraints.insets = insets;
        panel.add(createNewvAppButton, gridBagConstraints);

        newvAppOptionsPanel = new JPanel(new GridBagLayout());
        gridX = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        newvAppOptionsPanel.add(vmNumberLabel, gridBagConstraints);

        gridBagConstraints.gridx = gridX + 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 0f;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        newvAppOptionsPanel.add(vmExistInfoLabel, gridBagConstraints);


        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 0f;
        // Spans both columns, the VM-count link and the text beside it, so the checkbox sits under
        // the pair.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 30, 0, 0);
        newvAppOptionsPanel.add(deleteAllVMCheckBox, gridBagConstraints);

        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0f;
        gridBagConstraints.weighty = 0f;
        // Must be set explicitly; otherwise the gridwidth of 2 from the checkbox above would carry
        // over to this add.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = insets;
        panel.add(newvAppOptionsPanel, gridBagConstraints);

        gridX = 0;
        gridY = 0;
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1f;
        gridBagConstraints.weighty = 1f;
        gridBagConstraints.insets = new Insets(15, 5, 5, 5);
        // The single bordered panel takes all spare space in optionPanel and sits 15 pixels below
        // the top.
        optionPanel.add(panel, gridBagConstraints);

        return optionPanel;
    }

    public void initialize(Object info) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

        // Replaces the info given to the constructor, so later reads see the object the wizard
        // passes at this step.
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) info;

        // When the vApp is in the catalog as a template, restoring into it is not offered.
        // Create-new is forced on, and every label switches to its template wording.
        if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
            // Selecting a radio fires its ChangeListener, so the enabled state of the checkboxes
            // is set here as a side effect.
            createNewvAppButton.setSelected(true);
            restoreToexistingvAppButton.setEnabled(false);
            vAppVMInfoLabel.setEnabled(false);
            String infoText = SharedUtil.format(vCloud_vAppExistAsTemplateInfoLabel, new Object[]{this.vSphereRestoreWizardInfo.getVCloudVApp()});

            vAppInfoLabel.setText(infoText);
            vAppInfoLabel.setToolTipText(infoText);

            subvAppInfoLabel.setText("");

            createNewvAppButton.setText(vCloud_removeandcreateNewvAppTemplateLabel);

            // The VM count picks the warning. For example, 2 VMs give the delete warning, and 0
            // VMs give the zero-VMs message.
            if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0)
                vmExistInfoLabel.setText(vCloud_deleteVMsForTemplateWarningMsg);
            else
                vmExistInfoLabel.setText(vCloud_vAppTemplateZeroVMsWarningMsg);

            deleteAllVMCheckBox.setText(vCloud_vAppTemplateDeleteAllVMsLabel);

        } else {
            restoreToexistingvAppButton.setSelected(true);
            // Here restore-into-existing is the default, and setting it also runs the listener,
            // which enables overwrite only if the VM name is already in the vApp.
            String infoText = SharedUtil.format(vCloud_vAppExistInfoLabel, new Object[]{this.vSphereRestoreWizardInfo.getVCloudVApp()});
            vAppInfoLabel.setText(infoText);
            vAppInfoLabel.setToolTipText(infoText);

            subvAppInfoLabel.setText(vCloud_subVAppExistInfoLabel);

            if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0)
                vmExistInfoLabel.setText(vCloud_deleteVMsWarningMsg);
            else
                vmExistInfoLabel.setText(vCloud_vAppZeroVMsWarningMsg);
        }

        // check whether vm exist or not in vApp
        if (isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
            // The overwrite warning gets a tooltip; the no-VMs text in the else branch does not.
            String text = SharedUtil.format(vCloud_VMOverWriteWarningMsg, vSphereRestoreWizardInfo.getVCloudVMName());
            vAppVMInfoLabel.setText(text);
            vAppVMInfoLabel.setToolTipText(text);
        } else
            vAppVMInfoLabel.setText(SharedUtil.format(vCloud_vAppNoVMsWarningMsg, vSphereRestoreWizardInfo.getVCloudVMName()));

        // Concatenation with an empty string turns the count into link text, so a list of 3 VMs
        // shows "3".
        vmNumberLabel.setText("" + vSphereRestoreWizardInfo.getVAppVMList().size());
    }

    /**
     * Built on the first call and cached in the inherited m_helpTopicInfo, so later calls return
     * the same object.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";

        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "VCLOUD_ORIGINAL_VAPP_OPTIONS_PANEL");
        }

        return m_helpTopicInfo;
    }

    /**
     * Inner class for listening the radio buttons.
     */
    private class RadioButtonListener implements ChangeListener {
        /**
         * Swing change events also fire for rollover, press and arm, so this can run many times
         * per click. Each run recomputes the same enabled and selected states, so repeats change
         * nothing. Clearing the checkbox that belongs to the unselected option keeps a hidden tick
         * from reaching getNextArgument or doVMValidation.
         */
        public void stateChanged(ChangeEvent e) {
            if (restoreToexistingvAppButton.isSelected()) {
                // Overwrite makes sense only when a VM of the same name is in the vApp. For a
                // template, isVMExistInvApp is always false, so the box stays disabled.
                if (!isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                    overwriteVMCheckBox.setEnabled(false);
                } else {
                    overwriteVMCheckBox.setEnabled(true);
                }
                deleteAllVMCheckBox.setSelected(false);
                deleteAllVMCheckBox.setEnabled(false);
            }

            if (createNewvAppButton.isSelected()) {
                // With an empty VM list there is nothing to delete, so the box is disabled and
                // validation lets the new-vApp choice through.
                if (vSphereRestoreWizardInfo.getVAppVMList().size() == 0) {
                    deleteAllVMCheckBox.setEnabled(false);
                } else {
                    deleteAllVMCheckBox.setEnabled(true);
                }
                overwriteVMCheckBox.setSelected(false);
                overwriteVMCheckBox.setEnabled(false);
            }
        }
    }

    protected boolean validatePage() {
        if (!doVMValidation()) {
            return false;
        }

        return true;
    }

    // validate existing VMs
    public boolean doVMValidation() {
        // Blocks two cases. In the first, restoring into the existing vApp with VM "web01" already
        // in its list and overwrite unticked shows a dialog and returns false. In the second,
        // creating a new vApp over one holding 3 VMs without ticking delete-all shows a message
        // built from 3 and the vApp name. Any other combination returns true, including a new vApp
        // over an empty one.
        if (restoreToexistingvAppButton.isSelected()) {
            if (!overwriteVMCheckBox.isSelected() && isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                String messageText = SharedUtil.format(vCloud_vAppVMWarningDialogMsg, new Object[]{this.vSphereRestoreWizardInfo.getVCloudVMName()});
                AttentionDialog.showMessageDialog(Util.getFrame(this), messageText, Vsphere_wizardTitle, 1);
                return false;
            }

        } else if (!deleteAllVMCheckBox.isSelected()
            && this.vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
            String messageText = "";

            // Only the wording differs for templates; both messages take the VM count and then the
            // vApp name.
            if (this.vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
                messageText = SharedUtil.format(vCloud_createNewvAppTemplateWarningMsg, new Object[]{Integer.valueOf(vSphereRestoreWizardInfo.getVAppVMList().size()), this.vSphereRestoreWizardInfo.getVCloudVApp()});
            } else {
                messageText = SharedUtil.format(vCloud_createNewvAppWarningMsg, new Object[]{Integer.valueOf(vSphereRestoreWizardInfo.getVAppVMList().size()), this.vSphereRestoreWizardInfo.getVCloudVApp()});
            }
            AttentionDialog.showMessageDialog(Util.getFrame(this), messageText, Vsphere_wizardTitle, 1);
            return false;

        }

        return true;
    }

    // check whether vm belongs to vApp or not
    public boolean isVMExistInvApp(String vmName) {
        // When the info says the vApp is to be created as a template, this returns false without
        // reading the list. Otherwise the name must equal a list entry exactly, case included; a
        // null name never matches, because String.equals(null) is false.
        if (!vSphereRestoreWizardInfo.isCreatevAppAsTemplate()) {
            ArrayList<String> vAppVMList = this.vSphereRestoreWizardInfo.getVAppVMList();

            if (vAppVMList.size() > 0) {
                for (String vm : vAppVMList) {
                    if (vm.equals(vmName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The dialog is created and filled on the first click only. Later clicks reuse it with the
     * list it was given then. It is shown only when the vApp has VMs, so a click on "0" builds the
     * dialog but displays nothing.
     */
    public void handleHyperLabelClick() {
        if (vmListDlg == null) {
            vmListDlg = new VAppVMListDialog(Util.getFrame(this), vSphereRestoreWizardInfo.getVCloudVApp());
            vmListDlg.setData(vSphereRestoreWizardInfo.getVAppVMList());
        }

        if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0)
            vmListDlg.show();
    }
}
