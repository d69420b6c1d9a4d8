package vrts.nbu.admin.icache.rbac.dto;

import java.util.Map;
import java.util.TreeMap;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 *Interface IObjectType declares the constants for ObjectType
 */
public interface IObjectType extends IName {

	/**
	 * Ids 0 and 1 must stay paired with the same internal strings in both maps and in the switch
	 * of ObjectType.from_ObjectType. A new type has to be added in all three places.
	 */
	public final static int POLICY_OBJECTTYPE_ID = 0;
	public final static String POLICY_OBJECTTYPE_INTERNAL = "policy";
	public final static String POLICY_OBJECTTYPE_LABEL = LocalizedConstants.LB_RBAC_OBJECTTYPE_POLICY;
	public final static int CLIENT_OBJECTTYPE_ID = 1;
	public final static String CLIENT_OBJECTTYPE_INTERNAL = "client";
	public final static String CLIENT_OBJECTTYPE_LABEL = LocalizedConstants.LB_RBAC_OBJECTTYPE_CLIENT;

	/**
	 * Map containing <String,id> which will help to get id from string(internal string and not label defined in this interface) 
	 */
	public static final Map<String, Integer> INTERNALSTRING_TO_ID_MAP = new TreeMap<String, Integer>() {
		{
			// Keys are internal strings, not localized labels, so looking up a displayed label
			// finds nothing.
			this.put(POLICY_OBJECTTYPE_INTERNAL, POLICY_OBJECTTYPE_ID);
			this.put(CLIENT_OBJECTTYPE_INTERNAL, CLIENT_OBJECTTYPE_ID);
		}
	};
	/**
	 * Map containing <id,String> which will help to get string(internal string and not label defined in this interface) from id
	 */
	public static final Map<Integer, String> ID_TO_INTERNALSTRING_MAP = new TreeMap<Integer, String>() {
		{
			// This map is the inverse of INTERNALSTRING_TO_ID_MAP, and both must list the same
			// pairs.
			this.put(POLICY_OBJECTTYPE_ID, POLICY_OBJECTTYPE_INTERNAL);
			this.put(CLIENT_OBJECTTYPE_ID, CLIENT_OBJECTTYPE_INTERNAL);
		}
	};
	
	/**
	 * POLICY Object type
	 */
	public static final IObjectType POLICY_OBJECTTYPE = new ObjectType(POLICY_OBJECTTYPE_ID,POLICY_OBJECTTYPE_LABEL);
	
	/**
	 * CLIENT Object type
	 */
	public static final IObjectType CLIENT_OBJECTTYPE = new ObjectType(CLIENT_OBJECTTYPE_ID,CLIENT_OBJECTTYPE_LABEL);
	
}
