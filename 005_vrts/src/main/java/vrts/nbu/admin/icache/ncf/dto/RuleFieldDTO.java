package vrts.nbu.admin.icache.ncf.dto;

/**
 * A field that a query rule can test: its name, its type and the operators
 * it supports. Shown by its name.
 */
public class RuleFieldDTO {

    private String fieldName;
    private String fieldType;
    private RuleOperatorDTO[] supportedOperators;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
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
