/*
 * Receives the date chosen in the picker and shows it in the activity's date field. Only when the
 * date differs from the stored selectedDate does it store the new date and run a
 * WorkspaceMessageTask to refill the booking grid.
 */
package com.eltario.venuciaapp.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.eltario.venuciaapp.task.WorkspaceMessageTask;
import com.eltario.venuciaapp.util.CommonUtil;

/**
 * 选定日期后显示该日期；日期变化时重新加载预约时间格。
 */
final class DlrBookingTimeDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DlrBookingTimeActivity activity;

    DlrBookingTimeDateSetListener(DlrBookingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        StringBuilder sb = new StringBuilder(String.valueOf(year));
        sb.append("-");
        // DatePicker months are zero-based, so month 0 is shown as 1. The displayed text is not
        // zero-padded.
        sb.append(month + 1);
        sb.append("-");
        sb.append(day);
        activity.datepicker.setText(sb.toString());
        String newDate = CommonUtil.formatDateParts(year, month + 1, day);
        String existing = activity.selectedDate;
        // The comparison ignores case and uses the formatDateParts form, so picking the same day
        // again starts no reload.
        if (!newDate.equalsIgnoreCase(existing)) {
            activity.selectedDate = newDate;
            WorkspaceMessageTask task = new WorkspaceMessageTask(
                activity, activity.application, activity.initialTime,
                activity.selectedDate, activity.workspace_grid);
            activity.executeTask(task);
        }
    }
}
