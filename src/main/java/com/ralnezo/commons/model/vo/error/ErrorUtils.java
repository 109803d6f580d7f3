/*
 * Sorts lists of ProcessMessageVO by their integer result type, ascending, through one shared
 * comparator. A null list is left untouched.
 */
package com.ralnezo.commons.model.vo.error;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ErrorUtils {

	private static Comparator _comparator = new Comparator() {

		public boolean equals(Object obj) {
			return false;
		}
		
		// Ranks by result type alone, so with SUCCESS 0, ERROR 1 and WARNING 2 the order is
		// successes, errors, then warnings.
		public int compare(Object objaA, Object objaB) {
			ProcessMessageVO objlA = (ProcessMessageVO) objaA;
			ProcessMessageVO objlB = (ProcessMessageVO) objaB;
			Integer objlExtraA = new Integer(objlA.getResultType());
			Integer objlExtraB = new Integer(objlB.getResultType());
			return objlExtraA.compareTo(objlExtraB);
		}
	};

	public static void sortProcessMessages(List objaProcessMessages) {
		if (objaProcessMessages != null) {
			// The sort is stable, so messages of equal type keep their relative order.
			Collections.sort(objaProcessMessages, _comparator);
		}
	}

}
