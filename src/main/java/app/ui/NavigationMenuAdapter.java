/*
 * Builds the navigation menu rows. Each position pairs a title from the string array with the
 * drawable at the same index of the typed array. The title's font follows the current app
 * language. A tap on a row goes through its holder to the listener as that row's adapter position.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import app.format.LocaleHelper;
import app.listeners2.ClickDispatcher;
import app.views.ViewInflater;

public final class NavigationMenuAdapter extends RecyclerView.Adapter {
    public final String[] titles;
    public final TypedArray icons;
    public final ItemClickCallback listener;
    public final Context context;

    /**
     * The dispatcher is stored as the item click callback, so its type has to implement that
     * callback interface. The icons array is read on every bind, so it must stay usable for as
     * long as the adapter is.
     */
    public NavigationMenuAdapter(String[] titles, TypedArray icons, Context context, ClickDispatcher listener) {
        this.titles = titles;
        this.icons = icons;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.navigation_menu_item, parent, false);
        return new NavigationViewHolder(itemView, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Casting holder to NavigationViewHolder
        NavigationViewHolder viewHolder = (NavigationViewHolder) holder;

        // Setting menu name on view
        String text = this.titles[position];
        viewHolder.nameText.setText(text);

        // Icons are looked up by the same position as titles, so the typed array needs at least as
        // many entries as the titles array.
        Drawable icon = this.icons.getDrawable(position);
        viewHolder.iconView.setImageDrawable(icon);

        // Only ur, en, hi and ar pick a font. Any other language leaves whatever typeface the
        // inflated layout or the row's last bind set.
        if (LocaleHelper.getCurrentLanguage(context).equals("ur")) {
            viewHolder.nameText.setTypeface(FontHelper.urduFont(context));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("en")) {
            viewHolder.nameText.setTypeface(FontHelper.englishFont(context));

        } else if (LocaleHelper.getCurrentLanguage(context).equals("hi")) {
            viewHolder.nameText.setTypeface(FontHelper.hindiFont(context));

        } else if (LocaleHelper.getCurrentLanguage(context).equals("ar")) {
            viewHolder.nameText.setTypeface(FontHelper.arabicFont(context));

        }
    }

    /**
     * The titles array alone decides the row count.
     */
    @Override
    public int getItemCount() {

        // Returning the number of menu entries
        return this.titles.length;
    }

    /**
     * View holder class to hold reference to each item's view.
     */
    public final class NavigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final ImageView iconView;
        public final ItemClickCallback listener;

        public NavigationViewHolder(View view, ItemClickCallback listener) {
            // Creating view holder itself
            super(view);
            this.listener = listener;
            // Getting item's reference
            this.nameText = view.findViewById(R.id.navigation_item_name);
            this.iconView = view.findViewById(R.id.navigation_item_icon);
            // Binding click listener to whole view
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is not bound
            // when tapped, and that value is passed to the listener unchanged.
            this.listener.onItemClick(getAdapterPosition());
        }
    }
}
