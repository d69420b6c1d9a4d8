package com.cyvira.rbac.dto;

import java.util.Objects;

/**
 * A permission of an RBAC role: its id and name. Two permissions are equal
 * when they are of the same class and have the same id and name.
 */
public class PermissionDto {

    private Integer permissionId;
    private String permissionName;

    public Integer getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(Integer permissionId) {
        this.permissionId = permissionId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        PermissionDto perm = (PermissionDto) obj;
        return Objects.equals(permissionId, perm.permissionId)
                && Objects.equals(permissionName, perm.permissionName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(permissionId, permissionName);
    }
}
