/*
 * Portal interface for snapshot operations, combining seven SnapshotModelListener registries with
 * get, refresh, validate and create requests. Every request except purgeSnapconfigInfoCache takes
 * a PortalExceptionListener. All requests return void, so results can reach the caller only
 * through that listener, the registered model listeners or other side effects. Four of the lookups
 * come as get and refresh pairs with identical parameters.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ISnapshotDelegate extends Portal {


    /**
     * Each of the seven registries is a getter returning a SnapshotModelListener array, plus an
     * add and a remove method.
     */
    public SnapshotModelListener[] getSnapInfoListModelListeners();
    public void addSnapInfoListModelListener(SnapshotModelListener listener);
    public void removeSnapInfoListModelListener(SnapshotModelListener listener);

    public SnapshotModelListener[] getSnapconfigInfoListModelListeners();
    public void addSnapconfigInfoModelListener(SnapshotModelListener listener);
    public void removeSnapconfigInfoModelListener(SnapshotModelListener listener);

    public SnapshotModelListener[] getSnapshotPolicyModelListeners();
    public void addSnapshotPolicyModelListener(SnapshotModelListener listener);
    public void removeSnapshotPolicyModelListener(SnapshotModelListener listener);

    public SnapshotModelListener[] getSnapshotMirrorModelListeners();
    public void addSnapshotMirrorModelListener(SnapshotModelListener listener);
    public void removeSnapshotMirrorModelListener(SnapshotModelListener listener);

    public SnapshotModelListener[] getSnapshotSelectMethodModelListeners();
    public void addSnapshotSelectMethodModelListener(SnapshotModelListener listener);
    public void removeSnapshotSelectMethodModelListener(SnapshotModelListener listener);

    public SnapshotModelListener[] getSnapshotCacheDeviceModelListeners();
    public void addSnapshotCacheDeviceModelListener(SnapshotModelListener listener);
    public void removeSnapshotCacheDeviceModelListener(SnapshotModelListener listener);

    /**
     * This registry lists add and remove before the getter, unlike the six above, but the set of
     * operations is the same.
     */
    public void addValidateClientCacheDeviceModelListener(SnapshotModelListener listener);
    public void removeValidateClientCacheDeviceModelListener(SnapshotModelListener listener);
    public SnapshotModelListener[] getValidateClientCacheDeviceModelListeners();

    /**
     * The get and refresh variants share a signature, so a caller switches between them by name
     * alone.
     */
    public void getServerSnapshotMethods(PortalExceptionListener listener);
    public void refreshServerSnapshotMethods(PortalExceptionListener listener);
    public void getClientSnapshotMethods(String clientName, PortalExceptionListener listener);
    public void refreshClientSnapshotMethods(String clientName, PortalExceptionListener listener);
    /**
     * Client snapconfig lookups need a master server, a client name and a method name plus an
     * array of selected choices; the server variants below drop only the client name.
     */
    public void getClientSnapconfigInfo(String masterServer, String clientName, String methodName, 
                                        String[] selectedChoicesList, PortalExceptionListener listener);
    public void refreshClientSnapconfigInfo(String masterServer, String clientName, String methodName, 
                                            String[] selectedChoicesList, PortalExceptionListener listener);
    public void getServerSnapconfigInfo(String masterServer, String methodName, 
                                        String[] selectedChoicesList, PortalExceptionListener listener);
    public void refreshServerSnapconfigInfo(String masterServer, String methodName, 
                                            String[] selectedChoicesList, PortalExceptionListener listener);
    public void validateSnapshotPolicy(String policyName, PortalExceptionListener listener);
    public void createSnapshotMirror(String policyName, String mirrorName, String method, String techInfo, 
                                     PortalExceptionListener listener);
    /**
     * The only request that takes neither a listener nor any other argument.
     */
    public void purgeSnapconfigInfoCache();
    /**
     * Takes two boolean flags, rethrowCommandLineError and useClientData, in addition to the names
     * and the listener.
     */
    public void getClientSelectMethod(String masterServer, String clientName, String policyType, 
                                      String taskType, boolean rethrowCommandLineError, boolean useClientData, 
                                      PortalExceptionListener listener);
    public void getClientCacheDevices(String clientName, PortalExceptionListener listener);
    public void validateClientCacheDevice(String clientName, String cacheDevice, PortalExceptionListener listener);

}
