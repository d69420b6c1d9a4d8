/*
 * Defines a closed set of policy attribute keys as constants, and each constant wraps a distinct
 * int from 0 to 42. Both constructors are private, so these constants are the only instances that
 * ordinary code gets, and keys can be compared by reference. MAX_ATTRIBUTES gives the count, so
 * callers can size arrays with one slot per key value. Because hashCode returns the wrapped int,
 * no two keys share a hash.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * This class represents an attribute key for a set of policy attributes.
 *
 *
 */

class AttributeKey
{
    /**
     * Values run from 0 to 42 in declaration order with no gaps or repeats, so each value is also
     * a valid array index below MAX_ATTRIBUTES.
     */
    static final AttributeKey CLASS_TYPE = new AttributeKey(0);
    static final AttributeKey STORAGE_UNIT = new AttributeKey(1);
    static final AttributeKey VOLUME_POOL = new AttributeKey(2);
    static final AttributeKey MAX_JOBS = new AttributeKey(3);
    static final AttributeKey PRIORITY = new AttributeKey(4);
    static final AttributeKey KEYWORD_PHRASE = new AttributeKey(5);
    static final AttributeKey ACTIVE = new AttributeKey(6);
    static final AttributeKey FOLLOW_NFS = new AttributeKey(7);
    static final AttributeKey CROSS_MT_PTS = new AttributeKey(8);
    static final AttributeKey TIR = new AttributeKey(9);
    static final AttributeKey TIR_MOVE_DETECT = new AttributeKey(10);
    static final AttributeKey COMPRESSION = new AttributeKey(11);
    static final AttributeKey ENCRYPTION = new AttributeKey(12);
    static final AttributeKey BLI = new AttributeKey(13);
    static final AttributeKey IFRFR = new AttributeKey(14);
    static final AttributeKey MULTISTREAM = new AttributeKey(15);
    static final AttributeKey IDR = new AttributeKey(16);
    static final AttributeKey FROZEN_IMAGE = new AttributeKey(17);
    static final AttributeKey CHECKPOINT_RESTART = new AttributeKey(18);
    static final AttributeKey EFFECTIVE_DATE = new AttributeKey(19);
    static final AttributeKey RETAIN_SNAPSHOTS = new AttributeKey(20);
    static final AttributeKey PERFORM_OFFHOST_BACKUP = new AttributeKey(21);
    static final AttributeKey SNAPSHOT_OPTIONS = new AttributeKey(22);
    static final AttributeKey OFFHOST_BACKUP_OPTION = new AttributeKey(23);
    static final AttributeKey ALTERNATE_CLIENT = new AttributeKey(24);
    static final AttributeKey DATA_MOVER = new AttributeKey(25);
    static final AttributeKey BMR = new AttributeKey(26);
    static final AttributeKey SHARE_GROUP = new AttributeKey(27);
    static final AttributeKey DATA_CLASS = new AttributeKey(28);
    static final AttributeKey GRANULAR_RESTORE = new AttributeKey(29);
    static final AttributeKey VM_PROXY = new AttributeKey(30);
    static final AttributeKey HYPER_V = new AttributeKey(31);
    static final AttributeKey HYPER_MACHINE = new AttributeKey(32);
    static final AttributeKey EXCH_2007_2010_BACKUP_SRC = new AttributeKey
	(33);
    static final AttributeKey CLIENT_DIRECT = new AttributeKey(34);
    static final AttributeKey ENABLE_ACCELERATOR = new AttributeKey(35);
    static final AttributeKey OPTIMIZED_BKUP_WINDOWS = new AttributeKey(36);
    static final AttributeKey USE_RD = new AttributeKey(37);
    static final AttributeKey ALLOW_DYNAMIC_STREAMING = new AttributeKey(38);
    static final AttributeKey MAXIMUM_STREAMS_PER_VOLUME = new AttributeKey(39);
    static final AttributeKey MAXIMUM_FILES_IN_BATCH = new AttributeKey(40);
    static final AttributeKey BACKUP_HOST_POOL = new AttributeKey(41);
    static final AttributeKey USE_VCT = new AttributeKey(42);

    /**
     * This is one more than the highest value, 42, so it equals the number of constants, and an
     * array of this length has a slot for every key.
     */
    static final int MAX_ATTRIBUTES = 43;
    
    /**
     * The field is package-private and not final, and hashCode reads it directly.
     */
    int key;

    /**
     * This constructor leaves key at its default of 0, which is also CLASS_TYPE's value.
     */
    private AttributeKey()
    {
    }

    private AttributeKey(int opCode)
    {
	key = opCode;
    }

    /**
     * equals is not overridden, so two keys are equal only when they are the same object. The hash
     * is just the int value, so PRIORITY gives 4 and USE_VCT gives 42.
     */
    public int hashCode()
    {
	return key;
    }
}
