/*
 * Gives each backup policy attribute a single named constant that carries a fixed integer. Code
 * can pass these objects around and still use the integer as an array index. Both constructors are
 * private, so the static constants below are the only instances. The key values run from 0 to 37
 * with no gaps, which lets them index arrays of length MAX_ATTRIBUTES, such as
 * AttributeDependencies.dependencies.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

/*
 * AttributeKey is a unique identifier for a particular
 * bp attribute, used instead of plain numbers.
 */

class AttributeKey {

	private AttributeKey() {
		super();
	}

	private AttributeKey(int opCode) {
		super();
		key = opCode;
	}

	/**
	 * This is the slot number used to index per-attribute arrays, and it is set once by the
	 * constructor.
	 */
	int key;

	/**
	 * Each constant's number must equal its position in any array indexed by key. Renumbering a
	 * constant shifts its lookups, for example in AttributeDependencies.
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
	static final AttributeKey EXCH_2007_2010_BACKUP_SRC = new AttributeKey(33);
	static final AttributeKey CLIENT_DIRECT= new AttributeKey(34);
	static final AttributeKey ENABLE_ACCELERATOR = new AttributeKey(35);
	
	static final AttributeKey OPTIMIZED_BKUP_WINDOWS = new AttributeKey(36);
	
	static final AttributeKey USE_RD = new AttributeKey(37);

	/**
	 * This is one more than the highest key (37), so it works as the length of an array with one
	 * entry per attribute.
	 */
	static final int MAX_ATTRIBUTES = 38;
	
	/**
	 * The hash is the key number itself, so the distinct constants give distinct hashes. Equality
	 * stays by identity, which is enough because each constant is its only instance.
	 */
	@Override
	public int hashCode() {
		return key;
	}

}
