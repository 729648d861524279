/*
 * Applies a time picked in a dialog to CreateQrFragment's event form: kind 0 edits the start and
 * any other kind edits the end, keeping the stored date and writing the new value back before the
 * labels refresh.
 */
package app.create;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/** Time picker callback block. */
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final CreateQrFragment fragment;

    public TimePickerListener(CreateQrFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch(kind) {
            case 0: {
                CreateQrFragment fragment = this.fragment;
                int kindStart = CreateQrFragment.KIND_START;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Calendar calendar = fragment.getStartCalendar();
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; seconds and milliseconds
                // stay as stored.
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
                fragment.startMillis = calendar.getTimeInMillis();
                // This also moves endMillis up to the new start when needed and redraws the end
                // labels.
                fragment.updateStartLabels();
            } return;
            default: {
                CreateQrFragment fragment = this.fragment;
                int kindStart = CreateQrFragment.KIND_START;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Calendar calendar = fragment.getEndCalendar();
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
                // The end must be strictly later than the start; with start at 09:00, choosing
                // 08:30 on the same date shows the message and leaves endMillis unchanged.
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
