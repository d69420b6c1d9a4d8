/*
 * Event for snapshot model changes that carries one of two payload pairs, plus an EventType tag.
 * One pair is a changed and a complete SnapshotInfo array; the other is a changed and a complete
 * String array. Each constructor fills one pair and leaves the other null, and the three-argument
 * forms tag the event UNKNOWN. EventType is a fixed set of named instances with a private
 * constructor, so tags are compared by reference and toString gives their name.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;

public class SnapshotModelEvent extends EventObject {

    /**
     * Set only by the SnapshotInfo constructors; null for events built from String arrays.
     */
    private SnapshotInfo[] frozenImageInfoForEvent_ = null;
    private SnapshotInfo[] completeFrozenImageInfo_ = null;
    /**
     * Set only by the String constructors, and returned by getChangedSnapconfigInfo and by the
     * three validation or creation getters.
     */
    private String[] snapconfigInfoForEvent_    = null;
    private String[] completeSnapconfigInfo_    = null;
    /**
     * Unlike the payload fields, this one can change after construction through setEventType.
     */
    private EventType eventType_                = null;

    /*
     * When finer grain is needed than just 'modelChanged', use these.
     */
    public static final EventType CREATE_SNAPSHOT_MIRROR        = EventType.CREATE_SNAPSHOT_MIRROR;
    /**
     * Each of these constants refers to the same instance as the EventType field of the same name,
     * so either can be used in an identity comparison.
     */
    public static final EventType GET_CLIENT_CACHE_DEVICES      = EventType.GET_CLIENT_CACHE_DEVICES;
    public static final EventType GET_CLIENT_SELECT_METHOD      = EventType.GET_CLIENT_SELECT_METHOD;
    public static final EventType GET_CLIENT_SNAPCONFIG_INFO    = EventType.GET_CLIENT_SNAPCONFIG_INFO;
    public static final EventType GET_CLIENT_SNAPSHOT_METHODS   = EventType.GET_CLIENT_SNAPSHOT_METHODS;
    public static final EventType GET_SERVER_SNAPSHOT_METHODS   = EventType.GET_SERVER_SNAPSHOT_METHODS;
    public static final EventType GET_SERVER_SNAPCONFIG_INFO    = EventType.GET_SERVER_SNAPCONFIG_INFO;
    public static final EventType REFRESH_CLIENT_SNAPCONFIG_INFO= EventType.REFRESH_CLIENT_SNAPCONFIG_INFO;
    public static final EventType REFRESH_CLIENT_SNAPSHOT_METHODS=EventType.REFRESH_CLIENT_SNAPSHOT_METHODS;
    public static final EventType REFRESH_SERVER_SNAPCONFIG_INFO= EventType.REFRESH_SERVER_SNAPCONFIG_INFO;
    public static final EventType REFRESH_SERVER_SNAPSHOT_METHODS=EventType.REFRESH_SERVER_SNAPSHOT_METHODS;
    public static final EventType VALIDATE_SNAPSHOT_POLICY      = EventType.VALIDATE_SNAPSHOT_POLICY;
    public static final EventType VALIDATE_CLIENT_CACHE_DEVICE  = EventType.VALIDATE_CLIENT_CACHE_DEVICE;

    // Default is 'Unknown'

    public static final EventType UNKNOWN   = EventType.UNKNOWN;

    /**
     * If the event is event-type 'unknown', then just use this constructor.
     */
    public SnapshotModelEvent(Object source,    // source of the event
                                SnapshotInfo[] fiis,  // frozen image info for event
                                SnapshotInfo[] allFiis) {
        // Passing null for both arrays does not compile, since null matches the String[]
        // constructor equally well.
        this(source,fiis,allFiis,EventType.UNKNOWN);
    }
    /**
     * Construct an event of known event type.
     */
    public SnapshotModelEvent(Object source,    // source of the event
                                 SnapshotInfo[] fiis,  // frozen image info for event
                                 SnapshotInfo[] allFiis,
                                 EventType eventType) {
        super(source);
        // Array references are stored as given, so later changes to the caller's arrays show
        // through the getters.
        frozenImageInfoForEvent_ = fiis;
        completeFrozenImageInfo_ = allFiis;
        eventType_ = eventType;
    }

    /**
     * Create a model-change event for snapshot configuration information.
     * The first argument is the source of the event. The second argument
     * is the list of snapconfig entries this event pertains to, the third
     * the complete list.
     */
    public SnapshotModelEvent(Object source, 
        String[] modifiedPolicyNames, 
        String[] fullList) {
        this(source,modifiedPolicyNames,fullList,EventType.UNKNOWN);
    }
    public SnapshotModelEvent(Object source, 
        String[] modifiedPolicyNames, 
        String[] fullList,
        EventType eventType) {
        // Leaves both SnapshotInfo fields null.
        super(source);
        snapconfigInfoForEvent_ = modifiedPolicyNames;
        completeSnapconfigInfo_ = fullList;
        eventType_ = eventType;
    }

    /**
     * Get the data that has changed in the model and is
     * associated with this event.
     */
    public SnapshotInfo[] getChangedFrozenImageInfo() {
        return frozenImageInfoForEvent_;
    }
    public SnapshotInfo[] getCompleteFrozenImageInfo() {
        return completeFrozenImageInfo_;
    }
    public String[] getChangedSnapconfigInfo() {
        return snapconfigInfoForEvent_;
    }
    public String[] getCompleteSnapconfigInfo() {
        return completeSnapconfigInfo_;
    }
    /**
     * This getter and the next two all return the same array as getChangedSnapconfigInfo; only the
     * name differs.
     */
    public String[] getSnapshotPolicyValidationInfo()  {
        return snapconfigInfoForEvent_;
    }
    public String[] getSnapshotMirrorCreationInfo()  {
        return snapconfigInfoForEvent_;
    }
    public String[] getCacheDeviceValidationInfo()  {
        return snapconfigInfoForEvent_;
    }

    public EventType getEventType() {
        return eventType_;
    }
    /**
     * There is no null check, so a later getEventType can return null.
     */
    public void setEventType(EventType eventType) {
        eventType_ = eventType;
    }

    /**
     * An enumeration of possible event types. 
     */
    public static class EventType {
        private String name_ = null;
        /**
         * Each instance is distinct and equals is not overridden, so two tags are equal only when
         * they are the same constant.
         */
        public static final EventType CREATE_SNAPSHOT_MIRROR        = new EventType("CreateSnapshotMirror");
        public static final EventType GET_CLIENT_CACHE_DEVICES      = new EventType("GetClientCacheDevices");
        public static final EventType GET_CLIENT_SELECT_METHOD      = new EventType("GetClientSelectMethod");
        public static final EventType GET_CLIENT_SNAPCONFIG_INFO    = new EventType("GetClientSnapconfigInfo");
        public static final EventType GET_CLIENT_SNAPSHOT_METHODS   = new EventType("GetClientSnapshotMethods");
        public static final EventType GET_SERVER_SNAPCONFIG_INFO    = new EventType("GetServerSnapconfigInfo");
        /**
         * The toString text here is GetSnapshotMethods, with no Server in it, so code matching on
         * the string must use this exact text; the same holds for RefreshSnapshotMethods below.
         */
        public static final EventType GET_SERVER_SNAPSHOT_METHODS   = new EventType("GetSnapshotMethods");
        public static final EventType REFRESH_CLIENT_SNAPCONFIG_INFO= new EventType("RefreshClientSnapconfigInfo");
        public static final EventType REFRESH_SERVER_SNAPCONFIG_INFO= new EventType("RefreshServerSnapconfigInfo");
        public static final EventType REFRESH_CLIENT_SNAPSHOT_METHODS=new EventType("RefreshClientSnapshotMethods");
        public static final EventType REFRESH_SERVER_SNAPSHOT_METHODS=new EventType("RefreshSnapshotMethods");
        public static final EventType VALIDATE_SNAPSHOT_POLICY      = new EventType("ValidateSnapshotPolicy");
        public static final EventType VALIDATE_CLIENT_CACHE_DEVICE  = new EventType("ValidateClientCacheDevice");
        public static final EventType UNKNOWN                       = new EventType("Unknown");
        
        @Override
        public String toString() {
            return name_;
        }
        /**
         * The constructor is private, so only code inside SnapshotModelEvent can create EventType
         * instances, and the fourteen constants above are the only ones created.
         */
        private EventType(String name) {
            this.name_ = name;
        }
    }
}
