/*
 * Runs the work behind deleteRow as a coroutine. It captures the application and the row, and when
 * launched on the IO dispatcher it deletes that row by id through the application's DAO. The body
 * never suspends, so it finishes in a single call.
 */
package viewmodel;

import android.app.Application;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import kotlin.Unit;

import kotlin.ResultKt;

import scanner.qrcode.barcode.reader.MainApplication;

    @DebugMetadata(c = "scanner.qrcode.barcode.reader.ui.viewmodel.BaseViewModel$deleteRow$1", f = "BaseViewModel.kt", l = { }, m = "invokeSuspend")
    public final class DeleteRowAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Application application;
        public final QRDBData row;

        public DeleteRowAction(
            Application application,
            QRDBData row,
            Continuation<? super DeleteRowAction> dVar) {
            // Arity 2 matches the (scope, continuation) pair the launch builder invokes, and dVar
            // is the completion that is resumed when the body ends.
            super(2, (Continuation) dVar);
            this.application = application;
            this.row = row;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if resumed with a failure result. The Application must be MainApplication,
            // or the cast on the next line throws ClassCastException.
            ResultKt.throwOnFailure(obj);
            ((MainApplication) this.application).getDatabase().getQrDao().deleteById(this.row.id);
            return Unit.INSTANCE;
        }

        // Builds a fresh instance bound to the given completion, so each launch runs on its own
        // object carrying the same application and row.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            return (Continuation<Unit>) (Continuation) new DeleteRowAction(this.application, this.row, (Continuation<? super DeleteRowAction>) dVar);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Runs the body directly on a new instance, ignores the first argument, and returns
            // Unit.
            DeleteRowAction action = new DeleteRowAction(this.application, this.row, (Continuation) o1);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }
    }
