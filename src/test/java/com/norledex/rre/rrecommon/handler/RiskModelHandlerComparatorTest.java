/*
 * Checks the order RiskModelHandlerComparator gives handlers: HIGH first, LOW last, and a handler
 * with a null priority placed as if it were NEUTRAL. The stub Handler carries nothing but a
 * priority.
 */
package com.norledex.rre.rrecommon.handler;

import static org.junit.Assert.assertEquals;

import com.norledex.rre.common.enums.HandlerPriority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RiskModelHandlerComparatorTest {

	private static class Handler implements IRiskModelHandler {
		private HandlerPriority priority;

		Handler(HandlerPriority pPriority) {
			priority = pPriority;
		}

		public void setPriority(HandlerPriority pPriority) {
			priority = pPriority;
		}

		public HandlerPriority getPriority() {
			return priority;
		}
	}

	@Test
	public void handlersRunHighFirstWithNoPriorityAsNeutral() {
		Handler lLow = new Handler(HandlerPriority.LOW);
		Handler lNone = new Handler(null);
		Handler lNeutral = new Handler(HandlerPriority.NEUTRAL);
		Handler lHigh = new Handler(HandlerPriority.HIGH);
		List<IRiskModelHandler> lHandlers = new ArrayList<IRiskModelHandler>(Arrays.asList(lLow, lNone, lHigh, lNeutral));

		lHandlers.sort(new RiskModelHandlerComparator());

		// lNone stays ahead of lNeutral because the two compare equal and List.sort is stable, so
		// they keep their input order, in which lNone came first.
		assertEquals(Arrays.asList(lHigh, lNone, lNeutral, lLow), lHandlers);
	}
}
