/*
 * Declares, on top of ClassVariableEditor, what an editor must offer: it is loaded from an
 * AttributesNode, can report whether the attributes changed, and returns each edited policy
 * setting through a getter, including the package, media server, simultaneous upgrade count,
 * active flag, client list, deployment options, and separate Unix and Windows certificate, trust
 * store, key, passphrase and revocation list settings.
 */
package vrts.nbu.admin.deploymentmgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;

public interface AttributesEditor extends ClassVariableEditor {

    public void setClassVariables(AttributesNode attrNode);

    public AttributesNode getAttributesNode();

    public boolean haveAttributesChanged();

    public boolean haveAttributesChanged(AttributesNode node);

    public void setClassId(String classId);

    public String getClassID();

    public boolean getActive();

    public ArrayList getClientList();

    /**
     * The client list is a raw ArrayList, so the compiler does not check its element type and
     * callers must agree on what it holds.
     */
    public void setClientList(ArrayList clientList);

    public int getClassType();

    public String getPackageName();

    public int getNumberOfSimultaneousUpgrades();

    public String getMediaServerName();

    public String getUnixEcaCertPath();

    public String getUnixEcaTrustStorePath();

    public String getUnixEcaPrivateKeyPath();

    public String getUnixEcaKeyPassphrasefile();

    public String getUnixEcaCrlCheckLevel();

    public String getUnixEcaCrlPath();

    public String getWinEcaCertPath();

    public String getWinEcaTrustStorePath();

    public String getWinEcaPrivateKeyPath();

    public String getWinEcaKeyPassphrasefile();

    public String getWinEcaCrlPath();

    public boolean isDeploymentUseExistingCerts();

    public String getDeploymentCertSource();

    public String getWinEcaCrlCheckLevel();

    public String getWinEcaCertStore();

    public String getDeploymentOptions();
}
