package vrts.nbu.admin.bpvault;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.CommonBaseAction;

/**
 * Base class for vault actions. It keeps the mgmt object typed as VaultBaseMgmt alongside the
 * superclass reference.
 */
public abstract class VaultBaseAction extends CommonBaseAction {
    /**
     *String specifying the action source type
     */
    String actionSourceType_ = "";

    /**
     * The main frame interface
     */
    VaultBaseMgmt vaultBaseMgmt_ = null;

    /**
     * Constructor
     */
    public VaultBaseAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
        super(vaultBaseMgmt);
        vaultBaseMgmt_ = vaultBaseMgmt;
        actionSourceType_ = actionSourceType;
    }

    /**
     * Does nothing in this class; derived classes may override it to
     * add a data displayer.
     *
     * @param dataDisplayer Data displayer to be added
     */
    public void addDataDisplayer(DataDisplayer dataDisplayer) {

    }

    protected void displayDebugMessage(String message)
    {

       // Shows the message with an empty title in an attention dialog over the frame of
       // commonBaseMgmtInf_.
       AttentionDialog.showMessageDialog(commonBaseMgmtInf_.getFrame(),message,"");

    }
}
