/*
 * Builds and keeps, for each frozen-image parameter, the list of snapshot-method parameter items
 * it maps to. The parameter defaults are adjusted for hypervisor use.
 * initializeHypervisorSnapFimParameters walks the given parameters. For each one,
 * extractProviderTypes finds the fim method whose header matches the parameter's value and turns
 * that method's parameters into ParamItems. The first item's default may then be swapped for the
 * hypervisor default from EditHypervisorPanel. The resulting list is stored in
 * mapFimParamsWithDefault under the parameter key. getLoacalizedName supplies display names by
 * matching field names of LocalizedParamName through reflection.
 */
package vrts.nbu.admin.policymgmt.common;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHypervisorPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;

public class HypervisorPropertiesPanel extends JPanel implements LocalizedString,
        FrozenImageConstants, FrozenImageLocalizedStrings, SnapshotParameterProvider, NBUHelpConstants {

	private static final long serialVersionUID = 1L;
	public EditAttributesPanel editAttributesPanel;
    public EditHypervisorPanel editHypervisorPanel;
    private FimMethodInfo[]        fimMethodInfos;

    /**
     * Keyed by frozen-image parameter key and filled only by
     * initializeHypervisorSnapFimParameters. A key that appears twice in the input keeps only its
     * last list, because HashMap.put replaces the earlier entry.
     */
    private HashMap<String,Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String,Vector<ParamItem>>();

	public static enum SnapArgs {
		vm_identifier,
		nameuse,
		Virtual_machine_backup,
		application_consistent,
		file_system_optimization,
		exclude_swap,
		snapact
	}

    public HypervisorPropertiesPanel(JDialog parent, UIArgumentSupplier model, PolicyInfo policy, EditAttributesPanel ediAtrPnl, EditHypervisorPanel edtHypPnl) {
    	editAttributesPanel = ediAtrPnl;
    	editHypervisorPanel = edtHypPnl;
    }

	public void addSnapshotParameterListener(
			SnapshotParameterListener snapshotParameterListener) {
	}

	public void removeAllSnapshotParameterListeners() {}

	public void getSnapshotParameters(String gettingForMethod) {}

	public void getCacheDevices(String gettingForMethod) {}

	public void validateClientCacheDevice(String client, String cache_device) {}

	public void fireSnapshotParameterEvent(SnapshotParameterEvent e) {}

	public Properties fillHypervisorFrozenImageParameters(int type) {
		Properties frozenImageParameters = new Properties();

		return frozenImageParameters;
		
	}

	public boolean isHypervisorAttributesChanged(AttributesNode attributes) {
		boolean ret = true;

		return ret;
	}

	public boolean isHypervisorParametersChanged(Properties args) {
		boolean ret = true;

		return ret;
	}
	/**
	 * Initializes the snap fim parameters of the hypervisor methods and stores
	 * them, with their default values, per parameter key.
	 * @param args the frozen image parameters
	 * @param infos the available fim methods
	 */
	public void initializeHypervisorSnapFimParameters(FrozenImageParameter[] args, FimMethodInfo[] infos)
	{

		// The stored methods are replaced even when args is null, in which case the map is left as
		// it was.
		fimMethodInfos = infos;

		if (null != args)
		{
			for(FrozenImageParameter arg : args)
			{
				// The parameter's value picks the method, compared case-insensitively with header
				// names. Its key names the map entry.
				Vector<ParamItem> snapProvider = extractProviderTypes(arg.value,infos);
				// No matching method, or null infos, gives an empty list, so that key gets no
				// entry at all.
				if(snapProvider != null && !snapProvider.isEmpty())
				{
				// Only the first item is checked. Every item carries the same method-wide default,
				// because extractProviderTypes sets each one from infos[j].getDefaultValue().
				String itemDefaultVal = snapProvider.get(0).getDefaultValue();
				String hypvisor_defaultval = EditHypervisorPanel.getHypervisorDefaultValue(arg.key,itemDefaultVal);
				// For example, method default "A" and hypervisor default "B" replace item 0 with a
				// new item: id is the parameter key, default is "B", value is empty. The old
				// item's name and display text are dropped.
				if(!itemDefaultVal.equalsIgnoreCase(hypvisor_defaultval))
				{
				ParamItem item = new ParamItem();
				item.setLocalizedId(arg.key);
				item.setDefaultValue(hypvisor_defaultval);
				item.setValue("");
				snapProvider.set(0, item);
				}
				mapFimParamsWithDefault.put(arg.key, snapProvider);
				}
			}
			

		}
	}
	/**
	 * Scans every method. If several headers match, the last one wins, because vPvn is rebuilt for
	 * each match. The result is never null.
	 */
	private Vector<ParamItem> extractProviderTypes(String type, FimMethodInfo[] infos) {
		Vector<ParamItem> vPvn = new Vector<ParamItem>();
		if(infos != null) {
			for(int j=0; j<infos.length; j++) {
				if(infos[j].getHeaderName().equalsIgnoreCase(type)) {
					FimParamInfo[] paraminfo = infos[j].getFimParamInfos();
					vPvn = new Vector<ParamItem>(paraminfo.length);
					for (int k = 0; k < paraminfo.length; k++) {
						Map map = paraminfo[k].getParamValues();
						Set<String> set = map.keySet();
						Iterator<String> it = set.iterator();
						ParamItem item = new ParamItem();
						while (it.hasNext()) {
							String str = null;
							String key = it.next().toString();
							if (key.equals("ID")) {
								str = getLoacalizedName(map.get(key).toString());
								item.setLocalizedName(str);
								// The id is set to the literal map key "ID", not to the value read
								// from the map.
								item.setLocalizedId(key);
							}
							if (key.equals("Display") && str==null) {
								str = map.get(key).toString();
								item.setDisplayName(map.get(key).toString().trim());
							}
							if (key.equals("Value")) {
								str = map.get(key).toString();
								item.setValue(map.get(key).toString().trim());
							}
						}
						// The default comes from the method, not from the individual parameter.
						item.setDefaultValue(infos[j].getDefaultValue());
						vPvn.addElement(item);
					}
				}
			}
		}

		return vPvn;
	}
	/**
	 * Returns the value of the first public field of LocalizedParamName whose name equals the
	 * trimmed key, ignoring case. For example, " foo " matches a field named FOO. It returns null
	 * when no field matches, or when reading the field throws, since find is already set and later
	 * fields are skipped.
	 */
	private String getLoacalizedName(String key) {
		String strLocalized = null;
		Class cls = LocalizedParamName.class;
		Field[] fields =  cls.getFields();
		boolean find = false;
		for (int i = 0; i < fields.length; i++) {
			if(!find) {
				if(fields[i].getName().equalsIgnoreCase(key.trim())) {
					try {
						find = true;
						Object obj = fields[i].get(fields[i].getName() );
						strLocalized = obj.toString();
						return strLocalized;
					} catch (IllegalArgumentException e) {
					} catch (IllegalAccessException e) {
					}
				}
			}
		}
		return strLocalized;
	}

}
