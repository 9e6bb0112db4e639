package pl.selvario.echeckme.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import pl.selvario.echeckme.R;

/**
 * A date/time picker dialog.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    /**
     * Bundle keys for the picked date. Only the date is saved here; the time is not.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private final Calendar mCalendar;
    private final OnDateTimeSetListener mCallBack;
    private final Context mContext;
    /**
     * The constructor
     * @param context
     *            The context the dialog is to run in.
     * @param callBack
     *            How the parent is notified that the date is set.
     * @param year
     *            The initial year of the dialog.
     * @param monthOfYear
     *            The initial month of the dialog.
     * @param dayOfMonth
     *            The initial day of the dialog.
     * @param hourOfDay
     *            The initial hour of the dialog.
     * @param minuteOfHour
     *            The initial minute of the dialog.
     */
    public DateTimePickerDialog(Context context,
                                OnDateTimeSetListener callBack,
                                int year,
                                int monthOfYear,
                                int dayOfMonth,
                                int hourOfDay,
                                int minuteOfHour) {
        // Theme 0 selects the default dialog theme.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour);
    }
    /**
     * @param context
     *            The context the dialog is to run in.
     * @param theme
     *            The background theme of the dialog, if 0 the default theme
     *            will be used.
     * @param callBack
     *            How the parent is notified that the date is set.
     * @param year
     *            The initial year of the dialog.
     * @param monthOfYear
     *            The initial month of the dialog.
     * @param dayOfMonth
     *            The initial day of the dialog.
     * @param hourOfDay
     *            The initial hour of the dialog.
     * @param minuteOfHour
     *            The initial minute of the dialog.
     */
    public DateTimePickerDialog(Context context,
            int theme,
            OnDateTimeSetListener callBack,
            int year,
            int monthOfYear,
            int dayOfMonth,
            int hourOfDay,
            int minuteOfHour) {
        super(context, theme);
        mContext = context;
        mCallBack = callBack;
        mCalendar = Calendar.getInstance();

        // The dialog's own context carries its theme, so the button text and inflated layout
        // follow it.
        Context themeContext = getContext();
        // The cast selects the overload that takes a DialogInterface.OnClickListener.
        setButton(BUTTON_POSITIVE, themeContext.getText(R.string.done), (OnClickListener) this);
        setIcon(0);
        LayoutInflater inflater = (LayoutInflater) themeContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.date_time_picker_dialog, null);
        setView(view);
        mDatePicker = (DatePicker) view.findViewById(R.id.datePicker);

        // initialize state
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        mTimePicker = (TimePicker) view.findViewById(R.id.timePicker);

        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minuteOfHour);

        // Sets the initial title; after this, onDateChanged keeps it in step with the picked date.
        updateTitle(year, monthOfYear, dayOfMonth);

    }

    /**
     * Done reports the current picker values; it is the only step that notifies the listener.
     */
    public void onClick(DialogInterface dialog, int which) {
        tryNotifyDateSet();
    }

    /**
     * Keeps the title in step with every date change made by the user.
     */
    public void onDateChanged(DatePicker view, int year,
                              int month, int day) {
        mDatePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    private final TimePicker mTimePicker;


    private final DatePicker mDatePicker;

    public void updateDate(int year, int month, int day) {
        mDatePicker.updateDate(year, month, day);
    }

    /**
     * Does nothing without a callback. Clearing focus first commits a value still being typed into
     * the picker before it is read. The month is 0-11.
     */
    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            mDatePicker.clearFocus();
            mCallBack.onDateTimeChanged(mDatePicker, mTimePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        }
    }

    /**
     * Runs on every stop, including after cancel or back, so it notifies nothing: values the user
     * never confirmed with Done are not reported.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * While the calendar view is hidden, the title shows the formatted date. When it is shown, the
     * generic title is set once, and the flag stops it being reset on every change.
     */
    private void updateTitle(int year, int month, int day) {
        if (!mDatePicker.getCalendarViewShown()) {
            // Only the date fields are set. The time fields keep their values from construction,
            // which does not matter because only the date is formatted.
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            String title = DateUtils.formatDateTime(mContext,
                    mCalendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_WEEKDAY
                            | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_MONTH
                            | DateUtils.FORMAT_ABBREV_WEEKDAY);
            setTitle(title);
            mTitleNeedsUpdate = true;
        } else {
            if (mTitleNeedsUpdate) {
                mTitleNeedsUpdate = false;
                setTitle(R.string.set_date);
            }
        }
    }

    private boolean mTitleNeedsUpdate = true;

    @Override
    public Bundle onSaveInstanceState() {
        // Only the date is added here; the time picker's state is not saved by this method.
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If a key is missing, getInt returns 0.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        mDatePicker.init(year, month, day, this);
    }



    /**
     * The callback used to indicate the user is done filling in
     * the date.
     */
    public interface OnDateTimeSetListener {

        /**
         * @param datePicker The date picker associated with this listener.
         * @param timePicker The time picker associated with this listener.
         * @param year The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *  with {@link java.util.Calendar}.
         * @param dayOfMonth The day of the month that was set.
         * @param hourOfDay The hour of the day that was set (0-23).
         * @param minutesOfHour The minute of the hour that was set (0-59).
         */
        void onDateTimeChanged(DatePicker datePicker, TimePicker timePicker, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minutesOfHour);
    }
}
