/*
 * Runs the wizard step that creates a cloud storage server, and its rollback. beginState fills the
 * shared wizard info with the server type, cloud flag, provider and single media server, then
 * either asks the adapter to create the server at once or, for S3, Azure and non-Rackspace swift
 * APIs with a cloudstore instance, first adds or updates the selected credential alias and creates
 * the server only after a good alias reply. Adapter replies arrive through the two inner listener
 * classes. These build status events for the progress listener and schedule the next state: media
 * server credential checks after a successful add, the finish state after a failure or a deletion.
 * The static instanceXML links the steps, because it is written when the alias is saved and read
 * again when an added alias must be deleted.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.HttpHeaderList;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class CreateStorageServerState
        implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper              wizardHelper;
    private CloudStorageServerWizard             wizard;
    private IProgressStateListener      listener;
    private StorageServerListenerImpl   storageServerListener;
    /**
     * A new id is taken at the start of beginState and of rollbackState, and every status event
     * and PortalException built here carries it, so the progress reporter can tie them to the
     * current operation.
     */
    private int                         operationID;

    /**
     * Static, so it is shared by all instances of this class. It is set only when a selected alias
     * exists and marshalling succeeds, and rollbackState checks it for null before deleting an
     * alias.
     */
    private static String               instanceXML;

    public static final String          FALSE             = "false";
    public static final String          TRUE              = "true";

    public CreateStorageServerState(CSWizardHelper wizardHelper,
            CloudStorageServerWizard wizard, IProgressStateListener listener) {

        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        // The same listener handles results from createStorageServer and removeStorageServer, and
        // it also receives alias errors passed on by CloudAliasListenerImpl.
        storageServerListener = new StorageServerListenerImpl();

    }

    /**
     * Sends the alias when the API needs one, and otherwise creates the server directly; in the
     * alias case, server creation happens later in the alias reply callback.
     */
    private void saveAlias(Cloudstore cloudstore) {
        CloudStorageServerWizardInfo wizInfo =
                this.wizard.getStorageServerWizardInfo();

        // True for APIs other than S3, Azure and swift, and also for swift when the provider is
        // Rackspace. For example, apiType "swift" with provider "Rackspace" goes straight to
        // creation, while "S3" or "swift" with another provider takes the alias branch.
        if (!"S3".equalsIgnoreCase(wizInfo.getApiType())
                && !"Azure".equalsIgnoreCase(wizInfo.getApiType())
                && (!"swift".equalsIgnoreCase(wizInfo.getApiType())
                || "Rackspace".equalsIgnoreCase(wizInfo.getCloudProvider()))) {
            createStorageServer();
        } else {
            //this is to handle aliasing of Credentials
            Cloudstore newCloudstore = new Cloudstore(cloudstore);
            Cloudstore.CloudInstanceAliasList cloudInstAliasList =
                    (new CloudstoreObjectFactory())
                            .createCloudstoreCloudInstanceAliasList();
            cloudInstAliasList
                    .setInstanceName(wizInfo.getSelectedInstance().getName());
            List<Cloudstore.CloudInstanceAliasList.Alias> aliasList =
                    cloudInstAliasList.getAlias();
            aliasList.clear();
            aliasList.add(wizInfo.getSelectedAlias());

            List<Cloudstore.CloudInstanceAliasList> instAliasList =
                    newCloudstore.getCloudInstanceAliasList();
            instAliasList.clear();
            instAliasList.add(cloudInstAliasList);

            List<Cloudstore.CloudInstance> instances =
                    newCloudstore.getCloudInstance();
            instances.clear();
            instances.add(wizInfo.getSelectedInstance());

            try {
                if (wizInfo.getSelectedAlias() != null) {

                    // For a new alias, the storage and matching header are marked fixed before
                    // marshalling, so the flags are part of the XML that is sent.
                    if (wizInfo.getIsNewAlias() == true){
                        UpdateSelectedStorageState("true");
                    }
                    instanceXML =
                            (new CloudstoreParserHelper())
                                    .marshalCloudstore(newCloudstore);
                }
            } catch (JAXBException e) {
                // A marshalling failure goes down the same failure path as a server creation
                // error, which schedules the finish state.
                PortalException pe =
                        new PortalException(operationID,ERR_SENDING_REQUEST_nbcssc);
                storageServerListener
                        .portalException(new PortalExceptionEvent(pe));
            }
            // Without a selected alias there is nothing to send, so createStorageServer runs at
            // once. New aliases are added and existing ones are updated. In both cases
            // createStorageServer runs later from CloudAliasListenerImpl.
            if (wizInfo.getSelectedAlias() == null) {
                createStorageServer();
            } else if (wizInfo.getIsNewAlias() == true) {
                wizInfo.getStorageServerAdapter()
                        .addCloudAlias(new CloudAliasListenerImpl(),
                                wizInfo.getSelectedAlias().getName(),
                                wizInfo.getStorageServerName(), instanceXML);
            } else {
                wizInfo.getStorageServerAdapter()
                        .updateCloudAlias(new CloudAliasListenerImpl(),
                                wizInfo.getSelectedAlias().getName(),
                                wizInfo.getStorageServerName(), instanceXML);
            }
        }
    }

    @Override
    public void beginState() {
        CloudStorageServerWizardInfo wizInfo =
                wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(SharedUtil.format(
                LB_Adding_Storage_Server, wizInfo.getStorageServerName()));
        // Taken before any adapter call, so callbacks for this attempt report this id.
        operationID = CSProgressReporterPanel.getNextOperationId();
        wizInfo.getStorageServerInfo()
                .setStsType(wizInfo.getStorageServerType());
        wizInfo.getStorageServerInfo().setCloudEnabled(true);
        wizInfo.getStorageServerInfo()
                .setCloudProviderName(wizInfo.getCloudProvider());
        // A one-element array holding the chosen media server; the same array is stored both on
        // the wizard info and on the storage server info.
        final String[] mediaServerList = new String[] {
                wizInfo.getMediaServerName()
        };
        wizInfo.setMediaServerList(mediaServerList);
        wizInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        // With no cloudstore instance there is no alias to handle, so the server is created
        // directly.
        if (wizInfo.getCloudStoreInstance() != null) {
            saveAlias(wizInfo.getCloudStoreInstance());
        } else {
            createStorageServer();
        }
    }

    private void createStorageServer() {
        CloudStorageServerWizardInfo wizInfo =
                wizard.getStorageServerWizardInfo();
        // Asynchronous: the outcome comes back through storageServerAdded or portalException on
        // storageServerListener.
        wizInfo.getStorageServerAdapter().createStorageServer(
                wizInfo.getStorageServerInfo(), storageServerListener);
    }

    /**
     * Turns adapter results into CSOperationStatusEvents and picks the next wizard state; it uses
     * the outer operationID and wizard info.
     */
    class StorageServerListenerImpl implements IStorageServerListener {

        @Override
        public void portalException(final PortalExceptionEvent e) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            // Only an ADD_SS failure is described as adding; any other operation, such as the
            // removal started by rollbackState, gets the delete description.
            if (e.getOperation() == StorageServerEvent.ADD_SS) {
                event.setOperationDescription(SharedUtil.format(
                        LB_Adding_Storage_Server,
                        wizard.getStorageServerWizardInfo()
                                .getStorageServerName()));
                event.setErrorMessage(
                        e.getPortalException().getLocalizedMessage());
            } else {
                event.setOperationDescription(SharedUtil.format(
                        LB_STS_Wizard_DeleteSS,
                        wizard.getStorageServerWizardInfo()
                                .getStorageServerName()));
                event.setErrorMessage(
                        e.getPortalException().getLocalizedMessage());
            }
            CloudStorageServerWizardInfo wizardInfo =
                    wizard.getStorageServerWizardInfo();

            // An alias added in this step is deleted again when creation fails, using the XML
            // saved when it was added; the reply to that deletion is ignored.
            if (wizardInfo.getIsNewAlias() == true) {
                wizardInfo.getStorageServerAdapter().deleteCloudAlias(
                        new CloudAliasListenerImpl(),
                        wizardInfo.getSelectedAlias().getName(),
                        wizardInfo.getStorageServerName(), instanceXML);
            }
            final FinishState finishState =
                    new FinishState(wizardHelper, false);
            wizardHelper.runStateLater(finishState);
            listener.storageServerCreationStatus(event);
        }

        @Override
        public void storageServerAdded(final StorageServerInfo ssInfo) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(true);
            event.setInformation(ssInfo);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(
                    LB_Adding_Storage_Server,
                    wizard.getStorageServerWizardInfo()
                            .getStorageServerName()));
            // After a successful add, the wizard moves on to checking credentials for the one
            // media server set in beginState.
            final VerifyMediaServerCredsState verifyMediaServerCredsState =
                    new VerifyMediaServerCredsState(wizardHelper, wizard,
                            listener,
                            wizard.getStorageServerWizardInfo().getMediaServerName());
            wizardHelper.runStateLater(verifyMediaServerCredsState);
            listener.storageServerCreationStatus(event);
        }

        @Override
        public void storageServerDeleted() {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(true);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(
                    LB_STS_Wizard_DeleteSS,
                    wizard.getStorageServerWizardInfo()
                            .getStorageServerName()));
            final FinishState finishState =
                    new FinishState(wizardHelper, false);
            wizardHelper.runStateLater(finishState);
            listener.storageServerDeletionStatus(event);
        }

        // no-ops
        @Override
        public void storageServerUpdated() {
        }

        /**
         * Ignored; this state only reacts to add and delete results.
         */
        @Override
        public void refreshDataModel(StorageServerEvent storageServerEvent) {
        }
    }

    /**
     * Undoes beginState under a fresh operation id. It first deletes the alias if this step added
     * one and produced its XML, and then removes the server, whose result arrives through
     * storageServerListener.
     */
    @Override
    public void rollbackState() {
        CloudStorageServerWizardInfo wizInfo =
                wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(SharedUtil.format(
                LB_STS_Wizard_DeleteSS, wizInfo.getStorageServerName()));
        operationID = CSProgressReporterPanel.getNextOperationId();

        // A list holding only this wizard's storage server info, which is the form
        // removeStorageServer takes.
        ArrayList arrList = new ArrayList();
        arrList.add(wizInfo.getStorageServerInfo());

        // Delete Cloud Alias
        if (wizInfo.getIsNewAlias() == true && instanceXML != null) {
            // Clears the fixed flags before the alias is deleted, reversing what saveAlias set for
            // a new alias.
            UpdateSelectedStorageState("false");
            wizInfo.getStorageServerAdapter().deleteCloudAlias(
                    new CloudAliasListenerImpl(),
                    wizInfo.getSelectedAlias().getName(),
                    wizInfo.getStorageServerName(), instanceXML);
        }

        wizInfo.getStorageServerAdapter().removeStorageServer(arrList,
                storageServerListener);

    }

    /**
     * Sets the fixed flag to the given "true" or "false" on the selected storage and on every
     * alias header whose key matches the provider's override key, ignoring case. Nothing changes
     * when the alias has no selected storage.
     */
    private void UpdateSelectedStorageState(String fixedState) {
        CloudStorageServerWizardInfo wizInfo =
                wizard.getStorageServerWizardInfo();
        if (wizInfo.getSelectedAlias().getSelectedStorage() != null) {
            wizInfo.getSelectedAlias().getSelectedStorage()
                    .setFixed(fixedState);

            String storageKey = "";
            if (wizInfo.getServiceProvider().getStorageClassInfoList() != null) {
                storageKey = wizInfo.getServiceProvider().getStorageClassInfoList()
                        .getHttpKeyToOverride();
            }
            HttpHeaderList aliasHeaderList =
                    wizInfo.getSelectedAlias().getHttpHeaderList();
            for (HttpHeaderList.HttpHeader aliasHeader : aliasHeaderList.getHttpHeader()) {
                // The match ignores case, so an override key "Class" also flags a header with key
                // "CLASS".
                if (aliasHeader.getKey().equalsIgnoreCase(storageKey)) {
                    aliasHeader.setFixed(fixedState);
                }
            }
        }
    }

    /**
     * Handles replies to alias requests. Add and update replies are cloudstore XML: an error
     * element is reported as a failure, and anything else starts server creation.
     */
    private class CloudAliasListenerImpl implements CloudAliasListener {

        @Override
        public void portalException(final PortalExceptionEvent e) {
            storageServerListener.portalException(e);
        }

        @Override
        public void addAlias(String returnValue) {
            // A null or blank reply neither creates the server nor reports an error, so the wizard
            // gets no further callback on this path.
            if (returnValue != null && returnValue.trim().length() > 0) {
                try {
                    Cloudstore cloudstore = (new CloudstoreParserHelper())
                            .parseCloudstore(returnValue);
                    if (cloudstore.getError() != null
                            && cloudstore.getError().getValue() != null) {
                        PortalException pe =
                                new PortalException(operationID,
                                        cloudstore.getError().getValue());
                        // The event names this alias listener as its source and carries the error
                        // text from the reply, tagged with the current operation id.
                        storageServerListener
                                .portalException(new PortalExceptionEvent(this,
                                        pe));
                    } else {
                        createStorageServer();
                    }

                } catch (JAXBException e) {
                    storageServerListener.portalException(
                            new PortalExceptionEvent(e));
                }
            }
        }

        @Override
        public void updateAlias(String returnValue) {
            if (returnValue != null && returnValue.trim().length() > 0) {
                try {
                    Cloudstore cloudstore = (new CloudstoreParserHelper())
                            .parseCloudstore(returnValue);
                    if (cloudstore.getError() != null
                            && cloudstore.getError().getValue() != null) {
                        PortalException pe =
                                new PortalException(operationID,
                                        cloudstore.getError().getValue());
                        storageServerListener
                                .portalException(new PortalExceptionEvent(this,
                                        pe));
                    } else {
                        createStorageServer();
                    }
                } catch (JAXBException e) {
                    storageServerListener.portalException(
                            new PortalExceptionEvent(e));
                }
            }
        }

        /**
         * Alias deletions from the rollback and failure paths need no follow-up, so this reply is
         * ignored.
         */
        @Override
        public void deleteAlias(String returnValue) {
        }

    }
}
