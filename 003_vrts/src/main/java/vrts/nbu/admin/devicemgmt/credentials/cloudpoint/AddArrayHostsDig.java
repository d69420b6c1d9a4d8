/*
 * Shows a modal dialog that asks the server portal's plugin delegate which plugins one host
 * supports, keeps only well-formed plugins in an allowed category, and offers their display names
 * in a sorted combo box. Construction drives the fetch: initComponent calls getPluginList, which
 * stores the raw JSON in jsonOp and runs checkParams once per plugin. checkParams also records the
 * response's apiVersion in a static field. getPluginList then replaces jsonOp with just the
 * jsonResponse array. Pressing Next depends on that state: getReqParams and getPluginType re-parse
 * jsonOp as an array, read the selected plugin's config templates and name, and pass them to
 * AddConfigParams.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.Debug;

/**
 * Implements LocalizedConstants so that label, button and message constants such as BT_Next and
 * ERRORMSG_UNABLE_TO_PARSE_PLUGINS can be used unqualified.
 */
public class AddArrayHostsDig extends CommonDialog implements LocalizedConstants {

    private ServerPortal m_serverPortal;
    private UIArgumentSupplier m_uiArgSup;
    /**
     * Holds the sorted display names from getPluginList; its selected item is the key for every
     * lookup done when Next is pressed.
     */
    private JComboBox<String>  m_ComboCPPluginName;
    private CommonImageButton m_cmdCancel, m_cmdNext;
    /**
     * Last list built by getReqParams; the local ls of names in initComponent shadows this field.
     */
    private List< ConfigTemplate> ls;
    /**
     * Holds the full server response while getPluginList and checkParams run. Afterwards it holds
     * only the jsonResponse array's text, which getReqParams and getPluginType iterate directly.
     */
    private String jsonOp = "";
    /**
     * Host whose plugins are listed; sent to the plugin delegate, shown in the server label and
     * passed on to AddConfigParams.
     */
    private String hostName;

    private CPActionHandler m_CPActionHandler = null;
    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String DEBUGHEADER_ = "ism.listPlugin->";
    private static final String CONFIGTEMPLATETAG = "configTemplate";
    private static final String CONFIGTEMPLATESTAG = "configTemplates";
    private static final String SCHEMAVERSIONTAG = "schemaVersion";
    private static final String DISPLAYNAMETAG = "displayName";
    private static final String APIVERSIONTAG = "apiVersion";
    /**
     * Static, so its value is shared by every instance and is overwritten by each checkParams
     * call. The initial value matches neither "v2" nor "v3", so getReqParams returns an empty list
     * if no plugin was ever checked.
     */
    private static String apiVersion = " ";
    private static final String JSONRESPONSETAG = "jsonResponse";
    private static final String LISTTAG = "list";
    private static final String NAMETAG = "name";
    private static final String PLUGIN_CATEGORY = "category";
    private static final String REQUIREDTAG = "required";
    private static final String SENSITIVETAG = "sensitive";
    private static final String TYPETAG = "type";
    private static final String SETTAG = "set";

    private static final String PLUGIN_CAT_ARRAY ="Array";
    /**
     * With "v2", each plugin carries a single configTemplate array. checkParams validates any
     * other version as the configTemplates layout, but getReqParams reads only "v3".
     */
    private static final String CP_API_VERSION2 ="v2";
    private static final String CP_API_VERSION3 ="v3";

    

    /**
     * A plugin must list at least one of these categories to appear in the dialog. The list holds
     * only "Array", so checkParams filters out every other kind of plugin.
     */
    public static final List<String> allowedPluginCategory = new ArrayList<String>() {
        {
            add(PLUGIN_CAT_ARRAY);

        }
    };

    
    
    /**
     * Builds and fills the dialog, including the blocking server call, but does not make it
     * visible.
     */
    AddArrayHostsDig(String hostName,ServerPortal m_serverPortal, UIArgumentSupplier m_uiArgSup) {
        super(m_uiArgSup.getFrame(), true);
        this.m_serverPortal = m_serverPortal;
        this.m_uiArgSup = m_uiArgSup;
        this.hostName = hostName;
        initComponent();
        // Centres the dialog over the parent frame only when a graphics configuration is
        // available.
        if (this.getGraphicsConfiguration() != null) {

            setLocationRelativeTo(m_uiArgSup.getFrame()); 

        }

    }

    void initComponent() {
        setLayout(new GridBagLayout());
        setTitle(LocalizedConstants.LBc_Add_New_Plugin);
        
        
        CommonLabel cpServerLable = new CommonLabel(LBc_CP_Server_name+hostName);
        m_ComboCPPluginName = new JComboBox<>();
        m_CPActionHandler = new CPActionHandler();
        CommonLabel lblCPServerHostName = new CommonLabel(LBc_CP_Plugin_Name);
        setPreferredSize(new Dimension(370, 180));
        // Fetches and filters the plugins during construction. An empty result leaves the combo
        // box empty and Next disabled.
        List<String> ls = getPluginList();
        m_ComboCPPluginName.setModel(new DefaultComboBoxModel<>(ls.toArray(new String[0])));

        m_cmdNext = new CommonImageButton(BT_Next);
        m_cmdNext.setActionCommand(BT_Next);
        m_cmdNext.setEnabled(ls.size() != 0); // enabled only when plugins are listed
        m_cmdNext.addActionListener(m_CPActionHandler);

        m_cmdCancel = new CommonImageButton(BT_Cancel);
        m_cmdCancel.setActionCommand(BT_Cancel);
        m_cmdCancel.addActionListener(m_CPActionHandler);
        // Closing the window disposes the dialog, as Cancel does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        final JPanel basePanel = new JPanel(new GridBagLayout());
        final JPanel namePanel = new JPanel(new GridBagLayout());
        final JPanel serverNamePanel = new JPanel(new GridBagLayout());
        serverNamePanel.setBorder(BorderFactory.createEtchedBorder());
        GUIHelper.addTo(serverNamePanel, cpServerLable, 0, 0, 18, 2, new Insets(10, 5, 10, 0), 0.5, 0.0, 1, 1);

        GUIHelper.addTo(namePanel, lblCPServerHostName, 0, 0, 18, 2, new Insets(10, 5, 10, 0), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(namePanel,m_ComboCPPluginName, 0, 1, 18, 2, new Insets(0, 5, 10, 0), 0.0, 0.0, 0, 0);

        GUIHelper.addTo(basePanel, serverNamePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 1.0, 1.0);
        GUIHelper.addTo(basePanel, namePanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 1.0);

        final JPanel buttonPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttonPanel, m_cmdNext, 1, 0, GridBagConstraints.EAST, new Insets(10, 5, 10, 5));
        GUIHelper.addTo(buttonPanel, m_cmdCancel, 2, 0, GridBagConstraints.EAST, new Insets(10, 5, 10, 5));

        // The server label sits on top, the plugin label and combo box below it, and the buttons
        // are right-aligned on the row beneath.
        GUIHelper.addTo(this, basePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0);
        GUIHelper.addTo(this, buttonPanel, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0);

        this.pack();
    }
    
    

    
    /**
     * Builds config templates for the plugin whose displayName equals selectedPlugin, reading the
     * layout chosen by apiVersion. It expects jsonOp to already hold the plugin array, which
     * getPluginList leaves there. The result is also stored in field ls. It is empty when the
     * plugin is absent, the version is unknown or parsing fails.
     */
    public List<ConfigTemplate> getReqParams(String selectedPlugin){

        ls = new ArrayList<>();
       
        try{
        ObjectMapper mapper = new ObjectMapper();
        // At this point jsonOp is the text of the jsonResponse array, so iterating the root yields
        // plugin objects directly.
        JsonNode rootArray = mapper.readTree(jsonOp);
        
      
        for (JsonNode root:rootArray){
            
            final String displayName = root.path(DISPLAYNAMETAG).asText();
            // Every matching entry is appended, so two entries with the same display name would
            // contribute both sets of templates.
            if(displayName.equals(selectedPlugin)){
                if(apiVersion.equals(CP_API_VERSION2)){
                JsonNode newRoot = root.path(CONFIGTEMPLATETAG);        
                // For v2, each element of configTemplate becomes one ConfigTemplate with its six
                // fields copied.
                for(JsonNode root_it:newRoot){
                    ConfigTemplate configTemplate = new ConfigTemplate();
                    configTemplate.setDisplayName(root_it.path(DISPLAYNAMETAG).asText());
                    configTemplate.setList(root_it.path(LISTTAG).asBoolean());
                    configTemplate.setName(root_it.path(NAMETAG).asText());
                    configTemplate.setRequired(root_it.path(REQUIREDTAG).asBoolean());
                    configTemplate.setSensitive(root_it.path(SENSITIVETAG).asBoolean());
                    configTemplate.setType(root_it.path(TYPETAG).asText());
                    
                    // Only list-typed parameters carry a set of choices, and each element's text
                    // becomes one option; for example, set ["a","b"] gives the options a and b.
                    if(root_it.path(LISTTAG).asBoolean()){
                    JsonNode set = root_it.path(SETTAG);
                    Iterator<JsonNode> elements = set.getElements();
                  
                    List<String> regions = new ArrayList<>();
                    while (elements.hasNext()) {
                        JsonNode region = elements.next();
                        regions.add(region.asText());
                    }
                    configTemplate.setSet(regions); 
                    
                    }
                    
                    ls.add(configTemplate);
                }

                   
                }else if(apiVersion.equals(CP_API_VERSION3)){//parse new json
                    
                    JsonNode templatesRoot = root.path(CONFIGTEMPLATESTAG);
                    // For v3, configTemplates holds one entry per schema version. Only entries
                    // whose schemaVersion parses to 1 are read; for example, versions "1" and "2"
                    // yield only the first entry's parameters.
                    for(JsonNode root_config:templatesRoot){
                        String schemaVer =root_config.path(SCHEMAVERSIONTAG).asText();
                        if(Integer.parseInt(schemaVer)==1){
                            JsonNode newRoot = root_config.path(CONFIGTEMPLATETAG);
                            for(JsonNode root_it:newRoot){
                                ConfigTemplate configTemplate = new ConfigTemplate();
                                configTemplate.setDisplayName(root_it.path(DISPLAYNAMETAG).asText());
                                configTemplate.setList(root_it.path(LISTTAG).asBoolean());
                                configTemplate.setName(root_it.path(NAMETAG).asText());
                                configTemplate.setRequired(root_it.path(REQUIREDTAG).asBoolean());
                                configTemplate.setSensitive(root_it.path(SENSITIVETAG).asBoolean());
                                configTemplate.setType(root_it.path(TYPETAG).asText());

                                if(root_it.path(LISTTAG).asBoolean()){
                                JsonNode set = root_it.path(SETTAG);
                                Iterator<JsonNode> elements = set.getElements();

                                List<String> regions = new ArrayList<>();
                                while (elements.hasNext()) {
                                    JsonNode region = elements.next();
                                    regions.add(region.asText());
                                }
                                configTemplate.setSet(regions); 

                                }

                                ls.add(configTemplate);
                            }
                        }
                    }
                
                }else{
                    // Any version other than v2 or v3 is logged, and the list gathered so far is
                    // returned, which is normally empty.
                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    return ls;
                }
            }
        }
        
        }
          catch(JsonParseException e){  
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (IOException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
        
    }
        return ls;
}
    
    /**
     * Validates the plugin with the given displayName against the full response in jsonOp and, as
     * a side effect, records the apiVersion. It returns false only when a matching entry lacks
     * name or category, has no allowed category, or has templates missing required keys. A name
     * that matches no entry returns true. getPluginList calls it once per plugin before narrowing
     * jsonOp, so the whole response is re-parsed each time.
     */
    private boolean checkParams(String displayName){
        
        try{
        final ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonResponse = mapper.readTree(jsonOp);
        JsonNode jsonList = jsonResponse.path(JSONRESPONSETAG);
        // getReqParams later reads this value to choose the template layout.
        apiVersion = jsonResponse.path(APIVERSIONTAG).asText();

        for (JsonNode root:jsonList){

            final String name = root.path(DISPLAYNAMETAG).asText();
            if (name.equals(displayName)){
                // name becomes the plugin type that getPluginType returns; without it the plugin
                // is dropped from the list.
                if(root.path(NAMETAG).isMissingNode()){
                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    return false;
                }
                JsonNode category = root.path(PLUGIN_CATEGORY);
                if(category.isMissingNode()){
                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    return false;
                }
                // At least one category value must appear in allowedPluginCategory; for example,
                // ["Array","Host"] passes and ["Host"] is rejected.
                Iterator<JsonNode> categoryList = category.getElements();

                boolean isAllowed = false;

                while (categoryList.hasNext()) {
                    if (allowedPluginCategory.contains(categoryList.next().asText())) {
                        isAllowed = true;
                        break;
                    }
                }
                if (!isAllowed) {
                    debugPrint(LocalizedConstants.ERRORMSG_PLUGIN_NOT_ALLOWED);
                    return false;
                }
                
                    
                if(apiVersion.equals(CP_API_VERSION2)){
                    JsonNode newRoot = root.path(CONFIGTEMPLATETAG);
                    if(newRoot.isMissingNode()){
                        debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                        return false;
                        }
                    for(JsonNode root_it:newRoot){
                        // Each template must have all six keys that getReqParams reads. Only their
                        // presence is checked, not their value types.
                        if(root_it.path(DISPLAYNAMETAG).isMissingNode()||root_it.path(LISTTAG).isMissingNode()
                                ||root_it.path(NAMETAG).isMissingNode()||root_it.path(REQUIREDTAG).isMissingNode()
                                ||root_it.path(SENSITIVETAG).isMissingNode()||root_it.path(TYPETAG).isMissingNode())  {
                                debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                return false;
                            }
                            // A list-typed template also needs a set; for example, one with list
                            // true and no set rejects the whole plugin.
                            if(root_it.path(LISTTAG).asBoolean()){
                                if(root_it.path(SETTAG).isMissingNode()){
                                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                    return false;
                                }
                            }
                    }

                    
                }else{//parse new json
                    
                    // Any version other than v2 is checked against the configTemplates layout.
                    // Every entry needs a schemaVersion and a configTemplate array whose items
                    // follow the same rules as in v2.
                    JsonNode TemplatesRoot = root.path(CONFIGTEMPLATESTAG);
                    if(TemplatesRoot.isMissingNode()){
                        debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                        return false;
                    }
                    
                    for(JsonNode templateRoot_it:TemplatesRoot){
                        if(templateRoot_it.path(SCHEMAVERSIONTAG).isMissingNode()){
                            debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                            return false;
                        }
                    
                        JsonNode newRoot = templateRoot_it.path(CONFIGTEMPLATETAG);
                        if(newRoot.isMissingNode()){
                            debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                            return false;
                            }
                        for(JsonNode root_it:newRoot){
                            if(root_it.path(DISPLAYNAMETAG).isMissingNode()||root_it.path(LISTTAG).isMissingNode()
                                    ||root_it.path(NAMETAG).isMissingNode()||root_it.path(REQUIREDTAG).isMissingNode()
                                    ||root_it.path(SENSITIVETAG).isMissingNode()||root_it.path(TYPETAG).isMissingNode())  {
                                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                    return false;
                                }
                            if(root_it.path(LISTTAG).asBoolean()){
                                if(root_it.path(SETTAG).isMissingNode()){
                                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                    return false;
                                }
                            }
                        }
                    }
                }
                
                
            }
        }
        
        }
        catch(JsonParseException e){  
            // A parse failure shows an error and returns true, so the plugin still stays in the
            // list.
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
            return true;
    } catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
            return true;
    } catch (IOException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
            return true;
    }
        // Reached when the matching entry passes every check or when no entry matches.
        return true;
    }
    
    /**
     * Asks the server for the plugins on hostName and returns the display names that pass
     * checkParams, sorted. It must finish before getReqParams or getPluginType runs, because it
     * leaves jsonOp holding only the jsonResponse array. On a parse failure it shows an error and
     * returns the names gathered so far, and jsonOp keeps the raw response.
     */
    public List<String> getPluginList(){
    List<String> ls = new ArrayList<>();
    
    
    try{
        // The raw response is stored first because checkParams re-reads it for each plugin.
        jsonOp = m_serverPortal.getCPPluginDelegate().listCPSupportedPlugins(hostName);
        final ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonResponse = mapper.readTree(jsonOp);
        JsonNode jsonList = jsonResponse.path(JSONRESPONSETAG);
        for (JsonNode root:jsonList){
            // Entries without a displayName are logged and skipped, so they do not abort the rest
            // of the list.
            if(root.path(DISPLAYNAMETAG).isMissingNode()){
                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    continue;
            }
            final String displayName = root.path(DISPLAYNAMETAG).asText();
            if(checkParams(displayName)){
            ls.add(displayName);}
        }
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(ls);
        // The narrowing happens only after the loop, because checkParams still needs the
        // jsonResponse and apiVersion keys of the full response.
        jsonOp = jsonList.toString();

    }catch(JsonParseException e){  
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (IOException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
        
    }
    
    return ls;
}

    /**
     * Returns the name field of the entry whose displayName equals selectedPlugin. It returns ""
     * when no entry matches, the name is empty or parsing fails. With duplicate display names, the
     * last non-empty name wins. Like getReqParams, it needs jsonOp to hold the plugin array.
     */
    private String getPluginType(String selectedPlugin){
        String pluginType = "";
        try{
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootArray = mapper.readTree(jsonOp);
        
    
        for (JsonNode root:rootArray){
            final String displayName = root.path(DISPLAYNAMETAG).asText();
            
            if(displayName.equals(selectedPlugin)){
                if(root.path(NAMETAG).asText().equals("")){
                    debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                 }
                else{
                pluginType = root.path(NAMETAG).asText();
                }
            }
        } 
        }
          catch(JsonParseException e){  
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
    } catch (IOException e) {
            CommonBaseDialog.displaySimpleErrorMessage(AddArrayHostsDig.this, LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS, getTitle());
        
    }
        return pluginType;

}
    
    /**
    *
    * ActionListener for handling the Next or Cancel Actions
    */
   private class CPActionHandler implements ActionListener {
       /**
        * Dispatches on the action commands that initComponent set on the two buttons.
        */
       @Override
       public void actionPerformed(ActionEvent event) {
           if( event.getActionCommand().equals(BT_Cancel) ) {
               // Hide the dialog.
               setVisible(false);
               // Disposing after hiding releases the dialog's window resources.
               AddArrayHostsDig.this.dispose();
           } else if(event.getActionCommand().equals(BT_Next)) {
            // Show the next JDialog using getReqParams().
            // send plugin name CP server hostname to add Array sec
            /*
               * open-another JDialog for adding the plugins args
            */ 
            List<ConfigTemplate> ls =getReqParams(m_ComboCPPluginName.getSelectedItem().toString());
            // Both lookups re-parse jsonOp using the combo box's current text. Next is disabled
            // when no plugins are listed, so a selected item exists here.
            String pluginType =getPluginType(m_ComboCPPluginName.getSelectedItem().toString());
            if(!pluginType.equals("")){//empty un-available pluginType
                setVisible(false);
                // The hidden dialog is not disposed. AddConfigParams receives the parent frame,
                // host, selected display name, parsed templates, plugin type, portal and argument
                // supplier.
                new AddConfigParams(m_uiArgSup.getFrame(),hostName,m_ComboCPPluginName.getSelectedItem().toString(),ls,pluginType,
                                    m_serverPortal,m_uiArgSup);
            }
           }
       }
   }
    
    
   /**
    * Writes msg with the "ism.listPlugin->" prefix at DEFAULT_DEBUG_LEVEL; used for validation
    * failures that do not show an error dialog.
    */
   private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, DEBUGHEADER_ + msg, true);
    }

}
