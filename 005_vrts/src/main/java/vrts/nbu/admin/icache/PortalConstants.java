/*
 * Defines integer codes that name portal operations and command kinds; a class implementing the
 * interface can use the names unqualified. The codes fall in separate blocks: generic operations
 * in the 100s, volume operations in the 200s, device operations in the 400s, and command kinds
 * from 1 to 3, with no value repeated.
 */
package vrts.nbu.admin.icache;

/** Operation and command type constants shared by the portal classes. */

public interface PortalConstants
{
    //generic operations
    public final static int REFRESH_OP                  = 101;
    public final static int NEW_OP                       = 102;
    public final static int MOVE_OP                     = 103;
    public final static int CHANGE_OP                   = 104;
    public final static int DELETE_OP                 = 105;

    //volume operations
    public final static int REFRESH_VOLUME_OP           = 200;
    /**
     * This block starts at 200 with refresh, so new, move, change and delete take 201 upward
     * instead of mirroring the generic 102 to 105.
     */
    public final static int NEW_VOLUME_OP               = 201;
    public final static int NEW_VOLUME_POOL_OP          = 202;
    public final static int MOVE_VOLUME_OP              = 203;
    public final static int MOVE_VOLUME_GROUP_OP        = 204;
    public final static int MOVE_VOLUME_POOL_OP         = 205;
    public final static int CHANGE_VOLUME_OP            = 206;
    public final static int CHANGE_VOLUME_GROUP_OP      = 207;
    public final static int CHANGE_VOLUME_POOL_OP       = 208;
    public final static int DELETE_VOLUME_OP            = 209;
    public final static int DELETE_VOLUME_POOL_OP       = 210;
    public final static int DELETE_VOLUME_GROUP_OP      = 211;
    /**
     * Media ownership and state operations continue the volume numbering through 216, so they stay
     * inside the 200s block.
     */
    public final static int CHANGE_MEDIA_OWNER_OP       = 212;
    public final static int FREEZE_MEDIA_OP             = 213;
    public final static int UNFREEZE_MEDIA_OP           = 214;
    public final static int SUSPEND_MEDIA_OP            = 215;
    public final static int UNSUSPEND_MEDIA_OP          = 216;

    //device operations
    public final static int NEW_ROBOT_OP                = 401;
    public final static int NEW_DRIVE_OP                = 402;
    public final static int CHANGE_ROBOT_OP             = 403;
    public final static int CHANGE_DRIVE_OP             = 404;
    public final static int DELETE_ROBOT_OP             = 405;
    public final static int DELETE_DRIVE_OP             = 406;
    /**
     * Changing the volume host is numbered 407, inside the device block, not the volume block.
     */
    public final static int CHANGE_VOLUME_HOST_OP       = 407;
    public final static int NEW_DRIVE_TEST_OP           = 408;
    public final static int DELETE_DRIVE_PATH_OP        = 409;
    public final static int NEW_NDMP_HOST_OP            = 410;
    public final static int CHANGE_NDMP_HOST_OP         = 411;
    public final static int DELETE_NDMP_HOST_OP         = 412;
    public final static int ACTIVATE_DEVICE_HOST_OP     = 413;
    public final static int DEACTIVATE_DEVICE_HOST_OP   = 414;

    // some more, used by local code where needed
    final static int NB_BIN     =       1;
    /**
     * Interface fields are implicitly public, static and final, so these three are as visible as
     * the constants above despite having no modifiers.
     */
    final static int NB_ADMIN_CMD =     2;
    final static int NB_VM_ADMIN_CMD =  3;
 };
