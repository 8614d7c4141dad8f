/*
 * Stand-in for the platform's narrowing of a naming-service object to the BOFactory service.
 */
package plm.bs.bom.common;

public class BOFactoryServiceHelper {
	public static BOFactoryService narrow(Object object) {
		return (BOFactoryService) object;
	}
}
