/*
 * Turns a typed mileage into two derived figures and can pass them on for sharing. calculate
 * parses the input, formats the mileage and both results to two decimals, shows the results and
 * keeps the three strings in fields. share checks that both results are showing and that the
 * stored mileage is at least 1, then sends the three strings in a map to
 * GreenMileageShareActivity. share reads only the values kept by the last successful calculate,
 * not the current input.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class GreenMileageCalculateDirectActivity extends SwipeBackBaseFragmentActivity {

    private static final String logTag = GreenMileageCalculateDirectActivity.class.getSimpleName();

    @InjectView(R.id.inputcalculatemileage)
    EditText inputcalculatemileage;

    @InjectView(R.id.saving_tv)
    TextView saving_tv;

    @InjectView(R.id.reduction_tv)
    TextView reduction_tv;

    @InjectView(R.id.calculate_btn)
    Button calculate_btn;

    @InjectView(R.id.share_btn)
    Button share_btn;

    /**
     * Set together by a successful calculate and left unchanged when parsing fails, so they
     * describe the last accepted input.
     */
    private String mileage;
    private String saving;
    private String reduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greenmileagecalculatedirect);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.green_mileage));

    }

    @OnClick(R.id.calculate_btn)
    final void calculate() {
        // An empty field only shows a toast; a non-numeric value makes Double.valueOf throw, and
        // the catch below answers any exception with the same number toast.
        if (TextUtils.isEmpty(inputcalculatemileage.getText().toString())) {
            AppDialogs.showToastRes(R.string.mileageemptyerror);
        } else {
            try {
                hideSoftInput();
                // DecimalFormat uses the default locale's symbols, so the stored strings can carry
                // a comma as the decimal separator.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                double mile = Double.valueOf(inputcalculatemileage.getText().toString());

                mileage = df.format(mile);

                String savingTemp = getResources().getString(R.string.qingchencarsaving_unit);
                // Worked example for 100: 100 * 7 / 100 * 8 = 56, minus 100 * 14.6 / 100 * 0.5 =
                // 7.3, gives "48.70"; the reduction line then gives 100 * 0.189 = "18.90".
                saving = df.format((((mile) * 7 / 100) * 8 - (((mile) * 14.6 / 100) * 0.5)));
                String saving_unit = String.format(savingTemp, saving);
                saving_tv.setText(saving_unit);
                String reductionTemp = getResources().getString(R.string.qingchencarbonkg_unit);
                reduction = df.format((mile * 0.189));
                String reduction_unit = String.format(reductionTemp, reduction);
                reduction_tv.setText(reduction_unit);
            } catch (Exception e) {
                AppDialogs.showToastRes(R.string.pls_input_number);
            }


        }


    }

    @OnClick(R.id.share_btn)
    final void share() {
        // Requires text in both result views, which calculate fills; with either one empty it
        // shows the nonecalculateshareerror toast.
        if (!TextUtils.isEmpty(saving_tv.getText().toString()) && !TextUtils.isEmpty(reduction_tv.getText().toString())) {
            try {
                // Compares the rounded text, so "1.00" passes and "0.99" is rejected. It is read in
                // the default locale that formatted it, so "1,00" passes too.
                if ((NumberFormat.getInstance().parse(mileage).doubleValue() < 1)) {
                    AppDialogs.showToastRes(R.string.greenmileage_totaldistants_notenougherror);
                } else {
                    // GreenMileagePointsShowInMapActivity opens the share screen with the same
                    // three keys and extra name.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("current_mileage", mileage);
                    map.put("current_saving", saving);
                    map.put("current_reduction", reduction);
                    Intent intent = new Intent();
                    intent.putExtra("intentextra_nametag", map);
                    intent.setClass(this, GreenMileageShareActivity.class);
                    startSwipeActivity(intent);
                }
            } catch (Exception e) {
                AppDialogs.showToastRes(R.string.pls_input_number);

            }

        } else {
            AppDialogs.showToastRes(R.string.nonecalculateshareerror);
        }

    }
}
