package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Class for holding transport view presenters, keyed by title.
 * 
 */

public class TransportViewDialogManager {
	// hashtables for holding presenters
	private static Hashtable clientDialogs = null;
	/**
	 * Both tables are created on the first add for their kind and never reset to null afterwards.
	 */
	private static Hashtable serverDialogs = null;

	/**
	 * gets the client presenter for the specified title
	 * 
	 * @param title
	 *            String - the key of the required presenter
	 * @return ClientTransportViewPresenter - the required presenter or null
	 */
	public static ClientTransportViewPresenter getClientTransportViewPresenter(String title) {
		// get the presenter from the hashtable
		ClientTransportViewPresenter presenter = null;

		if (clientDialogs != null) {
			// Hashtable rejects null keys, so a null title throws NullPointerException here once
			// the table exists.
			presenter = (ClientTransportViewPresenter) clientDialogs.get(title);
		}
		return presenter;
	}

	public static FTServerTransportViewPresenter getServerTransportViewPresenter(String title) {
		// get the presenter from the hashtable
		FTServerTransportViewPresenter presenter = null;

		if (serverDialogs != null) {
			presenter = (FTServerTransportViewPresenter) serverDialogs.get(title);
		}
		return presenter;
	}

	/**
	 * add a client presenter. key is the title
	 * 
	 * @param title
	 *            - the key
	 * @param presenter
	 *            - the presenter
	 */
	public static void addClientTransportViewPresenter(String title, ClientTransportViewPresenter presenter) {
		// initialize the hashtable, in case we havent yet
		if (clientDialogs == null)
			clientDialogs = new Hashtable(7);

		// add this presenter
		clientDialogs.put(title, presenter);
	}

	/**
	 * A presenter added under an existing title replaces the previous one; a null title or
	 * presenter throws NullPointerException.
	 */
	public static void addServerTransportViewPresenter(String title,
			FTServerTransportViewPresenter presenter) {
		// initialize the hashtable, in case we havent yet
		if (serverDialogs == null)
			serverDialogs = new Hashtable(7);

		// add this presenter
		serverDialogs.put(title, presenter);
	}

	/**
	 * remove the client presenter for the specified title
	 * 
	 * @param title
	 *            - key of the presenter that should be removed
	 */
	public static void removeClientTransportViewPresenter(String title) {
		if (clientDialogs != null) {
			clientDialogs.remove(title);
		}
	}

	public static void removeServerTransportViewPresenter(String title) {
		if (serverDialogs != null) {
			serverDialogs.remove(title);
		}
	}

	/**
	 * return a collection of all held presenters
	 * 
	 * @return Collection
	 */
	public static Collection getAllPresenters() {
		// Null only if nothing was ever added; once either table exists, an empty list is returned
		// even after every presenter has been removed.
		if (clientDialogs == null && serverDialogs == null) {
			return null;
		}

		ArrayList presenters = new ArrayList();
		if (clientDialogs != null) {
			presenters.addAll(clientDialogs.values());
		}
		if (serverDialogs != null) {
			presenters.addAll(serverDialogs.values());
		}
		return presenters;

	}

}
