package com.cyvira.rbac.dto;

/**
 * SKELETON
 */
public class RoleDto {

} // RoleDto
