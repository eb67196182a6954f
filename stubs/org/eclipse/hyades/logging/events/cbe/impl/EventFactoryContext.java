/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: the one place to get the event factory home from.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

public class EventFactoryContext
{
	private static final EventFactoryContext _instance = new EventFactoryContext();

	private final EventFactoryHome _eventFactoryHome = new EventFactoryHome();

	public static EventFactoryContext getInstance()
	{
		return _instance;
	}

	public EventFactoryHome getEventFactoryHome()
	{
		return _eventFactoryHome;
	}
}
