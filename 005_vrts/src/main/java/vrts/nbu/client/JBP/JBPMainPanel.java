/*
 * Wraps a JBP component as the content of a UIComponent and forwards setup, focus, menu bar,
 * reset, deactivation and admin-option calls straight to it. Its own work is logMessage, which
 * shows text in a dialog through the message displayer fetched in the UIArgumentSupplier
 * constructor.
 */
package vrts.nbu.client.JBP;

import javax.swing.JMenuBar;

import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbe.LockAction;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.shared.GUIInitializationException;

public class JBPMainPanel extends UIComponent
    implements JBPMessageLogger, LocalizedConstants
    {
    private static final String DIALOG_TITLE =
        PROBLEM_MESSAGE_TITLE;
    
    private JBP jbp_ = null;
    private MessageDisplayer messageDisplayer;
    
    /**
     * The JBP is built first, then the displayer is fetched, and only then is the JBP set as
     * content.
     */
    public JBPMainPanel(UIArgumentSupplier argSupplier)
        {
        jbp_ = new JBP(argSupplier);
        messageDisplayer = getMessageDisplayer();
        setContent(jbp_);
        }
        
    public JBPMainPanel(String message)
        {
        jbp_ = new JBP(message);
        setContent(jbp_);
        }
    
    public void setData(boolean standAlone, int debugLevel,
            LockAction lockAction) throws GUIInitializationException
        {
        jbp_.setData(standAlone, debugLevel, lockAction);
        }
        
    public void setDefaultFocus()
        {
        jbp_.setDefaultFocus();
        }
    
	public JMenuBar getMenuBar()
		{
		return jbp_.getMenuBar();
		}

    /**
     * The messageType is passed to showMessage unchanged, and every message gets the same dialog
     * title.
     */
    public void logMessage(int messageType, String message)
        {
        messageDisplayer.showMessage(message, DIALOG_TITLE, messageType);
        }
    
    public void resetAllPanels()
        {
        jbp_.resetAllPanels();
        }
    
    public void deactivate()
        {
        jbp_.deactivate();
        }
        
	public AdministratorAppOptions getAdminOptions() 
    	{ 
		return jbp_.getAdminOptions();
    	}
    }
