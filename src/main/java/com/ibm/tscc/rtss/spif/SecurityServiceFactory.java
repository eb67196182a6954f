package com.ibm.tscc.rtss.spif;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * The framework's registry of security services by service ID.
 */
public class SecurityServiceFactory
{
	public static final Logger _logger = Logger.getLogger( SecurityServiceFactory.class.getName() );

	private static final Map<String, AbstractSecurityService> _services = new ConcurrentHashMap<String, AbstractSecurityService>();

	/**
	 * Initializes the service, registers it under its ID in place of any service registered there
	 * before, and starts its runtime.
	 */
	public static void addSecurityService( AbstractSecurityService service, ServicesInfo servicesInfo )
	{
		service.initialize( servicesInfo );
		_services.put( service.getServiceID(), service );
		_logger.fine( "Starting security service " + service.getServiceID() );
		service.getRuntimeService().startup();
	}

	/**
	 * @return the runtime of the service registered under the ID, or null if there is none
	 */
	public static IRuntimeService getRuntimeService( String serviceID )
	{
		AbstractSecurityService service = _services.get( serviceID );
		return service == null ? null : service.getRuntimeService();
	}
}
