package vrts.nbu.admin.icache.ncf.dto;

import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;

/**
 * A field that a query rule can test: its name, its type and the operators
 * it supports. Shown by its name.
 */
public class RuleFieldDTO {

    private String fieldName;
    private NBSLFieldDataType fieldType;
    private RuleOperatorDTO[] supportedOperators;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public NBSLFieldDataType getFieldType() {
        return fieldType;
    }

    public void setFieldType(NBSLFieldDataType fieldType) {
        this.fieldType = fieldType;
    }

    public RuleOperatorDTO[] getSupportedOperators() {
        return supportedOperators;
    }

    public void setSupportedOperators(RuleOperatorDTO[] supportedOperators) {
        this.supportedOperators = supportedOperators;
    }

    public String toString() {
        return fieldName;
    }

} // RuleFieldDTO
