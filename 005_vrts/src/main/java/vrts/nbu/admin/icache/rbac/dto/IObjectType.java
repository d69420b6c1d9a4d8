/*
 * Defines the two object types, policy (id 0) and client (id 1), each with an internal string and
 * a localized label. It also holds TreeMaps that translate between internal strings and ids, and
 * one shared ObjectType per id. ObjectType reads the maps for toString, getInternalName and lookup
 * by name.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.Map;
import java.util.TreeMap;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

public interface IObjectType extends IName{
		public static final int POLICY_OBJECTTYPE_ID = 0; 
		public static final String POLICY_OBJECTTYPE_INTERNAL = "Policy";
		public static final String POLICY_OBJECTTYPE_LABEL = LocalizedConstants.LB_RBAC_OBJECTTYPE_POLICY;
		
		public static final int CLIENT_OBJECTTYPE_ID = 1; 
        public static final String CLIENT_OBJECTTYPE_INTERNAL = "Client";
		public static final String CLIENT_OBJECTTYPE_LABEL = LocalizedConstants.LB_RBAC_OBJECTTYPE_CLIENT;
		
		/**
		 * An anonymous subclass's initializer block fills this map. String keys compare
		 * case-sensitively, so "policy" is not found. The reverse map below must hold the same
		 * pairs, or name and id lookups disagree.
		 */
		public static final Map<String, Integer> INTERNALSTRING_TO_ID_MAP = new TreeMap<String, Integer>() {{
			put(POLICY_OBJECTTYPE_INTERNAL, POLICY_OBJECTTYPE_ID);
			put(CLIENT_OBJECTTYPE_INTERNAL, CLIENT_OBJECTTYPE_ID);
		}};
		
		public static final Map<Integer, String> ID_TO_INTERNALSTRING_MAP = new TreeMap<Integer, String>() {{
			put(POLICY_OBJECTTYPE_ID, POLICY_OBJECTTYPE_INTERNAL);
			put(CLIENT_OBJECTTYPE_ID, CLIENT_OBJECTTYPE_INTERNAL);

		}};
		
		public static final IObjectType POLICY_OBJECTTYPE = new ObjectType(POLICY_OBJECTTYPE_ID, POLICY_OBJECTTYPE_LABEL);
		public static final IObjectType CLIENT_OBJECTTYPE = new ObjectType(CLIENT_OBJECTTYPE_ID, CLIENT_OBJECTTYPE_LABEL);
		
		
       
}
