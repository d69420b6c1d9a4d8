package vrts.nbu.admin.icache.policy.dto;

import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.utilities.ParameterList;

/**
* Data model for policy class rules.
*/
public class ClassRuleAttribute {
    /**
     * Stays -1 until setClassType is called.
     */
    private int classType = -1;
    private ParameterList[] classRules = null;
    /**
     * Stays null until setPolicyGlobalAttributes is called.
     */
    private GlobalAttrInfo policyGlobalAttributes = null;

    /*
    * Get global attributes for a policy.
    * @return GlobalAttrInfo object for a policy
    * @see GlobalAttrInfo
    */
    public GlobalAttrInfo getPolicyGlobalAttributes() {
        return policyGlobalAttributes;
    }

    /*
     * Set global attributes of a policy.
     * @param policyGlobalAttributes GlobalAttrInfo instance
     * @see GlobalAttrInfo
     */
    public void setPolicyGlobalAttributes(GlobalAttrInfo policyGlobalAttributes) {
        this.policyGlobalAttributes = policyGlobalAttributes;
    }

    /*
     * Get an array of class rules for a policy.
     * @return array of ParameterList class rules for a policy
     * @see ParameterList
     */
    public ParameterList[] getClassRules() {
        // Returns the stored array itself, not a copy, so changes to its elements show up here.
        return classRules;
    }

    /*
     * Set class rules for a policy.
     * @param classRules An array of ParameterList classRules for a policy.
     */
    public void setClassRules(ParameterList[] classRules) {
        // Keeps the caller's array reference, so later changes the caller makes to it are shared.
        // Null is accepted.
        this.classRules = classRules;
    }

   /*
     * Get value of the class type of this class rule attribute.
     * @return value of class type
     */
    public int getClassType() {
        return classType;
    }

    /*
     * Set value of the class type.
     * @param classType -- new value of class type
     */
    public void setClassType(int classType) {
        this.classType = classType;
    }

}
