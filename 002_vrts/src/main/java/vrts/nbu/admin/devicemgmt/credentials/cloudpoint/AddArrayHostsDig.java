/*
 * Shows a modal dialog that lists the plugins a host reports as supported, keeping only those
 * whose category includes Array and whose configuration templates are well formed. When Next is
 * pressed, it hands the chosen plugin's parameter templates and name to AddConfigParams. The
 * constructor builds the UI, and that step fetches the plugin JSON once through the server portal
 * and validates each entry while the whole response is still held in jsonOp. After the list is
 * built, jsonOp is replaced by just the jsonResponse array, and getReqParams and getPluginType
 * then read that array, so they only work after getPluginList has run. The static apiVersion, set
 * during validation, decides which template layout getReqParams reads.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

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
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.Debug;

public class AddArrayHostsDig extends CommonDialog implements LocalizedConstants {
    private ServerPortal m_serverPortal;
    private UIArgumentSupplier m_uiArgSup;
    private JComboBox<String> m_ComboCPPluginName;
    private CommonImageButton m_cmdCancel, m_cmdNext;
    /**
     * Templates built by the latest getReqParams call; each call replaces this with a new list.
     */
    private List<ConfigTemplate> ls;
    /**
     * Holds the whole server response while getPluginList validates entries, and afterwards only
     * the jsonResponse array; it is empty until getPluginList assigns it.
     */
    private String jsonOp = "";
    private String hostName;
    private CPActionHandler m_CPActionHandler = null;
    /**
     * Level passed to Debug.println by debugPrint.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String DEBUGHEADER_ = "ism.listPlugin->";

    private static final String CONFIGTEMPLATETAG = "configTemplate";
    private static final String CONFIGTEMPLATESTAG = "configTemplates";
    private static final String SCHEMAVERSIONTAG = "schemaVersion";
    private static final String DISPLAYNAMETAG = "displayName";
    private static final String APIVERSIONTAG = "apiVersion";
    /**
     * Static, so every instance of the dialog shares it; checkParams overwrites it with the
     * response's apiVersion text and getReqParams branches on it. Its single-space start value
     * matches none of the version constants.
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
    private static final String PLUGIN_CAT_ARRAY = "Array";
    private static final String CP_API_VERSION2 = "v2";
	private static final String CP_API_VERSION3 = "v3";
	private static final String CP_API_VERSION4 = "v4";
	
	/**
	 * Versions whose configTemplates layout getReqParams reads when feature 1 is enabled; only v4
	 * is listed, so v2 and v3 responses yield no templates on that path.
	 */
	private static final List<String> supportedCPAPIVerList = 
			Collections.unmodifiableList(
			    new ArrayList<String>() {{
			        add("v4");
			    }});
    
	/**
	 * A plugin passes checkParams only if one element of its category array appears in this list.
	 */
	public static final List<String> allowedPluginCategory =
			new ArrayList<String>(){
				{
					add(PLUGIN_CAT_ARRAY);
			}};
	

    /**
     * Builds and lays out the components before centring the dialog on the owner frame; building
     * includes the server call in getPluginList. The null check skips positioning when the dialog
     * has no graphics configuration.
     */
    AddArrayHostsDig(String hostName, ServerPortal m_serverPortal, UIArgumentSupplier m_uiArgSup) {
        super(m_uiArgSup.getFrame(), true);
        this.m_serverPortal = m_serverPortal;
        this.m_uiArgSup = m_uiArgSup;
        this.hostName = hostName;
        initComponent();
        if (getGraphicsConfiguration() != null)
            setLocationRelativeTo(m_uiArgSup.getFrame());
    }

    /**
     * Fills the combo from getPluginList before creating the buttons, so Next starts disabled when
     * no plugin passed validation, which keeps the handler from reading a missing selection.
     */
    void initComponent() {
        this.setLayout(new GridBagLayout());
        setTitle(LocalizedConstants.LBc_Add_New_Plugin);

        CommonLabel cpServerLable = new CommonLabel(LocalizedConstants.LBc_CP_Server_name + hostName);
        this.m_ComboCPPluginName = new JComboBox<String>();

        this.m_CPActionHandler = new CPActionHandler();
        CommonLabel lblCPServerHostName = new CommonLabel(LocalizedConstants.LBc_CP_Plugin_Name);
        this.setPreferredSize(new Dimension(370, 180));

        // This local list of display names shadows the ls field, which holds templates.
        List<String> ls = getPluginList();
        // The names arrive already sorted, so the combo shows them in that order with the first
        // one selected.
        m_ComboCPPluginName.setModel(new DefaultComboBoxModel<String>(ls.toArray(new String[0])));
        m_cmdNext = new CommonImageButton(LocalizedConstants.BT_Next);
        m_cmdNext.setActionCommand(LocalizedConstants.BT_Next);
        if (ls.size() == 0) {
            m_cmdNext.setEnabled(false);
        } else {
            m_cmdNext.setEnabled(true);
        }
        m_cmdNext.addActionListener(m_CPActionHandler);

        m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        m_cmdCancel.addActionListener(m_CPActionHandler);
        
        
        // set close option
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JPanel basePanel = new JPanel(new GridBagLayout());
        JPanel namePanel = new JPanel(new GridBagLayout());
        JPanel serverNamePanel = new JPanel(new GridBagLayout());
        serverNamePanel.setBorder(BorderFactory.createEtchedBorder());
        GUIHelper.addTo(serverNamePanel, cpServerLable, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 10, 0), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(namePanel, lblCPServerHostName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 10, 0), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(namePanel, m_ComboCPPluginName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 10, 0), 0.0d, 0.0d, 0, 0);

        GUIHelper.addTo(basePanel, serverNamePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 5), 1.0d, 1.0d);

        GUIHelper.addTo(basePanel, namePanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0d, 1.0d);

        JPanel buttonPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(buttonPanel, m_cmdNext, 1, 0, GridBagConstraints.EAST, new Insets(10, 5, 10, 5));
        GUIHelper.addTo(buttonPanel, m_cmdCancel, 2, 0, GridBagConstraints.EAST, new Insets(10, 5, 10, 5));

        GUIHelper.addTo(this, basePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                1.0, 1.0);

        GUIHelper.addTo(this, buttonPanel, 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                0.0, 0.0);

        // Sizes the dialog from the 370 by 180 preferred size set above.
        pack();
    }

    /**
     * Rebuilds the ls field with the parameter templates of every jsonOp entry whose displayName
     * equals selectedPlugin, so it expects jsonOp to already be the bare plugin array left by
     * getPluginList. Each template copies displayName, list, name, required, sensitive and type,
     * and copies its set values only when list is true; absent fields read as empty text or false.
     * Parse failures show an error dialog and return whatever was collected.
     */
    public List<ConfigTemplate> getReqParams(String selectedPlugin) {
        ls = new ArrayList<ConfigTemplate>();
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootArray = mapper.readTree(jsonOp);
            // Iterating the root visits the array elements; two entries with the same display name
            // both add their templates.
            Iterator<JsonNode> it = rootArray.iterator();
            while (it.hasNext()) {
                JsonNode root = it.next();
                String displayName = root.path(DISPLAYNAMETAG).asText();
                if (displayName.equals(selectedPlugin)) {

				// With feature 1 enabled for the server, only versions in supportedCPAPIVerList
				// are read, all through the nested configTemplates list.
				if (FeatureToggle.isFeatureEnabled(1, m_uiArgSup.getServerName())) {
					if (supportedCPAPIVerList.contains(apiVersion)) {

						JsonNode templatesRoot = root.path(CONFIGTEMPLATESTAG);
						Iterator<JsonNode> templatesIterator = templatesRoot.iterator();
						while (templatesIterator.hasNext()) {
							JsonNode root_config = templatesIterator.next();
							String schemaVer = root_config.path(SCHEMAVERSIONTAG).asText();

							// Only blocks whose schemaVersion text parses to 1 are used; a block
							// with schemaVersion 2 is skipped entirely.
							if (Integer.parseInt(schemaVer) == 1) {

								JsonNode newRoot = root_config.path(CONFIGTEMPLATETAG);
								Iterator<JsonNode> templateit = newRoot.iterator();
								while (templateit.hasNext()) {
									JsonNode root_it = templateit.next();
									ConfigTemplate configTemplate = new ConfigTemplate();
									configTemplate.setDisplayName(root_it.path(DISPLAYNAMETAG).asText());
									configTemplate.setList(root_it.path(LISTTAG).asBoolean());
									configTemplate.setName(root_it.path(NAMETAG).asText());
									configTemplate.setRequired(root_it.path(REQUIREDTAG).asBoolean());
									configTemplate.setSensitive(root_it.path(SENSITIVETAG).asBoolean());
									configTemplate.setType(root_it.path(TYPETAG).asText());
									// The set is read only for list-type parameters; for the
									// others, setSet is never called.
									if (root_it.path(LISTTAG).asBoolean()) {
										JsonNode set = root_it.path(SETTAG);
										Iterator<JsonNode> elements = set.iterator();
										List<String> regions = new ArrayList<String>();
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
					} else {
						// An unsupported version stops at the first matching entry and returns the
						// list as it stands, normally empty.
						debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
						return ls;
					}

				} else {

				// Without the feature, a v2 plugin carries a single configTemplate array directly
				// on the entry.
				if (apiVersion.equals(CP_API_VERSION2)) {

					JsonNode newRoot = root.path(CONFIGTEMPLATETAG);
					Iterator<JsonNode> templateit = newRoot.iterator();
					while (templateit.hasNext()) {
						JsonNode root_it = templateit.next();
						ConfigTemplate configTemplate = new ConfigTemplate();
						configTemplate.setDisplayName(root_it.path(DISPLAYNAMETAG).asText());
						configTemplate.setList(root_it.path(LISTTAG).asBoolean());
						configTemplate.setName(root_it.path(NAMETAG).asText());
						configTemplate.setRequired(root_it.path(REQUIREDTAG).asBoolean());
						configTemplate.setSensitive(root_it.path(SENSITIVETAG).asBoolean());
						configTemplate.setType(root_it.path(TYPETAG).asText());
						if (root_it.path(LISTTAG).asBoolean()) {
							JsonNode set = root_it.path(SETTAG);
							Iterator<JsonNode> elements = set.iterator();
							List<String> regions = new ArrayList<String>();
							while (elements.hasNext()) {
								JsonNode region = elements.next();
								regions.add(region.asText());
							}
							configTemplate.setSet(regions);
						}

						ls.add(configTemplate);
					}
				} else if (apiVersion.equals(CP_API_VERSION3)) {
				
					// v3 uses the nested configTemplates layout, and again only schema version 1
					// blocks are read.
					JsonNode templatesRoot = root.path(CONFIGTEMPLATESTAG);
					Iterator<JsonNode> templatesIterator = templatesRoot.iterator();
					while (templatesIterator.hasNext()) {
						JsonNode root_config = templatesIterator.next();
						String schemaVer = root_config.path(SCHEMAVERSIONTAG).asText();

						if (Integer.parseInt(schemaVer) == 1) {

							JsonNode newRoot = root_config.path(CONFIGTEMPLATETAG);
							Iterator<JsonNode> templateit = newRoot.iterator();
							while (templateit.hasNext()) {
								JsonNode root_it = templateit.next();
								ConfigTemplate configTemplate = new ConfigTemplate();
								configTemplate.setDisplayName(root_it.path(DISPLAYNAMETAG).asText());
								configTemplate.setList(root_it.path(LISTTAG).asBoolean());
								configTemplate.setName(root_it.path(NAMETAG).asText());
								configTemplate.setRequired(root_it.path(REQUIREDTAG).asBoolean());
								configTemplate.setSensitive(root_it.path(SENSITIVETAG).asBoolean());
								configTemplate.setType(root_it.path(TYPETAG).asText());
								if (root_it.path(LISTTAG).asBoolean()) {
									JsonNode set = root_it.path(SETTAG);
									Iterator<JsonNode> elements = set.iterator();
									List<String> regions = new ArrayList<String>();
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
				} else {
					// Any other version, v4 included, yields no templates when the feature is off.
					debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
					return ls;
				}
				} 
			}
            }
        } 
        catch(JsonParseException e){
            // Each parse failure only shows a dialog; the method still falls through and returns
            // ls.
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }
        catch(JsonMappingException e){
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }
        catch(IOException e){
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }
        return ls;
    }

    /**
     * Re-parses jsonOp as the full response, so it only gives a meaningful result while
     * getPluginList is still in its loop, before jsonOp is narrowed to the array. It returns false
     * at the first matching entry that lacks name or category, has no allowed category, or has an
     * incomplete template. It returns true when every match passes or no entry matches.
     */
    private boolean checkParams(String displayName) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonResponse = mapper.readTree(jsonOp);
            JsonNode jsonList = jsonResponse.path(JSONRESPONSETAG);
            // Set on every call, so the version from the last validated response is what
            // getReqParams later sees.
            apiVersion = jsonResponse.path(APIVERSIONTAG).asText();
            Iterator<JsonNode> it = jsonList.iterator();
            while (it.hasNext()) {
                JsonNode root = it.next();
				String name = root.path(DISPLAYNAMETAG).asText();
                if (name.equals(displayName)) {
                    // handle missing atributes here
                    JsonNode name_1 = root.path(NAMETAG);
				// Only presence is checked here; an empty name passes, and getPluginType later
				// reacts to it.
				if (name_1.isMissingNode()) {
						debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                        return false;
				}
				
				JsonNode category = root.path(PLUGIN_CATEGORY);
				if (category.isMissingNode()) {
						debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
						return false;
					} else {

						boolean isAllowed = false;
						// Each element of category is compared; for example, a category of
						// ["Cloud","Array"] passes and ["Cloud"] fails.
						Iterator<JsonNode> categoryList = category.iterator();

						while (categoryList.hasNext()) {
							JsonNode categoryitem = categoryList.next();
							if (allowedPluginCategory.contains(categoryitem.asText())) {
								isAllowed = true;
								break;
							}
						}
						if (isAllowed == false) {
							debugPrint(ERRORMSG_PLUGIN_NOT_ALLOWED);
							return false;
						}
					}
					
				// v2 puts a configTemplate array on the plugin itself; any other version, not just
				// v3 and v4, is checked against the nested configTemplates layout.
				if (apiVersion.equals(CP_API_VERSION2)) {

					JsonNode newRoot = root.path(CONFIGTEMPLATETAG);
					if(newRoot.isMissingNode()){                                
						debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
						return false;
					}
					
					Iterator<JsonNode> templateit = newRoot.iterator();                                
					while (templateit.hasNext()) {
						JsonNode root_it = templateit.next();
						JsonNode displayName_1 = root_it.path(DISPLAYNAMETAG);
						JsonNode list = root_it.path(LISTTAG);
						JsonNode name_2 = root_it.path(NAMETAG);
						JsonNode required = root_it.path(REQUIREDTAG);
						JsonNode sensitive = root_it.path(SENSITIVETAG);
						JsonNode type = root_it.path(TYPETAG);
						
						// All six fields must be present; their values are not checked.
						if(displayName_1.isMissingNode() ||
						   list.isMissingNode() ||
						   name_2.isMissingNode() ||
						   required.isMissingNode() ||
						   sensitive.isMissingNode() ||
						   type.isMissingNode()) {
							debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
							return false;
						}
						// A list-type parameter must also carry a set, which getReqParams reads
						// into the choice values.
						if(list.asBoolean() && root_it.path(SETTAG).isMissingNode()) {
							debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
							return false;
						}
					}
				} else {
				
					JsonNode templatesRoot = root.path(CONFIGTEMPLATESTAG);
					if(templatesRoot.isMissingNode()){                                
						debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
						return false;
					}
					
					Iterator<JsonNode> templatesIterator = templatesRoot.iterator();
					while (templatesIterator.hasNext()) {
						JsonNode templateRoot_it = templatesIterator.next();
						// schemaVersion only has to exist here; getReqParams later keeps just the
						// blocks whose value is 1.
						JsonNode schemaVersion  = templateRoot_it.path(SCHEMAVERSIONTAG);
						if(schemaVersion.isMissingNode()){                                
							debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
							return false;
						}
						
						
						JsonNode newRoot = templateRoot_it.path(CONFIGTEMPLATETAG);
						if(newRoot.isMissingNode()){                                
							debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
							return false;
						}
						
						Iterator<JsonNode> templateit = newRoot.iterator();                        
							
						while (templateit.hasNext()) {
							JsonNode root_it = templateit.next();
							JsonNode displayName_1 = root_it.path(DISPLAYNAMETAG);
							JsonNode list = root_it.path(LISTTAG);
							JsonNode name_2 = root_it.path(NAMETAG);
							JsonNode required = root_it.path(REQUIREDTAG);
							JsonNode sensitive = root_it.path(SENSITIVETAG);
							JsonNode type = root_it.path(TYPETAG);
							
							if(displayName_1.isMissingNode() ||
							   list.isMissingNode() ||
							   name_2.isMissingNode() ||
							   required.isMissingNode() ||
							   sensitive.isMissingNode() ||
							   type.isMissingNode()) {
								debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
								return false;
							}
							if(list.asBoolean() && root_it.path(SETTAG).isMissingNode()) {
								debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
								return false;
							}
						}
					}
		}
            }
        }
        // Reached when every matching entry passes, or when no entry matches displayName.
        return true;
		} catch (JsonParseException e) {
        // Parse failures show an error dialog but return true, so getPluginList still lists the
        // name.
        CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        return true;
			
		} catch (JsonMappingException e) {
         CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        return true;
    } catch (IOException e) {
        CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        return true;
    }
    }

    /**
     * Fetches the supported-plugin JSON for hostName through the server portal and returns the
     * display names that pass checkParams, sorted. Entries without displayName are logged and
     * skipped. checkParams re-reads the unnarrowed jsonOp for each name, so the narrowing must
     * stay after the loop. On a parse failure, an error dialog is shown, an empty list is returned
     * and jsonOp is not narrowed.
     */
    public List<String> getPluginList() {

        List<String> ls = new ArrayList<String>();
        try {
            jsonOp = m_serverPortal.getCPPluginDelegate().listCPSupportedPlugins(hostName);
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonResponse = mapper.readTree(jsonOp);
            JsonNode jsonList = jsonResponse.path(JSONRESPONSETAG);
            Iterator<JsonNode> it = jsonList.iterator();
            JsonNode root;
            String displayName;
            while (it.hasNext()) {
                root = it.next();
                if (root.path(DISPLAYNAMETAG).isMissingNode()) {
                    debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    continue;
                }
                displayName = root.path(DISPLAYNAMETAG).asText();

                // A name that appears twice is checked and added twice, and checkParams tests
                // every entry with that name.
                if (checkParams(displayName)) {
                    ls.add(displayName);
                }
            }

            // Sorting sets the combo order, which makes the alphabetically first name the default
            // selection.
            Collections.sort(ls);
            // From here on, jsonOp holds only the array, which is the shape getReqParams and
            // getPluginType iterate.
            jsonOp = jsonList.toString();
        } catch(JsonParseException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }
        catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        } catch (IOException e){
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }

        return ls;
    }

    /**
     * Returns the name field of the entry whose displayName matches, read from the narrowed jsonOp
     * array; with several matches, the last non-empty name wins. It returns an empty string when
     * nothing matches or every match has an empty name, and the Next handler then does not
     * continue.
     */
    private String getPluginType(String selectedPlugin) {
        String pluginType = "";
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootArray = mapper.readTree(jsonOp);
            Iterator<JsonNode> it = rootArray.iterator();
            while (it.hasNext()) {
                JsonNode root = it.next();
                String displayName = root.path(DISPLAYNAMETAG).asText();
                if (displayName.equals(selectedPlugin)) {
                    if (!root.path(NAMETAG).asText().equals("")) {
                        pluginType = root.path(NAMETAG).asText();
                    } else {
                        debugPrint(ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                    }
                }
            }
        } catch (JsonParseException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        } catch (JsonMappingException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        } catch (IOException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, ERRORMSG_UNABLE_TO_PARSE_PLUGINS, this.getTitle());
        }
        return pluginType;
    }

    /**
     * Serves both buttons and tells them apart by action command.
     */
    private class CPActionHandler implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent event) {

            if (event.getActionCommand().equals((LocalizedConstants.BT_Cancel))) {
                // Cancel hides and then disposes the dialog, and passes nothing on.
                AddArrayHostsDig.this.setVisible(false);
                AddArrayHostsDig.this.dispose();
            }
            // perform next button action
            else if (event.getActionCommand().equals((LocalizedConstants.BT_Next))) {
                // Templates are read before the type, both keyed by the selected display name;
                // Next is disabled when the list is empty, so a selection exists here.
                List<ConfigTemplate> ls = getReqParams(m_ComboCPPluginName.getSelectedItem().toString());
                String pluginType = getPluginType(m_ComboCPPluginName.getSelectedItem().toString());
                // With an empty type the dialog stays open and nothing else happens; otherwise it
                // is hidden, not disposed, and AddConfigParams is constructed with the display
                // name, templates and type.
                if (!pluginType.equals("")) {
                    AddArrayHostsDig.this.setVisible(false);
                    new AddConfigParams(m_uiArgSup.getFrame(), hostName,
                            m_ComboCPPluginName.getSelectedItem().toString(), ls, pluginType, m_serverPortal, m_uiArgSup);
                }
            }
        }
    }

    private void debugPrint(String msg) {
        // Prefixes the message with DEBUGHEADER_ and logs it at DEFAULT_DEBUG_LEVEL.
        vrts.shared.utilities.Debug.println(DEFAULT_DEBUG_LEVEL, DEBUGHEADER_+msg, true);
    }
}
