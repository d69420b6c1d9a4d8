/*
 * Carries the outcome of one delegate operation to an RbacDelegateCallback. Each constructor with
 * an argument sets just one field and leaves the rest null, and the no-argument form sets none. A
 * receiver therefore learns what it got by checking which getter returns non-null. Two helpers
 * regroup the effective-permission list into a sorted, de-duplicated user list or a
 * user-to-role-to-collections map, built afresh on every call.
 */
package vrts.nbu.admin.icache.rbac.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public class RbacDelegateCallbackResult {

    private PortalException portalException_ = null;
    private List<RbacCollectionInfo> rbacCollectionInfoList_ = null;
    private List<RbacCollectionMemberInfo> rbacAvailableObjectInfoList_ = null;
    private List<RbacEffectivePermissionInfo> rbacEffectivePermissionsInfoList_ = null;

    private RbacCollectionInfo rbacCollectionInfo_ = null;
    private RbacRoleInfo rbacRoleInfo_ = null;
    private ArrayList<RbacRoleInfo> rbacRoleInfoList_ = null;

    public RbacDelegateCallbackResult() {
        // Empty
    }

    /**
     * Only the exception is set, so every list getter returns null.
     */
    public RbacDelegateCallbackResult(PortalException exception) {
        portalException_ = exception;
    }

    public RbacDelegateCallbackResult(ArrayList<RbacRoleInfo> roles) {
        rbacRoleInfoList_ = roles;
    }

    public RbacDelegateCallbackResult(RbacCollectionInfo[] collections) {
        // Arrays.asList wraps the array instead of copying it. The list is fixed-size: add or
        // remove throws UnsupportedOperationException, and later changes to the array show
        // through.
        rbacCollectionInfoList_ = Arrays.asList(collections);
    }

    public RbacDelegateCallbackResult(RbacCollectionMemberInfo[] objects) {
        rbacAvailableObjectInfoList_ = Arrays.asList(objects);
    }

    public RbacDelegateCallbackResult(RbacCollectionInfo collection) {
        rbacCollectionInfo_ = collection;
    }

    public RbacDelegateCallbackResult(RbacRoleInfo role) {
        rbacRoleInfo_ = role;
    }

    public RbacDelegateCallbackResult(List<RbacEffectivePermissionInfo> resultList) {
        rbacEffectivePermissionsInfoList_ = resultList;
    }
    
    @Override
    public String toString() {

        // Covers the exception, collection list, available-object list, single collection and role
        // list; the single role and the effective-permission list do not appear.
        StringBuilder result = new StringBuilder()
                .append("RbacDelegateCallbackResult:");

        if (null != portalException_) {
            result.append("\n\tPortalException:");
            result.append(portalException_.toString());
        }

        if (null != rbacCollectionInfoList_) {
            result.append("\n\trbacCollectionInfoList_");
            for (RbacCollectionInfo info : rbacCollectionInfoList_) {
                result.append("\n\t[] <");
                result.append(info.toString());
                result.append(">");
            }
        }

        if (null != rbacAvailableObjectInfoList_) {
            result.append("\n\trbacAvailableObjectInfoList_");
            for (RbacCollectionMemberInfo info : rbacAvailableObjectInfoList_) {
                result.append("\n\t[] <");
                result.append(info.toString());
                result.append(">");
            }
        }
     
        if (null != rbacCollectionInfo_) {
            result.append("\n\trbacCollectionInfo_");
            result.append(rbacCollectionInfo_);
        }

        if (null != rbacRoleInfoList_) {
            result.append("\n\trbacRoleInfoList_");
            for (RbacRoleInfo info : rbacRoleInfoList_) {
                result.append("\n\t[] <");
                result.append(info.toString());
                result.append(">");
            }
        }
        return result.toString();
    }

    public PortalException getPortalException() {
        return portalException_;
    }

    /**
     * The stored list itself is returned, so caller changes affect this result.
     */
    public ArrayList<RbacRoleInfo> getRoleInfoList() {
        return rbacRoleInfoList_;
    }

    public List<RbacCollectionInfo> getCollectionInfoList() {
        return rbacCollectionInfoList_;
    }

    public List<RbacCollectionMemberInfo> getAvailableObjectInfoList() {
        return rbacAvailableObjectInfoList_;
    }
    
    public RbacCollectionInfo getCollectionInfo() {
        return rbacCollectionInfo_;
    }

    public RbacRoleInfo getRoleInfo() {
        return rbacRoleInfo_;
    }

    public List<RbacEffectivePermissionInfo> getEffectivePermissionsInfoList(){
        return rbacEffectivePermissionsInfoList_;
    }
   
    public ArrayList<RbacUserOrGroupInfo> getEffectivePermissionsUsersAndUsergroupsList(){
        // The TreeSet drops duplicates, judged by ordering rather than equals, and keeps entries
        // sorted, so entries for u1, u1 and g1 give two elements.
        TreeSet<RbacUserOrGroupInfo> usergrplist = new TreeSet<RbacUserOrGroupInfo>(); 
        if(rbacEffectivePermissionsInfoList_ != null){
            for(RbacEffectivePermissionInfo ep : rbacEffectivePermissionsInfoList_){            
                usergrplist.add(ep.getUserOrGroup());
            }
        }
        // A null permission list gives an empty ArrayList, never null.
        return new ArrayList<RbacUserOrGroupInfo>(usergrplist);
    }
    
    public Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>> getEffectivePermissionsUserOrGroupMap(){

        // Groups the flat list by user or group, then role, then collections. Entries (u1,r1,c1),
        // (u1,r1,c2), (u1,r2,c1) give u1 mapped to r1 with {c1,c2} and r2 with {c1}. A null list
        // gives an empty map.
        Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>> usergrpmap = new TreeMap<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>>();
        if(rbacEffectivePermissionsInfoList_ != null){
            for(RbacEffectivePermissionInfo ep : rbacEffectivePermissionsInfoList_){
                Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>> r_c_map = usergrpmap.get(ep.getUserOrGroup());
                // On the first entry for this user or group, the inner map and its first
                // collection set are created together.
                if(r_c_map == null){
                    r_c_map = new TreeMap<RbacRoleInfo, TreeSet<RbacCollectionInfo>>();
                    TreeSet<RbacCollectionInfo> col_set = new TreeSet<RbacCollectionInfo>();                    
                    col_set.add(ep.getCollection());                    
                    r_c_map.put(ep.getRole(), col_set);                    
                    usergrpmap.put(ep.getUserOrGroup(), r_c_map);
                }else{                    
                    TreeSet<RbacCollectionInfo> col_set = r_c_map.get(ep.getRole());
                    // For a known user or group with a new role, a set is started for that role.
                    if(col_set == null){
                        col_set = new TreeSet<RbacCollectionInfo>();
                        col_set.add(ep.getCollection());
                        r_c_map.put(ep.getRole(), col_set);
                    }else{                        
                        // The role already has a set, so the collection joins it; a repeated
                        // collection is ignored.
                        col_set.add(ep.getCollection());
                    }
                } 
            }                            
        }
        return usergrpmap;        
    }
}
