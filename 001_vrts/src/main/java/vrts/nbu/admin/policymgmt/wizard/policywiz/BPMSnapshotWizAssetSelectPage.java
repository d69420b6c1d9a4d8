/*
 * Builds and runs the snapshot policy wizard page where the user picks the kind of source asset: a
 * file system, a raw partition, a disk volume or a database. Each kind has a subtype combo box,
 * and UNIX clients also get replication and Oracle size-change check boxes. pageShown rebuilds the
 * layout from the primary client's platform and installed software, then setSelections copies the
 * stored policy values into the widgets. Each user change runs saveSelections, which writes the
 * widgets back to the wizard's shared policyInfo, then setSelections to refresh enabled states.
 * The ignoreAction counter mutes the listeners while the code itself changes widgets; listeners
 * are attached at the end of pageShown and detached in cleanupPage.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRules;

/**
 * This wizard page allows the user to specify the source asset for
 * policy creation
 *
*/
public class BPMSnapshotWizAssetSelectPage
    extends BackupPoliciesWizardPage
    implements ActionListener,
    ItemListener,
    NBUConstants,
    BackupPoliciesWizardConstants,
    LocalizedConstants {

    /**
     * Owning wizard, held with its concrete type; its policyInfo is the shared state this page
     * reads in setSelections and writes in saveSelections.
     */
    private BackupPoliciesWizard wizard = null;

    /**
     * The four asset radio buttons are created once per page instance and reused on every showing;
     * each pageShown puts them in a new ButtonGroup so that only one can be selected.
     */
    private MultilineRadioButton fileSystemRadioButton = new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_FILE_SYSTEM_BUTTON);
    private MultilineRadioButton rawPartitionRadioButton = new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_RAW_PARTITION_BUTTON);
    private MultilineRadioButton diskVolumeRadioButton = new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_LOGICAL_VOLUME_BUTTON);
    private MultilineRadioButton databaseRadioButton = new MultilineRadioButton(
            SNAPSHOT_WIZ_ASSET_SELECT_DATA_BASE_BUTTON);
    /**
     * Subtype choices for three of the asset kinds. pageShown empties and refills them on each
     * showing, and saveSelections maps the selected text back to numeric subtype constants by
     * string comparison.
     */
    private LightComboBox fileSystemComboBox = new LightComboBox();
    private LightComboBox diskVolumeComboBox = new LightComboBox();
    private LightComboBox databaseComboBox = new LightComboBox();

    // replication checkbox
    private MultilineCheckBox  replicationCheckbox = null;

    // block-level backup checkbox
    private MultilineCheckBox  oracleSizeChangeCheckbox = null;

    // client attributes
    private ClassAttributeRules classAttributeRules = null;

    // preserve original value in case it changes on this page
    private boolean originalDataOnVVR = false;

    // indicates which policy types are available for the primary client
    private boolean oracleAvailable = false;
    private boolean db2Available = false;
    private boolean exchangeAvailable = false;
    private boolean sqlAvailable = false;

    // used to track interractive changes that require updating to happen
    // turns off action processing for synchronous interractions
    private boolean listenersAdded = false;
    /**
     * A counter rather than a flag: pageShown and both event handlers each add one and later
     * remove one, so nested programmatic changes stay muted until the outermost caller finishes.
     * cleanupPage forces it back to zero.
     */
    private int ignoreAction = 0;

    /**
     * Standard help reference
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Only stores the wizard; no widgets are laid out until pageShown runs.
     */
    public BPMSnapshotWizAssetSelectPage(int panelID,
            BackupPoliciesWizard wizard) {
        super(panelID, wizard);
        this.wizard = wizard;
    }

    /**
     * Re-create the page each time it is shown
     */
    protected void pageShown() {

        // Mute the listeners while the page is rebuilt; the removals, additions and selections
        // below would otherwise fire item and action events that save half-built state.
        ignoreAction++;
        removeAll();
        invalidate();
        super.pageShown();

        int gridy = 0;
        // addHeader returns the next free grid row, so the content panel and glue go directly
        // below the header.
        gridy = addHeader(SNAPSHOT_WIZ_ASSET_SELECT_HEADER,
                SNAPSHOT_WIZ_ASSET_SELECT_SUB_HEADER);

        int wrapLabelWidth = getPreferredTextWidth();

        // panel attributes
        Insets insets = new Insets(0, 10, 0, 10);
        Insets innerInsets = new Insets(0, 0, 0, 0);

        // preserve original value in case it changes on this page
        originalDataOnVVR = wizard.policyInfo.dataOnVVR;

        // get client attributes
        if (classAttributeRules == null) {
            // The policy-type scan runs only on the first showing of this page instance, because
            // the rules object is cached in the field; later showings keep the four availability
            // flags as they were set then. For example, a type list that yields ids 15 and 18 sets
            // only sqlAvailable and db2Available.
            classAttributeRules = wizard.getClassAttributeRules();
            Vector classTypes = classAttributeRules.getClassTypeList(false);
            int classType = -1;
            for (int i = 0; i < classTypes.size(); i++) {
                // Each name in the list is turned into its id in turn; ids other than the four
                // checked below are ignored.
                classType = classAttributeRules.getClassType(
                            (String)classTypes.elementAt(i));

                // policy type ids: 4 Oracle, 18 DB2, 16 Exchange, 15 SQL Server
                if (classType == 4) {
                    oracleAvailable = true;
                } else if (classType == 18) {
                    db2Available = true;
                } else if (classType == 16) {
                    exchangeAvailable = true;
                } else if (classType == 15) {
                    sqlAvailable = true;
                }
            }
        }

        // allocate radio group
        ButtonGroup assetGroup = new ButtonGroup();
        assetGroup.add(fileSystemRadioButton);
        assetGroup.add(rawPartitionRadioButton);
        assetGroup.add(diskVolumeRadioButton);
        assetGroup.add(databaseRadioButton);

        // initialize file system combo box
        fileSystemComboBox.removeAllItems();

        // Worked cases: a Windows client gets NTFS then NAS, with NTFS selected. A UNIX client
        // with VxFS installed and the NAS_Snapshot method gets VXFS, NAS and NATIVE, with VXFS
        // selected. A UNIX client with neither gets only NATIVE.
        if (wizard.primaryClientInfo.isWindows) {
            fileSystemComboBox.addItem(FILE_SYSTEM_NTFS);
            fileSystemComboBox.addItem(FILE_SYSTEM_NAS);
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NTFS);
        } else {
            // UNIX:  "vxfs", "native" and possibly "nas"
            //        VxFS first if it is installed
            if (wizard.primaryClientInfo.vxfsInstalled) {
                fileSystemComboBox.addItem(FILE_SYSTEM_VXFS);
            }
            if (wizard.methodAvailableOnClient("NAS_Snapshot")) {
                fileSystemComboBox.addItem(FILE_SYSTEM_NAS);
            }
            // Native always shows up
            fileSystemComboBox.addItem(FILE_SYSTEM_NATIVE);
            // Pick default item
            if (wizard.primaryClientInfo.vxfsInstalled) {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_VXFS);
            } else {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NATIVE);
            }
        }

        // The disk volume list can end up empty: a Windows client without VxVM gets no entries,
        // while a UNIX client always gets at least the array entry.
        diskVolumeComboBox.removeAllItems();
        if (wizard.primaryClientInfo.vxvmInstalled) {
            diskVolumeComboBox.addItem(DISK_VOLUME_VXVM);
        }

        // array volumes are only offered on UNIX
        if (!wizard.primaryClientInfo.isWindows) {
            diskVolumeComboBox.addItem(DISK_VOLUME_ARRAY);
        }

        // An empty list disables this combo box and, further down, its radio button; a default is
        // picked only when something is listed, with VxVM preferred over array.
        diskVolumeComboBox.setEnabled(diskVolumeComboBox.getItemCount() > 0);
        if (diskVolumeComboBox.isEnabled()) {
            if (wizard.primaryClientInfo.vxvmInstalled) {
                diskVolumeComboBox.setSelectedItem(DISK_VOLUME_VXVM);
            } else {
                diskVolumeComboBox.setSelectedItem(DISK_VOLUME_ARRAY);
            }
        }

        databaseComboBox.removeAllItems();

        // DB2 is offered on any platform when its policy type is available; Exchange and SQL
        // Server are offered only to Windows clients.
        if (db2Available) {
            databaseComboBox.addItem(DATABASE_DB2);
        }
        if (wizard.primaryClientInfo.isWindows) {
            if (exchangeAvailable) {
                databaseComboBox.addItem(DATABASE_EXCHANGE);
            }
            if (sqlAvailable) {
                databaseComboBox.addItem(DATABASE_SQL);
            }
        }

        // With no database types available, the combo box is disabled, and so is the database
        // radio button further down.
        databaseComboBox.setEnabled(databaseComboBox.getItemCount() > 0);

        // init oracle checkbox
        if (oracleSizeChangeCheckbox == null) {
            // The check boxes are created lazily because their wrap width comes from
            // getPreferredTextWidth; once created, they keep that first width on later showings.
            oracleSizeChangeCheckbox = new MultilineCheckBox(
                    SNAPSHOT_WIZ_ASSET_SELECT_ORACLE_SIZE_CHANGE_CHECKBOX,
                    wrapLabelWidth);
        }
        // the oracle checkbox is always disabled
        oracleSizeChangeCheckbox.setEnabled(false);

        // init replication button
        if (replicationCheckbox == null) {
            replicationCheckbox = new MultilineCheckBox(
                    SNAPSHOT_WIZ_ASSET_SELECT_REPLICATOR_CHECKBOX,
                    wrapLabelWidth);
        }

        // add components
        insets.top = 10;
        // All asset controls sit in one inner GridBagLayout panel that fills the row below the
        // header, with weight 1.0 in both directions.
        JPanel innerPanel1 = new JPanel(new GridBagLayout());

        addTo(this, innerPanel1, 0, gridy++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 0);

        // innerGridy counts rows inside the inner panel and grows only when a row is actually
        // added, so a skipped raw partition row or the UNIX-only rows leave no gaps.
        int innerGridy = 0;
        addTo(innerPanel1, fileSystemRadioButton, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        // innerInsets is a single object changed between adds. A left inset of 15 indents each
        // combo box under its radio button, and the top inset spaces each group from the one
        // before it.
        innerInsets.left = 15;
        addTo(innerPanel1, fileSystemComboBox, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        innerInsets.top = 10;
        innerInsets.left = 0;
        // only display UNIX raw partition option on Solaris or HP
        if (wizard.primaryClientInfo.isSolaris
                || wizard.primaryClientInfo.isHP) {
            addTo(innerPanel1, rawPartitionRadioButton, 0, innerGridy++,
                    1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    innerInsets, 0);
        }

        innerInsets.top = 5;
        addTo(innerPanel1, diskVolumeRadioButton, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        innerInsets.top = 0;
        innerInsets.left = 15;
        addTo(innerPanel1, diskVolumeComboBox, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        innerInsets.top = 5;
        innerInsets.left = 0;
        addTo(innerPanel1, databaseRadioButton, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        innerInsets.top = 0;
        innerInsets.left = 15;
        addTo(innerPanel1, databaseComboBox, 0, innerGridy++,
                1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                innerInsets, 0);

        // add oracle and replication check boxes for UNIX only
        if (!wizard.primaryClientInfo.isWindows) {
            // On Windows these two boxes are never added to the panel, yet they still exist as
            // fields, so saveSelections reads them on every platform.
            innerInsets.left = 0;
            innerInsets.top = 5;
            addTo(innerPanel1, oracleSizeChangeCheckbox, 0, innerGridy++,
                    1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    innerInsets, 0);

            addTo(innerPanel1, replicationCheckbox, 0, innerGridy++,
                    1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    innerInsets, 0);
        }

        insets.top = 0;
        // Vertical glue in the last row takes up spare height, keeping the controls anchored at
        // the top left.
        addTo(this, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                insets, 0);

        // initialize file system radio buttons
        fileSystemRadioButton.setSelected(
                wizard.policyInfo.assetType
                == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM);
        // Each radio button's selection comes straight from the stored assetType, and each combo
        // box is enabled only together with its own radio button; if assetType matches none of the
        // four kinds, no button ends up selected.
        fileSystemComboBox.setEnabled(fileSystemRadioButton.isSelected());

        // initialize raw partition radio button (UNIX only)
        if (wizard.primaryClientInfo.isSolaris
                || wizard.primaryClientInfo.isHP) {
            // The raw partition button is only selected and enabled on Solaris or HP clients, the
            // same condition that decides whether it is laid out at all.
            rawPartitionRadioButton.setSelected(
                    wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION);

            rawPartitionRadioButton.setEnabled(true);
        }

        // initialize disk volume radio buttons
        diskVolumeRadioButton.setSelected(
                wizard.policyInfo.assetType
                == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME);
        // A disk volume or database radio button is disabled when its combo box has no entries, so
        // the user cannot pick an asset kind that has no subtype to offer.
        diskVolumeRadioButton.setEnabled(diskVolumeComboBox.getItemCount() > 0);

        // initialize database radio button
        databaseRadioButton.setSelected(
                wizard.policyInfo.assetType
                == SnapshotPolicyInfo.ASSET_TYPE_DATABASE);
        databaseRadioButton.setEnabled(databaseComboBox.getItemCount() > 0);

        // Order matters here. setSelections overwrites the defaults chosen above with the stored
        // subtypes, validate lays out the new components, and listeners are attached only after
        // that, while ignoreAction is still raised, so none of these programmatic changes get
        // saved.
        setSelections();
        validate();
        addListeners();
        ignoreAction--;
    }

    /**
     * Perform any page level cleanup needed when the page is closed
     */
    protected void cleanupPage() {
        // Detaching listeners and zeroing the counter leaves the page inert until pageShown runs
        // again; the zero reset also clears any count left raised.
        removeListeners();
        ignoreAction = 0;
    }

    /**
     * Provide page an opportunity to initialize itself
     *
     * @param source Object that determined current panel
     */
    public void initialize(Object source) {
        // no processing to perform
    }

    /**
     * Verify that we can proceed
     *
     * @return true if the panel should be allowed to go forward
     */
    protected boolean canShowNext() {

        // Moving forward always succeeds; the work done here is writing the final widget state
        // into policyInfo.
        saveSelections();
        return true;
    }

    /**
     * Determine which panel to next
     *
     * @return Panel ID of the panel to be shown next
     */
    public int getNextPanel() {

        // Compares the saved replication flag with the value captured when the page was shown. If
        // it changed, the selected snapshot methods are cleared so they are chosen again. The next
        // panel is always 15.
        if ((wizard.policyInfo != null) &&
                (wizard.policyInfo.dataOnVVR != originalDataOnVVR)) {
            // force methods to be re-selected based on dataOnVVR
            wizard.policyInfo.selectedMethods = null;
        }
        return 15;
    }

    /**
     * Save the asset selections made on this page
     */
    private void saveSelections() {
        // Nothing is saved before policyInfo exists, since every later step dereferences it.
        if (wizard.policyInfo == null) {
            return;
        }

        boolean selectionChanged = false;
        String s = null;

        // set asset type and sub type
        int oldAsset = wizard.policyInfo.assetType;
        // oldType holds the subtype of the previous asset kind, or -1 for raw partition and any
        // other kind. A change is detected when either the kind or its subtype differs.
        int oldType = -1;

        if (oldAsset == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
            oldType = wizard.policyInfo.fileSystemType;
        } else if (oldAsset == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            oldType = wizard.policyInfo.diskVolumeType;
        } else if (oldAsset == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            oldType = wizard.policyInfo.databaseType;
        }

        // initialize attributes to a known state
        wizard.policyInfo.dataOnVVR = false;
        // Both flags start false so that an asset kind that never sets them keeps no stale value;
        // both are written again from the check boxes after the branches below.
        wizard.policyInfo.useBLIB = false;

        if (fileSystemRadioButton != null
                && fileSystemRadioButton.isSelected()) {
            wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM;

            // The combo text is trimmed and matched against the display constants, with NTFS and
            // NATIVE both mapping to the native subtype. Null or unmatched text leaves
            // fileSystemType unchanged.
            s = (String)fileSystemComboBox.getSelectedItem();
            if (s != null) {
                s = s.trim();
                if (s.equals(FILE_SYSTEM_VXFS)) {
                    wizard.policyInfo.fileSystemType
                            = SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS;
                } else if (s.equals(FILE_SYSTEM_NATIVE)
                        || s.equals(FILE_SYSTEM_NTFS)) {
                    wizard.policyInfo.fileSystemType
                            = SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE;
                } else if (s.equals(FILE_SYSTEM_NAS)) {
                    wizard.policyInfo.fileSystemType
                            = SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS;
                }
            }

            // Example: the stored asset is a file system with VxFS, and the user now picks NAS.
            // assetType is unchanged but the subtype differs, so selectionChanged is true.
            selectionChanged = (oldAsset != wizard.policyInfo.assetType
                    || oldType != wizard.policyInfo.fileSystemType);

        } else if (rawPartitionRadioButton != null
                && rawPartitionRadioButton.isSelected()) {
            wizard.policyInfo.assetType
                    = SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION;

            // Raw partition has no subtype, so only a change of asset kind counts.
            selectionChanged = (oldAsset != wizard.policyInfo.assetType);

        } else if (diskVolumeRadioButton != null
                && diskVolumeRadioButton.isSelected()) {
            wizard.policyInfo.assetType
                    = SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME;

            // With an empty disk volume list, the asset type is still set, but the subtype keeps
            // its old value and selectionChanged stays false.
            if (diskVolumeComboBox.getItemCount() > 0) {
                s = (String)diskVolumeComboBox.getSelectedItem();

                s = s.trim();

                if (s.equals(DISK_VOLUME_VXVM)) {
                    wizard.policyInfo.diskVolumeType
                            = SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM;
                    // Here dataOnVVR is taken from the replication box only for VxVM, but the
                    // unconditional write after the branches sets it again for every asset kind.
                    wizard.policyInfo.dataOnVVR
                            = replicationCheckbox.isSelected();
                } else if (s.equals(DISK_VOLUME_ARRAY)) {
                    wizard.policyInfo.diskVolumeType
                            = SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY;
                }

                selectionChanged = (oldAsset != wizard.policyInfo.assetType
                        || oldType != wizard.policyInfo.diskVolumeType);
            }
        } else if (databaseRadioButton != null
                && databaseRadioButton.isSelected()) {
            wizard.policyInfo.assetType
                    = SnapshotPolicyInfo.ASSET_TYPE_DATABASE;

            if (databaseComboBox.getItemCount() > 0) {
                s = (String)databaseComboBox.getSelectedItem();
                s = s.trim();
                if (s.equals(DATABASE_EXCHANGE)) {
                    wizard.policyInfo.databaseType
                            = SnapshotPolicyInfo.DB_TYPE_EXCHANGE;
                } else if (s.equals(DATABASE_SQL)) {
                    wizard.policyInfo.databaseType
                            = SnapshotPolicyInfo.DB_TYPE_SQL;
                } else if (s.equals(DATABASE_DB2)) {
                    wizard.policyInfo.databaseType
                            = SnapshotPolicyInfo.DB_TYPE_DB2;
                }

                selectionChanged = (oldAsset != wizard.policyInfo.assetType
                        || oldType != wizard.policyInfo.databaseType);
            }
        }

        // resetAssetSelection runs before the replication and size-change flags are written, so
        // those two values come from the check boxes whatever the reset clears.
        if (selectionChanged) {
            // if any asset attributes changed, clear the current
            // methods and selections and start over
            wizard.resetAssetSelection();
        }

        if (replicationCheckbox != null) {
            wizard.policyInfo.dataOnVVR = replicationCheckbox.isSelected();
        }

        // setSelections keeps the size-change box disabled and unchecked, so useBLIB is saved as
        // false.
        if (oracleSizeChangeCheckbox != null) {
            wizard.policyInfo.useBLIB = oracleSizeChangeCheckbox.isSelected();
        }

        // setPolicyType runs last, so it sees the complete asset kind, subtype and flags just
        // written.
        wizard.setPolicyType();
    }

    /**
     * Update gui based on saved selections
     */
    private void setSelections() {

        // The inverse of saveSelections: selects the combo entries that match the stored subtypes
        // and sets enabled states. Changing a selection while listeners are attached fires an
        // action event, which is why every caller keeps ignoreAction raised.
        fileSystemComboBox.setEnabled(fileSystemRadioButton.isSelected());
        // Native is shown as NTFS on Windows and as NATIVE elsewhere, because both texts save as
        // the same subtype.
        if (wizard.policyInfo.fileSystemType
                == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE) {
            // Extra work here since NTFS and Native are synonyms
            if (wizard.primaryClientInfo.isWindows) {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NTFS);
            } else {
                fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NATIVE);
            }
        } else if (wizard.policyInfo.fileSystemType
                == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS) {
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_VXFS);
        } else if (wizard.policyInfo.fileSystemType
                == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
            fileSystemComboBox.setSelectedItem(FILE_SYSTEM_NAS);
        }

        diskVolumeComboBox.setEnabled(diskVolumeRadioButton.isSelected()
                && diskVolumeComboBox.getItemCount() > 0);

        if (wizard.policyInfo.diskVolumeType
                == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM) {
            diskVolumeComboBox.setSelectedItem(DISK_VOLUME_VXVM);
        } else if (wizard.policyInfo.diskVolumeType
                == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
            diskVolumeComboBox.setSelectedItem(DISK_VOLUME_ARRAY);
        }

        databaseComboBox.setEnabled(databaseRadioButton.isSelected()
                && databaseComboBox.getItemCount() > 0);

        // A stored database type that matches none of the three falls through to selecting DB2.
        if (wizard.policyInfo.databaseType
                == SnapshotPolicyInfo.DB_TYPE_DB2) {
            databaseComboBox.setSelectedItem(DATABASE_DB2);
        } else if (wizard.policyInfo.databaseType
                == SnapshotPolicyInfo.DB_TYPE_EXCHANGE) {
            databaseComboBox.setSelectedItem(DATABASE_EXCHANGE);
        } else if (wizard.policyInfo.databaseType
                == SnapshotPolicyInfo.DB_TYPE_SQL) {
            databaseComboBox.setSelectedItem(DATABASE_SQL);
        } else {
            databaseComboBox.setSelectedItem(DATABASE_DB2);
        }

        if (oracleSizeChangeCheckbox != null) {
            // The size-change box is forced disabled, so the next statement always clears it,
            // whatever useBLIB holds.
            oracleSizeChangeCheckbox.setEnabled(false);
            oracleSizeChangeCheckbox.setSelected(
                oracleSizeChangeCheckbox.isEnabled()
                && wizard.policyInfo.useBLIB);
        }

        if (replicationCheckbox != null) {
            // Replication is offered only when the client has VVR licensed and the stored asset is
            // a VxFS or native file system, a VxVM disk volume, or an Oracle or DB2 database.
            // Example: a disk volume on an array leaves the box disabled, and since the next
            // statement unchecks any disabled box, the next save writes dataOnVVR as false.
            replicationCheckbox.setEnabled(
                    ((wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM
                    && (wizard.policyInfo.fileSystemType
                    == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS
                    || wizard.policyInfo.fileSystemType
                    == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE))
                    || (wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME
                    && wizard.policyInfo.diskVolumeType
                    == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM)
                    || (wizard.policyInfo.assetType
                    == SnapshotPolicyInfo.ASSET_TYPE_DATABASE
                    && (wizard.policyInfo.databaseType
                    == SnapshotPolicyInfo.DB_TYPE_ORACLE
                    || wizard.policyInfo.databaseType
                    == SnapshotPolicyInfo.DB_TYPE_DB2)))

                    && wizard.primaryClientInfo.vvrLicensed);

            replicationCheckbox.setSelected(
                replicationCheckbox.isEnabled()
                && wizard.policyInfo.dataOnVVR);
        }
    }

    /**
     * Handle actions
     */
    public void actionPerformed(ActionEvent e) {
        // Programmatic changes arrive while ignoreAction is above zero and are dropped.
        if (ignoreAction > 0) {
            return;
        }

        Object source = e.getSource();
        // Only check boxes and combo boxes are handled here; radio buttons report through
        // itemStateChanged. The code saves and then refreshes, with the counter raised so the
        // refresh cannot re-enter this handler.
        if (source instanceof MultilineCheckBox
                || source instanceof LightComboBox) {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        }
    }

    /**
     * Return the help topic for this page
     *
     * @return the help topic for this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
                    "HLIDD_ASSET_TYPE");
        }
        return helpTopicInfo;
    }

    /**
     * Handle state changes
     */
    public void itemStateChanged(ItemEvent e) {
        if (ignoreAction > 0) {
            return;
        }

        Object source = e.getSource();
        // Only radio buttons are handled here; combo boxes and check boxes go through
        // actionPerformed. The same save-then-refresh sequence runs with the counter raised.
        if (source instanceof MultilineRadioButton) {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        }
    }

    private void addListeners() {

        // The flag keeps listeners from being attached twice, which would run each handler twice
        // per event; removeListeners clears it.
        if (!listenersAdded) {
            fileSystemRadioButton.addItemListener(this);
            rawPartitionRadioButton.addItemListener(this);
            diskVolumeRadioButton.addItemListener(this);
            databaseRadioButton.addItemListener(this);
            fileSystemComboBox.addActionListener(this);
            diskVolumeComboBox.addActionListener(this);
            databaseComboBox.addActionListener(this);
            replicationCheckbox.addActionListener(this);
            oracleSizeChangeCheckbox.addActionListener(this);

            listenersAdded = true;
        }
    }

    private void removeListeners() {

        // Detaches only when attached, mirroring the guard in addListeners, so cleanupPage can be
        // called repeatedly.
        if (listenersAdded) {
            fileSystemRadioButton.removeItemListener(this);
            rawPartitionRadioButton.removeItemListener(this);
            diskVolumeRadioButton.removeItemListener(this);
            databaseRadioButton.removeItemListener(this);
            fileSystemComboBox.removeActionListener(this);
            diskVolumeComboBox.removeActionListener(this);
            databaseComboBox.removeActionListener(this);
            replicationCheckbox.removeActionListener(this);
            oracleSizeChangeCheckbox.removeActionListener(this);

            listenersAdded = false;
        }
    }
}
