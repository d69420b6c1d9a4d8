/*
 * Creates or reuses the backup policy wizard for a server and subject. The public entry points
 * differ only in the start-up arguments they fix: policy name, restart, policy type, whether the
 * type is editable, and first page. An open wizard for the same host and subject is returned as
 * is. Otherwise policy resources are loaded from the server, with server-name-and-subject defaults
 * when that fails, and the load error is handed to the wizard to show. It also answers two feature
 * questions: persistent frozen images come from the server's global attributes, and Oracle
 * policies are not allowed.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Window;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardDialogManager;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesSnapshotWizard;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

public class PolicyWizardFactory
{

	public static BackupPoliciesWizard getPolicyWizard(UIArgumentSupplier uiArgSup)
	{
		// General wizard: empty name, restart allowed, type 0 and editable, starting on page 0.
		return getPolicyWizard(uiArgSup, null, "", true, 0, true, 0);
	}

	public static BackupPoliciesWizard getPolicyWizard(BackupPoliciesView view, String policyName)
	{
		// Opens on the given policy name without restart; it is passed the view so the wizard can
		// refer back to it.
		return getPolicyWizard(view.getUIArgumentSupplier(), view, policyName,
						false, 0, true, 0);

	}
	public static BackupPoliciesWizard getCatalogBackupPolicyWizard(UIArgumentSupplier uiArgSup)
	{
		// Catalog backup wizard: policy type 35 fixed (not editable), starting on page 1.
		return getPolicyWizard(uiArgSup, null, "", false, 35, false, 1);
	}


	private static BackupPoliciesWizard getPolicyWizard(UIArgumentSupplier uiArgSup, BackupPoliciesView view, final String policyName, final boolean allowRestart, final int policyType, final boolean policyTypeEditable, final int initialPage)
	{
		Telemetry.recordClick("Policy_wizard");
		BackupPoliciesWizard wizard = (BackupPoliciesWizard)WizardDialogManager.getWizard(
			BackupPoliciesWizard.class, uiArgSup.getServerName(), uiArgSup.getSubject());

		// When a wizard is reused, the name, type and page arguments of this call are not applied
		// to it.
		if (wizard != null)
		{
			/*
			 * reuse the policy wizard already open for this host
			 */
			return wizard;
		}
		return createPolicyWizard(uiArgSup , view, policyName, allowRestart, policyType, policyTypeEditable, initialPage);

	}

	private static BackupPoliciesWizard createPolicyWizard(UIArgumentSupplier uiArgSup, BackupPoliciesView view, final String policyName, final boolean allowRestart, final int policyType, final boolean policyTypeEditable, final int initialPage)
	{
			String serverName = uiArgSup.getServerName();
			Subject subject = uiArgSup.getSubject();
			Window parent = uiArgSup.getFrame();
			BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
			DefaultPolicyResources policyResources = null;

			String errMessage = null;
			try
			{
				policyResources = manager.createPolicyResources(serverName, subject, parent);
			}
			catch (InterruptedException ie)
			{
				// do nothing
			}
			catch (NBUCommandOutputException nbu)
			{
				
				errMessage = nbu.getMessage();
			}
			catch (ServerException se)
			{
				errMessage = SharedUtil.format (LocalizedString.EXIT_STATUS_FMT, new Object [] {se.getErrorMsg(), new Integer(se.getErrorCode())});
			}
			// Defaults are built whenever loading failed for any reason, so the wizard never
			// receives null resources.
			if (policyResources == null)
			{
			    /*
			     *  We did not get the policy resources from the master, so we'll create some for
			     *  defaults. We need the server name and the subject set up correctly though
			     */
				policyResources = new DefaultPolicyResources();
				policyResources.setServerName (serverName);
				policyResources.setSubject (subject);
            }

            // Attaches an already loaded policy model for this subject and server, if one exists.
            if(BackupPoliciesModel.modelExistsFor(BackupPoliciesModel.class, subject, serverName)) {
                policyResources.setPolicyModel(BackupPoliciesModel.getModel(subject, serverName));
            }

            BackupPoliciesWizard theWizard = new BackupPoliciesWizard(uiArgSup, view, policyResources, manager,
								policyName, allowRestart, policyType, policyTypeEditable, initialPage);

			// The error is not shown here; it is given to the wizard to show when it runs.
			if (errMessage != null)
			{
				theWizard.setErrorToRun(errMessage);
			}
			return theWizard;
	}

	public static DefaultPolicyResources getPolicyResources(BackupPoliciesSnapshotWizard wizard, UIArgumentSupplier uiArgSup)
	{
		
		BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
		DefaultPolicyResources policyResources = null;
		String errorMessage = null;

		try
		{			
			policyResources = manager.createPolicyResources(uiArgSup.getServerName(), uiArgSup.getSubject(), uiArgSup.getFrame());
		}
		catch (InterruptedException ie)
		{
			// do nothing
		}
		catch (NBUCommandOutputException nbuEx)
		{
			errorMessage = nbuEx.getMessage();
		}
		catch (ServerException e)
		{
			errorMessage = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT, new Object[] { e.getErrorMsg(), new Integer(e.getErrorCode()) });
		}
		if (policyResources == null)
		{
            // we did not get the policy resources from the master, so we'll create some for 
            // defaults. We need the server name and the subject set up correctly though
			policyResources = new DefaultPolicyResources();
			policyResources.setServerName(uiArgSup.getServerName());
			policyResources.setSubject(uiArgSup.getSubject());
		}

		// Same loading and default rules as createPolicyWizard; the error is dropped when no
		// wizard is given.
		if (wizard != null && errorMessage != null)
		{
			wizard.setErrorToRun(errorMessage);
		}

		return policyResources;
	}
	
	
    public static boolean allowPersistentFrozenImage(UIArgumentSupplier uiArgSup)
    {
        boolean allow = false;
        GlobalAttrInfo globalAttrInfo = null;
        ServerPortal serverPortal = PortalControl.getServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName());
        // The answer is false when there is no portal, the call fails, or no attributes come back.
        if (serverPortal != null)
        {
            GlobalAttrDelegate portal = serverPortal.getGlobalAttrDelegate();
            try
            {
                globalAttrInfo = portal.getGlobalAttributes(uiArgSup.getServerName());
                if (globalAttrInfo != null)
                {
                    allow = globalAttrInfo.allowPersistentFrozenImage;
                }
            }
            catch (PortalException pe)
            {
                //we are unable to decide on the permission
                //so we will disable by default
                allow = false;
            }
        }
        return allow;
    }

    public static boolean allowOraclePolicy(UIArgumentSupplier uiargSup)
    {
        // Always false whatever the argument.
        return false;
    }

}
