/*
 * Builds the wizard page where the user chooses to restore the backed-up Nutanix VM to its
 * original location or to a different one. createMainPanel lays out a read-only backup summary
 * above two mutually exclusive radio buttons. initialize then fills that summary from the shared
 * NutanixRestoreWizardInfo, and getNextArgument writes the chosen location back into the same
 * object before handing it on. initialize writes to labels that createMainPanel creates, so the
 * main panel must be built before initialize runs.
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
import vrts.common.utilities.GUIHelper;

public class NutanixRestoreDestinationPanel
        extends NutanixRestoreWizardPanel
        implements vrts.nbu.client.JBP.LocalizedConstants {

    /**
     * Both buttons belong to restoreFullVMRadioGroup, so choosing one clears the other.
     * getNextArgument reads only the original-location button.
     */
    private JVRadioButton restoreToOriginalConfiguration;
    private JVRadioButton restoreToDifferentConfiguration;

    private JVLabel restoreToOriginalConfigurationDescLabel;
    private JVLabel restoreToDifferentConfigurationDescLabel;

    /**
     * Kept as fields because CreateBackupInfoPanel creates them empty and initialize writes their
     * text later.
     */
    private JVLabel vmNameValueLabel;
    private JVLabel vmUUIDValueLabel;
    private JVLabel vmApplicationServerValueLabel;
    private JVLabel vmNameContainerValueLabel;

    private ButtonGroup restoreFullVMRadioGroup;

    /**
     * The same object passed to the superclass. initialize reads the summary values from it, and
     * getNextArgument stores the location choice in it.
     */
    private NutanixRestoreWizardInfo nutanixWizInfo = null;

    public NutanixRestoreDestinationPanel(NutanixRestoreWizardInfo _wizInfo) {
        super(1,
                _wizInfo,
                LAB_NUTANIX_AHV_RESTORE_DIALOG_TITLE,
                Ntnx_RestoreVM_Recovery_SubTitle,
                2);
        nutanixWizInfo = _wizInfo;
        setFooterText(Ntnx_RestoreVM_Summary_Footer);
    }

    @Override
    protected Component createMainPanel() {

        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(5, 5, 5, 5);

        //backupInfoPanel
        JPanel backupInfoPanel = CreateBackupInfoPanel();

        //restoreTypePanel
        restoreToOriginalConfiguration = new JVRadioButton(Vsphere_restoreToOriginalLocationLabel);
        // Original location is preselected, so a user who never touches the buttons gets an
        // original-location restore.
        restoreToOriginalConfiguration.setSelected(true);
        restoreToDifferentConfiguration = new JVRadioButton(Vsphere_restoreToDifferentLocationLabel);

        // The ButtonGroup keeps the two choices exclusive, which lets getNextArgument decide from
        // the first button alone.
        restoreFullVMRadioGroup = new ButtonGroup();
        restoreFullVMRadioGroup.add(restoreToOriginalConfiguration);
        restoreFullVMRadioGroup.add(restoreToDifferentConfiguration);

        restoreToOriginalConfigurationDescLabel = new JVLabel(Vsphere_restoreToOriginalLocationDescLabel);
        restoreToDifferentConfigurationDescLabel = new JVLabel(Vsphere_restoreToDifferentLocationDescLabel);

        JPanel restoreTypePanel = new JPanel(new GridBagLayout());
        restoreTypePanel.setBorder(BorderFactory.createTitledBorder(Vsphere_restoreFullVMLabel));
        int yindex = 0;
        GUIHelper.addTo(restoreTypePanel, restoreToOriginalConfiguration, 0, yindex++, insets);
        // The description labels are indented 25 pixels so they sit under their button's text.
        // yindex++ puts each component on its own row, 0 through 3.
        GUIHelper.addTo(restoreTypePanel, restoreToOriginalConfigurationDescLabel, 0, yindex++, new Insets(0, 25, 5, 5));
        GUIHelper.addTo(restoreTypePanel, restoreToDifferentConfiguration, 0, yindex++, insets);
        GUIHelper.addTo(restoreTypePanel, restoreToDifferentConfigurationDescLabel, 0, yindex++, new Insets(5, 25, 5, 5));

        // main panel
        yindex = 0;
        GUIHelper.addTo(mainPanel, backupInfoPanel, 0, yindex++, new Insets(25, 5, 5, 5), GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        // yindex is not incremented here because the restore type panel is the last row.
        GUIHelper.addTo(mainPanel, restoreTypePanel, 0, yindex, new Insets(20, 5, 5, 5), GridBagConstraints.HORIZONTAL, 0.0, 1.0);

        return mainPanel;
    }

    private JPanel CreateBackupInfoPanel() {

        Insets insets = new Insets(3, 7, 3, 3);
        JPanel backupInfoPanel = new JPanel(new GridBagLayout());
        backupInfoPanel.setBorder(BorderFactory.createTitledBorder(Vsphere_backupInfoPanelLabel));

        JVLabel vmNameLabel = new JVLabel(Vsphere_displayNameLabel, SwingConstants.LEFT);
        JVLabel appServerLabel = new JVLabel(Ntnx_NutanixAppServerConfigLabel, SwingConstants.LEFT);
        JVLabel vmuidLabel = new JVLabel(Ntnx_NutanixVMUUIDLabel, SwingConstants.LEFT);
        JVLabel vmContainerLabel = new JVLabel(Ntnx_ContainerListLabel, SwingConstants.LEFT);

        vmNameValueLabel = new JVLabel("");
        vmUUIDValueLabel = new JVLabel("");
        vmApplicationServerValueLabel = new JVLabel("");
        vmNameContainerValueLabel = new JVLabel("");

        // Minimum widths of 200 pixels, and 240 for the application-server caption, keep the
        // caption column from collapsing.
        vmNameLabel.setMinimumSize(new Dimension(200, 15));
        appServerLabel.setMinimumSize(new Dimension(240, 15));
        vmuidLabel.setMinimumSize(new Dimension(200, 15));
        vmContainerLabel.setMinimumSize(new Dimension(200, 15));
        vmNameContainerValueLabel.setMaximumSize(new Dimension(75, 15));

        // Two rows of caption and value pairs across columns 0 to 3. Row 0 holds the name and
        // application server; row 1 holds the UUID and containers.
        GUIHelper.addTo(backupInfoPanel, vmNameLabel, 0, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmNameValueLabel, 1, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, appServerLabel, 2, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmApplicationServerValueLabel, 3, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmuidLabel, 0, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmUUIDValueLabel, 1, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmContainerLabel, 2, 1, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0);
        GUIHelper.addTo(backupInfoPanel, vmNameContainerValueLabel, 3, 1, insets, GridBagConstraints.BOTH, 1.0, 0.0);

        return backupInfoPanel;
    }

    @Override
    public void initialize(Object o) {

        vmNameValueLabel.setText(nutanixWizInfo.getVmDisplayName());

        // getVmUUID must not return null, because isEmpty is called on it directly. An empty UUID
        // shows Vsphere_novCentreLabel in both the text and the tooltip.
        if (!nutanixWizInfo.getVmUUID().isEmpty()) {
            vmUUIDValueLabel.setText(nutanixWizInfo.getVmUUID());
            vmUUIDValueLabel.setToolTipText(nutanixWizInfo.getVmUUID());
        } else {
            vmUUIDValueLabel.setText(Vsphere_novCentreLabel);
            vmUUIDValueLabel.setToolTipText(Vsphere_novCentreLabel);
        }

        vmApplicationServerValueLabel.setText(nutanixWizInfo.getSourceApplicationServer());

        // The visible text is the container list joined with ", ", while the tooltip uses the
        // list's own toString. getBkpContainerList must therefore not return null.
        vmNameContainerValueLabel
                .setText(NutanixRestoreWizardUtils.getConcatenatedContainerList(nutanixWizInfo.getBkpContainerList(), ", "));
        vmNameContainerValueLabel.setToolTipText(nutanixWizInfo.getBkpContainerList().toString());
    }

    @Override
    public int getNextPanel() {
        // Returns 2 whichever button is selected, so both choices lead to the same next panel
        // index.
        return 2;
    }

    @Override
    public Object getNextArgument() {
        // If the original-location button is not selected, false is stored. The same info object
        // is then returned as the argument for the next panel.
        if (restoreToOriginalConfiguration.isSelected()) {
            nutanixWizInfo.setOriginalLocationRestore(true);
        } else {
            nutanixWizInfo.setOriginalLocationRestore(false);
        }
        return nutanixWizInfo;
    }
}
