/*
 * Lets the user pick a workshop time slot and hands it back to the caller. onCreate reads the
 * starting time and booking type from the intent, sets the date to tomorrow, and starts a task
 * that fills the grid for that date. Tapping the date label opens dialog 3, a date picker wired to
 * a separate listener. Tapping a free slot returns result code 20 with the date and time, and
 * tapping a taken slot shows a toast.
 */
package com.eltario.venuciaapp.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.WorkspaceMessageTask;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

import java.util.Calendar;

public class DlrBookingTimeActivity extends SwipeBackBaseFragmentActivity{
	
	private static final String TAG = DlrBookingTimeActivity.class.getSimpleName();
    
    private int bookingType;
    
	@InjectView(R.id.datepicker)
	TextView datepicker;
	@InjectView(R.id.workspace_grid)
	GridView workspace_grid;
	
	/**
	 * month is 1-based, as displayed; onCreateDialog subtracts one for the picker.
	 */
	int year;
	int month;
	int day;
	String initialTime;
	
	String selectedDate;
	
	@OnClick(R.id.datepicker)
	final void showDatePicker() {
		showDialog(3);
	}
	
	@OnItemClick(R.id.workspace_grid)
	final void gridPickUp(View view) {
		// The cell tag must parse as an integer, or parseInt throws. Tags other than 0 and 1 do
		// nothing.
		int type = Integer.parseInt(view.getTag().toString());
		
		// 1 表示可选的工位时段，0 表示不可选
		if (1 == type) {
			TextView tv = (TextView) view.findViewById(R.id.workspace_time);
			// Keeps the text before the first newline, so "09:30\nfree" gives "09:30". Text
			// without a newline makes substring throw.
			String timeparts = tv.getText().toString().substring(0, tv.getText().toString().indexOf("\n"));
			
			Intent intent = new Intent();
			  
			Bundle bunde = new Bundle();  
			// Appends seconds, so the extra reads as the selected date, a space, and a time such
			// as 09:30:00.
			bunde.putString("intentextra_nametag", selectedDate + " " + timeparts +
					":00");
			intent.putExtras(bunde);

			// 20 is the result code the caller must test for.
			setResult(20, intent);
			finish();
		} else if (0 == type) {
			AppDialogs.showToastRes(R.string.workspace_pickup_error);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dlrbookingtime);
		ButterKnife.inject(this);
		
		// The booking type is read only when the time extra is present. Otherwise it stays 0 and
		// the title is empty.
		if (this.getIntent().getExtras().getString("intentextra_nametag") != null) {
			initialTime = this.getIntent().getExtras().getString("intentextra_nametag");
			bookingType = this.getIntent().getExtras().getInt("intentextra_nametag2");
		}
		
		String title = "";
		// 1 selects the care-booking title and 2 the repair-booking title.
		if(1 == bookingType){			
			title = this.getResources().getString(R.string.carebooking_text);
		}else if(2 == bookingType){
			title = this.getResources().getString(R.string.fixbooking_text);
		}
		
		this.initHeader(title);
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new java.util.Date());
		// The default date is tomorrow. Adding to DAY_OF_YEAR rolls the month and year over, so 31
		// December becomes 1 January of the next year.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		calendar.setTime(calendar.getTime()); 
		year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so January is stored here as 1.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		datepicker.setText(year + "-" + month  + "-" + day);
		
		// Both the grid task and gridPickUp use this string.
		selectedDate = CommonUtil.formatDateParts(year, month, day);
		
		executeTask(new WorkspaceMessageTask(this, application, initialTime, 
				selectedDate, workspace_grid));
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch (id) {
		case 3:
			 // Turns the stored 1-based month back into Calendar's 0-based month.
			 dialog  = new DatePickerDialog(this, dateSetListener, year, month - 1, day);
			 break;
		default:
			dialog = null;
			break;
		}
		return dialog;

	}
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DlrBookingTimeDateSetListener(this);
	
}
