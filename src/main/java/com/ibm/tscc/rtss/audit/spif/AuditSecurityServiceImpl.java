/*
 * Plugs the audit service into the security framework. initialize builds the
 * AuditRuntimeServiceImpl, the getters hand it and an AuditServiceClass to the framework, and
 * reloadConfiguration forwards to that runtime. Nothing here calls startup, so this class does not
 * start the runtime it returns.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.spif.AbstractSecurityService;
import com.ibm.tscc.rtss.spif.IRuntimeService;
import com.ibm.tscc.rtss.spif.IServiceClass;
import com.ibm.tscc.rtss.spif.ServicesInfo;
import com.ibm.tscc.rtss.spif.audit.AuditServiceClass;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;

import java.util.logging.Logger;

public class AuditSecurityServiceImpl
    extends AbstractSecurityService
{
    final String AuditSecurityServiceImpl_java_sourceCodeID = "$Id: %Z%%M%  %I% %W% %E% %U% %Z% $";
    public static final String AuditSecurityServiceImpl_java_copyright = "Licensed Materials - Property of ExampleCorp\n5724-S24\n(C) Copyright ExampleCorp 2008. All Rights Reserved.\nU.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleCorp.\n";
    public static final Logger _logger = Logger.getLogger( AuditSecurityServiceImpl.class.getName() );

    private IAuditRuntimeService _runtimeServiceImpl;
    private IServiceClass _serviceClassImpl = new AuditServiceClass();


    /**
     * @param servicesInfo
     */
    public void initialize(ServicesInfo servicesInfo)
    {
        // Each call replaces the runtime with a fresh, unstarted instance. Before the first call,
        // getRuntimeService returns null and reloadConfiguration throws NullPointerException.
        _runtimeServiceImpl = new AuditRuntimeServiceImpl();
    }
    
   	public IRuntimeService getRuntimeService()
   	{
   		return _runtimeServiceImpl;
   	}
   
   	public IServiceClass getServiceClass()
   	{
   		return _serviceClassImpl;
   	}
   	
    /**
     * Return the ID of this service.
     * @return String
     */
    public String getServiceID()
    {
        return "com.ibm.tscc.rtss.audit.Audit";
    }

    public void reloadConfiguration()
    {
        _logger.finest("Starting audit service configuration refresh");
        // The runtime takes its write lock, shuts down while waiting for queued events to be
        // logged, then starts again, so audit calls block for the whole reload.
        _runtimeServiceImpl.reloadConfiguration();
        _logger.finest("Finished audit service configuration refresh");
    }
        
}
