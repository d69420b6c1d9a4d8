/*
 * Describes one attribute changed in an audit record: its name, the old and new raw values, the
 * old and new values formatted for display, and a numeric type id. It is Serializable with a fixed
 * serialVersionUID. Its fields are set either all at once by the six-argument constructor or one
 * at a time through the setters.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.io.Serializable;

public class AuditRecordAttribute implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the class shape stays compatible;
     * changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2997754529709913116L;
    private String attributeName = "";
    private String oldValue;
    private String newValue;
    private String oldValueDisplayString;
    private String newValueDisplayString;
    /**
     * Boxed Integer, so it stays null after the no-argument constructor, and callers that unbox it
     * must check first. The six-argument constructor takes an int and autoboxes it, so that path
     * never leaves it null.
     */
    private Integer typeId;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public AuditRecordAttribute() {

    }

    public AuditRecordAttribute(String attributeName, String oldValueDisplayString, String newValueDisplayString, int typeId,
                                String oldValue, String newValue) {
        this.attributeName = attributeName;
        this.oldValueDisplayString = oldValueDisplayString;
        this.newValueDisplayString = newValueDisplayString;
        this.typeId = typeId;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String _oldValue) {
        this.oldValue = _oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String _newValue) {
        this.newValue = _newValue;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer _typeId) {
        this.typeId = _typeId;
    }

    public String getOldValueDisplayString() {
        return oldValueDisplayString;
    }

    public void setOldValueDisplayString(String oldValueDisplayString) {
        this.oldValueDisplayString = oldValueDisplayString;
    }

    public String getNewValueDisplayString() {
        return newValueDisplayString;
    }

    public void setNewValueDisplayString(String newValueDisplayString) {
        this.newValueDisplayString = newValueDisplayString;
    }
}
