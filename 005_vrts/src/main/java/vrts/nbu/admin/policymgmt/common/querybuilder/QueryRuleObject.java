package vrts.nbu.admin.policymgmt.common.querybuilder;

/**
 * One rule of a query built in the query builder: the connector that joins it to the previous
 * rule (for example "AND"), the field, the operator and the value, and the expression text
 * shown for it.
 */
public class QueryRuleObject {

    private String connector;

    private String field;

    private String operator;

    private String value;

    private String expression;

    public String getConnector() {
        return connector;
    }

    public void setConnector(String connector) {
        this.connector = connector;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
