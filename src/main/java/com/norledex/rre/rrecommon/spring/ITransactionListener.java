package com.norledex.rre.rrecommon.spring;

import com.norledex.rre.rrecommon.enums.TransactionStatus;

/**
 * Common Interface for Transaction Listener
 */
public interface ITransactionListener {

	/**
	 * Called once after the transaction ends, with either committed or rolled-back status.
	 */
	public void transactionCompleted(TransactionStatus pStatus);



}
