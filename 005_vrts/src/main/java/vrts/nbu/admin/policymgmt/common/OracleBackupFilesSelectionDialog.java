/*
 * Lets the user choose Oracle backup selections for a policy node in a tree-and-table dialog, and
 * converts between plain name strings and the info objects the tree panel works with. The node's
 * backup selection list type is read once in the constructor. It picks the table's columns, the
 * help topic and the info class that every later conversion uses: 3 maps to OracleDatafilesInfo, 2
 * to OracleTablespaceInfo, 5 to OracleDumpAreaInfo and 6 to OracleDFCopyAreaInfo. setSelectedFiles
 * wraps names and hands them to the tree panel, and getSelectedFiles and getDeletedFiles unwrap
 * the panel's lists back into names. Any other type sets no selection and yields empty lists.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleBackupFilesSelectionDialog extends TreeTableSelectableBaseDialog
{
   
    /**
     * Defaults to 3, the datafile case, but both constructors overwrite it with the node's list
     * type.
     */
    private int selectionType = 3;
    /**
     * Read back through getCurrentClassNode; nothing else in this class uses it.
     */
    private ClassNode currentClassNode = null;
    /**
     * The node must not be null, because its attributes are read inside the super call before any
     * field is set. The tree and the table are therefore built for the same list type that
     * selectionType stores next.
     */
    public OracleBackupFilesSelectionDialog(java.awt.Dialog parent, BackupPoliciesView activeView,
                                            String title, boolean modal, ActionListener listener, ClassNode node)
    {
        // set the appropriate tree panel and table panel
        super(parent, activeView, title, modal, listener,
              new OracleInstanceTree(node),
              new OracleFilesSelectableTable(node.getAttributes().getBackupSelectionListType()));
        currentClassNode = node; 
        selectionType = node.getAttributes().getBackupSelectionListType();
        // The help topic depends on selectionType, so it is looked up only after that field is
        // assigned.
        HelpTopicInfo helpTopic = getHelpTopic(selectionType);
        setHelpTopicInfo(helpTopic);  
    }
    
    /**
     * Same setup as the Dialog-parent constructor, for a Frame parent.
     */
    public OracleBackupFilesSelectionDialog(Frame parent, BackupPoliciesView activeView,
                                            String title, boolean modal, ActionListener listener,ClassNode node)
    {
        // set the appropriate tree panel and table panel
        super(parent, activeView, title, modal, listener,
              new OracleInstanceTree(node),
              new OracleFilesSelectableTable(node.getAttributes().getBackupSelectionListType()));
        currentClassNode = node;
        selectionType = node.getAttributes().getBackupSelectionListType();
        HelpTopicInfo helpTopic = getHelpTopic(selectionType);
        setHelpTopicInfo(helpTopic);  
    }
    
    /**
     * Maps a list type to a help topic id under "Main". Types 2, 5 and 6 get their own topic,
     * while 3 and any unmatched value fall back to the datafile topic; for example, 7 returns the
     * datafile topic.
     */
    private HelpTopicInfo getHelpTopic(int selType)
    {
        String helpString = "HSIDD_POLICY_ORACLE_DATAFILE_SELECT_DLG";
        
        if(selType == 2)
        {
            helpString = "HSIDD_POLICY_ORACLE_TABLESPACE_SELECT_DLG";
        }
        else if(selType == 5)
        {
            helpString = "HSIDD_POLICY_ORACLE_DUMP_AREA_SELECT_DLG";
        }
        else if(selType == 6)
        {
            helpString = "HSIDD_POLICY_ORACLE_DATAFILE_COPY_AREA_SELECT_DLG";
        }
        return new HelpTopicInfo("Main", helpString);
        
    }
    
    public int getSelectionType()
    {
        return this.selectionType;
    }
    
    public ClassNode getCurrentClassNode()
    {
      return this.currentClassNode;
    }
    
    /**
     * Wraps each name in a new info object of the class that matches selectionType, with only its
     * name set, and passes the list to the tree panel as the selection. The raw ArrayList cast
     * holds because each list is created as an ArrayList. An empty input gives an empty selection,
     * an unmatched type sets nothing, and a null list throws NullPointerException.
     */
    public void setSelectedFiles(ArrayList<String> selectedList) {
        if(selectionType == 3)
        {
            List<OracleDatafilesInfo> selectedDfinfos = new ArrayList<OracleDatafilesInfo>(selectedList.size());
            OracleDatafilesInfo dfInfo = null;
            for(String info : selectedList)
            {
                dfInfo = new OracleDatafilesInfo();
                dfInfo.setDfName(info);
                selectedDfinfos.add(dfInfo);
            }
            getTreePanel().setSelectedObjects((ArrayList)selectedDfinfos);    
        }
        else if(selectionType == 2)
        {
            List<OracleTablespaceInfo> selectedTsInfos = new ArrayList<OracleTablespaceInfo>(selectedList.size());
            OracleTablespaceInfo dfInfo = null;
            for(String info : selectedList)
            {
                dfInfo = new OracleTablespaceInfo();
                dfInfo.setTsName(info);
                selectedTsInfos.add(dfInfo);
            }
            getTreePanel().setSelectedObjects((ArrayList)selectedTsInfos);
        }
        else if(selectionType == 5)
        {
            List<OracleDumpAreaInfo> selectedDaInfos = new ArrayList<OracleDumpAreaInfo>(selectedList.size());
            OracleDumpAreaInfo daInfo = null;
            for(String info : selectedList)
            {
                daInfo = new OracleDumpAreaInfo();
                daInfo.setDaName(info);
                selectedDaInfos.add(daInfo);
            }
            getTreePanel().setSelectedObjects((ArrayList)selectedDaInfos); 
        }
        else if(selectionType == 6)
        {
            List<OracleDFCopyAreaInfo> selectedDcInfos = new ArrayList<OracleDFCopyAreaInfo>(selectedList.size());
            OracleDFCopyAreaInfo dcInfo = null;
            for(String info : selectedList)
            {
                dcInfo = new OracleDFCopyAreaInfo();
                dcInfo.setDcName(info);
                selectedDcInfos.add(dcInfo);
            }
            getTreePanel().setSelectedObjects((ArrayList)selectedDcInfos);
        }
        
    }

    /**
     * Reads the tree panel's selection and returns one name per object, treating each object as
     * the info class for selectionType. The cast is unchecked, so an object of another class fails
     * only when the loop reads it.
     */
    public ArrayList<String> getSelectedFiles() {
        List<? extends BaseInfo> selectedList = getTreePanel().getSelectedObjects();
        ArrayList<String> returnList = new ArrayList<String>();
        if(selectionType == 3)
        {
            List<OracleDatafilesInfo> selectedDfinfos = (List<OracleDatafilesInfo>)selectedList;
            for(OracleDatafilesInfo info : selectedDfinfos)
            {
                returnList.add(info.getDfName());
            }
        }
        else if(selectionType == 2)
        {
            List<OracleTablespaceInfo> selectedTsinfos = (List<OracleTablespaceInfo>)selectedList;
            for(OracleTablespaceInfo info : selectedTsinfos)
            {
                returnList.add(info.getTsName());
            }
        }
        else if(selectionType == 5)
        {
            List<OracleDumpAreaInfo> selectedDainfos = 
                (List<OracleDumpAreaInfo>)selectedList;
            for(OracleDumpAreaInfo info : selectedDainfos)
            {
                // When more than one dump area is selected, the ALL_DATABASE_BACKUP_SHARES entry
                // is dropped; a lone entry is kept whatever it is. For example,
                // [ALL_DATABASE_BACKUP_SHARES, share1] gives [share1], and [share1] gives
                // [share1].
                if (selectedDainfos.size()> 1)
                {
                    if (!info.getDaName().equals("ALL_DATABASE_BACKUP_SHARES"))
                    {
                        returnList.add(info.getDaName());
                    }
                }
                else
                {
                    returnList.add(info.getDaName());
                }
            }
            // An empty selection, or one made only of dropped entries, still yields
            // [ALL_DATABASE_BACKUP_SHARES], so this branch never returns an empty list.
            if (returnList.size() == 0)
            {
                returnList.add("ALL_DATABASE_BACKUP_SHARES");
            }
        }
        else if(selectionType == 6)
        {
            List<OracleDFCopyAreaInfo> selectedDcinfos = (List<OracleDFCopyAreaInfo>)selectedList;
            // only the first selected copy area is used
            for (Iterator iterator = selectedDcinfos.iterator(); iterator.hasNext();) 
            {
                OracleDFCopyAreaInfo info = (OracleDFCopyAreaInfo) iterator.next();
                returnList.add(info.getDcName());
                // The break after the first add caps the result at one name; an empty selection
                // returns an empty list.
                break;
            }
        }
        return returnList;
    }
    
    /**
     * Uses the same per-type unwrapping as getSelectedFiles, but over the tree panel's deleted
     * objects, with no dump-area filtering and no one-name limit for copy areas.
     */
    public ArrayList<String> getDeletedFiles() {
        List<? extends BaseInfo> deletedFiles = getTreePanel().getDeletedObjects();
        ArrayList<String> returnList = new ArrayList<String>();
        if (selectionType == 3)
        {
            List<OracleDatafilesInfo> delettedDfinfos = (List<OracleDatafilesInfo>)deletedFiles;
            for(OracleDatafilesInfo info : delettedDfinfos)
            {
                returnList.add(info.getDfName());
            }
        }
        else if(selectionType == 2)
        {
            List<OracleTablespaceInfo> deletedTsInfos = (List<OracleTablespaceInfo>)deletedFiles;
            for(OracleTablespaceInfo info : deletedTsInfos)
            {
                returnList.add(info.getTsName());
            }
        }
        else if(selectionType == 5)
        {
            List<OracleDumpAreaInfo> deletedDaInfos = (List<OracleDumpAreaInfo>)deletedFiles;
            for(OracleDumpAreaInfo info : deletedDaInfos)
            {
                returnList.add(info.getDaName());
            }
        }
        else if(selectionType == 6)
        {
            List<OracleDFCopyAreaInfo> deletedDcInfos = (List<OracleDFCopyAreaInfo>)deletedFiles;
            for(OracleDFCopyAreaInfo info : deletedDcInfos)
            {
                returnList.add(info.getDcName());
            }
        }
        return returnList; 
    }
    
    /**
     * Sends only the "OK" command from here; the names are read afterwards through
     * getSelectedFiles and getDeletedFiles.
     */
    protected void okButton_clicked() 
    {
        fireActionPerformed("OK");
    }
    
}
