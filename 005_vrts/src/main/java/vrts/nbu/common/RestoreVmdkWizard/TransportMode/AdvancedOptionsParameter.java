/*
 * Plain holder of a parameter's key, type, alias and value. AdvancedOptionsModel shows the alias,
 * type and value as one table row, and the second constructor copies all four fields from another
 * instance.
 */
package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

public class AdvancedOptionsParameter {

    public String key;
    public String type;
    public String alias;
    public String value;

    public AdvancedOptionsParameter(String key, String type, String alias, String value) {
        this.key = key;
        this.type = type;
        this.alias = alias;
        this.value = value;
    }

    public AdvancedOptionsParameter(AdvancedOptionsParameter params) {
        this.key = params.key;
        this.type = params.type;
        this.alias = params.alias;
        this.value = params.value;
    }
}
