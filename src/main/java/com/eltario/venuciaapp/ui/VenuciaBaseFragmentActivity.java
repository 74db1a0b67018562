/*
 * Base for the app's fragment activities. onCreate caches the application, the activity as context
 * and the screen size; executeTask starts AsyncTasks and records them, and finish cancels every
 * recorded task before closing with the slide-out animation. Helpers set up the back title bar,
 * open activities with the slide-in animation, show and dismiss a loading dialog, and hide the
 * soft keyboard.
 */
package com.eltario.venuciaapp.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.view.HeaderLayout;
import com.eltario.venuciaapp.view.HeaderLeftListener;
import com.eltario.venuciaapp.view.HeaderTitleMode;
import com.lorrirex.widget.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public abstract class VenuciaBaseFragmentActivity extends BaseFragmentActivity
{

  protected AlertDialog loadingDialog;

  protected AlertDialog.Builder loadingDialogBuilder;

  protected HeaderLayout headerLayout;

  protected Context context;

  protected List tasks = new ArrayList();
  
  protected int screenWidth;
  protected int screenHeight;

  public VenuciaApplication app;

  /**
   * On Honeycomb and later, tasks go to the shared thread pool so several can run at once; older
   * versions use plain execute. The returned task is kept so finish can cancel it.
   */
  protected final void executeTask(AsyncTask task)
  {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      {
          tasks.add(task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]));
      } else
      {
          tasks.add(task.execute(new Void[0]));
      }
  }

  public final void openActivity(Class clazz)
  {
    Intent intent = new Intent(this, clazz);
    this.startActivity(intent);
    this.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
  }

  /**
   * Needs a layout containing common_actionbar, so call it after setContentView.
   */
  public final void setTitleBar(String title, HeaderLeftListener leftListener)
  {
    headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
    headerLayout.setTitleMode(HeaderTitleMode.TITLE_LIFT_IMAGEBUTTON);
    headerLayout.setLeftImageButton(title, R.drawable.base_action_bar_back_bg_selector, leftListener);
  }

  @Override
  protected boolean needNotificationToBack()
  {
    return false;
  }

  /**
   * 显示等待对话框
   */
  public final void showLoadingDialog()
  {
    // Uses the context set in onCreate, so call it only after that. Each call builds a new dialog
    // and overwrites loadingDialog, so dismissLoadingDialog closes only the latest one.
    loadingDialogBuilder = new BelnolioAlertDialog.Builder(context);
    View dialogView = LayoutInflater.from(context).inflate(R.layout.belnolio_alertex_dialog_custom_frame_layout, null);
    AnimationDrawable animationDrawable = (AnimationDrawable) dialogView.findViewById(R.id.customFrameLoadImg).getBackground();
    animationDrawable.start();
    final TextView titleTxtv = ((TextView) dialogView.findViewById(R.id.customFrameMsg));
    titleTxtv.setText(R.string.submitting);
    loadingDialogBuilder.setView(dialogView);
    loadingDialog = loadingDialogBuilder.create();
    loadingDialog.show();
  }

  /**
   * 取消等待对话框
   */
  public final void dismissLoadingDialog()
  {
    // Does nothing if no dialog was ever shown.
    if (loadingDialog != null)
    {
        loadingDialog.dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    app = VenuciaApplication.getInstance();

    context = this;
    DisplayMetrics dm = new DisplayMetrics();  
    getWindowManager().getDefaultDisplay().getMetrics(dm);  

    screenWidth = dm.widthPixels;  
    screenHeight = dm.heightPixels; 
  }

  @Override
  public void finish()
  {
      super.finish();
      // Cancels, with interruption, each task not already cancelled; finished tasks are included,
      // where cancel has no effect. Clearing the list means a second finish cancels nothing.
      for (Iterator iterator = tasks.iterator(); iterator.hasNext();)
      {
          AsyncTask asyncTask = (AsyncTask)iterator.next();
          if (asyncTask != null && !asyncTask.isCancelled())
          {
              asyncTask.cancel(true);
          }
      }

      tasks.clear();
      overridePendingTransition(R.anim.swip_stay, R.anim.swip_out);
  }

  public final void hideKeyboard(){
      InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      // Skips hiding when the window's soft input mode is set to hidden, and when nothing has
      // focus, since the window token comes from the focused view.
      if (getWindow().getAttributes().softInputMode !=
              WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
      {
          if (getCurrentFocus() != null)
              inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                  InputMethodManager.HIDE_NOT_ALWAYS);
      }
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
          // Back always closes the screen and consumes the key.
          finish();
          overridePendingTransition(R.anim.swip_stay, R.anim.swip_out); 
          return true;
      } else
      {
          return super.onKeyDown(keyCode, event);
      }
  }

  public final int getScreenWidth()
  {
    // Width in pixels read in onCreate; 0 before onCreate runs.
    return screenWidth;
  }
}
