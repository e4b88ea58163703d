package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab Fragment adapter for multiple tabs.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter
{

    /**
     * Fragments and their respective titles.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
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
    public TabsPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public int getCount()
    {
        // Returning the number of fragments present
        return this.fragments.size();
    }

    /**
     * A position beyond the added tabs throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Returning title at the specified position
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return this.fragments.get(position);
    }

    /**
     * Adds new fragment and its title to the list.
     *
     * @param fragment -> Fragment to be added
     * @param title    -> Title for that fragment
     */
    public void addFragment(Fragment fragment, String title)
    {
        // Adding fragment to list
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
