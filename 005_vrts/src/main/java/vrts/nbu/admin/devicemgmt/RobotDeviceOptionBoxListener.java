package vrts.nbu.admin.devicemgmt;

/**
 * Told when the user selects an entry in a RobotDeviceOptionBox.
 */
public interface RobotDeviceOptionBoxListener {

    /**
     * @param optionBox the option box whose selection changed
     */
    public void onSelect(RobotDeviceOptionBox optionBox);
}
