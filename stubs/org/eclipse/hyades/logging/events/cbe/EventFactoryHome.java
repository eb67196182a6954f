/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: hands out event factories by name.
 */
package org.eclipse.hyades.logging.events.cbe;

public class EventFactoryHome
{
	/**
	 * @param factoryName names the content handler the factory would use; none is rebuilt here,
	 *                    so every factory is the same
	 */
	public EventFactory getEventFactory( String factoryName )
	{
		return new EventFactory();
	}
}
