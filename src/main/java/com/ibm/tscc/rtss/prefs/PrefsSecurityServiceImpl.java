package com.ibm.tscc.rtss.prefs;

import com.ibm.tscc.rtss.spif.AbstractSecurityService;
import com.ibm.tscc.rtss.spif.IRuntimeService;
import com.ibm.tscc.rtss.spif.ServicesInfo;

/**
 * The preferences service: serves every security service its settings from the preferences file
 * that the host names in ServicesInfo.
 */
public class PrefsSecurityServiceImpl
	extends AbstractSecurityService
{
	private PrefsRuntimeServiceImpl _runtimeServiceImpl;

	public void initialize( ServicesInfo servicesInfo )
	{
		_runtimeServiceImpl = new PrefsRuntimeServiceImpl( servicesInfo.getPreferencesFile() );
	}

	public IRuntimeService getRuntimeService()
	{
		return _runtimeServiceImpl;
	}

	public String getServiceID()
	{
		return "com.ibm.tscc.rtss.prefs.Prefs";
	}
}
