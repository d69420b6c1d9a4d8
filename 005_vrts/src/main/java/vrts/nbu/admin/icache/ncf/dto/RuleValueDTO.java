package vrts.nbu.admin.icache.ncf.dto;

/**
 * The possible values of a query rule field as NBSL returns them, and
 * whether the field is restricted to these values.
 */
public class RuleValueDTO {

    private String[] values;
    private String fieldGUID;
    private boolean restricted;

    public RuleValueDTO(String[] values, String fieldGUID, boolean restricted) {
        this.values = values;
        this.fieldGUID = fieldGUID;
        this.restricted = restricted;
    }

    public String[] getValues() {
        return values;
    }

    public String getFieldGUID() {
        return fieldGUID;
    }

    public boolean isRestricted() {
        return restricted;
    }

} // RuleValueDTO
