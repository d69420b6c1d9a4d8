package vrts.nbu.admin.deploymentmgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;

/**
 * 
 * Interface defines method signatures used for attributes-editor
 * 
 */
public interface AttributesEditor extends ClassVariableEditor {

    // gets unique identifier
    String getClassID();

    /**
     * Raw list type; setClientList takes the same raw type.
     */
    ArrayList getClientList();

    // gets attributes node
    AttributesNode getAttributesNode();

    // checks whether class attributes have changed
    boolean haveAttributesChanged();

    // checks whether class attributes have changed
    boolean haveAttributesChanged(AttributesNode classAttributes);

    // sets attributes node
    void setClassVariables(AttributesNode node);

    // sets unique identifier
    void setClassId(String fullname);

    /**
     * Whether the class is active.
     */
    boolean getActive();

    void setClientList(ArrayList clientNameList);

    /**
     * Class type as an int code.
     */
    int getClassType();

	String getPackageName();

	int getNumberOfSimultaneousUpgrades();

	String getMediaServerName();
	
	/**
	 * The ECA getters return the settings for each platform separately, Unix and Windows.
	 */
	String getUnixEcaCertPath();
	
	String getUnixEcaTrustStorePath();

	String getUnixEcaPrivateKeyPath();

	String getUnixEcaKeyPassphrasefile();

	String getUnixEcaCrlCheckLevel();

	String getUnixEcaCrlPath();

	String getWinEcaCertPath();

	String getWinEcaTrustStorePath();

	String getWinEcaPrivateKeyPath();

	String getWinEcaKeyPassphrasefile();

	String getWinEcaCrlPath();

	/**
	 * Whether deployment uses certificates already present.
	 */
	boolean isDeploymentUseExistingCerts();

	String getDeploymentCertSource();

	String getWinEcaCrlCheckLevel();

	String getWinEcaCertStore();

}
