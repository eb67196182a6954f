/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: writes an event as CBE 1.0.1 XML. Attributes and elements that were not set are left
 * out, and all text is XML-escaped.
 */
package org.eclipse.hyades.logging.events.cbe.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;

/**
 * Builds the event's XML in one StringBuilder: the root attributes (a set creation time written in
 * UTC milliseconds), then context data, extended data elements with their children nested
 * recursively, the reporter and source component ids, and the situation, skipping each attribute
 * or element whose value is null.
 */
public class EventFormatter
{
	/**
	 * @param format whether to indent the XML over several lines; this replacement always writes
	 *               one line, as the audit log needs
	 * @return the event as one line of XML
	 */
	public static String toCanonicalXMLString( CommonBaseEvent event, boolean format )
	{
		StringBuilder xml = new StringBuilder( "<CommonBaseEvent xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" );
		if ( event.getCreationTime() != null )
		{
			SimpleDateFormat time = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
			time.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
			attribute( xml, "creationTime", time.format( new Date( event.getCreationTime() ) ) );
		}
		attribute( xml, "extensionName", event.getExtensionName() );
		attribute( xml, "globalInstanceId", event.getGlobalInstanceId() );
		attribute( xml, "msg", event.getMsg() );
		attribute( xml, "version", event.getVersion() );
		xml.append( '>' );
		for ( String[] context : event.getContextDataElements() )
		{
			xml.append( "<contextDataElements" );
			attribute( xml, "name", context[0] );
			attribute( xml, "type", context[1] );
			xml.append( '>' );
			element( xml, "contextValue", context[2] );
			xml.append( "</contextDataElements>" );
		}
		for ( ExtendedDataElement element : event.getExtendedDataElements() )
		{
			extendedDataElement( xml, "extendedDataElements", element );
		}
		componentId( xml, "reporterComponentId", event.getReporterComponentId() );
		componentId( xml, "sourceComponentId", event.getSourceComponentId() );
		Situation situation = event.getSituation();
		if ( situation != null )
		{
			xml.append( "<situation" );
			attribute( xml, "categoryName", situation.getCategoryName() );
			xml.append( "><situationType xsi:type=\"ReportSituation\"" );
			attribute( xml, "reasoningScope", situation.getReasoningScope() );
			attribute( xml, "reportCategory", situation.getReportCategory() );
			xml.append( "/></situation>" );
		}
		return xml.append( "</CommonBaseEvent>" ).toString();
	}

	private static void extendedDataElement( StringBuilder xml, String tag, ExtendedDataElement element )
	{
		xml.append( '<' ).append( tag );
		attribute( xml, "name", element.getName() );
		attribute( xml, "type", element.getType() );
		xml.append( '>' );
		for ( String value : element.getValues() )
		{
			element( xml, "values", value );
		}
		for ( ExtendedDataElement child : element.getChildren() )
		{
			extendedDataElement( xml, "children", child );
		}
		xml.append( "</" ).append( tag ).append( '>' );
	}

	private static void componentId( StringBuilder xml, String tag, Map<String, String> id )
	{
		if ( id != null )
		{
			xml.append( '<' ).append( tag );
			for ( Map.Entry<String, String> attribute : id.entrySet() )
			{
				attribute( xml, attribute.getKey(), attribute.getValue() );
			}
			xml.append( "/>" );
		}
	}

	private static void attribute( StringBuilder xml, String name, String value )
	{
		if ( value != null )
		{
			xml.append( ' ' ).append( name ).append( "=\"" ).append( escape( value ) ).append( '"' );
		}
	}

	private static void element( StringBuilder xml, String tag, String text )
	{
		if ( text != null )
		{
			xml.append( '<' ).append( tag ).append( '>' ).append( escape( text ) ).append( "</" ).append( tag ).append( '>' );
		}
	}

	/**
	 * Escapes the markup characters, and line breaks so that the event stays on one line.
	 */
	private static String escape( String text )
	{
		StringBuilder escaped = new StringBuilder( text.length() );
		for ( char c : text.toCharArray() )
		{
			switch ( c )
			{
			case '&': escaped.append( "&amp;" ); break;
			case '<': escaped.append( "&lt;" ); break;
			case '>': escaped.append( "&gt;" ); break;
			case '"': escaped.append( "&quot;" ); break;
			case '\'': escaped.append( "&apos;" ); break;
			case '\n': escaped.append( "&#10;" ); break;
			case '\r': escaped.append( "&#13;" ); break;
			default: escaped.append( c );
			}
		}
		return escaped.toString();
	}
}
