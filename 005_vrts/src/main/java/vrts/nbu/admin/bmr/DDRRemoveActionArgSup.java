package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

/**
 * This class is responsible for passing the arguments to the supplier for the
 * remove action in case of device and its childs
 *
 */
public class DDRRemoveActionArgSup {
    /* The operation that is to be performed, normally its a modification of the
     * config. "delete" is the label.
     */
    private String m_operationLabel = "delete";

    /* This label would be passed to the help in case a setUserObject
     * contains the help ID.
     */
    private String m_resourceLabel = null;

    /* This would contain the type of Object the node represents
    * For example an Adapter, Partition etc..
    */
    private Object m_resource = null;

    /* This would contain the name of the resource
    */
    private String m_resourceName = null;

    /* This contains a set of edits that need to be made.
     */
    private Vector m_vAttributes = null;

    /* This flag is set to force delete of a resource if there are
     * dependent resources.
     */
    private boolean m_force = true;

    /* This would hold the Config object that needs to be edited.
     */
    private Config m_editableConfig = null;

    /* Should be set to BMR xml object
      */
    private Bmr m_bmrEditable = null;

    /* m_configRefreshNeeded decides whether the config needs to be refreshed or not
     * Default is the config is refreshed (true)
     */
    private boolean m_configRefreshNeeded = true;

    /** Name of the disk or volume group the resource belongs to.
     */

    private String m_disk_VolGroupName = null;


    /*default Constructor*/
    public DDRRemoveActionArgSup() {
    }

    /**
     * Sets every field except the attributes, the disk or volume group name and the refresh flag.
     * These keep their defaults: null, null and true. The operation label is the one passed in,
     * not "delete".
     */
    public DDRRemoveActionArgSup(
            String operationLabel, String resourceLabel, Object resource,
            String resourceName, boolean force, Config editableConfig,
            Bmr bmr) {
        m_operationLabel = operationLabel;
        m_resourceLabel = resourceLabel;
        m_resource = resource;
        m_resourceName = resourceName;
        m_force = force;
        m_editableConfig = editableConfig;
        m_bmrEditable = bmr;
    }

    public void setDisk_VolGroupName(String diskGrpName) {
        m_disk_VolGroupName = diskGrpName;
    }

    public String getDisk_VolGroupName() {
        return m_disk_VolGroupName;
    }

    public void setOperationLabel(String operationLabel) {
        m_operationLabel = operationLabel;
    }

    public String getOperationLabel() {
        return m_operationLabel;
    }

    public void setResourceLabel(String resourceLabel) {
        m_resourceLabel = resourceLabel;
    }

    public String getResourceLabel() {
        return m_resourceLabel;
    }

    public void setResource(Object resource) {
        m_resource = resource;
    }

    public Object getResource() {
        return m_resource;
    }

    /* There is only one resource name possible, passed as a String instead of a Vector.
     */

    public void setResourceName(String resourceName) {
        m_resourceName = resourceName;
    }

    public String getResourceName() {
        return m_resourceName;
    }

    public Vector getAttributes() {
        return m_vAttributes;
    }

    /**
     * The vector is stored as given. Null means there are no attribute edits.
     */
    public void setAttributes(Vector attributes) {
        m_vAttributes = attributes;
    }

    /**
     * With the default constructor force stays true, so a resource with dependents is removed
     * anyway unless this sets it to false.
     */
    public void setForce(boolean force) {
        m_force = force;
    }

    public boolean getForce() {
        return m_force;
    }

    public void setEditableConfigObj(Config conf) {
        m_editableConfig = conf;
    }

    public Config getEditableConfigObj() {
        return m_editableConfig;
    }

    public void setEditableConfigBmrObj(Bmr bmr) {
        m_bmrEditable = bmr;
    }

    public Bmr getEditableConfigBmrObj() {
        return m_bmrEditable;
    }

    public boolean isConfigRefreshNeeded() {
        return m_configRefreshNeeded;
    }

    /**
     * Defaults to true with either constructor; set it to false to skip the config refresh.
     */
    public void setConfigRefreshNeeded(boolean refreshNeeded) {
        m_configRefreshNeeded = refreshNeeded;
    }
}
