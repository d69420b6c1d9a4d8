/*
 * Pairs an item name with a count that is 1 after construction and can be incremented or
 * overwritten; two entries match when their item names are equal.
 */
package vrts.nbu.admin.config;

public class ListTableEntry {
	private String	itemName;
	private int		count	=0;

	public ListTableEntry(String hName) {
		itemName = hName;
		count += 1;
	}

	public String getItemName() {
		return itemName;
	}

	public int getCount() {
		return count;
	}

	public void setItemName(String hName) {
		itemName = hName;
	}

	public void IncrementCount() {
		++count;
	}

	public void setCount(int value) {
		count = value;
	}

	public boolean equals(ListTableEntry le) {
		return itemName.equals(le.getItemName());
	}
}
