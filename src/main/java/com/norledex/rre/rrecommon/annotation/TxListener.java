package com.norledex.rre.rrecommon.annotation;

import com.norledex.rre.rrecommon.spring.ITransactionListener;

public @interface TxListener {

    /**
     * The listener class to use; it must implement ITransactionListener.
     */
    Class<? extends ITransactionListener> value();
}
