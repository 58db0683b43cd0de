/*
 * Parses integers from text, returning 0 for unparsable input, and adds or subtracts two such
 * texts.
 */
package app.feature;

public class NumberUtils {

	public static int parseIntSafe(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// Null, non-numeric text and values beyond int range all land here and give 0.
			return 0;
		}
	}
	
	public static int calculate(String value, String value2, Operation op) {
		int number1 = parseIntSafe(value);
		int number2 = parseIntSafe(value2);
		if (op.equals(Operation.ADD)) {
			return number1 + number2;
		} else if (op.equals(Operation.REMOVE)) {
			// REMOVE subtracts the first argument from the second, so calculate("3", "10", REMOVE)
			// gives 7.
			return number2 - number1;
		} else {
			return number1;
		}
	}
	
	public static enum Operation {
		ADD, REMOVE
	}
	
}
