/*
 * Base for wizard panels that pick disks. The first initialize call gets the client configuration
 * portal from the wizard, shows a fetching progress status, registers a listener and lets the
 * subclass send the fetch command. When the portal answers, the listener stops the progress,
 * unregisters itself, passes the disks to the subclass and validates them. A portal error is
 * reported instead, and the wizard is disposed. Static and message helpers compare a typed
 * creation size with the original or used size, report bad sizes and put focus back on the field.
 */
package vrts.nbu.admin.bmr;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRDisksModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDDRDisksModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Base panel of disk selection UI instants
 */
abstract class BaseWizDiskSel extends BMRBaseFormattedWizardPanel
{
    protected BMRBaseFormattedWizard wizard;
    protected IBMRClientConfigurationDelegate portal;
    protected EditConfigurationDialog editConf;

    protected DisksModelAdapter disksModelAdapter;
    /**
     * Return codes of checkCreationSize; they are static but not final.
     */
    public static int MATCH_NONE = 0;
    public static int MATCH_OS = 1;
    public static int MATCH_US = 2;

	public BaseWizDiskSel (int index, Image image,
						   DefaultWizardPanelArgSupplier defaultPanelPanelArgSupplier,
						   String mainKeyHeader, String KeyHeader, String addDescription, String panelDescription)
	{
        this(index, image, defaultPanelPanelArgSupplier
                , mainKeyHeader, KeyHeader, addDescription, panelDescription
                , -1);
    }

    /**
     * The shorter constructor passes -1 as nextPanel. The arg supplier must be a
     * BMRBaseFormattedWizard, or the cast throws ClassCastException. Its edit configuration dialog
     * is the parent for error and fetch failure messages.
     */
    public BaseWizDiskSel(int index, Image image
            ,DefaultWizardPanelArgSupplier defaultPanelPanelArgSupplier
            ,String mainKeyHeader, String KeyHeader, String addDescription
            ,String panelDescription, int nextPanel)
    {
        super(index, image, defaultPanelPanelArgSupplier, mainKeyHeader
                , KeyHeader, addDescription, panelDescription, nextPanel);
        m_wizArgSupp = defaultPanelPanelArgSupplier;
        wizard = (BMRBaseFormattedWizard) getWizardArgSupp();
        editConf = wizard.getEditConfDialog();
    }

    /**
     * Converts to Disk[] only when the first element is a Disk. If it is not, an array of nulls of
     * the same length is passed on. A later element that is not a Disk throws ClassCastException.
     * Null or empty input calls nothing.
     */
    protected void setAvailableDisks(Object[] Disks)
    {
        if (Disks != null && Disks.length > 0)
        {
            Disk[] arrDisk = new Disk[Disks.length];
            if (Disks[0] instanceof Disk)
            {
                for (int i = 0; i < Disks.length; i++)
                {
                    arrDisk[i] = (Disk) Disks[i];
                }
            }
            setAvailableDisks(arrDisk);
        }
    }

    abstract protected void setAvailableDisks(Disk[] Disks);

    public void initialize(Object obj)
    {
        // Models are initialized on every call, but disks are fetched only while portal is still
        // null. Later calls keep what was fetched first.
        initializeDisksModels();

        if (null == portal)
        {
            initializePortal();
            resetDisksModels();
            wizard.startProgressStatus(LB_Fetching_Disks, true);

            // The listener is registered before the fetch fires, so the reply cannot arrive before
            // anyone is listening.
            portal.addDDRDisksModelListener(disksModelAdapter);

            fireFetchDiskCommand(portal);
        }
    }

    abstract protected void fireFetchDiskCommand(
            IBMRClientConfigurationDelegate clientConfigPortal);

    abstract protected void initializeDisksModels();

    abstract protected void resetDisksModels();

    protected void initializePortal()
    {
        if (null == portal)
        {
            // Adapter and portal are created together, so the adapter is never null once portal is
            // set.
            disksModelAdapter = new DisksModelAdapter();
            portal = wizard.getClientConfigPortal();
        }
    }

    class DisksModelAdapter implements BMRDDRDisksModelListener
    {
        Object[] m_arrDisks = null;

        public void fetchedDisks(BMRDDRDisksModelEvent e)
        {
            wizard.stopProgressStatus();
            // Unregisters after one answer, so replies to other fetches on the shared portal do
            // not reach this panel.
            portal.removeDDRDisksModelListener(disksModelAdapter);
            m_arrDisks = e.getCompleteDisksInfo();

            setAvailableDisks(m_arrDisks);
            validateDisks(m_arrDisks);
        }

        public void portalException(PortalExceptionEvent e)
        {
            handleFetchDiskPortalException(e);
        }
    }

    protected void handleFetchDiskPortalException(PortalExceptionEvent e)
    {
        wizard.stopProgressStatus();
        portal.removeDDRDisksModelListener(disksModelAdapter);
        Utilities.handlePortalException(e, editConf);
        wizard.dispose();
    }

    protected boolean validateDisks(Object[] arrDisks)
    {
        boolean isValid = true;
        // With no disks the panel cannot map anything. It shows the error, disposes the wizard and
        // returns false.
        if (arrDisks == null || arrDisks.length < 1)
        {
            AttentionDialog.showMessageDialog(editConf
                    , ERROR_NotEnoughDisksForMapOp, editConf.getTitle()
                    , 0);
            isValid = false;
            BaseWizDiskSel.this.getWizardArgSupp().dispose();
        }
        return isValid;
    }

    /**
     * Trailing zeros are trimmed so that, for example, "10.50" and "10.5" compare equal as text.
     * The original size is checked first, so when it and the used space both equal the creation
     * size, the result is MATCH_OS.
     */
    protected static int checkCreationSize(String originalSize, String usedSpace, 
		String creationSize)
	{
		originalSize = Utilities.trimTrailZerosAfterDecPt(originalSize);
        creationSize = Utilities.trimTrailZerosAfterDecPt(creationSize);

		if (originalSize.equals(creationSize))
		{
			return MATCH_OS;	
		}
		usedSpace = Utilities.trimTrailZerosAfterDecPt(usedSpace);

		if (usedSpace.equals(creationSize))
		{
			return MATCH_US;	
		}
		return MATCH_NONE;	
	}

    protected void creationSizeLessThanUsedSpace(String creationSize, String usedSpace, CommonTextField cmnTxtVolSize)
    {
        // Creation size and used space fill format arguments 0 and 1 of the message.
        String[] arr_sizes = new String[2];
        arr_sizes[0] = creationSize;
        arr_sizes[1] = usedSpace;
        AttentionDialog.showMessageDialog(this,SharedUtil.format(ERROR_CreationSizeIncorrect_LessThanUsedSpace, arr_sizes), 
            DG_BMRMgt, 0);
            if (cmnTxtVolSize != null)
                cmnTxtVolSize.requestFocus();
    }

    protected void creationSizeMoreThanFreeSpace(String creationSize, String freeSpace, CommonTextField cmnTxtVolSize)
    {
        String[] arr_sizes = new String[2];
        arr_sizes[0] = creationSize;
        arr_sizes[1] = freeSpace;
        AttentionDialog.showMessageDialog(this,SharedUtil.format(ERROR_CreationSizeIncorrect_MoreThanFreeSpace, arr_sizes), 
            DG_BMRMgt, 0);
            if (cmnTxtVolSize != null)
                cmnTxtVolSize.requestFocus();
    }
   
    protected void creationSizeIncorrect(CommonTextField cmnTxtVolSize)
    {
        AttentionDialog.showMessageDialog(this,ERROR_VolCreationSizeIncorrect, DG_BMRMgt, 0);
            if (cmnTxtVolSize != null)
                cmnTxtVolSize.requestFocus();
    }
}
