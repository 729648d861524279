/*
 * Turns every stored record into a flat list for a history view. It reads all rows from the DAO
 * and inserts a 4001 header entry before each run of rows with the same formatted day. It adds one
 * 4002 entry per row, carrying a preview text. The list passed in is appended to, never cleared,
 * and is then posted to the view model's history LiveData. Preview text comes from chosen fields
 * for types 2001 and 2004, and otherwise from BaseViewModel.buildQrText.
 */
package viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.FormField;
import scanner.model.HistoryItem;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import kotlin.Unit;

import kotlin.ResultKt;

import scanner.qrcode.barcode.reader.MainApplication;

    @DebugMetadata(c = "scanner.qrcode.barcode.reader.ui.viewmodel.BaseViewModel$getHistory$1", f = "BaseViewModel.kt", l = { }, m = "invokeSuspend")
    public final class HistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Application application;
        public final ArrayList<HistoryItem> items;
        // Supplies buildQrText for fallback previews and owns the history LiveData that receives
        // the finished list.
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
            ResultKt.throwOnFailure(obj);
            List<QRDBData> record =
                ((MainApplication) this.application).getDatabase().getQrDao().getAll();
            // Day-level pattern in the default locale and time zone, so rows from the same
            // calendar day produce equal strings.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat =
                new SimpleDateFormat("dd MMM yyyy");
            // An empty table adds nothing, but the list is still posted below, so observers
            // receive a value either way.
            if (!record.isEmpty()) {
                // The first row's day seeds the running header, so the loop emits no duplicate
                // header for that first row.
                String createDate = dateFormat.format(new Date(record.get(0).createDate));
                String modifiedDate = dateFormat.format(new Date(record.get(0).createDate));
                Intrinsics.checkNotNullExpressionValue(createDate, "createDate");
                Intrinsics.checkNotNullExpressionValue(modifiedDate, "modifiedDate");
                HistoryItem header = new HistoryItem(4001, createDate, modifiedDate, null, null, null, null, null);
                items.add(header);
                for (QRDBData  row : record) {
                    String text = "";
                    String tempCreateDate = dateFormat.format(new Date(row.createDate));
                    String tempModifiedDate = dateFormat.format(new Date(row.createDate));
                    // A new date header starts whenever the day changes
                    if (!Intrinsics.areEqual(createDate, tempCreateDate)) {
                        // Grouping follows getAll's order. Rows from days A, A, B give header,
                        // row, row, header, row, while A, B, A would give a second header for A.
                        createDate = tempCreateDate;
                        Intrinsics.checkNotNullExpressionValue(createDate, "tempCreateDate");
                        Intrinsics.checkNotNullExpressionValue(tempModifiedDate, "tempModifiedDate");
                        header = new HistoryItem(4001, createDate, tempModifiedDate, null, null, null, null, null);
                        items.add(header);
                    }
                    int typeInt = row.qrType;
                    switch (typeInt) {
                        case 2001:
                            // For type 2001 the preview joins the values of every field with id
                            // 3001, with no separator.
                            for (FormField formField : row.qrFields.fields) {
                                if (formField.id == 3001) {
                                    text = text + formField.value;
                                }
                            }

                            // When text is blank, the whole buildQrText output is shown instead.
                            if(StringsKt.isBlank(text)) {
                                text = viewModel.buildQrText(row.qrFields.fields);
                            }
                            break;
                        case 2004:
                            // Type 2004 does the same with fields of id 3007, again falling back
                            // when nothing non-blank is found.
                            for (FormField formField : row.qrFields.fields) {
                                if (formField.id == 3007) {
                                    text= text + formField.value;
                                }
                            }

                            if(StringsKt.isBlank(text)) {
                                text = viewModel.buildQrText(row.qrFields.fields);
                            }
                            break;

                        default:

                            // Every other type, including codes typeLabel does not know, previews
                            // the joined text of all fields.
                            text = viewModel.buildQrText(row.qrFields.fields);
                            break;
                    }
                    Intrinsics.checkNotNullExpressionValue(createDate, "tempCreateDate");
                    Intrinsics.checkNotNullExpressionValue(tempModifiedDate, "tempModifiedDate");
                    String name = row.qrName;
                    Integer type = new Integer(typeInt);
                    String note = row.qrImagePath;
                    // The entry takes the day of the current header and carries the whole source
                    // row as its last argument.
                    HistoryItem it = new HistoryItem(4002, createDate, tempModifiedDate, name, type, text, note, row);
                    this.items.add(it);
                }
            }
            // postValue hands the list to the main thread, since this body runs on an IO thread.
            this.viewModel.history.postValue(items);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            // The new instance shares the same items list and view model, so running it again
            // appends to that one list.
            return (Continuation<Unit>) (Continuation) new HistoryLoader(this.application,
                this.items,
                this.viewModel,
                (Continuation<? super HistoryLoader>) dVar);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Runs the body immediately on a new instance, ignoring the first argument, and
            // returns Unit.
            HistoryLoader loader = new HistoryLoader(this.application, this.items, this.viewModel, (Continuation) o1);
            Unit unit = Unit.INSTANCE;
            loader.invokeSuspend(unit);
            return unit;
        }
    }
