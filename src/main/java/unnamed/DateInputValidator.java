package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The date-picker text watcher members that the app's shrunk material exposes and the real one
 * keeps private: the text field whose error tells of a bad date, the format dates are typed in, and
 * what to do once a date was found invalid.
 */
public abstract class DateInputValidator {
    public TextInputLayout textInputLayout;
    public DateFormat dateFormat;

    public abstract void onInvalidDate();
}
