package vrts.nbu.admin.icache.rbac.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * 
 * Defines the event data to be passed to the client callbacks.
 * @see               IRbacDelegate
 */
public class RbacDelegateCallbackResult {

	/**
	 * Returns the list of available objects ({@link RbacObjectInfo}) after event completion.
	 * @return List<RbacObjectInfo> represents list of available objects loaded
	 */
	public List<RbacObjectInfo> getAvailableObjectInfoList() {
		// Stays null unless this result was built from an RbacObjectInfo array.
		return rbacAvailableObjectInfoList_;
	}

	/**
	 * @return PortalException as result for event failure
	 * @see PortalException
	 */
	public PortalException getPortalException() {
		return portalException_;
	}


	/**
	 * Each constructor fills exactly one field and leaves the rest null, so a callback must know
	 * which event produced the result and read only the matching getter.
	 */
	private PortalException portalException_=null;
   
    private List<RbacObjectGroupInfo> rbacObjectGroupInfoList_ =null;
	private List<RbacObjectInfo> rbacAvailableObjectInfoList_ =null;
    private List<RbacEffectivePermissionInfo> rbacEffectivePermissionsInfoList_ =null;
    //Value Object list of all roles
    private ArrayList<RbacRoleInfo> rbacRoleInfoList_= null;
    //Value Object list of all permissions
    private List<RbacPermissionInfo> rbacPermissionInfoList_= null;
	private RbacObjectGroupInfo rbacObjectGroupInfo_=null;
	//Value Object of a single rbac role
	private RbacRoleInfo rbacRoleInfo_=null;
   

    /**
	 * Returns the list of RbacRoleInfo available after the event is completed.
	 * @return List<RbacRoleInfo> represents list of RbacRoles
	 * @see RbacRoleInfo
	 */
	public ArrayList<RbacRoleInfo> getRoleInfoList() {
		return rbacRoleInfoList_;
	}
    
	/**
	 * A return value list of RbacObjectGroupInfo which is available when  
	 * load event is complete.
	 * @return List<RbacObjectGroupInfo>
	 * @see RbacObjectGroupInfo
	 */
	public List<RbacObjectGroupInfo> getObjectGroupInfoList() {
		return rbacObjectGroupInfoList_;
	}

	/**
	 * return permission information available when permission load
	 * event is complete.
	 * @return List<RbacPermissionInfo> represents list of permissions for
	 * rbac roles.
	 * @see RbacPermissionInfo
	 */
	public List<RbacPermissionInfo> getPermissionList() {
		return rbacPermissionInfoList_;
	}

	/**
	 * Gets the object group after load or create or modify operations 
	 * @return RbacObjectGroupInfo is returned if event is load or update or 
	 * create of object group. It will be null for delete object group.
	 * @see RbacObjectGroupInfo
	 */
	public RbacObjectGroupInfo getObjectGroupInfo() {
		return rbacObjectGroupInfo_;
	}

	/**
	 * Returns the role information after successful event completion.
	 * @return RbacRoleInfo is based on the object on which create or modify operation performed.
	 * null when delete /load operation performed.
	 * @see RbacRoleInfo
	 */
	public RbacRoleInfo getRoleInfo() {
		return rbacRoleInfo_;
	}

/**
 * returns list of effective permissions.
 * @return List<RbacEffectivePermissionInfo> will have the whole list
 * of users, user groups permissions. It will be empty depending on input parameter for load.
 *
 */
	public List<RbacEffectivePermissionInfo> getEffectivePermissionsInfoList() {
		return rbacEffectivePermissionsInfoList_;
	}

	   /**
	    * Only non-null parts are printed, and a result holds just one, so the output shows the
	    * exception or the single payload it was built with.
	    */
	   public String toString(){
	    	StringBuilder stringBuilder= new StringBuilder();
	    	stringBuilder.append("RbacDelegateCallbackResult:");
	    	
	    	if(null!= portalException_){
	    		stringBuilder.append("\n\tPortalException:")
	    		.append(portalException_.toString());
	    	}
	    	if(null != rbacObjectGroupInfoList_) {
	    		stringBuilder.append("\n\trbacObjectGroupInfoList_");
	    		for(RbacObjectGroupInfo item:rbacObjectGroupInfoList_){
	    			stringBuilder.append("\n\t[] <")
	    			.append(item.toString()).append(">");
	    		}
	    	}
	    	if(null != rbacAvailableObjectInfoList_) {
	    		stringBuilder.append("\n\trbacAvailableObjectInfoList_");
	    		for(RbacObjectInfo item:rbacAvailableObjectInfoList_){
	    			stringBuilder.append("\n\t[] <")
	    			.append(item.toString()).append(">");
	    		}
	    	}
	    	
	    	if(null != rbacObjectGroupInfo_) {
	    		stringBuilder.append("\n\trbacObjectGroupInfo_")
	    			.append(rbacObjectGroupInfo_);
	    	}

	    	 if(null !=rbacRoleInfoList_){
	    		 stringBuilder.append("\n\trbacRoleInfoList_"); 
	    		 for(RbacRoleInfo item:rbacRoleInfoList_){
	    			 stringBuilder.append("\n\t[] <")
		    			.append(item.toString()).append(">");
	    		 }   		
	    	 }
	    	  
	    	 if(null !=rbacPermissionInfoList_){
	    		 stringBuilder.append("\n\trbacPermissionInfoList_"); 
	    		 for(RbacPermissionInfo item:rbacPermissionInfoList_){
	    			 stringBuilder.append("\n\t[] <")
		    			.append(item.toString()).append(">");
	    		 }
	    	 }
	    	return stringBuilder.toString();
	    }

	public RbacDelegateCallbackResult(PortalException e) {
		portalException_ = e;
	}
	/**
	 * The list is kept as passed, not copied, so later changes by the caller show through here.
	 */
	public RbacDelegateCallbackResult(ArrayList<RbacRoleInfo> rolelist) {
		rbacRoleInfoList_ = rolelist;
	}
	/**
	 * The array is copied into a new ArrayList. A null array makes Arrays.asList throw
	 * NullPointerException.
	 */
	public RbacDelegateCallbackResult(RbacPermissionInfo[] permlist){
		rbacPermissionInfoList_= new ArrayList<RbacPermissionInfo>(Arrays.asList(permlist));
	}
	public RbacDelegateCallbackResult(RbacObjectGroupInfo[] c){
		rbacObjectGroupInfoList_= new ArrayList<RbacObjectGroupInfo>(Arrays.asList(c));
	}
	public RbacDelegateCallbackResult(RbacObjectInfo[] o){
		rbacAvailableObjectInfoList_= new ArrayList<RbacObjectInfo>(Arrays.asList(o));
	}
	public RbacDelegateCallbackResult(RbacObjectGroupInfo c){
		rbacObjectGroupInfo_= c;
	}
	public RbacDelegateCallbackResult(RbacRoleInfo r){
		rbacRoleInfo_= r;
	}
	/**
	 * Kept as passed. A null list makes both effective permission helpers return empty results.
	 */
	public RbacDelegateCallbackResult(List<RbacEffectivePermissionInfo> c){
		rbacEffectivePermissionsInfoList_=c;
	}
	public RbacDelegateCallbackResult(){
	}
	/**
	 * method get list of unique users and usergroups present in effective permission list.
	 * @return unique list of users and usergroups sorted array list.
	 */
	public ArrayList<RbacUserOrGroupInfo> getEffectivePermissionsUsersAndUsergroupsList(){
		// The TreeSet drops duplicates by the natural ordering of RbacUserOrGroupInfo. The result
		// is sorted, and it is empty but never null when there are no entries.
		TreeSet<RbacUserOrGroupInfo> usergrplist = new TreeSet<RbacUserOrGroupInfo>();
		if(rbacEffectivePermissionsInfoList_!=null){
		for(RbacEffectivePermissionInfo ep:rbacEffectivePermissionsInfoList_){
			usergrplist.add(ep.getUserOrGroup());
		}
		}
		return new ArrayList<RbacUserOrGroupInfo>(usergrplist);
	}

	/**
	 * method return Map contains effective permission list clubbed for user/usergroup.
	 * for <User,<role,[objGrp1,objGrp2]>> 
	 * <UserGroup,<role,[objGrp3,objGrp4]>>
	 * It is sorted Map.
	 * 
	 * @return Map TreeMap 
	 */
	public Map<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>> getEffectivePermissionsUserOrGroupMap(){
		// Example: entries (u1,r1,g1), (u1,r1,g2) and (u1,r2,g1) give {u1: {r1: [g1,g2], r2:
		// [g1]}}. Roles and object groups are ordered by name. A null list gives an empty map.
		Map<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>> usergrpmap = new TreeMap<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>>();
		if(rbacEffectivePermissionsInfoList_!=null){
		for(RbacEffectivePermissionInfo ep:rbacEffectivePermissionsInfoList_){
			Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>> r_c_map = usergrpmap.get(ep.getUserOrGroup());
			if(r_c_map==null){
				r_c_map=new TreeMap<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>();
				TreeSet<RbacObjectGroupInfo> col_set=new TreeSet<RbacObjectGroupInfo>();
				col_set.add(ep.getObjectGroup());
				r_c_map.put(ep.getRole(), col_set);
				usergrpmap.put(ep.getUserOrGroup(),r_c_map);
			}else{
				TreeSet<RbacObjectGroupInfo> col_set = r_c_map.get(ep.getRole());
				if(col_set==null){
					col_set=new TreeSet<RbacObjectGroupInfo>();
					col_set.add(ep.getObjectGroup());
					r_c_map.put(ep.getRole(), col_set);
				}else{
					// An object group with the same name under the same user and role is kept
					// once.
					col_set.add(ep.getObjectGroup());
				}
			}
		}
		}
		return usergrpmap;
	}
}
