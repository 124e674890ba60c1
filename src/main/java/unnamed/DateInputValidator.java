/*
 * Abstract holder of the text field and date format that a date check uses; subclasses supply the
 * reaction to an invalid date.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Date-picker text watcher state that material keeps private, held here for the invalid-date
 * message: the text field whose error tells of a bad date, the format dates are typed in, and what
 * to do once a date was found invalid.
 */
public abstract class DateInputValidator {
    /**
     * These fields are public and mutable, and nothing here sets them, so the creator must assign
     * both before onInvalidDate relies on them.
     */
    public TextInputLayout textInputLayout;
    public DateFormat dateFormat;

    public abstract void onInvalidDate();
}
