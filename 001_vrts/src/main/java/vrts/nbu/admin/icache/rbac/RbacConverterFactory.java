package vrts.nbu.admin.icache.rbac;

import com.cyvira.rbac.dto.EntityGroupDto;
import com.cyvira.rbac.dto.EntityGroupMemberDto;
import com.cyvira.rbac.dto.PermissionDto;
import com.cyvira.rbac.dto.RoleDto;

import java.util.HashSet;
import java.util.Set;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IRbacConverterFactory;
import vrts.nbu.admin.icache.rbac.dto.ObjectType;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

/**
 * Converter factory implementation.
 *
 */
public class RbacConverterFactory implements IRbacConverterFactory {

    /**
     * Default Constructor.
     */
    protected RbacConverterFactory() {
    }

    /**
     * Convert from RbacRoleInfo to RoleDto.
     *
     * @param roleinfo
     *            RbacRoleInfo the Role info object.
     * @return RoleDto the Role dto object.
     */
    @Override
    public RoleDto convertToRoleDto(final RbacRoleInfo roleinfo) {
        // Every converter here returns null for a null argument instead of throwing, so nulls pass
        // through nested conversions.
        RoleDto dto = null;
        if (roleinfo != null) {
            dto = new RoleDto();
            dto.setRoleId(roleinfo.getRoleId());
            dto.setName(roleinfo.getName());
            dto.setDescription(roleinfo.getDescription());
            // A null permission set stays null on the dto rather than becoming an empty set.
            dto.setPermissions(getPermissionDtoSet(roleinfo.getPermissions()));
        }
        return dto;
    }

    /**
     * Convert a RbacPermissionInfo to PermissionDto.
     *
     * @param perminfo
     *            RbacPermissionInfo the permission Info object.
     * @return PermissionDto The permission dto object.
     */
    @Override
    public PermissionDto convertToPermissionDto(
            final RbacPermissionInfo perminfo) {
        PermissionDto dto = null;
        if (perminfo != null) {
            dto = new PermissionDto();
            dto.setPermissionName(perminfo.getPermissionName());
            dto.setPermissionId(perminfo.getPermissionId());
        }
        return dto;
    }

    /**
     * Get the PermissionDto set.
     *
     * @param permset
     *            Set<RbacPermissionInfo> list of RbacPermissionInfo.
     * @return Set<PermissionDto> List of PermissionDto.
     */
    private Set<PermissionDto> getPermissionDtoSet(
            final Set<RbacPermissionInfo> permset) {
        Set<PermissionDto> permdtoSet = null;
        if (permset != null) {
            // The capacity is sized to the input. Elements that convert to null are still added,
            // and a HashSet keeps one null.
            permdtoSet = new HashSet<PermissionDto>(permset.size());
            for (RbacPermissionInfo perminfo : permset) {
                permdtoSet.add(convertToPermissionDto(perminfo));
            }
        }
        return permdtoSet;
    }

    /**
     * Convert RoleDto to RbacRoleInfo.
     *
     * @param dto
     *            RoleDto the Role dto object.
     * @return RbacRoleInfo The role Info Object.
     */
    @Override
    public RbacRoleInfo convertToRoleInfo(final RoleDto dto) {
        RbacRoleInfo info = null;
        if (dto != null) {
            // The dto must carry a role id: intValue() on a null id throws NullPointerException.
            info = new RbacRoleInfo(dto.getRoleId().intValue(), dto.getName(),
                    dto.getIsSystemDefined(), dto.getDescription(),
                    getPermissionInfoSet(dto.getPermissions()));
        }
        return info;
    }

    /**
     * Gets the PermissionInfoSet.
     *
     * @param permset
     *            Set<PermissionDto> list of permission dto.
     * @return Set<RbacPermissionInfo> list of permission info.
     */
    private Set<RbacPermissionInfo> getPermissionInfoSet(
            final Set<PermissionDto> permset) {
        Set<RbacPermissionInfo> perminfoSet = null;
        if (permset != null) {
            perminfoSet = new HashSet<RbacPermissionInfo>(permset.size());
            for (PermissionDto permdto : permset) {
                perminfoSet.add(convertToPermissionInfo(permdto));
            }
        }
        return perminfoSet;
    }

    /**
     * Convert PermissionDto to RbacPermissionInfo.
     *
     * @param dto
     *            PermissionDto the permission dto.
     * @return RbacPermissionInfo The Permission info object.
     */
    @Override
    public RbacPermissionInfo convertToPermissionInfo(final PermissionDto dto) {
        RbacPermissionInfo info = null;
        if (dto != null) {
            info = new RbacPermissionInfo(dto.getPermissionName(),
                    dto.getPermissionId());
        }
        return info;
    }

    /**
     * Convert the RbacObjectGroupInfo to an EntityGroupDto object.
     *
     * @param ogInfo
     *            RbacObjectGroupInfo object group info.
     * @return EntityGroupDto object group dto.
     */
    @Override
    public EntityGroupDto convertToObjectGroupDto(
            final RbacObjectGroupInfo ogInfo) {
        EntityGroupDto ogDto = null;
        if (ogInfo != null) {
            ogDto = new EntityGroupDto();
            ogDto.setObjectGroupId(ogInfo.getId());
            ogDto.setObjectGroupName(ogInfo.getName());
            ogDto.setObjectGroupDescription(ogInfo.getDescription());
            ogDto.setObjectGroupCriteria(
                    getObjectGroupCriterionDtoSet(ogInfo.getObjects()));
        }
        return ogDto;
    }

    /**
     * Convert from RbacObjectInfo to EntityGroupMemberDto.
     *
     * @param ogInfo
     *            the object info.
     * @return the criterion dto.
     */
    @Override
    public EntityGroupMemberDto convertToObjectGroupCriterionDto(
            final RbacObjectInfo ogInfo) {
        EntityGroupMemberDto objCriDto = null;
        if (ogInfo != null) {
            objCriDto = new EntityGroupMemberDto();
            // Builds "<type name>.<attribute>:<object name>", for example "T.<attribute>:N" for
            // type T and name N. convertToObjectInfo parses this back, so both methods must keep
            // the same separators. A null type throws NullPointerException here.
            String criterion = ogInfo.getType().getName() + "."
                    + LocalizedConstants.LB_RBAC_OBJECT_ATTRIBUTE_NAME + ":"
                    + ogInfo.getName();
            objCriDto.setCriterionId(ogInfo.getId());
            objCriDto.setObjectCriterion(criterion);
        }
        return objCriDto;
    }

    /**
     * Convert EntityGroupDto to RbacObjectGroupInfo.
     *
     * @param ogDto
     *            EntityGroupDto the object group dto.
     * @return RbacObjectGroupInfo The ObjectGroup info.
     */
    @Override
    public RbacObjectGroupInfo convertToObjectGroupInfo(
            final EntityGroupDto ogDto) {
        RbacObjectGroupInfo info = null;
        if (ogDto != null) {
            // The dto must carry a group id: intValue() on a null id throws NullPointerException.
            info = new RbacObjectGroupInfo(ogDto.getObjectGroupId().intValue(),
                    ogDto.getObjectGroupName(),
                    ogDto.getObjectGroupDescription(),
                    getRbacObjectInfoSet(ogDto.getObjectGroupCriteria()));
        }
        return info;
    }

    /**
     * Convert from EntityGroupMemberDto to RbacObjectInfo.
     *
     * @param objCriDto
     *            the criterion.
     * @return the object info.
     */
    @Override
    public RbacObjectInfo convertToObjectInfo(
            final EntityGroupMemberDto objCriDto) {
        RbacObjectInfo objInfo = null;
        if (objCriDto != null) {
            String criterion = objCriDto.getObjectCriterion();
            // Type and name stay empty when the criterion is null or malformed, so a member is
            // still produced with its id kept.
            String objType = "";
            String objName = "";
            if (criterion != null) {
                // A limit of 2 splits only at the first '.', so the attribute part may itself
                // contain dots.
                String[] strArr = criterion.split("\\.", 2);
                if (strArr.length > 1) {
                    objType = strArr[0];
                    String objAttribAndNames = strArr[1];
                    strArr = null;
                    // This split has no limit, so only the text between the first and second ':'
                    // becomes the name. "T.a:x:y" gives name "x". "T.a:" gives length 1 because
                    // trailing empty strings are dropped, so the name stays "".
                    strArr = objAttribAndNames.split(":");
                    if (strArr.length > 1) {
                        objName = strArr[1];
                    }
                }
            }
            objInfo = new RbacObjectInfo(objCriDto.getCriterionId(),
                    ObjectType.from_ObjectType(objType.toLowerCase()), objName);
        }
        return objInfo;
    }

    /**
     * Get a set of EntityGroupMemberDto from a set of RbacObjectInfo.
     *
     * @param objSet
     *            a set of RbacObjectInfo.
     * @return a set of EntityGroupMemberDto.
     */
    private Set<EntityGroupMemberDto> getObjectGroupCriterionDtoSet(
            final Set<RbacObjectInfo> objSet) {
        Set<EntityGroupMemberDto> criDtoSet = null;
        if (objSet != null) {
            criDtoSet = new HashSet<EntityGroupMemberDto>(objSet.size());
            for (RbacObjectInfo objinfo : objSet) {
                criDtoSet.add(convertToObjectGroupCriterionDto(objinfo));
            }
        }
        return criDtoSet;
    }

    /**
     * Gets the set of RbacObjectInfo.
     *
     * @param objCriSet
     *            Set<EntityGroupMemberDto> list of object criterion dto.
     * @return Set<RbacObjectInfo> list of RbacObjectInfo.
     */
    private Set<RbacObjectInfo> getRbacObjectInfoSet(
            final Set<EntityGroupMemberDto> objCriSet) {
        Set<RbacObjectInfo> objInfoSet = null;
        if (objCriSet != null) {
            objInfoSet = new HashSet<RbacObjectInfo>(objCriSet.size());
            for (EntityGroupMemberDto objCriDto : objCriSet) {
                objInfoSet.add(convertToObjectInfo(objCriDto));
            }
        }
        return objInfoSet;
    }
}
