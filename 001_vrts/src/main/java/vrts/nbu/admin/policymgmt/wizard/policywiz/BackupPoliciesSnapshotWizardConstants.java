package vrts.nbu.admin.policymgmt.wizard.policywiz;

/**
 * Marker for the constants of the snapshot part of the backup policy wizard; the snapshot
 * policy data (SnapshotPolicyInfo) declares its own values and implements this interface.
 */
public interface BackupPoliciesSnapshotWizardConstants {
}
