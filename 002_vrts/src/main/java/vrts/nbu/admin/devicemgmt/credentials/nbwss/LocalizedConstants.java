package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import vrts.shared.utilities.ResourceTranslator;

/**
 * This interface declares all localized strings
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {
    
    /**
     * Label for the Host Name column
     */
    public static final String CH_NBWSS_Hostname = ResourceTranslator
            .translateDefaultBundle("JnBvmwNbWSS1", "Host Name");
    /**
     * Label for the URL column
     */
    public static final String CH_NBWSS_URL = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS2", "URL");

    /**
     * Label for the Group ID column
     */
    public static final String CH_NBWSS_Group_ID = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS3",
            "Group ID");

    /**
     * Label for the Priority column
     */
    public static final String CH_NBWSS_Priority = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS4",
            "Priority");

    /**
     * Label for the State column
     */
    public static final String CH_NBWSS_State = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS5", "State");

    /**
     * Label for the Connection State column
     */
    public static final String CH_NBWSS_Connection_State = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSS6",
            "Connection State");

    /**
     * Label for the Token field
     */
    public static final String LB_NBWSS_Token = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSa", "Token:");
    /**
     * Label for Host Name field in NBWSS Dialog
     */
    public static final String LB_NBWSS_Hostname = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSb",
            "Host Name:");
   
    /**
     * Label for Group ID field in NBWSS Dialog
     */
    public static final String LB_NBWSS_Group_ID = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSd",
            "Group ID:");

   /**
     * Label for URL field in NBWSS Dialog
     */
    public static final String LB_NBWSS_WSSEndpointUrl = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSe",
            "WebSocket Server Endpoint:");

    /**
     * Unlike the other labels here, this default text ends in "|N". Keep that suffix when editing
     * the text, because whatever consumes this constant reads the label with it included.
     */
    public static final String LBc_New_Web_Socket_Server = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSf",
            "New WebSocket Server...|N");

    /**
     * The caller fills the placeholders: {0} is the total count and {1} is the selected count.
     * With 5 and 2, the default text reads "5 WebSocket Server(s) (2 selected)".
     */
    public static final String LBc_Web_Socket_Servers_Selected = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSg", "{0} WebSocket Server(s) ({1} selected)");

    public static final String LBc_Web_Socket_Server = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSh",
            "WebSocket Server");
    public static final String LBc_Server_Info = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSi",
            "Server Information");
    public static final String LBc_Token_Title = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSj",
            "Token Value");
    public static final String LBc_Select_Option = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSk",
            "Select an option");

    public static final String LBc_Host_Info_Panel = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSl",
            "WebSocket Server Information");

    public static final String LBc_Delete_Host = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSm",
            "Delete WebSocket Server");
    
    /**
     * Status string which informs the user that the URL field is empty
     */
    public static final String ST_URL_Empty = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSn",
            "Please enter a URL");

    /**
     * This key does not follow the JnBvmwNbWSS pattern used by the rest of this file. The bundle
     * entry is looked up by this exact key, so keep it unchanged.
     */
    public static final String IMPORT_ERROR_INVALID_FILE = ResourceTranslator.translateDefaultBundle("JjJswiBTwss5",
            "Invalid file selected: A Json file is expected. Either the file does not exists or its not a valid json input file.");

    /**
     * Status string which informs the user that the NBWSS Server will be deleted
     * from CyviRa Configuration.
     */
    public static final String ST_Deleting_Servers = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSo",
            "The selected WebSocket Server will be deleted from the CyviRa configuration.");

    /**
     * Status string which asks the user if they are sure they want to delete
     * the NBWSS Server
     */
    public static final String ST_Sure_To_Delete_Servers = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSp",
            "Are you sure you want to delete the following WebSocket Server(s)?");

    /**
     * Status string which informs the user that the NBWSS Server has been added
     * successfully.
     */
    public static final String ST_Web_Socket_Server_Added = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSq",
            "WebSocket Server has been created successfully.");

    /**
     * This shares the default text "URL" with CH_NBWSS_URL but has its own key, so the radio
     * button and the column header can be translated separately.
     */
    public static final String RB_URL = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSr", "URL");

    /**
     * This labels the choice that pairs with RB_URL.
     */
    public static final String RB_JSON = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSs", "FILE");

    public static final String BT_Add_Host = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSt", "Add Host");

    // Enums for State and Connection State

    public enum State {
        /**
         * Each value equals its constant name, so toString() returns the same text as name(). Keep
         * them equal wherever the printed text is compared against these names.
         */
        ACTIVATED("ACTIVATED"),
        DEACTIVATED("DEACTIVATED");
        private final String value;
        
        private State(String value) {
            this.value = value;
        }

        /**
         * Printing or concatenating a State yields the stored value rather than the enum's
         * internal name.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * This follows the same pattern as State: the value matches the constant name, and toString()
     * returns it.
     */
    public enum ConnectionState {
        CONNECTED("CONNECTED"),
        DISCONNECTED("DISCONNECTED");

        private final String value;
        
        private ConnectionState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
    
    // ECs defined for each error message
    public static final int EC_INVALID_CAST = 1111;
    /**
     * Codes run consecutively from 1111. A new code needs an unused value so every code stays
     * distinct.
     */
    public static final int EC_INVALID_URL = 1112;
    public static final int EC_CONNECTION_FAILED = 1113;
    public static final int EC_INVALID_DATA = 1114;
    public static final int EC_INSTALL_PATH_NOT_FOUND = 1115;
    public static final int EC_LOCAL_ONLY = 1116;

    // Localized values for errors
    public static final String EM_INVALID_CAST = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSu",
            "Class Cast Exception");

    /**
     * This message pairs with EC_INSTALL_PATH_NOT_FOUND.
     */
    public static final String EM_INSTALL_PATH_NOT_FOUND = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSv", "Unable to find CyviRa installation path");

    /**
     * This message pairs with EC_LOCAL_ONLY.
     */
    public static final String EM_LOCAL_ONLY = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSx",
            "This feature is supported only with local Java UI");
    
    /**
     * Going by the text, {0} is the host, {1} the certificate subject and {2} the root CA
     * fingerprint. The embedded line breaks split the message into paragraphs. A "No" answer must
     * abort the connection, as the text promises.
     */
    public static final String EM_CERTIFICATE_ABSENT = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSz",
            "{0} is signed by a Certificate Authority which is not listed in the trust store.\n"
            + "Certificate Subject - {1}\n\n" + "Root Certificate Authority fingerprint - {2}\n\n"
            + "Do you want to add this Certificate Authority to the trust store?\n"
            + "Selecting \"Yes\" will ensure that connections to CyviRa hosts that have certificates "
            + "signed by this Certificate Authority will be considered as trusted.\n"
            + "Selecting \"No\" will abort this connection.");

    public static final String EM_INVALID_HTTP_METHOD = ResourceTranslator.translateDefaultBundle("JnBvmwNbWSSad",
            "Invalid Method");

}
