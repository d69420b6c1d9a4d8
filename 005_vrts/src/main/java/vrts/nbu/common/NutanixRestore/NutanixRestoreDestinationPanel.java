/*
 * Lays out the first page of the restore wizard: a read-only summary of the backed-up VM above two
 * radio buttons that choose restore to the original configuration or to a different one.
 * createMainPanel builds both groups and preselects a button based on whether the source
 * application server appears in getVMServerHostList(). initialize then fills the summary labels
 * from the shared NutanixRestoreWizardInfo. Choosing the original option when that server is
 * absent shows a warning and disables Next, and choosing the other option enables Next again.
 * getNextArgument writes the choice into the same info object and returns it.
 */
package vrts.nbu.common.NutanixRestore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.client.JBP.RestoreTreeNodeArgSupplier;
import vrts.shared.utilities.SharedUtil;

public class NutanixRestoreDestinationPanel extends NutanixRestoreWizardPanel implements LocalizedConstants {
    private JVRadioButton restoreToOriginalConfiguration;
    private JVRadioButton restoreToDifferentConfiguration;

    private JVLabel restoreToOriginalConfigurationDescLabel;
    private JVLabel restoreToDifferentConfigurationDescLabel;
    private JVLabel vmNameValueLabel;
    private JVLabel vmUUIDValueLabel;
    private JVLabel vmApplicationServerValueLabel;
    private JVLabel vmNameContainerValueLabel;

    private ButtonGroup restoreFullVMRadioGroup;
    /**
     * The wizard gives this same info object to every panel it builds, so the labels read in
     * initialize and the flag set in getNextArgument all use one shared state.
     */
    private NutanixRestoreWizardInfo nutanixWizInfo;
    
    public NutanixRestoreDestinationPanel(NutanixRestoreWizardInfo info, RestoreTreeNodeArgSupplier argSupplier) {
        super(1, info, LAB_NUTANIX_AHV_RESTORE_DIALOG_TITLE, Ntnx_RestoreVM_Recovery_SubTitle, 2, argSupplier);
        nutanixWizInfo = info;
        this.setFooterText(Ntnx_RestoreVM_Summary_Footer);
    }

    @Override
    protected Component createMainPanel() {
        final JPanel panel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(5, 5, 5, 5);

        // Backup Info Panel
        JPanel backupInfoPanel = CreateBackupInfoPanel();
       
        restoreToOriginalConfiguration = new JVRadioButton(Vsphere_restoreToOriginalLocationLabel);
        restoreToDifferentConfiguration = new JVRadioButton(Vsphere_restoreToDifferentLocationLabel);
        // Grouping makes the two options mutually exclusive, so selecting one deselects the other
        // and fires a deselect event on it.
        restoreFullVMRadioGroup = new ButtonGroup();

        restoreFullVMRadioGroup.add(restoreToOriginalConfiguration);
        restoreFullVMRadioGroup.add(restoreToDifferentConfiguration);
        
       
        restoreToOriginalConfigurationDescLabel = new JVLabel(Vsphere_restoreToOriginalLocationDescLabel);
        restoreToDifferentConfigurationDescLabel = new JVLabel(
                Vsphere_restoreToDifferentLocationDescLabel);

        JPanel restoreTypePanel = new JPanel(new GridBagLayout());
        restoreTypePanel.setBorder(BorderFactory.createTitledBorder(Vsphere_restoreFullVMLabel));

        int gridY = 0;
        // Each option sits on its own row with its description on the row below, indented 25
        // pixels on the left.
        GUIHelper.addTo(restoreTypePanel, restoreToOriginalConfiguration, 0, gridY++,
                insets);
        GUIHelper.addTo(restoreTypePanel, restoreToOriginalConfigurationDescLabel,
                0, gridY++, new Insets(0, 25, 5, 5));

        GUIHelper.addTo(restoreTypePanel, restoreToDifferentConfiguration, 0, gridY++,
                insets);
        GUIHelper.addTo(restoreTypePanel, restoreToDifferentConfigurationDescLabel,
                0, gridY++, new Insets(5, 25, 5, 5));

        gridY = 0;
        
        // The info panel stretches only horizontally, while the option panel gets a vertical
        // weight of 1.0, so any extra height goes to the lower group.
        GUIHelper.addTo(panel, backupInfoPanel, 0, gridY++, new Insets(25, 5, 5, 5),
                GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(panel, restoreTypePanel, 0, gridY, new Insets(20, 5, 5, 5),
                GridBagConstraints.HORIZONTAL, 0.0, 1.0);


        // When the source application server is missing from the host list, the listener below
        // would reject the original option, so the different-configuration option is preselected
        // instead. This runs before the listener is attached, so setting the selection here shows
        // no dialog and leaves the Next button unchanged.
        if (!getVMServerHostList().contains(
                this.m_nutanixRestoreWizardInfo.getSourceApplicationServer())) {
            // Enable restore to new vm configuration option
            restoreToDifferentConfiguration.setSelected(true);
        } else {
            // Enable destination vm selection option
            restoreToOriginalConfiguration.setSelected(true);
        }
        
        // The listener fires both when the original option becomes selected and when it loses
        // selection because the other button was picked. Selecting it with an unknown source
        // server shows the warning and disables Next. Deselecting it always re-enables Next.
        // Selecting it with a known server leaves Next as it is.
        restoreToOriginalConfiguration.addItemListener(e -> {
            
            if (restoreToOriginalConfiguration.isSelected()) {
                if (!getVMServerHostList().contains(nutanixWizInfo.getSourceApplicationServer())) {

                    AttentionDialog.showMessageDialog(
                            Util.getFrame(this),
                            SharedUtil.format(
                                    Ntnx_FetchSrcAppServerErrMessage,
                                    nutanixWizInfo.getSourceApplicationServer()),
                            Vsphere_RestoreVirtualMachineOption_PageTitile,
                            2);
                    updateNextButton(vrts.shared.LocalizedConstants.BTw_Next,
                            false);
                }
            } else {
                updateNextButton(vrts.shared.LocalizedConstants.BTw_Next,
                        true);
            }
        });
        
        return panel;
    }
    
    private JPanel CreateBackupInfoPanel() {
        Insets insets = new Insets(3, 7, 3, 3);
        JPanel backupInfoPanel = new JPanel(new GridBagLayout());
        backupInfoPanel.setBorder(BorderFactory
                .createTitledBorder(Vsphere_backupInfoPanelLabel));

        final JVLabel vmNameLabel = new JVLabel(Vsphere_displayNameLabel,SwingConstants.LEFT);
        final JVLabel appServerLabel = new JVLabel(Ntnx_NutanixAppServerConfigLabel,SwingConstants.LEFT);
        final JVLabel vmuidLabel = new JVLabel(Ntnx_NutanixVMUUIDLabel, SwingConstants.LEFT);
        final JVLabel vmContainerLabel = new JVLabel(Ntnx_ContainerListLabel, SwingConstants.LEFT);
        
        // The value labels start empty and are filled in initialize, which dereferences them, so
        // this panel must be built before initialize runs.
        vmNameValueLabel = new JVLabel(""); 
        vmUUIDValueLabel = new JVLabel(""); 
        vmApplicationServerValueLabel = new JVLabel(""); 
        vmNameContainerValueLabel = new JVLabel("");

        // Minimum widths keep the captions from collapsing when the dialog narrows. The container
        // value is capped at 75 pixels wide, and the tooltip set in initialize carries the full
        // list.
        vmNameLabel.setMinimumSize(new Dimension(200, 15));
        appServerLabel.setMinimumSize(new Dimension(240, 15));
        vmuidLabel.setMinimumSize(new Dimension(200, 15));
        vmContainerLabel.setMinimumSize(new Dimension(200, 15));
        vmNameContainerValueLabel.setMaximumSize(new Dimension(75, 15));
       
        // Four caption/value pairs fill a two-row grid, with captions in columns 0 and 2 and their
        // values in columns 1 and 3.
        GUIHelper.addTo(backupInfoPanel, vmNameLabel, 0, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmNameValueLabel, 1, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, appServerLabel, 2, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmApplicationServerValueLabel, 3, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
         
        GUIHelper.addTo(backupInfoPanel, vmuidLabel, 0, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmUUIDValueLabel, 1, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmContainerLabel,  2, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmNameContainerValueLabel, 3, 1, insets,GridBagConstraints.BOTH, 1.0, 0.0);
        
        return backupInfoPanel;
	}
    
    /*
     * (non-Javadoc)
     *
     * @see vrts.common.utilities.FormattedWizardPanel#initialize(java.lang.Object)
     */
    @Override
    public void initialize(Object _obj) {
        
    	vmNameValueLabel.setText(nutanixWizInfo.getVmDisplayName());
        
        // An empty UUID, which the wizard stores when the backup is not a new image, is replaced
        // by the Vsphere_novCentreLabel text in both the label and its tooltip.
        if (!nutanixWizInfo.getVmUUID().isEmpty()) {
           vmUUIDValueLabel.setText(nutanixWizInfo.getVmUUID());
           vmUUIDValueLabel.setToolTipText(nutanixWizInfo.getVmUUID());
        } else {
           vmUUIDValueLabel.setText(Vsphere_novCentreLabel);
           vmUUIDValueLabel.setToolTipText(Vsphere_novCentreLabel);
        }

        vmApplicationServerValueLabel.setText(nutanixWizInfo.getSourceApplicationServer());
        
        // The label shows the containers joined with ", ", while the tooltip shows the list's
        // toString form, so the full list stays readable even when the label is clipped.
        this.vmNameContainerValueLabel.setText(
                NutanixRestoreWizardUtils.getConcatenatedContainerList(nutanixWizInfo.getBkpContainerList(), ", "));
        this.vmNameContainerValueLabel.setToolTipText(nutanixWizInfo.getBkpContainerList().toString());
    }

    @Override
    public int getNextPanel() {
        // Returns 2 whichever option is selected, so both choices lead to the same next page.
        return 2;
    }

    @Override
    public Object getNextArgument() {
        
    	// Records the radio choice as the original-location flag on the shared info object, then
    	// returns that object as the argument for the next panel.
    	if (restoreToOriginalConfiguration.isSelected()) {
             //full VM Restore to destination
            nutanixWizInfo.setOriginalLocationRestore(true);
        } else {
             // restore To different location
            nutanixWizInfo.setOriginalLocationRestore(false);
        }
		return nutanixWizInfo;
    }
}
