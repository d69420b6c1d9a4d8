/*
 * Models one node of a NAS storage tree, from vendor through array and array head down to volume,
 * with nodeType giving the node's level and childrenInfo holding the nodes below it. Every
 * constructor first runs the no-argument one, so string fields start blank and both lists start
 * empty before any level-specific values are set. Equality treats blank fields as wildcards, while
 * toString and compareTo show and order a node by the name of its own level.
 */
package vrts.nbu.admin.icache.ism.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;

@SuppressWarnings("squid:S1192")
public class NASStorageInfo extends BaseVMInfo implements Serializable, FilterObjectI, LocalizedConstants,
        Comparable<NASStorageInfo>, TransferObject, Cloneable {
    /**
     * To equals, a blank value means "not known": any field that is blank on either side is
     * skipped.
     */
    private static final String BLANK_STRING = "";
    private String cloudPointServer = "";
    private String vendorType;
    private String vendorName = "";
    private String nasArrayName;
    private String nasArrayHeadName;
    private String nasVolumeName;
    private NASObjectType nodeType;
    private List<String> exportProtocols;
    private List<NASStorageInfo> childrenInfo;

    /*
     * This is Array level entity getting created.
     */
    public NASStorageInfo(String cloudPointServer, String vendorName, String vendorType,
            String arrayName) {
        // Defaults run first, so the head and volume names stay blank and equals matches this
        // array node against any head or volume under the same array.
        this();
        this.cloudPointServer = cloudPointServer;
        this.vendorName = vendorName;
        this.vendorType = vendorType;
        this.nasArrayName = arrayName;
        this.nodeType = NASObjectType.ARRAY;
    }

    /**
     * Builds an array-head node; vendor name and type stay blank, so they never block equality
     * with a node that carries them.
     */
    public NASStorageInfo(String cloudPointServer, String arrayName, String arrayHeadName) {
        this();
        this.cloudPointServer = cloudPointServer;
        this.nasArrayName = arrayName;
        this.nasArrayHeadName = arrayHeadName;
        this.nodeType = NASObjectType.ARRAY_HEAD;
    }

    /**
     * Copies only the identifying names and the level; exportProtocols and childrenInfo come fresh
     * and empty from this(), not from the source.
     */
    public NASStorageInfo(NASStorageInfo instance) {
        this();
        this.cloudPointServer = instance.cloudPointServer;
        this.vendorName = instance.vendorName;
        this.vendorType = instance.vendorType;
        this.nasArrayHeadName = instance.nasArrayHeadName;
        this.nasArrayName = instance.nasArrayName;
        this.nasVolumeName = instance.nasVolumeName;
        this.nodeType = instance.nodeType;
    }

    /**
     * Sets blank strings, the UNKNOWN level and empty lists; cloudPointServer and vendorName
     * already default to blank at their declarations.
     */
    public NASStorageInfo() {
        this.vendorType = BLANK_STRING;
        this.nasArrayName = BLANK_STRING;
        this.nasArrayHeadName = BLANK_STRING;
        this.nasVolumeName = BLANK_STRING;
        this.nodeType = NASObjectType.UNKNOWN;
        this.exportProtocols = new ArrayList<String>();
        this.childrenInfo = new ArrayList<NASStorageInfo>();
    }

    public List<NASStorageInfo> getChildrenInfo() {
        return childrenInfo;
    }

    public void setChildrenInfo(List<NASStorageInfo> childrenInfo) {
        this.childrenInfo = childrenInfo;
    }

    public String getCloudPointServer() {
        return cloudPointServer;
    }

    public void setCloudPointServer(String cloudPointServer) {
        this.cloudPointServer = cloudPointServer;
    }

    public List<String> getExportProtocols() {
        return exportProtocols;
    }

    public void setExportProtocols(List<String> exportProtocols) {
        this.exportProtocols = exportProtocols;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getNasVolumeName() {
        // NB: This is exceptional handling for "/".
        if (nasVolumeName.startsWith("/")) {
            return nasVolumeName.substring(1);
        }
        return nasVolumeName;
    }

    public void setNasVolumeName(String nasVolumeName) {
        this.nasVolumeName = nasVolumeName;
    }

    public String getNasArrayHeadName() {
        return nasArrayHeadName;
    }

    public void setNasArrayHeadName(String nasArrayHeadName) {
        this.nasArrayHeadName = nasArrayHeadName;
    }

    public String getNasArrayName() {
        return nasArrayName;
    }

    public void setNasArrayName(String nasArrayName) {
        this.nasArrayName = nasArrayName;
    }

    /**
     * Returns null for any key, so property lookups expose no values.
     */
    public Object getPropertyValue(int intKey) {
        return null;
    }

    public Object getPropertyValue(String stringKey) {
        return null;
    }

    public boolean isKeyedByString() {
        return false;
    }

    public NASObjectType getNodeType() {
        return nodeType;
    }

    public void setNodeType(NASObjectType nodeType) {
        this.nodeType = nodeType;
    }

    /*
     * (non-Javadoc) vrts.nbu.admin.policymgmt.BaseVMInfo#isFullySelected()
     */
    @Override
    public synchronized boolean isFullySelected() {
        // A node is fully selected when it is selected without a partial selection, or when the
        // superclass check already says so.
        if ((isSelected() && !isPartialSelection()) || super.isFullySelected()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof NASStorageInfo)) {
            return false;
        }

        NASStorageInfo nasObject = (NASStorageInfo) obj;

        // Starts equal and narrows: each field is compared only when both sides hold a non-blank
        // value, and once a comparison fails the eq guard skips the rest. For example, server
        // "cp1", array "a1", volume "" equals server "cp1", array "a1", volume "v2", because the
        // blank volume is skipped.
        boolean eq = true;
        if (!cloudPointServer.isEmpty() && !nasObject.cloudPointServer.isEmpty()) {
            eq = this.cloudPointServer.equals(nasObject.cloudPointServer);
        }

        if (eq && !vendorName.isEmpty() && !nasObject.vendorName.isEmpty()) {
            eq = vendorName.equals(nasObject.vendorName);
        }

        if (eq && !vendorType.isEmpty() && !nasObject.vendorType.isEmpty()) {
            eq = vendorType.equals(nasObject.vendorType);
        }

        if (eq && !nasArrayName.isEmpty() && !nasObject.nasArrayName.isEmpty()) {
            eq = nasArrayName.equals(nasObject.nasArrayName);
        }

        if (eq && !nasArrayHeadName.isEmpty() && !nasObject.nasArrayHeadName.isEmpty()) {
            eq = nasArrayHeadName.equals(nasObject.nasArrayHeadName);
        }

        // Compares the raw volume field, so "/v1" and "v1" differ here even though
        // getNasVolumeName returns "v1" for both.
        if (eq && !nasVolumeName.isEmpty() && !nasObject.nasVolumeName.isEmpty()) {
            eq = nasVolumeName.equals(nasObject.nasVolumeName);
        }

        return eq;
    }

    @Override
    public int hashCode() {
        // equals treats a blank field on either side as a wildcard, so no field can take part
        // in the hash without breaking consistency with equals.
        return 0;
    }

    @Override
    public String toString() {
        // Each named level returns only its own name; UNKNOWN falls through to a dump of all
        // fields.
        switch (nodeType) {
        case VENDOR:
            return vendorName;
        case ARRAY:
            return nasArrayName;
        case ARRAY_HEAD:
            return nasArrayHeadName;
        case VOLUME:
            return nasVolumeName;
        default:
            return "NASStorageInfo: " + "[cloudPointServer: " + this.cloudPointServer
                    + "] " + "[nodeType: " + this.nodeType + "] "
                    + "[vendorName: " + this.vendorName + "] "
                    + "[vendorType: " + this.vendorType + "] "
                    + "[nasArrayHeadName: " + this.nasArrayHeadName + "] "
                    + "[nasArrayName: " + this.nasArrayName + "]"
                    + "[nasVolumeNeame: " + this.nasVolumeName + "]";
        }
    }

    @Override
    public int compareTo(NASStorageInfo o1) {
        // Orders by the text toString returns, so two nodes of the same level with the same name
        // compare as 0 whatever their other fields hold.
        return toString().compareTo(o1.toString());
    }

    /**
     * @return a copy of this info object as an Object
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone; childrenInfo and exportProtocols are not rebuilt
        // here.
        return super.clone();
    }
}
