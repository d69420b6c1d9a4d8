/*
 * Adds a set of API permissions to PermissionDto and folds that set into equality and hashing.
 */
package com.cyvira.rbac.dto;

import java.util.Objects;
import java.util.Set;

/**
 * An extension of PermissionDto with an associated set of API
 * permissions.
 */
public class ExtendedPermissionDto extends PermissionDto {

    private Set<ApiPermissionDto> apiPermissions;

    public Set<ApiPermissionDto> getApiPermissions() {
        return apiPermissions;
    }

    public void setApiPermissions(Set<ApiPermissionDto> apiPermissions) {
        this.apiPermissions = apiPermissions;
    }

    @Override
    public boolean equals(Object obj) {
        // The runtime class must match exactly. The API sets are compared first, and both must be
        // null or equal; only then is the parent's equality consulted.
        if (null == obj || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        ExtendedPermissionDto perm = (ExtendedPermissionDto) obj;
        if ((null == this.apiPermissions && null == perm.getApiPermissions())
                || (null != this.apiPermissions && this.apiPermissions
                        .equals(perm.getApiPermissions()))) {
            return super.equals(perm);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null set returns the parent's hash unchanged; otherwise the set's hash is added to it.
        if (null == this.apiPermissions) {
            return super.hashCode();
        }
        return Objects.hashCode(super.hashCode()
                + this.apiPermissions.hashCode());
    }
}
