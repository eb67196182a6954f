/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: creates events and their parts.
 */
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory
{
	public CommonBaseEvent createCommonBaseEvent()
	{
		return new CommonBaseEvent();
	}

	public Situation createSituation()
	{
		return new Situation();
	}

	public ExtendedDataElement createExtendedDataElement()
	{
		return new ExtendedDataElement();
	}

	/**
	 * @return null: the application server's template content handler is not rebuilt here, so
	 *         events are written as they were built
	 */
	public ContentHandler getContentHandler()
	{
		return null;
	}
}
