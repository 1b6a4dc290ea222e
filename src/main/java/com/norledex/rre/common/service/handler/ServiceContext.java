package com.norledex.rre.common.service.handler;

/**
 * Context of a service call, handed on to report handlers by the application.
 */
public class ServiceContext {
}
