/*
 * Declares an empty class with no fields or methods.
 */
package core.hibernate.tmp.db;

public class Tmp  {
}
