/*
 * Feeds the navigation drawer list, one row per Category: the fixed main entries from
 * Constant.menuMainCats first, then the categories stored in Preferences. onBindViewHolder draws
 * rows 0 to 5 as icon entries and later rows as colored category tags, and highlights the row
 * whose index is held in selected. A tap closes the drawer, stores the tapped position in
 * selected, redraws the whole list and changes what R.id.container shows. indexOf maps a category
 * name back to its row index.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.Constant;
import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.ui.CartoonFragment;
import com.daldalix.dailynewsegypt.ui.CategoryFragment;
import com.daldalix.dailynewsegypt.ui.ChartFragment;

import java.util.ArrayList;

public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final int[] colors = {R.color.black, R.color.featured, R.color.black, R.color.black, R.color.gallery, R.color.politics, R.color.business, R.color.opinion, R.color.lifestyle, R.color.culture, R.color.technolog, R.color.infocus, R.color.sports, R.color.tourism, R.color.interviews};
    private DrawerLayout drawer;
    private ArrayList<Category> sideMenuCats;
    private Activity activity;
    /**
     * Index of the highlighted row. It starts at 0, the first row, and onClick also passes it to
     * the fragment it opens.
     */
    private int selected = 0;

    /**
     * The row list is built only here: main entries first, then the saved categories in stored
     * order. A null from Preferences leaves only the main entries, and later preference changes
     * are not picked up by this adapter.
     */
    public SideMenuAdapter(Activity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
        this.sideMenuCats = new ArrayList<>();
        for (Category cat : Constant.menuMainCats()){
            sideMenuCats.add(cat);
        }
        ArrayList<Category> cats = Preferences.getMenuCat(activity);
        if (cats != null){
            for (int i = 0; i < cats.size(); i++){
              sideMenuCats.add(cats.get(i));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row get layout params from the
        // parent while RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
        return new SideMenuItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Icons are chosen by position alone, not by the Category, and only row 5 shows its
        // separator.
        switch (position) {
            // Each branch sets the visibility of every view because holders are recycled. A holder
            // last used for a category row would otherwise keep its color tag.
            case 0:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.home_icon);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            case 1:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.editorial_icon);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            case 2:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.video_icon);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            case 3:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.gallery_icon);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            case 4:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.icon_chart);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            case 5:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuIcon.setText(R.string.icon_cartoon);
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                break;
            // Category rows hide the icon and show a color tag in place of it.
            default:
                ((SideMenuItemViewHolder) holder).menuIcon.setVisibility(View.GONE);
                ((SideMenuItemViewHolder) holder).menuColorTag.setVisibility(View.VISIBLE);
                ((SideMenuItemViewHolder) holder).menuItemName.setText(sideMenuCats.get(position).getName());
                ((SideMenuItemViewHolder) holder).separator.setVisibility(View.GONE);

                // Only a non-null color string longer than four characters is parsed. For example,
                // "#1A2B3C" is used as given, while null or a short value like "#FFF" gives black.
                if (sideMenuCats.get(position).getCategoryColor() != null && sideMenuCats.get(position).getCategoryColor().length() > 4) {
                    ((SideMenuItemViewHolder) holder).menuColorTag.setBackgroundColor(Color.parseColor(sideMenuCats.get(position).getCategoryColor()));
                } else
                    ((SideMenuItemViewHolder) holder).menuColorTag.setBackgroundColor(Color.parseColor("#000000"));
                break;
        }

        // Every bind sets the background, so calling setSelected and then notifyDataSetChanged is
        // enough to move the highlight. With selected at 7, row 7 is light grey, row 3 is white_
        // and row 9 is white.
        if (selected == position)
            ((SideMenuItemViewHolder) holder).background.setBackgroundResource(R.color.light_grey);
        else
        if (position <=5)

            ((SideMenuItemViewHolder) holder).background.setBackgroundResource(R.color.white_);
        else
            ((SideMenuItemViewHolder) holder).background.setBackgroundResource(R.color.white);

    }

    @Override
    public int getItemCount() {
        return sideMenuCats.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * This only stores the index; the list is redrawn only after a notifyDataSetChanged, as
     * onClick does after each setSelected.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Row holder that owns the bound views and handles taps. As an inner class it reaches the
     * adapter's drawer, list, activity and selected.
     */
    public final class  SideMenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.menuItem)
        TextView menuItemName;
        @Bind(R.id.menuIco)
        TextView menuIcon;
        @Bind(R.id.menuColorTag)
        TextView menuColorTag;
        @Bind(R.id.background)
        LinearLayout background;
        @Bind(R.id.separator)
        View separator;



        /**
         * ButterKnife.bind must run before the lines after it, since the annotated fields stay
         * null until it fills them. Taps are caught on the background layout.
         */
        public SideMenuItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            menuItemName.setTypeface(DailyNewsApplication.menu);
            menuIcon.setTypeface(DailyNewsApplication.fontawesome);
            background.setOnClickListener(this);
            menuColorTag.setTypeface(DailyNewsApplication.lora);
        }

        @Override
        public void onClick(View v) {

            // The row as last laid out, which is the row tapped; the adapter position is
            // RecyclerView.NO_POSITION between a notifyDataSetChanged and the next layout.
            int position = this.getLayoutPosition();
            // The drawer closes on every tap, whichever row it was.
            drawer.closeDrawers();
            // Row 1 has no case, so it takes the default branch and opens a CategoryFragment by
            // its name, like any category row. Every branch except row 0 replaces the container
            // and adds the change to the back stack, so Back returns to the previous screen.
            switch (position) {
                case 0:
                    setSelected(position);
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    break;
                case 2:
                    // setSelected runs before newInstance reads selected, so the fragment receives
                    // the tapped position, here 2.
                    setSelected(position);
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CategoryFragment.newInstance(sideMenuCats.get(position).getName(), selected), "cat")
                            .addToBackStack("")
                            .commit();

                    break;
                case 3:
                    setSelected(position);
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CategoryFragment.newInstance(sideMenuCats.get(position).getName(), selected), "cat")
                            .addToBackStack("").commit();
                    break;
                case 4:
                    setSelected(position);
                    // ChartFragment is added without the "cat" tag the other branches use, so a
                    // lookup by that tag will not find it.
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.container,
                            new ChartFragment()
                    ).addToBackStack("").commit();
                    break;
                case 5:
                    setSelected(position);
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CartoonFragment.newInstance(sideMenuCats.get(position).getName(), selected), "cat")
                            .addToBackStack("").commit();
                    break;
                default:
                    // For a category row, tapping row 8 stores 8 and then passes 8 along with that
                    // row's name.
                    setSelected(position);
                    notifyDataSetChanged();
                    ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CategoryFragment.newInstance(sideMenuCats.get(position).getName(), selected), "cat")
                            .addToBackStack("").commit();
                    break;
            }


        }
    }

    /**
     * A linear scan that ignores case and returns the first match. For example, "SPORTS" finds a
     * row named "Sports"; with duplicate names the earlier index wins, and -1 means no row has
     * that name.
     */
    public int indexOf(String s){
        for (int i = 0; i <sideMenuCats.size(); i++){
            if (sideMenuCats.get(i).getName().equalsIgnoreCase(s))
                return i;
        }
        return -1;
    }
}
