package app.create;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.coroutines.y_2;

import model.FieldList;
import model.FormField;
import model.HistoryItem;
import model.QRDBData;

import viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import scanner.qrcode.barcode.reader.ui.activity.QRInfoActivity;

/**
 * Runs one action for the history entry at a position; both arguments arrive boxed and are read
 * through Number, so any numeric box works and anything else throws ClassCastException.
 */
public final class HistoryItemActionHandler extends x8.g_2 implements w8.p_2 {

    public final HistoryFragment fragment;

    public final ArrayList<HistoryItem> items;

    public HistoryItemActionHandler(HistoryFragment fragment, ArrayList<HistoryItem> items) {
        super(2);
        this.fragment = fragment;
        this.items = items;
    }

    // Action 5001 shares the item, 5002 asks to delete it, anything else opens its details.
    @Override
    public final Object h(Object positionValue, Object actionValue) {
        int position = ((Number) positionValue).intValue();
        int action = ((Number) actionValue).intValue();
        HistoryFragment fragment2 = fragment;
        if (action != 5001) {
            if (action != 5002) {
                HashMap map = new HashMap();
                // The logged "type" is the label for the action code, not for the item's own type.
                map.put("type", fragment2.getQRManager().typeLabel(action));
                Context context = fragment2.T();
                y_2.f("details", "eventName");
                y_2.f(context, "context");
                // The map always holds the "type" key, so the details event is always logged.
                if (!map.isEmpty()) {
                    Bundle bundle = new Bundle();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    FirebaseAnalytics.getInstance(context).a.b(null, "details", bundle, false, true, null);
                }
                Intent intent = new Intent();
                intent.setClass(fragment2.getBaseActivity().getApplicationContext(), (Class<?>) QRInfoActivity.class);
                // The position is used directly, so it must still be in range for items or this
                // throws IndexOutOfBoundsException.
                HistoryItem historyItem = items.get(position);
                y_2.e(historyItem, "list[position]");
                HistoryItem historyItem2 = historyItem;
                QRDBData itemData = historyItem2.qrData;
                // When the item has no qrData, both qr_data and qr_path are sent as null extras;
                // qr_type is always sent, as a string.
                intent.putExtra("qr_data", itemData != null ? itemData.fieldList : null);
                intent.putExtra("qr_type", String.valueOf(historyItem2.type));
                QRDBData itemData2 = historyItem2.qrData;
                intent.putExtra("qr_path", itemData2 != null ? itemData2.path : null);
                fragment2.a0(intent);
            } else {
                HashMap map2 = new HashMap();
                map2.put("type", fragment2.getQRManager().typeLabel(action));
                Context context2 = fragment2.T();
                y_2.f("qrcode_delete", "eventName");
                y_2.f(context2, "context");
                if (!map2.isEmpty()) {
                    Bundle bundle2 = new Bundle();
                    for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                        bundle2.putString((String) entry2.getKey(), (String) entry2.getValue());
                    }
                    FirebaseAnalytics.getInstance(context2).a.b(null, "qrcode_delete", bundle2, false, true, null);
                }
                HistoryFragment fragment3 = fragment2;
                QRDBData itemData3 = items.get(position).qrData;
                y_2.c(itemData3);
                QRDBData qrDisplayItem = itemData3;
                Application application = fragment3.getBaseActivity().getApplication();
                y_2.e(application, "getBaseActivity().application");
                Application application2 = application;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment3.getBaseActivity());
                AlertController.AlertParams params = builder.a;
                params.d = "Are you sure to delete this QR code data?";
                // Nothing is deleted until "Yes" is pressed; the listener gets the position as it
                // was when the dialog opened.
                DeleteHistoryListener deleteListener = new DeleteHistoryListener(fragment3, qrDisplayItem, application2, position);
                params.f = "Yes";
                params.g = deleteListener;
                NoOpListener noOpListener = NoOpListener.INSTANCE;
                params.h = "No";
                params.i = noOpListener;
                builder.a().show();
            }
        } else {
            HashMap map3 = new HashMap();
            map3.put("type", fragment2.getQRManager().typeLabel(action));
            Context context3 = fragment2.T();
            y_2.f("qrcode_share", "eventName");
            y_2.f(context3, "context");
            if (!map3.isEmpty()) {
                Bundle bundle3 = new Bundle();
                for (Map.Entry entry2 : (Set<Map.Entry>) map3.entrySet()) {
                    bundle3.putString((String) entry2.getKey(), (String) entry2.getValue());
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "qrcode_share", bundle3, false, true, null);
            }
            BaseViewModel viewModel = fragment2.getQRManager();
            ArrayList<FormField> arrayList = new ArrayList<FormField>();
            // If qrData or its field list is null, an empty list is shared instead, so buildQrText
            // never receives null.
            FieldList fieldList = items.get(position).qrData != null ? items.get(position).qrData.fieldList : null;
            if (fieldList != null && fieldList.fields != null) {
                arrayList = fieldList.fields;
            }
            String qrValue = viewModel.buildQrText(arrayList);
            String value = items.get(position).title;
            String str;
            // A missing title is shared as an empty string rather than null.
            if (value == null) {
                str = "";
            } else {
                str = value;
            }
            fragment2.getBaseActivity().shareText(str, qrValue);
        }

        return o8.j_2.a;
    }
}
