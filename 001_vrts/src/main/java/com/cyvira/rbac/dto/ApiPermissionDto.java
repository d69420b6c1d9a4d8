/*
 * Holds an API permission as a nullable id and a nullable name, with value equality over both
 * fields. equals requires the exact same runtime class, so an instance of a subclass never equals
 * a plain one. It then checks the id and the name through two null-tolerant helpers.
 */
package com.cyvira.rbac.dto;

import java.util.Objects;

/**
 * Api permission used for RBAC.
 */
public class ApiPermissionDto {

    private Integer apiPermissionId;
    
    private String apiPermissionName;
    
    public String getApiPermissionName() {
        return apiPermissionName;
    }

    public void setApiPermissionName(String apiPermissionName) {
        this.apiPermissionName = apiPermissionName;
    }
    
    public Integer getApiPermissionId() {
        return apiPermissionId;
    }

    public void setApiPermissionId(Integer apiPermissionId) {
        this.apiPermissionId = apiPermissionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !obj.getClass().equals(this.getClass())) {
            return false;
        }

        ApiPermissionDto perm = (ApiPermissionDto) obj;
        return apiPermissionIDEquals(this.apiPermissionId, perm.getApiPermissionId())
                && apiPermissionNameEquals(apiPermissionName, perm
                        .getApiPermissionName());
    }

    /**
     * Both helpers return true when both values are null or both are equal, and false when only
     * one of them is null.
     */
    private boolean apiPermissionIDEquals(Integer permissionId1, Integer permissionId2) {
        return (null == permissionId1 && null == permissionId2)
                || (null != permissionId1 && permissionId1.equals(permissionId2));
    }

    private boolean apiPermissionNameEquals(String permissionName1, String permissionName2) {
        return (null == permissionName1 && null == permissionName2)
                || (null != permissionName1 && permissionName1.equals(permissionName2));
    }

    @Override
    public int hashCode() {
        // Joins id and name into one string before hashing, so id 5 with name "read" hashes the
        // text "5read"; a null field appears as "null".
        return Objects.hashCode(this.apiPermissionId + this.apiPermissionName);
    }

}
