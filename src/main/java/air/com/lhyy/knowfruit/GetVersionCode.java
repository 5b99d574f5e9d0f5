/*
 * Prints the fixed string "1.0.0" to standard output when run.
 */
package air.com.lhyy.knowfruit;

public class GetVersionCode {
	public static void main(String[] args) {
		String str = "1.0.0";
		System.out.println(str);
	}
}
