/*
 * Reports a storage unit configuration as valid only when none of the given units is a basic disk
 * type; an empty array counts as valid.
 */
package vrts.nbu.admin;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class ADVDSKValidator
{
	public static boolean isConfigurationValid( UIArgumentSupplier argsSupplier, StorageUnitInfo [] stoinfo )
	{
		boolean validStatus = true;
		
		for (int nCount = 0; nCount < stoinfo.length; nCount++)
		{
			if (stoinfo[nCount].isBasicDiskType())
			{
				validStatus = false;
				break;
			}
			else
				validStatus = true;
		}
		
		return validStatus;
	}
}
