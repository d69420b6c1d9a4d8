package vrts.nbu.admin.icache.ncf.constants;

/**
 * The Interface ISchemes.
 */
public interface ISchemes
{

	/** The Constant VMWARE_SCHEME. */
	public static final String VMWARE_SCHEME = "vmware";
	
	/** The Constant HYPERV_SCHEME. */
	public static final String HYPERV_SCHEME = "hyperv";
}
