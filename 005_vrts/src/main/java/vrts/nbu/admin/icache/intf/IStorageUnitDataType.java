/*
 * Extends ConfigTypeInf with one extra String getter.
 */
package vrts.nbu.admin.icache.intf;

import vrts.shared.utilities.framework.ConfigTypeInf;

public interface IStorageUnitDataType extends ConfigTypeInf {

	public String getDisplayNameInParens();

}
