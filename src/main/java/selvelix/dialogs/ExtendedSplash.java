/*
 * Declares an empty public class with no fields or methods of its own.
 */
package selvelix.dialogs;

public class ExtendedSplash
{
}
