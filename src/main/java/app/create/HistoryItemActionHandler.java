/*
 * Handles one action on a row of the history list, as a two-argument Kotlin function that takes a
 * row position and an action code. Every branch first logs an analytics event whose "type"
 * parameter is the view model's label for the action code. It then shares the item's QR text, asks
 * for confirmation before a delete, or opens the detail screen with the item's data in intent
 * extras. The position indexes the captured items list, so it must be in range for that list when
 * the function is invoked.
 */
package app.create;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import model.FormField;
import scanner.model.HistoryItem;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;

public final class HistoryItemActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final HistoryFragment fragment;

    /**
     * The list that positions refer to. It is stored as passed in and read only when invoke runs.
     */
    public final ArrayList<HistoryItem> items;

    public HistoryItemActionHandler(HistoryFragment fragment, ArrayList<HistoryItem> items) {
        // The argument 2 declares the arity that matches Function2.
        super(2);
        this.fragment = fragment;
        this.items = items;
    }

    // Action 5001 shares the item, 5002 asks to delete it, anything else opens its details.
    @Override
    public final Object invoke(Object positionValue, Object actionValue) {
        // Both arguments arrive boxed as Object, and any Number subtype is accepted.
        int position = ((Number) positionValue).intValue();
        int action = ((Number) actionValue).intValue();
        HistoryFragment fragment2 = fragment;
        if (action != 5001) {
            if (action != 5002) {
                HashMap map = new HashMap();
                map.put("type", fragment2.getQRManager().typeLabel(action));
                Context context = fragment2.requireContext();
                Intrinsics.checkNotNullParameter("details", "eventName");
                Intrinsics.checkNotNullParameter(context, "context");
                // The map always holds the single "type" entry here, so the bundle is built and
                // the event is always logged.
                if (!map.isEmpty()) {
                    Bundle bundle = new Bundle();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    FirebaseAnalytics.getInstance(context).logEvent("details", bundle);
                }
                Intent intent = new Intent();
                // The application context of the base activity is used to resolve QRInfoActivity
                // for the explicit intent.
                intent.setClass(fragment2.getBaseActivity().getApplicationContext(), (Class<?>) QRInfoActivity.class);
                HistoryItem historyItem = items.get(position);
                Intrinsics.checkNotNullExpressionValue(historyItem, "list[position]");
                HistoryItem historyItem2 = historyItem;
                QRDBData itemData = historyItem2.qrData;
                // qr_data and qr_path are put as null when the item has no qrData; qr_type is
                // always the string form of qrType.
                intent.putExtra("qr_data", itemData != null ? itemData.qrFields : null);
                intent.putExtra("qr_type", String.valueOf(historyItem2.qrType));
                QRDBData itemData2 = historyItem2.qrData;
                intent.putExtra("qr_path", itemData2 != null ? itemData2.qrImagePath : null);
                fragment2.startActivity(intent);
            } else {
                HashMap map2 = new HashMap();
                map2.put("type", fragment2.getQRManager().typeLabel(action));
                Context context2 = fragment2.requireContext();
                Intrinsics.checkNotNullParameter("qrcode_delete", "eventName");
                Intrinsics.checkNotNullParameter(context2, "context");
                if (!map2.isEmpty()) {
                    Bundle bundle2 = new Bundle();
                    for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                        bundle2.putString((String) entry2.getKey(), (String) entry2.getValue());
                    }
                    FirebaseAnalytics.getInstance(context2).logEvent("qrcode_delete", bundle2);
                }
                HistoryFragment fragment3 = fragment2;
                QRDBData itemData3 = items.get(position).qrData;
                // The delete path requires qrData. If it is null, checkNotNull throws before any
                // dialog is shown.
                Intrinsics.checkNotNull(itemData3);
                QRDBData qrDisplayItem = itemData3;
                Application application = fragment3.getBaseActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getBaseActivity().application");
                Application application2 = application;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment3.getBaseActivity());
                builder.setMessage("Are you sure to delete this QR code data?");
                // The listener receives the fragment, the item data, the application and the row
                // position, and runs only when "Yes" is pressed.
                DeleteHistoryListener deleteListener = new DeleteHistoryListener(fragment3, qrDisplayItem, application2, position);
                builder.setPositiveButton("Yes", deleteListener);
                // "No" uses the shared no-op listener, so the dialog just closes and nothing is
                // deleted.
                NoOpListener noOpListener = NoOpListener.INSTANCE;
                builder.setNegativeButton("No", noOpListener);
                builder.create().show();
            }
        } else {
            HashMap map3 = new HashMap();
            map3.put("type", fragment2.getQRManager().typeLabel(action));
            Context context3 = fragment2.requireContext();
            Intrinsics.checkNotNullParameter("qrcode_share", "eventName");
            Intrinsics.checkNotNullParameter(context3, "context");
            if (!map3.isEmpty()) {
                Bundle bundle3 = new Bundle();
                for (Map.Entry entry2 : (Set<Map.Entry>) map3.entrySet()) {
                    bundle3.putString((String) entry2.getKey(), (String) entry2.getValue());
                }
                FirebaseAnalytics.getInstance(context3).logEvent("qrcode_share", bundle3);
            }
            BaseViewModel viewModel = fragment2.getQRManager();
            ArrayList<FormField> arrayList = new ArrayList<FormField>();
            // If the item has no qrData or no field list, the text is built from an empty list
            // instead, so buildQrText always receives a non-null list.
            FieldList fieldList = items.get(position).qrData != null ? items.get(position).qrData.qrFields : null;
            if (fieldList != null && fieldList.fields != null) {
                arrayList = fieldList.fields;
            }
            String qrValue = viewModel.buildQrText(arrayList);
            String value = items.get(position).typeText;
            String str;
            // A null typeText becomes an empty string before it is passed to shareText together
            // with the built QR text.
            if (value == null) {
                str = "";
            } else {
                str = value;
            }
            fragment2.getBaseActivity().shareText(str, qrValue);
        }

        // Returns Unit, as the Function2 result, whichever branch ran.
        return kotlin.Unit.INSTANCE;
    }
}
