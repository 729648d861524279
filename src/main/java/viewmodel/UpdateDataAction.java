/*
 * Runs the work behind updateData as a coroutine. On the IO dispatcher it writes the row's current
 * field list and a fresh timestamp to the stored record with the same id. Nothing is posted back
 * to the view model afterwards.
 */
package viewmodel;

import android.app.Application;

import kotlin.coroutines.Continuation;

import db.impl.ScanDao;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import kotlin.Unit;

import kotlin.ResultKt;

import scanner.qrcode.barcode.reader.MainApplication;

    @DebugMetadata(c = "scanner.qrcode.barcode.reader.ui.viewmodel.BaseViewModel$updateData$1", f = "BaseViewModel.kt", l = { }, m = "invokeSuspend")
    public final class UpdateDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Application application;
        public final QRDBData row;

        public UpdateDataAction(
            Application application, QRDBData row, Continuation<? super UpdateDataAction> dVar) {
            super(2, (Continuation) dVar);
            this.application = application;
            this.row = row;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // Only the field list, this timestamp and the id reach updateScan. Other values on the
            // row, such as its name or type, are not sent by this call.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // The cast requires the Application to be MainApplication; any other Application
            // throws ClassCastException here.
            ScanDao scan = ((MainApplication) this.application).getDatabase().getQrDao();
            scan.updateScan(this.row.qrFields, timeInMillis, this.row.id);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            // New instance bound to the completion, carrying the same application and row.
            return (Continuation<Unit>) (Continuation) new UpdateDataAction(
                this.application, this.row, (Continuation<? super UpdateDataAction>) dVar);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Runs the body directly on a new instance, ignoring the first argument, and returns
            // Unit.
            UpdateDataAction action = new UpdateDataAction(this.application, this.row, (Continuation) o1);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }
    }
