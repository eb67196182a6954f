package com.ibm.tscc.rtss.audit.exception;

import com.ibm.tscc.rtss.exception.RTSSException;

import java.util.logging.Logger;

/**
 * Adds no fields or behavior of its own. Each constructor forwards its arguments unchanged to the
 * matching RTSSException constructor, so message lookup and cause chaining follow RTSSException.
 */
public class AuditException extends RTSSException
{
   /**
    * Kept fixed so serialized instances stay readable after the class is recompiled. Changing it
    * makes previously serialized AuditExceptions fail to deserialize with InvalidClassException.
    */
   private static final long serialVersionUID = 5730803364423855047L;

   final String AuditException_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";

   public final static String AuditException_java_copyright = "Licensed Materials - Property of Examplesoft\n"
         + "5724-S24\n"
         + "(C) Copyright Examplesoft 2008. All Rights Reserved.\n"
         + "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
         + "restricted by GSA ADP Schedule Contract with Examplesoft.\n";

   public final static Logger _logger = Logger.getLogger(AuditException.class
         .getName());

   // ==============================================
   // constructors
   // ==============================================

   /**
    * Empty constructor.
    */
   public AuditException()
   {
      super();
   }

   /**
    * Constructor to wrap the given Exception object.
    * 
    * @param cause
    *            an Exception object.
    */
   public AuditException(Exception cause)
   {
      super(cause);
   }

   /**
    * Constructor takes a message string parameter.
    * 
    * @param message -
    *            default message.
    */
   public AuditException(String message)
   {
      super(message);
   }

   /**
    * Constructor takes a message string and an Exception.
    * 
    * @param message -
    *            default message.
    * @param cause -
    *            an Exception object.
    */
   public AuditException(String message, Exception cause)
   {
      super(message, cause);
   }

   /**
    * Create an AuditException from key information for getting the
    * locale-sensitive message.
    * 
    * @param bundle -
    *            name of the message bundle
    * @param mkey -
    *            key to look up message from a bundle
    * @param objects -
    *            an array of Objects to be inserted in message placeholder.
    */

   public AuditException(String bundle, String mkey, Object[] objects)
   {
      super(bundle, mkey, objects);
   }

   /**
    * Create an AuditException from key information for getting the
    * locale-sensitive message, wrapping the given Exception.
    * 
    * @param bundle -
    *            name of the message bundle
    * @param mkey -
    *            key to look up message from a bundle
    * @param objects -
    *            an array of Objects to be inserted in message placeholder.
    * @param cause -
    *            an Exception object.
    */

   public AuditException(String bundle, String mkey, Object[] objects,
         Exception cause)
   {
      super(bundle, mkey, objects, cause);
   }

}
