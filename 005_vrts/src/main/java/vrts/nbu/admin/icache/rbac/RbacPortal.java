package vrts.nbu.admin.icache.rbac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IRbacPortal;
import vrts.nbu.admin.icache.rbac.dto.IDomainType;
import vrts.nbu.admin.icache.rbac.dto.IObjectType;
import vrts.nbu.admin.icache.rbac.dto.IPermissionType;
import vrts.nbu.admin.icache.rbac.dto.PermissionType;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * Implementation of the RbacPortal interface.
 */

public class RbacPortal extends PortalImpl implements IRbacPortal {

	/**
	 * rbacAgent_ presently simulates Role Based Access Control operations.
	 */

	private mockRbacAgent rbacAgent_;

	/**
	 * Mock class simulating role based access control operations. Currently used
	 * for testing purpose.
	 */

	private static class mockRbacAgent {

		/** Roles known by the system. */

		private Map<String, RbacRoleInfo> roleRepository_;

		private IObjectType _policyType;
		private IObjectType _clientType;

		/**
		 * These lists are filled in the constructor and then passed to the collections registered
		 * as ROS_Policies, ROS_Clients, MTV_Policies, MTV_Clients and HRO_Objects. Nothing else
		 * reads them.
		 */
		private Vector<RbacCollectionMemberInfo> policiesROS;
		private Vector<RbacCollectionMemberInfo> clientsROS;
		private Vector<RbacCollectionMemberInfo> policiesMTV;
		private Vector<RbacCollectionMemberInfo> clientsMTV;
		private Vector<RbacCollectionMemberInfo> objectsHRO;

		/** Collections known by the system. The key is the collection name. */

		private Map<String, RbacCollectionInfo> collectionRepository_;

		/** Objects known by the system. */

		private List<RbacCollectionMemberInfo> availableObjectsRepository_;

		/**
		 * List suggestive of effective permissions assigned to users/groups The first
		 * map in the hierarchy represents the
		 * users/groups and the innermost sorted set of RbacCollectionInfo represent
		 * objects relation with role/permission
		 */

		private Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, SortedSet<RbacCollectionInfo>>> effectivePermissionsRepository_;

		mockRbacAgent() {
			roleRepository_ = new TreeMap<String, RbacRoleInfo>();
			for (RbacRoleInfo mockRole : addMockRolesData()) {
				roleRepository_.put(mockRole.getKey(), mockRole);
			}
			_policyType = IObjectType.POLICY_OBJECTTYPE;
			_clientType = IObjectType.CLIENT_OBJECTTYPE;

			policiesROS = new Vector<RbacCollectionMemberInfo>();
			clientsROS = new Vector<RbacCollectionMemberInfo>();
			policiesMTV = new Vector<RbacCollectionMemberInfo>();
			clientsMTV = new Vector<RbacCollectionMemberInfo>();
			objectsHRO = new Vector<RbacCollectionMemberInfo>();

			// TreeMap keeps collections in String key order, so fetchCollections returns them
			// sorted by key rather than by insertion. For example, HRO_Objects comes first
			// although it is added last.
			collectionRepository_ = new TreeMap<String, RbacCollectionInfo>();
			availableObjectsRepository_ = new ArrayList<RbacCollectionMemberInfo>();
			// Keys here and in the nested maps and sets of createEffectivePermissions go into a
			// TreeMap or TreeSet without a comparator. RbacUserOrGroupInfo, RbacRoleInfo and
			// RbacCollectionInfo must therefore be Comparable, and lookups match by compareTo, not
			// equals.
			effectivePermissionsRepository_ = new TreeMap<RbacUserOrGroupInfo, Map<RbacRoleInfo, SortedSet<RbacCollectionInfo>>>();

			//
			// Available objects repository must be populated at this point.
			// Object list will be used in objects collection assignment.
			//
			// This array will maintain policies
			//
			String[] policies = { "SQL-PUNE", "VMWare-PUNE", "DB2-PUNE", "HyperV-PUNE", "Windows-PUNE", "SQL-CDC",
					"VMWare-CDC", "Oracle-CDC", "DB2-CDC", "HyperV-CDC", "SQL-ROS", "VMWare-ROS", "Oracle-ROS",
					"DB2-ROS", "HyperV-ROS", "Windows-ROS", "SQL-MTV", "VMWare-MTV", "Oracle-MTV", "DB2-MTV",
					"HyperV-MTV", "Windows-MTV", "UK_Windows", "UK_Unix", "UK_Sql", "UK_HyperV", "UK_VMWare",
					"FR_Windows", "FR_Unix", "NA_Windows", "NA_Unix" };

			// Available objects carry a null collection name, while the collection members below
			// carry their collection's name. Policies such as SQL-ROS are listed both here and in
			// a collection, whereas the fauxhostvm clients and the HRO members are not listed here
			// at all.
			for (String policy : policies) {
				availableObjectsRepository_.add(new RbacCollectionMemberInfo(_policyType, policy, null));
			}
			String[] clients = { "test_demo_vm4.testdomain.example", "test_demo_vm5.testdomain.example",
					"UK_SOL_001", "UK_Unix_001", "FR_SOL_001", "FR_RH_001", "FR_RH_002", "NA_SOL_001" };

			// Clients are appended after all policies, so fetchAvailableObjects returns policies
			// first, then clients, each in array order.
			for (String client : clients) {
				availableObjectsRepository_.add(new RbacCollectionMemberInfo(_clientType, client, null));
			}

			// Create Mock Collections
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "SQL-ROS", "ROS_Policies"));
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "VMWare-ROS", "ROS_Policies"));
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "Oracle-ROS", "ROS_Policies"));
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "DB2-ROS", "ROS_Policies"));
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "HyperV-ROS", "ROS_Policies"));
			policiesROS.add(new RbacCollectionMemberInfo(_policyType, "Windows-ROS", "ROS_Policies"));

			clientsROS.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm1.testdomain.example",
					"ROS_Clients"));
			clientsROS.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm2.testdomain.example",
					"ROS_Clients"));
			clientsROS.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm3.testdomain.example",
					"ROS_Clients"));

			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "SQL-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "VMWare-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "Oracle-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "DB2-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "HyperV-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacCollectionMemberInfo(_policyType, "Windows-MTV", "MTV_Policies"));

			clientsMTV.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm4.testdomain.example",
					"MTV_Clients"));
			clientsMTV.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm5.testdomain.example",
					"MTV_Clients"));
			clientsMTV.add(new RbacCollectionMemberInfo(_clientType, "fauxhostvm6.testdomain.example",
					"MTV_Clients"));

			objectsHRO.add(new RbacCollectionMemberInfo(_policyType, "SQL-HRO", "HRO_Objects"));
			objectsHRO.add(new RbacCollectionMemberInfo(_policyType, "VMWare-HRO", "HRO_Objects"));
			objectsHRO.add(new RbacCollectionMemberInfo(_clientType, "test_demo_vm1.testdomain.example",
					"HRO_Objects"));
			objectsHRO.add(new RbacCollectionMemberInfo(_clientType, "test_demo_vm2.testdomain.example",
					"HRO_Objects"));
			objectsHRO.add(new RbacCollectionMemberInfo(_clientType, "test_demo_vm3.testdomain.example",
					"HRO_Objects"));

			// TreeMap compares keys by value, so these new String instances match any equal key
			// passed in later.
			collectionRepository_.put(new String("ROS_Policies"),
					new RbacCollectionInfo("ROS_Policies", "Roseville policies group", policiesROS));
			collectionRepository_.put(new String("ROS_Clients"),
					new RbacCollectionInfo("ROS_Clients", "Roseville clients group", clientsROS));
			collectionRepository_.put(new String("MTV_Policies"),
					new RbacCollectionInfo("MTV_Policies", "MTV policies group", policiesMTV));
			collectionRepository_.put(new String("MTV_Clients"),
					new RbacCollectionInfo("MTV_Clients", "MTV clients group", clientsMTV));
			collectionRepository_.put(new String("HRO_Objects"),
					new RbacCollectionInfo("HRO_Objects", "HRO policies and clients group", objectsHRO));

		}

		public void createRole(RbacRoleInfo role) {
			// Add role to the repository of roles
			roleRepository_.put(role.getKey(), role);
		}

		public void deleteRole(RbacRoleInfo role) {
			// Delete role from the repository of roles
			roleRepository_.remove(role.getKey());
		}

		public void modifyRole(RbacRoleInfo role) {
			// 1. Delete role from the repository of roles
			roleRepository_.remove(role.getKey());

			// 2. Add the modified role to the repository of roles
			roleRepository_.put(role.getKey(), role);
		}

		public void updatePermissionsForRole(RbacRoleInfo role, RbacPermissionInfo[] permissions) throws PortalException {
			RbacRoleInfo value = roleRepository_.get(role.getKey());

			for (RbacPermissionInfo permission : permissions) {
				// Set.add leaves an equal element in place, so the old entry is removed first to
				// let the passed-in permission, with its own granted flag, replace it. The role
				// must already be in the repository, otherwise value is null and this throws
				// NullPointerException. The set returned by getPermissions() must also accept
				// changes.
				value.getPermissions().remove(permission);
				value.getPermissions().add(permission);
			}
		}

		public RbacPermissionInfo[] fetchPermissions(RbacRoleInfo role) throws PortalException {
			// As in updatePermissionsForRole, an unknown role makes get return null and this line
			// throw NullPointerException.
			Set<RbacPermissionInfo> permissions = roleRepository_.get(role.getKey()).getPermissions();
			return permissions.toArray(new RbacPermissionInfo[permissions.size()]);
		}

		public RbacCollectionInfo[] fetchCollections() {

			// toArray fills the presized array and returns it. An empty repository gives an empty
			// array, not null.
			RbacCollectionInfo[] result = new RbacCollectionInfo[collectionRepository_.values().size()];
			result = collectionRepository_.values().toArray(result);

			return result;
		}

		public void deleteCollections(RbacCollectionInfo[] collections) {
			Vector<RbacCollectionMemberInfo> prevObjects = null;

			for (RbacCollectionInfo c : collections) {
				// Every collection passed in must already be in the repository under its key,
				// otherwise get returns null and this throws NullPointerException. Collections
				// earlier in the array are already deleted by then.
				prevObjects = collectionRepository_.get(c.getKey()).getObjects();
				collectionRepository_.remove(c.getKey());

				// Add the object back to list of available objects
				// NOTE: Collection holds a vector of RbacCollectionMemberInfo.
				for (RbacCollectionMemberInfo o : prevObjects) {
					// Members go back as new objects built only from type and identifier, without
					// the collection name. The available list is an ArrayList and is not searched
					// first, so an identifier already listed there appears again.
					availableObjectsRepository_.add(new RbacCollectionMemberInfo(o.getType(), o.getIdentifier()));
				}
			}
		}

		public void createCollection(RbacCollectionInfo collection) {
			collectionRepository_.put(collection.getKey(), collection);
		}

		public void modifyCollection(RbacCollectionInfo collection) {
			RbacCollectionInfo[] array = { collection };
			// Deleting first returns the old members to the available objects and removes the key.
			// The collection must therefore already exist under the same key. createCollection
			// then stores the passed-in instance, and it takes nothing out of the available
			// objects.
			deleteCollections(array);
			createCollection(collection);
		}

		public RbacCollectionMemberInfo[] fetchAvailableObjects() {

			// The array is a snapshot: later additions to the available list do not show in an
			// array already returned.
			RbacCollectionMemberInfo[] result = new RbacCollectionMemberInfo[availableObjectsRepository_.size()];
			result = availableObjectsRepository_.toArray(result);

			return result;
		}

		private Set<RbacPermissionInfo> createPermissionSet(final int[] permArr) {
			// Creating the permission set by setting the granted flag to true on the passed
			// in permission array
			Set<RbacPermissionInfo> permSet = new HashSet<RbacPermissionInfo>();
			// Values in permArr are 1-based. Each positive value n becomes
			// PermissionType.from_PermissionType(n - 1), so { 1, 2 } yields the types at indices 0
			// and 1. Zero and negative values are skipped, and an empty array gives an empty set.
			for (int i = 0; i < permArr.length; i++) {
				if (permArr[i] > 0) {
					RbacPermissionInfo permInfo = new RbacPermissionInfo(
							PermissionType.from_PermissionType(permArr[i] - 1), true);
					permSet.add(permInfo);
				}
			}
			return permSet;
		}

		private ArrayList<RbacRoleInfo> addMockRolesData() {
			ArrayList<RbacRoleInfo> m_rbacRoleList = new ArrayList<RbacRoleInfo>();

			m_rbacRoleList.add(new RbacRoleInfo("Security Administrator", Boolean.valueOf(true),
					"Security Administrator", null, null, createPermissionSet(new int[] { 6 })));
			m_rbacRoleList.add(new RbacRoleInfo("CyviRa Administrator", Boolean.valueOf(true),
					"CyviRa Administrator", null, null, createPermissionSet(new int[] { 1, 2, 3, 4, 5 })));
			m_rbacRoleList.add(new RbacRoleInfo("Policy Administraor", Boolean.valueOf(false), "Policy Administraor",
					null, null, createPermissionSet(new int[] { 4 })));
			m_rbacRoleList.add(new RbacRoleInfo("Restore Operator", Boolean.valueOf(false), "Restore Operator", null,
					null, createPermissionSet(new int[] { 3 })));
			m_rbacRoleList.add(new RbacRoleInfo("Backup Operator", Boolean.valueOf(false), "Backup Operator", null,
					null, createPermissionSet(new int[] { 1, 2 })));
			m_rbacRoleList.add(new RbacRoleInfo("Images Administrator", Boolean.valueOf(false), "Images Administrator",
					null, null, createPermissionSet(new int[] { 5 })));

			return m_rbacRoleList;
		}

		/**
		 * Creates RbacEffectivePermissionInfo entries for every user/group, role and
		 * collection combination. Known users/groups get the collections merged into
		 * their existing role entries.
		 */
		public ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(
				List<RbacUserOrGroupInfo> usersOrGroups, TreeSet<RbacRoleInfo> roles,
				TreeSet<RbacCollectionInfo> collections) {

			ArrayList<RbacEffectivePermissionInfo> eps = new ArrayList<RbacEffectivePermissionInfo>();

			// Each call adds one entry per user or group, role and collection, nested in that
			// order: 2 users, 3 roles and 2 collections give 12 entries. An empty roles or
			// collections argument gives no entries at all.
			for (RbacUserOrGroupInfo u : usersOrGroups) {
				Map<RbacRoleInfo, SortedSet<RbacCollectionInfo>> role_coll_map = effectivePermissionsRepository_.get(u);

				// A known user or group keeps the roles it already has. Only the roles passed in
				// are touched, and their collection sets grow but never shrink.
				if (role_coll_map != null) {
					for (RbacRoleInfo r : roles) {
						SortedSet<RbacCollectionInfo> col_set = role_coll_map.get(r);

						if (col_set == null) {
							col_set = new TreeSet<RbacCollectionInfo>();
							role_coll_map.put(r, col_set);
						}

						// TreeSet.addAll drops collections that compare equal to ones already
						// held. The loop below still reports every combination, so the returned
						// list can repeat pairings the repository already holds.
						col_set.addAll(collections);

						for (RbacCollectionInfo c : collections) {
							eps.add(new RbacEffectivePermissionInfo(u, r, c));
						}
					}
				} else {
					// No entry for this user/group yet, create new entries
					role_coll_map = new TreeMap<RbacRoleInfo, SortedSet<RbacCollectionInfo>>();

					for (RbacRoleInfo r : roles) {
						SortedSet<RbacCollectionInfo> col_set = new TreeSet<RbacCollectionInfo>();
						for (RbacCollectionInfo c : collections) {
							col_set.add(c);
							eps.add(new RbacEffectivePermissionInfo(u, r, c));
						}
						role_coll_map.put(r, col_set);
					}
					effectivePermissionsRepository_.put(u, role_coll_map);
				}
			}
			return eps;
		}

		/**
		 * Builds the same fixed data on every call and never reads
		 * effectivePermissionsRepository_. Entries added by createEffectivePermissions are
		 * therefore not returned here. Sixteen entries are produced.
		 */
		public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() {

			RbacUserOrGroupInfo userinfo = new RbacUserOrGroupInfo("user1", "RMNUS", IDomainType.AD_DOMAIN, "", "");
			RbacUserOrGroupInfo userinfo1 = new RbacUserOrGroupInfo("ADgroup1", "RMNUS", IDomainType.AD_DOMAIN, "", "");
			RbacUserOrGroupInfo userinfo2 = new RbacUserOrGroupInfo("ADgroup2", "RMNUS", IDomainType.LDAP_DOMAIN, "",
					"");
			RbacUserOrGroupInfo userinfo3 = new RbacUserOrGroupInfo("user2", "RMNUS", IDomainType.LDAP_DOMAIN, "", "");

			Set<RbacPermissionInfo> pset = new HashSet<RbacPermissionInfo>();

			RbacPermissionInfo pinfo = new RbacPermissionInfo(IPermissionType.RBACADMIN_PERMISSIONTYPE, new Boolean(
					true));
			pset.add(pinfo);

			RbacRoleInfo role1 = new RbacRoleInfo("Security Administrator", new Boolean(true), "Security Administrator",
					"", "", pset);

			Set<RbacPermissionInfo> pset2 = new HashSet<RbacPermissionInfo>();
			RbacPermissionInfo pinfo132 = new RbacPermissionInfo(IPermissionType.EXPIREIMAGES_PERMISSIONTYPE,
					new Boolean(true));
			RbacPermissionInfo pinfo232 = new RbacPermissionInfo(IPermissionType.STARTRESTORE_PERMISSIONTYPE,
					new Boolean(true));
			pset2.add(pinfo132);
			pset2.add(pinfo232);
			RbacRoleInfo role2 = new RbacRoleInfo("Restore_ROS", new Boolean(false), "Operator_ROS", "", "", pset2);

			Set<RbacPermissionInfo> pset3 = new HashSet<RbacPermissionInfo>();
			RbacPermissionInfo pinfo13 = new RbacPermissionInfo(IPermissionType.EXPIREIMAGES_PERMISSIONTYPE,
					new Boolean(true));
			RbacPermissionInfo pinfo23 = new RbacPermissionInfo(IPermissionType.MODIFYPOLICY_PERMISSIONTYPE,
					new Boolean(true));

			pset3.add(pinfo13);
			pset3.add(pinfo23);

			RbacRoleInfo role3 = new RbacRoleInfo("Operator_ROS", new Boolean(false), "Operator_ROS", "", "", pset3);

			Set<RbacPermissionInfo> pset4 = new HashSet<RbacPermissionInfo>();
			RbacPermissionInfo pinfo24 = new RbacPermissionInfo(IPermissionType.STARTRESTORE_PERMISSIONTYPE,
					new Boolean(true));
			pset4.add(pinfo24);

			RbacRoleInfo role4 = new RbacRoleInfo("Restore_Operator", new Boolean(false), "Restore_Operator", "", "",
					pset4);

			RbacCollectionMemberInfo obj = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "policy1",
					"ROS_policy");
			RbacCollectionMemberInfo obj1 = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "policy2",
					"ROS_policy");
			RbacCollectionMemberInfo obj2 = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "policy3",
					"ROS_policy");

			Vector<RbacCollectionMemberInfo> objlist = new Vector<RbacCollectionMemberInfo>();
			objlist.add(obj);
			objlist.add(obj1);
			objlist.add(obj2);

			RbacCollectionInfo coll1 = new RbacCollectionInfo("ROS_policy", "Roseville Policies", objlist);

			RbacCollectionMemberInfo vobj = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "vmpolicy1",
					"VM_policy");
			RbacCollectionMemberInfo vobj1 = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "vmpolicy2",
					"VM_policy");
			RbacCollectionMemberInfo vobj2 = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "vmpolicy3",
					"VM_policy");

			Vector<RbacCollectionMemberInfo> vobjlist = new Vector<RbacCollectionMemberInfo>();
			vobjlist.add(vobj);
			vobjlist.add(vobj1);
			vobjlist.add(vobj2);

			RbacCollectionInfo vcoll1 = new RbacCollectionInfo("VM_policy", "Vmware Policy", vobjlist);
			RbacCollectionMemberInfo objd = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE,
					"filesyspolicy1", "filesys_policy");
			RbacCollectionMemberInfo obj1d = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE,
					"filesyspolicy2", "filesys_policy");
			RbacCollectionMemberInfo obj2d = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE,
					"filesyspolicy3", "filesys_policy");

			Vector<RbacCollectionMemberInfo> objlistd = new Vector<RbacCollectionMemberInfo>();
			objlistd.add(objd);
			objlistd.add(obj1d);
			objlistd.add(obj2d);

			RbacCollectionInfo coll1d = new RbacCollectionInfo("filesys_policy", "filesys_policyPolicies", objlistd);

			RbacCollectionMemberInfo vobjd = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "ndmppolicy1",
					"Ndmp_policy");
			RbacCollectionMemberInfo vobj1d = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "ndmppolicy2",
					"Ndmp_policy");
			RbacCollectionMemberInfo vobj2d = new RbacCollectionMemberInfo(IObjectType.POLICY_OBJECTTYPE, "ndmppolicy3",
					"Ndmp_policy");

			Vector<RbacCollectionMemberInfo> vobjlistd = new Vector<RbacCollectionMemberInfo>();
			vobjlistd.add(vobjd);
			vobjlistd.add(vobj1d);
			vobjlistd.add(vobj2d);

			RbacCollectionInfo vcoll1d = new RbacCollectionInfo("ndmp_policy", "ndmp Policy", vobjlistd);

			RbacCollectionMemberInfo objdy = new RbacCollectionMemberInfo(_clientType, "vmhost1", "vmhost1");
			RbacCollectionMemberInfo obj1dy = new RbacCollectionMemberInfo(_clientType, "fvmhost1y2", "vmhost1");
			RbacCollectionMemberInfo obj2dy = new RbacCollectionMemberInfo(_clientType, "fvmhost1y3", "vmhost1");

			Vector<RbacCollectionMemberInfo> objlistdy = new Vector<RbacCollectionMemberInfo>();
			objlistdy.add(objdy);
			objlistdy.add(obj1dy);
			objlistdy.add(obj2dy);

			RbacCollectionInfo coll1dy = new RbacCollectionInfo("vmhost1", "client vm", objlistdy);

			RbacCollectionMemberInfo vobjdy = new RbacCollectionMemberInfo(_clientType, "sqlhost1", "sqlhost1");
			RbacCollectionMemberInfo vobj1dy = new RbacCollectionMemberInfo(_clientType, "sqlhost1", "sqlhost1");
			RbacCollectionMemberInfo vobj2dy = new RbacCollectionMemberInfo(_clientType, "sqlhost1", "sqlhost1");

			Vector<RbacCollectionMemberInfo> vobjlistdy = new Vector<RbacCollectionMemberInfo>();
			vobjlistdy.add(vobjdy);
			vobjlistdy.add(vobj1dy);
			vobjlistdy.add(vobj2dy);

			RbacCollectionInfo vcoll1dy = new RbacCollectionInfo("sqlhost1", "sql client", vobjlistdy);

			RbacEffectivePermissionInfo perminfo = new RbacEffectivePermissionInfo(userinfo, role3, coll1);
			RbacEffectivePermissionInfo perminfo1a = new RbacEffectivePermissionInfo(userinfo, role1, coll1);
			RbacEffectivePermissionInfo perminfor1 = new RbacEffectivePermissionInfo(userinfo, role4, coll1);
			RbacEffectivePermissionInfo perminfor1b = new RbacEffectivePermissionInfo(userinfo, role4, coll1d);
			RbacEffectivePermissionInfo perminfor1c = new RbacEffectivePermissionInfo(userinfo, role4, vcoll1d);

			RbacEffectivePermissionInfo perminfo2 = new RbacEffectivePermissionInfo(userinfo1, role4, vcoll1);
			RbacEffectivePermissionInfo perminfo2a = new RbacEffectivePermissionInfo(userinfo1, role2, vcoll1);

			RbacEffectivePermissionInfo perminfo3 = new RbacEffectivePermissionInfo(userinfo2, role4, vcoll1);
			RbacEffectivePermissionInfo perminfo3a = new RbacEffectivePermissionInfo(userinfo2, role3, vcoll1);
			RbacEffectivePermissionInfo perminfo3b = new RbacEffectivePermissionInfo(userinfo2, role3, vcoll1dy);
			RbacEffectivePermissionInfo perminfo3c = new RbacEffectivePermissionInfo(userinfo2, role3, coll1dy);

			RbacEffectivePermissionInfo perminfo4 = new RbacEffectivePermissionInfo(userinfo3, role3, vcoll1);
			RbacEffectivePermissionInfo perminfo4a = new RbacEffectivePermissionInfo(userinfo3, role4, vcoll1);
			RbacEffectivePermissionInfo perminfo4b = new RbacEffectivePermissionInfo(userinfo3, role4, coll1);
			RbacEffectivePermissionInfo perminfo4c = new RbacEffectivePermissionInfo(userinfo3, role4, coll1d);
			RbacEffectivePermissionInfo perminfo4d = new RbacEffectivePermissionInfo(userinfo3, role4, vcoll1d);

			// Entries are grouped by principal in the order user1, ADgroup2, ADgroup1, user2,
			// which differs from the order the principals are declared above.
			ArrayList<RbacEffectivePermissionInfo> displayList = new ArrayList<RbacEffectivePermissionInfo>();

			displayList.add(perminfo);
			displayList.add(perminfo1a);
			displayList.add(perminfor1);
			displayList.add(perminfor1b);
			displayList.add(perminfor1c);

			displayList.add(perminfo3);
			displayList.add(perminfo3a);
			displayList.add(perminfo3b);
			displayList.add(perminfo3c);

			displayList.add(perminfo2);
			displayList.add(perminfo2a);

			displayList.add(perminfo4);
			displayList.add(perminfo4a);
			displayList.add(perminfo4b);
			displayList.add(perminfo4c);
			displayList.add(perminfo4d);
			return displayList;

		}

	}

	/**
	 * Constructor.
	 * 
	 * @param subject    the authenticated subject of the connection
	 * @param serverName the name of the server being used
	 */
	public RbacPortal(Subject subject, String serverName) {
		super(subject, serverName);
		// Each portal builds its own agent. Roles, collections and effective permissions are
		// therefore held per portal instance, and every instance starts from the same seeded data.
		rbacAgent_ = new mockRbacAgent();
	}

	/**
	 * Creates a collection.
	 * 
	 * @param collection the collection to be created
	 * @exception PortalException an error with the portal occurred
	 * @return the RbacCollectionInfo that was created.
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#createCollection
	 */

	@Override
	public RbacCollectionInfo createCollection(RbacCollectionInfo collection) throws PortalException {
		// Returns the same instance it was given. The repository stores that instance under
		// collection.getKey(), replacing any collection with the same key.
		rbacAgent_.createCollection(collection);
		return collection;
	}

	/**
	 * Modifies a collection.
	 * 
	 * @param collection the collection to be modified
	 * @exception PortalException an error with the portal occurred
	 * @return the RbacCollectionInfo that was modified.
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#modifyCollection
	 */

	@Override
	public RbacCollectionInfo modifyCollection(RbacCollectionInfo collection) throws PortalException {
		rbacAgent_.modifyCollection(collection);
		return collection;
	}

	/**
	 * Deletes collections.
	 * 
	 * @param collections the collections to be deleted
	 * @exception PortalException an error with the portal occurred
	 * @return the collections that were deleted.
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#deleteCollections
	 */

	@Override
	public RbacCollectionInfo[] deleteCollections(RbacCollectionInfo[] collections) throws PortalException {
		// The array returned is the argument itself, whether or not every collection in it was
		// found.
		rbacAgent_.deleteCollections(collections);
		return collections;
	}

	/**
	 * Fetches collections.
	 * 
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#fetchCollections
	 */

	@Override
	public RbacCollectionInfo[] fetchCollections() throws PortalException {
		return rbacAgent_.fetchCollections();
	}

	/**
	 * Does nothing at present.
	 * 
	 * @param collection the collection to which objects are to be added
	 * @param objects    objects to add to collection
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#addObjectsToCollection
	 */

	@Override
	public void addObjectsToCollection(RbacCollectionInfo collection, RbacCollectionMemberInfo[] objects)
			throws PortalException {
	}

	/**
	 * Does nothing at present.
	 * 
	 * @param collection the collection from which objects are to be removed
	 * @param objects    objects to remove from collection
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#removeObjectsFromCollection
	 */

	@Override
	public void removeObjectsFromCollection(RbacCollectionInfo collection, RbacCollectionMemberInfo[] objects)
			throws PortalException {
	}

	/**
	 * Fetches objects available for inclusion in a collection.
	 * 
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#fetchObjects
	 */

	@Override
	public RbacCollectionMemberInfo[] fetchObjects() throws PortalException {
		return rbacAgent_.fetchAvailableObjects();
	}

	/**
	 * Not implemented at present; always returns null.
	 * 
	 * @param collection one of the pre-defined collections
	 * 
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#fetchObjects
	 */

	@Override
	public RbacCollectionMemberInfo[] fetchObjects(RbacCollectionInfo collection) throws PortalException {
		return null;
	}

	/**
	 * Create run-time representation of the specified RBAC role
	 * 
	 * @param role representation of one of the pre-defined user roles
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#createRole
	 */

	@Override
	public void createRole(RbacRoleInfo role) throws PortalException {
		rbacAgent_.createRole(role);
	}

	/**
	 * Delete run-time representation of the specified RBAC role
	 * 
	 * @param role representation of one of the pre-defined user roles
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#deleteRole
	 */

	@Override
	public void deleteRole(RbacRoleInfo role) throws PortalException {
		rbacAgent_.deleteRole(role);
	}

	/**
	 * Modify a run-time representation of the specified RBAC role
	 * 
	 * @param role representation of one of the pre-defined user roles
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#modifyRole
	 */

	@Override
	public RbacRoleInfo modifyRole(RbacRoleInfo role) throws PortalException {

		/* currently it is mocked method so returning the passed in role object simply */
		rbacAgent_.modifyRole(role);
		return role;
	}

	/**
	 * Fetches the mock rbac roles.
	 * 
	 * @exception PortalException an error with the portal occurred
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#fetchRbacRoles
	 */

	@Override
	public ArrayList<RbacRoleInfo> fetchRbacRoles() throws PortalException {
		// A new list of fixed roles is built on every call. Roles stored through createRole,
		// modifyRole or updatePermissionsForRole are not part of it.
		return rbacAgent_.addMockRolesData();
	}

	/**
	 * 
	 * @see vrts.nbu.admin.icache.intf.IRbacPortal#createEffectivePermissions
	 *        (java.util.List, java.util.TreeSet,
	 *        java.util.TreeSet)
	 */

	@Override
	public ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(List<RbacUserOrGroupInfo> usersOrGroups,
			TreeSet<RbacRoleInfo> roles, TreeSet<RbacCollectionInfo> collections) throws PortalException {

		return rbacAgent_.createEffectivePermissions(usersOrGroups, roles, collections);
	}

	@Override
	public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() throws PortalException {
		return rbacAgent_.fetchEffectivePermissions();
	}

	@Override
	public void updatePermissionsForRole(final RbacRoleInfo role, final RbacPermissionInfo[] permissions)
			throws PortalException {
		rbacAgent_.updatePermissionsForRole(role, permissions);
	}

	@Override
	public RbacPermissionInfo[] fetchPermissions(final RbacRoleInfo role)
			throws PortalException {
	
		return rbacAgent_.fetchPermissions(role);		
	}

}
