package com.norledex.rre.common.vo;

/**
 * Base of the requests that are handled ahead of the others.
 */
public class HighPriorityRequestVO extends BaseRequestVO {

    private static final long serialVersionUID = 1L;
}
