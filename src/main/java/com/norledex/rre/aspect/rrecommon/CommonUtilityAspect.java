package com.norledex.rre.aspect.rrecommon;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.exception.FollowStandardJsonConversionException;
import com.norledex.rre.rrecommon.util.RREUtil;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

/**
 * An AOP Aspect class that provides an Around advice intercepting the
 * execution of methods in the RRE application packages (presentation, meta,
 * uicommon, bizservice, biz, bizdata, admindata, riskdata, rrecommon,
 * communication, clientimpl and rrecache), except in classes annotated with
 * NoAspect.
 *
 * This Around advice provides the following functionality:
 *
 * 1) logs a TRACE message with the method name and its parameters on entry,
 * and with its return value on exit.
 *
 * 2) catches any unhandled exception (other than RREBaseException,
 * FollowStandardJsonConversionException and servlet exceptions) and wraps it
 * in a generic RREBaseException.
 *
 * The advice uses the static logger declared in the target class if there is
 * one; otherwise it creates a logger for the target class. Loggers are cached
 * per target class.
 */
@Aspect
@Component
public class CommonUtilityAspect implements Serializable
{
        /**
         * Compared against the declaring type name plus method name, so a method inherited from a
         * class outside this package is proceeded without logging or wrapping, even when the
         * target class is inside it.
         */
        private static final String RRE_PACKAGE = "com.norledex.rre.";
        // default logger
        private static Logger gRRELogger = LoggerFactory
                        .getLogger(CommonUtilityAspect.class);
        /**
         * Keyed by the runtime target class and shared by all threads, hence the concurrent map;
         * each class is resolved once and reused on every later call.
         */
        private static Map<Class<?>, Logger> gLoggerMap = new ConcurrentHashMap<Class<?>, Logger>();

        /**
         * Logs an entry trace message before the targeted method is executed
         * and an exit trace message after it returns or throws. Unhandled
         * exceptions are wrapped in an RREBaseException. Methods declared
         * outside the RRE package are simply proceeded.
         *
         * @param pProceedingJoinPoint
         *            the joinpoint of an executing method
         *
         * @return the value returned by the target method
         *
         */
        @SuppressWarnings("unchecked")
        @Around("(presentationLayer() || metaLayer() || uicommonLayer() || bizServiceLayer() || bizRreLayer() || bizDataLayer() || adminDataLayer() || riskDataLayer() || rreCommonLayer() ||  communicationLayer() || clientImplLayer() || rreCacheLayer()) && !noAspectClasses()")
        public Object loggerAndExceptionAdvice(
                        ProceedingJoinPoint pProceedingJoinPoint) throws Throwable
        {
                Signature lSignature = pProceedingJoinPoint.getSignature();
                // Set before anything else so every log line written during the call carries the
                // method name; the outer finally puts back the caller's name, or removes it, on
                // every path, including the early return.
                String lCallerMethod = MDC.get("Method");
                MDC.put("Method", lSignature.getName());

                // Serves both as the package test and as the method text in the entry and exit
                // messages.
                String lMethod = lSignature.getDeclaringTypeName() + "."
                                + lSignature.getName();

                Object lRet = null;
                try
                {
                        if (!lMethod.startsWith(RRE_PACKAGE))
                        {
                                lRet = pProceedingJoinPoint.proceed();
                                return lRet;
                        }

                        Logger lLogger = null;
                        String lAdditionalInfo = null;
                        boolean lIsLoggingEnabled = false;
                        // search for logger
                        final Class<? extends Object> lTargetClass = pProceedingJoinPoint
                                        .getTarget().getClass();
                        // The check and the put are not one atomic step, so concurrent first calls
                        // for one class may each scan its fields; they find the same logger, and
                        // the later put overwrites an equivalent entry.
                        if (!gLoggerMap.containsKey(lTargetClass))
                        {
                                try
                                {
                                        Field[] lDeclaredFields = lTargetClass
                                                        .getDeclaredFields();
                                        // Only fields declared on the target class itself are
                                        // scanned, so a logger declared in a superclass is not
                                        // found. The type must be exactly Logger. The loop does
                                        // not stop at a match, so with several static loggers the
                                        // last one in reflection order wins, and that order is
                                        // unspecified.
                                        for (Field lField : lDeclaredFields)
                                        {
                                                if ((lField.getModifiers()
                                                                & Modifier.STATIC) == Modifier.STATIC
                                                                && lField.getType()
                                                                                .equals(Logger.class))
                                                {
                                                        // Needed for private loggers; if access is refused,
                                                        // the exception is swallowed below and a logger is
                                                        // created instead.
                                                        lField.setAccessible(true);
                                                        // static fields
                                                        // (regardless of final
                                                        // or not) ignore the
                                                        // parameter 'obj'
                                                        // (null is ok)
                                                        lLogger = (Logger) lField
                                                                        .get(pProceedingJoinPoint
                                                                                        .getTarget());
                                                }
                                        }
                                }
                                catch (Exception e)
                                {
                                        // ignored; a logger is created below
                                }

                                // Also reached when the field holds null. The logger is named
                                // after the concrete runtime class.
                                if (lLogger == null)
                                {
                                        lLogger = LoggerFactory
                                                        .getLogger(lTargetClass);
                                }
                                // must cache the logger
                                gLoggerMap.put(lTargetClass, lLogger);
                        }
                        else
                        {
                                lLogger = gLoggerMap.get(lTargetClass);
                        }

                        // log the marker 'RREUtil.ENTRY_MARKER'
                        if (lLogger != null
                                        && lLogger.isTraceEnabled(RREUtil.ENTRY_MARKER))
                        {
                                // Captured once at entry, so an exit line is written only when the
                                // matching entry line was.
                                lIsLoggingEnabled = true;
                                lAdditionalInfo = lMethod;

                                // A no-arg method yields an empty array, and count 0 gives the
                                // plain "ENTRY name" form.
                                Object[] pParams = pProceedingJoinPoint.getArgs();
                                String lEntryMsg = entryMsg(lLogger,
                                                lAdditionalInfo, pParams.length,
                                                pParams);
                                // Arguments are converted with toString only when trace is enabled
                                // for the entry marker. An exception from such a toString
                                // propagates before the target method runs.
                                lLogger.trace(RREUtil.ENTRY_MARKER, lEntryMsg);
                        }

                        try
                        {
                                // Kept in its own try so the finally writes the exit line on both
                                // return and throw; after a throw lRet is still null and the exit
                                // line shows null.
                                lRet = pProceedingJoinPoint.proceed();
                        }
                        catch (FollowStandardJsonConversionException jsonException)
                        {
                                // These two types are caught ahead of Throwable so they propagate
                                // unwrapped.
                                throw jsonException;
                        }
                        catch (RREBaseException lRreBaseException)
                        {
                                throw lRreBaseException;
                        }
                        catch (Throwable lException)
                        {
                                // servlet exceptions are rethrown unchanged
                                if (lException.getClass().getName().contains("ServletException"))
                                {
                                        // Matched by class-name substring, so no servlet API is
                                        // needed at compile time; any class whose name contains
                                        // that text passes through, and a subclass named otherwise
                                        // is wrapped.
                                        throw lException;
                                } else if (lException.getClass().getName().contains("PersistenceException")) {
                                    // Only this branch logs the cause itself, using the aspect's
                                    // default logger with the stack trace, before wrapping.
                                    gRRELogger.error("Error occurred in database processing.", lException);
                                    throw new RREBaseException("",
                                            lException,  "Error occurred in database processing.");
                                }
                                else
                                {
                                        // Covers checked exceptions and Errors as well, since the
                                        // catch is on Throwable.
                                        throw new RREBaseException("",
                                                        lException, "An unhandled exception occurred.");
                                }
                        } 
                        finally
                        {

                                if (lIsLoggingEnabled && lLogger != null)
                                {
                                        // Count is always 1, so even a void method logs
                                        // "with(null)".
                                        String lExitMsg = exitMsg(lLogger,
                                                        lAdditionalInfo, 1, lRet);
                                        lLogger.trace(RREUtil.EXIT_MARKER,
                                                        lExitMsg);

                                }
                        }
                }
                finally
                {
                        if (lCallerMethod == null)
                                MDC.remove("Method");
                        else
                                MDC.put("Method", lCallerMethod);

                }
                return lRet;
        }

        @Pointcut("within(@com.norledex.rre.rrecommon.annotation.NoAspect *)")
        public void noAspectClasses()
        {
        }

        @Pointcut("execution( * com.norledex.rre.presentation..*.*(..))")
        public void presentationLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.meta..*.*(..))")
        public void metaLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.uicommon..*.*(..))")
        public void uicommonLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.bizservice..*.*(..))")
        public void bizServiceLayer()
        {
        }

        /**
         * "biz..*" matches the biz package and its subpackages only, not bizservice or bizdata;
         * those need their own pointcuts. A method matched by several pointcuts is still advised
         * once, because they are combined in one expression.
         */
        @Pointcut("execution( * com.norledex.rre.biz..*.*(..))")
        public void bizRreLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.bizdata..*.*(..))")
        public void bizDataLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.admindata..*.*(..))")
        public void adminDataLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.riskdata..*.*(..))")
        public void riskDataLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.rrecommon..*.*(..))")
        public void rreCommonLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.communication..*.*(..))")
        public void communicationLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.clientimpl..*.*(..))")
        public void clientImplLayer()
        {
        }

        @Pointcut("execution( * com.norledex.rre.rrecache..*.*(..))")
        public void rreCacheLayer()
        {
        }

        /**
         * Concatenates a message to be logged on Entry
         *
         * @param pLogger
         *            Logger reference
         * @param pAdditionalInfo
         *            String or null
         * @param count
         *            number of parameters; 0 gives a message without params
         * @param params
         *            0 or more parameters
         * @return Formatted message. No-arg method: ENTRY methodName
         *         Multi-arg method: ENTRY methodName params(obj1.toString(),
         *         obj2.toString(), .. objN.toString())
         */
        protected String entryMsg(Logger pLogger, String pAdditionalInfo,
                        int count, Object... params)
        {
                // Only count decides this form; when count is nonzero, the loop uses params.length
                // for separators. For example, ("a", null, 3) gives "ENTRY X.y params(a, null,
                // 3)".
                if (count == 0)
                {
                        return "ENTRY "
                                        + (pAdditionalInfo == null ? ""
                                                        : pAdditionalInfo);
                }

                StringBuilder sb = new StringBuilder("ENTRY ").append(
                                (pAdditionalInfo == null ? "" : pAdditionalInfo))
                                .append(" params(");

                int i = 0;
                for (Object parm : params)
                {
                        if (parm != null)
                        {
                                sb.append(parm.toString());
                        }
                        else
                        {
                                sb.append("null");
                        }

                        i++;

                        // The separator goes only between items, never after the last one.
                        if (i < params.length)
                        {
                                sb.append(", ");
                        }
                }

                sb.append(')');

                return sb.toString();
        }

        /**
         * Concatenates a message to be logged on Exit
         *
         * @param pLogger
         *            Logger reference
         * @param pAdditionalInfo
         *            String or null
         * @param count
         *            number of values; 0 gives a message without values
         * @param params
         *            0 or more values; byte arrays are logged by size only
         * @return Formatted message. Without values: EXIT methodName
         *         With values: EXIT methodName with(obj1.toString(),
         *         obj2.toString(), .. objN.toString())
         */
        protected String exitMsg(Logger pLogger, String pAdditionalInfo,
                        int count, Object... params)
        {
                if (count == 0)
                {
                        return "EXIT "
                                        + (pAdditionalInfo == null ? ""
                                                        : pAdditionalInfo);
                }

                StringBuilder sb = new StringBuilder("EXIT ").append(
                                (pAdditionalInfo == null ? "" : pAdditionalInfo))
                                .append(" with(");

                int i = 0;
                for (Object parm : params)
                {
                        if (parm != null)
                        {

                                // Binary content is never written to the log; a 2048-byte result
                                // appears as "<<byte-array size:2048>>".
                                if (parm instanceof byte[])
                                {
                                        byte bin[] = (byte[]) parm;
                                        int len = 0;
                                        if (bin != null)
                                        {
                                                len = bin.length;
                                        }
                                        sb.append("<<byte-array size:" + len
                                                        + ">>");
                                }
                                else
                                {
                                        sb.append(parm.toString());
                                }

                        }
                        else
                        {
                                sb.append("null");
                        }

                        i++;
                        if (i < params.length)
                        {
                                sb.append(", ");
                        }
                }

                sb.append(')');

                return sb.toString();
        }

        /**
         * The cast requires a method join point; a constructor or other signature throws
         * ClassCastException. Annotations are read from the signature's method, so one placed only
         * on an overriding method in another class is not seen.
         */
        public static Method getMethod(ProceedingJoinPoint pJoinPoint)
        {
                MethodSignature lSignature = null;
                lSignature = (MethodSignature) pJoinPoint.getSignature();
                return lSignature.getMethod();
        }

        public static <T extends Annotation> T getAnnotation(
                        ProceedingJoinPoint pJoinPoint,
                        Class<? extends T> pAnnotationClass)
        {
                T lAnnotation = null;
                Method lMethod = getMethod(pJoinPoint);
                if (lMethod != null)
                {
                        // Null when the method lacks the annotation.
                        lAnnotation = lMethod.getAnnotation(pAnnotationClass);
                }
                return lAnnotation;
        }
}
