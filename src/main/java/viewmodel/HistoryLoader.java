package viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.activity.f_2;

import continuation.Continuation;

import app.coroutines.Intrinsics;

import d9.d_2;

import functions.Function2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lambda.DebugMetadata;
import lambda.SuspendLambda;

import model.FormField;
import model.HistoryItem;
import model.QRDBData;

import runtime.Unit;

import s3.v2_2;

import scanner.qrcode.barcode.reader.MainApplication;

    /**
     * Builds the history list from header items (4001) carrying a day string, each followed by
     * entry items (4002) for that day's rows. Results are appended to the list passed in, which is
     * not cleared here.
     */
    @DebugMetadata(c = "scanner.qrcode.barcode.reader.ui.viewmodel.BaseViewModel$getHistory$1", f = "BaseViewModel.kt", l = { }, m = "invokeSuspend")
    public final class HistoryLoader extends SuspendLambda implements Function2 {
        public final Application application;
        public final ArrayList<HistoryItem> items;
        public final BaseViewModel viewModel;

        public HistoryLoader(
            Application application,
            ArrayList<HistoryItem> items,
            BaseViewModel viewModel,
            Continuation<? super HistoryLoader> dVar) {
            super(2, (Continuation) dVar);
            this.application = application;
            this.items = items;
            this.viewModel = viewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            v2_2.k(obj);
            List<QRDBData> record =
                ((MainApplication) this.application).getDatabase().scanDao().getAll();
            // "dd MMM yyyy" uses the default locale and time zone, so day boundaries and month
            // names follow the device settings.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat =
                new SimpleDateFormat("dd MMM yyyy");
            // With no rows nothing is added, but the list is still published below.
            if (!record.isEmpty()) {
                // The first header comes from the first row, so that row matches it inside the
                // loop and no duplicate header is made. Both dates come from the same timestamp.
                String createDate = dateFormat.format(new Date(record.get(0).timestamp));
                String modifiedDate = dateFormat.format(new Date(record.get(0).timestamp));
                Intrinsics.e(createDate, "createDate");
                Intrinsics.e(modifiedDate, "modifiedDate");
                HistoryItem header = new HistoryItem(4001, createDate, modifiedDate, null, null, null, null, null);
                items.add(header);
                for (QRDBData  row : record) {
                    String text = "";
                    String tempCreateDate = dateFormat.format(new Date(row.timestamp));
                    String tempModifiedDate = dateFormat.format(new Date(row.timestamp));
                    // A new date header starts whenever the day changes
                    if (!Intrinsics.b(createDate, tempCreateDate)) {
                        // Each row is compared only with the previous day string. Rows of one day
                        // separated by another day get a second header, so grouping depends on the
                        // order getAll returns.
                        createDate = tempCreateDate;
                        Intrinsics.e(createDate, "tempCreateDate");
                        Intrinsics.e(tempModifiedDate, "tempModifiedDate");
                        header = new HistoryItem(4001, createDate, tempModifiedDate, null, null, null, null, null);
                        items.add(header);
                    }
                    int typeInt = row.type;
                    switch (typeInt) {
                        case 2001:
                            // For type 2001 (labelled Contact), the values of every field with id
                            // 3001 are concatenated.
                            for (FormField formField : row.fieldList.fields) {
                                if (formField.id == 3001) {
                                    text = f_2.a(text).append(formField.value).toString();
                                }
                            }

                            // When d_2.t(text) is false, the collected text is replaced by the
                            // whole buildQrText output.
                            if(!d_2.t(text)) {
                                text = viewModel.buildQrText(row.fieldList.fields);
                            }
                            break;
                        case 2004:
                            // For type 2004 (labelled Website), only fields with id 3007 are
                            // collected, under the same rule.
                            for (FormField formField : row.fieldList.fields) {
                                if (formField.id == 3007) {
                                    text= f_2.a(text).append(formField.value).toString();
                                }
                            }

                            if(!d_2.t(text)) {
                                text = viewModel.buildQrText(row.fieldList.fields);
                            }
                            break;

                        default:

                            // All other types show every field through buildQrText.
                            text = viewModel.buildQrText(row.fieldList.fields);
                            break;
                    }
                    Intrinsics.e(createDate, "tempCreateDate");
                    Intrinsics.e(tempModifiedDate, "tempModifiedDate");
                    String name = row.name;
                    Integer type = new Integer(typeInt);
                    String note = row.note;
                    HistoryItem it = new HistoryItem(4002, createDate, tempModifiedDate, name, type, text, note, row);
                    this.items.add(it);
                }
            }
            // Publishes the same list object that was filled, not a copy.
            this.viewModel.history.j(items);
            return Unit.a;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            return (Continuation<Unit>) (Continuation) new HistoryLoader(this.application,
                this.items,
                this.viewModel,
                (Continuation<? super HistoryLoader>) dVar);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            HistoryLoader loader = new HistoryLoader(this.application, this.items, this.viewModel, (Continuation) o1);
            Unit unit = Unit.a;
            loader.invokeSuspend(unit);
            return unit;
        }
    }
