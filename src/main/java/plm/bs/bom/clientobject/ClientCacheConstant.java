/*
 * Declares an empty class with no fields or methods.
 */
package plm.bs.bom.clientobject;

public class ClientCacheConstant {
}
