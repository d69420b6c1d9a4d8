/*
 * Serves the RBAC administration interface by splitting its calls three ways. Object-group create,
 * change, delete and list go to an IRbacObjectGroupAgent. Role create, change, delete, list and
 * the permission catalogue go to a RbacRoleAgent. Objects, effective permissions and per-role
 * permission edits go to the nested mockRbacAgent, whose maps are seeded by its constructor and
 * live only as long as this portal instance. Roles listed through the role agent are absent from
 * the in-memory role map until updatePermissionsForRole stores them, so until then
 * fetchPermissions answers from the role argument itself.
 */
package vrts.nbu.admin.icache.rbac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IRbacObjectGroupAgent;
import vrts.nbu.admin.icache.intf.IRbacPortal;
import vrts.nbu.admin.icache.intf.IRbacRoleAgent;
import vrts.nbu.admin.icache.rbac.dto.IObjectType;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacPortal extends PortalImpl implements IRbacPortal {
	private IRbacRoleAgent rbacRoleAgent_;
	private IRbacObjectGroupAgent rbacObjectGroupAgent_;

	private mockRbacAgent rbacAgent_;

	private static class mockRbacAgent {

		/**
		 * Roles keyed by getKey(). Only updatePermissionsForRole puts entries here, so the map
		 * starts empty.
		 */
		private Map<String, RbacRoleInfo> roleRepository_ = new TreeMap<String, RbacRoleInfo>();

		/**
		 * Object types given to every seeded policy and client below.
		 */
		private IObjectType _policyType = IObjectType.POLICY_OBJECTTYPE;

		private IObjectType _clientType = IObjectType.CLIENT_OBJECTTYPE;

		// ----------------------------------------
		// Defines data elements for testing
		private Set<RbacObjectInfo> policiesROS = new HashSet<RbacObjectInfo>();
		private Set<RbacObjectInfo> clientsROS = new HashSet<RbacObjectInfo>();
		private Set<RbacObjectInfo> policiesMTV = new HashSet<RbacObjectInfo>();
		private Set<RbacObjectInfo> clientsMTV = new HashSet<RbacObjectInfo>();
		private Set<RbacObjectInfo> objectsHRO = new HashSet<RbacObjectInfo>();

		/**
		 * Groups keyed by name. A TreeMap iterates them in name order: HRO_Objects, MTV_Clients,
		 * MTV_Policies, ROS_Clients, ROS_Policies.
		 */
		private Map<String, RbacObjectGroupInfo> collectionRepository_ = new TreeMap<String, RbacObjectGroupInfo>();
		/**
		 * Objects returned by fetchAvailableObjects, seeded with 31 policies followed by 8
		 * clients, each with a null group name.
		 */
		private List<RbacObjectInfo> availableObjectsRepository_ = new ArrayList<RbacObjectInfo>();

		/**
		 * For each user or group, the roles granted and, per role, the groups it covers. TreeMap
		 * and TreeSet without a comparator need RbacUserOrGroupInfo, RbacRoleInfo and
		 * RbacObjectGroupInfo to be Comparable, or the first insert throws ClassCastException.
		 */
		private Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, SortedSet<RbacObjectGroupInfo>>> effectivePermissionsRepository_ = new TreeMap<RbacUserOrGroupInfo, Map<RbacRoleInfo, SortedSet<RbacObjectGroupInfo>>>();

		mockRbacAgent() {

			// Available objects
			String policies[] = { "SQL-PUNE", "VMWare-PUNE", "DB2-PUNE", "HyperV-PUNE", "Windows-PUNE", "SQL-CDC",
					"VMWare-CDC", "Oracle-CDC", "DB2-CDC", "HyperV-CDC", "SQL-ROS", "VMWare-ROS", "Oracle-ROS",
					"DB2-ROS", "HyperV-ROS", "Windows-ROS", "SQL-MTV", "VMWare-MTV", "Oracle-MTV", "DB2-MTV",
					"HyperV-MTV", "Windows-MTV", "UK_Windows", "UK_Unix", "UK_Sql", "UK_HyperV", "UK_VMWare",
					"FR_Windows", "FR_Unix", "NA_Windows", "NA_Unix" };
			// The list keeps insertion order, so policies come before clients in the returned
			// array.
			for (String policy : policies) {
				availableObjectsRepository_.add(new RbacObjectInfo(_policyType, policy, null));
			}

			String clients[] = { "test_demo_vm4.testdomain.example", "test_demo_vm5.testdomain.example",
					"UK_SOL_001", "UK_Unix_001", "FR_SOL_001", "FR_RH_001", "FR_RH_002", "NA_SOL_001" };
			for (String client : clients) {
				availableObjectsRepository_.add(new RbacObjectInfo(_clientType, client, null));
			}

			// ROS policies
			policiesROS.add(new RbacObjectInfo(_policyType, "SQL-ROS", "ROS_Policies"));
			policiesROS.add(new RbacObjectInfo(_policyType, "VMWare-ROS", "ROS_Policies"));
			policiesROS.add(new RbacObjectInfo(_policyType, "Oracle-ROS", "ROS_Policies"));
			policiesROS.add(new RbacObjectInfo(_policyType, "DB2-ROS", "ROS_Policies"));
			policiesROS.add(new RbacObjectInfo(_policyType, "HyperV-ROS", "ROS_Policies"));
			policiesROS.add(new RbacObjectInfo(_policyType, "Windows-ROS", "ROS_Policies"));
			// ROS clients
			clientsROS.add(new RbacObjectInfo(_clientType, "fauxhostvm1.testdomain.example", "ROS_Clients"));
			clientsROS.add(new RbacObjectInfo(_clientType, "fauxhostvm2.testdomain.example", "ROS_Clients"));
			clientsROS.add(new RbacObjectInfo(_clientType, "fauxhostvm3.testdomain.example", "ROS_Clients"));

			// MTV policies
			policiesMTV.add(new RbacObjectInfo(_policyType, "SQL-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacObjectInfo(_policyType, "VMWare-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacObjectInfo(_policyType, "Oracle-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacObjectInfo(_policyType, "DB2-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacObjectInfo(_policyType, "HyperV-MTV", "MTV_Policies"));
			policiesMTV.add(new RbacObjectInfo(_policyType, "Windows-MTV", "MTV_Policies"));
			// MTV clients
			clientsMTV.add(new RbacObjectInfo(_clientType, "fauxhostvm4.testdomain.example", "MTV_Clients"));
			clientsMTV.add(new RbacObjectInfo(_clientType, "fauxhostvm5.testdomain.example", "MTV_Clients"));
			clientsMTV.add(new RbacObjectInfo(_clientType, "fauxhostvm6.testdomain.example", "MTV_Clients"));

			// HRO policies and clients
			objectsHRO.add(new RbacObjectInfo(_policyType, "SQL-HRO", "HRO_Objects"));
			objectsHRO.add(new RbacObjectInfo(_policyType, "VMWare-HRO", "HRO_Objects"));
			objectsHRO.add(new RbacObjectInfo(_clientType, "test_demo_vm1.testdomain.example", "HRO_Objects"));
			objectsHRO.add(new RbacObjectInfo(_clientType, "test_demo_vm2.testdomain.example", "HRO_Objects"));
			objectsHRO.add(new RbacObjectInfo(_clientType, "test_demo_vm3.testdomain.example", "HRO_Objects"));

			// load the collection repository
			collectionRepository_.put(new String("ROS_Policies"),
					new RbacObjectGroupInfo("ROS_Policies", "Roseville policies group", policiesROS));
			collectionRepository_.put(new String("ROS_Clients"),
					new RbacObjectGroupInfo("ROS_Clients", "Roseville clients group", clientsROS));
			collectionRepository_.put(new String("MTV_Policies"),
					new RbacObjectGroupInfo("MTV_Policies", "MTV policies group", policiesMTV));
			collectionRepository_.put(new String("MTV_Clients"),
					new RbacObjectGroupInfo("MTV_Clients", "MTV clients group", clientsMTV));
			collectionRepository_.put(new String("HRO_Objects"),
					new RbacObjectGroupInfo("HRO_Objects", "HRO policies and clients group", objectsHRO));
		}

		public void deleteRole(RbacRoleInfo role) {
			roleRepository_.remove(role.getKey());
		}

		/**
		 * A role not yet stored is stored under its key first. Removing first makes the new
		 * instance replace an equal one, since Set.add keeps the existing element.
		 */
		public void updatePermissionsForRole(RbacRoleInfo role, RbacPermissionInfo[] permissions) throws PortalException {
			// When the key is new, the caller's own instance is stored and then updated, not a
			// copy.
			RbacRoleInfo value = roleRepository_.get(role.getKey());
			if (value == null) {
				value = role;
				roleRepository_.put(role.getKey(), value);
			}
			// Only the permissions in the array are added or replaced; ones the role already holds
			// stay, so an empty array changes nothing except storing a new role.
			for (RbacPermissionInfo permission : permissions) {
				value.getPermissions().remove(permission);
				value.getPermissions().add(permission);
			}
		}

		/**
		 * A role not stored under its key, such as one the host returned, answers with its own
		 * permissions. Returns an array copy of the role's set, in the set's iteration order.
		 */
		public RbacPermissionInfo[] fetchPermissions(RbacRoleInfo role) throws PortalException {
			RbacRoleInfo value = roleRepository_.get(role.getKey());
			Set<RbacPermissionInfo> permissions = (value != null ? value : role).getPermissions();
			return permissions.toArray(new RbacPermissionInfo[permissions.size()]);
		}

		public void deleteCollections(RbacObjectGroupInfo[] collections) {
			for (RbacObjectGroupInfo c : collections) {
				Set<RbacObjectInfo> prevObjects = collectionRepository_.get(c.getKey()).getObjects();
				collectionRepository_.remove(c.getKey());
				for (RbacObjectInfo o : prevObjects) {
					availableObjectsRepository_.add(new RbacObjectInfo(o.getType(), o.getName()));
				}
			}
		}

		public void createCollection(RbacObjectGroupInfo collection) {
			collectionRepository_.put(collection.getKey(), collection);
		}

		public void modifyCollection(RbacObjectGroupInfo collection) {
			RbacObjectGroupInfo array[] = new RbacObjectGroupInfo[] { collection };
			deleteCollections(array);
			createCollection(collection);
		}

		/**
		 * Sizing the array to the list lets toArray fill it in place; as seeded it holds 39
		 * objects in list order.
		 */
		public RbacObjectInfo[] fetchAvailableObjects() {
			// Available objects
			RbacObjectInfo[] result = new RbacObjectInfo[availableObjectsRepository_.size()];
			result = availableObjectsRepository_.toArray(result);
			return result;
		}

		/**
		 * Grants every role over every group to each user or group, merges the grants into
		 * effectivePermissionsRepository_, and returns one entry per requested triple, in list
		 * order and then TreeSet order. Example: users [u], roles {R1, R2}, groups {C1, C2} give
		 * u-R1-C1, u-R1-C2, u-R2-C1, u-R2-C2. Repeating the call leaves the sets unchanged but
		 * returns the same four entries again, because the list is built from the arguments, not
		 * from what was new.
		 */
		public ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(List<RbacUserOrGroupInfo> usersOrGroups,
				TreeSet<RbacRoleInfo> roles, TreeSet<RbacObjectGroupInfo> collections) {
			ArrayList<RbacEffectivePermissionInfo> eps = new ArrayList<RbacEffectivePermissionInfo>();
			for (RbacUserOrGroupInfo u : usersOrGroups) {
				// table to manage permissions by user/group
				Map<RbacRoleInfo, SortedSet<RbacObjectGroupInfo>> role_coll_map = effectivePermissionsRepository_.get(u);
				// A user or group seen before, including one listed twice in usersOrGroups, has
				// its map extended rather than replaced, so its earlier grants are kept.
				if (role_coll_map != null) {
					// ------------------------------
					// Effective permissions found
					for (RbacRoleInfo r : roles) {
						// add obj groups to the given role
						SortedSet<RbacObjectGroupInfo> col_set = role_coll_map.get(r);
						if (col_set == null) {
							col_set = new TreeSet<RbacObjectGroupInfo>();
							role_coll_map.put(r, col_set);
						}
						// TreeSet.addAll skips groups this role already covers, while the loop
						// below still reports them.
						col_set.addAll(collections);
						for (RbacObjectGroupInfo c : collections) {
							eps.add(new RbacEffectivePermissionInfo(u, r, c));
						}
					}
				} else {
					// no effective permission repository for this user/group
					// need to create it and relationships
					role_coll_map = new TreeMap<RbacRoleInfo, SortedSet<RbacObjectGroupInfo>>();
					for (RbacRoleInfo r : roles) {
						SortedSet<RbacObjectGroupInfo> col_set = new TreeSet<RbacObjectGroupInfo>();
						for (RbacObjectGroupInfo c : collections) {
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

		public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() {
			ArrayList<RbacEffectivePermissionInfo> displayList = new ArrayList<RbacEffectivePermissionInfo>();
			return displayList;
		}
	}

	/**
	 * Both agents get the same subject and server name as the portal, and each portal has its own
	 * freshly seeded mockRbacAgent, so in-memory changes are not shared between portals.
	 */
	public RbacPortal(Subject subject, String serverName) {

		super(subject, serverName);

		rbacRoleAgent_ = new RbacRoleAgent(subject, serverName);

		rbacObjectGroupAgent_ = new RbacObjectGroupAgent(subject, serverName);

		rbacAgent_ = new mockRbacAgent();
	}

	@Override
	public RbacObjectGroupInfo createObjectGroup(RbacObjectGroupInfo og) throws PortalException {
		return rbacObjectGroupAgent_.createRbacObjectGroup(og);
	}

	@Override
	public void modifyObjectGroup(RbacObjectGroupInfo og) throws PortalException {
		rbacObjectGroupAgent_.modifyRbacObjectGroup(og);
	}

	@Override
	public void deleteObjectGroups(RbacObjectGroupInfo[] og) throws PortalException {
		// Deletes in array order, one call per group; if a call throws, groups before it stay
		// deleted and the rest are not tried.
		for (RbacObjectGroupInfo info : og) {
			rbacObjectGroupAgent_.deleteRbacObjectGroup(info);
		}
	}

	@Override
	public RbacObjectGroupInfo[] fetchObjectGroups() throws PortalException {
		// Copies the agent's collection into a list so it can become an array of the same size.
		ArrayList<RbacObjectGroupInfo> ogList = new ArrayList<RbacObjectGroupInfo>(
				rbacObjectGroupAgent_.getRbacObjectGroups());
		return ogList.toArray(new RbacObjectGroupInfo[ogList.size()]);
	}

	@Override
	public RbacObjectInfo[] fetchObjects() throws PortalException {
		// Answered from the in-memory list, not from the object-group agent.
		return rbacAgent_.fetchAvailableObjects();
	}

	@Override
	public void deleteRoles(RbacRoleInfo[] roles) throws PortalException {
		// Deletes in array order; an exception stops the loop after the roles already deleted.
		for (RbacRoleInfo role : roles) {
			rbacRoleAgent_.deleteRbacRole(role);
		}
	}

	@Override
	public void modifyRbacRole(RbacRoleInfo role) throws PortalException {
		rbacRoleAgent_.modifyRbacRole(role);
	}

	@Override
	public ArrayList<RbacRoleInfo> fetchRbacRoles() throws PortalException {
		// Passes the list through as is; getRbacRoles returns null, not an empty list, when the
		// host returns no roles.
		return rbacRoleAgent_.getRbacRoles();
	}

	@Override
	public RbacPermissionInfo[] fetchRbacPermissions() throws PortalException {
		ArrayList<RbacPermissionInfo> permlist = new ArrayList<RbacPermissionInfo>(rbacRoleAgent_.getRbacPermissions());
		return permlist.toArray(new RbacPermissionInfo[permlist.size()]);
	}

	@Override
	public RbacRoleInfo createRole(RbacRoleInfo role) throws PortalException {
		// Returns the host's copy read back after creation, or null when the POST gives no
		// response.
		return rbacRoleAgent_.createRbacRole(role);
	}

	@Override
	public ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(List<RbacUserOrGroupInfo> usersOrGroups,
			TreeSet<RbacRoleInfo> roles, TreeSet<RbacObjectGroupInfo> ogs) throws PortalException {
		// Handled in memory; nothing is sent to the host.
		return rbacAgent_.createEffectivePermissions(usersOrGroups, roles, ogs);
	}

	@Override
	public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() throws PortalException {
		return rbacAgent_.fetchEffectivePermissions();
	}

	@Override
	public void updatePermissionsForRole(RbacRoleInfo role, RbacPermissionInfo[] permissions) throws PortalException {
		// Changes only the in-memory role map, which fetchPermissions reads first.
		rbacAgent_.updatePermissionsForRole(role, permissions);
	}

	@Override
	public RbacPermissionInfo[] fetchPermissions(RbacRoleInfo role) throws PortalException {
		return rbacAgent_.fetchPermissions(role);
	}

}
