/*
 * Holds one criterion of an entity group: an optional numeric id and the criterion text. Equality
 * and hashing use both fields, so two members with the same text but different ids stay distinct
 * elements in an EntityGroupDto's criteria set.
 */
package com.cyvira.rbac.dto;

public class EntityGroupMemberDto{
    private Integer criterionId;
	private String objectCriterion;

	public EntityGroupMemberDto() {
	    
	}
	
	/**
	 * Leaves the id null, so this member equals only members whose id is also null and whose text
	 * matches.
	 */
	public EntityGroupMemberDto(String objectCriterion) {
		this.objectCriterion = objectCriterion;
	}

	public String getObjectCriterion() {
		return objectCriterion;
	}

	public void setObjectCriterion(String objectCriterion) {
		this.objectCriterion = objectCriterion;
	}

    public Integer getCriterionId() {
        return criterionId;
    }

    public void setCriterionId(Integer criterionId) {
        this.criterionId = criterionId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((criterionId == null) ? 0 : criterionId.hashCode());
        result = prime * result + ((objectCriterion == null) ? 0 : objectCriterion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Accepts this type or a subclass; null or any other type drops to the final false.
        if (obj != null && obj instanceof EntityGroupMemberDto) {
          EntityGroupMemberDto other = (EntityGroupMemberDto) obj;
          if (criterionId == null) {
              if (other.criterionId != null)
                  return false;
          } else if (!criterionId.equals(other.criterionId))
              return false;
          if (objectCriterion == null) {
              if (other.objectCriterion != null)
                  return false;
          } else if (!objectCriterion.equals(other.objectCriterion))
              return false;
          return true;
      }
      
      return false;
  }

}
