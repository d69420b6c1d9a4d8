package vrts.nbu.admin.configure;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedTextHeader;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * Option box of media IDs with four columns: ID, full density display name, robot and slot.
 * Volumes added locally (the configured one and extras) are re-inserted at the top after each
 * refresh from the server list.
 */
public class NBCatMediaIDOptionBox extends ColumnizedOptionBox
        implements NBGetMediaConstants, NBCatalogConfigConstants, NBCatalogConfigStrings {

    private static final int DEFAULT_DEBUG_LEVEL = 36;
    /**
     * The display-name table gets NUM_DENSITY_TYPES * 2 = 46 slots. Once it is full, put logs an
     * error and drops new keys.
     */
    private static final int NUM_DENSITY_TYPES = 23;

    private boolean cancelled = false;
    private ExtraVolumeData configuredVolumeData = null;
    private LightStringHashTable densityDisplayNames = null;
    private boolean doDebug;
    private Vector extraVolumes;
    private ServerInfo serverInfo = null;


    public NBCatMediaIDOptionBox(ColumnizedTextHeader[] columnHeaders, ServerInfo serverInfo) {
        super(columnHeaders, 8, true, DG_Volume_Properties);
        this.serverInfo = serverInfo;
        setDialogTitle(DG_Volumes);
        setInputDialogText(LB_Specify_MediaID_Density);
        setInputButtonTooTipText(TT_Specify_volume);

        // hide the robot and slot columns of the text field
        hideTextFieldColumn(2);
        hideTextFieldColumn(3);

        // room for two entries per density type
        densityDisplayNames = new LightStringHashTable(NUM_DENSITY_TYPES * 2);

        // a few extra volumes get added to the list
        extraVolumes = new Vector(10);
    }

    /**
     * Inserts the volume at row 0. It selects the volume when asked to or when nothing is
     * selected. An empty ID or density is logged and ignored.
     */
    private void addVolume(ExtraVolumeData volumeData, boolean setSelectedText) {
        if (null == volumeData) return;

        doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // retrieve volume data
        String ID = volumeData.mediaID;
        String density = volumeData.density;

        // validate both id and density
        if (isEmptyString(ID) || isEmptyString(density)) {
            errorPrintln("addVolume(): ERROR - ID or density is empty: "
                    + ", ID = " + ID
                    + ", density = " + density);
            return;
        }

        // debug output
        if (doDebug) {
            debugPrintln("addVolume(): ID = " + ID
                    + ", density = " + density
                    + ", setSelectedText = " + setSelectedText);
        }

        // save what may be currently selected
        String[] currentSelection = getSelectedItemArray();

        // debug
        if (doDebug) {
            boolean noSelection = null == currentSelection;
            debugPrintln("addVolume(): current selection is " + ((!noSelection) ? "not " : "") + "null"
                    + ((!noSelection) ? ", currentSelection[0] = " + currentSelection[0] : ""));
        }

        // add the ID to the list
        if (doDebug) {
            debugPrintln("addVolume(): adding the ID to the list");
        }
        // Row layout matches the server rows built in addIDs. Locally added volumes have no robot
        // or slot, so those cells are blank.
        String[] IDListItem = new String[4];
        IDListItem[0] = ID;
        IDListItem[2] = "";
        IDListItem[3] = "";
        IDListItem[1] = density;
        try {
            insertItemAt(IDListItem, 0);
            if (setSelectedText || (null == currentSelection)) {
                if (doDebug) {
                    debugPrintln("addVolume(): selecting the ID");
                }
                setSelectedItem(0, ID);
            }
        } catch (InvalidRowColumnException e) {
            errorPrintln("addVolume(): ERROR - InvalidRowColumnException thrown");
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * The flag makes the next showDialog() skip showing once, and showDialog() then clears it.
     */
    public void cancel() {
        // debug
        debugPrintln("cancel(): cancelling");

        // checked by showDialog(), which resets it
        cancelled = true;
    }

    public void clearConfiguredID() {
        configuredVolumeData = null;
    }

    /**
     * Maps the density column's full display name to the name saved for it. If the name is not in
     * the table, this returns null. An empty density is returned unchanged.
     */
    public synchronized String getSelectedDensityDisplayName() {
        // retrieve density
        String density = getText(1).trim();

        // debug
        debugPrintln("getSelectedDensityDisplayName(): density = " + density);

        // retrieve display name
        if ((!isEmptyString(density)) && (null != densityDisplayNames))
            density = densityDisplayNames.get(density);

        // debug
        debugPrintln(16, "getSelectedDensityDisplayName(): selected density = <" + density + ">");

        // return density
        return density;
    }

    /**
     * Returns "" rather than null when no row is selected.
     */
    public synchronized String getSelectedMediaID() {
        String[] currentSelection = getSelectedItemArray();
        if (null == currentSelection) return "";
        return currentSelection[0];
    }

    /**
     * removeAllIDs(false) empties extraVolumes as well, so the configured volume becomes the only
     * extra volume again.
     */
    public void reset(boolean keepConfiguredID) {
        // clear the text field
        clearTextField();

        // remove all IDs including configured ones
        removeAllIDs(false);

        // add the configured ID back in to the list
        if (keepConfiguredID) {
            if (null != configuredVolumeData) {
                extraVolumes.addElement(configuredVolumeData);
                addVolume(configuredVolumeData, true);
            }
        }

        // or clear the configured ID as well
        else clearConfiguredID();
    }

    /**
     * Each call appends to extraVolumes and keeps any earlier configured entry there. The stored
     * density is the full display name, because addIDs compares against that form.
     */
    public void setConfiguredID(String ID, String density) {
        // get density full display name
        String fullDensityDisplayName = DensityTypeProvider
                .getFullDisplayName(DensityTypeProvider.getOrdinal(density));

        // if not found use the one passed in
        if (fullDensityDisplayName.equals("")) fullDensityDisplayName = density;

        // debug output
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
            debugPrintln("setConfiguredID(): ID = <" + ID + ">"
                    + ", density = <" + density + ">, "
                    + "fullDensityDisplayName = <" + fullDensityDisplayName + ">");

        // save configured volume data
        configuredVolumeData = new ExtraVolumeData(ID, fullDensityDisplayName, true);

        // add to the list of extra volumes
        extraVolumes.addElement(configuredVolumeData);

        // add the ID to the list, but don't set the selected text field to it
        addVolume(configuredVolumeData, false);

        // add the density-display-name to the HashTable
        saveDensityDisplayName(fullDensityDisplayName, density);
    }

    /**
     * The text field is read before removeAllIDs. A typed entry that matches no row (selected
     * index < 0) counts as user-specified and is restored later if it cannot be selected.
     */
    public void setItems(String[] items) {
        // local variables
        String[] currentSelection = null;
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        boolean userSpecifiedPreviousSelection = false;

        // save previous selection/text
        String[] previousSelection = getTextFieldArray();
        if (null != previousSelection) {
            userSpecifiedPreviousSelection = (getSelectedIndex() < 0);
            if (doDebug) {
                debugPrintln("setItems(): userSpecifiedPreviousSelection = "
                        + userSpecifiedPreviousSelection
                        + ", previousSelection[0] = " + previousSelection[0]);
            }
        }

        // remove all items but keep the extra volumes
        removeAllIDs(true);

        // add the new media IDs from the server
        boolean configuredIDInServerList = addIDs(items);

        // add extra volume data (if any)
        addExtraVolumes(configuredIDInServerList);

        // attempt to select same previous selection
        if ((null != previousSelection)
                && (previousSelection.length > 0)) {
            // select previous selection
            if (doDebug) {
                debugPrintln("setItems(): attempting to select previous selection: <"
                        + previousSelection[0]
                        + ">");
            }

            // clear text field
            clearTextField();

            // select previously selected ID item
            try {
                setSelectedItem(0, previousSelection[0]);
            } catch (InvalidRowColumnException e) {
                errorPrintln("setItems(): ERROR - InvalidRowColumnException thrown"
                        + ", columnIndex = " + 0);
                e.printStackTrace(Debug.out);
            }

            // get the current selection
            currentSelection = getSelectedItemArray();

            // debug
            if (doDebug) {
                if ((null != currentSelection)
                        && (currentSelection.length >= 1))
                    debugPrintln("setItems(): currentSelection: <" + currentSelection[0] + ">");
                else debugPrintln("setItems(): currentSelection is null or empty");
            }

            // if selection is found, but density does not match: clear
            if ((null != currentSelection)
                    && (!previousSelection[1].equals(currentSelection[1]))) {
                if (doDebug) {
                    debugPrintln("setItems(): previous selection id found, but densities mismatched");
                }
                clearTextField();
                currentSelection = null;
            }

            // if no selection is found and user specified previous selection
            if (userSpecifiedPreviousSelection
                    && (null == currentSelection)) {
                // debug
                if (doDebug) {
                    debugPrintln("setItems(): setting text to select previous selection: <"
                            + previousSelection[0]
                            + ">");
                }

                // set text field to previous selection
                setText(previousSelection);

                // get text for debug
                currentSelection = getTextFieldArray();
            }
        } // end previous selection non-null and non-empty

        // select the configured item if there's no current selection
        if (null == currentSelection) {
            if (null != configuredVolumeData) {
                // select configured item
                if (doDebug) {
                    debugPrintln("setItems(): selecting the configured ID");
                }
                try {
                    setSelectedItem(0, getConfiguredID());
                } catch (InvalidRowColumnException e) {
                    errorPrintln("setItems(): ERROR - InvalidRowColumnException thrown"
                            + ", columnIndex = " + 0);
                    e.printStackTrace(Debug.out);
                }
            } else {
                // clear the text box and selection
                if (doDebug) {
                    debugPrintln("setItems(): clearing the text and selection");
                }

                // clear text field
                clearTextField();
            }
        } // end if no current selection

        // debug
        debugPrintln("setItems(): this.getText() = " + getText());
    }

    @Override
    protected void processUserInputText(String[] userInputText) {
        // null-check
        if (null == userInputText) return;

        // local variables
        String[] item = null;
        boolean doDebug = Debug.doDebug(32);

        // catch media ID
        userInputText[0] = userInputText[0].trim().toUpperCase();
        String mediaID = userInputText[0];
        debugPrintln("processUserInputText(): mediaID = <" + mediaID + ">");

        // catch full density name
        userInputText[1] = userInputText[1].trim();
        String fullDensityDisplayName = userInputText[1];
        debugPrintln("processUserInputText(): density = <" + fullDensityDisplayName + ">");

        // if the ID exists already, select the row only when the density matches
        int row = getFirstRowContaining(0, mediaID);
        if (row >= 0 && row < getItemCount()) {
            // select the row
            try {
                item = getItemArray(row);
                if ((null != item)
                        && (item[1].equals(fullDensityDisplayName))) {
                    setSelectedIndex(row);
                    if (doDebug) {
                        debugPrintln("processUserInputText(): selected row # " + row + ": " + getSelectedItem());
                    }
                }
            } catch (InvalidRowColumnException e) {
                errorPrintln("processUserInputText(): ERROR - InvalidRowColumnException thrown"
                        + ", rowIndex = " + row);
                e.printStackTrace(Debug.out);
            }
        } else {
            // set the text to the mediaID and full display-name density
            if (doDebug) {
                debugPrintln("processUserInputText(): setting text to <"
                        + mediaID + " " + fullDensityDisplayName + ">");
            }
            super.processUserInputText(userInputText);

            // map the full display name to its density text and save it
            String densityDisplayName = (serverInfo.mediaDensityList).getDensityText(fullDensityDisplayName);
            saveDensityDisplayName(fullDensityDisplayName, densityDisplayName);
        }

        // done
        return;
    }

    @Override
    protected void showDialog() {
        // is the dialog cancelled?
        if (cancelled) {
            debugPrintln("showDialog(): not showing dialog because it's cancelled");
            cancelled = false;
        }

        // not cancelled, show the dialog
        else {
            debugPrintln("showDialog(): showing dialog");
            super.showDialog();
        }
    }

    /**
     * The configured volume is skipped when the server list already holds it. All other extras are
     * always re-added and selected.
     */
    private void addExtraVolumes(boolean configuredVolumeInServerList) {
        int numExtra = extraVolumes.size();
        for (int i = 0; i < numExtra; i++) {
            ExtraVolumeData volumeData = (ExtraVolumeData) extraVolumes.elementAt(i);
            if ((null != volumeData)
                    && (!volumeData.isConfiguredVolume
                    || !configuredVolumeInServerList))
                addVolume(volumeData, true);
        }
    }

    /**
     * Each line holds whitespace-separated fields: ID, robot type, slot and density ordinal. For
     * example, "A00001 8 -1 14" gives the ID A00001, the robot display name for type 8, slot "-",
     * and the density display name for ordinal 14. A non-numeric robot or density field throws
     * NumberFormatException, which is not caught here.
     */
    private synchronized boolean addIDs(String[] rawData) {
        // declaration and initialization
        String[] displayLine = null;
        String configuredID = getConfiguredID();
        String configuredDensity = getConfiguredDensity();
        boolean configuredIDInServerList = false;

        // declarations and initializations
        int numberIDs = rawData.length;
        String[][] displayInfo = new String[numberIDs][];
        doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // for each line of output from server
        for (int IDindex = 0; IDindex < numberIDs; IDindex++) {
            int densityOrdinal;
            int fieldIndex;
            String densityFullDisplayName;

            // declarations and initializations
            displayLine = new String[4];
            StringTokenizer fields = new StringTokenizer(rawData[IDindex]);

            // debug
            if (doDebug) {
                debugPrintln("addIDs(): rawData line = " + rawData[IDindex]);
            }

            // retrieve the information for barcode, robot, slot, and density
            for (fieldIndex = 0; fields.hasMoreElements(); fieldIndex++) {
                // get field value from raw data
                String field = (String) fields.nextToken();

                // load the values into the column/array entry
                switch (fieldIndex) {
                    case 0:
                        displayLine[0] = field;
                        break;
                    case 1:
                        displayLine[2] =
                                RobotTypeProvider.getFullDisplayName(Integer.parseInt(field));
                        break;
                    case 2:
                        if (field.equals("-1"))
                            field = "-";
                        displayLine[3] = field;
                        break;
                    case 3:
                        densityOrdinal = Integer.parseInt(field);
                        densityFullDisplayName =
                                DensityTypeProvider.getFullDisplayName(densityOrdinal);
                        displayLine[1] = densityFullDisplayName;
                        // map the full display name to the short display name
                        saveDensityDisplayName(densityFullDisplayName,
                                DensityTypeProvider.getDisplayName(densityOrdinal));
                        break;
                }
            } // end for each field

            // check that the number of fields was correct
            if (fieldIndex != 4) {
                // error
                errorPrintln("ERROR - Line #" + IDindex
                        + " does not contain " + 4 + " fields: "
                        + rawData[IDindex]);

                // skip this line
                continue;
            } // end if number of fields is incorrect

            // compare configuration with this data
            if ((!configuredIDInServerList)
                    && displayLine[0].equals(configuredID)
                    && displayLine[1].equals(configuredDensity)) {
                if (doDebug) debugPrintln("addIDs(): configured id in server list");
                configuredIDInServerList = true;
            }

            // add the line to the column data
            displayInfo[IDindex] = displayLine;
        } // end for each line of output from server

        // debug
        if (doDebug) {
            for (int j = 0; j < displayInfo.length; j++) {
                displayLine = displayInfo[j];
                if (null == displayLine) continue;
                for (int i = 0; i < 4; i++)
                    debugPrintln("addIDs(): displayLine[" + i + "] = " + displayLine[i]);
            }
        }

        // show the results on the dialog
        addItems(displayInfo);

        // done
        return configuredIDInServerList;
    } // end addIDs(String[]);

    private synchronized void addItems(String[][] items) {
        int numItems = items.length;
        for (int i = 0; i < numItems; i++)
            if (null != items[i]) addItem(items[i]);
    }

    private boolean configuredIDIsSelected() {
        String[] selection = optionList.getSelectedItemArray();
        return (selection[0].equals(getConfiguredID()));
    }

    private String getConfiguredDensity() {
        if (null == configuredVolumeData) return null;
        return configuredVolumeData.density;
    }

    private String getConfiguredID() {
        if (null == configuredVolumeData) return null;
        return configuredVolumeData.mediaID;
    }

    private boolean isEmptyString(String s) {
        return ((null == s) || (s.trim().equals("")));
    }

    private void printStackTrace(String method) {
        try {
            throw new Exception("debugging NBCatMediaIDOptionBox->" + method + "()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void removeAllIDs(boolean keepExtras) {
        super.removeAllItems();
        if (!keepExtras) {
            extraVolumes.removeAllElements();
        }
    }

    /**
     * Keeps the first value stored for a key. Later values for the same key are ignored.
     */
    private void saveDensityDisplayName(String key, String densityDisplayName) {
        if (null == densityDisplayNames.get(key)) {
            debugPrintln("saveDensityDisplayName(): key = <" + key
                    + ">, densityDisplayName = <" + densityDisplayName + ">");
            densityDisplayNames.put(key, densityDisplayName);
        }
    }

    private void debugPrintln(int level, String msg) {
        Debug.println(level, "NBCatMediaIDOptionBox->" + msg);
    }

    private void debugPrintln(String msg) {
        debugPrintln(DEFAULT_DEBUG_LEVEL, msg);
    }

    private void errorPrintln(String msg) {
        // Level -1 is used for errors.
        debugPrintln(-1, msg);
    }


    /**
     * LightStringHashTable is a lightweight string-to-string table backed by
     * a fixed-size array and searched linearly.  The first value stored for
     * a key is kept.
     * <pre>
     *       if (null == table.get(saveKey))
     *         table.put(saveKey, saveValue);
     * </pre>
     */
    final class LightStringHashTable {
        private HashObject[] hashArray;

        // methods - public
        public LightStringHashTable(int max) {
            hashArray = new HashObject[max];
        }

        /**
         * store a string pair; nothing is stored if the key is
         * already present or the table is full
         */
        public void put(String key, String object) {
            // local variables
            final boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
            final int max = hashArray.length;

            // for all entries up to max in array
            for (int i = 0; i < max; i++) {
                // if a null entry is found it is new - save it
                if (null == hashArray[i]) {
                    if (debug) debugPrintln("put(): adding to table, object = " + object);
                    hashArray[i] = new HashObject(key, object);
                    return;
                }

                // if the key is found here, don't do anything
                else if (hashArray[i].key.equals(key)) {
                    if (debug) debugPrintln("put(): key in table already: " + key);
                    return;
                }
            } // end for each entry up to max size of array

            // table is full
            errorPrintln("put(): ERROR - no empty slots!!");
        }

        /**
         * get object given string key<p>
         * returns null if not found
         */
        public String get(String key) {
            // local variables
            final boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
            final int max = hashArray.length;

            // for each entry in the table up to max
            for (int i = 0; i < max; i++) {
                // if this entry is null, quit - key's not found
                if (null == hashArray[i]) break;

                // else if the entry matches the key being searched for
                if (hashArray[i].key.equals(key)) {
                    if (debug) debugPrintln("get(): key found, object = " + hashArray[i].object);
                    return hashArray[i].object;
                }
            }

            // key not found
            if (debug) debugPrintln("get(): key not found, key = <" + key + ">");
            return null;
        }

        private void debugPrintln(int level, String msg) {
            Debug.println(level, "NBCatMediaIDOptionBox/LightStringHashTable->" + msg);
        }

        private void debugPrintln(String msg) {
            debugPrintln(DEFAULT_DEBUG_LEVEL, msg);
        }

        private void errorPrintln(String msg) {
            debugPrintln(-1, msg);
        }

        /**
         * Simple class to contain the hash object
         */
        final class HashObject {
            public final String key;
            public final String object;

            // constructors
            public HashObject(String key, String object) {
                this.key = key;
                this.object = object;
            }
        } // end class HashObject

    } // end class LightStringHashTable

    class ExtraVolumeData {
        public final String mediaID;
        public final String density;
        public final boolean isConfiguredVolume;

        public ExtraVolumeData(String mediaID, String density, boolean isConfiguredVolume) {
            this.mediaID = mediaID;
            this.density = density;
            this.isConfiguredVolume = isConfiguredVolume;
        }
    }
}
