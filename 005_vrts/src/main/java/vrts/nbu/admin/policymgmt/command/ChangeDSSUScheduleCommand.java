package vrts.nbu.admin.policymgmt.command;

/**
 * This version supports changes to a schedule of a DSSU policy
 */
public class ChangeDSSUScheduleCommand extends ChangeScheduleCommand implements EditDSSUScheduleCommandI {

    /**
     * DSSU schedules are changed with bpschedulerep instead of the parent's bpplschedrep.
     */
    public static final String COMMAND = "bpschedulerep";

    public ChangeDSSUScheduleCommand() {
        super(COMMAND);
    }

    /**
     * Classname option does not apply to ChangeDSSUscheduleCommand
     *
     */
    String getClassNameOption() {
        // Empty, so the arguments start directly with the schedule name.
        return "";
    }

    /**
     * No schedule type option is appended for DSSU
     *
     */
    void addendScheduleTypeOption(StringBuffer args) {
        return;
    }

    /**
     * No retention level option is appended for DSSU
     *
     */
    void appendRetentionLevelOption(StringBuffer args) {
        return;
    }

    /**
     * No MPX option is appended for DSSU
     *
     */
    void appendMPXOption(StringBuffer args) {
        return ;
    }

    /**
     *
     * Append the number of copies when a copy count is set
     *
     */
    void appendCopyCountOption(StringBuffer args) {
        // A count of zero is still sent. Only a null or negative count leaves -number_copies out.
        if (copyCount != null && copyCount.intValue() >= 0) {
            args.append(" -number_copies " + copyCount.toString());
        } 
    }

    /**
     *
     * Append the stage priority
     */
    protected void appendStagePriorityOption(StringBuffer args) {
        args.append(" -stage_priority ");
        // -stage_priority is always appended, whatever getDuplicationPriority() returns.
        args.append(getDuplicationPriority());
    }

    /**
     *
     * Append the Alternate Read Server option
     */
    protected void appendAlternateReadServerOption(StringBuffer args) {
        // -altreadhost is left out entirely when no alternate read server is set.
        if (getAlternateReadServer() != null) {
            args.append(" -altreadhost ");
            args.append(getAlternateReadServer());
            }
         return;
    }

}
