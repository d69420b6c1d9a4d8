package vrts.nbu.admin.icache.intf;

import com.cyvira.rbac.dto.EntityGroupDto;
import com.cyvira.rbac.dto.EntityGroupMemberDto;
import com.cyvira.rbac.dto.PermissionDto;
import com.cyvira.rbac.dto.RoleDto;

import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

/**
 * Interface defining the methods exposed by a class that will be responsible for
 * converting Info objects to enterprisejpa's Dto objects and vice versa.
 *
 */
public interface IRbacConverterFactory
{

    /**
     * Converters come in pairs, Info to Dto and back. A change to a field mapping in one direction
     * needs the matching change in its partner.
     */
    RoleDto convertToRoleDto(RbacRoleInfo rbacRoleInfo);

    PermissionDto convertToPermissionDto(RbacPermissionInfo rbacPermissionInfo);

    RbacRoleInfo convertToRoleInfo(RoleDto roleDto);

    RbacPermissionInfo convertToPermissionInfo(PermissionDto permissionDto);

    EntityGroupDto convertToObjectGroupDto(RbacObjectGroupInfo groupInfo);

    /**
     * Objects map from RbacObjectInfo to EntityGroupMemberDto. convertToObjectInfo is the reverse
     * of this mapping.
     */
    EntityGroupMemberDto convertToObjectGroupCriterionDto(RbacObjectInfo entityDetail);

    RbacObjectGroupInfo convertToObjectGroupInfo(EntityGroupDto egDto);

    RbacObjectInfo convertToObjectInfo(EntityGroupMemberDto egMemDto);

}
