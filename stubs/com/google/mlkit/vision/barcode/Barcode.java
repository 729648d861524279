// Stand-in for ML Kit barcode scanning (its Barcode, 16.x package name), because ML Kit's decoder is
// Android-only native code that can't run here. The value is what ZXing's ResultParser makes of the
// decoded text, under ML Kit's type constants; only the getters the app reads.
package com.google.mlkit.vision.barcode;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Barcode {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    private final String rawValue;
    private final int valueType;
    private ContactInfo contactInfo;
    private UrlBookmark url;
    private WiFi wifi;
    private GeoPoint geoPoint;
    private CalendarEvent calendarEvent;

    Barcode(Result result) {
        // Only the decoded text is kept; ML Kit's Barcode also gives the format, display value,
        // raw bytes, bounding box and corner points.
        rawValue = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                valueType = TYPE_CONTACT_INFO;
                contactInfo = new ContactInfo((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                // An email, phone or SMS code gets only its type and raw value in this stub, while
                // ML Kit also fills the object that getEmail, getPhone or getSms returns.
                valueType = TYPE_EMAIL;
                break;
            case ISBN:
                valueType = TYPE_ISBN;
                break;
            case TEL:
                valueType = TYPE_PHONE;
                break;
            case PRODUCT:
                valueType = TYPE_PRODUCT;
                break;
            case SMS:
                valueType = TYPE_SMS;
                break;
            case URI:
                valueType = TYPE_URL;
                url = new UrlBookmark((URIParsedResult) parsed);
                break;
            case WIFI:
                valueType = TYPE_WIFI;
                wifi = new WiFi((WifiParsedResult) parsed);
                break;
            case GEO:
                valueType = TYPE_GEO;
                geoPoint = new GeoPoint((GeoParsedResult) parsed);
                break;
            case CALENDAR:
                valueType = TYPE_CALENDAR_EVENT;
                calendarEvent = new CalendarEvent((CalendarParsedResult) parsed);
                break;
            default: // TEXT, VIN
                valueType = TYPE_TEXT;
        }
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public UrlBookmark getUrl() {
        return url;
    }

    public WiFi getWifi() {
        return wifi;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public static class ContactInfo {
        private final PersonName name;
        private final String organization;
        private final List<Address> addresses = new ArrayList<>();
        private final List<Phone> phones = new ArrayList<>();
        private final List<Email> emails = new ArrayList<>();

        ContactInfo(AddressBookParsedResult parsed) {
            String[] names = parsed.getNames();
            // Only ZXing's first name is kept, as a formatted name; ML Kit's PersonName also has
            // the first, middle, last and other parts.
            name = names != null && names.length > 0 ? new PersonName(names[0]) : null;
            organization = parsed.getOrg();
            if (parsed.getAddresses() != null) {
                for (String address : parsed.getAddresses()) {
                    addresses.add(new Address(address.split("\n")));
                }
            }
            if (parsed.getPhoneNumbers() != null) {
                for (String number : parsed.getPhoneNumbers()) {
                    phones.add(new Phone(number));
                }
            }
            if (parsed.getEmails() != null) {
                for (String address : parsed.getEmails()) {
                    emails.add(new Email(address));
                }
            }
        }

        public PersonName getName() {
            return name;
        }

        public String getOrganization() {
            return organization;
        }

        public List<Address> getAddresses() {
            return addresses;
        }

        public List<Phone> getPhones() {
            return phones;
        }

        public List<Email> getEmails() {
            return emails;
        }
    }

    public static class PersonName {
        private final String formattedName;

        PersonName(String formattedName) {
            this.formattedName = formattedName;
        }

        public String getFormattedName() {
            return formattedName;
        }
    }

    public static class Address {
        private final String[] addressLines;

        Address(String[] addressLines) {
            this.addressLines = addressLines;
        }

        public String[] getAddressLines() {
            return addressLines;
        }
    }

    public static class Phone {
        private final String number;

        Phone(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class Email {
        private final String address;

        Email(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class UrlBookmark {
        private final String title;
        private final String url;

        UrlBookmark(URIParsedResult parsed) {
            title = parsed.getTitle();
            url = parsed.getURI();
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String ssid;
        private final String password;
        private final int encryptionType;

        WiFi(WifiParsedResult parsed) {
            ssid = parsed.getSsid();
            password = parsed.getPassword();
            String encryption = parsed.getNetworkEncryption();
            // ZXing reads T: as written ("nopass" when absent); every other value is a WPA kind (WPA2, WPA3/SAE).
            encryptionType = "nopass".equalsIgnoreCase(encryption) ? TYPE_OPEN
                    : "WEP".equalsIgnoreCase(encryption) ? TYPE_WEP : TYPE_WPA;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        public int getEncryptionType() {
            return encryptionType;
        }
    }

    public static class GeoPoint {
        private final double lat;
        private final double lng;

        GeoPoint(GeoParsedResult parsed) {
            lat = parsed.getLatitude();
            lng = parsed.getLongitude();
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class CalendarEvent {
        private final String summary;
        private final String location;
        private final String description;
        private final CalendarDateTime start;
        private final CalendarDateTime end;

        CalendarEvent(CalendarParsedResult parsed) {
            summary = parsed.getSummary();
            location = parsed.getLocation();
            description = parsed.getDescription();
            start = parsed.getStart() != null ? new CalendarDateTime(parsed.getStart()) : null;
            end = parsed.getEnd() != null ? new CalendarDateTime(parsed.getEnd()) : null;
        }

        public String getSummary() {
            return summary;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public CalendarDateTime getStart() {
            return start;
        }

        public CalendarDateTime getEnd() {
            return end;
        }
    }

    public static class CalendarDateTime {
        private final String rawValue;

        /** ZXing gives the instant; the raw value is it in local time, yyyyMMdd'T'HHmmss. */
        CalendarDateTime(Date date) {
            // The raw value is rebuilt from ZXing's instant in the default time zone, so a UTC
            // time written with Z comes back shifted and without the Z, and a date alone gains
            // T000000; ML Kit gives the value as written in the code.
            rawValue = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(date);
        }

        public String getRawValue() {
            return rawValue;
        }
    }
}
