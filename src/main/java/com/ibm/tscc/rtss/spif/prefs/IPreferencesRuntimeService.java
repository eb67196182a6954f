package com.ibm.tscc.rtss.spif.prefs;

import com.ibm.tscc.rtss.config.ComponentInfo;
import com.ibm.tscc.rtss.spif.IRuntimeService;

import java.util.Properties;

/**
 * The preferences service, from which every security service reads its settings.
 */
public interface IPreferencesRuntimeService extends IRuntimeService
{
	/**
	 * @return the settings of the component, keyed by their names within it
	 */
	public Properties getProperties( ComponentInfo component );
}
