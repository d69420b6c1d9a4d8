/*
 * Holds the localizable names for host operating systems as string constants, and inherits every
 * constant of the parent icache LocalizedConstants interface. Each field is set by passing a
 * bundle key and a literal English name to ResourceTranslator.translateDefaultBundle. Interface
 * fields are implicitly static final, and these are not compile-time constants. So each call runs
 * once, when the interface is first initialized, and the field keeps that result for the life of
 * the class. NBUHostOSHelper.getHostOS selects one of these constants from a host OS ordinal.
 */
package vrts.nbu.admin.icache.common;

import vrts.shared.utilities.ResourceTranslator;

/*
 * This file is used to store localizable constants that either require no
 * formatting, or use formatting that is compatible with Java's 
 * MessageFormat class.
 */

public interface LocalizedConstants extends
		vrts.nbu.admin.icache.LocalizedConstants
{
    /**
     * The key and the English text are separate arguments: the key locates the entry in the
     * default bundle, and the second string is the text written in code. Each $NON-NLS-1$ marker
     * tells externalization tools that the first literal on its line is not meant to be
     * translated.
     */
    public final static String ST_SUN4			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTSUN4", //$NON-NLS-1$
                                                                "Sun4"); //$NON-NLS-1$

	public final static String ST_SOLARIS		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTSOLA", //$NON-NLS-1$
																"Solaris"); //$NON-NLS-1$

	public final static String ST_HP700			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTHP70", //$NON-NLS-1$
																"HP700"); //$NON-NLS-1$

	public final static String ST_HP800			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTHP80", //$NON-NLS-1$
																"HP800"); //$NON-NLS-1$

	public final static String ST_RS6000		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTRS60", //$NON-NLS-1$
																"RS6000"); //$NON-NLS-1$

	public final static String ST_SGI 			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTSGIH", //$NON-NLS-1$
																"SGI"); //$NON-NLS-1$

	public final static String ST_CD4000		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTCD40", //$NON-NLS-1$
																"CD4000"); //$NON-NLS-1$

	public final static String ST_Alpha			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTAlph", //$NON-NLS-1$
																"Alpha"); //$NON-NLS-1$

	
	public final static String ST_Sequent		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTSequ", //$NON-NLS-1$
																"Sequent"); //$NON-NLS-1$
	
	public final static String ST_Pyramid		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTPyra", //$NON-NLS-1$
																"Pyramid"); //$NON-NLS-1$
	
	/**
	 * The display text here is "Windows NT", so its key stays short and fixed while the text holds
	 * a space.
	 */
	public final static String ST_NT_Host		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTWiNt", //$NON-NLS-1$
																"Windows NT"); //$NON-NLS-1$

	public final static String ST_NCR			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTNCRH", //$NON-NLS-1$
																"NCR"); //$NON-NLS-1$

	public final static String ST_Olivetti		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTOliv", //$NON-NLS-1$
																"Olivetti"); //$NON-NLS-1$

	public final static String ST_NetWare		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTNoNe", //$NON-NLS-1$
																"NetWare"); //$NON-NLS-1$

	/**
	 * Linux is returned by getHostOS for ordinal 16. NetWare above is returned for 15. Ordinal 14
	 * has no constant of its own.
	 */
	public final static String ST_Linux			= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTLinu", //$NON-NLS-1$
																"Linux"); //$NON-NLS-1$

	/**
	 * Both literals sit on one line, so the line carries two markers, $NON-NLS-1$ and $NON-NLS-2$,
	 * one for each literal. getHostOS returns this constant for any ordinal outside its cases, for
	 * example 0, 14 or 17.
	 */
	public final static String ST_Unknown		= ResourceTranslator
														.translateDefaultBundle(
                                                                "JnBiccSTUnKn", "Unknown" ); //$NON-NLS-1$ //$NON-NLS-2$ 
}
