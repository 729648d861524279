/*
 * Shows a single-layout menu list where each NavItem supplies an icon resource and a title. Every
 * item uses one view type, and no click handling is set here.
 */
package scanner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import scanner.model.NavItem;

import scanner.qrcode.barcode.reader.R;

public final class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so replacing or editing it requires notifying the adapter before the next
     * layout.
     */
    public ArrayList<NavItem> items;

    public NavigationAdapter(ArrayList<NavItem> arrayList) {
        items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_navigation_menu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "navItem");
        return new NavViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((AppCompatImageView) holder.itemView.findViewById(R.id.navImage)).setImageResource(items.get(i).iconRes);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.navText)).setText(items.get(i).title);
    }

    public static final class NavViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the root view; binding reads children straight from itemView.
         */
        public NavViewHolder(View view) {
            super(view);
        }
    }
}
