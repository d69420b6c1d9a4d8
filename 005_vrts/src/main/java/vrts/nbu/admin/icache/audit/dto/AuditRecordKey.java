/*
 * Holds one audit record key as a numeric type id plus its display text; the id is a boxed Integer
 * that stays null until set, while the text starts as an empty string.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.io.Serializable;

public class AuditRecordKey implements Serializable {
    private static final long serialVersionUID = 3777027193553052453L;
    private Integer typeId;
    private String typeIdDisplayString = "";

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer _typeId) {
        this.typeId = _typeId;
    }

    public String getTypeIdDisplayString() {
        return typeIdDisplayString;
    }

    public void setTypeIdDisplayString(String _typeIdDisplayString) {
        this.typeIdDisplayString = _typeIdDisplayString;
    }
}
