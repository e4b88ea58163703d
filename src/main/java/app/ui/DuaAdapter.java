package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.callbacks.ItemClickCallback;
import app.core.RequestManager;
import fonts.FontHelper;
import app.format.LocaleHelper;
import app.model.DuaModel;
import app.views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for duas with copy and share buttons.
 */
public final class DuaAdapter extends RecyclerView.Adapter
{

    /**
     * Duas to show.
     */
    public final List<DuaModel> duas;

    /**
     * Callback receiving clicked positions.
     */
    public final ItemClickCallback callback;

    /**
     * Constant for context.
     */
    public final Context context;

    /**
     * Constructor to load content into adapter.
     *
     * @param duas -> Dua objects to be displayed
     */
    public DuaAdapter(ArrayList<DuaModel> duas, FragmentActivity context, ItemClickCallback callback)
    {
        // Assigning values to globals
        this.duas = duas;
        this.context = context;
        this.callback = callback;

        // Making sure the request manager singleton exists
        RequestManager.getInstance();
    }

    /**
     * Every row uses one layout and gets its own holder that shares the adapter's callback.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating the view for each item
        View itemView = ViewInflater.inflate(parent,R.layout.dua_list_item, parent, false);

        // Returning the item view holder
        return new DuaViewHolder(itemView, this.callback);
    }

    /**
     * New copy and share listeners are made on every bind. They read the holder's views at click
     * time, so a recycled holder always acts on the row it currently shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Casting holder to DuaViewHolder
        DuaViewHolder viewHolder = (DuaViewHolder) holder;

        // Getting object from the list on the current position
        DuaModel dua = this.duas.get(position);

        // Setting Arabic Text on View
        String arabicText = dua.dua.trim();
        // The Arabic text is trimmed but the heading is not. The share listener reads these same
        // views, so what it shares is what is shown.
        viewHolder.arabicText.setText(arabicText);

        // Setting title Text on View
        String headingText = dua.heading;
        viewHolder.headingText.setText(headingText);

        // Setting Fonts to our views
        viewHolder.arabicText.setTypeface(FontHelper.quranFont(context));
        viewHolder.headingText.setTypeface(FontHelper.urduFont(context));

        // Setting Fonts to our views
        viewHolder.copyButton.setTypeface(FontHelper.urduFont(context));
        viewHolder.shareButton.setTypeface(FontHelper.urduFont(context));

        // Adding click listener
        viewHolder.copyButton.setOnClickListener(new CopyAzkaarListener(this, viewHolder));
        viewHolder.shareButton.setOnClickListener(new DuaShareListener(this, viewHolder));

        // Button fonts follow the app language. For any language other than ur, en, hi or ar, the
        // Urdu font set above stays.
        if (LocaleHelper.getCurrentLanguage(context).equals("ur")) {
            viewHolder.copyButton.setTypeface(FontHelper.urduFont(context));
            viewHolder.shareButton.setTypeface(FontHelper.urduFont(context));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("en")) {
            viewHolder.copyButton.setTypeface(FontHelper.englishFont(context));
            viewHolder.shareButton.setTypeface(FontHelper.englishFont(context));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("hi")) {
            viewHolder.copyButton.setTypeface(FontHelper.hindiFont(context));
            viewHolder.shareButton.setTypeface(FontHelper.hindiFont(context));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("ar")) {
            viewHolder.copyButton.setTypeface(FontHelper.arabicFont(context));
            viewHolder.shareButton.setTypeface(FontHelper.arabicFont(context));
        }
    }

    @Override
    public int getItemCount()
    {
        // Returning the length of duas list
        return this.duas.size();
    }

    /**
     * View holder class to hold reference to each item's view.
     */
    public final class DuaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        /**
         * Global reference to the main items views.
         */
        public final TextView arabicText;

        public final TextView headingText;

        public final TextView copyButton;

        public final TextView shareButton;

        /**
         * Global reference to the click listener.
         */
        public final ItemClickCallback callback;

        /**
         * Constructor to initialize view holder with a reference to its views.
         *
         * @param view       reference of each individual item's layout
         * @param callback receives the clicked item's position
         */
        public DuaViewHolder(View view, ItemClickCallback callback)
        {
            // Creating view holder itself
            super(view);

            // Assigning values to globals
            this.callback = callback;

            // Getting item's reference
            this.arabicText = view.findViewById(R.id.dua_item_textview);
            this.headingText = view.findViewById(R.id.dua_heading);
            this.copyButton = view.findViewById(R.id.dua_item_copy);
            this.shareButton = view.findViewById(R.id.dua_item_share);

            // Adding click handler to the item view
            view.setOnClickListener(this);
        }

        /**
         * Only clicks on the row itself arrive here. The copy and share buttons have their own
         * listeners, so their clicks are handled there instead.
         */
        @Override
        public void onClick(View view)
        {
            // Passing the item's position to the callback
            this.callback.onItemClick(getAdapterPosition());
            System.out.println("onClick Listener");
        }
    }
}
