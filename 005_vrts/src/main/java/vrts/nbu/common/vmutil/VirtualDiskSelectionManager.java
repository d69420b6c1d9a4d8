/*
 * Tracks which file systems and which virtual disks are selected, and keeps the two selections
 * consistent with each other. The constructor indexes the given file systems both ways: from each
 * file system to its backing disks, and from each disk to the file systems on it. Either setter
 * clears both selections, fills the disk set, and then derives the file system set from it, so a
 * file system counts as selected only when every one of its disks is. The getters return fresh
 * lists in the sorted order of the TreeSets.
 */
package vrts.nbu.common.vmutil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

public class VirtualDiskSelectionManager {
    private SortedSet<String> selectedFileSystems;
    private SortedSet<String> selectedDisks;
    private List<VirtualMachineFileSystem> fileSystems;
    private Map<String,List<String>>fsDiskMap;
    private Map<String,List<String>>diskFsMap;

    public VirtualDiskSelectionManager(List<VirtualMachineFileSystem> vmFileSystems) {
	this.fileSystems = vmFileSystems;
	selectedFileSystems = new TreeSet<String>();
	selectedDisks = new TreeSet<String>();
	populateFsDiskMaps();
    }

    /**
     * Returns false as soon as a name has no known disks; the disks of the names before it stay
     * selected and the file system set stays empty. Selecting one file system can also select
     * others whose disks are all covered by the selection.
     */
    public Boolean
    setSelectedFileSystems(List<String> userSelectedFileSystems) {
	selectedFileSystems.clear();
	selectedDisks.clear();
	for (String fsName : userSelectedFileSystems) {
	    if (updateSelectedDisks(fsName) == false)
		return false;
	}
	updateSelectedFileSystems();
	return true;
    }

    public void
    setSelectedDisks(List<String> userSelectedDisks) {
	selectedFileSystems.clear();
	selectedDisks.clear();
	userSelectedDisks.forEach(disk -> selectedDisks.add(disk));
	updateSelectedFileSystems();
    }

    public List<String>
    getSelectedFileSystems() {
	List<String> fsList = new Vector<String>(selectedFileSystems.size());
	selectedFileSystems.forEach(fsName -> fsList.add(fsName));
	return fsList;
    }

    public List<String>
    getSelectedDisks() {
	List<String> diskList = new Vector<String>(selectedDisks.size());
	selectedDisks.forEach(disk -> diskList.add(disk));
	return diskList;
    }

    /**
     * Example: C is on disk1 and D is on disk1 and disk2; with only disk1 selected, C is added and
     * D is left out.
     */
    private void
    updateSelectedFileSystems() {
	selectedDisks.forEach(disk -> {
	    List <String> fsList = diskFsMap.get(disk);
	    if (null != fsList) {
		fsList.forEach(fsName -> {
			if (resolveFsDependencies(fsName))
			    selectedFileSystems.add(fsName);
		    });
	    }
	});
    }

    private Boolean
    updateSelectedDisks(String fsName) {
	List<String> backingDisks = fsDiskMap.get(fsName);
	if (null == backingDisks)
	    return false;
	backingDisks.forEach(disk -> selectedDisks.add(disk));
	return true;
    }

    private boolean
    resolveFsDependencies(String fsName) {
	List<String> diskList = fsDiskMap.get(fsName);
	if (null == diskList)
	    return false;
	//if any of the disks on which this file system resides is not
	//in the selectedDisks list, then this file system may not be 
	//included
	if (selectedDisks.containsAll(diskList))
	    return true;
	return false;
    }

    private void
    populateFsDiskMaps() {
	fsDiskMap = new HashMap<String,List<String>>();
	diskFsMap = new HashMap<String,List<String>>();
	// The file system's own backing-disk list is stored, not a copy; a repeated name overwrites
	// the earlier entry here but is appended again for each disk below.
	fileSystems.forEach(fs -> {
	    // add fs to fs/disk map
	    fsDiskMap.put(fs.getFileSystemName(), fs.getBackingDisks());
	    //add fs to disk/fs map for each disk
	    for (String diskPath : fs.getBackingDisks()) {
		List<String> fsList = diskFsMap.get(diskPath);
		if (null == fsList) {
		    fsList = new Vector<String>();
		    diskFsMap.put(diskPath, fsList);
		}
		fsList.add(fs.getFileSystemName());
	    }
	});
    }
 }
