/*
 * Applies a date picked in a dialog to the event form in CreateQrFragment: kind 0 changes the
 * start, every other kind changes the end. Each branch starts from a Calendar at the stored time,
 * so hours and minutes are kept, then writes the result back and refreshes the labels.
 */
package app.create;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/** Date picker callback block. */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final CreateQrFragment fragment;

    public DatePickerListener(CreateQrFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch(kind) {
            case 0: {
                CreateQrFragment fragment = this.fragment;
                int kindStart = CreateQrFragment.KIND_START;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Calendar calendar = fragment.getStartCalendar();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; DatePicker's month
                // is zero-based, as Calendar expects.
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                fragment.startMillis = calendar.getTimeInMillis();
                // This also moves endMillis up to the new start when it would otherwise fall
                // before it.
                fragment.updateStartLabels();
            } return;
            default: {
                CreateQrFragment fragment = this.fragment;
                int kindStart = CreateQrFragment.KIND_START;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Calendar calendar = fragment.getEndCalendar();
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                // The end must be strictly later than the start: picking the start's own date when
                // both times read 10:00 gives equal values, so the message shows and endMillis
                // keeps its old value.
                if (calendar.getTimeInMillis() > fragment.startMillis) {
                    fragment.endMillis = calendar.getTimeInMillis();
                    fragment.updateEndLabels();
                } else {
                    fragment.showMessage("Time travel not available");
                }
            } return;
        }
    }
}
