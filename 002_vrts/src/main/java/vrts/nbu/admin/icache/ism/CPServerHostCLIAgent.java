/*
 * Manages CP server hosts and their plugins for a master server, and reads CP certificate,
 * provider and asset data. Host and plugin changes are built as command strings by
 * VmoprcmdCommandBuilder and sent with sendToServer. Each reply goes through getStatusCode and
 * getMessages, and a non-zero status becomes a PortalException. Provider and asset lookups use a
 * CORBA query facet taken from the host session's CloudPointManager, with a roundtrip timeout
 * policy added before each call, and their JSON replies are mapped with Jackson. Certificate
 * details come from an HTTPS GET to the CP host and are parsed as X.509, and a fingerprint can be
 * written to a file on the server through a pooled ServerRequest.
 */
package vrts.nbu.admin.icache.ism;

import Symantec.NetBackup.SL.CloudPointMgmt.CloudPointManager;
import Symantec.NetBackup.SL.CloudPointMgmt.CloudPointQueryFacet;
import Symantec.NetBackup.SL.CloudPointMgmt.CloudPointQueryFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.omg.CORBA.StringHolder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.LocalizedConstants;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.certificatemgmt.NbCertServiceRestConstants;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ICPServerHostCLIAgent;
import vrts.nbu.admin.icache.ism.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.ism.dto.CPCertDto;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;
import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDto;
import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDtoIntf;
import vrts.nbu.admin.icache.ism.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.utils.CertificateHandler;
import vrts.shared.NbjConfig;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class CPServerHostCLIAgent extends RestClientWrapperAgent
        implements ICPServerHostCLIAgent, NbCertServiceRestConstants, RestServiceConstants {
    /**
     * Placed between the host name and the current time in milliseconds to form the fingerprint
     * file names built in writeFingerPrintToFile.
     */
    private static final String FP_CAPTION = "FP";
    // Action portal for host session
    private HostSessionHelper hostSessionPortal;
    private static final String CP_API_VERSION4 = "v4";
    /**
     * Unmodifiable list of CP REST API versions. getCertificateAuthorityDetails uses its last
     * element, so with the single entry "v4" the request path is /cloudpoint/api/v4/certificate.
     */
    private static final List<String> supportedCPAPIVerList = Collections
            .unmodifiableList(new ArrayList<String>() {
                {
                    add(CP_API_VERSION4);
                }
            });

    /**
     * Instantiates an instance of <code>CPServerHostCLIAgent</code>.
     *
     * @param subject    The subject of the session.
     * @param serverName The name of the server to work with.
     */
    public CPServerHostCLIAgent(Subject subject, String serverName) {
        super(subject, serverName);

        debugHeader_ = "ism.CPServerHostCLIAgent-> ";
        // The delegate is looked up with the same subject and server name given to the superclass,
        // so the host session portal matches this agent's server.
        ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        this.hostSessionPortal = serverPortal.getHostSessionPortal();
    }

    /**
     * Get the list of registered CP server host info from nbu server
     *
     * @return ArrayList of CPHostInfo objects
     * @throws PortalException
     */
    @Override
    public ArrayList getCPServerHostList(Map<String, SupportedProviderInfo> providers) throws PortalException {
        // Lists hosts with the builder's list command. On status 0 the raw lines in dataFromServer
        // are parsed with the master server name and the caller's providers map. Any other status,
        // including -1 for a missing packet, becomes a PortalException carrying the extracted
        // messages.
        debugPrint("getCPServerHostList");

        ArrayList CPHostInfos = null;

        String command = VmoprcmdCommandBuilder.buildListCloudPointCommand(getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) == 0) {
            CPHostInfos = VmoprcmdCommandParser.parseCPServerHostInfo(srp.dataFromServer, getMasterServerName(),
                    providers);
        } else
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        return CPHostInfos;
    }

    /**
     * Add a CP server host to nbu server
     *
     * @param CPHostInfo
     * @param fpFileName - file name with fingerprint
     * @throws PortalException
     */
    @Override
    public void addCPServerHost(CPHostInfo CPHostInfo, String fpFileName) throws PortalException {
        debugPrint("addCPServerHost");
        // fpFileName goes into the command unchanged; writeFingerPrintToFile and saveFingerPrint
        // return the path of such a file written on the server.
        String command = VmoprcmdCommandBuilder.buildAddCloudPointCommand(CPHostInfo, fpFileName,
                this.getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        // Only status 0 counts as success. A null packet takes its status from exception_ or -1,
        // so it also throws here.
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Change the attributes of a CP server host that already exist on nbu server
     *
     * @param CPHostInfo
     * @throws PortalException
     */
    @Override
    public void changeCPServerHost(CPHostInfo CPHostInfo) throws PortalException {
        debugPrint("changeCPServerHost");
        // Same send-and-check pattern as addCPServerHost; only the builder method differs.
        String command = VmoprcmdCommandBuilder.buildChangeCloudPointCommand(CPHostInfo, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Delete a CP server host from nbu server
     *
     * @param CPHostInfo
     * @throws PortalException
     */
    public void deleteCPServerHost(CPHostInfo CPHostInfo) throws PortalException {
        debugPrint("deleteCPServerHost");
        String command = VmoprcmdCommandBuilder.buildDeleteCloudPointCommand(CPHostInfo, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Delete multiple CP server hosts from nbu server
     *
     * @param cpHostInfoList
     * @throws PortalException
     */
    @Override
    public void deleteCPServerHost(ArrayList cpHostInfoList) throws PortalException {
        debugPrint("deleteCPServerHost");

        StringBuffer failList = new StringBuffer();
        int errCode = 0;

        // Each host is deleted with its own command, and a failure does not stop the loop, so
        // later hosts are still tried. Failed host names are joined with newlines and errCode
        // keeps the status of the last failure. For example, with hosts a, b and c, where b fails
        // with 5 and c with 7, the message lists "b\nc" and the code is 7. An empty list sends
        // nothing and returns normally.
        for (int index = 0; index < cpHostInfoList.size(); index++) {
            String command = VmoprcmdCommandBuilder.buildDeleteCloudPointCommand((CPHostInfo) cpHostInfoList.get(index),
                    getMasterServerName());
            ServerRequestPacket srp = sendToServer(command, false);
            if (getStatusCode(srp) != 0) {
                failList.append(((CPHostInfo) cpHostInfoList.get(index)).getHostName()).append("\n");
                errCode = getStatusCode(srp);
            }
        }

        String failedStr = failList.toString();
        // The trailing newline after the last failed name is cut before formatting, so the message
        // does not end with an empty line.
        if (failedStr.length() != 0) {
            String errMsg = SharedUtil.format(LocalizedConstants.FMT_DELETE_CP_FAILED,
                    new String[] { trimTrailCRLF(failedStr) });
            throw new PortalException(errCode, errMsg);
        }
    }

    /**
     * Get the list of registered CP plugin information from nbu server
     *
     * @param hostName
     * @return ArrayList of CPPluginInfo objects
     * @throws PortalException
     */
    @Override
    public ArrayList<CPPluginInfo> getCPPluginList(String hostName) throws PortalException {
        debugPrint("getCPPluginList");

        ArrayList<CPPluginInfo> CPPluginInfos = null;
        String command = VmoprcmdCommandBuilder.buildListCloudPointPluginsCommand(hostName, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) == 0) {
            // Unlike getCPServerHostList, the parser here gets getServerName() rather than the
            // master server name.
            CPPluginInfos = VmoprcmdCommandParser.parseCPPluginInfo(srp.dataFromServer, getServerName());
        } else
            throw new PortalException(getStatusCode(srp), getMessages(srp));

        return CPPluginInfos;
    }

    /**
     * Add a CP plugin to CP Server host on nbu server
     *
     * @param CPPluginInfo
     * @throws PortalException
     */
    @Override
    public void addCPAgent(CPPluginInfo CPPluginInfo) throws PortalException {
        debugPrint("addCPAgent");
        // The plugin DTO alone identifies the target here; changeCPAgent and the delete methods
        // also pass the host name separately.
        String command = VmoprcmdCommandBuilder.buildAddCloudPointAgentCommand(CPPluginInfo, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Changes a CP plugin to CP Server host on nbu server
     *
     * @param CPHostName
     * @param CPPluginInfo
     * @throws PortalException
     */
    @Override
    public void changeCPAgent(String CPHostName, CPPluginInfo CPPluginInfo) throws PortalException {
        debugPrint("changeCPAgent");
        String command = VmoprcmdCommandBuilder.buildChangeCloudPointAgentCommand(CPHostName, CPPluginInfo,
                getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Runs discovery of the assets of one CP plugin on a CP server host.
     */
    @Override
    public void discoverCPPlugin(String CPHostName, CPPluginInfo CPPluginInfo) throws PortalException {
        debugPrint("discoverCPPlugin");
        // The host name and plugin go to the builder together. A non-zero status throws with the
        // messages taken from the reply.
        String command = VmoprcmdCommandBuilder.buildDiscoverCloudPointPluginCommand(CPHostName, CPPluginInfo,
                getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /*
     * List plugins supported by CP server host on nbu server
     * 
     * @param CPHostName
     * 
     * @return String of CPSupportedPluginDescription in JSON format
     * 
     */
    public String listCPSupportedPlugins(String CPHostName) throws PortalException {
        debugPrint("ListCPSupportedPlugins");
        String command = VmoprcmdCommandBuilder.buildListSupportedCloudPointPluginsCommand(CPHostName,
                getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) == 0) {
            // The parser's output is returned as a JSON string; no Jackson mapping is done here,
            // unlike getSupportedCloudProviders.
            String jsonOp = VmoprcmdCommandParser.parsesupportedCPPlugins(srp.dataFromServer, getServerName());
            return jsonOp;
        } else
            throw new PortalException(getStatusCode(srp), getMessages(srp));
    }

    /**
     * Delete multiple CP plugin to host on nbu server
     *
     * @param CPHostName
     * @param cpPluginInfoList
     * @throws PortalException
     */
    @Override
    public void deleteCPAgent(String CPHostName, ArrayList<CPPluginInfo> cpPluginInfoList) throws PortalException {
        debugPrint("deleteMultipleCPAgent");

        StringBuffer failList = new StringBuffer();
        int errCode = 0;

        // Like the bulk host delete, each plugin gets its own command, failures are collected by
        // plugin id, and errCode holds the status of the last failure.
        for (int index = 0; index < cpPluginInfoList.size(); index++) {
            String command = VmoprcmdCommandBuilder.buildDeleleteCloudPointAgentCommand(CPHostName,
                    cpPluginInfoList.get(index), getMasterServerName());
            ServerRequestPacket srp = sendToServer(command, false);
            if (getStatusCode(srp) != 0) {
                failList.append(cpPluginInfoList.get(index).getPluginId()).append("\n");
                errCode = getStatusCode(srp);
            }
        }

        String failedStr = failList.toString();
        if (failedStr.length() != 0) {
            String errMsg = SharedUtil.format(LocalizedConstants.FMT_DELETE_CP_PLUGINS_FAILED,
                    new String[] { trimTrailCRLF(failedStr) });
            throw new PortalException(errCode, errMsg);
        }
    }

    /**
     * Delete a CP plugin from CP Server host on nbu server
     *
     * @param CPHostName
     * @param cpPluginInfo - a CPPluginInfo with PluginId.
     * @throws PortalException
     */
    public void deleteCPAgent(String CPHostName, CPPluginInfo cpPluginInfo) throws PortalException {
        debugPrint("deleteCPAgent");
        String command = VmoprcmdCommandBuilder.buildDeleleteCloudPointAgentCommand(CPHostName, cpPluginInfo,
                getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    @Override
    public List<SupportedProviderInfo> getSupportedCloudProviders() throws PortalException {
        // Providers come only through the CORBA query facet; this public method just delegates.
        List<SupportedProviderInfo> providers = getSupportedCloudProvidersCORBA();
        return providers;
    }

    /**
     * This function is used for fetching supported providers from CORBA interface
     *
     * @return List of supported providers
     * @throws PortalException
     */

    private List<SupportedProviderInfo> getSupportedCloudProvidersCORBA() throws PortalException {
        List<SupportedProviderInfo> supportedPluginsList;
        try {
            String strNBProviders = fetchSupportedProviders();
            // Unknown JSON properties are ignored, and a single JSON object is accepted as a
            // one-element list, so a reply of one object yields a list of size one.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            supportedPluginsList = mapper.readValue(strNBProviders, new TypeReference<List<SupportedProviderInfo>>() {
            });
            // Jackson returns null when the JSON text is the literal null, so this turns that case
            // into an empty list and callers never get null.
            if (supportedPluginsList == null) {
                supportedPluginsList = new ArrayList<SupportedProviderInfo>();
            }
        } catch (IOException e) {
            // Any Jackson parse or mapping failure is reported with status 0 and a generic
            // message; the IOException itself is not passed on.
            throw new PortalException(0, LocalizedConstants.ERRORMSG_UNABLE_TO_RETRIEVE_SUPPORTED_PLUGINS);
        }

        return supportedPluginsList;
    }

    /**
     * Get the certificate details of the CP server host
     *
     * @param hostName
     * @param port
     * @return CertificateAuthorityInfo object
     * @throws PortalException
     */
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String hostName, int port) throws PortalException {
        // The entity has no body and carries only the JSON Content-Type header from
        // getHttpHeaders.
        HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
        // The certificate text from the response is wrapped as the value of a webRootCert field,
        // so Jackson can map it into a CertificateAuthorityInfo.
        String CERT_BEGIN = "{\"webRootCert\":\"";
        String CERT_END = "\"}";
        try {
            UriComponentsBuilder urlBuilder = UriComponentsBuilder.newInstance();

            // When the flag is set, the path uses the last supported API version; otherwise it
            // falls back to the fixed v2 path.
            if (FeatureToggle.isFeatureEnabled(1, getMasterServerName())) {// check CloudPoint feature
                StringBuilder sbURL = new StringBuilder();
                sbURL.append("/cloudpoint/api/");
                if (supportedCPAPIVerList.size() > 0) {
                    sbURL.append(supportedCPAPIVerList.get(supportedCPAPIVerList.size() - 1));
                    sbURL.append("/certificate");
                    urlBuilder.scheme("https").host(hostName).path(sbURL.toString());
                } else {
                    Debug.println(
                            "Unsupported CP API version in getCertificateAuthorityDetails: supportedCPAPIVerList.size()"
                                    + supportedCPAPIVerList.size());
                    throw new PortalException(133,
                            vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
                }

            } else {
                urlBuilder.scheme("https").host(hostName).path("/cloudpoint/api/v2/certificate");
            }
            // Port 0 leaves the port out, so the URI uses the default https port.
            if (port != 0) {
                urlBuilder.port(port);
            }

            UriComponents url = urlBuilder.build();
            // encode() percent-encodes the host and path components before the URI is built.
            ResponseEntity<CPCertDto> responseObj = getRestTemplate(true).exchange(
                    url.encode().toUri(), HttpMethod.GET, entity, CPCertDto.class);
            // Only two cases return normally: 200 with a non-null certificate, and 204. A 200 with
            // a null certificate, any other status, or a null response falls through to the
            // PortalException with status 57 at the end.
            if (responseObj != null && (responseObj.getStatusCode() == HttpStatus.OK)) {
                if (responseObj.getBody().getCertificate() != null)

                {
                    Debug.println("Certificate response");
                    String cert = CERT_BEGIN + responseObj.getBody().getCertificate() + CERT_END;
                    // Escape line breaks before parsing the string as JSON.
                    cert = cert.replaceAll("\\n", "\\\\n");
                    // Converting JSON string to Object and return the object.
                    ObjectMapper mapper = new ObjectMapper();
                    // The regex \n matches each real newline and the replacement writes a
                    // backslash followed by n. Jackson decodes that back to a newline in
                    // webRootCert, so the PEM line breaks survive the JSON round trip.
                    Reader reader = new StringReader(cert);
                    CertificateAuthorityInfo certObj = mapper.readValue(reader, CertificateAuthorityInfo.class);

                    // getCADetails parses the PEM text and copies the subject, validity dates and
                    // thumbprint into a new object.
                    return getCADetails(certObj);
                }
            } else if (responseObj != null && (responseObj.getStatusCode() == HttpStatus.NO_CONTENT)) {
                Debug.println("Empty response");
                // A 204 reply yields null rather than an exception, so callers must handle a null
                // result.
                return null;
            }
        } catch (RestException e) {
            Debug.println("RestException occured while getCertificateAuthorityDetails: " + e.getErrorCode()
                    + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (CertificateException | NoSuchAlgorithmException e) {
            Debug.println("CertificateException occured while getCertificateAuthorityDetails: " + e);
            throw new PortalException(90, e.getMessage());
        } catch (RestClientException e) {
            Debug.println("RestClientException occured while getCertificateAuthorityDetails: " + e);
        } catch (JsonParseException e) {
            Debug.println("JsonParseException occured while getCertificateAuthorityDetails: " + e);
        } catch (JsonMappingException e) {
            Debug.println("JsonMappingException occured while getCertificateAuthorityDetails: " + e);
        } catch (IOException e) {
            Debug.println("IOException occured while getCertificateAuthorityDetails: " + e);
        }
        // Every path that neither returned nor threw above ends here.
        throw new PortalException(57,
                vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    public String writeFingerPrintToFile(String hostName, SecureString fingerPrint) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        // The file gets one line: fpData holds a single string copied out of the SecureString
        // through a StringBuilder.
        String[] fpData = new String[1];
        fpData[0] = new StringBuilder(fingerPrint).toString();
        // For host "cp1" at millis 1700000000000 the name is "cp1FP1700000000000", so writes at
        // different milliseconds get distinct names.
        String fpFileName = hostName + FP_CAPTION + System.currentTimeMillis();
        String fpFile;
        try {
            // Step 1: Get a server request.
            sr = pool.popServerRequest(getSubject());

            // Step 2: Write file to fpFile.
            fpFile = sr.getNbLogPath() + fpFileName;
            ServerRequestPacket srp = sr.writeFile(fpFile, fpData);
            // A non-zero status is rethrown with the server's data lines. A null packet is
            // recorded as status -1 and reported as a fatal error.
            if (srp != null) {
                if (srp.statusCode != 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
            } else {
                setStatusCode(-1);
                throw new PortalException(getStatusCode(), vrts.nbu.admin.config.LocalizedConstants.ERROR_FatalError);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            // The request goes back to the pool on every exit, including after a PortalException
            // or ServerException.
            pool.pushServerRequest(sr);
            sr = null;
        }
        return fpFile;
    }

    public String saveFingerPrint(CPCertDto caCert) throws PortalException {
        // Delegates with the host name and fingerprint taken from the certificate DTO.
        return writeFingerPrintToFile(caCert.getHostName(), caCert.getFingerPrint());
    }

    /**
     * Returns the asset info list from CP Server using query
     *
     * @param CPHostName
     * @param query
     * @param fields
     * @return List of asset info objects
     * @throws PortalException
     */
    public List<CPAssetDtoIntf> getAssetsByQuery(String CPHostName, String query, String fields)
            throws PortalException {

        try {
            String who = "getAssetsByQuery --> ";
            Debug.println(who + ": CloudPoint Server: " + CPHostName);
            Debug.println(who + ": Query: " + query);
            Debug.println(who + ": Request for fields: " + fields);

            // The raw CORBA reply is logged in full before it is mapped.
            String assetsString = getAssetsByQueryCORBA(CPHostName, query, fields);
            Debug.println(who + ": Query Response: " + assetsString);

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            List<? extends CPAssetDtoIntf> assetsInfo = null;
            // An empty fields string maps to cpasset.CPAssetDto, and any other value to the
            // cpassetfield.CPAssetDto of the same simple name. Both implement CPAssetDtoIntf.
            if (fields.isEmpty()) {
                assetsInfo = mapper.readValue(assetsString, new TypeReference<List<CPAssetDto>>() {
                });
            } else {
                assetsInfo = mapper.readValue(
                        assetsString,
                        new TypeReference<List<vrts.nbu.admin.icache.ism.dto.cpassetfield.CPAssetDto>>() {
                        });
            }

            // Copying into a new ArrayList turns the wildcard list into a List<CPAssetDtoIntf>.
            return new ArrayList<>(assetsInfo);

        } catch (IOException e) {
            // Reached on Jackson parse or mapping failures; the message names the CP host and the
            // status is 0. A PortalException from the CORBA call is not caught here and passes
            // straight to the caller.
            throw new PortalException(0, SharedUtil.format(LocalizedConstants.ERRORMSG_UNABLE_TO_FETCH_ASSETS,
                    new String[] { CPHostName }));
        }
    }

    /**
     * Fetches the asset JSON for a host, query and field list through the query facet. The result
     * comes back through a StringHolder out parameter.
     */
    private String getAssetsByQueryCORBA(String hostName, String query, String fields) throws PortalException {
        String who = "getAssetsByQueryCORBA --> ";
        debugPrint(who);
        try {
            StringHolder assetsInfo = new StringHolder();
            CloudPointQueryFacet queryFacet = getCloudPointQueryFacet();
            // _set_policy_override returns a new object reference, so it is narrowed back to
            // CloudPointQueryFacet and the returned reference is the one used for the call.
            queryFacet = CloudPointQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            queryFacet.getAssetsByQuery(hostName, query, fields, assetsInfo);
            return assetsInfo.value;
        } catch (org.omg.CORBA.COMM_FAILURE e) {
            debugPrint(who + "COMM_FAILURE " + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (Symantec.NetBackup.SL.NBSLOpException nbslOpException) {
            debugPrint(who + "NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(who + "NO_PERMISSION " + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(who + "TIMEOUT " + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (org.omg.CORBA.SystemException se) {
            reconnect();
            debugPrint(who + "SE " + se.getMessage());
            throw new PortalException(se);
        }
    }

    /**
     * Uses the packet's own statusCode when a packet exists. For a null packet it takes the error
     * code of a ServerException held in the inherited exception_, else -1. The cast and read of
     * exception_ run synchronized on this agent.
     */
    private int getStatusCode(ServerRequestPacket srp) {
        int statusCode;
        ServerException se;
        if (srp == null) {
            if (exception_ != null && (exception_ instanceof ServerException)) {
                synchronized (this) {
                    se = (ServerException) exception_;
                    statusCode = se.getErrorCode();
                }
            } else
                statusCode = -1;
        } else
            statusCode = srp.statusCode;
        return statusCode;
    }

    /**
     * With no packet, returns the held exception's text (a ServerException's error message or
     * toString), or an empty array if none is held. With a packet whose data is one empty string,
     * errorMessage is returned.
     */
    private String[] getMessages(ServerRequestPacket srp) {
        String messages[];
        ServerException se;

        messages = new String[0];

        if (srp == null) {
            if (exception_ != null) {
                if (exception_ instanceof ServerException) {
                    synchronized (this) {
                        se = (ServerException) exception_;
                        messages = new String[] { se.getErrorMsg() };
                    }
                } else {
                    synchronized (this) {
                        messages = new String[] { exception_.toString() };
                    }
                }
            }
        } else {
            if (srp.dataFromServer.length == 1 && srp.dataFromServer[0].isEmpty()) {
                messages = new String[] { srp.errorMessage };
            } else
                messages = Arrays.copyOfRange(srp.dataFromServer, 1, srp.dataFromServer.length);

        }
        return messages;
    }

    /*
     * Trim a trailing line feed.
     */
    private static String trimTrailCRLF(String inp) {
        if (inp != null) {
            if (inp.endsWith("\n"))
                return inp.substring(0, inp.length() - 1);
        }
        return inp;
    }

    @Override
    public HttpHeaders getHttpHeaders() throws PortalException {
        HttpHeaders headers = new HttpHeaders();

        headers.set("Content-Type", "application/json");

        return headers;
    }

    /**
     * This function is used for fetching supported providers from CORBA interface
     *
     * @return JSON string of supported providers
     * @throws PortalException
     */
    private String fetchSupportedProviders() throws PortalException {

        String methodName = "fetchSupportedProviders-->";
        debugPrint(methodName);
        try {
            org.omg.CORBA.StringHolder nbuSupportedProviders = new org.omg.CORBA.StringHolder();
            CloudPointQueryFacet queryFacet = getCloudPointQueryFacet();
            queryFacet = CloudPointQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            queryFacet.getSupportedProviders(nbuSupportedProviders);
            return nbuSupportedProviders.value;
        } catch (org.omg.CORBA.COMM_FAILURE e) {
            debugPrint("fetchSupportedProviders :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (Symantec.NetBackup.SL.NBSLOpException nbslOpException) {
            debugPrint(methodName + ": NBSLOpException " + nbslOpException.getMessage());
            throw new PortalException(nbslOpException);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (org.omg.CORBA.SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            throw new PortalException(se);
        }

    }

    // For supporting CORBA timeout configuration
    private static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object obj) {
        long longTimeout = NbjConfig.getCORBALongTimeout();
        long corbaTimeout = (longTimeout * 10000L);
        org.omg.CORBA.Policy policy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(corbaTimeout);
        return obj._set_policy_override(new org.omg.CORBA.Policy[] { policy }, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);

    }

    /**
     * Method to populate CertificateAuthorityInfo from X509Certificate
     *
     * @param certificateContent
     * @return the populated certificate details
     * @throws PortalException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     */
    private CertificateAuthorityInfo getCADetails(CertificateAuthorityInfo certificateContent)
            throws CertificateException, NoSuchAlgorithmException, PortalException {
        CertificateAuthorityInfo caInfo = null;
        CertificateFactory certFactory = null;
        certFactory = CertificateFactory.getInstance("X.509");
        if (certificateContent.getwebRootCert() != null) {
            caInfo = new CertificateAuthorityInfo();
            InputStream in = new ByteArrayInputStream(certificateContent.getwebRootCert().getBytes());
            X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(in);
            caInfo.setSubjectName(x509Cert.getSubjectDN().toString());
            caInfo.setStartDate(x509Cert.getNotBefore());
            caInfo.setExpiryDate(x509Cert.getNotAfter());
            caInfo.setFingerprint(CertificateHandler.getThumbPrint(x509Cert));
            return caInfo;
        } else {
            throw new PortalException(90,
                    vrts.shared.server.LocalizedConstants.ERR_NO_CA_CERT_FOUND);
        }
    }

    /*
     * Return the CloudPoint manager from the host session.
     */
    private CloudPointManager getCloudPointManager() throws PortalException {
        CloudPointManager cloudPointManager;

        try {
            cloudPointManager = hostSessionPortal.getCloudPointManager();
        } catch (ActionFailedException afe) {
            debugPrint("getCloudPointManager :  AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.COMM_FAILURE e) {
            debugPrint("getCloudPointManager :  COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint("getCloudPointManager :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint("getCloudPointManager :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (org.omg.CORBA.SystemException se) {
            reconnect();
            debugPrint("getCloudPointManager : SE " + se.getMessage());
            throw new PortalException(se);
        }

        return cloudPointManager;
    }

    /*
     * Return the CloudPoint query facet, retrying after a reconnect on CORBA failure.
     */
    private CloudPointQueryFacet getCloudPointQueryFacet() throws PortalException {
        QueryableFacet queryFacet = null;
        debugPrint("Start  getCloudPointQueryFacet ");

        try {
            // A SystemException here can only come from aqueryFacet, since getCloudPointManager
            // converts its own CORBA failures into PortalException.
            queryFacet = getCloudPointManager().aqueryFacet();
            debugPrint("End  getCloudPointQueryFacet ");
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getCloudPointQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException excp) {
            debugPrint("SystemException in getCloudPointQueryFacet " + excp.getLocalizedMessage());

            // Attempt to re-acquire the query facet.
            int retries = 2;
            boolean isRetrySuccess = false;
            do {
                reconnect();
                try {
                    // getCloudPointManager is called twice per attempt, once for the null check
                    // and once for the facet.
                    if (getCloudPointManager() != null) {
                        queryFacet = getCloudPointManager().aqueryFacet();
                        isRetrySuccess = true;
                    }
                } catch (NBSLOpException e) {
                    debugPrint("NBSLOpException in getCloudPointQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                } catch (org.omg.CORBA.SystemException sexcp) {
                    if (retries == 0) {

                        throw new PortalException(sexcp);
                    }
                }
            } while (--retries >= 0 && !isRetrySuccess);
        }

        // The facet arrives typed as QueryableFacet and is narrowed to CloudPointQueryFacet before
        // callers use its query methods.
        return CloudPointQueryFacetHelper.narrow(queryFacet);
    }

}
