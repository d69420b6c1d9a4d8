/*
 * Provides the per-server root node. Its display shows an NBEAssistant in a scroll pane. It builds
 * its list of child nodes once, based on the server type and on whether the server is the host the
 * request came from. getDisplayComponent creates the assistant on the first call and refreshes its
 * connection data on every call. makeCopy calls getDisplayComponent at once, so a copy has its
 * assistant ready. The node registers itself as the context provider under key 0 and removes that
 * key when unregistered.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextProvider;
import vrts.common.launch.ContextRegistry;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistant;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

public class NBEServerComponent
    extends NBEAbstractParentNode
    implements ContextConstants, ContextProvider
{
    private String name = null;
    private NBEAssistant assistant_ = null;
    private JScrollPane assistantPane_ = null;
    /**
     * Holds the same supplier passed to the superclass constructor; every method in this class
     * reads this field.
     */
    private UIArgumentSupplier argumentSupplier_ = null;

    public NBEServerComponent(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
        argumentSupplier_ = argumentSupplier;
        name = argumentSupplier.getServerName();
    }
    
    public Component getDisplayComponent()
    {
        if (assistant_ == null)
        {
            assistant_ = new NBEAssistant(argumentSupplier_);
            assistantPane_ = new JScrollPane(assistant_);
        }
        // Runs on every display, not only the first, so connection data is refreshed each time the
        // node is shown.
        assistant_.setConnectionData();
        return assistantPane_;
    }
    
    public NBEAssistant getAssistant()
    {
        // Null until getDisplayComponent or makeCopy has run; the same holds for getAssistantPane.
        return assistant_;
    }
    
    public JScrollPane getAssistantPane()
    {
        return assistantPane_;
    }
    
    public boolean hasChildren()
    {
        return true;
    }
    
    /**
     * Built once. Type 3 gets only the two monitor nodes. For other types, restore appears only
     * when the server is the host the request came from. Type 2 gets no monitor, media or security
     * node. CyviRa management and vault appear only for type 0.
     */
    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            Vector vec = new Vector(10);
                   
            // Example: type 0 on the request host gives Restore, Monitor, CyviRa, Media, Security,
            // Vault and BMR, plus Support Valet if enabled. Type 2 on the request host gives only
            // Restore. Type 3 gives just the two monitors, because BMR and Support Valet also need
            // type 0.
            int st = argumentSupplier_.getServerType();
        
            if (st == 3) {
                
                vec.addElement(new NBEMonitorObject(argumentSupplier_));
                vec.addElement(new NBEDeviceMonitorObject(argumentSupplier_));
                
            } else {
            
                // Compares the server name with the host in the server request.
                if (NBEMain.sameHost(argumentSupplier_.getServerName(), argumentSupplier_.getServerRequest().getHost()))
                    vec.addElement(new NBERestoreObject(argumentSupplier_));
            
                if (st != 2) {
                    vec.addElement(new NBEMonitorObject(argumentSupplier_));
                    if (st == 0) {
                        vec.addElement(new NBECyviRaMgmt(argumentSupplier_));
                    }
                    vec.addElement(new NBEMediaMgmt(argumentSupplier_));
                    vec.addElement(new NBESecurityMgmt(argumentSupplier_));
                }
            
                if (st == 0) {
                    vec.addElement(new NBEVaultObject(argumentSupplier_));
                }
            }

	    // BMR comes after the type-specific nodes and needs both type 0 and a request from this
	    // same host.
	    if (st == 0 &&
		NBEMain.sameHost(argumentSupplier_.getServerName(), argumentSupplier_.getServerRequest().getHost())) {
		
		   
		vec.addElement(new NBEBMRMgmt(argumentSupplier_));
            }
        
	    if (st == 0 && NbjConfig.showLoggingAssistant())
            {
                vec.addElement(new NBESupportValetObject(argumentSupplier_));
            }
            
            // The Vector is copied into the cached array, and each child gets this node as its
            // parent.
            vec.trimToSize();
            children_ = new UIObject[vec.size()];
            vec.copyInto(children_);
            for(int i = 0; i < children_.length; i++) children_[i].setParent(this);
            
        }
        return children_;
    }
    
    public Icon getIcon()
    {
        // The icon is chosen once: clustered master, clustered non-master, or plain. An exception
        // leaves icon_ null, so the next call tries again.
        if (icon_ == null)
        {
          try
          {
              String cName = argumentSupplier_.getClusterName();
              if (cName != null && cName.length() > 0)
              {
                  
                  if (argumentSupplier_.getServerType() == 0)
                      icon_ = new ImageIcon(SharedUtil.getURL(GF_ClusteredMaster_Icon));
                  else
                      icon_ = new ImageIcon(SharedUtil.getURL(GF_ClusteredMedia_Icon));
              }
              else
                  icon_ = new ImageIcon(SharedUtil.getURL(GF_Masters));
          }
          catch (Exception e)
          {
          }
        }
        return icon_;
    }
    
    public String getDisplayName()
    {
        // Recomputed on each call. Example: with no cluster and type 1, the args are the server
        // name and LB_Media_Server. Any type other than 0, 1 or 3 is labelled client.
        String cName = argumentSupplier_.getClusterName();
        int serverType = argumentSupplier_.getServerType();
        String args[] = new String[2];
        args[0] = argumentSupplier_.getServerName();
        if (cName != null && cName.length() > 0)
        {
            if (serverType == 0) {
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs, LB_Master_Server);
            } else if (serverType == 1) {
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs, LB_Media_Server);
            } else if(serverType == 3) {
				args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs, LB_BackupExec);
	    } else {
                args[1] = SharedUtil.format(FMT_ClusteredServer_No_Bracs, LB_Client);
            }
        }
        else
        {
            if (serverType == 0) {
                args[1] = LB_Master_Server;
            } else if (serverType == 1) {
                args[1] = LB_Media_Server;
            } else if(serverType == 3) {
                args[1] = LB_BackupExec;
			} else {
				args[1] = LB_Client;
			}
        }
        return SharedUtil.format( FMT_Server_Name_Type, args );
    }
    
    public JToolBar getAppToolBar()
    {
        return null;
    }

    
    public JMenuBar getAppMenuBar()
    {
        return null;
    }
    
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
        NBEServerComponent rv = new NBEServerComponent(argSup);
        // Builds the assistant and pane now, so getAssistant and getAssistantPane on the copy are
        // non-null.
        rv.getDisplayComponent();
        return rv;
    }

    public boolean allowServerChange()
    {
        return true;
    }
    
    public boolean allowNewWindow()
    {
        return true;
    }

    public void close()
    {
        if(children_ != null)
        {
            for(int i = 0; i < children_.length; i++)  children_[i].close();
        }

    }
    

    public void doAction(int action)
    {
    }
    
    public boolean autoExpandNode()
    {
        return true;
    }
    
    public void showHelpTopic(String helpSetDir, Window parent)
    {
        Util.showHelpTopic(helpSetDir, "Help",  parent);
    }

    public boolean supportsHostType(int requestedServerType)
    {
        // Every host type except 2 is supported.
        return (2 != requestedServerType);
    }

    public void setContext(Context context)
    {
    }    

    public void registerAsContextProvider(ContextRegistry contextRegistry)
    {
        // Registers under key 0; unregister removes whatever provider holds key 0.
        contextRegistry.addContextProvider(0, this);
    }

    public void unregisterAsContextProvider(ContextRegistry contextRegistry)
    {
        contextRegistry.removeContextProvider(0);
    }
}
