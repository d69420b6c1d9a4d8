/*
 * Contract for dialogs exposing a StorageUnitGroup and asking yes/no questions.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

interface GroupDialogI {

	StorageUnitGroup getStorageUnitGroup();

	public boolean displayYesNoMessage(String errorMessage);

}
