package com.ibm.tscc.rtss.prefs;

import com.ibm.tscc.rtss.config.ComponentInfo;
import com.ibm.tscc.rtss.spif.prefs.IPreferencesRuntimeService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the settings from one properties file, in which a component's setting KEY is stored as
 * component.category.name.KEY.
 */
public class PrefsRuntimeServiceImpl
	implements IPreferencesRuntimeService
{
	public static final Logger _logger = Logger.getLogger( PrefsRuntimeServiceImpl.class.getName() );

	private final File _preferencesFile;

	public PrefsRuntimeServiceImpl( File preferencesFile )
	{
		_preferencesFile = preferencesFile;
	}

	public void startup()
	{
	}

	public void shutdown()
	{
	}

	/**
	 * Reads the file anew on every call, so that a reload sees its edits. A file that cannot be
	 * read gives no settings, with a warning.
	 */
	public Properties getProperties( ComponentInfo component )
	{
		Properties all = new Properties();
		try ( InputStream in = new FileInputStream( _preferencesFile ) )
		{
			all.load( in );
		}
		catch ( IOException e )
		{
			_logger.log( Level.WARNING, "Cannot read the preferences file " + _preferencesFile, e );
		}

		String prefix = component.getComponent() + "." + component.getCategory() + "." + component.getName() + ".";
		Properties props = new Properties();
		for ( String key : all.stringPropertyNames() )
		{
			if ( key.startsWith( prefix ) )
			{
				props.setProperty( key.substring( prefix.length() ), all.getProperty( key ) );
			}
		}
		return props;
	}
}
