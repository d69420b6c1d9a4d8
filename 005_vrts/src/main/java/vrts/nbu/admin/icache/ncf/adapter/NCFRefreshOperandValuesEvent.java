/*
 * Carries the RuleValueDTO from a possible-value lookup to operandValueInfoUpdated; it is null
 * when the portal returned nothing.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;

public class NCFRefreshOperandValuesEvent extends EventObject {

    private RuleValueDTO valueDTO = null;

    public NCFRefreshOperandValuesEvent(Object object, RuleValueDTO valueDTO) {
        super(object);

        this.valueDTO = valueDTO;
    }

    public RuleValueDTO getOperandValues() {
        return this.valueDTO;
    }

}
