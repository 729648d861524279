/*
 * Holds scan-record state for the UI and starts the database work behind it. history and savedRow
 * are LiveData filled from background coroutines. typeLabel turns type codes into text, and
 * buildQrText flattens form fields into newline-separated text that the history loader also uses.
 * deleteRow, updateData and saveInDB each launch one coroutine on the ViewModel's scope with the
 * IO dispatcher, so they return at once and the scope cancels any unfinished work when the
 * ViewModel is cleared.
 */
package viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import model.FormField;
import scanner.model.HistoryItem;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

    public final class BaseViewModel extends ViewModel {
        /**
         * Written by HistoryLoader through postValue, because it is set from an IO thread rather
         * than the main thread.
         */
        public MutableLiveData<ArrayList<HistoryItem>> history = new MutableLiveData<>();
        /**
         * Receives the newly inserted record, with its generated id already set, after saveInDB's
         * coroutine finishes.
         */
        public MutableLiveData<QRDBData> savedRow = new MutableLiveData<>();
        public boolean loading = false;

        /**
         * Codes 2000 through 2006 map to labels; any other value, for example 1999, yields an
         * empty string instead of throwing.
         */
        public final String typeLabel(int typeInt) {
            String typeStr;
            switch (typeInt) {
                case 2000:
                    typeStr = "Unknown";
                    break;
                case 2001:
                    typeStr = "Contact";
                    break;
                case 2002:
                    typeStr = "Wifi";
                    break;
                case 2003:
                    typeStr = "Location";
                    break;
                case 2004:
                    typeStr = "Website";
                    break;
                case 2005:
                    typeStr = "Event";
                    break;
                case 2006:
                    typeStr = "Text";
                    break;
                default:
                    typeStr = "";
                    break;
            }
            return typeStr;
        }

        /**
         * Each kept value is followed by a newline, so non-empty output always ends in one, an
         * empty list gives "", and skipped fields leave no blank line.
         */
        public final String buildQrText(ArrayList<FormField> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            StringBuilder qrData = new StringBuilder();
            for (FormField it : data) {
                // Fields with id 3020 or 3021 are reparsed as compact timestamps and reformatted
                // instead of copied as-is.
                boolean qrType = it.id == 3020 || it.id == 3021;

                if (qrType) {
                    // Input must match eight date digits, a literal T, then six time digits; the
                    // output puts the day first and drops the seconds.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyyMMdd'T'HHmmss");

                    // A value that fails to parse, or is null, is dropped silently, so that field
                    // adds neither text nor a newline.
                    try {
                        /* --- ISO 8601 - Date Format to human-readable date format--- */

                        Date VALUE_DATE_TIME = simpleDateFormat.parse(it.value);
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =
                            new SimpleDateFormat("dd-MM-yyyy HH:mm");

                        qrData
                            .append(sdf.format(VALUE_DATE_TIME.getTime()));
                        qrData.append('\n');
                    } catch (Exception e) {
                        //ignore
                    }
                } else if (!StringsKt.isBlank(it.value)) {
                    // Other fields are added only when the value is not blank.
                    qrData.append(it.value);
                    qrData.append('\n');
                }
            }

            String text = qrData.toString();
            Intrinsics.checkNotNullExpressionValue(text, "qrData.toString()");

            return text;
        }

        /**
         * Nothing is posted when the delete finishes, so history observers see no change from this
         * call alone.
         */
        public final void deleteRow(QRDBData row, Application application) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new DeleteRowAction(application, row, null));
        }

        public final void updateData(QRDBData row, Application application) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new UpdateDataAction(application, row, null));
        }

        public final void saveInDB(
            int extra,
            String name,
            FieldList list,
            String imagePath,
            Application application,
            int type) {
            // Only imagePath is checked, and the check runs before launch, so a null throws on the
            // caller's thread rather than inside the coroutine.
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new SaveInDbAction(type, name, list, extra, imagePath, application, this, null));
        }
    }
