package app.ui;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.p_2;

import java.util.ArrayList;

/**
 * Tab Fragment adapter for multiple tabs.
 */
public final class TabsPagerAdapter extends m0_2
{

    /**
     * Fragments and their respective titles.
     */
    public final ArrayList<p_2> fragments = new ArrayList<>();
    /**
     * titles stays parallel to fragments, with index i of each belonging to the same tab. Add to
     * them only through addFragment to keep them aligned.
     */
    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * Constructor to load fm into adapter
     *
     * @param fm passed on to the base adapter
     */
    public TabsPagerAdapter(i0_2 fm)
    {
        super(fm);
    }

    @Override
    public int c()
    {
        // Returning the number of fragments present
        return this.fragments.size();
    }

    /**
     * A position beyond the added tabs throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence e(int position)
    {
        // Returning title at the specified position
        return this.titles.get(position);
    }

    /**
     * Adds new fragment and its title to the list.
     *
     * @param fragment -> Fragment to be added
     * @param title    -> Title for that fragment
     */
    public void addFragment(p_2 fragment, String title)
    {
        // Adding fragment to list
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
