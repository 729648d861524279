/*
 * Feeds a RecyclerView with history entries that mix date headers and scanned-code rows. Each
 * item's type field becomes the view type. onCreateViewHolder picks a layout from it, and
 * onBindViewHolder casts the holder by the same test, so both must agree on 4001. Code rows load
 * their image with Glide and route clicks on the row, share and delete buttons through
 * SettingsClickListener. That listener calls listener with the position and an action code.
 */
package scanner.ui.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import scanner.model.HistoryItem;

import scanner.qrcode.barcode.reader.R;

import com.bumptech.glide.RequestBuilder;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. After the caller changes the list, it must notify the adapter
     * so that rows and captured positions stay in step.
     */
    public final ArrayList<HistoryItem> items;
    public final Function2<Integer, Integer, Unit> listener;

    public HistoryAdapter(ArrayList<HistoryItem> arrayList, Function2<? super Integer, ? super Integer, Unit> biConsumer) {
        items = arrayList;
        // Unchecked cast from the wildcard type that only narrows the generic parameters, since
        // callers pass Integer arguments either way.
        listener = (Function2<Integer, Integer, Unit>) biConsumer;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Any type other than 4001 selects the code row layout, so unknown types still render as
        // code rows.
        return items.get(i).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 4001 is a date header.
        if (i == 4001) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…item_date, parent, false)");
            return new DateViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qr_details, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context).inf…r_details, parent, false)");
        return new QrViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        Intrinsics.checkNotNullParameter(recyclerHolder, "recyclerHolder");
        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "historyDataList[position]");
        HistoryItem historyItem = (HistoryItem) obj;
        // Uses the same test as onCreateViewHolder, which makes the holder cast below match the
        // inflated layout.
        if (historyItem.type == 4001) {
            ((DateViewHolder) recyclerHolder).dateText.setText(historyItem.text);
            return;
        }
        QrViewHolder qrViewHolder = (QrViewHolder) recyclerHolder;
        String imagePath = historyItem.imagePath;
        RequestBuilder<Drawable> request = Glide.with(qrViewHolder.rowView.getContext())
                .load(Uri.fromFile(new File(imagePath == null ? "" : imagePath)));
        Objects.requireNonNull(request);
        request.fitCenter().into(qrViewHolder.qrImage);
        qrViewHolder.typeText.setText(historyItem.typeText);
        qrViewHolder.dataText.setText(historyItem.dataText);
        // Each listener captures the position at bind time. A row click reports 5003, share
        // reports 5001 and delete reports 5002 to listener.
        qrViewHolder.rowView.setOnClickListener(new SettingsClickListener(this, i, 0));
        qrViewHolder.shareButton.setOnClickListener(new SettingsClickListener(this, i, 1));
        qrViewHolder.deleteButton.setOnClickListener(new SettingsClickListener(this, i, 2));
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = (AppCompatTextView) view.findViewById(R.id.dateText);
        }
    }

    public final class QrViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the row, kept to attach the row click listener and to get a Context for
         * Glide.
         */
        public View rowView;
        public final AppCompatImageView qrImage;
        public final AppCompatTextView typeText;
        public final AppCompatTextView dataText;
        public final AppCompatImageView shareButton;
        public final AppCompatImageView deleteButton;

        public QrViewHolder(View view) {
            super(view);
            rowView = view;
            qrImage = (AppCompatImageView) rowView.findViewById(R.id.qrImage);
            typeText = (AppCompatTextView) rowView.findViewById(R.id.qrTypeText);
            dataText = (AppCompatTextView) rowView.findViewById(R.id.qrDataText);
            shareButton = (AppCompatImageView) rowView.findViewById(R.id.shareButton);
            deleteButton = (AppCompatImageView) rowView.findViewById(R.id.deleteButton);
        }
    }
}
