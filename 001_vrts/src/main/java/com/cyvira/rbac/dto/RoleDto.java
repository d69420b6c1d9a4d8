package com.cyvira.rbac.dto;

import java.util.Set;

/**
 * An RBAC role as the RBAC web service sends and receives it: id, name,
 * description, whether it is system defined, and its permissions.
 */
public class RoleDto {

    private Integer roleId;
    private String name;
    private String description;
    private Boolean isSystemDefined;
    private Set<PermissionDto> permissions;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsSystemDefined() {
        return isSystemDefined;
    }

    public void setIsSystemDefined(Boolean isSystemDefined) {
        this.isSystemDefined = isSystemDefined;
    }

    public Set<PermissionDto> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<PermissionDto> permissions) {
        this.permissions = permissions;
    }
}
