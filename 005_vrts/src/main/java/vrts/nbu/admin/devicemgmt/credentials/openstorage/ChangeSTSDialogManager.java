/*
 * Keeps three static registries, each a Hashtable from storage server name to a presenter:
 * change-dialog presenters, credential panel presenters and properties panel presenters. Callers
 * register a presenter with an add method, look it up by name with a get method that yields null
 * when none is registered, and drop it with a remove method. removeChangeDialog and
 * getAllChangeDialogs act on the dialog registry alone. Because the tables are static, every
 * caller in the JVM shares the same entries; Hashtable synchronizes each single call, but a lookup
 * followed by a put is not atomic.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerPresenter;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSCredentialPanelPresenter;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSPropertiesPanelPresenter;

public class ChangeSTSDialogManager {

	/**
	 * Maintains the list of Change Storage Server Dialogs
	 */
	private static Hashtable dialogList = new Hashtable();

	/**
	 * Credential panel presenters, kept apart from dialogList so one server name can have an entry
	 * in each table at once.
	 */
	private static Hashtable stsCredsPanelList = new Hashtable();

	private static Hashtable stsPropertiesPanelList = new Hashtable();

	public static ChangeStorageServerPresenter getChangeStorageServerPresenter(
			String stsName) {
		// Returns null both when the table is null and when the name is unregistered;
		// Hashtable.get throws NullPointerException for a null stsName.
		if (dialogList == null || dialogList.get(stsName) == null) {
			return null;
		}
		return (ChangeStorageServerPresenter) dialogList.get(stsName);
	}

	public static void removeChangeStorageServerPresenter(String stsName) {
		if (dialogList == null || dialogList.get(stsName) == null) {
			return;
		}
		dialogList.remove(stsName);
	}

	public static void removeChangeStorageServerPropertiesPresenter(
			String stsName) {
		if (stsPropertiesPanelList == null
				|| stsPropertiesPanelList.get(stsName) == null) {
			return;
		}
		stsPropertiesPanelList.remove(stsName);
	}

	public static void removeSTSCredentialPanelPresenter(String stsName) {
		if (stsCredsPanelList == null || stsCredsPanelList.get(stsName) == null) {
			return;
		}
		stsCredsPanelList.remove(stsName);
	}

	public static STSCredentialPanelPresenter getSTSCredentialPanelPresenter(
			String stsName) {
		if (stsCredsPanelList == null || stsCredsPanelList.get(stsName) == null) {
			return null;
		}
		return (STSCredentialPanelPresenter) stsCredsPanelList.get(stsName);
	}

	public static STSPropertiesPanelPresenter getSTSPropertiesPanelPresenter(
			String stsName) {
		if (stsPropertiesPanelList == null
				|| stsPropertiesPanelList.get(stsName) == null) {
			return null;
		}
		return (STSPropertiesPanelPresenter) stsPropertiesPanelList.get(stsName);
	}

	public static void addChangeSTSPresenter(String stsName,
			ChangeStorageServerPresenter changepresenter) {
		// The put replaces any presenter already stored under the same name, so only the latest
		// one stays; Hashtable rejects a null name or presenter with NullPointerException.
		if (dialogList == null) {
			dialogList = new Hashtable();
		}
		dialogList.put(stsName, changepresenter);
	}

	public static void addSTSCredentialPanelPresenter(String stsName,
			STSCredentialPanelPresenter cpanelpresenter) {
		if (stsCredsPanelList == null) {
			stsCredsPanelList = new Hashtable();
		}
		stsCredsPanelList.put(stsName, cpanelpresenter);
	}

	public static void addSTSPropertiesPanelPresenter(String stsName,
			STSPropertiesPanelPresenter stsPropPresenter) {

		if (stsPropertiesPanelList == null) {
			stsPropertiesPanelList = new Hashtable();
		}

		stsPropertiesPanelList.put(stsName, stsPropPresenter);
	}

	/**
	 * Removes the Change Storage Server Dialog corresponding to the storage
	 * server
	 * 
	 * @param dt
	 *            name of the storage server for which the dialog is to be
	 *            removed
	 */
	public static void removeChangeDialog(String dt) {
		// Has the same effect as removeChangeStorageServerPresenter, but skips the lookup, since
		// removing an absent key does nothing.
		if (dialogList != null) {
			dialogList.remove(dt);
		}
	}

	public static Collection getAllChangeDialogs() {
		if (dialogList != null) {
			// values() is a live view backed by dialogList, so later add or remove calls show
			// through the returned collection.
			return dialogList.values();
		}
		return null;
	}

}
