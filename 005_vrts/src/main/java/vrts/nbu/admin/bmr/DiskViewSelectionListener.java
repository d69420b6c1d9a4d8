package vrts.nbu.admin.bmr;

//------------------------------------------------------------------------
//DiskViewSelectionListener
//callback called when the selection changes in the diagram
//------------------------------------------------------------------------
interface DiskViewSelectionListener {

	/**
	 * Called when a volume in the diagram is selected; diskSelected when a disk is.
	 */
	public void volumeSelected(Object vol);
	public void diskSelected(Object disk);

}
