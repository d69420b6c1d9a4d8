/*
 * Carries an entity group's id, name, description and set of member criteria. The constructors
 * fill the first one, two or three of those fields and leave the rest null. equals and hashCode
 * cover all four fields, the criteria set included, so two groups with the same id but different
 * criteria are unequal. equals accepts any instance of this type or a subclass.
 */
package com.cyvira.rbac.dto;

import java.util.Set;

/**
 * This object represents an entity group in a user readable/likable format.
 */
public class EntityGroupDto{
    private Integer objectGroupId;
	private String objectGroupName;
	private String objectGroupDescription;
	/**
	 * Member criteria; every constructor leaves this null until setObjectGroupCriteria is called.
	 */
	private Set<EntityGroupMemberDto> objectGroupCriteria;

	
	public EntityGroupDto() {
	    
	}

	/**
	 * The int argument is boxed into the Integer id; name, description and criteria stay null.
	 */
	public EntityGroupDto(int id) {
        this.objectGroupId = id;
    }
	
	public EntityGroupDto(Integer id, String name) {
        this.objectGroupId = id;
        this.objectGroupName = name;
    }
	
	public EntityGroupDto(Integer id, String name, String description) {
		this.objectGroupId = id;
		this.objectGroupName = name;
		this.objectGroupDescription = description;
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

	public Set<EntityGroupMemberDto> getObjectGroupCriteria() {
		return objectGroupCriteria;
	}

	/**
	 * Stores the caller's set reference as given, so later changes to that set show through this
	 * object and change its hash code.
	 */
	public void setObjectGroupCriteria(Set<EntityGroupMemberDto> objectGroupCriteria) {
		this.objectGroupCriteria = objectGroupCriteria;
	}

	@Override
	public int hashCode() {
		// Folds each field's hash into a running total with multiplier 31, in criteria,
		// description, id, name order, and a null field adds 0. A group with only id 7 set gives
		// 31, then 961, then 961*31+7 = 29798, then 29798*31 = 923738.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((objectGroupCriteria == null) ? 0 : objectGroupCriteria.hashCode());
		result = prime * result + ((objectGroupDescription == null) ? 0 : objectGroupDescription.hashCode());
		result = prime * result + ((objectGroupId == null) ? 0 : objectGroupId.hashCode());
		result = prime * result + ((objectGroupName == null) ? 0 : objectGroupName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof EntityGroupDto))
			return false;
		EntityGroupDto other = (EntityGroupDto) obj;
		// Each field is compared null-safely: both null counts as equal, while one null and one
		// set makes the groups unequal.
		if (objectGroupCriteria == null) {
			if (other.objectGroupCriteria != null)
				return false;
		} else if (!objectGroupCriteria.equals(other.objectGroupCriteria))
			return false;
		if (objectGroupDescription == null) {
			if (other.objectGroupDescription != null)
				return false;
		} else if (!objectGroupDescription.equals(other.objectGroupDescription))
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
