package com.ibm.tscc.rtss.spif;

import java.io.File;

/**
 * What the host passes to every security service it initializes: the preferences file.
 */
public class ServicesInfo
{
	private final File _preferencesFile;

	public ServicesInfo( File preferencesFile )
	{
		_preferencesFile = preferencesFile;
	}

	public File getPreferencesFile()
	{
		return _preferencesFile;
	}
}
