package vrts.nbu.admin.icache.ncf.dto;

/**
 * An operator of a query rule: its name and whether it takes a left value,
 * a right value and a list of values. Shown by its name.
 */
public class RuleOperatorDTO {

    private String operatorName;
    private boolean leftValueAllowed;
    private boolean rightValueAllowed;
    private boolean multipleValueAllowed;

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public boolean isLeftValueAllowed() {
        return leftValueAllowed;
    }

    public void setLeftValueAllowed(boolean leftValueAllowed) {
        this.leftValueAllowed = leftValueAllowed;
    }

    public boolean isRightValueAllowed() {
        return rightValueAllowed;
    }

    public void setRightValueAllowed(boolean rightValueAllowed) {
        this.rightValueAllowed = rightValueAllowed;
    }

    public boolean isMultipleValueAllowed() {
        return multipleValueAllowed;
    }

    public void setMultipleValueAllowed(boolean multipleValueAllowed) {
        this.multipleValueAllowed = multipleValueAllowed;
    }

    public String toString() {
        return operatorName;
    }

} // RuleOperatorDTO
