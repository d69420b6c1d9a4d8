/*
 * Carries the arguments of one change to a resource of an editable config: the operation, the
 * config, the resource with its type and name, a Vector of attributes and a force flag. It only
 * stores values that callers set and hands them back. Fields that are never set stay null, and
 * force stays false.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Config;

/**
 * Holds the arguments of a change made to a resource of an editable config.
 *
 */
public class DDRChangePropertiesArgSupplier {
    private String m_operation = null;
    private Config m_editableConf = null;
    private Object m_resource = null;
    private String m_resourceType = null;
    private String m_resourceName = null;
    /**
     * The reference is kept as given, so later changes the caller makes to this Vector show
     * through getAttributes.
     */
    private Vector m_attributes = null;
    /**
     * Starts false, unlike the force flag of DDRRemoveActionArgSup, which starts true.
     */
    private boolean m_force = false;

    public void setOperation(String operation) {
        m_operation = operation;
    }

    public void setEditableConfig(Config editableConf) {
        m_editableConf = editableConf;
    }

    public void setResourceType(String resourceType) {
        m_resourceType = resourceType;
    }

    public void setResourceName(String resourceName) {
        m_resourceName = resourceName;
    }

    public void setResource(Object resource) {
        m_resource = resource;
    }

    public void setAttributes(Vector attributes) {
        m_attributes = attributes;
    }

    public String getOperation() {
        return m_operation;
    }

    public Config getEditableConfig() {
        return m_editableConf;
    }

    public String getResourceType() {
        return m_resourceType;
    }

    public String getResourceName() {
        return m_resourceName;
    }

    public Object getResource() {
        return m_resource;
    }

    public Vector getAttributes() {
        return m_attributes;
    }

    public boolean getForceNeeded() {
        return m_force;
    }

    public void setForceNeeded(boolean force) {
        m_force = force;
    }
}
