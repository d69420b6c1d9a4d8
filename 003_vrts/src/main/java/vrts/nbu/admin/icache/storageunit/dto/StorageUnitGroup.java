package vrts.nbu.admin.icache.storageunit.dto;

import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * StorageUnitGroup holds the data for a storage unit group.
 */
public class StorageUnitGroup extends BaseInfo implements
        IStorageUnitData, LocalizedConstants, Comparable<StorageUnitGroup> {

    /**
     * Property keys used by the get/set and display methods. NUM_SU_GROUP_PROPERTIES is the count,
     * so it must stay one past the last key.
     */
    public static final int SU_GROUP_LABEL = 0;
    public static final int SU_GROUP_MEMBERS = 1;
    public static final int SU_GROUP_MASTER_SERVER = 2;
    public static final int SU_GROUP_MEMBER_COUNT = 3;
    public static final int SU_GROUP_SELECTION_TYPE = 4;
    public static final int SU_GROUP_SNAPSHOT_ENABLED = 5;
    public static final int SU_GROUP_PRIMARY = 6;
    public static final int SU_GROUP_MIRROR = 7;
    public static final int SU_GROUP_REPLICATION = 8;
    public static final int NUM_SU_GROUP_PROPERTIES = 9;

    private String label_;
    /**
     * Cached result of getDisplayValue(SU_GROUP_MEMBERS). It must be reset to null whenever
     * members_ changes.
     */
    private String memberDisplayString_ = null;
    private String masterServer_;
    private String[] members_ = null;
    private int selectionType_ = 0;
    private boolean isSnapShotEnabled;
    private boolean isPrimary;
    private boolean isMirror;
    private boolean isIndependent;
    private boolean isReplicationSource;
    private boolean isReplicationTarget;

    /**
     * Constructor
     *
     * @param masterServerName master server name
     * @param label            label
     * @param selectionType    selection type
     * @param members          member array
     */
    public StorageUnitGroup(String masterServerName, String label, int selectionType, String[] members) {
        init(masterServerName, label, selectionType, members);
    }

    /**
     * Constructor
     *
     * @param masterServerName master server name
     * @param label            label
     * @param selectionType    selection type
     * @param members          member array
     */
    public StorageUnitGroup(String masterServerName, String label, int selectionType, StorageUnitInfo[] members) {
        init(masterServerName, label, selectionType, members);
    }

    /**
     * Get the property type name.
     *
     * @param propertyKey property Key for property not associated with any
     *                    particular object
     * @return the programmer-useful name of the property
     */
    public static String getDebugNameStatic(int propertyKey) {
        // Throws for any key outside 0 to 8, including NUM_SU_GROUP_PROPERTIES.
        switch (propertyKey) {
            case SU_GROUP_LABEL:
                return "SU_GROUP_LABEL";
            case SU_GROUP_MEMBERS:
                return "SU_GROUP_MEMBERS";
            case SU_GROUP_MASTER_SERVER:
                return "SU_GROUP_MASTER_SERVER";
            case SU_GROUP_MEMBER_COUNT:
                return "SU_GROUP_MEMBER_COUNT";
            case SU_GROUP_SELECTION_TYPE:
                return "SU_GROUP_SELECTION_TYPE";
            case SU_GROUP_SNAPSHOT_ENABLED:
                return "SU_GROUP_SNAPSHOT_ENABLED";
            case SU_GROUP_PRIMARY:
                return "SU_GROUP_PRIMARY";
            case SU_GROUP_MIRROR:
                return "SU_GROUP_MIRROR";
            case SU_GROUP_REPLICATION:
                return "SU_GROUP_REPLICATION";
            default:
                throw new IllegalArgumentException("invalid argument for getDebugName(int)" + " method: " + propertyKey);
        }
    }

    /**
     * Returns the key or null if no key is set.
     *
     * @return null
     */
    @Override
    public String getKey() {
        // Groups never have a key, so this always returns null.
        return null;
    }

    /**
     * Test BaseInfo's for equality. Overrides Object.equals()
     *
     * @param object BaseInfo of the same type to be compared to...
     * @return true if this equals object
     */
    @Override
    public boolean equals(Object object) {
        // Delegates to the typed overload after the null, identity and type checks.
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof StorageUnitGroup)) {
            return false;
        }
        return this.equals((StorageUnitGroup) object);
    }

    /**
     * Test BaseInfo's for equality. Assumes all BaseInfo classes implement equals
     * as a cast to the implementing class and the call to the implementing class'
     * version of equals.
     *
     * @param object BaseInfo of the same type to be compared to...
     * @return true if this equals object
     */
    public boolean equals(BaseInfo object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof StorageUnitGroup)) {
            return false;
        }
        return this.equals((StorageUnitGroup) object);
    }

    /**
     * Test BaseInfo's for equality
     *
     * @param object StorageUnitGroup to be compared to
     * @return true if this equals object
     */
    public boolean equals(StorageUnitGroup object) {
        // Labels are compared case-sensitively and members position by position, so ["a","b"] and
        // ["b","a"] differ. The master server name is compared ignoring case.
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }

        StorageUnitGroup tmpStorageUnitGroup = object;
        if (!this.getLabel().equals(tmpStorageUnitGroup.getLabel())) {
            return false;
        }

        int myMemberCount = this.getMemberCount();
        int tmpMemberCount = tmpStorageUnitGroup.getMemberCount();
        if (myMemberCount != tmpMemberCount) {
            return false;
        }
        // The counts already match here, so both arrays have at least myMemberCount entries.
        if (myMemberCount != 0) {
            String[] myMembers = this.getMembers();
            String[] tmpMembers = tmpStorageUnitGroup.getMembers();
            for (int ii = 0; ii < myMemberCount; ii++) {
                if (!myMembers[ii].equals(tmpMembers[ii])) {
                    return false;
                }
            }
        }

        if (!this.getMasterServerName().equalsIgnoreCase(tmpStorageUnitGroup.getMasterServerName())) {
            return false;
        }

        if (this instanceof IStorageUnitData && tmpStorageUnitGroup instanceof IStorageUnitData) {
            if (this.getSUDataTypeID() != tmpStorageUnitGroup.getSUDataTypeID()) {
                return false;
            }
        }

        return true;
    }

    /**
     * get the property type name.
     *
     * @param propertyKey property Key for property not associated with any
     *                    particular object
     * @return the programmer-useful name of the property
     */
    public String getDebugName(int propertyKey) {
        return getDebugNameStatic(propertyKey);
    }

    /**
     * Get the display value of a property; the members are joined with
     * the localized list format and the result is cached.
     *
     * @param propertyKey key
     * @return a Object of the value of the property associated with propertyKey
     */
    public Object getDisplayValue(int propertyKey) {
        switch (propertyKey) {
            case SU_GROUP_LABEL:
                return (Object) label_;
            case SU_GROUP_MEMBERS:
                // The joined string is built once and cached; setMembers() clears the cache so the
                // next call rebuilds it.
                if (memberDisplayString_ == null) {
                    if (members_ == null || members_.length == 0) {
                        memberDisplayString_ = "";
                    } else {
                        String memberList = "";
                        String[] listItems = new String[2];
                        if (members_.length == 1) {
                            memberList = members_[0];
                        } else {
                            // The first pass takes two members at once (ii is advanced inside),
                            // and each later pass wraps the list built so far. For members a, b, c
                            // the result is format(FMT_list2, [format(FMT_list2, [a, b]), c]).
                            for (int ii = 0; ii < members_.length; ii++) {
                                if (ii == 0) {
                                    listItems[0] = members_[ii];
                                    listItems[1] = members_[++ii];
                                    memberList = SharedUtil.format(FMT_list2, listItems);
                                } else {
                                    listItems[0] = memberList;
                                    listItems[1] = members_[ii];
                                    memberList = SharedUtil.format(FMT_list2, listItems);
                                }
                            }
                        }
                        memberDisplayString_ = memberList.toString();
                    }
                }
                return memberDisplayString_;
            case SU_GROUP_MASTER_SERVER:
                return (Object) masterServer_;
            case SU_GROUP_MEMBER_COUNT:
                // A null member array counts as zero members.
                if (members_ == null) {
                    return new Integer(0);
                }
                return new Integer(members_.length);
            case SU_GROUP_SELECTION_TYPE:
                return getSelectionTypeString(selectionType_);
            case SU_GROUP_SNAPSHOT_ENABLED:
                return new Boolean(this.isSnapshotEnabled()).toString();
            case SU_GROUP_PRIMARY:
                return new Boolean(this.isPrimary()).toString();
            case SU_GROUP_MIRROR:
                return new Boolean(this.isMirror()).toString();
            case SU_GROUP_REPLICATION:
                return getReplicationString();
            default:
                throw new IllegalArgumentException("invalid argument for getDisplayValue(int)" + " method: " + propertyKey);
        }
    }

    private String getSelectionTypeString(int type) {
        // Any value other than 1 to 4, including the default 0, gives an empty string.
        switch (selectionType_) {
            case 1:
                return LB_Storage_Unit_Group_Type_1;
            case 2:
                return LB_Storage_Unit_Group_Type_3;
            case 3:
                return LB_Storage_Unit_Group_Type_2;
            case 4:
                return LB_Storage_Unit_Group_Type_4;
            default:
                return "";
        }
    }

    private String getReplicationString() {
        StringBuffer buff = new StringBuffer();

        // A group that is both source and target gets the combined label instead of either single
        // one.
        if (this.isReplicationSource() && this.isReplicationTarget()) {
            buff.append(LB_ReplicationSourceDestination);
        } else if (this.isReplicationSource()) {
            buff.append(LB_ReplicationSource);
        } else if (this.isReplicationTarget()) {
            buff.append(LB_ReplicationDestination);
        } else {
            buff.append(LocalizedConstants.LB_None);
        }
        return buff.toString();
    }

    /**
     * get the value of a property.
     *
     * @param propertyKey an int representing the type of property to get.
     * @param longForm    whether to return the long form of the value
     * @return a Object with the value of the property.
     */
    public Object getDisplayValue(int propertyKey, boolean longForm) {
        // SU_GROUP_SELECTION_TYPE is rejected here in long form, although the short form returns a
        // label for it. SU_GROUP_MEMBERS gives the same joined string in both forms.
        int count = 0;
        if (!longForm) {
            return getDisplayValue(propertyKey);
        }
        switch (propertyKey) {
            case SU_GROUP_LABEL:
                return (Object) label_;
            case SU_GROUP_MEMBERS:
                return getDisplayValue(propertyKey);
            case SU_GROUP_MASTER_SERVER:
                return (Object) masterServer_;
            case SU_GROUP_MEMBER_COUNT:
                if (members_ == null) {
                    count = 0;
                } else {
                    count = members_.length;
                }
                // Long form turns the member count into a formatted phrase; the short form returns
                // a bare Integer.
                return SharedUtil.format(FMT_Number_group_members, new Object[]{
                        (Object) new Integer(count)
                });
            case SU_GROUP_SNAPSHOT_ENABLED:
                return new Boolean(this.isSnapshotEnabled()).toString();
            case SU_GROUP_PRIMARY:
                return new Boolean(this.isPrimary()).toString();
            case SU_GROUP_MIRROR:
                return new Boolean(this.isMirror()).toString();
            case SU_GROUP_REPLICATION:
                return getReplicationString();

            case SU_GROUP_SELECTION_TYPE: // fall-thru intentional
            default:
                throw new IllegalArgumentException("invalid argument for getDebugName(int,boolean)" + " method: " + propertyKey);
        }
    }

    /**
     * Returns the storage unit type ID. Convenience routine.
     *
     * @return the int from the IStorageUnitDataType.getIntID() for this object.
     */
    @Override
    public int getSUDataTypeID() {
        return getSUDataType().getIntID();
    }

    /**
     * Always returns 0 for the StorageUnitGroup instances.
     *
     * @return Always 0 for the StorageUnitGroup instances
     */
    @Override
    public int getSUDiskType() {
        return 0;
    }

    /**
     * Returns the <code>Object</code> to fetch the display name and command
     * identifier for this <code>StorageUnitGroup</code>. Implements the
     * <code>getSUDataType()</code> method in the
     * <code>IStorageUnitData</code> interface.
     *
     * @return type information for this <code>Object</code>.
     */
    @Override
    public IStorageUnitDataType getSUDataType() {
        return (typeObject_);
    }

    /**
     * get the label.
     *
     * @return the label
     */
    @Override
    public String getLabel() {
        return label_;
    }

    /**
     * get the master server name.
     *
     * @return the master server name
     */
    @Override
    public String getMasterServerName() {
        return masterServer_;
    }

    /**
     * get the count of members.
     *
     * @return the member count
     */
    public int getMemberCount() {
        return (members_ == null ? 0 : members_.length);
    }

    /**
     * get the members.
     *
     * @return the member array
     */
    public String[] getMembers() {
        return members_;
    }

    /**
     * get the members.
     *
     * @param stoUnits set of all storage units
     * @return array of vectors of members: first element in array is a list of
     *         StorageUnitInfo objects, second element is a list of
     *         storage unit names that aren't in the first element
     */
    public Vector[] getMembers(StorageUnitInfo[] stoUnits) {
        Vector[] lists = new Vector[2];

        if (members_ == null || members_.length == 0) {
            lists[0] = new Vector(0);
            lists[1] = new Vector(0);
            return lists;
        }

        Vector membersNotFound = new Vector(members_.length);

        lists[1] = membersNotFound;

        // With no units to match against, every member goes into the not-found list and lists[0]
        // is empty.
        if (stoUnits == null || stoUnits.length == 0) {
            lists[0] = new Vector(0);
            for (int ii = 0; ii < members_.length; ii++) {
                membersNotFound.add(members_[ii]);
            }
            return lists;
        }

        Vector membersFound = new Vector(members_.length);

        lists[0] = membersFound;

        for (int ii = 0; ii < members_.length; ii++) {
            boolean found = false;
            String member = members_[ii];

            if (member == null) {
                continue;
            }
            for (int jj = 0; jj < stoUnits.length; jj++) {
                StorageUnitInfo suInfo = stoUnits[jj];

                if (suInfo == null) {
                    continue;
                }
                if (member.equals(suInfo.getLabel())) {
                    found = true;
                    membersFound.add(suInfo);
                    break;
                }
            }
            if (!found) {
                membersNotFound.add(member);
            }
        }

        return lists;
    }

    /**
     * get all the storage units sorted into lists: first element in array is
     * a list of StorageUnits that are members of this group second element
     * is a list of storage units that are not members of this group.
     *
     * @param allUnits                  all the StorageUnits
     * @param includeNonExistentMembers include member of group that isn't
     *                                  in <code>allUnits</code>
     * @return 2-dim array: first element is array of members, 2nd element
     *         is array non-members of this group
     */
    public StorageUnitInfo[][] getSortedStoUnits(StorageUnitInfo[] allUnits, boolean includeNonExistentMembers) {
        final int MEMBERS = 0;
        final int NON_MEMBERS = 1;
        StorageUnitInfo[][] sortedStoUnits = new StorageUnitInfo[3][];
        int allUnitsCount = 0;

        if (allUnits == null) {
            if (!includeNonExistentMembers) {
                return sortedStoUnits;
            }
        } else {
            allUnitsCount = allUnits.length;
        }

        if (members_ == null) {
            sortedStoUnits[NON_MEMBERS] = allUnits;
            return sortedStoUnits;
        }

        // Initial capacities only; both vectors grow as needed.
        Vector memberSUVector = new Vector(allUnitsCount / 2);
        Vector nonMemberSUVector = new Vector(allUnitsCount);

        for (int ii = 0; ii < allUnitsCount; ii++) {
            nonMemberSUVector.add(allUnits[ii]);
        }

        for (int ii = 0; ii < members_.length; ii++) {
            boolean found = false;
            String member = members_[ii];

            if (member == null) {
                continue;
            }
            // Re-read for each member because matched units are removed from nonMemberSUVector.
            // Each unit can then match only once, so a repeated member name finds no second match.
            int suCount = nonMemberSUVector.size();
            for (int jj = 0; jj < suCount; jj++) {
                StorageUnitInfo suInfo = (StorageUnitInfo) nonMemberSUVector.get(jj);

                if (suInfo == null) {
                    continue;
                }
                if (member.equals(suInfo.getLabel())) {
                    memberSUVector.add(suInfo);
                    nonMemberSUVector.remove(suInfo);
                    found = true;
                    break;
                }
            }
            // The placeholder carries only this group's master server and the member label.
            if (!found && includeNonExistentMembers) {
                StorageUnitInfo suInfo = new StorageUnitInfo(masterServer_);

                suInfo.setLabel(member);
                memberSUVector.add(suInfo);
            }
        }

        StorageUnitInfo[] memberArray = new StorageUnitInfo[memberSUVector.size()];
        StorageUnitInfo[] nonMemberArray = new StorageUnitInfo[nonMemberSUVector.size()];

        sortedStoUnits[MEMBERS] = (StorageUnitInfo[]) memberSUVector.toArray(memberArray);
        sortedStoUnits[NON_MEMBERS] = (StorageUnitInfo[]) nonMemberSUVector.toArray(nonMemberArray);

        return sortedStoUnits;
    }

    /**
     * get the value of a property
     *
     * @param propertyKey key
     * @return the value of the property
     */
    @Override
    public Object getPropertyValue(int propertyKey) {
        // SU_GROUP_MEMBERS returns the stored array itself. The boolean properties come back as
        // the strings "true" or "false", and SU_GROUP_SELECTION_TYPE is rejected.
        switch (propertyKey) {
            case SU_GROUP_LABEL:
                return label_;
            case SU_GROUP_MEMBERS:
                return members_;
            case SU_GROUP_MASTER_SERVER:
                return masterServer_;
            case SU_GROUP_MEMBER_COUNT:
                return new Integer(getMemberCount());
            case SU_GROUP_SNAPSHOT_ENABLED:
                return new Boolean(this.isSnapshotEnabled()).toString();
            case SU_GROUP_PRIMARY:
                return new Boolean(this.isPrimary()).toString();
            case SU_GROUP_MIRROR:
                return new Boolean(this.isMirror()).toString();
            case SU_GROUP_REPLICATION:
                return getReplicationString();

            case SU_GROUP_SELECTION_TYPE: // fall thru intentional
            default:
                throw new IllegalArgumentException("invalid argument for getPropertyValue(int)" + " method: " + propertyKey);
        }
    }

    /**
     * get the type object for this group.
     *
     * @return type object for this group
     */
    public ConfigTypeInf getType() {
        return getSUDataType();
    }

    /**
     * print out members.
     *
     * @param debugLevel level to print out at
     */
    public void printMembers(int debugLevel) {
        final String[] members = this.getMembers();

        if (members == null || members.length == 0) {
            if (Debug.doDebug(debugLevel)) {
                debugPrint(debugLevel, "printMembers(): no members");
            }
        }
    }

    /**
     * set the label.
     *
     * @param label label for this group
     */
    @Override
    public void setLabel(String label) {
        label_ = label;
    }

    /**
     * set the members.
     *
     * @param members members for this group
     */
    public void setMembers(String[] members) {
        // Keeps the caller's array, not a copy, and clears the cached display string so it matches
        // the new members.
        members_ = members;
        memberDisplayString_ = null;
    }

    /**
     * set the members.
     *
     * @param members members for this group
     */
    public void setMembers(StorageUnitInfo[] members) {
        memberDisplayString_ = null;
        if (members == null) {
            members_ = null;
            return;
        }
        // The array keeps the input length; a null input entry leaves a null label in the same
        // slot.
        members_ = new String[members.length];
        for (int ii = 0; ii < members.length; ii++) {
            if (members[ii] == null) {
                continue;
            }
            members_[ii] = members[ii].getLabel();
        }
    }

    /**
     * get the selection type.
     *
     * @return selection type
     */
    public int getSelectionType() {
        return selectionType_;
    }

    /**
     * set the selection type.
     *
     * @param selectionType selection type for this group
     */
    public void setSelectionType(int selectionType) {
        selectionType_ = selectionType;
    }

    /**
     * Sets the value of the property identified by the argument to the given value.
     *
     * @param propertyKey key for property not associated with any particular object
     * @param newValue    value to set the property
     */
    public void setPropertyValue(int propertyKey, Object newValue) {
        // Only the label and members can be set. A value of the wrong type raises
        // ClassCastException, which is logged to Debug.out and rethrown as
        // IllegalArgumentException.
        try {
            switch (propertyKey) {
                case SU_GROUP_LABEL: {
                    String labelString = (String) newValue;

                    label_ = labelString;
                    break;
                }
                case SU_GROUP_MEMBERS: {
                    setMembers((String[]) newValue);
                    break;
                }
                case SU_GROUP_SNAPSHOT_ENABLED: // fall thru intentional
                case SU_GROUP_PRIMARY: // fall thru intentional
                case SU_GROUP_MIRROR: // fall thru intentional

                case SU_GROUP_REPLICATION: // fall thru intentional
                    // properties without a set method fall thru to default:
                default:
                    throw new IllegalArgumentException("invalid int argument for setPropertyValue(int,Object)" + " method: " + propertyKey);
            }

        } catch (java.lang.ClassCastException e) {
            e.printStackTrace(Debug.out);
            throw new IllegalArgumentException("invalid Object argument for setPropertyValue(int,Object)" + " method: " + newValue);
        }
    }

    /**
     * Return the label as a string.
     *
     * @return the label
     */
    @Override
    public String toString() {
        return getLabel();
    }

    /**
     * Pass the error message up.
     *
     * @param msg error message
     */
    @Override
    public void errorPrint(String msg) {
        // Sends the message to Debug at level -1, prefixed with debugHeader_.
        debugPrint(-1, msg);
    }

    private void debugPrint(int level, String msg) {
        Debug.println(level, debugHeader_ + msg);
    }

    private void init(String masterServerName, String label, int storageType, String[] members) {
        masterServer_ = masterServerName;
        label_ = label;
        selectionType_ = storageType;
        // Stores the array reference as given; a null array means zero members.
        members_ = members;
    }

    private void init(String masterServerName, String label, int storageType, StorageUnitInfo[] members) {
        // Snapshot flags are copied from the first snapshot-enabled member only. If no member is
        // snapshot-enabled they keep their defaults.
        if (members != null) {
            String[] stringLabels;

            stringLabels = new String[members.length];
            for (int ii = 0; ii < members.length; ii++) {
                if (members[ii] == null) {
                    continue;
                }
                stringLabels[ii] = members[ii].getLabel();
            }
            init(masterServerName, label, storageType, stringLabels);
            for (int i = 0; i < members.length; i++) {
                if (members[i] != null && members[i].isSnapshotEnabled()) {
                    // take the snapshot settings from the first snapshot-enabled member
                    setSnapshotEnabled(true);
                    setPrimary(members[i].isPrimary());
                    setMirror(members[i].isMirror());
                    setIndependent(members[i].isIndependent());
                    setReplicationSource(members[i].isReplicationSource());
                    setReplicationTarget(members[i].isReplicationTarget());
                    break;
                }
            }
        } else {
            init(masterServerName, label, storageType, (String[]) null);
        }
    }

    private static final IStorageUnitDataType typeObject_
            = new IStorageUnitDataType() {
        public String getCommandIdentifier() {
            return null;
        }

        public String getDebugName() {
            return "StorageUnitGroup#StorageUnitDataTypeI";
        }

        public String getDisplayName() {
            return LocalizedConstants.LB_Group;
        }

        @Override
        public String getDisplayNameInParens() {
            return SharedUtil.format(LocalizedConstants.LB_SU_Type_Parens, getDisplayName());
        }

        @Override
        public String getFullDisplayName() {
            return vrts.nbu.admin.LocalizedConstants.ST_Storage_Unit_Group;
        }

        @Override
        public int getIntID() {
            return -2;
        }

    };

    /**
     * get whether the group is snapshot enabled.
     *
     * @return the snapshot enabled state
     */
    @Override
    public boolean isSnapshotEnabled() {
        return this.isSnapShotEnabled;
    }

    /**
     * set the value of <code>isSnapshotEnabled()</code>
     *
     * @param flag whether or not the group is SnapshotEnabled
     */
    @Override
    public void setSnapshotEnabled(boolean flag) {
        this.isSnapShotEnabled = flag;
    }

    /**
     * get whether the group is primary.
     *
     * @return the primary state
     */
    @Override
    public boolean isPrimary() {
        return isPrimary;
    }

    @Override
    public boolean isMirror() {
        return isMirror;
    }

    public boolean isReplicationSource() {
        return isReplicationSource;
    }

    public boolean isReplicationTarget() {
        return isReplicationTarget;
    }

    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }

    public void setReplicationSource(boolean isReplicationSource) {
        this.isReplicationSource = isReplicationSource;
    }

    public void setReplicationTarget(boolean isReplicationTarget) {
        this.isReplicationTarget = isReplicationTarget;
    }

    @Override
    public boolean isIndependent() {
        return isIndependent;
    }

    public void setIndependent(boolean isIndependent) {
        this.isIndependent = isIndependent;
    }

    @Override
    public int compareTo(StorageUnitGroup o) {
        return AlphaNumericComparator.INSTANCE.compare(this.label_, o.label_);
    }
}
