package com.cyvira.rbac.dto;

/**
 * SKELETON
 */
public class PermissionDto {

} // PermissionDto
