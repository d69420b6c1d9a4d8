/*
 * Builds a Swing form for restoring a virtual machine from radio buttons, combo boxes, check boxes
 * and a number spinner, and hands the user's choices back through getters. The constructor builds
 * everything once in createComponents, which stacks three sub-panels vertically and ends by
 * calling updateEnabling so the enabled state matches the default whole-machine choice. Listeners
 * then keep the state consistent: the destination radios drive updateEnabling, and the override
 * box drives the priority spinner. The setters fill the server lists, media servers and mount
 * point, and the getters turn empty or default selections into "" or -1.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.shared.NbjConfig;

/**
 * General tab of the restore dialog for a virtual machine backup: where the virtual machine is
 * restored (the whole machine to a virtual machine server, or its files to a staging machine),
 * the servers and staging location, what happens to an existing machine, the identity, network,
 * device and tag options, the media server and the job priority.
 */
public class RestoreVMOptionsPanel extends JPanel implements LocalizedConstants {

    /**
     * One ButtonGroup makes the two destination radios exclusive, and whole-machine starts
     * selected.
     */
    private JVRadioButton restoreFullVMRadio;
    private JVRadioButton restoreVMFilesRadio;
    private JComboBox<Object> vmServerCombo;
    private JComboBox<Object> proxyServerCombo;
    private JTextField mountPointText;
    private JVRadioButton replaceVMRadio;
    private JVRadioButton doNotReplaceVMRadio;
    private JVCheckBox uuidCheckBox;
    private JVCheckBox instanceUuidCheckBox;
    private JVCheckBox networkInterfaceCheckBox;
    private JVCheckBox backingDeviceCheckBox;
    private JVCheckBox tagMetadataCheckBox;
    /**
     * Holds LAB_DEFAULT first and then any media servers; it stays disabled until
     * setMediaServerList receives a non-empty list.
     */
    private JComboBox<String> mediaServerCombo;
    private JVCheckBox overridePriorityCheckBox;
    /**
     * Enabled only while overridePriorityCheckBox is checked, and read by getVMJobPriority only in
     * that case.
     */
    private JVNumberSpinner jobPrioritySpinner;

    /** @param restoreDialog the restore dialog that shows this tab */
    public RestoreVMOptionsPanel(RestoreDialog restoreDialog) {
        super(new GridBagLayout());
        // Every control exists once the constructor returns, so the setters and getters can be
        // called straight away.
        createComponents();
    }

    private void createComponents() {
        // destination choices
        JPanel destPanel = new JPanel(new GridBagLayout());
        destPanel.setBorder(BorderFactory.createTitledBorder(LAB_RESTORE_DESTINATION_CHOICES));
        restoreFullVMRadio = new JVRadioButton(LAB_RESTORE_ENTIRE_VM);
        restoreVMFilesRadio = new JVRadioButton(LAB_RESTORE_ONLY_VMDKS);
        ButtonGroup destGroup = new ButtonGroup();
        destGroup.add(restoreFullVMRadio);
        destGroup.add(restoreVMFilesRadio);
        restoreFullVMRadio.setSelected(true);
        // This listener is registered only on the whole-machine radio. Because both radios share
        // the group, choosing the files radio deselects that radio, which still fires this
        // listener, so one listener covers both directions.
        ItemListener destListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                updateEnabling();
            }
        };
        restoreFullVMRadio.addItemListener(destListener);

        vmServerCombo = new JComboBox<Object>();
        proxyServerCombo = new JComboBox<Object>();
        mountPointText = new JTextField(30);

        // y counts grid rows. A label and its field share one y, and the increment on the field
        // moves the next pair down a row.
        int y = 0;
        destPanel.add(restoreFullVMRadio, gbc(0, y++, 2, 1.0));
        // The indented insets place each info label under its radio button.
        destPanel.add(new JVLabel(LAB_RESTORE_ENTIRE_VM_INFO), indented(gbc(0, y++, 2, 1.0)));
        destPanel.add(restoreVMFilesRadio, gbc(0, y++, 2, 1.0));
        destPanel.add(new JVLabel(LAB_RESTORE_ONLY_VMDKS_INFO), indented(gbc(0, y++, 2, 1.0)));
        destPanel.add(new JVLabel(LAB_VM_SERVER), gbc(0, y, 1, 0.0));
        destPanel.add(vmServerCombo, gbc(1, y++, 1, 1.0));
        destPanel.add(new JVLabel(LAB_STAGING_MACHINE), gbc(0, y, 1, 0.0));
        destPanel.add(proxyServerCombo, gbc(1, y++, 1, 1.0));
        destPanel.add(new JVLabel(LAB_RESTORE_STAGING_LOCATION), gbc(0, y, 1, 0.0));
        destPanel.add(mountPointText, gbc(1, y++, 1, 1.0));

        // existing virtual machine and restore options
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        replaceVMRadio = new JVRadioButton(LAB_REPLACE_EXISTING_VM);
        doNotReplaceVMRadio = new JVRadioButton(LAB_DO_NOT_REPLACE_EXISTING_VM);
        ButtonGroup replaceGroup = new ButtonGroup();
        replaceGroup.add(replaceVMRadio);
        replaceGroup.add(doNotReplaceVMRadio);
        // Not replacing an existing machine is the default.
        doNotReplaceVMRadio.setSelected(true);
        uuidCheckBox = new JVCheckBox(LAB_UNIVERSALIDENTIFIER_RESTORE);
        instanceUuidCheckBox = new JVCheckBox(LAB_INSTANCE_UUID_RESTORE);
        networkInterfaceCheckBox = new JVCheckBox(LAB_NETWORKINTERFACE_RESTORE);
        backingDeviceCheckBox = new JVCheckBox(LAB_BACKINGDEVICE_RESTORE);
        tagMetadataCheckBox = new JVCheckBox(LAB_TAGMETADATA_RESTORE);
        // The row counter restarts for the new panel.
        y = 0;
        optionsPanel.add(new JVLabel(LAB_IF_VM_EXISTS), gbc(0, y++, 1, 1.0));
        optionsPanel.add(replaceVMRadio, indented(gbc(0, y++, 1, 1.0)));
        optionsPanel.add(doNotReplaceVMRadio, indented(gbc(0, y++, 1, 1.0)));
        optionsPanel.add(uuidCheckBox, gbc(0, y++, 1, 1.0));
        optionsPanel.add(instanceUuidCheckBox, gbc(0, y++, 1, 1.0));
        optionsPanel.add(networkInterfaceCheckBox, gbc(0, y++, 1, 1.0));
        optionsPanel.add(backingDeviceCheckBox, gbc(0, y++, 1, 1.0));
        optionsPanel.add(tagMetadataCheckBox, gbc(0, y++, 1, 1.0));

        // media server and job priority
        JPanel bottomPanel = new JPanel(new GridBagLayout());
        mediaServerCombo = new JComboBox<String>();
        mediaServerCombo.addItem(LAB_DEFAULT);
        // Disabled while the combo holds only the default entry.
        mediaServerCombo.setEnabled(false);
        overridePriorityCheckBox = new JVCheckBox(LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE);
        jobPrioritySpinner = new JVNumberSpinner(90000, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5);
        // The spinner starts disabled; only the override box's listener enables it.
        jobPrioritySpinner.setEnabled(false);
        overridePriorityCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Follows the box both ways. Unchecking disables the spinner again but keeps its
                // value for the next check.
                jobPrioritySpinner.setEnabled(overridePriorityCheckBox.isSelected());
            }
        });
        bottomPanel.add(new JVLabel(LAB_MEDIA_SERVER_RESTORE), gbc(0, 0, 1, 0.0));
        bottomPanel.add(mediaServerCombo, gbc(1, 0, 1, 1.0));
        bottomPanel.add(overridePriorityCheckBox, gbc(0, 1, 1, 0.0));
        bottomPanel.add(jobPrioritySpinner, gbc(1, 1, 1, 1.0));
        bottomPanel.add(new JVLabel(LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO), gbc(0, 2, 2, 1.0));

        // Each sub-panel fills its row's width. Only the last has weighty 1.0, so the first two
        // keep their natural height and the last row takes the spare height.
        GridBagConstraints c = gbc(0, 0, 1, 1.0);
        c.fill = GridBagConstraints.HORIZONTAL;
        add(destPanel, c);
        c = gbc(0, 1, 1, 1.0);
        c.fill = GridBagConstraints.HORIZONTAL;
        add(optionsPanel, c);
        c = gbc(0, 2, 1, 1.0);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = 1.0;
        add(bottomPanel, c);
        // Must run after every control above exists, because it touches the option check boxes. It
        // sets the initial enabling for the default whole-machine choice.
        updateEnabling();
    }

    /** The server choice applies to a whole-machine restore; the staging choices to both. */
    private void updateEnabling() {
        boolean full = restoreFullVMRadio.isSelected();
        vmServerCombo.setEnabled(full);
        // Disabling keeps each control's selection, so the option getters still report what was
        // checked before the user switched to a files-only restore.
        replaceVMRadio.setEnabled(full);
        doNotReplaceVMRadio.setEnabled(full);
        uuidCheckBox.setEnabled(full);
        instanceUuidCheckBox.setEnabled(full);
        networkInterfaceCheckBox.setEnabled(full);
        backingDeviceCheckBox.setEnabled(full);
        tagMetadataCheckBox.setEnabled(full);
    }

    /**
     * Shows the options that depend on the configuration: the tag metadata option only when
     * stripping tag associations is enabled (as in the vSphere restore wizard). The subject and
     * server name are those of the restore.
     */
    public void setAdvanceOptionsVisibilty(Subject subject, String serverName) {
        tagMetadataCheckBox.setVisible(NbjConfig.getInstance().enableStripTagAssociations());
        // A hidden box is unchecked so that isTagMetadataSelected cannot report an option the user
        // could not see.
        if (!tagMetadataCheckBox.isVisible()) {
            tagMetadataCheckBox.setSelected(false);
        }
    }

    /** The media servers to choose from; "(Default)" comes first and stands for none. */
    public void setMediaServerList(List<String> mediaServers) {
        mediaServerCombo.removeAllItems();
        mediaServerCombo.addItem(LAB_DEFAULT);
        // Example: a null list gives one disabled entry, and a list of two servers gives three
        // entries with the combo enabled.
        if (mediaServers != null) {
            for (int i = 0; i < mediaServers.size(); i++) {
                mediaServerCombo.addItem(mediaServers.get(i));
            }
        }
        mediaServerCombo.setEnabled(mediaServers != null && mediaServers.size() > 0);
    }

    /** The chosen media server, or "" for the default. */
    public String getSelectedMediaServer() {
        Object sel = mediaServerCombo.getSelectedItem();
        // A null selection, as in an empty combo, is treated like the default.
        return (sel == null || LAB_DEFAULT.equals(sel)) ? "" : sel.toString();
    }

    /** The job priority, or -1 when the default priority is not overridden. */
    public int getVMJobPriority() {
        return overridePriorityCheckBox.isSelected() ? jobPrioritySpinner.getCurrentValue() : -1;
    }

    public void setMountPoint(String mountPoint) {
        // Null becomes an empty field.
        mountPointText.setText(mountPoint == null ? "" : mountPoint);
    }

    public String getMountPoint() {
        // Trimmed, so a location made only of spaces reads as "".
        return mountPointText.getText().trim();
    }

    /**
     * Replaces the whole list. A null Vector leaves the combo empty, and getSelectedVMServer then
     * returns "".
     */
    public void setVMServerComboContents(Vector items) {
        setItems(vmServerCombo, items);
    }

    public void setProxyServerComboContents(Vector items) {
        setItems(proxyServerCombo, items);
    }

    public String getSelectedVMServer() {
        Object sel = vmServerCombo.getSelectedItem();
        return sel == null ? "" : sel.toString();
    }

    public String getSelectedProxyServer() {
        Object sel = proxyServerCombo.getSelectedItem();
        return sel == null ? "" : sel.toString();
    }

    public boolean isRestoreFullVMSelected() {
        return restoreFullVMRadio.isSelected();
    }

    public boolean isRestoreVMFilesSelected() {
        return restoreVMFilesRadio.isSelected();
    }

    public boolean isreplaceVMSelected() {
        return replaceVMRadio.isSelected();
    }

    public boolean isDoNotReplaceVMSelected() {
        return doNotReplaceVMRadio.isSelected();
    }

    public boolean isUniversalUniqueIdentifierSelected() {
        return uuidCheckBox.isSelected();
    }

    public boolean isInstanceUuidSelected() {
        return instanceUuidCheckBox.isSelected();
    }

    public boolean isNetwrokInterfaceSelected() {
        return networkInterfaceCheckBox.isSelected();
    }

    public boolean isBackingDeviceSelected() {
        return backingDeviceCheckBox.isSelected();
    }

    public boolean isTagMetadataSelected() {
        return tagMetadataCheckBox.isSelected();
    }

    /**
     * Shared by both server combos. Removing all items first means repeated calls replace the list
     * instead of appending to it; the elements are added as the objects given.
     */
    private static void setItems(JComboBox<Object> combo, Vector items) {
        combo.removeAllItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                combo.addItem(items.elementAt(i));
            }
        }
    }

    /**
     * Builds fresh constraints on each call, left-aligned with 3-pixel top/bottom and 5-pixel
     * left/right margins. width is the column span and weightx is the share of spare width.
     */
    private static GridBagConstraints gbc(int x, int y, int width, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    private static GridBagConstraints indented(GridBagConstraints c) {
        // Changes and returns the same object: no top margin and a 25-pixel left margin, so info
        // labels and the replace choices sit indented under the line above.
        c.insets = new Insets(0, 25, 3, 5);
        return c;
    }
}
