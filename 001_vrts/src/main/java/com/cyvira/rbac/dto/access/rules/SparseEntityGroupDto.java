/*
 * Carries an entity group's id, name and description without its member criteria. The public
 * constructor copies those three fields out of an EntityGroupDto, and equality and hashing use the
 * same three fields. Because the criteria are dropped, two groups that differ only in criteria
 * become equal once converted. Setters change only this copy, never the source group.
 */
package com.cyvira.rbac.dto.access.rules;

import com.cyvira.rbac.dto.EntityGroupDto;

/**
 * This object represents an entity group in a user readable/likable format.
 */
public class SparseEntityGroupDto {
    private Integer objectGroupId;
    private String objectGroupName;
    private String objectGroupDescription;
    
    /**
     * Only reachable from inside this class or through reflection; the annotation just silences
     * the unused-member warning.
     */
    @SuppressWarnings("unused")
    private SparseEntityGroupDto() {
    }
    
    /**
     * groupDto must not be null, since its getters are called directly. The copied values are an
     * Integer and Strings read once, so later changes to the source group do not reach this
     * object.
     */
    public SparseEntityGroupDto(EntityGroupDto groupDto) {
        objectGroupId = groupDto.getObjectGroupId();
        objectGroupName = groupDto.getObjectGroupName();
        objectGroupDescription = groupDto.getObjectGroupDescription();
    }

    public Integer getObjectGroupId() {
        return objectGroupId;
    }

    public void setObjectGroupId(Integer entityGroupId) {
        objectGroupId = entityGroupId;
    }

    public String getObjectGroupName() {
        return objectGroupName;
    }

    public void setObjectGroupName(String entityGroupName) {
        objectGroupName = entityGroupName;
    }

    public String getObjectGroupDescription() {
        return objectGroupDescription;
    }

    public void setObjectGroupDescription(String entityGroupDescription) {
        objectGroupDescription = entityGroupDescription;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as EntityGroupDto minus the criteria term: description, id, name,
        // multiplier 31, null adding 0. Only id 7 set gives 31, then 31*31+7 = 968, then 968*31 =
        // 30008.
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((objectGroupDescription == null) ? 0
                        : objectGroupDescription.hashCode());
        result = prime * result
                + ((objectGroupId == null) ? 0 : objectGroupId.hashCode());
        result = prime * result
                + ((objectGroupName == null) ? 0 : objectGroupName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Subclass instances are accepted too; each field then compares null-safely, with both
        // null counting as equal.
        if (!(obj instanceof SparseEntityGroupDto))
            return false;
        SparseEntityGroupDto other = (SparseEntityGroupDto) obj;
        if (objectGroupDescription == null) {
            if (other.objectGroupDescription != null)
                return false;
        } else if (!objectGroupDescription
                .equals(other.objectGroupDescription))
            return false;
        if (objectGroupId == null) {
            if (other.objectGroupId != null)
                return false;
        } else if (!objectGroupId.equals(other.objectGroupId))
            return false;
        if (objectGroupName == null) {
            if (other.objectGroupName != null)
                return false;
        } else if (!objectGroupName.equals(other.objectGroupName))
            return false;
        return true;
    }
}
