/*
 * Registers a transaction listener before any method annotated with TxListener runs. The advice
 * reads the annotation from the intercepted method through CommonUtilityAspect.getAnnotation. It
 * asks TransactionHelper.getInstance for the listener named by the annotation's value, adds that
 * listener to the injected TransactionHelper, and only then proceeds with the call.
 */
package com.norledex.rre.aspect.rrecommon;

import com.norledex.rre.rrecommon.annotation.TxListener;
import com.norledex.rre.rrecommon.spring.ITransactionListener;
import com.norledex.rre.rrecommon.spring.TransactionHelper;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Aspect for ITransactionListener setting.
 *
 */
@Aspect
@Component
public class TxListenerAspect
{
    private static final Logger LOGGER = LoggerFactory
        .getLogger(TxListenerAspect.class);
    
    @Autowired
    TransactionHelper transactionHelper;
    
    @Around("@annotation(com.norledex.rre.rrecommon.annotation.TxListener)")
    public Object addTxListenerAdvice(ProceedingJoinPoint pProceedingJoinPoint) throws Throwable{
        TxListener lTxListener = CommonUtilityAspect.getAnnotation(pProceedingJoinPoint, TxListener.class);
        // value is not null
        if(lTxListener != null && lTxListener.value() != null){
            ITransactionListener lTransactionListener = TransactionHelper.getInstance(lTxListener.value());
            LOGGER.info("Adding listener '{}' to TransactionHelper", lTransactionListener);
            transactionHelper.addListener(lTransactionListener);
        }
        // Proceeds even when no listener was added, so the target's result or exception passes
        // through unchanged.
        return pProceedingJoinPoint.proceed();
    }
}
