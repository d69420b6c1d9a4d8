/*
 * Plain holder for one table row: key, type, alias and value strings. The table model shows alias
 * in its key column. The second constructor copies all four references from another instance.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

// advanced options parameters
public class AdvancedOptionsParameter {
    public String key = null;
    public String type = null;
    public String alias = null;
    public String value = null;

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
