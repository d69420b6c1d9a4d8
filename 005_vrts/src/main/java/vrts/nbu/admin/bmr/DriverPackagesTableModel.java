/*
 * Table model for driver packages. updateModel turns each package of the Bmr, except type 3, into
 * a row object and fills in two flags from the matching config package. getValueAt then maps each
 * column to a CollatableString, a DriverDate or null, so the columns sort by value. The column
 * indices, names and identifiers are kept in step by position.
 */
package vrts.nbu.admin.bmr;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.shared.utilities.CollatableString;

// -------------------------------------------------------------------------
// DriverPackagesTableModel
//
// This is the table model for the Driver Packages.
//
// -------------------------------------------------------------------------

public class DriverPackagesTableModel extends BMRBaseTableModel {

    	/**
    	 * The order here must match the COL_ index constants, which getValueAt and
    	 * getColumnIdentifier use.
    	 */
    	String[] m_columnNames = {CH_Name, CH_Description, CH_Date, CH_Version,
		CH_ForceDriverUse, CH_Bootable, CH_Type, CH_Architecture};

 	public final static int COL_CONFIG_PACKAGE_NAME = 0;
	public final static int COL_CONFIG_PACKAGE_DESCR = 1;
	public final static int COL_CONFIG_PACKAGE_DATE = 2;
	public final static int COL_CONFIG_PACKAGE_VERSION = 3;
	public final static int COL_CONFIG_PACKAGE_USE_BMR = 4;
	public final static int COL_CONFIG_PACKAGE_BOOTABLE = 5;
	public final static int COL_CONFIG_PACKAGE_TYPE = 6;
        public final static int COL_CLIENG_PACKAGE_CLIENT_ARCH = 7;

    private static final String COL_IDF_NAME = "BMRConfigPackageName"; //$NON-NLS-1$
    private static final String COL_IDF_DESCR = "BMRConfigPackageDescr"; //$NON-NLS-1$
    private static final String COL_IDF_DATE = "BMRConfigPackageDate"; //$NON-NLS-1$
    private static final String COL_IDF_VERSION = "BMRConfigPackageVersion"; //$NON-NLS-1$
    private static final String COL_IDF_BOOTABLE = "BMRConfigPackageBootable"; //$NON-NLS-1$
    private static final String COL_IDF_USE_BMR = "BMRConfigPackageUseBMRDiscovered"; //$NON-NLS-1$
    private static final String COL_IDF_PKG_TYPE = "BMRConfigPackageType"; //$NON-NLS-1$
    private static final String COL_IDF_CLIENT_ARCH = "BMRClientArchitecture"; //$NON-NLS-1$

	/**
	 * One static icon is shared by all rows of all instances.
	 */
	private final static ImageIcon m_icoDrivers =
		new ImageIcon(URL_GF_Drivers);


	/**
	 * Populates the model with the packages of the given bmr object.
	 *
	 * @param  bmr  This is the bmr object.
	 */
	public void updateModel(Bmr bmr) {
		// A null Bmr or package list empties the table instead of leaving stale rows.
		if (bmr == null || bmr.m_vPackage == null){
			//clear out the table model
			removeAllRows();
			return;
		}

		ArrayList rowObjs = new ArrayList();

		for (int i=0; i<bmr.m_vPackage.size(); i++) {
			// skip packages of type 3
			if ((((vrts.nbu.admin.bmr.db.Package) bmr.m_vPackage.get(i)).getType() != 
				3)) { 
				rowObjs.add(createEditConfPackageRowObj(
					(vrts.nbu.admin.bmr.db.Package) bmr.m_vPackage.get(i), 
					bmr));
			}
		}

		// The collected rows go to the inherited updateModel overload, which takes a list.
		updateModel(rowObjs);
	}

	public static EditConfPackageRowObj createEditConfPackageRowObj(vrts.nbu.admin.bmr.db.Package pkg, Bmr bmr) {
		// The config package is found by package id; packages without one keep the defaults set by
		// the row object constructor.
		ConfigPackage configPackage = VolFind.getConfigPackageObject(pkg.getId(),
			bmr.m_vConfigPackage);

		EditConfPackageRowObj pkgGuiObj = new EditConfPackageRowObj(pkg);
		if (configPackage == null) {
			return pkgGuiObj;
		}

		// Bootable is shown as the inverse of the skip-text-mode setting.
		pkgGuiObj.setBootable(!configPackage.getSkipTextMode());
		pkgGuiObj.setUseBMRDiscovered(configPackage.getUseBmrDiscovered());

		return pkgGuiObj;
	}

    	protected String[] getColumnNames() {
        	return m_columnNames;
    	}

    	public String getModelIdentifier() {
        	return getClass().getName();
    	}

    	public Object getValueAt(int row, int col) {
		EditConfPackageRowObj pack = (EditConfPackageRowObj)
			m_label.elementAt(row);

		switch (col) {
			case COL_CONFIG_PACKAGE_NAME:
				return getCollatableString(pack.getName());
			case COL_CONFIG_PACKAGE_DESCR:
				return getCollatableString(pack.getDescription());
			case COL_CONFIG_PACKAGE_DATE:
				// A stored date of 0 means no date and gives an empty cell.
				if (pack.getLongDate() == 0L) {
					return null;
				} else {
					// The stored value is in seconds and is scaled to milliseconds, e.g. 1000
					// becomes 1000000.
					DriverDate date=new DriverDate(pack.getLongDate() * 1000L);
					return date;
				}
			case COL_CONFIG_PACKAGE_VERSION:
				return getCollatableString(pack.getVersion());
			case COL_CONFIG_PACKAGE_USE_BMR:
				return getCollatableString(
					pack.isUseBmrDiscovered() ? LB_Yes :LB_No);
			case COL_CONFIG_PACKAGE_BOOTABLE:
				// Bootable only applies to the device classes "scsiadapter" and "hdc", compared
				// ignoring case; every other class shows N/A.
				if (pack.getDeviceClass().equalsIgnoreCase("scsiadapter") || pack.getDeviceClass().equalsIgnoreCase("hdc")) { //$NON-NLS-1$ //$NON-NLS-2$
		   			return getCollatableString(pack.isBootable() ? LB_Yes :LB_No);
				}
				else {
					return getCollatableString(ST_NA);
				}	
			case COL_CONFIG_PACKAGE_TYPE:
				return getCollatableString(BMRConstants.getPackageTypeString(pack.getDeviceClass(),
							pack.getPackageType()));
		        case COL_CLIENG_PACKAGE_CLIENT_ARCH:
	        		return getCollatableString(pack.getArchitecture());
		}

		return null;
    	}


    	public int getColumnCount() {
	    	return m_columnNames.length;
    	}

    	public String getColumnName(int columnIndex) {
	    	return getColumnNames()[columnIndex];
    	}

	/**
	 * These classes match the objects getValueAt returns, so the date column sorts as dates and
	 * the other columns sort as collated strings.
	 */
	public Class getColumnClass(int col) {
		if (col == COL_CONFIG_PACKAGE_DATE) {
			return DriverDate.class;
		}
		return CollatableString.class ;
	}

	public Icon getSmallIcon(int rowIndex) {
		return m_icoDrivers;
	}

    	/**
    	 * An index outside the eight columns gives null.
    	 */
    	public String getColumnIdentifier(int idx) {
        	switch (idx) {
            		case COL_CONFIG_PACKAGE_NAME:
				return COL_IDF_NAME;
            		case COL_CONFIG_PACKAGE_DESCR:
				return COL_IDF_DESCR;
            		case COL_CONFIG_PACKAGE_DATE:
				return COL_IDF_DATE;
			case COL_CONFIG_PACKAGE_VERSION:
                		return COL_IDF_VERSION;
            		case COL_CONFIG_PACKAGE_USE_BMR:
                		return COL_IDF_USE_BMR;
            		case COL_CONFIG_PACKAGE_BOOTABLE:
                		return COL_IDF_BOOTABLE;
            		case COL_CONFIG_PACKAGE_TYPE:
                		return COL_IDF_PKG_TYPE;
            		case COL_CLIENG_PACKAGE_CLIENT_ARCH:
			       return COL_IDF_CLIENT_ARCH;
        	}
        	return null;
    	}

}
