/*
 * Serializable holder of one QR field's value, numeric id and display label, with public mutable
 * fields set by the constructor.
 */
package model;

import java.io.Serializable;

/**
 * One value of a QR code: id 3001..3022 names the field (2006 for plain text), title is its label.
 */
public class FormField implements Serializable {
    public String value;
    public int id;
    public String title;

    public FormField(String value, int id, String title) {
        this.value = value;
        this.id = id;
        this.title = title;
    }
}
