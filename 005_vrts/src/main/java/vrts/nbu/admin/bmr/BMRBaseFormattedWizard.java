package vrts.nbu.admin.bmr;

import java.awt.Image;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Base for BMR configuration wizards. Subclasses supply the panels and the client's disks. Finish
 * sends a command to the server, and the wizard waits for a configuration-change event or a portal
 * exception.
 */
abstract class BMRBaseFormattedWizard extends FormattedWizard implements LocalizedConstants {
	
	public static final int PAGE_INTRO = 0;
    public static final int PAGE_ONE = 1;
    public static final int PAGE_TWO = 2;
    public static final int PAGE_THREE = 3;
    
    
	protected EditConfigurationDialog m_editConf;
	protected Object m_sourceObj; //Eg. DiskGroup
    private  Bmr m_sourceConfig;
    private  Bmr m_newConfig;
    private UIArgumentSupplier m_uiArgSup;
    private boolean m_busy;
    protected IBMRClientConfigurationDelegate m_bmrClientConfigPortal;
    protected MyBMRClientConfigurationModelAdapter m_bmrConfigModelAdapter;
    

    /**
     * Constructor
     * @param editConf - parent dialog window of this wizard.
     * @param modal
     * @param mainImage
     * @param numPanels
     * @param width
     * @param height
     * @param helpButtonDisplay
     * @param wizTitle
     * @param sourceObj - source object. Eg. DiskGroup is source object for the volume group wizard
     */
    BMRBaseFormattedWizard(EditConfigurationDialog editConf, 
    		boolean modal, Image mainImage,
            int numPanels, int width, int height, 
            boolean helpButtonDisplay, String wizTitle, Object sourceObj) 
    {
    	// Keeps both the read-only and the editable Bmr from the parent dialog, so panels can
    	// compare the original with the edited configuration.
    	super(editConf, modal, mainImage, numPanels, width, 
                height, helpButtonDisplay, wizTitle);
		m_editConf = editConf;		
		m_sourceConfig = editConf.getReadOnlyBmrObject();
		m_newConfig = editConf.getBmrObject();
		m_sourceObj = sourceObj;
		m_uiArgSup = editConf.getArgSup();
	}
    
    
    /**
     * Defaults to a modal 500x600 wizard with a help button and the volume-mapping image.
     */
    BMRBaseFormattedWizard(EditConfigurationDialog editConf, int numPanels, String wizTitle,Object src) {
        this(editConf, 
        		true, SharedUtil.getImage(URL_GF_WaterVolMapping), 
        		numPanels, 500, 600, true, wizTitle, src);
    }
    
    BMRBaseFormattedWizard(EditConfigurationDialog editConf, Image wizImage, int numPanels, String wizTitle,Object src) {
        this(editConf, 
        		true, wizImage, 
        		numPanels, 500, 600, true, wizTitle, src);
    }

    /**
     * Order matters. initialize() runs before any panel is added. The panels are added and the
     * intro page is selected before pack(), so the dialog is sized to its panels before it is
     * positioned and shown.
     */
    public void showWizard() 
    {
        initialize();
        postInitialize();
        this.setLocationRelativeTo(m_editConf);
        this.setVisible(true);
        this.toFront();
    }

    private void postInitialize() 
    {
    	addWizardPanels();
    	this.showWizardPanel(PAGE_INTRO, null);
        pack();
    }
    
	/* 
	 * adds WizardPanels to the Wizard.
	 * implemented by the derived classes. 
	 * Eg. VolGroup wizard adds its panels here.
	 */
	protected abstract void addWizardPanels();
    
    /*
     * Place initialization of wizard code here if needs to be handled
     * before panels are added to the wizard.
     */
    protected void initialize()
    {
    }
    
    /**
     * 
     * @return - Disks vector of the Client. 
     */
    protected abstract Vector getDisksVector();

    public boolean isBusy() {
		return m_busy;
	}
    
    /*
     * Get the source object(Eg. DiskGroup) from which Wizard launched.
     */
    public Object getSourceObject()
	{
		return m_sourceObj;
	}
	
    /*
     * Get the source configuration(Eg. Bmr) from which Wizard launched.
     */
    public Bmr getSourceConfig()
	{
		return m_sourceConfig;
	}
	
	/*
	 * Get the editable configurtion(Eg. Bmr) from which you will make changes
	 */
	public Bmr getEditableConfig()
	{
		return m_newConfig;
	}
	
	/*
	 * Get the editable configuration(config) from which you will make changes
	 */
	public Config getEditableConfigObj()
	{
		// Uses the first Config in the editable Bmr's vector.
		return (Config)Utilities.findFirstinVector(m_newConfig.m_vConfig);
	}
	
	public EditConfigurationDialog getEditConfDialog()
	{
		return m_editConf;
	}
	
	public Client getClient() 
	{
		return getEditConfDialog().getClient();
	}
	
	/**
     * Returns this wizard.
     * @return BMRBaseFormattedWizard
     */
	protected BMRBaseFormattedWizard getWizard()
    {
        return this;
    }
    
	/**
     * nextButton_clicked()
     * This method basically takes care of Next button behaviour.
     */
    public void nextButton_clicked()
    {
        // With no current panel the veto check is skipped and the base class moves on.
        BMRBaseFormattedWizardPanel bfwp = (BMRBaseFormattedWizardPanel) getCurrentPanel();
        if(bfwp != null){
	        if(!bfwp.canShowNext()) {
	        	return;
	        } 
        }
        super.nextButton_clicked();
    }
    
    /**
     *	cancelButton_clicked()
     *	This method basically takes care of Cancel button behaviour.
     */
    public void cancelButton_clicked()
    {
        // The confirmation is asked only when the wizard is idle. While a command is running,
        // Cancel proceeds straight to the base class.
        if(!isBusy())
        	if(!AttentionDialog.showYesNoDialog(this, FMTq_ExitWizard, DG_BMRMgt, 0, JOptionPane.NO_OPTION))
            return;
        super.cancelButton_clicked();
    }

	/* (non-Javadoc)
     * Finish clicked
     * This method is called when Finish button is clicked in wizard. It will 
     * send the command to server. When the client configuration changes, 
     * the registered configuration model listener will be notified.
     */
    public void finishButton_clicked() 
    {
    	// The current panel must be a BMRBaseFormattedWizardPanel. A false result keeps the wizard
    	// open and sends nothing.
    	boolean canFinish = ((BMRBaseFormattedWizardPanel)getCurrentPanel()).validateOnFinish();
    	if(canFinish) 
    	{
			// This also fills m_bmrClientConfigPortal, which sendCommand() reads directly.
			IBMRClientConfigurationDelegate portal = getClientConfigPortal();
			// The listener is registered before the command is sent, so the reply event cannot
			// arrive unobserved. A fresh adapter is made on every Finish.
			m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
			portal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
	    	// Busy state and progress are cleared by the adapter's handlers or by sendCommand()
	    	// when it has nothing to send.
	    	setWizBusy(true);
	    	startProgressStatus(LB_Saving_Changes, true);
	    	sendCommand();
		}
    }
    
	/**
	 * For a DiskGroup source, page PAGE_ONE must be a VolGroupWizMainPanel. Every other source
	 * type sends nothing and returns the wizard to idle.
	 */
	protected void sendCommand() 
	{	
		/* Maps the volume group for a DiskGroup source; otherwise does nothing */
		if( m_sourceObj instanceof DiskGroup) 
		{
			m_bmrClientConfigPortal.mapVG(
					(DiskGroup)getSourceObject(), 
					((VolGroupWizMainPanel)getPanel(PAGE_ONE)).getSelectedDisks(), 
					getEditableConfigObj(), 
					((VolGroupWizMainPanel)getPanel(PAGE_ONE)).getAutoSelected(),
					((VolGroupWizMainPanel)getPanel(PAGE_ONE)).isSimplifyVGSelected(),
					m_bmrConfigModelAdapter);
				
		} 
		else {
			setWizBusy(false);
			stopProgressStatus();
		}
	}


    /**
     * Sets the busy state of the wizard and its wait cursor.
     * @param busy
     */
    public void setWizBusy(boolean busy) 
    {
        getWizard().setWaitCursor(busy);
        m_busy = busy;
    }

	/**
	 * The portal is looked up once and cached. If getServerPortal throws a RuntimeException, a new
	 * server portal is created from the argument supplier.
	 */
	public IBMRClientConfigurationDelegate getClientConfigPortal()
	{
		if(m_bmrClientConfigPortal == null) 
		{
	        ServerPortal serverPortal;
	    	try {
	    	    serverPortal = PortalControl.getServerPortal(m_uiArgSup);
	    	} catch (RuntimeException re) {
	    	    serverPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
	        }	
    	    
    	    m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
		}
		return m_bmrClientConfigPortal;
	}
	
	
	/**
	 * The listener is removed before the portal and adapter references are nulled, because the
	 * removal needs both. Afterwards the wizard's components are removed and the window disposed.
	 */
	protected void cleanup()
	{
		super.cleanup();
		
		m_editConf = null;
		m_sourceObj = null;
		m_sourceConfig = null;
		m_newConfig = null;
			
		if(m_bmrClientConfigPortal!= null && m_bmrConfigModelAdapter!=null)
			m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
		
		m_bmrClientConfigPortal = null;
		m_bmrConfigModelAdapter = null;
		m_uiArgSup = null;
		
		removeAll();
		dispose();			
	}
	
	
	
	
	/**
	 * Receives the server's reply to the command sent from finishButton_clicked.
	 */
	class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter
    {
        public void clientConfigChanged(final BMRConfigChangeModelEvent event)
        {
        	/* Check whether this happen for me or not */
        	if(event.getTrigger() == m_sourceObj)
        	{
        		setWizBusy(false);
        		stopProgressStatus();
        		m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
        				
        		Bmr refrConfig = event.getConfigQueryTree();
        		// When the event carries no configuration tree, the wizard is made idle but stays
        		// open.
        		if(refrConfig != null) {	        	
        			// The summary text is built before cleanup() nulls m_sourceObj.
        			WizSummaryPage spage = new WizSummaryPage
        				(getWizard(), 
        				getWizard().getTitle(),
        				DDRWizardHelper.getSummaryText(m_sourceObj, refrConfig, event.getAuxData(),getWizard()));
        			spage.setLocationRelativeTo(getWizard());
        			spage.setVisible(true);
        			spage.toFront();	
        			
        			/* close and clean up */
        			cleanup();
        		}
        	}
        }
        
    	 /* Reports the error to the user and returns to the wizard */
    	 public void portalException(PortalExceptionEvent e)
         {
    		 // After reporting the error, the user is returned to PAGE_ONE so the selection can be
    		 // changed and Finish retried.
    		 Utilities.handlePortalException(e, getWizard());
	        	setWizBusy(false);
	        	stopProgressStatus();
				m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
				
	        	/* Show Wizard's Select Disk Page */
				getWizard().showWizardPanel(PAGE_ONE, null);
	        	
	        	/* provide latest Wizard into forecourt */
	        	getWizard().toFront();
         }	       
    }   
}
