package com.norledex.rre.rrecommon.spring;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.rrecommon.enums.TransactionStatus;
import com.norledex.rre.rrecommon.util.CommonAppContextUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * RRE helper class for registering TransactionListeners : used to execute the logic provided in the @ITransactionListener
 * implementation when the RRE transaction is committed or rolled back
 */
@Component
public class TransactionHelper extends TransactionSynchronizationAdapter {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransactionHelper.class);

	// Listeners for each thread
	private static final ThreadLocal<List<ITransactionListener>> LISTENERS = new ThreadLocal<List<ITransactionListener>>();

	// Listeners of the suspended outer transactions of each thread, innermost first
	private static final ThreadLocal<Deque<List<ITransactionListener>>> SUSPENDED_LISTENERS = ThreadLocal.withInitial(ArrayDeque::new);

	/* Cache of instances by class */
	private static Map<Class,ITransactionListener> gListenerCache = new ConcurrentHashMap<Class,ITransactionListener>();

	/**
	 * Register a listener for execution at the transaction completion
	 * @param pListener
	 */
	public void addListener(ITransactionListener pListener)
	{
		LOGGER.info("Submitting new TransactionListener {} to run after completing the transaction", pListener);

		//The listener is added to a thread to execute it in the same thread where the transaction
		//started
		if (!TransactionSynchronizationManager.isSynchronizationActive())
		{
			// Listeners can only be added inside an active synchronization. Otherwise registration
			// would fail and no callback would run them.
			IllegalStateException lse = new IllegalStateException("Transaction synchronization is NOT ACTIVE.");
			LOGGER.error("TransactionListener",lse);
			throw lse;
		}

		List<ITransactionListener> threadListeners = LISTENERS.get();
		if (threadListeners == null)
		{
			threadListeners = new ArrayList<ITransactionListener>();
			LISTENERS.set(threadListeners);
			// Registered only with the first listener of a transaction, so it calls back
			// once however many listeners are added.
			TransactionSynchronizationManager.registerSynchronization(this);
		}

		// A listener already added to this transaction is notified once.
		if (!threadListeners.contains(pListener))
		{
			threadListeners.add(pListener);
		}
	}

	/**
	 * Called when the transaction is suspended for a new one, which then starts a list of its own
	 */
	@Override
	public void suspend()
	{
		SUSPENDED_LISTENERS.get().push(LISTENERS.get());
		LISTENERS.remove();
	}

	@Override
	public void resume()
	{
		LISTENERS.set(SUSPENDED_LISTENERS.get().pop());
	}

	/**
	 * An instance of this class will be registered with RRE TransactionManager,
	 * so it will be called each time a transaction commits
	 */
	@Override
	public void afterCommit()
	{
		// Non-null here because this is registered only after the list is set, and
		// afterCompletion, which clears it, runs after afterCommit.
		List<ITransactionListener> threadListeners = LISTENERS.get();

		LOGGER.info("Transaction successfully committed, executing {} runnables", threadListeners.size());
		for (int i=0; i < threadListeners.size(); i++)
		{
			ITransactionListener listener = threadListeners.get(i);
			LOGGER.info("Executing runnable {}", listener);
			try
			{
				// A failing listener is logged and the rest still run. The commit is unaffected.
				listener.transactionCompleted(TransactionStatus.STATUS_COMMITTED);
			}
			catch (RuntimeException e)
			{
				LOGGER.error("Failed to execute listener "+listener, e);
			}
		}
	}

	/**
	 * An instance of this class will be registered with RRE TransactionManager,
	 * so it will be called each time a transaction completes
	 * @param status
	 */
	@Override
	public void afterCompletion(int status)
	{
		LOGGER.info("Transaction completed with status {}", status == TransactionSynchronization.STATUS_COMMITTED?"COMMITTED":"ROLLED_BACK");
		// Committed listeners already ran in afterCommit. An unknown status is logged as
		// ROLLED_BACK but notifies no listener.
		if (status == TransactionSynchronization.STATUS_ROLLED_BACK)
		{
			List<ITransactionListener> threadListeners = LISTENERS.get();

			LOGGER.info("Transaction rolledback, executing {} listeners", threadListeners.size());
			for (int i=0; i < threadListeners.size(); i++)
			{
				ITransactionListener listener = threadListeners.get(i);
				LOGGER.info("Executing listener {}", listener);
				try
				{
					listener.transactionCompleted(TransactionStatus.STATUS_ROLLED_BACK);
				}
				catch (RuntimeException e)
				{
					LOGGER.error("Failed to execute listner "+listener, e);
				}
			}
		}
		// Cleared on every outcome so the thread's next transaction starts a new list and
		// registers again.
		LISTENERS.remove();
	}


	/**
	 * Gets an instance of the input class.
	 * Searches the spring application context for the object, if none is found, instantiate the object
	 * The instance is stored in a cache and this method always return the same instance.
	 * @param pClazz
	 * @return
	 */
	public static ITransactionListener getInstance(Class <? extends ITransactionListener> pClazz) {

		ITransactionListener lObject=null;

		// instantiation failures are rethrown as RREBaseException
		try {
			// Lookup order is cache, then a Spring bean of that type, then the no-argument
			// constructor. The result is kept per class for the JVM's lifetime.
			lObject = gListenerCache.get(pClazz);
			if (lObject==null) {

				ApplicationContext lContext = CommonAppContextUtil.getApplicationContext();
				if (lContext!=null) {
					try {
						// BeansException covers no matching bean or several. Either way
						// construction falls back to newInstance.
						lObject = (ITransactionListener) lContext.getBean(pClazz);
					} catch (BeansException e) {
						// not a bean - instantiated below
					}
				}

				if (lObject==null) {
					lObject =  pClazz.newInstance();
				}

				gListenerCache.put(pClazz, lObject);
			}

			return lObject;

		} catch (InstantiationException e) {
			throw new RREBaseException("", e, null);
		} catch (IllegalAccessException e) {
			throw new RREBaseException("", e, null);
		}


	}

}
