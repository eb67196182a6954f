package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.audit.events.AdminHandlerEvent;
import com.ibm.tscc.rtss.audit.events.AuthorizationEvent;
import com.ibm.tscc.rtss.audit.events.ConsumerStopEvent;
import com.ibm.tscc.rtss.audit.events.PolicyUpdateEvent;
import com.ibm.tscc.rtss.audit.exception.AuditException;
import com.ibm.tscc.rtss.common.util.WasVariableResolver;
import com.ibm.tscc.rtss.config.ComponentInfo;
import com.ibm.tscc.rtss.exception.RTSSException;
import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.ISecurityServiceContext;
import com.ibm.tscc.rtss.spif.SecurityServiceFactory;
import com.ibm.tscc.rtss.spif.audit.AuditComponentIdFactory;
import com.ibm.tscc.rtss.spif.audit.EAuditComponentIdType;
import com.ibm.tscc.rtss.spif.audit.EAuditEventType;
import com.ibm.tscc.rtss.spif.audit.EAuditLoggerType;
import com.ibm.tscc.rtss.spif.audit.IAuditComponentId;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditLogService;
import com.ibm.tscc.rtss.spif.audit.IAuditRuntimeService;
import com.ibm.tscc.rtss.spif.prefs.IPreferencesRuntimeService;

import java.net.InetAddress;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides the implementation logic for the audit service.  This
 * service is responsible for taking in audit records from the SPIF and queuing
 * them for processing by the designated Logging Facility that has been configured
 * for the system.
 */

public class AuditRuntimeServiceImpl 
	implements IAuditRuntimeService
{
	
	// public static final variables --------------------------------------------------------------
	final String AuditRuntimeServiceImpl_java_sourceCodeID = "$Id: %Z%%M%  %I% %W% %E% %U% %Z% $";
	public static final String AuditRuntimeServiceImpl_java_copyright = "Licensed Materials - Property of ExampleCorp\n5724-S24\n(C) Copyright ExampleCorp 2008. All Rights Reserved.\nU.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleCorp.\n";
	public static final Logger _logger = Logger.getLogger( AuditRuntimeServiceImpl.class.getName() );
	
	// instance variables -------------------------------------------------------------------------
	
	private boolean				   _isAuditing = true;			          
	private IAuditLogService   	   _auditLogService = null;        
	private IAuditComponentId 	   _auditComponentId  = null;
	/**
	 * Carries events from audit callers to the consumer thread. While it is null, or auditing is
	 * off, audit drops events without error.
	 */
	private BlockingQueue<IAuditEvent> _eventQueue = null;	
	private Thread                 consumingThread = null;
	/**
	 * Set by the consumer, under this object's monitor, once it has taken the stop marker and
	 * destroyed the log service; shutdown waits until then.
	 */
	private boolean                _consumerStopped = false;
	
	/**
	 * audit and the accessors take the read lock, and reloadConfiguration takes the write lock. No
	 * event can be queued while the queue, log service and consumer are being replaced.
	 */
	private final ReadWriteLock rwl = new ReentrantReadWriteLock();
		
	private static final String QUEUE_TYPE = "queue.type";
	private static final String QUEUE_SIZE = "queue.size";
	private static final String UNLIMITED_TYPE = "unlimited";
	private static final String LIMITED_TYPE = "limited";
	/**
	 * Capacity used when queue.type is limited and queue.size is missing, empty or not an integer.
	 */
	private static final int DEFAULT_QUEUE_SIZE=20000;
	

	
	// Constructors -------------------------------------------------------------------------------
	
	public AuditRuntimeServiceImpl(){}
	
	// interface implementations ------------------------------------------------------------------
	
	/**
	 * Initialize the runtime
	 */
	public void startup() {
	
		IPreferencesRuntimeService prefService = (IPreferencesRuntimeService)SecurityServiceFactory.getRuntimeService("com.ibm.tscc.rtss.prefs.Prefs");		
		Properties auditProps = prefService.getProperties(new ComponentInfo("Audit", "Configuration", "AuditService"));
	
		// Only "true" in any letter case keeps auditing on, and a missing key counts as "true".
		// Any other value, such as "yes", turns it off and no queue or consumer is created.
		_isAuditing = Boolean.valueOf(auditProps.getProperty("enabled", "true"));
		
		if( _isAuditing ){
			
			// determine what type of audit queue has been configured
			_eventQueue = buildEventQueue();
					
			// get audit service instance
			_auditLogService = AuditLogServiceFactory.getAuditLogService();
			_auditComponentId = AuditComponentIdFactory.createAuditComponentId(EAuditComponentIdType.REPORTER);
			
			// gather up all of the information for the component this application is
			// running in and populate the _auditComponentId object for use in all audit records
			populateRTSSInstanceInfo();
			
			// create and start-up the consumer thread with the blocking queue
			consumingThread = new Thread(new AuditEventConsumer(_auditLogService,_eventQueue,this));
			
			// The consumer gets this object as its monitor. shutdown waits on it, and the consumer
			// notifies it after draining the queue.
			consumingThread.start();
		}
	}
	
    /**
     * Shutdown the Audit Service
     */
	public synchronized void shutdown() {
		
		// shutdown holds this object's monitor, and wait releases it. That lets the consumer enter
		// synchronized(parent) and call notifyAll once it takes the stop marker. The stop marker
		// goes to the tail, so every event queued before it is logged first. On a full limited
		// queue, put blocks until the consumer makes room.
		try {
		
			_logger.fine("Shutting down the Audit Service");
			
			if (_isAuditing && _eventQueue != null) { 
				_consumerStopped = false;
				_eventQueue.put(new ConsumerStopEvent()); 
			    // Wait until the consumer is done consuming audit events
			    while (!_consumerStopped) {
			    	this.wait(); 
			    }
			}
	
			_logger.fine("Audit service has shut down.");

		} catch (InterruptedException e) {
				
				String message = "Error while shutting down the audit consumer service";
				// An interrupted put or wait is logged only at FINEST. The interrupt is kept for the
				// caller, and the log service is left to the consumer, which may still be logging.
				_logger.log(Level.FINEST, message, e);
				Thread.currentThread().interrupt();
				return;
		}
			
		// verify for auditing before destroying service
		if (_auditLogService != null && _auditLogService.auditingEnabled()) {
			// The consumer also calls destroy on this same service when it takes the stop marker.
			_auditLogService.destroy();
		}
	}

	/**
     * No-op.
     * @param anSSContext	the security service context
     */	
	public void refresh(ISecurityServiceContext anSSContext) {
	}

	
	/**
	 * Queue the passed-in event for the audit log service
	 */
	public void audit(IAuditEvent anEvent) throws RTSSException{

		Lock locker = rwl.readLock();
		
		locker.lock();
		try {
			// On a full limited queue, put blocks the caller while it holds the read lock. That
			// also holds off reloadConfiguration until space frees.
			if(_isAuditing && _eventQueue != null){
				_eventQueue.put(anEvent);
			}
		} catch (InterruptedException e) {
			
		    String message = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_event_create_failure" );
		    _logger.log(Level.SEVERE, message, e);
		    // An interrupt while queuing reaches the caller as an AuditException carrying the
		    // localized message.
		    throw new AuditException(message);
		
		} finally{
			locker.unlock();
		}
    }
    
    
    /**                                                                                                              
     * Creates a new Audit event
     * if anID is not a recognized audit event type, then null is returned. 
     * @param anID
     * @return IAuditEvent
     */
    public IAuditEvent createAuditEvent( EAuditEventType anID ){
        
    	        	
        // A null anID throws NullPointerException at the switch.
        IAuditEvent event = null;
        
        // pick the event class matching the type provided
        switch ( anID ){
        // The three policy types share PolicyUpdateEvent; the specific anID is passed to it.
        case POLICY_REMOVE_NOTIFICATION:
        case POLICY_UPDATE_NOTIFICATION:
    	case POLICY_UPDATE:    		
    		event = new PolicyUpdateEvent( anID );
    	break;
    	case ADMIN_COMMAND:    		
        	event = new AdminHandlerEvent( anID );
    	break;
        case AUTHORIZATION:
        	event = new AuthorizationEvent( anID );
        	break;
        }
               
        // Any type not listed in the switch yields null, and callers must handle that.
        if ( event == null ){
        	_logger.fine("Unrecognized audit event type: " + anID + ". Returning null event object.");
      
        }
        else{
            // set the logger type
            event.setLoggerType( EAuditLoggerType.WASCBE );
        }
        
        return event;
    }
	
	/**
     * Accessor for is auditing property
     */
    public Boolean isAuditing(){
    	Lock locker = rwl.readLock();
		
		locker.lock();
		try {
			return _isAuditing;
		}finally{
			locker.unlock();			
		}
    }

    public IAuditComponentId getRTSSInstanceInfo(){ 
    	
    	Lock locker = rwl.readLock();
		
		locker.lock();
		try {
			return _auditComponentId;
		}finally{
			locker.unlock();			
		}
    }

    private BlockingQueue<IAuditEvent> buildEventQueue(){
    	
    	BlockingQueue<IAuditEvent> ret = null;
		
    	IPreferencesRuntimeService prefService = (IPreferencesRuntimeService)SecurityServiceFactory.getRuntimeService("com.ibm.tscc.rtss.prefs.Prefs");
	    	    	    	
		ComponentInfo comp = new ComponentInfo("Audit", "Configuration", "AuditingQueue");    	
    	Properties props = prefService.getProperties(comp);
    	
		String queueType = props.getProperty(QUEUE_TYPE);
		
		// Only "limited", in any letter case, gives a bounded queue. Missing, empty or any other
		// value, including "unlimited", gives an unbounded one.
		if (queueType == null || queueType.length() == 0 || !queueType.toLowerCase().equals(LIMITED_TYPE)) { 
			_logger.fine("An unlimited queue for receiving audit messages was created.");	        
			
			// The capacity is Integer.MAX_VALUE, so put effectively never waits for space.
			ret = new LinkedBlockingQueue<IAuditEvent>();  
		} 
		else {

            int creationSize = DEFAULT_QUEUE_SIZE;
			
            String queueSize = props.getProperty(QUEUE_SIZE);
            
            if( queueSize != null && queueSize.length() > 0 ){
                
                // may have an int for the queue size
                try{    
                    // For example, "500" bounds the queue at 500 events and "5k" falls back to
                    // 20000. Zero or a negative number parses, but then the LinkedBlockingQueue
                    // constructor below throws IllegalArgumentException.
                    creationSize = Integer.parseInt( queueSize );
                }
                catch( NumberFormatException nfe ){        
                    creationSize = DEFAULT_QUEUE_SIZE;
                    
                    // the configuration message is logged at INFO, not SEVERE
                    String msg = MsgUtil.getString( "com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages", "audit_file_logging_incorrect_config_value_int", new Object[] { QUEUE_SIZE } );
                    _logger.info( msg ); 		
                }        
            } 
			
			// The guard skips building the message when FINE is off.
			if ( _logger.isLoggable( Level.FINE ) ) {
				_logger.fine("A limited queue for " + String.valueOf(creationSize)
							+ " messages was created.");
			}
			
			ret = new LinkedBlockingQueue<IAuditEvent>(creationSize);
		}
		
    	return ret;
    }
    
	/**
     * Fills the component id with application, server and host information.
     * Failures while resolving the environment are ignored.
     */
    private void populateRTSSInstanceInfo(){
    	    	
		// These fixed values appear in the component id of every audit record.
		_auditComponentId.setComponentAppName( "ExampleCorp Runtime Security Services" );
     	_auditComponentId.setComponent( "ExampleCorp Runtime Security Services Policy Decision Point" );
     	_auditComponentId.setComponentType( "Policy Decision Point" );
     	_auditComponentId.setComponentIdType( "Application Policy Decision Point" );
		    	
		// attempt to place the cell node and server in the instance values here
		String cell=null;
		String node=null;
		String server=null;
		
		// Any exception leaves the fields after it unset. For example, if getLocalHost fails, the
		// subcomponent may already be set while the location stays empty.
		try{
			       
	        WasVariableResolver resolver = new WasVariableResolver();
	        cell = resolver.getCellName();			
			node = resolver.getNodeName();
			server = resolver.getServerName();
			
			// Set only when all three names resolve, giving "... @ cell/node/server".
			if(cell != null && node != null && server != null)
				_auditComponentId.setSubComponent("ExampleCorp Runtime Security Services Policy Decision Point @ " + cell + "/" + node + "/" + server);
			
			// populate the hostname field of the audit component if it is available
            InetAddress addr = InetAddress.getLocalHost();
            // If the name cannot be resolved, this returns the address as text, so hostname is
            // normally non-null.
            String hostname = addr.getCanonicalHostName();
			
            if ( hostname != null ){
                                     
                _auditComponentId.setComponentLocation( hostname );
                _auditComponentId.setComponentLocationType( "hostname" );                   
            }		
		}
		catch(Exception e){/*ignore*/}		
    }
        
	public void reloadConfiguration()
    {
        // The write lock waits for in-flight audit calls and blocks new ones until the new queue
        // and consumer exist. startup rereads the preferences, so the enabled flag and the queue
        // settings can change here.
        Lock locker = rwl.writeLock();
        
        _logger.finest ( "Acquiring write lock to reload configuration of the audit service runtime" );
        
        locker.lock();
        try {
            // shutdown returns only after the old consumer has drained the old queue, so no queued
            // event is lost across the swap.
            this.shutdown();
            this.startup();            
        }finally{            
            _logger.finest ( "Releasing write lock after reloading the audit service runtime configuration" );
            locker.unlock();       
        }        
    }

    // Class that consumes IAuditEvent objects from a blocking queue and logs them into the specified
	// audit log service
	private class AuditEventConsumer
		implements Runnable {

		private BlockingQueue<IAuditEvent> queue;
		private IAuditLogService auditlogger;
		/**
		 * Used only as the monitor that shutdown waits on.
		 */
		private Object parent;
	
		public AuditEventConsumer(IAuditLogService auditlog, 
					              BlockingQueue<IAuditEvent> queue,
					              Object parent) {
			auditlogger = auditlog;
			this.queue = queue;
			this.parent = parent;
		}

		public void run() {
            
			// The loop exits only on a ConsumerStopEvent. Interrupts and audit failures are logged
			// and the loop keeps taking events.
			while (true) { 
			  
				try {
					IAuditEvent event = queue.take();
					
					if (event instanceof ConsumerStopEvent) {
						// The service is destroyed before the notify, so shutdown resumes only
						// after the log service has been closed.
						auditlogger.destroy();
                        
						_logger.fine("No more audit events to log and framework is shutting down.");
						
						synchronized (parent) { 
							_consumerStopped = true;
							parent.notifyAll();
						}
						parent = null;
						return;
					}
					else {
						// An RTSSException from one event is logged at SEVERE, and the next event
						// is still processed.
						auditlogger.audit(event);
					}
				}
				catch (InterruptedException e) {
						
					_logger.warning(e.getMessage());
					
				} catch (RTSSException e) {
					_logger.log(Level.SEVERE, e.getMessage(), e);
				}

			}
		}
	}
    
}
