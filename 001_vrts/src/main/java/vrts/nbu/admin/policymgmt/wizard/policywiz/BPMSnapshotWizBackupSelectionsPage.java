/*
 * Builds and runs the snapshot wizard's backup-selections step. Each time the page is shown it
 * rebuilds its layout around a shared BPMWizCommonBackupSelectionsPage panel. The panel's labels,
 * the sub-header and the candidate list all follow the policy's asset type and sub-type, read from
 * wizard.policyInfo and wizard.primaryClientInfo. Leaving the page with Next or Back writes the
 * chosen entries and the flash-backup flag back into wizard.policyInfo. It also records the asset
 * types in effect at that moment, so a later showing can restore the entries only when those types
 * have not changed since.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
* Backup selections page of the snapshot policy wizard.
*/
public class BPMSnapshotWizBackupSelectionsPage
    extends BackupPoliciesWizardPage
    implements vrts.shared.LocalizedConstants, LocalizedConstants
{
    /**
     * Wizard whose policyInfo and primaryClientInfo drive every decision on this page and receive
     * the saved selections.
     */
    private BackupPoliciesWizard wizard                         = null;
    /**
     * Asset type in effect at the last saveSelections, or -1 before any save; assetChanged
     * compares it with the policy's current value.
     */
    private int assetType                                       = -1;
    /**
     * File system sub-type recorded at the last save; assetChanged consults it only while the
     * asset type is file system.
     */
    private int fileSystemType                                  = -1;
    /**
     * Disk volume sub-type recorded at the last save; assetChanged consults it only while the
     * asset type is disk volume.
     */
    private int diskVolumeType                                  = -1;
    /**
     * Database sub-type recorded at the last save; assetChanged consults it only while the asset
     * type is database.
     */
    private int databaseType                                    = -1;
    /**
     * Entries restored from the policy into the panel; rebuilt from scratch on every showing.
     */
    private Vector selectionData                                = null;
    /**
     * Panel recorded the first time getNextPanel runs, so getPreviousPanel keeps returning it; -1
     * means not yet recorded, and cleanupPage sets it back to -1.
     */
    private int previousPanel                                   = -1;
    /**
     * Shared panel holding the available and selected lists plus the flash-backup option; this
     * page configures and fills it but does not lay out its contents.
     */
    private BPMWizCommonBackupSelectionsPage backupSelectionPage = null;
    protected HelpTopicInfo helpTopicInfo                       = null;

    /**
     * Creates the shared panel once, sized from this page's preferred text width and size;
     * pageShown reuses it on every showing.
     */
    public BPMSnapshotWizBackupSelectionsPage( int panelID, BackupPoliciesWizard wizard ) {
        super( panelID, wizard );
        this.wizard = wizard;
        this.backupSelectionPage = new BPMWizCommonBackupSelectionsPage( getPreferredTextWidth(), getPreferredSize(), wizard );
    }

    /**
     * Clears the old components first, because the labels and sub-header depend on choices made on
     * earlier pages, which may have changed between showings.
     */
    protected void pageShown() {
        removeAll();
        invalidate();
        super.pageShown();
        String subHeader = "";
        // Picks list labels and a sub-header for the asset type; a combination not matched below
        // leaves the sub-header empty and keeps the labels from the previous showing.
        if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM ) {
            backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_FILE_SYSTEMS_LABEL );
            backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_FILE_SYSTEMS_LABEL );
            // Windows clients offer only native and NAS file systems here, so a VxFS type on
            // Windows gets no sub-header.
            if ( wizard.primaryClientInfo.isWindows ) {
                if ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE ) {
                    subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NTFS;
                } else if ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS ) {
                    subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS;
                }
            } else {
                if ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS ) {
                    subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_VXFS;
                } else if ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE ) {
                    subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NATIVE;
                } else if ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS ) {
                    subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS;
                }
            }
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION ) {
            backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_RAW_PARTITIONS_LABEL );
            backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_RAW_PARTITIONS_LABEL );
            subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_RAW_PARTITION;
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME ) {
            if ( wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_VXVM;
                backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_VOLUMES_LABEL );
                backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_VOLUMES_LABEL );
            } else if ( wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_ARRAY;
                backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_ARRAY_FILE_SYSTEMS_LABEL );
                backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_ARRAY_FILE_SYSTEMS_LABEL );
            }
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE ) {
            // Oracle and DB2 share the template labels; the sub-header is chosen separately below
            // so the two can still differ.
            if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE || wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2 ) {
                backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_TEMPLATES_LABEL );
                backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_TEMPLATES_LABEL );
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE ) {
                backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_DIRECTIVES_LABEL );
                backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_DIRECTIVES_LABEL );
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL ) {
                backupSelectionPage.setAvailableLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_BATCH_FILES_LABEL );
                backupSelectionPage.setSelectedLabel( SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_BATCH_FILES_LABEL );
            }
            if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_ORACLE;
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2 ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_DB2;
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_EXCHANGE;
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL ) {
                subHeader = SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_SQL;
            }
        }
        // addHeader returns the next free grid row, which the selection panel then occupies with a
        // large vertical weight so it takes most of the height.
        int gridy = addHeader( SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER, subHeader );
        addTo( this, backupSelectionPage.createBackupSelectionPanel(), 0, gridy++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 5, 10, 0, 10 ), 0 );
        // Flash backup is offered for raw partitions, disk volumes, or a native file system on a
        // Windows client, and for no other combination.
        boolean flashBackupAllowed = ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION || wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME || ( wizard.primaryClientInfo.isWindows && wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM && wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE ) );
        // The second argument can be true only when flash backup is allowed, so a policy flag left
        // over from a disallowed type does not reach the panel.
        backupSelectionPage.setFlashBackupAllowed( flashBackupAllowed, flashBackupAllowed && wizard.policyInfo.useFlashBackup );
        // Clears the panel's selected list before refilling it, so entries from an earlier showing
        // do not pile up.
        resetSelectionList();
        populateSelectionList();
        populateCandidateList();
        validate();
    }

    /**
     * Starts a fresh policy with no selections, so the first showing finds nothing to restore.
     */
    protected void initializePage( String className, DefaultPolicyResources policyResources ) {
        resetSelectionList();
        wizard.policyInfo.backupSelections = null;
    }

    protected void resetPage( String className ) {
        cleanupPage();
    }

    /**
     * Also forgets the recorded previous panel, so the next getNextPanel call records it again.
     */
    protected void cleanupPage() {
        backupSelectionPage.cleanup();
        previousPanel = -1;
        resetSelectionList();
    }

    public void resetSelectionList() {
        backupSelectionPage.resetSelectionList();
    }

    /**
     * Restores the policy's saved entries only when the asset types still match those recorded at
     * the last save; null or empty strings are skipped. In any other case the panel receives an
     * empty list.
     */
    private void populateSelectionList() {
        selectionData = new Vector();
        String data = null;
        if ( !assetChanged() && wizard.policyInfo.backupSelections != null && wizard.policyInfo.backupSelections.length > 0 ) {
            for ( int i = 0; i < wizard.policyInfo.backupSelections.length; i++ ) {
                data = wizard.policyInfo.backupSelections[ i ];
                if ( data != null && data.length() > 0 ) {
                    selectionData.add( data );
                }
            }
        }
        backupSelectionPage.setSelectionData( selectionData );
    }

    /**
     * Returns true when the top-level asset type differs from the recorded one or, if it matches,
     * when the sub-type relevant to that asset differs. Raw partitions have no sub-type, so a
     * matching type alone counts as unchanged. Before the first save the recorded types are -1, so
     * the check reports a change unless the policy's asset type is also -1.
     */
    private boolean assetChanged() {
        boolean changed = ( assetType != wizard.policyInfo.assetType );
        if ( !changed ) {
            if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM ) {
                changed = ( fileSystemType != wizard.policyInfo.fileSystemType );
            } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME ) {
                changed = ( diskVolumeType != wizard.policyInfo.diskVolumeType );
            } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE ) {
                changed = ( databaseType != wizard.policyInfo.databaseType );
            }
        }
        return changed;
    }

    /**
     * Builds the available list from what primaryClientInfo reports for the current asset type and
     * hands it to the panel; a null or empty source yields an empty candidate list.
     */
    private void populateCandidateList() {
        Vector candidateData = new Vector();
        if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM ) {
            if ( wizard.primaryClientInfo.fileSystems != null && wizard.primaryClientInfo.fileSystems.length > 0 ) {
                for ( int i = 0; i < wizard.primaryClientInfo.fileSystems.length; i++ ) {
                    // A file system qualifies only if its own type matches the policy's
                    // file-system sub-type, e.g. a VxFS policy lists only entries marked
                    // FILE_SYSTEM_VXFS. Each entry is shown as its value, a space, then its
                    // hardware type string.
                    if ( ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS && wizard.primaryClientInfo.fileSystems[ i ].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_VXFS ) || ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE && wizard.primaryClientInfo.fileSystems[ i ].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NATIVE ) || ( wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS && wizard.primaryClientInfo.fileSystems[ i ].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NAS ) ) {
                        candidateData.add( wizard.primaryClientInfo.fileSystems[ i ].value + " " + wizard.primaryClientInfo.fileSystems[ i ].hardwareTypeString );
                    }
                }
            }
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION ) {
            if ( wizard.primaryClientInfo.rawPartitions != null && wizard.primaryClientInfo.rawPartitions.length > 0 ) {
                for ( int i = 0; i < wizard.primaryClientInfo.rawPartitions.length; i++ ) {
                    candidateData.add( wizard.primaryClientInfo.rawPartitions[ i ].value + " " + wizard.primaryClientInfo.rawPartitions[ i ].hardwareTypeString );
                }
            }
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME ) {
            // Array volumes are drawn from the file-system list, keeping native file systems whose
            // hardware type is one of the three array types tested below.
            if ( wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY ) {
                if ( wizard.primaryClientInfo.fileSystems != null && wizard.primaryClientInfo.fileSystems.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.fileSystems.length; i++ ) {
                        if ( wizard.primaryClientInfo.fileSystems[ i ].fileSystemType == SnapshotBackupSelection.FILE_SYSTEM_NATIVE && ( wizard.primaryClientInfo.fileSystems[ i ].hardwareType == SnapshotBackupSelection.HARDWARE_EMC_TIMEFINDER || wizard.primaryClientInfo.fileSystems[ i ].hardwareType == SnapshotBackupSelection.HARDWARE_HDS_SHADOW_IMAGE || wizard.primaryClientInfo.fileSystems[ i ].hardwareType == SnapshotBackupSelection.HARDWARE_HP_BUSINESS_COPY ) ) {
                            candidateData.add( wizard.primaryClientInfo.fileSystems[ i ].value + " " + wizard.primaryClientInfo.fileSystems[ i ].hardwareTypeString );
                        }
                    }
                }
            } else {
                if ( wizard.primaryClientInfo.diskVolumes != null && wizard.primaryClientInfo.diskVolumes.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.diskVolumes.length; i++ ) {
                        // Only VxVM volumes are listed, as bare values; with any other non-array
                        // sub-type this loop adds nothing.
                        if ( wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM && wizard.primaryClientInfo.diskVolumes[ i ].volumeType == SnapshotBackupSelection.VOLUME_VXVM ) {
                            candidateData.add( wizard.primaryClientInfo.diskVolumes[ i ].value );
                        }
                    }
                }
            }
        } else if ( wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE ) {
            if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE ) {
                if ( wizard.primaryClientInfo.oracleScripts != null && wizard.primaryClientInfo.oracleScripts.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.oracleScripts.length; i++ ) {
                        candidateData.add( wizard.primaryClientInfo.oracleScripts[ i ].value );
                    }
                }
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2 ) {
                if ( wizard.primaryClientInfo.db2Scripts != null && wizard.primaryClientInfo.db2Scripts.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.db2Scripts.length; i++ ) {
                        candidateData.add( wizard.primaryClientInfo.db2Scripts[ i ].value );
                    }
                }
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE ) {
                if ( wizard.primaryClientInfo.exchangeScripts != null && wizard.primaryClientInfo.exchangeScripts.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.exchangeScripts.length; i++ ) {
                        candidateData.add( wizard.primaryClientInfo.exchangeScripts[ i ].value );
                    }
                    // Appended once after the Exchange scripts, and only when at least one script
                    // exists.
                    candidateData.add( "NEW_STREAM" );
                }
            } else if ( wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL ) {
                if ( wizard.primaryClientInfo.sqlScripts != null && wizard.primaryClientInfo.sqlScripts.length > 0 ) {
                    for ( int i = 0; i < wizard.primaryClientInfo.sqlScripts.length; i++ ) {
                        candidateData.add( wizard.primaryClientInfo.sqlScripts[ i ].value );
                    }
                }
            }
        }
        backupSelectionPage.processAddCandidateData( candidateData );
    }

    /**
     * Next is refused while validation reports an error, which is shown in a dialog; selections
     * are saved only after they pass.
     */
    protected boolean canShowNext() {
        if ( wizard.policyInfo == null ) return false;
        String errorMessage = validateSelections();
        if ( errorMessage != null ) {
            wizard.showErrorMessage( errorMessage, BPM_SNAPSHOT_WIZARD_TITLE );
            return false;
        }
        saveSelections();
        return true;
    }

    /**
     * Records the previous panel before deciding the next one. The checks run in order, so a
     * policy using BLIB goes to its panel even when instant recovery or off-host options are
     * available. A missing policy gets its own fixed panel.
     */
    public int getNextPanel() {
        if ( previousPanel < 0 ) previousPanel = super.getPreviousPanel();
        if ( wizard.policyInfo == null ) return 15;
        if ( wizard.policyInfo.useBLIB ) {
            return 20;
        } else if ( wizard.instantRecoveryAvailable() ) {
            return 16;
        } else if ( wizard.offHostAvailable() ) {
            return 17;
        } else {
            return 18;
        }
    }

    /**
     * Falls back to the superclass answer until getNextPanel has recorded a panel.
     */
    public int getPreviousPanel() {
        if ( previousPanel < 0 ) return super.getPreviousPanel();
        return previousPanel;
    }

    /**
     * Saves without validating, so a partial or empty selection is kept when moving back.
     */
    public void backButtonClicked() {
        saveSelections();
    }

    /**
     * Created on first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if ( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo( "AdvancedClient", "HLIDD_FILES" );
        return helpTopicInfo;
    }

    /**
     * Copies the panel's selected entries into an array, casting each element to String; returns
     * null when the panel's data is null or empty, never an empty array.
     */
    private String[] getSelections() {
        String[] paths = null;
        Vector data = backupSelectionPage.getSelectionData();
        if ( data != null ) {
            if ( data.size() > 0 ) {
                paths = new String[ data.size() ];
                for ( int i = 0; i < data.size(); i++ ) {
                    paths[ i ] = (String)data.elementAt( i );
                }
            }
        }
        return paths;
    }

    /**
     * Returns the no-selections message when nothing is selected or the only entry is blank after
     * trimming, e.g. a single "  " entry; two entries pass even if one is blank. Returns null when
     * the selection is acceptable.
     */
    private String validateSelections() {
        String[] paths = getSelections();
        if ( paths != null ) {
            if ( paths != null && ( paths.length == 0 || ( paths.length == 1 && paths[ 0 ].trim().equals( "" ) ) ) ) {
                return SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
            }
        } else {
            return SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
        }
        return null;
    }

    /**
     * Called on both Next and Back, so the policy always holds the list as last shown; a null
     * array is stored when nothing is selected.
     */
    private void saveSelections() {
        if ( wizard.policyInfo == null ) return;
        String[] paths = getSelections();
        wizard.policyInfo.backupSelections = paths;
        // Stores whatever the panel's isFlashBackupAllowed returns; when flash backup is on,
        // instant recovery is switched off in the same step.
        wizard.policyInfo.useFlashBackup = backupSelectionPage.isFlashBackupAllowed();
        if ( wizard.policyInfo.useFlashBackup ) {
            wizard.policyInfo.useInstantRecovery = false;
        }
        // Records the types these selections belong to, so the next pageShown can tell through
        // assetChanged whether to restore them.
        assetType = wizard.policyInfo.assetType;
        fileSystemType = wizard.policyInfo.fileSystemType;
        diskVolumeType = wizard.policyInfo.diskVolumeType;
        databaseType = wizard.policyInfo.databaseType;
        // Cleared on every save, so it is false again whenever this page's selections or types may
        // have changed.
        wizard.policyInfo.allMirrorsCreated = false;
    }
}
