package com.ibm.tscc.rtss.resources;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized messages in resource bundles and fills in their arguments.
 */
public class MsgUtil
{
	/**
	 * @return the text for the key in the default locale, or the key itself if it is not found
	 */
	public static String getString( String bundle, String key )
	{
		return getString( bundle, key, null );
	}

	/**
	 * @return the text for the key in the default locale formatted with the arguments, or the key
	 *         itself if it is not found
	 */
	public static String getString( String bundle, String key, Object[] args )
	{
		return getString( bundle, key, args, key, Locale.getDefault() );
	}

	/**
	 * @return the text for the key formatted with the arguments. A null or unknown key, or a
	 *         missing bundle, gives the default message formatted the same way, and a null
	 *         default gives null.
	 */
	public static String getString( String bundle, String key, Object[] args, String defaultMsg, Locale locale )
	{
		String text = defaultMsg;
		if ( key != null )
		{
			try
			{
				text = ResourceBundle.getBundle( bundle, locale ).getString( key );
			}
			catch ( MissingResourceException e )
			{
				text = defaultMsg;
			}
		}
		if ( text == null )
		{
			return null;
		}
		return new MessageFormat( text, locale ).format( args );
	}
}
