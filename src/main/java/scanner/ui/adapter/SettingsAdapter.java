/*
 * Lists settings rows, each showing an OptionItem's icon and title, and reports taps by calling
 * listener with the tapped position. The click goes through a SettingsClickListener built with
 * kind 3, which casts its owner back to this adapter. All rows share one layout and one view type.
 */
package scanner.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import scanner.model.OptionItem;

import scanner.qrcode.barcode.reader.R;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<OptionItem> items;
    /**
     * Receives the adapter position captured at bind time, not one looked up at click time.
     */
    public final Function1<? super Integer, Unit> listener;

    public SettingsAdapter(ArrayList<OptionItem> arrayList, Function1<? super Integer, Unit> consumer) {
        items = arrayList;
        listener = consumer;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_settings_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…tings_row, parent, false)");
        return new SettingsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        Intrinsics.checkNotNullParameter(recyclerHolder, "recyclerHolder");
        SettingsViewHolder settingsViewHolder = (SettingsViewHolder) recyclerHolder;
        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "settingList[position]");
        OptionItem optionItem = (OptionItem) obj;
        AppCompatImageView appCompatImageView = settingsViewHolder.rowIcon;
        // The icon resource is resolved against the image view's own Context, so that context's
        // theme applies.
        appCompatImageView.setImageDrawable(ContextCompat.getDrawable(appCompatImageView.getContext(), optionItem.iconRes));
        settingsViewHolder.rowTitle.setText(optionItem.title);
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // position.
        settingsViewHolder.rowView.setOnClickListener(new SettingsClickListener(this, i));
    }

    public final class SettingsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Equals the default view type 0, since getItemViewType is not overridden.
         */
        public static final int VIEW_TYPE = 0;
        public AppCompatTextView rowTitle;
        public View rowView;
        public AppCompatImageView rowIcon;

        public SettingsViewHolder(View view) {
            super(view);
            rowView = view;
            View findViewById = view.findViewById(R.id.rowImage);
            // Fails at holder creation with a NullPointerException when the layout lacks rowImage,
            // rather than later during binding.
            Intrinsics.checkNotNull(findViewById);
            rowIcon = (AppCompatImageView) findViewById;
            View findViewById2 = rowView.findViewById(R.id.rowTitle);
            // Same check for rowTitle, so both views are non-null once the holder exists.
            Intrinsics.checkNotNull(findViewById2);
            rowTitle = (AppCompatTextView) findViewById2;
        }
    }
}
