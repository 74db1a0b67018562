/*
 * Two-step user verification host: step one is added on create, and its result swaps in step two
 * built from the first result value. Progress 0 or 1 and onFinish close the screen, and Back logs
 * a signed-in user out before closing.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.fragment.UserVerifyStepOneFragment;
import com.eltario.venuciaapp.ui.fragment.UserVerifyStepTwoFragment;

public class UserVerifyActivity extends VenuciaBaseFragmentActivity implements ResultCallback
{

  private UserVerifyStepOneFragment stepOneFragment;
  private UserVerifyStepTwoFragment stepTwoFragment;
  private static final String TAG = UserVerifyActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_userverify);
    setTitleBar(getResources().getString(R.string.userverify_title), new UserVerifyBackListener(this));
    
    stepOneFragment = new UserVerifyStepOneFragment();  
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, stepOneFragment).commit();

  }
  
  @Override
  public final void onResult(Object... results)
  {
    // Expects at least one non-null result; results[0].toString() becomes step two's argument.
    stepTwoFragment = UserVerifyStepTwoFragment.newInstance(results[0].toString());
    getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container, stepTwoFragment)
            .commit();
  }
  
  @Override
  public final void onProgress(int progress)
  {
    // Values 0 and 1 both end the activity; other values are ignored.
    switch (progress)
    {
        case 0:
            finish(); // 跳回
            break;
        case 1:
            finish(); // 跳回
        default:
            break;
    }
  }
  
  @Override
  public final void onFinish()
  {
      finish();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
        // Leaving by Back never keeps a logged-in session from this screen.
        if (app.checkLoggedIn())
		{
			app.logout();
		}
        finish();
        this.overridePendingTransition(R.anim.swip_stay, R.anim.swip_out);
        return true;
    }else{
    	return super.onKeyDown(keyCode, event);
    }

  }

  
}
