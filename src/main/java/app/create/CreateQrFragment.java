/*
 * Builds the screen for creating a QR code of one type. onViewCreated reads the "qr_type"
 * argument, inflates the matching form into the layoutContainer stub, stores it in formView, and
 * sets the header icon and label. It then attaches QRCreateClickListener handlers, logs a "create"
 * analytics event and starts observing a fresh savedRow LiveData through SavedRowObserver. For
 * event forms, startMillis and endMillis hold the chosen times; the date and time picker listeners
 * write them and call updateStartLabels or updateEndLabels. formView must be inflated before those
 * label methods or onActivityResult run, because each read of it throws while it is still null.
 */
package app.create;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import scanner.qrcode.barcode.reader.ui.model.FieldList;
import model.FormField;
import scanner.qrcode.barcode.reader.ui.model.QRDBData;
import observers.SavedRowObserver;
import scanner.qrcode.barcode.reader.R;
import scanner.qrcode.barcode.reader.ui.activity.QRDetailActivity;
import viewmodel.BaseViewModel;

/**
 * Class represents fragment to create qr codes
 */
public final class CreateQrFragment extends BaseQRFragment {
  /**
   * Equals the kind 0 that DatePickerListener and TimePickerListener route to the start time; any
   * other kind edits the end.
   */
  public static final int KIND_START = 0;
  /**
   * Cache of looked-up views by id, filled by _$_findCachedViewById and emptied in onDestroyView
   * and clearViews so views from a destroyed layout are not handed back.
   */
  public Map<Integer, View> viewCache2;
  /**
   * The form inflated from the stub; it is null until onViewCreated inflates it, and each reader
   * throws UninitializedPropertyAccessException in that state.
   */
  public View formView;
  public String pendingText;
  /**
   * Type code string from the arguments, or "Website" when there are no arguments at all.
   */
  public String qrType;
  public QRDBData qrDbData;
  /**
   * Parsed with Integer.parseInt for the analytics label, so it must hold decimal digits; it
   * starts as "0".
   */
  public String typeCode;
  /**
   * Request code compared in onActivityResult; only OK results carrying 1 fill the contact fields.
   */
  public final int contactRequestCode;
  public ArrayList<FormField> items;
  /**
   * Event start and end as epoch milliseconds; both start at construction time, and
   * updateStartLabels keeps the end at or after the start.
   */
  public long startMillis;
  public long endMillis;
  /**
   * Built once per fragment and attached to each new view's savedRow LiveData.
   */
  public final Observer<QRDBData> observer;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the hierarchy being destroyed, so they are dropped here.
    this.viewCache2.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    Bundle arguments = getArguments();
    // With arguments but no "qr_type" key the website form is chosen; with no arguments the value
    // becomes "Website", which equals none of the codes below and so falls to the text form.
    String string = arguments != null ? arguments.getString("qr_type", "2004") : null;
    if (string == null) {
      string = "Website";
    }
    this.qrType = string;
    // Hash codes of the type strings "2001" to "2006"
    switch (string.hashCode()) {
      case 1537215:
        // The equals check guards against another string with the same hash; any mismatch gets the
        // text form, like the default branch.
        if (string.equals("2001")) {
          ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_contact_icon));
          ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2001));
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.VISIBLE);
          ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_contact);
          // A ViewStub inflates once, replacing itself with the chosen layout; the returned view
          // becomes formView for all later field reads.
          View inflate = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
          Intrinsics.checkNotNullExpressionValue(inflate, "layoutContainer.inflate()");
          this.formView = inflate;
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setOnClickListener(new QRCreateClickListener(this, 6));
          break;
        } else {
          showTextForm();
          break;
        }
      case 1537216:
        if (string.equals("2002")) {
          ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_wifi_icon));
          ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2002));
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.GONE);
          ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_wifi);
          View inflate2 = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
          Intrinsics.checkNotNullExpressionValue(inflate2, "layoutContainer.inflate()");
          this.formView = inflate2;
          // The Wi-Fi type spinner is filled from the wifi_choices string array, using the
          // standard one-line item and dropdown layouts.
          final ArrayAdapter<CharSequence> createFromResource = ArrayAdapter.createFromResource(requireContext(), R.array.wifi_choices, android.R.layout.simple_spinner_item);
          Intrinsics.checkNotNullExpressionValue(createFromResource, "createFromResource(\n    …le_spinner_item\n        )");
          createFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          // Each null check on formView throws UninitializedPropertyAccessException instead of
          // going on with no form.
          View view2 = this.formView;
          if (view2 != null) {
            ((AppCompatSpinner) view2.findViewById(R.id.wifiType)).setAdapter(createFromResource);
            break;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
        } else {
          showTextForm();
          break;
        }
      case 1537217:
        if (string.equals("2003")) {
          ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_location_icon));
          ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2003));
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.GONE);
          ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_location);
          View inflate3 = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
          Intrinsics.checkNotNullExpressionValue(inflate3, "layoutContainer.inflate()");
          this.formView = inflate3;
          break;
        } else {
          showTextForm();
          break;
        }
      case 1537218:
        if (string.equals("2004")) {
          ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_website_icon));
          ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2004));
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.GONE);
          ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_url);
          View inflate4 = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
          Intrinsics.checkNotNullExpressionValue(inflate4, "layoutContainer.inflate()");
          this.formView = inflate4;
          break;
        } else {
          showTextForm();
          break;
        }
      case 1537219:
        if (string.equals("2005")) {
          ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_event_icon));
          ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2005));
          ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.GONE);
          ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_event);
          View inflate5 = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
          Intrinsics.checkNotNullExpressionValue(inflate5, "layoutContainer.inflate()");
          this.formView = inflate5;
          View view3 = this.formView;
          if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view3.findViewById(R.id.tvStartDateText)).setText("Start:");
          // Fills the start labels from startMillis; it also clamps endMillis to the start and
          // refreshes the end labels, so the updateEndLabels call below repeats that refresh.
          updateStartLabels();
          View view4 = this.formView;
          if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view4.findViewById(R.id.tvEndDateText)).setText("End:");
          updateEndLabels();
          View view5 = this.formView;
          if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view5.findViewById(R.id.tvStartDate)).setOnClickListener(new QRCreateClickListener(this, 2));
          View view6 = this.formView;
          if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view6.findViewById(R.id.tvStartTime)).setOnClickListener(new QRCreateClickListener(this, 3));
          View view7 = this.formView;
          if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view7.findViewById(R.id.tvEndDate)).setOnClickListener(new QRCreateClickListener(this, 4));
          View view8 = this.formView;
          if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formView");
            throw null;
          }
          ((AppCompatTextView) view8.findViewById(R.id.tvEndTime)).setOnClickListener(new QRCreateClickListener(this, 5));
          break;
        } else {
          showTextForm();
          break;
        }
      case 1537220:
        if (string.equals("2006")) {
          // Type "2006" and every unmatched value share the plain text form.
          showTextForm();
          break;
        } else {
          showTextForm();
          break;
        }
      default:
        showTextForm();
        break;
    }
    // Once putTypeExtra returns, the map holds one "type" entry, so hasNoParams returns false and
    // a "create" event is logged with that single string; with typeCode at its initial "0" the
    // entry is typeLabel(0).
    HashMap hashMap = new HashMap();
    BaseViewModel qrManager = getQRManager();
    Context context = TypeExtras.putTypeExtra(this.typeCode, qrManager, hashMap, "type", this);
    if (!AnalyticsGuard.hasNoParams("create", "eventName", context, "context", hashMap)) {
      Bundle bundle = new Bundle();
      // Entries are copied as string pairs because logEvent takes a Bundle.
      for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
        bundle.putString((String) entry.getKey(), (String) entry.getValue());
      }
      FirebaseAnalytics.getInstance(context).logEvent("create", bundle);
    }
    ((AppCompatImageView) _$_findCachedViewById(R.id.doneImage)).setOnClickListener(new QRCreateClickListener(this, 0));
    ((AppCompatImageView) _$_findCachedViewById(R.id.backButtonImage)).setOnClickListener(new QRCreateClickListener(this, 1));
    // A new MutableLiveData replaces the manager's savedRow each time a view is created, and
    // observing it with the view's lifecycle removes the observer when this view is destroyed.
    MutableLiveData<QRDBData> liveData = getQRManager().savedRow = new MutableLiveData<>();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    if (viewLifecycleOwner == null) {
      throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }
    liveData.observe(viewLifecycleOwner, this.observer);
  }

  /**
   * Returns the view for an id from the cache, otherwise from getView(); only non-null finds are
   * cached, so it returns null before the view exists or when the id is absent, and later calls
   * look again.
   */
  public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this.viewCache2;
    View view = map.get(Integer.valueOf(i));
    if (view == null) {
      View view2 = getView();
      view = null;
      if (view2 != null && (view = view2.findViewById(i)) != null) {
        map.put(Integer.valueOf(i), view);
      }
    }
    return view;
  }

  /**
   * Sets up the free-text form under the 2006 label and hides the contact image; it inflates the
   * stub, so it can run only once per view.
   */
  public final void showTextForm() {
    ((AppCompatImageView) _$_findCachedViewById(R.id.qrTypeImage)).setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_edit_button));
    ((AppCompatTextView) _$_findCachedViewById(R.id.qrTypeText)).setText(getQRManager().typeLabel(2006));
    ((AppCompatImageView) _$_findCachedViewById(R.id.contactImage)).setVisibility(View.GONE);
    ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).setLayoutResource(R.layout.create_text);
    View inflate = ((ViewStub) _$_findCachedViewById(R.id.layoutContainer)).inflate();
    Intrinsics.checkNotNullExpressionValue(inflate, "layoutContainer.inflate()");
    this.formView = inflate;
  }

  public CreateQrFragment() {
    this.viewCache2 = new LinkedHashMap();
    this.contactRequestCode = 1;
    this.items = new ArrayList<>();
    // Both times are the moment of construction, so a fresh event form starts with start equal to
    // end.
    this.startMillis = Calendar.getInstance().getTimeInMillis();
    this.endMillis = Calendar.getInstance().getTimeInMillis();
    this.typeCode = "0";
    this.pendingText = "";
    this.observer = new SavedRowObserver(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // -1 is Activity.RESULT_OK; any other result shows the failure message whatever the request
    // code, while an OK result with another request code is ignored.
    if (resultCode != -1) {
      showMessage("Unable to fetch Contact");
    } else if (requestCode == this.contactRequestCode) {
      Cursor query = null;
      try {
        // A result with no intent or no data URI also ends in the failure message.
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
          query = getBaseActivity().getContentResolver().query(data, null, null, null, null);
          if (query != null) {
            // An empty cursor leaves no current row; the getString calls below then throw, and the
            // catch shows the failure message.
            query.moveToFirst();
          }
          if (query != null) {
            // Columns are read by their ContactsContract names: data1 fills etPhone, display_name
            // fills etName and contact_id keys the email lookup below; a column the row lacks
            // yields index -1.
            int columnIndex = query.getColumnIndex("data1");
            int columnIndex2 = query.getColumnIndex("display_name");
            int columnIndex3 = query.getColumnIndex("contact_id");
            View view = this.formView;
            if (view == null) {
              Intrinsics.throwUninitializedPropertyAccessException("formView");
              throw null;
            }
            AppCompatEditText appCompatEditText = (AppCompatEditText) view.findViewById(R.id.etName);
            String string = query.getString(columnIndex2);
            // Null column values are shown as empty text.
            appCompatEditText.setText(string == null ? "" : string);
            View view2 = this.formView;
            if (view2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("formView");
              throw null;
            }
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) view2.findViewById(R.id.etPhone);
            String string2 = query.getString(columnIndex);
            appCompatEditText2.setText(string2 == null ? "" : string2);
            View view3 = this.formView;
            if (view3 != null) {
              AppCompatEditText appCompatEditText3 = (AppCompatEditText) view3.findViewById(R.id.etEmail);
              // The picked row is a phone number: the email is the same contact's first email row.
              Cursor emails = getBaseActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                  null, "contact_id = ?", new String[] {query.getString(columnIndex3)}, null);
              // moveToFirst is false for a contact with no email rows, which leaves the email
              // field empty.
              String string3 = emails != null && emails.moveToFirst() ? emails.getString(emails.getColumnIndex("data1")) : null;
              if (emails != null) {
                emails.close();
              }
              appCompatEditText3.setText(string3 == null ? "" : string3);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("formView");
              throw null;
            }
          }
        } else {
          showMessage("Unable to fetch Contact");
        }
      } catch (Exception e) {
        // Any failure while querying or reading, such as a missing column, ends in the same
        // message instead of crashing.
        e.printStackTrace();
        showMessage("Unable to fetch Contact");
      } finally {
        // The contact cursor is closed on every path, including after an exception.
        if (query != null) {
          query.close();
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // attachToRoot is false because the fragment's container adds the returned view itself.
    return layoutInflater.inflate(R.layout.activity_create_qr, viewGroup, false);
  }

  @Override
  public void clearViews() {
    // Override from BaseQRFragment that empties the view cache.
    this.viewCache2.clear();
  }

  public final Calendar getEndCalendar() {
    // Each call builds a new Calendar at endMillis, so callers may change it freely and must store
    // getTimeInMillis back to keep the change.
    Calendar instance = Calendar.getInstance();
    instance.setTimeInMillis(this.endMillis);
    return instance;
  }

  public final Calendar getStartCalendar() {
    // Same as getEndCalendar but positioned at startMillis.
    Calendar instance = Calendar.getInstance();
    instance.setTimeInMillis(this.startMillis);
    return instance;
  }

  public final void updateEndLabels() {
    View view = this.formView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("formView");
      throw null;
    }
    ((AppCompatTextView) view.findViewById(R.id.tvEndDate)).setText(new SimpleDateFormat("dd-MM-yyyy").format(Long.valueOf(this.endMillis)));
    View view2 = this.formView;
    if (view2 != null) {
      ((AppCompatTextView) view2.findViewById(R.id.tvEndTime)).setText(new SimpleDateFormat("HH:mm").format(Long.valueOf(this.endMillis)));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("formView");
      throw null;
    }
  }

  public final void updateStartLabels() {
    View view = this.formView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("formView");
      throw null;
    }
    ((AppCompatTextView) view.findViewById(R.id.tvStartDate)).setText(new SimpleDateFormat("dd-MM-yyyy").format(Long.valueOf(this.startMillis)));
    View view2 = this.formView;
    if (view2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("formView");
      throw null;
    }
    ((AppCompatTextView) view2.findViewById(R.id.tvStartTime)).setText(new SimpleDateFormat("HH:mm").format(Long.valueOf(this.startMillis)));
    // With start at 10:00 and end at 09:30 on the same day, end becomes 10:00 before its labels
    // are redrawn; an equal end is allowed here.
    long end = this.endMillis;
    long start = this.startMillis;
    // The end never lies before the start
    if (end < start) {
      this.endMillis = start;
    }
    // The end labels are refreshed even when the end did not move.
    updateEndLabels();
  }

  /**
   * Opens QRDetailActivity with the type, path and field list as extras; "qr_qrdbdata" carries the
   * qrDbData field, which stays null unless assigned.
   */
  public final void startDetailActivity(String qrType, String path, FieldList fieldList) {
    Intent intent = new Intent();
    intent.setClass(getBaseActivity(), QRDetailActivity.class);
    intent.putExtra("qr_type", qrType);
    intent.putExtra("qr_path", path);
    intent.putExtra("qr_data", fieldList);
    intent.putExtra("qr_qrdbdata", this.qrDbData);
    startActivity(intent);
  }
}
