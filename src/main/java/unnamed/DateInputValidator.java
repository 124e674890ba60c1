package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The date-picker text watcher members that the app's shrunk material exposes and the real one
 * keeps private: a the text field whose error tells of a bad date, c the format dates are typed in,
 * a() what to do once a date was found invalid.
 */
public abstract class DateInputValidator {
    public TextInputLayout a;
    public DateFormat c;

    public abstract void a();
}
