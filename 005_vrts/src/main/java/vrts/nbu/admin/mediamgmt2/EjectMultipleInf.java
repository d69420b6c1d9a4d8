package vrts.nbu.admin.mediamgmt2;

/**
 * The steps of ejecting volumes from several robots, driven by the eject
 * dialog: start the eject (true while it is in progress), poll its state,
 * continue or abort it, and complete the request.
 */
public interface EjectMultipleInf
{
    public boolean ejectAction();

    /** Starts the eject with the access port chosen in the dialog. */
    public boolean ejectAction(String volumes);

    public void pollingAction();

    public void continueAction();

    public void abortAction();

    public void completeRequestAction();
}
