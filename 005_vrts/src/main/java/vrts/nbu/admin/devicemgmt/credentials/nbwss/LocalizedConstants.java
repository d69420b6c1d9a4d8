/*
 * Holds the localized text, enum values and numeric error codes shared by the WebSocket server
 * credential screens, and it inherits the constants of the parent credentials interface of the
 * same simple name. Each text constant is built once, when the interface is initialized, by
 * passing a resource key and an English default text to ResourceTranslator.translateDefaultBundle.
 * Classes in this package implement the interface so that they can use the constants by their
 * simple names.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import vrts.shared.utilities.ResourceTranslator;

/**
 * This interface extends {@link vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants}
 */

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {

    /**
     * Activation state of a server; toString returns the same text as the constant's name, so
     * State.ACTIVATED prints as "ACTIVATED".
     */
    enum State {
        ACTIVATED("ACTIVATED"),
        DEACTIVATED("DEACTIVATED");

        /**
         * Text returned by toString, fixed when the constant is created.
         */
        private final String value;

        State(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Connection status of a server; it uses the same pattern as State, so
     * ConnectionState.CONNECTED.toString() gives "CONNECTED".
     */
    enum ConnectionState {

        CONNECTED("CONNECTED"),
        DISCONNECTED("DISCONNECTED");

        private final String value;

        ConnectionState(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * CH_ constants are the six column headers of the server table: host name, URL, group ID,
     * priority, state and connection state.
     */
    String CH_NBWSS_Hostname = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS1", "Host Name");
    String CH_NBWSS_URL = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS2", "URL");
    String CH_NBWSS_Group_ID = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS3", "Group ID");
    String CH_NBWSS_Priority = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS4", "Priority");
    String CH_NBWSS_State = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS5", "State");
    String CH_NBWSS_Connection_State = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS6", "Connection State");

    /**
     * LB_ constants are field labels and end with a colon, unlike the matching column headers
     * above.
     */
    String LB_NBWSS_Token = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSa", "Token:");
    String LB_NBWSS_Hostname = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSb", "Host Name:");
    String LB_NBWSS_Group_ID = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSd", "Group ID:");
    String LB_NBWSS_WSSEndpointUrl = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSe", "WebSocket Server Endpoint:");

    String LBc_New_Web_Socket_Server = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSf", "New WebSocket Server...|N");
    /**
     * Takes two placeholders, the total count first and the selected count second; with 5 and 2 it
     * reads "5 WebSocket Server(s) (2 selected)".
     */
    String LBc_Web_Socket_Servers_Selected = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSg", "{0} WebSocket Server(s) ({1} selected)");
    String LBc_Web_Socket_Server = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSh", "WebSocket Server");
    String LBc_Server_Info = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSi", "Server Information");
    String LBc_Token_Title = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSj", "Token Value");
    String LBc_Select_Option = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSk", "Select an option");
    String LBc_Host_Info_Panel = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSl", "WebSocket Server Information");
    String LBc_Delete_Host = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSm", "Delete WebSocket Server");

    /**
     * ST_ constants are status and prompt texts; NBWebSocketServerAction uses ST_Deleting_Servers
     * and ST_Sure_To_Delete_Servers in its delete confirmation dialog.
     */
    String ST_URL_Empty = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSn", "Please enter a URL");
    /**
     * Its resource key follows a different pattern from the keys around it.
     */
    String IMPORT_ERROR_INVALID_FILE = ResourceTranslator.translateDefaultBundle("JjJswiBTCAP5", "Invalid file!");
    String ST_Deleting_Servers = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSo",
            "The selected WebSocket Server will be deleted from the CyviRa configuration.");
    String ST_Sure_To_Delete_Servers = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSp", "Are you sure you want to delete the following WebSocket Server(s)?");
    String ST_Web_Socket_Server_Added = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSq", "WebSocket Server has been created successfully.");

    /**
     * Radio button captions for the two input choices, URL or FILE.
     */
    String RB_URL = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSr", "URL");
    String RB_JSON = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSs", "FILE");

    String BT_Add_Host = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSt", "Add Host");

    /**
     * Error codes run in sequence from 1111 to 1116; only the cast, install path and local-only
     * codes have a matching EM_ message in this interface.
     */
    int EC_INVALID_CAST = 1111;
    int EC_INVALID_URL = 1112;
    int EC_CONNECTION_FAILED = 1113;
    int EC_INVALID_DATA = 1114;
    int EC_INSTALL_PATH_NOT_FOUND = 1115;
    int EC_LOCAL_ONLY = 1116;

    String EM_INVALID_CAST = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSu", "Class Cast Exception");
    String EM_INSTALL_PATH_NOT_FOUND = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSv", "Unable to find CyviRa installation path");
    String EM_LOCAL_ONLY = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSx", "This feature is supported only with local Java UI");
    /**
     * Takes three placeholders: {0} names the host, {1} is the certificate subject and {2} is the
     * root fingerprint. Line breaks are written as \n, so the text spans several lines when shown.
     */
    String EM_CERTIFICATE_ABSENT = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSz",
            "{0} is signed by a Certificate Authority which is not listed in the trust store.\n" +
                    "Certificate Subject - {1}\n" +
                    "\n" +
                    "Root Certificate Authority fingerprint - {2}\n" +
                    "\n" +
                    "Do you want to add this Certificate Authority to the trust store?\n" +
                    "Selecting \"Yes\" will ensure that connections to CyviRa hosts that have certificates signed by this Certificate Authority will be considered as trusted.\n" +
                    "Selecting \"No\" will abort this connection.");
    String EM_INVALID_HTTP_METHOD = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSad", "Invalid Method");
}
