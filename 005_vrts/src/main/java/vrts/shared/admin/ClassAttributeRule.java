/*
 * Describes what one policy type permits, mostly in public fields: for each policy attribute a
 * default and whether it can be edited, numeric limits, and per schedule type arrays indexed by
 * schedule type code. The field initializers make a new rule permissive. The parsing constructor
 * sets only the policy type and the globals, and every other field keeps its initial value unless
 * set from outside. The query methods combine these fields with a schedule type code, or with the
 * PolicyAttributes of the policy being edited, such as its off-host backup setting.
 */
package vrts.shared.admin;

import java.util.Arrays;
import java.util.Vector;

import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.ParameterList;

/**
 * The rules of one policy (class) type as the server reports them (bpplvalid): which policy
 * and schedule attributes can be edited, their defaults and their limits. A new rule allows
 * everything; the policy type comes from the Type parameter of the rule's output line.
 */
public class ClassAttributeRule {

    /** The objects (policy nodes and attribute panels) that hold policy attributes. */
    public interface PolicyAttributes {
        /**
         * Reads whether off-host backup is on in the policy being edited; the alternate client,
         * data mover and VM checks at the end require it to be true.
         */
        boolean getOffhostBackup();
    }

    /** The policy type this rule is for, -1 when not known. */
    public int classType = -1;

    /** The server's global attributes the rule was read with. */
    public GlobalAttrInfo globals = null;

    /**
     * Most attributes come as a pair: its default value and whether the user may change it. Every
     * editable flag starts true, and every default starts false except activeDefault.
     */
    public boolean activeDefault = true;
    public boolean activeEditable = true;
    public boolean bareMetalRestoreDefault = false;
    public boolean bareMetalRestoreEditable = true;
    public boolean bliDefault = false;
    public boolean bliEditable = true;
    public boolean calendarEditable = true;
    public boolean classShareGroupEditable = true;
    public boolean classStorUnitEditable = true;
    public boolean classVolPoolEditable = true;
    public boolean compressionDefault = false;
    public boolean compressionEditable = true;
    public boolean concurrentDSDefault = false;
    public boolean concurrentDSEditable = true;
    public boolean crossMountPtDefault = false;
    public boolean crossMountPtEditable = true;
    public boolean dataMoverTypeEditable = true;
    public boolean effectiveDateEditable = true;
    public boolean enableAcceleratorDefault = false;
    public boolean enableAcceleratorEditable = true;
    public boolean enableOptimizedBackup = false;
    public boolean enableOptimizedBackupDefault = false;
    public boolean encryptionEditable = true;
    public boolean exchangeBackupSrcEditable = true;
    public boolean followNFSDefault = false;
    public boolean followNFSEditable = true;
    public boolean frozenImageDefault = false;
    public boolean frozenImageEditable = true;
    public boolean granularRestoreDefault = false;
    public boolean granularRestoreEditable = true;
    public boolean hypervBackupDefault = false;
    public boolean ifrfrDefault = false;
    public boolean ifrfrEditable = true;
    public boolean ignoreClientDirectEditable = true;
    public boolean keywordEditable = true;
    public boolean maxJobsPerClassEditable = true;
    public boolean nfsSupported = true;
    public boolean offhostBackupDefault = false;
    public boolean priorityEditable = true;
    public boolean replicationDirectorDefault = false;
    public boolean retainSnapshotsDefault = false;
    public boolean retainSnapshotsEditable = true;
    public boolean tirDefault = false;
    public boolean tirEditable = true;
    public boolean tirMoveDetectionDefault = false;
    public boolean tirMoveDetectionEditable = true;
    public boolean wizardSupported = true;
    public boolean checkpointRestartEditable = true;
    public boolean hypervEditable = true;
    public boolean offhostBackupEditable = true;
    public boolean optimizedBackupEditable = true;
    public boolean useAlternateClientEditable = true;
    public boolean useVMEditable = true;
    public boolean clientsAllowed = true;
    public boolean clientsRequiredForManualBackup = true;
    public boolean afterEachBackupSessionAllowed = true;
    public boolean multipleCopiesEditable = true;
    public boolean diskOnlyBackupsEditable = true;
    public boolean syntheticBackupsEditable = true;

    /**
     * Ranges the editors allow: priority 0 to 99999, retention level 0 to 100, multiplexing 1 to
     * 32 per schedule, at least 1 job per policy. The maxima that start at Integer.MAX_VALUE put
     * no upper bound.
     */
    public int dataMoverTypeDefault = 0;
    public int frequencyMax = Integer.MAX_VALUE;
    public int maxJobsPerClassMax = Integer.MAX_VALUE;
    public int maxJobsPerClassMin = 1;
    public int priorityMax = 99999;
    public int priorityMin = 0;
    public int retLevelMax = 100;
    public int retLevelMin = 0;
    public int schedMaxMPXMax = 32;
    public int schedMaxMPXMin = 1;
    public int schedTypeDefault = 0;

    // The per schedule type arrays below are indexed by schedule type code: 0 full,
    // 1 differential incremental, 2 user backup, 3 user archive, 4 cumulative incremental;
    // higher codes are policy type specific.

    /** Default frequency in seconds per schedule type. */
    public int[] frequencyDefaults =
        {604800, 86400, 0, 0, 86400, 604800, 604800, 604800, 604800, 604800};
    /**
     * This array and priorityDefaults hold one entry, so only index 0 exists, unlike the ten-entry
     * arrays next to them.
     */
    public int[] maxJobsPerClassDefaults = {Integer.MAX_VALUE};
    public int[] priorityDefaults = {0};
    /**
     * A new rule gives retention level 1 and multiplexing 1 to every one of the ten schedule type
     * codes.
     */
    public int[] retLevelDefaults = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public int[] schedMaxMPXDefaults = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /** Per schedule type: whether the attribute can be edited in a schedule. */
    public boolean[] frequencyEditable = allTypes();
    /**
     * Each of these fields gets its own array from allTypes, so clearing one schedule type's flag
     * in one array leaves the others unchanged.
     */
    public boolean[] schedMaxMPXEditable = allTypes();
    public boolean[] schedRetLevelEditable = allTypes();
    public boolean[] schedShareGroupEditable = allTypes();
    public boolean[] schedStorUnitEditable = allTypes();
    public boolean[] schedTypeEditable = allTypes();
    public boolean[] schedVolPoolEditable = allTypes();
    /** Encryption default as stored in the policy: 0 off (see encryptionIntToBoolean). */
    public int encryptionDefault = 0;

    /**
     * A new rule supports only codes 0 to 4; isSupportedScheduleType reads this array, and most
     * schedule checks below go through it.
     */
    public boolean[] supportedSchedTypes =
        {true, true, true, true, true, false, false, false, false, false};

    // Checkpoint restart interval in minutes.
    public int checkpointRestartIntervalDefault = 15;
    /**
     * Minimum 5 and maximum 180 minutes; the getters below report 0 for both while checkpoint
     * restart is off.
     */
    public int checkpointRestartIntervalMinimum = 5;
    public int checkpointRestartIntervalMaximum = 180;

    /** Names of the data mover types the policy type can use. */
    public Vector dataMoverTypeList = new Vector();

    /**
     * Leaves every field at its permissive initial value, with the policy type at -1 and no
     * globals.
     */
    public ClassAttributeRule() {
    }

    /**
     * Makes a new ten-entry array, one slot per schedule type code 0 to 9, with all slots true.
     */
    private static boolean[] allTypes() {
        boolean[] types = new boolean[10];
        Arrays.fill(types, true);
        return types;
    }

    /**
     * Reads the rule from the parameters of one policy type ("Type=<policy type> ..."). A
     * missing or unreadable Type leaves the policy type at -1, which the rule lists reject.
     */
    public ClassAttributeRule(ParameterList parameters, GlobalAttrInfo globals, int revision) {
        this.globals = globals;
        String type = parameters.getParameter("Type", null);
        // Without a Type parameter classType keeps its initial -1.
        if (type != null) {
            try {
                // The value is trimmed first, so " 13 " gives 13; text such as "abc" lands in the
                // catch and sets -1.
                classType = Integer.parseInt(type.trim());
            } catch (NumberFormatException e) {
                classType = -1;
            }
        }
    }

    public int getClassType() {
        return classType;
    }

    /** Encryption is stored as 0 (off) or a positive level; any positive level is on. */
    public static boolean encryptionIntToBoolean(int value) {
        // For example 2 gives true and 0 gives false; a negative value also reads as off.
        return value > 0;
    }

    /**
     * The inverse of encryptionIntToBoolean: off stores 0, on stores 1 with legacy and 2 without;
     * both 1 and 2 read back as true.
     */
    public static int encryptionBooleanToInt(boolean encrypt, boolean legacy) {
        if (!encrypt) {
            return 0;
        }
        return legacy ? 1 : 2;
    }

    /**
     * Needs the schedule type supported and its multiplexing editable; the length check keeps the
     * index inside schedMaxMPXEditable even when supportedSchedTypes is longer.
     */
    public boolean isMaxMPXAllowed(int scheduleType) {
        return isSupportedScheduleType(scheduleType) && scheduleType < schedMaxMPXEditable.length
            && schedMaxMPXEditable[scheduleType];
    }

    /**
     * Checks the range before indexing, so a negative or too large code returns false rather than
     * throwing; code 7 is in range but false in a new rule.
     */
    private boolean isSupportedScheduleType(int scheduleType) {
        return scheduleType >= 0 && scheduleType < supportedSchedTypes.length
            && supportedSchedTypes[scheduleType];
    }

    public boolean areClientsAllowed() {
        return clientsAllowed;
    }

    public boolean areClientsRequiredForManualBackup() {
        return clientsRequiredForManualBackup;
    }

    public boolean isAfterEachBackupSessionAllowed() {
        return afterEachBackupSessionAllowed;
    }

    /**
     * Editable only when the option is allowed at all and the schedule type is supported.
     */
    public boolean isAfterEachBackupSessionEditable(int scheduleType) {
        return afterEachBackupSessionAllowed && isSupportedScheduleType(scheduleType);
    }

    public boolean isChangeScheduleWindowAllowed(int scheduleType) {
        return isSupportedScheduleType(scheduleType);
    }

    public boolean isStartWindowTabAllowed(int scheduleType) {
        return isSupportedScheduleType(scheduleType);
    }

    public boolean isVaultCatalogBackupSchedule(int scheduleType) {
        return false;
    }

    public boolean isDiskOnlyBackupsEditable(int scheduleType) {
        return diskOnlyBackupsEditable && isSupportedScheduleType(scheduleType);
    }

    /**
     * The snapshot flag must also be on, so disk-only backups are never editable for a policy
     * without snapshots.
     */
    public boolean isDiskOnlyBackupsEditable(int scheduleType, boolean snapshot) {
        return isDiskOnlyBackupsEditable(scheduleType) && snapshot;
    }

    public boolean isSyntheticBackupsEditable(int scheduleType) {
        // Only full (0), differential (1) and cumulative (4) schedules can be synthetic; user
        // backup and archive (2, 3) never can, whatever the supported types are.
        return syntheticBackupsEditable
            && (scheduleType == 0 || scheduleType == 4 || scheduleType == 1);
    }

    public boolean isSyntheticBackupsEditable(int scheduleType, boolean tir, boolean collectTir) {
        // Also needs true image recovery and its collection both on; a full schedule with tir
        // false gives false.
        return isSyntheticBackupsEditable(scheduleType) && tir && collectTir;
    }

    public boolean isMultipleCopiesEditable(int scheduleType, boolean snapshot, int copies,
            boolean diskOnly, boolean synthetic) {
        // Of the extra arguments only diskOnly changes the result: a disk-only schedule cannot
        // take multiple copies.
        return multipleCopiesEditable && isSupportedScheduleType(scheduleType) && !diskOnly;
    }

    public boolean isCheckpointRestartEditable() {
        return checkpointRestartEditable;
    }

    /**
     * The default is the same whether checkpoint restart is on or off.
     */
    public int getCheckpointRestartIntervalDefault(boolean enabled) {
        return checkpointRestartIntervalDefault;
    }

    public int getCheckpointRestartIntervalMinimum(boolean enabled) {
        // With a new rule this gives 5 minutes when enabled and 0 when not.
        return enabled ? checkpointRestartIntervalMinimum : 0;
    }

    public int getCheckpointRestartIntervalMaximum(boolean enabled) {
        return enabled ? checkpointRestartIntervalMaximum : 0;
    }

    public Vector getDataMoverTypeList() {
        // Returns the field itself, so changes the caller makes to the Vector show in the rule.
        return dataMoverTypeList;
    }

    /**
     * Returns the schedule types this policy type supports.
     */
    public ScheduleTypeStrings getScheduleTypes() {
        ScheduleTypeStrings types = new ScheduleTypeStrings();
        // Adds each supported code in ascending order, tagged with this rule's policy type; a new
        // rule yields codes 0 to 4.
        for (int i = 0; i < supportedSchedTypes.length; i++) {
            if (supportedSchedTypes[i]) {
                types.addScheduleType(i, classType);
            }
        }
        return types;
    }

    public CollatableString getScheduleTypeCollatableString(int scheduleType) {
        // Looks the name up with this rule's policy type, whether or not that schedule type is
        // supported here.
        return ScheduleTypeStrings.getScheduleTypeCollatableString(scheduleType, classType);
    }

    /**
     * These default getters take the policy's attributes but return the stored field alone, so the
     * defaults depend only on the rule.
     */
    public boolean getBlockLevelIncrementalDefault(PolicyAttributes attributes) {
        return bliDefault;
    }

    public boolean getCompressionDefault(PolicyAttributes attributes) {
        return compressionDefault;
    }

    public boolean getCrossMountPointsDefault(PolicyAttributes attributes) {
        return crossMountPtDefault;
    }

    public boolean getEncryptionDefault(PolicyAttributes attributes) {
        // Converts the stored level, so any positive encryptionDefault gives true.
        return encryptionIntToBoolean(encryptionDefault);
    }

    public boolean getFollowNFSDefault(PolicyAttributes attributes) {
        return followNFSDefault;
    }

    public boolean getIgnoreClientDirectDefault(PolicyAttributes attributes) {
        // Client direct is off by default for every policy type, with no field behind it.
        return false;
    }

    public boolean getMultipleDataStreamsDefault(PolicyAttributes attributes) {
        return concurrentDSDefault;
    }

    public boolean getTrueImageRecoveryDefault(PolicyAttributes attributes) {
        return tirDefault;
    }

    /**
     * The editability checks from here to isTrueImageRecoveryEditable also ignore the attributes
     * and return the stored flag.
     */
    public boolean isBareMetalRestoreEditable(PolicyAttributes attributes) {
        return bareMetalRestoreEditable;
    }

    public boolean isBlockLevelIncrementalEditable(PolicyAttributes attributes) {
        return bliEditable;
    }

    public boolean isCheckpointRestartEditable(PolicyAttributes attributes) {
        return checkpointRestartEditable;
    }

    public boolean isCompressionEditable(PolicyAttributes attributes) {
        return compressionEditable;
    }

    public boolean isCrossMountPointsEditable(PolicyAttributes attributes) {
        return crossMountPtEditable;
    }

    public boolean isEnableAcceleratorEditable(PolicyAttributes attributes) {
        return enableAcceleratorEditable;
    }

    public boolean isEncryptionEditable(PolicyAttributes attributes) {
        return encryptionEditable;
    }

    public boolean isExchangeBackupSourceEditable(PolicyAttributes attributes) {
        return exchangeBackupSrcEditable;
    }

    public boolean isFollowNFSEditable(PolicyAttributes attributes) {
        return followNFSEditable;
    }

    public boolean isGranularRestoreEditable(PolicyAttributes attributes) {
        return granularRestoreEditable;
    }

    public boolean isHyperVEditable(PolicyAttributes attributes) {
        return hypervEditable;
    }

    public boolean isIgnoreClientDirectEditable(PolicyAttributes attributes) {
        return ignoreClientDirectEditable;
    }

    public boolean isMultipleDataStreamsEditable(PolicyAttributes attributes) {
        return concurrentDSEditable;
    }

    public boolean isOffhostBackupEditable(PolicyAttributes attributes) {
        return offhostBackupEditable;
    }

    public boolean isOptimizedBackupEditable(PolicyAttributes attributes) {
        return optimizedBackupEditable;
    }

    public boolean isRetainSnapshotsEditable(PolicyAttributes attributes) {
        return retainSnapshotsEditable;
    }

    public boolean isSnapshotBackupEditable(PolicyAttributes attributes) {
        // Snapshot backup editability is kept in the frozenImageEditable flag.
        return frozenImageEditable;
    }

    public boolean isTrueImageRecoveryEditable(PolicyAttributes attributes) {
        return tirEditable;
    }

    /** The off-host options (alternate client, data mover, VM) are offered only with off-host backup on. */
    public boolean isUseAlternateClientEditable(PolicyAttributes attributes) {
        // For example, with useAlternateClientEditable true but off-host backup off this returns
        // false; attributes is dereferenced, so it must not be null.
        return useAlternateClientEditable && attributes.getOffhostBackup();
    }

    public boolean isUseDataMoverEditable(PolicyAttributes attributes) {
        // Uses dataMoverTypeEditable, the same flag that governs choosing the data mover type.
        return dataMoverTypeEditable && attributes.getOffhostBackup();
    }

    public boolean isUseVMEditable(PolicyAttributes attributes) {
        return useVMEditable && attributes.getOffhostBackup();
    }

}
