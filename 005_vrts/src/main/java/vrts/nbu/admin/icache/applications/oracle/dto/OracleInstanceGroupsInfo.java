/*
 * Represents a named group of Oracle instances with an id, a verifier, policies text and a
 * credential-check status for each of UNIX and Windows. getMembers splits a list of
 * OracleInstanceInfo into members and non-members by matching the group name. compareTo, equals
 * and hashCode all key on the group name alone, so two groups with the same name but different ids
 * are equal. toString returns the name for display.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleInstanceGroupsInfo extends BaseInfo implements Serializable,
        FilterObjectI, Comparable<OracleInstanceGroupsInfo>, TransferObject {

    /**
     * Three-state credential status. Both per-platform fields start at CR_not_checked until a
     * check sets them.
     */
    public enum hasCreds {
        CR_not_checked, CR_no, CR_yes
    }

    private String m_groupName;
    private int id;
    private String m_verifier;

    private String m_policies;

    private hasCreds m_unix = hasCreds.CR_not_checked;
    private hasCreds m_win = hasCreds.CR_not_checked;

    /**
     * Copies the name, id, verifier and policies, each String through new String, so any of them
     * being null throws NullPointerException. The UNIX and Windows credential flags are not copied
     * and stay CR_not_checked in the new object.
     */
    public OracleInstanceGroupsInfo(OracleInstanceGroupsInfo instanceGroup) {
        m_groupName = new String(instanceGroup.getGroupName());
        id = instanceGroup.getId();
        m_verifier = new String(instanceGroup.getVerifier());
        m_policies = new String(instanceGroup.getPolicies());
    }

    public OracleInstanceGroupsInfo() {
    }

    public void setHasUnixCred(hasCreds hasCred) {
        m_unix = hasCred;
    }

    public void setHasWinCred(hasCreds hasCred) {
        m_win = hasCred;
    }

    public hasCreds getHasUnixCred() {
        return m_unix;
    }

    public hasCreds getHasWinCred() {
        return m_win;
    }

    @Override
    public Object getPropertyValue(int intKey) {
        return null;
    }

    @Override
    public Object getPropertyValue(String stringKey) {
        return null;
    }

    @Override
    public boolean isKeyedByString() {
        return false;
    }

    public String getGroupName() {
        return m_groupName;
    }

    public void setGroupName(String m_groupName) {
        this.m_groupName = m_groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVerifier() {
        return m_verifier;
    }

    public void setVerifier(String verifier) {
        m_verifier = verifier;
    }

    public String getPolicies() {
        return m_policies;
    }

    public void setPolicies(String policies) {
        m_policies = policies;
    }

    /**
     * Returns a two-element array. Index 0 holds instances whose group equals this group's name,
     * and index 1 holds all others, each in input order. Example: for group "G1", instances with
     * groups "G1", "" and "G2" give [[first], [second, third]]. An empty list gives two empty
     * vectors.
     */
    public Vector<OracleInstanceInfo>[] getMembers(
            ArrayList<OracleInstanceInfo> instances) {
        // Java cannot create an array of a generic type directly, so a raw Vector array is made
        // and used as typed, which is an unchecked conversion.
        Vector<OracleInstanceInfo>[] lists = new Vector[2];

        lists[0] = new Vector<OracleInstanceInfo>();
        lists[1] = new Vector<OracleInstanceInfo>();

        Iterator<OracleInstanceInfo> iter = instances.iterator();

        while (iter.hasNext()) {
            OracleInstanceInfo instance = (OracleInstanceInfo) iter.next();

            // getInstanceGroup returns "" for an unset group, so the call side never sees null. If
            // this group's own name is null, equals is false for each instance and every instance
            // lands in index 1.
            if (instance.getInstanceGroup().equals(getGroupName())) {
                lists[0].add(instance);
            } else {
                lists[1].add(instance);
            }
        }

        return lists;
    }

    @Override
    public int compareTo(OracleInstanceGroupsInfo other) {
        // Ordering is delegated to the shared alphanumeric comparator applied to the two group
        // names.
        return AlphaNumericComparator.INSTANCE.compare(m_groupName,
                other.getGroupName());
    }

    @Override
    public String toString() {
        return m_groupName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes in the name alone, as equals compares the name alone. A null name counts as 0.
        result = prime * result
                + ((m_groupName == null) ? 0 : m_groupName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals an instance of this
        // class.
        if (getClass() != obj.getClass()) {
            return false;
        }

        OracleInstanceGroupsInfo other = (OracleInstanceGroupsInfo) obj;
        // Two null names count as equal, which matches hashCode mapping null to 0.
        if (m_groupName == null) {
            if (other.m_groupName != null) {
                return false;
            }
        } else if (!m_groupName.equals(other.m_groupName)) {
            return false;
        }

        return true;
    }

    @Override
    public String getKey() {
        return null;
    }

}
