package vrts.nbu.admin.deploymentmgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;

/**
 * Extends ClassVariableEditor with the accessors for the values of an attributes node.
 */
public interface AttributesEditor extends ClassVariableEditor {
    /**
       Initialize the editor with appropriate class values.
    */
    public void setClassVariables(AttributesNode node);

    /**
       Return the attributes node contained in this editor.
    */
    public AttributesNode getAttributesNode();

    /**
       Indicates whether the attributes have changed.
    */
    public boolean haveAttributesChanged();

    /**
       Indicates whether the attributes have changed with respect to the given node.
    */
    public boolean haveAttributesChanged(AttributesNode node);

    /**
     * The client list uses a raw ArrayList, so its element type is not checked at compile time.
     */
    public void setClassId(String id);
    String getClassID();
    boolean getActive();
    public ArrayList getClientList();
    public void setClientList(ArrayList collection);
    public int getClassType();
    public String getPackageName();
    public int getNumberOfSimultaneousUpgrades();

    String getMediaServerName();

}
