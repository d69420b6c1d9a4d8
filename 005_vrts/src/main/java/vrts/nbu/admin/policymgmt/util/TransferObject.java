package vrts.nbu.admin.policymgmt.util;

import java.io.Serializable;

/** 
 * Interface representing a transfer object (value object)
 */
public interface TransferObject extends Serializable 
{
}
