/*
 * Shows a RecyclerView list of six QR code types: Contact, Wi-Fi, Location, Website, Text and
 * Event. onCreateView inflates the layout, and onViewCreated builds the option list and attaches a
 * SettingsAdapter whose click handler is a QrTypeOpener bound to this fragment. The list view is
 * looked up once and cached in itemViews. clearViews and onDestroyView empty that cache, so a
 * recreated view is never served an old reference. onViewCreated relies on getView(), which
 * returns the view only after onCreateView has returned it.
 */
package app.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.create.BaseQRFragment;

import scanner.model.OptionItem;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.R;
import scanner.ui.adapter.SettingsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsFragment extends BaseQRFragment {

    public static final int DEFAULT_INDEX = 0x0;

    // Cache of views looked up by id.
    public Map<Integer, View> itemViews = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        return layoutInflater.inflate(R.layout.activity_options_qr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The list order here is the order in which rows appear in the adapter.
        ArrayList<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem("Contact", R.drawable.ic_contact_icon));
        options.add(new OptionItem("Wi-Fi", R.drawable.ic_wifi_icon));
        options.add(new OptionItem("Location", R.drawable.ic_location_icon));
        options.add(new OptionItem("Website", R.drawable.ic_website_icon));
        options.add(new OptionItem("Text", R.drawable.ic_edit_button));
        options.add(new OptionItem("Event", R.drawable.ic_event_icon));
        // The cache is checked first, and findViewById runs only on a miss. A found view is stored
        // under its id for later calls.
        View viewById = this.itemViews.get(R.id.listCreate);
        if (viewById == null) {
            View view2 = getView();
            if (view2 != null) {
                viewById = view2.findViewById(R.id.listCreate);
                if (viewById != null) {
                    this.itemViews.put(R.id.listCreate, viewById);
                }
            }
        }

        // If the layout lacks listCreate, viewById stays null and setAdapter throws a
        // NullPointerException, so the layout must contain this id.
        RecyclerView recyclerView = (RecyclerView) viewById;
        recyclerView.setAdapter(
            new SettingsAdapter(options, new QrTypeOpener(this))
        );
    }

    @Override
    public void clearViews() {
        itemViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being destroyed, so they are dropped here to keep
        // the cache from outliving it.
        itemViews.clear();
    }

}
