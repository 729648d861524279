/*
 * Runs the work behind saveInDB as a coroutine. It builds a new record from the captured form
 * values and the current time, then inserts it through the DAO. It copies the generated id onto
 * the record and posts it to the view model's savedRow LiveData. Everything happens in one pass on
 * the IO dispatcher with no suspension.
 */
package viewmodel;

import android.app.Application;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import kotlin.Unit;

import kotlin.ResultKt;

import scanner.qrcode.barcode.reader.MainApplication;

    @DebugMetadata(c = "scanner.qrcode.barcode.reader.ui.viewmodel.BaseViewModel$saveInDB$1", f = "BaseViewModel.kt", l = { }, m = "invokeSuspend")
    public final class SaveInDbAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final FieldList fields;
        public final int extra;
        public final String name;
        public final int type;
        public final String imageUri;
        public final Application application;
        public final BaseViewModel viewModel;

        public SaveInDbAction(
            int type,
            String name,
            FieldList field,
            int extra,
            String imageUri,
            Application application,
            BaseViewModel viewModel,
            Continuation<? super SaveInDbAction> dVar) {
            super(2, (Continuation) dVar);
            this.type = type;
            this.name = name;
            this.fields = field;
            this.extra = extra;
            this.imageUri = imageUri;
            this.application = application;
            this.viewModel = viewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // One clock reading is passed for both time arguments, so the two time values of a new
            // record are equal.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            QRDBData row =
                new QRDBData(
                    this.type,
                    0,
                    this.name,
                    this.fields,
                    this.extra,
                    this.imageUri,
                    timeInMillis,
                    timeInMillis);
            // insertAll returns generated ids in order. Only one row is passed, so element 0 is
            // its id, narrowed from long to int for the id field.
            row.id =
                (int)
                    ((MainApplication) this.application)
                        .getDatabase()
                        .getQrDao()
                        .insertAll(row)[
                        0]
                        .longValue();
            // Posted only after the id is assigned, so observers get a record that deleteRow or
            // updateData can address by id.
            viewModel.savedRow.postValue(row);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            // Copies every captured argument into a new instance bound to the supplied completion.
            return (Continuation<Unit>) (Continuation) new SaveInDbAction(
                this.type,
                this.name,
                this.fields,
                this.extra,
                this.imageUri,
                this.application,
                this.viewModel,
                (Continuation<? super SaveInDbAction>) dVar);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Unlike the other actions, this invoke goes through create, then runs the body at
            // once and returns Unit.
            SaveInDbAction action = (SaveInDbAction) (Object) create(o, (Continuation) o1);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }
    }
