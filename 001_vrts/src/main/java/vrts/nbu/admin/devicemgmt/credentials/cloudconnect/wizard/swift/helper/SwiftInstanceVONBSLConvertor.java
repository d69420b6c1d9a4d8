/*
 * Copies the settings of a Swift instance value object, field by field, into a new
 * OpenStackIdentityAuthConfig and returns it. The copied settings are the auth version and URL,
 * the user, domain and project identity, and the proxy settings. Values are assigned as is, with
 * no checks or conversion.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.helper;

import Symantec.NetBackup.SL.CloudMgmt.OpenStackIdentityAuthConfig;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;

public class SwiftInstanceVONBSLConvertor {
    /**
     * A null swiftInstanceVO throws NullPointerException at the first getter. Null fields stay
     * null in the result. The VO's tenant fields and paramMap are not read here.
     */
    public static OpenStackIdentityAuthConfig convertCorbaOpenStackIdentityAuthConfig(SwiftInstanceVO swiftInstanceVO) {
        OpenStackIdentityAuthConfig vInfo = new OpenStackIdentityAuthConfig() {
        };
        vInfo.authVersion = swiftInstanceVO.getAuthVersion();
        vInfo.authUrl = swiftInstanceVO.getAuthURL();
        vInfo.userName = swiftInstanceVO.getUsername();
        vInfo.userType = swiftInstanceVO.getUserType();
        vInfo.userValue = swiftInstanceVO.getUserValue();
        // The VO's password is what fills accessKey.
        vInfo.accessKey = swiftInstanceVO.getPassword();

        // The VO's plain domain pair fills the user-domain fields; the project-domain pair has its
        // own getters.
        vInfo.userDomainType = swiftInstanceVO.getDomainType();
        vInfo.userDomainVal = swiftInstanceVO.getDomainValue();
        vInfo.projectDomainType = swiftInstanceVO.getProjectDomainType();
        vInfo.projectDomainVal = swiftInstanceVO.getProjectDomainValue();
        vInfo.projectType = swiftInstanceVO.getProjectType();
        vInfo.projectVal = swiftInstanceVO.getProjectValue();

        vInfo.proxyType = swiftInstanceVO.getProxyType();
        vInfo.proxyIp = swiftInstanceVO.getProxyIP();
        vInfo.proxyPort = swiftInstanceVO.getProxyPort();
        vInfo.proxyTunnel = swiftInstanceVO.getProxyTunnel();
        vInfo.proxyAuthType = swiftInstanceVO.getProxyAuthType();
        vInfo.proxyUsername = swiftInstanceVO.getProxyUsername();
        vInfo.proxyPassword = swiftInstanceVO.getProxyPassword();

        return vInfo;
    }
}
