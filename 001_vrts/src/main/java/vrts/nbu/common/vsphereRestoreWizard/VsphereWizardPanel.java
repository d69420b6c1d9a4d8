/*
 * Builds the shared base for vSphere restore wizard pages. Each page holds a
 * VsphereRestoreWizardInfo and hands its body-building to the subclass through createMainPanel.
 * Pages that show a backup summary call createBackupInfoPanel first, which creates the label
 * fields and lays them out in a four-column grid. Then they call initializeBackInfoPanelValues to
 * copy values from the wizard info into those labels and list the skipped or excluded disks. The
 * fill step writes into the fields made by the build step, so calling it first would dereference
 * null labels. Small helpers parse the VM version text, test the policy type and recognise
 * disk-image file names.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel is the base class of the wizard.
 */

public abstract class VsphereWizardPanel extends FormattedWizardPanel
    implements vrts.nbu.client.JBP.LocalizedConstants {

    /**
     * Lower-case and upper-case disk-image suffixes that isVMDKfile searches for; only these two
     * spellings are checked, so a mixed-case name such as "disk.Vmdk" matches neither.
     */
    final private static String vmdk =".vmdk";
    final private static String VMDK =".VMDK";

    /**
     * Placeholder text for value labels whose source field is null or blank, and the result of
     * getVMVersionValue when the version string has no dash.
     */
    public static final String NO_VALUE = "None";
    public static final String DASH_TEXT = "---";
    /**
     * m_helpTopicInfo provides information about help book and topic
     */
    protected HelpTopicInfo m_helpTopicInfo;

    /**
     * m_vSphereWizardInfo is instance of the VsphereRestoreWizardInfo.
     * All data from wizard is stored here
     */
    protected VsphereRestoreWizardInfo m_vSphereWizardInfo;

    /**
     * Backup Info panel
     */

    private JPanel backupInfoPanel;
    /**
     * Each caption/value pair below becomes one row of the backup info grid: the caption is
     * right-aligned with fixed text, and the value is filled later by
     * initializeBackInfoPanelValues. All these fields stay null until createBackupInfoPanel runs.
     */
    private JVLabel vcLabel;
    private JVLabel vcValueLabel;
    private JVLabel vmNameLabel;
    private JVLabel vmNameValueLabel;
    /**
     * Protected, unlike the other pairs, so subclasses can reach the backup reference caption and
     * value directly.
     */
    protected JVLabel backupReferenceLabel;
    protected JVLabel backupReferenceValueLabel;

    private JVLabel dataCentreLabel;
    private JVLabel dataCentreValueLabel;
    private JVLabel folderLabel;
    /**
     * Folder, resource pool, vApp and DNS values use MultilineLabel rather than JVLabel, so their
     * possibly long text can span more than one line.
     */
    private MultilineLabel folderValueLabel;
    private JVLabel vmResourcePoolLabel;
    private MultilineLabel vmResourcePoolValueLabel;
    private JVLabel vmvAppLabel;
    private MultilineLabel vmvAppValueLabel;
    private JVLabel esxServerLabel;
    private JVLabel esxServerValueLabel;
    private JVLabel vmDataStoreLabel;
    private JVLabel vmDataStoreValueLabel;
    private JVLabel vmBIOSUUIDLabel;
    private JVLabel vmBIOSUUIDValueLabel;
    private JVLabel virtualMachineHostNameLabel;
    private JVLabel virtualMachineHostNameValueLabel;
    /**
     * Starts as null and is replaced in createBackupInfoPanel, where the DNS, template and cluster
     * values start with NO_VALUE instead of an empty string.
     */
    private JVLabel dnsName = null;
    private MultilineLabel dnsNameValue = null;
    private JVLabel template = null;
    private JVLabel templateValue = null;
    private JVLabel cluster = null;
    private JVLabel clusterValue = null;
    private JVLabel vmInstanceUUIDLabel;
    private JVLabel vmInstanceUUIDValueLabel;

    /**
     * Warning note and scrollable read-only text listing skipped disk kinds and excluded disks;
     * initializeBackInfoPanelValues shows or hides both together.
     */
    private JVLabel lblNoteOnDisksExcluded;
    private JTextArea excludeText;
    private JScrollPane excludescrollpane;
    private JVLabel lblVMVersion;
    private JVLabel lblVMVersionValue;

   /**
    * Compared case-insensitively with each disk's backup status; any disk whose status is non-null
    * and different from this text is listed as excluded.
    */
   private static String BACKUPSTATUSINCLUDED = "Included";

    /**
     * Constructor
     * @param _panelId index of that panel
     * @param _nVsphereWizardInfo instance of the data storage for wizard
     * @param _mainHeader the main header text
     * @param _subHeader the sub header text
     */
    public VsphereWizardPanel(int _panelId,
        VsphereRestoreWizardInfo _nVsphereWizardInfo,
        String _mainHeader,
        String _subHeader) {

        // Passes the panel id, the two header texts and the wizard info's default argument
        // supplier up to FormattedWizardPanel; the remaining arguments are null or zero. The
        // wizard info must be non-null here, or this call throws before any field is set.
        super(_panelId,
                null,
                _nVsphereWizardInfo.getDefaultWizardArgSupplier(),
                _mainHeader,
                _subHeader,
                null,
                null,
                0, 0);

        // Stored before createMainPanel runs so subclass implementations can read the wizard info
        // while building their controls.
        m_vSphereWizardInfo = _nVsphereWizardInfo;
        // createMainPanel is called from this constructor, so it runs before any field
        // initializers declared in the subclass; a subclass must not rely on its own initialized
        // fields inside createMainPanel.
        setBody(createMainPanel());
        // Every page gets the same footer prompt by default; subclasses can replace it after
        // construction.
        setFooterText(LB_To_continue_click_Next);
    }

    /**
     * create all controls here
     *
     * @return control which will be added to the body of the wizard
     */
    protected abstract Component createMainPanel();

    /**
     * clean up the panel
     */
    public void cleanup() {
    }

    /**
     * is panel busy
     *
     * @return false
     */
    public boolean isBusy() {
        // The base page never reports itself busy; subclasses doing background work override this.
        return false;
    }

    /**
     * does this page provide custom help page
     *
     * @return true
     */
    public boolean helpPageAvailableHere() {
        // Every page reports that it has its own help topic; m_helpTopicInfo is where subclasses
        // keep that book and topic.
        return true;
    }


    /**
     * Wraps the given text in a MultilineLabel with the requested column count. The label sits
     * alone in a GridBag panel at the top-left with horizontal fill and weightx 1.0, so it
     * stretches to the panel width and keeps its natural height.
     */
    protected JPanel getTextPanel(String _text, int _columns) {
        MultilineLabel text = new MultilineLabel(_text);
        JPanel panel = new JPanel(new GridBagLayout());
        text.setColumns(_columns);
        // Gives the label an initial size: the wizard's preferred width and a height of 1.
        text.setSize(getPreferredWidth(), 1);
        GUIHelper.addTo(panel,
                text, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        return panel;
    }

    /**
     * Returns the same shared info object that the constructor or the setter stored.
     */
    public VsphereRestoreWizardInfo getVsphereRestoreWizardInfo() {
        return m_vSphereWizardInfo;
    }

    /**
     * Replaces the shared info without touching any label; initializeBackInfoPanelValues must be
     * called again for the backup panel to show the new object's values.
     */
    public void setVsphereRestoreWizardInfo(
                            VsphereRestoreWizardInfo _nbdgWizardInfo) {
        m_vSphereWizardInfo = _nbdgWizardInfo;
    }

    /**
     * Validate page.
     *
     * @return true
     */
    protected boolean validatePage() {
        // The base page accepts every state; subclasses override this to add their own checks.
        return true;
    }

    /**
     * Construct a read-only panel of labels and values showing backup
     * information.
     *
     * @param title (String) - The title to place on the border around the panel
     * @return JPanel - A panel containing the labels and values to show to the
     * user.
     */
    protected JPanel createBackupInfoPanel(String title) {
        // Shared cell margin of 3 pixels top, 7 left, 3 bottom and 3 right, used by every grid
        // cell except the two full-width rows at the bottom, which set their own.
        Insets insets = new Insets(3,7,3,3);

        // A new panel is made on each call and the fields are overwritten, so
        // initializeBackInfoPanelValues always fills the labels of the most recently built panel.
        backupInfoPanel = new JPanel(new GridBagLayout());
        backupInfoPanel.setBorder(BorderFactory.createTitledBorder(title));

        /** VCenter Label */
        vcLabel = new JVLabel(Vsphere_vcLabel, JVLabel.RIGHT);
        // Value labels created with an empty string stay blank until they are filled; only DNS,
        // template, cluster and VM version show NO_VALUE from the start.
        vcValueLabel = new JVLabel("");

        /** VirtualMachine Name Label */
        vmNameLabel = new JVLabel(Vsphere_displayNameLabel,
                JVLabel.RIGHT);
        vmNameValueLabel = new JVLabel("");

        dataCentreLabel = new JVLabel(Vsphere_datacentreFolderLabel,
                JVLabel.RIGHT);
        dataCentreValueLabel = new JVLabel("");

        folderLabel = new JVLabel(Vsphere_folderLabel,
                JVLabel.RIGHT);
        folderValueLabel = new MultilineLabel("");

        vmResourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel,
                JVLabel.RIGHT);
        vmResourcePoolValueLabel = new MultilineLabel("");

        vmvAppLabel = new JVLabel(Vsphere_vAppLabel,
                JVLabel.RIGHT);
        vmvAppValueLabel = new MultilineLabel("");

        esxServerLabel =
                new JVLabel(Vsphere_esxServerLabel,
                        JVLabel.RIGHT);
        esxServerValueLabel = new JVLabel("");

        vmDataStoreLabel =
                new JVLabel(Vsphere_dataStoreLabel,
                        JVLabel.RIGHT);
        vmDataStoreValueLabel = new JVLabel("");

        /* Virtual Machine BiosUUID */
        vmBIOSUUIDLabel= new JVLabel(Vsphere_biosUuidLabel,
                JVLabel.RIGHT);
        vmBIOSUUIDValueLabel = new JVLabel("");

        /*** VSphere Instance UUID */

        vmInstanceUUIDLabel = new JVLabel(Vsphere_instanceUuidLabel,
                                JVLabel.RIGHT);
        vmInstanceUUIDValueLabel = new JVLabel("");

        backupReferenceLabel =
                new JVLabel(Vsphere_backupReferenceLabel, JVLabel.RIGHT);
        backupReferenceValueLabel = new JVLabel("");

        virtualMachineHostNameLabel =
                new JVLabel(Vsphere_hostNameLabel,
                        JVLabel.RIGHT);
        virtualMachineHostNameValueLabel = new JVLabel("");

        dnsName = new JVLabel(Vsphere_dnsNamelLabel, JVLabel.RIGHT);
        dnsNameValue = new MultilineLabel(NO_VALUE);

        template = new JVLabel(Vsphere_templateLabel, JVLabel.RIGHT);
        templateValue = new JVLabel(NO_VALUE);

        cluster = new JVLabel(Vsphere_clusterLabel, JVLabel.RIGHT);
        clusterValue = new JVLabel(NO_VALUE);

        // The note is left-aligned with a warning icon loaded through SharedUtil.getImage, unlike
        // the right-aligned captions.
        lblNoteOnDisksExcluded = new JVLabel(Vsphere_ExcludedDisksNote,
                new ImageIcon(SharedUtil.getImage(URL_GF_warning)),
                JVLabel.LEFT);
        // Read-only text area that takes the note label's background colour and wraps long lines
        // at word boundaries, so the list reads as text rather than as an input field.
        excludeText = new JTextArea("");
        excludeText.setEditable(false);
        excludeText.setBackground(lblNoteOnDisksExcluded.getBackground());
        excludeText.setLineWrap(true);
        excludeText.setWrapStyleWord(true);
        excludescrollpane = new JScrollPane(excludeText);
        // Fixed 200 by 100 preferred size, so a long exclusion list scrolls inside the pane
        // instead of growing the panel.
        Dimension dim = new Dimension(200,100);
        excludescrollpane.setPreferredSize(dim);

        lblVMVersion = new JVLabel(Vsphere_VMVersion, JVLabel.RIGHT);
        lblVMVersionValue = new JVLabel(NO_VALUE);

        /**  Add the Components to the Panel */

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        /* Virtual Machine Name */
        gridBagConstraints.gridx = 0;
        // Grid plan: columns 0 and 1 hold, in rows 0 to 7, VM name, BIOS UUID, instance UUID, host
        // name, DNS, template, vCenter and datacenter. Columns 2 and 3 hold, in rows 0 to 7,
        // cluster, ESX server, folder, resource pool, vApp, datastore, backup reference and VM
        // version. Rows 8 and 9 span all four columns for the exclusion note and list.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmNameLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmNameValueLabel, gridBagConstraints);

         /* Virtual Machine BIOS UUID */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // GridBagLayout gives each column the largest weightx of its cells. Other cells in columns
        // 0 and 1 use 1.0, so the 0.0 weights on the UUID rows leave both columns still
        // stretching.
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmBIOSUUIDLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmBIOSUUIDValueLabel, gridBagConstraints);

         /* Virtual Machine Instance UUID */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmInstanceUUIDLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmInstanceUUIDValueLabel, gridBagConstraints);

        // host name
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(virtualMachineHostNameLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(virtualMachineHostNameValueLabel,
                                            gridBagConstraints);

     // dns
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(dnsName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(dnsNameValue, gridBagConstraints);

     // template
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(template, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(templateValue, gridBagConstraints);

        //Vcenter Server
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vcLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vcValueLabel, gridBagConstraints);

         // datacenter
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(dataCentreLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(dataCentreValueLabel, gridBagConstraints);
        // Cluster
                gridBagConstraints = new GridBagConstraints();
        // The second caption/value column pair starts here at row 0, beside the VM name row.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(cluster, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(clusterValue, gridBagConstraints);
         //Esx Server
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(esxServerLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(esxServerValueLabel, gridBagConstraints);

        // folder
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(folderLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(folderValueLabel, gridBagConstraints);

     // resourcepool
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmResourcePoolLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmResourcePoolValueLabel, gridBagConstraints);

        // vapp
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmvAppLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmvAppValueLabel, gridBagConstraints);

        //DataStore
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmDataStoreLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(vmDataStoreValueLabel, gridBagConstraints);

        /* Back up Reference */

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(backupReferenceLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(backupReferenceValueLabel, gridBagConstraints);

         /* VM Version */

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.gridwidth =1;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(lblVMVersion, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.gridwidth =1;
        gridBagConstraints.insets = insets;
        backupInfoPanel.add(lblVMVersionValue, gridBagConstraints);

        /** Warning for exclude disk list */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        // Spans all four columns so the note runs under both column pairs; the bottom inset of 0
        // keeps it close to the list in the next row.
        gridBagConstraints.gridwidth =4;
        gridBagConstraints.insets = new Insets(3,7,0,3);
        backupInfoPanel.add(lblNoteOnDisksExcluded, gridBagConstraints);

        /** EXclude disk list */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.gridwidth =4;
        gridBagConstraints.insets = new Insets(3,7,3,3);
        // Full-width row 9 holds the scroll pane; whether it is visible is decided later by
        // initializeBackInfoPanelValues.
        backupInfoPanel.add(excludescrollpane, gridBagConstraints);

        // The caller adds this panel to its own layout and must fill it with
        // initializeBackInfoPanelValues before the values mean anything.
        return backupInfoPanel;
    }

    /**
     * Fill the backup info panel labels with values from the wizard info.
     * @param _vSphereRestoreWizardInfo
     */
    protected void initializeBackInfoPanelValues(VsphereRestoreWizardInfo _vSphereRestoreWizardInfo)
    {


            /** vCenter server, host name and VM name **/
            if (_vSphereRestoreWizardInfo.getVmServerType().equalsIgnoreCase(String.valueOf(1))) {
                // The vCenter value is shown only when the server type text equals "1", ignoring
                // case; any other type shows NO_VALUE. getVmServerType must not return null,
                // because equalsIgnoreCase is called on its result.
                vcValueLabel.setText(_vSphereRestoreWizardInfo.getVmServer());
            } else {
                vcValueLabel.setText(NO_VALUE);
            }
            // The same rule holds for each field below: a null value or one that is blank after
            // trim shows NO_VALUE, otherwise the untrimmed value is shown. For example, "  " gives
            // "None", while " web01 " is shown with its spaces.
            if (_vSphereRestoreWizardInfo.getVirtualMachineHostName() != null &&
                        _vSphereRestoreWizardInfo.getVirtualMachineHostName().trim().length() > 0) {
                virtualMachineHostNameValueLabel.
                                setText(_vSphereRestoreWizardInfo.getVirtualMachineHostName());
                virtualMachineHostNameValueLabel.
                                setText(_vSphereRestoreWizardInfo.getVirtualMachineHostName());
            } else {
                virtualMachineHostNameValueLabel.setText(NO_VALUE);
            }
            if (_vSphereRestoreWizardInfo.getVirtualMachine() != null &&
                    _vSphereRestoreWizardInfo.getVirtualMachine().trim().length() > 0) {
                // Most fields also copy the value into the tooltip, so text cut off by the column
                // width can still be read by hovering.
                vmNameValueLabel.setText(_vSphereRestoreWizardInfo.getVirtualMachine());
                vmNameValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getVirtualMachine());
            } else {
                vmNameValueLabel.setText(NO_VALUE);
            }
         /** DataCentre ***/
            if (_vSphereRestoreWizardInfo.getDataCentre() != null&&
                    _vSphereRestoreWizardInfo.getDataCentre().trim().length() > 0) {
                dataCentreValueLabel.setText(_vSphereRestoreWizardInfo.getDataCentre());
                dataCentreValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getDataCentre());
            } else {
                dataCentreValueLabel.setText(NO_VALUE);
            }
         /** folder ***/
            if (_vSphereRestoreWizardInfo.getFolder() != null &&
                    _vSphereRestoreWizardInfo.getFolder().trim().length() > 0) {
                folderValueLabel.setText(_vSphereRestoreWizardInfo.getFolder());
                folderValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getFolder());
            } else {
                folderValueLabel.setText(NO_VALUE);
            }
         /** Resource pool **/
            if (_vSphereRestoreWizardInfo.getResourcePool() != null &&
                    _vSphereRestoreWizardInfo.getResourcePool().trim().length() > 0) {
                vmResourcePoolValueLabel.setText(_vSphereRestoreWizardInfo.getResourcePool());
                vmResourcePoolValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getResourcePool());
            } else {
                vmResourcePoolValueLabel.setText(NO_VALUE);
            }
         /** vApp **/
            if (_vSphereRestoreWizardInfo.getVApp() != null&&
                    _vSphereRestoreWizardInfo.getVApp().trim().length() > 0) {
                vmvAppValueLabel.setText(_vSphereRestoreWizardInfo.getVApp());
                vmvAppValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getVApp());
            } else {
                vmvAppValueLabel.setText(NO_VALUE);
            }
         /** Esx Server **/
            if (_vSphereRestoreWizardInfo.getEsxServer() != null&&
                    _vSphereRestoreWizardInfo.getEsxServer().trim().length() > 0) {
                esxServerValueLabel.setText(_vSphereRestoreWizardInfo.getEsxServer());
                esxServerValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getEsxServer());
            } else {
                esxServerValueLabel.setText(NO_VALUE);
            }

         /** data Store **/
            if (_vSphereRestoreWizardInfo.getDataStore() != null&&
                    _vSphereRestoreWizardInfo.getDataStore().trim().length() > 0) {
                vmDataStoreValueLabel.setText(_vSphereRestoreWizardInfo.getDataStore());
                vmDataStoreValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getDataStore());
            } else {
                vmDataStoreValueLabel.setText(NO_VALUE);
            }

         /** Virtual Machine BiOS UUID **/
            if (_vSphereRestoreWizardInfo.getBiosUUID()!= null&&
                    _vSphereRestoreWizardInfo.getBiosUUID().trim().length() > 0) {
                vmBIOSUUIDValueLabel.setText(_vSphereRestoreWizardInfo.getBiosUUID());
                vmBIOSUUIDValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getBiosUUID());
            } else {
                vmBIOSUUIDValueLabel.setText(NO_VALUE);
            }

            /** VMware virtual Machine -Instance UUID **/
                        if (_vSphereRestoreWizardInfo.getInstanceUUID()!= null&&
                                _vSphereRestoreWizardInfo.getInstanceUUID().trim().length() > 0) {
                            vmInstanceUUIDValueLabel.setText(_vSphereRestoreWizardInfo.getInstanceUUID());
                            vmInstanceUUIDValueLabel.setToolTipText(_vSphereRestoreWizardInfo.getInstanceUUID());
                        } else {
                            vmInstanceUUIDValueLabel.setText(NO_VALUE);
                        }

         /** Backup Reference **/
            if (_vSphereRestoreWizardInfo.getBackupReference() != null &&
                    _vSphereRestoreWizardInfo.getBackupReference().trim().length() > 0) {
                backupReferenceValueLabel.setText(_vSphereRestoreWizardInfo.getBackupReference());
            } else {
                backupReferenceValueLabel.setText(NO_VALUE);
            }
         /** DNS */
            if (_vSphereRestoreWizardInfo.getDnsName() != null &&
                    _vSphereRestoreWizardInfo.getDnsName().trim().length() > 0) {
                dnsNameValue.setText(_vSphereRestoreWizardInfo.getDnsName());
                dnsNameValue.setToolTipText(_vSphereRestoreWizardInfo.getDnsName());
            } else {
                dnsNameValue.setText(NO_VALUE);
            }

         /** template */
            if (_vSphereRestoreWizardInfo.getTemplate() != null &&
                    _vSphereRestoreWizardInfo.getTemplate().trim().length() > 0) {
                templateValue.setText(_vSphereRestoreWizardInfo.getTemplate());
            } else {
                templateValue.setText(NO_VALUE);
            }

         /** cluster */
            if (_vSphereRestoreWizardInfo.getCluster() != null &&
                    _vSphereRestoreWizardInfo.getCluster().trim().length() > 0) {
                clusterValue.setText(_vSphereRestoreWizardInfo.getCluster());
                clusterValue.setToolTipText(_vSphereRestoreWizardInfo.getCluster());
            } else {
                clusterValue.setText(NO_VALUE);
            }

            // The raw version text is only checked here for being non-blank; the shown value is
            // the number parsed from it by getVMVersionValue.
            if (_vSphereRestoreWizardInfo.getVMVersion() != null &&
                    _vSphereRestoreWizardInfo.getVMVersion().trim().length() > 0) {
                lblVMVersionValue.setText(getVMVersionValue(_vSphereRestoreWizardInfo));
            } else {
                lblVMVersionValue.setText(NO_VALUE);
            }

            // The disk list comes from the stored wizard info, not from the argument, so the
            // exclusion list matches the other labels only when both refer to the same object. The
            // list must be non-null.
            List<VMwareVirtualDisk> disklist = m_vSphereWizardInfo.getVmdkDiskList();
            StringBuilder excludelist = new StringBuilder();
            // Each disk with a non-null status other than "Included" adds one line of its
            // controller, a space and its datastore path. For example, statuses "Included", null
            // and "Excluded" list only the third disk, because a null status is skipped.
            for (int i = 0; i < disklist.size(); i++) {
                      VMwareVirtualDisk vdisk = disklist.get(i);
                      String backupstatus= vdisk.getBackupStatus();
                      String name = vdisk.getDiskDatastorePath();
                      String controller = vdisk.getController();
                      if(backupstatus != null && !backupstatus.equalsIgnoreCase(BACKUPSTATUSINCLUDED)){
                          // The newline goes only before the second and later entries, so the text
                          // has neither a leading nor a trailing line break.
                          if (excludelist.toString().length() >0 )excludelist.append("\n") ;
                          excludelist.append(controller);
                          excludelist.append(" ");
                          excludelist.append(name);
                      }
            }

            // Note and list are hidden only when none of the four skip flags is set and no disk
            // was found excluded; any one of these five conditions shows them.
            if( ! _vSphereRestoreWizardInfo.isIndependentDisksSkipped() &&
                !_vSphereRestoreWizardInfo.isRdmDisksSkipped() &&
                !_vSphereRestoreWizardInfo.isBootDisksSkipped() &&
                !_vSphereRestoreWizardInfo.isDataDisksSkipped() &&
                !(excludelist.toString().length()>0)){
                excludescrollpane.setVisible(false);
                lblNoteOnDisksExcluded.setVisible(false);
            }else {
                // Skipped categories are joined with commas in a fixed order: boot, data,
                // independent, then RDM. For example, with the boot and RDM flags set the text is
                // the boot-disk string, a comma, then the RDM string.
                StringBuilder sb = new StringBuilder();
                if( _vSphereRestoreWizardInfo.isBootDisksSkipped())
                    sb.append(Vsphere_BootDisk);
                if(_vSphereRestoreWizardInfo.isDataDisksSkipped()){
                    if( (sb.toString().length() >0)) sb.append(",");
                    sb.append(Vsphere_DataDisk);
                }
                if( _vSphereRestoreWizardInfo.isIndependentDisksSkipped()){
                    if( (sb.toString().length() >0)) sb.append(",");
                    sb.append(Vsphere_IndependentDisk);
                }
                if(_vSphereRestoreWizardInfo.isRdmDisksSkipped()){
                    if( (sb.toString().length() >0)) sb.append(",");
                    sb.append(Vsphere_RDMDisk);
                }
                // An empty category text here means no skip flag is set, so the branch was reached
                // only because disks were excluded individually; the custom-exclusion text names
                // that case.
                if(sb.toString().length() == 0 ) {
                    sb.append(Vsphere_CustomExclude);
                }
                // The per-disk list follows the category text after a blank line.
                if( (excludelist.toString().length() >0) ) {
                    sb.append("\n\n");
                    sb.append(excludelist.toString());
                }
                lblNoteOnDisksExcluded.setVisible(true);
                excludescrollpane.setVisible(true);
                // The assembled text is placed into the Vsphere_ExcludedDisksValue pattern through
                // SharedUtil.format.
                excludeText.setText(SharedUtil.format(Vsphere_ExcludedDisksValue,
                                sb.toString()));
                // Moving the caret back to the start makes the scroll pane show the first lines of
                // the newly set text.
                excludeText.setCaretPosition(0);
            }
        }

    /**
     * Takes the text after the first dash of the VM version and parses it as an int, so leading
     * zeros drop. For example, "vmx-08" gives "08", then 8, then "8". Without a dash the result is
     * NO_VALUE. A suffix that is empty or not numeric, as in "vmx-" or "vmx-8a", makes
     * Integer.parseInt throw NumberFormatException. The version must be non-null;
     * initializeBackInfoPanelValues checks this before calling.
     */
    protected String getVMVersionValue(VsphereRestoreWizardInfo _vSphereRestoreWizardInfo)
    {
        int index = _vSphereRestoreWizardInfo.getVMVersion().indexOf('-');
        if( index  != -1){
            String vmVersion =  _vSphereRestoreWizardInfo.getVMVersion().
                        substring(index+1,_vSphereRestoreWizardInfo.getVMVersion().length());
            return String.valueOf(Integer.parseInt(vmVersion));
        }

        return NO_VALUE;
    }
    /**
     * Empty hook that subclasses override to run code when their page is displayed.
     */
    protected void pageShown() {
    }

    /**
     * True only when the policy type equals CTST_FBU_WINDOWS exactly; getPolicyType must not
     * return null, because equals is called on its result.
     */
    protected boolean isPolicyFlashBackup() {
        return getVsphereRestoreWizardInfo().getPolicyType().equals(
                CTST_FBU_WINDOWS);
    }

    /**
     * Returns true when either suffix constant occurs anywhere in the file name, not only at its
     * end. For example, "disk.vmdk.bak" counts as a disk image, while "disk.Vmdk" does not. The
     * file name must be non-null.
     */
    protected boolean isVMDKfile(RestoreInfoObject rio)
        {
             String filename = rio.getFileName();
            if(filename.indexOf(VMDK)>=0)return true;
            if(filename.indexOf(vmdk)>=0)return true;
            return false;
        }

}
