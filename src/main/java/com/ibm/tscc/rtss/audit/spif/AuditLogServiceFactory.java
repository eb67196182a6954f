/*
 * Supplies callers with an audit log service by delegating to WebSphereCBEAuditServiceImpl. The
 * class holds no state, so callers use the static method without creating an instance.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.spif.audit.IAuditLogService;

import java.util.logging.Logger;

public class AuditLogServiceFactory 
{
	// static final variables ---------------------------------------------------------------------
	public static final String AuditLogFactory_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";
	public static final String AuditLogFactoryClass_java_copyright = "Licensed Materials - Property of ExampleCorp\n5724-S24\n(C) Copyright ExampleCorp 2008. All Rights Reserved.\nU.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleCorp.\n";
	public static final Logger _logger = Logger.getLogger( DefaultAuditLogServiceImpl.class.getName() );
		
	// Constructors -------------------------------------------------------------------------------
	public AuditLogServiceFactory(){}
    
    // public instance methods --------------------------------------------------------------------
	
	public static IAuditLogService getAuditLogService(){
		// No instance is cached here, so each call goes back to getNewInstance, and whether
		// callers share one service depends on that method.
		return (WebSphereCBEAuditServiceImpl.getNewInstance());			
	}
}
