/*
 * Cuts the column list out of a select statement. For "select abc from tt" it prints 1, then abc.
 */
package plm.bs.bom.clientobject;

public class Test {


	
	public static void main(String[] args) {
		String str = "select abc from tt";
		str = str.substring(("select").length()+1);
		str = str.substring(0,str.indexOf(" from "));
		System.out.println(str.split(",").length);
		System.out.println(str);
	}

}
