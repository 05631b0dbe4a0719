/*
 * Comparator that orders JComponents by name, putting non-components and then unnamed components
 * last.
 */
package selvelix.dialogs;

import java.util.Comparator;

import javax.swing.JComponent;

class ComponentComparator
	implements Comparator
{
	public int compare(Object one, Object two)
	{
		// Non-components and null names sort after the others and compare equal among
		// themselves.
		int res = 1;

		if ( !( one instanceof JComponent ) )
			return ( two instanceof JComponent ) ? 1 : 0;

		if ( !( two instanceof JComponent ) )
			return -1;

		JComponent tf1 = (JComponent)one;
		JComponent tf2 = (JComponent)two;
		String text1 = tf1.getName();
		String text2 = tf2.getName();

		try
		{
			res = text1.compareTo(text2);
		}

		catch ( NullPointerException npe )
		{
			// A null name sorts after a non-null one: null against "a" gives 1, "a" against null
			// gives -1, and two nulls give 0.
			res = ( text1 == null ) ? ( ( text2 == null ) ? 0 : 1 ) : -1;
		}
		return res;
	}
}
