/*
 * Provides an optional policy-editor tab that loads snapshot parameters for the hypervisor
 * snapshot method and hands them to the attributes panel. When shown, it fetches FIM method
 * descriptions from the server portal once. It then registers an inner listener and asks the
 * snapshot delegate for the server's snapshot methods. The listener stores each returned
 * SnapshotInfo in a shared hashtable keyed by method name. When it finds the hypervisor entry, it
 * initializes the properties panel, unregisters itself and sets tabLoadComplete. cleanupTab clears
 * the cached FIM methods and the hashtable so the next showTab fetches them again.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JDialog;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.HypervisorPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class EditHypervisorPanel extends ClassVariableBaseEditPanel
                                implements EditClassTabPanel, EditClassOptionalTabPanel,
                                          LocalizedString, NBUConstants, FrozenImageLocalizedStrings {

  private static final long serialVersionUID = 1L;
  /**
   * Method name used as the key looked up in frozenImageAttributesHash, as the listener's method,
   * and as the snapshot method written into the attributes panel.
   */
  private static final String HYPERVISOR_SNAPSHOT_METHOD = "Hypervisor_snap";
  private static final String BLANK = "";
  private ServerPortal _portal;
  private HypervisorPropertiesPanel hypervisorPropertiesPanel;
  private SnapshotPortalModelAdapter snapshotPortalModelListener;
  /**
   * Cached result of fetchFIMMethods; null means it was never fetched, the fetch failed, or
   * cleanupTab cleared it, and showTab then fetches again.
   */
  private FimMethodInfo[] fimMethodInfos;
  private ISnapshotDelegate iSnapshotDelegate;
  /**
   * Maps snapshot method name to SnapshotInfo and is filled by the listener; while it is empty,
   * showTab requests the server snapshot methods again.
   */
  private Hashtable frozenImageAttributesHash;
  /**
   * Set by the listener once hypervisor parameters reach the properties panel, and reset to false
   * by cleanupTab.
   */
  public boolean tabLoadComplete = false;
  private PolicyInfo policyInfo;
  private EditAttributesPanel editAttributesPanel;
  
  /**
   * Identifier values accepted by getNameUseFromVMIdentifier; each maps to the matching NAMEUSE
   * code below.
   */
  public static final String VM_ID_DISPLAYNAME = "DISPLAYNAME";
  public static final String VM_ID_GUID = "GUID";
  
  public static final String NAMEUSE_DISPLAYNAME = "1";
  public static final String NAMEUSE_GUID = "2";

  /////////////////////////////////////////////////////////////////////////////
  ////////////////////////// constructor /////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public EditHypervisorPanel(BackupPoliciesView view, PolicyInfo pi, EditAttributesPanel attributesPanel) {
    super(view);
    
    policyInfo = pi;
    editAttributesPanel = attributesPanel;
    // The view is cast to JDialog, so it must be a dialog, and this panel passes itself to the
    // properties panel it builds.
    hypervisorPropertiesPanel = new HypervisorPropertiesPanel((JDialog) view, view.getUIArgumentSupplier(),
        policyInfo, editAttributesPanel, this);
  }
  
  /**
   * Returns "0" for file_system_optimization, exclude_swap and snapact, compared
   * case-insensitively, and defaultValue for any other name; for example ("EXCLUDE_SWAP", "1")
   * gives "0". A null argName throws NullPointerException.
   */
  public static String getHypervisorDefaultValue(String argName, String defaultValue) {
    String result = defaultValue;
    if (argName.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.file_system_optimization.name()) 
        || argName.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.exclude_swap.name()) ) {
      result = "0";
    } else if (argName.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.snapact.name())) {
      result = "0";
    }
    
    return result;
  }
  
  /**
   * DISPLAYNAME maps to "1", GUID to "2", and any other value to "0". Matching is case-sensitive,
   * so "guid" gives "0", and a null identifier throws NullPointerException.
   */
  public static String getNameUseFromVMIdentifier(String identifierValue) {
	  String nameUseValue = "0";
	  if ( identifierValue.equals(VM_ID_DISPLAYNAME))
	  {
		  nameUseValue = NAMEUSE_DISPLAYNAME;
	  }
	  else if ( identifierValue.equals(VM_ID_GUID))
	  {
		  nameUseValue = NAMEUSE_GUID;
	  }
      return nameUseValue;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  ////////////////////////// overrides /////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////
  
  @Override
  public boolean isTabAllowed() {
    // The tab is offered only when the policy's class type is 47.
    return isHypervisorPolicyType();
  }
  
  @Override
  public boolean isApplyButtonAllowed() {
    return true;
  }

   @Override
    public int getTabIndex() {
        return 4;
    }
   
  @Override
  public void showTab() {

	  if (Debug.doDebug(DEBUG_LEVEL)) {
	      debugPrintln(DEBUG_LEVEL, "Policy Type : " + policyInfo.attributes_.getClass());
	    }
	  
	  // The portal is looked up again on every show, and the later steps are skipped when it is
	  // null.
	  _portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
	  // FIM methods are fetched once until cleanupTab runs. On PortalException an error dialog is
	  // shown, fimMethodInfos stays null, and that null is later passed to the properties panel.
	  if (fimMethodInfos == null) {
	      try {
	        fimMethodInfos = _portal.getHostPropertiesDelegate().fetchFIMMethods();
	      } catch (PortalException pe) {
	        ErrorDisplayUtil.showErrorMessage(getParentDialog(),SharedUtil.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG,
	            new String[] { HYPERVISOR_SNAPSHOT_METHOD }));
	      }
	    }
	  
	  if (frozenImageAttributesHash == null) {
	      frozenImageAttributesHash = new Hashtable(19);
	    }
	  
	  // The request is sent only when nothing is cached and a portal exists; the reply arrives
	  // later through the listener's modelChanged.
	  if ((frozenImageAttributesHash.size() == 0) && (_portal != null)) {
	      iSnapshotDelegate = _portal.getSnapshotPortal();
	      snapshotPortalModelListener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
	      snapshotPortalModelListener.setMethod(HYPERVISOR_SNAPSHOT_METHOD);
	      // The listener is added before getServerSnapshotMethods is called, so it is in place
	      // when the reply is delivered.
	      iSnapshotDelegate.addSnapInfoListModelListener(snapshotPortalModelListener);
	      iSnapshotDelegate.getServerSnapshotMethods(snapshotPortalModelListener);
	    }

  }
  @Override
  public void cleanupTab() {
	  // Removes the listener in case loading never completed; a successful load already removes
	  // it.
	  if (iSnapshotDelegate != null && snapshotPortalModelListener != null) {
	    iSnapshotDelegate.removeSnapInfoListModelListener(snapshotPortalModelListener);
	  }
	  // Clearing both caches makes the next showTab fetch the FIM methods and the snapshot info
	  // again.
	  if (fimMethodInfos != null) {
	        fimMethodInfos = null;
	      }
	      if (frozenImageAttributesHash != null) {
	        frozenImageAttributesHash = null;
	      }
	      tabLoadComplete = false;
  }
  
  @Override
  public String getHelpID() {
	return null;
    }

  /////////////////////////////////////////////////////////////////////////////
  ////////////////////////// general /////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public void setSnapShotMethod() {
    editAttributesPanel.setSnapShotMethod(HYPERVISOR_SNAPSHOT_METHOD);
  }
  
  public void updateSnapShotMethod() {

    // set as the method
    editAttributesPanel.setSnapShotMethod(HYPERVISOR_SNAPSHOT_METHOD);
  }
  
  public void updateSnapShotMethodArgs() {
    
    // Arguments are gathered only while the tab is visible; a null or empty result leaves the
    // existing arguments in the attributes panel untouched.
    if (isVisible()) {
      Properties attrs = hypervisorPropertiesPanel.fillHypervisorFrozenImageParameters(6);
      if(attrs != null && attrs.size() != 0) {
        editAttributesPanel.setSnapshotMethodArgs(attrs);
      }
    }
  }  
  
  /**
   * Reports a change when the attribute check or the argument check sees a difference; the
   * attribute check runs first and returns early. classNode must already be set.
   */
  public boolean hasHypervisorInfoChanged() {
    AttributesNode attributes = classNode.getAttributes();

    // Check attribute changes first
    if (hypervisorPropertiesPanel.isHypervisorAttributesChanged(attributes)) {
      return true;
    }
    
    // Check snapshot method arg changes
    Properties arglist = attributes.getSnapshotMethodArgs();
    if (hypervisorPropertiesPanel.isHypervisorParametersChanged(arglist)) {
      return true;
    }
    
    return false;
  }
  
  /**
   *Method to validate the input.
   *@return always null; there is
   *nothing to check.
   */
  public String validateInput()
  {
    String errorMsg = null;
    return errorMsg;
  }

  /////////////////////////////////////////////////////////////////////////////
  ////////////////////////// helper methods /////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  private boolean isHypervisorPolicyType() 
  {
    ClassNode cn = getClassNode();
    // A missing class node yields -1, which never matches, so the tab stays hidden.
    int selectedPolicyType = (cn != null) ? cn.getClassType() : -1;
    return (selectedPolicyType == 47);
  }
  
  /////////////////////////////////////////////////////////////////////////////
  ////////////////////////// inner classes /////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////
  
  class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
    /**
     * Event type supplied at construction; here it is read only for debug output.
     */
    private int snapshotParameterEventType = -1;
    /**
     * Name of the method looked up once results arrive; showTab sets it through setMethod before
     * sending the request.
     */
    private String snapshotMethod = null;

    SnapshotPortalModelAdapter(int snapshotParameterEventType) {
      super();
      this.snapshotParameterEventType = snapshotParameterEventType;
      if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "snapshotParameterEventType : " + snapshotParameterEventType);
      }
    }

    public void setMethod(String method) {
      snapshotMethod = method;
    }

    /**
     * Portal errors are ignored, so a failed request leaves tabLoadComplete false and the listener
     * registered.
     */
    public void portalException(PortalExceptionEvent event) {
      // do nothing
    }

    public void modelChanged(SnapshotModelEvent event) {
      if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "snapshotParameterEventType : " + snapshotParameterEventType);
      }

      // Only the get and refresh replies for server snapshot methods are handled; any other event
      // type is ignored.
      if ((event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS)
          || (event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS)) {

        finishGetSnapshotParameters(event.getCompleteFrozenImageInfo());
      }
    }

    private void finishGetSnapshotParameters(SnapshotInfo fiarray[]) {
      // A null or empty result stores nothing, and the lookup below then runs against whatever the
      // hash already holds.
      if ((fiarray == null) || (fiarray.length == 0)) {
        fireUnsupportedMethodException(snapshotMethod);
      } else {
        for (int i = 0; i < fiarray.length; i++) {
          // A later entry with the same method name replaces an earlier one; a null method name
          // would make Hashtable throw.
          frozenImageAttributesHash.put(fiarray[i].getMethod(), fiarray[i]);
        }
      }
      getSnapshotParamFromHashAndNotifyListeners(snapshotMethod);
    }

    private void fireUnsupportedMethodException(String method) {
      // Build the TYPE_EXCEPTION event.
      SnapshotParameterEvent sse = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
      sse.setException(new SnapshotParametersException(SharedUtil.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG,
          new String[] { method })));
    }

    private void getSnapshotParamFromHashAndNotifyListeners(String method) {
      // If no entry matches the configured method, nothing else happens and the listener stays
      // registered for later events.
      SnapshotInfo fi = (SnapshotInfo) frozenImageAttributesHash.get(method);
      if (fi != null) {
        // Build the TYPE_GET_METHOD event.
        SnapshotParameterEvent sse = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_GET_METHOD);
        sse.setSnapshotInfo(fi);
        if (hypervisorPropertiesPanel != null) {
          // Hands the method's parameters and the cached FIM methods to the properties panel, then
          // removes the listener so later refresh events are not processed again.
          hypervisorPropertiesPanel.initializeHypervisorSnapFimParameters(fi.getParameters(), 
              fimMethodInfos);
          if (iSnapshotDelegate != null && snapshotPortalModelListener != null) {
            iSnapshotDelegate.removeSnapInfoListModelListener(snapshotPortalModelListener);
          }
          tabLoadComplete = true;
        }
      }
    }
  }

}
