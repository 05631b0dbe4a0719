package selvelix.dialogs;

import java.util.Comparator;

import javax.swing.JComponent;

class ComponentComparator
	implements Comparator
{
	public int compare(Object one, Object two)
	{
		// Non-components or null names compare as 1 either way, so ordering is not symmetric for
		// them.
		int res = 1;

		if ( !( one instanceof JComponent ) )
			return res;

		if ( !( two instanceof JComponent ) )
			return res;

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
			res = 1;
		}
		return res;
	}
}
