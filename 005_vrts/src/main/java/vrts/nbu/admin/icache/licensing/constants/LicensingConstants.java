/*
 * Integer codes for licence operations, capacity units and key types, held as compile-time int
 * constants that callers compare with ==.
 */
package vrts.nbu.admin.icache.licensing.constants;

public class LicensingConstants {

	public final static int OP_REFRESH_LIC_KEYS = 1;
	public final static int OP_REFRESH_LIC_FEATURES = 2;
	public final static int OP_ADD_LIC_KEY = 3;
	public final static int OP_REMOVE_LIC_KEY = 4;
	
	public final static int CAPACITY_UNIT_NOT_APPLICABLE = 0;
	public final static int CAPACITY_UNIT_COUNT = 1;
	public final static int CAPACITY_UNIT_BYTES = 2;
	
	public final static int TYPE_DEMO = 0;
	public final static int TYPE_PERMANENT_NON_NODE_LOCK = 1;
	public final static int TYPE_PERMANENT_NODE_LOCK = 2;
	/**
	 * Shares the value 2 with TYPE_PERMANENT_NODE_LOCK, so the two cannot both be case labels in
	 * one switch.
	 */
	public final static int TYPE_PERMANENT_NODE_LOCK_HOSTID = 2;
	public final static int TYPE_PERMANENT_NODE_LOCK_MAC = 3;
	public final static int TYPE_NFR = 4;
	public final static int TYPE_DEMO_EXTENSION = 5;
}
