package vrts.nbu.admin.icache.mediadevices;

/**
 * Field indices are zero-based. In each group the highest index is COUNT - 1, e.g. EJECT_STATUS
 * has 5 fields, so EJECT_LOCATION is 4.
 */
public interface IEjectAgentConstants {

    // Vol TypeA - part of eject command - one of these determine the appropriate type of aggregate commands.
    int TYPE_ACS = 1;
    /**
     * TL8 and TLD are both mapped to this value.
     */
    int TYPE_TL8_TLD = 2;
    /**
     * A map is required for this type when ejecting but not when polling.
     */
    int TYPE_TLH = 3;
    /**
     * ACS and TLM both get a completion query after a successful poll.
     */
    int TYPE_TLM = 4;


    /*****************************************************************************************************/
    // NBWIN display vector calls and position of data
    /*****************************************************************************************************/
    String INITIAL_VOLUME_INFO_TOKEN = "VOLUME_INFO";  // Make a vector from output with this token.
    int INITIAL_VOLUME_INFO_COUNT = 6;                                 // Buffer size must be less than or the same as returned data.
    int VOL_MEDIA_ID = 1;  // comma delimitated items start with 0 according to code.
    int VOL_STATUS = 3;                                             // Shows offline state, etc.
    int VOL_MM_STATUS = 4;                                  // Media_Manager status.
    int VOL_LOCATION = 5;                                                   // shows slot/robot/map/drive

    String INITIAL_MAP_INFO_TOKEN = "MAP_INFO";  // Make a vector from output with this token.
    int INITIAL_MAP_INFO_COUNT = 8;
    // comma delimitated items start with 0 according to code.
    int CAP_ID = 2;                                                                 // map id
    int CAP_STATUS = 3;                                             // is map open/close?
    int CAP_STATE = 4;                                                              // is map busy or not?
    int CAP_DEFAULT = 7;                                                    // is map this new default


    String INITIAL_LIBRARY_STATUS_TOKEN = "LIBRARY_STATUS";  // Make a vector from output with this token.
    int INITIAL_LIBRARY_STATUS_COUNT = 2;
    int LIB_STATUS = 1;                     // shows is robot not ready.

    String INITIAL_EJECT_STATUS_TOKEN = "EJECT_STATUS";  // Make a vector from output with this token.
    int INITIAL_EJECT_STATUS_COUNT = 5;
    int EJECT_MEDIA_ID = 1;
    int EJECT_STATUS = 2;
    int EJECT_MM_STATUS = 3;
    int EJECT_LOCATION = 4;

    String INITIAL_ROBOT_INFO_TOKEN = "ROBOT_INFO";
    /**
     * Fields 6 and 7 hold the mailslot and empty-mailslot counts.
     */
    int INITIAL_ROBOT_INFO_COUNT = 14;
    int ROB_NUM_MAILSLOTS = 6;
    int ROB_NUM_EMPTY_MAILSLOTS = 7;

    String INITIAL_MAILSLOT_STATUS_TOKEN = "MAILSLOT_STATUS";
    int INITIAL_MAILSLOT_STATUS_COUNT = 7;
    int MAILSLOT_SLOT_NUM = 1;
    int MAILSLOT_MEDIA_ID = 2;
    int MAILSLOT_BARCODE = 3;
    int MAILSLOT_MAILSLOT = 4;
    int MAILSLOT_CYCLE = 5;
    int MAILSLOT_STATUS = 6;

}
