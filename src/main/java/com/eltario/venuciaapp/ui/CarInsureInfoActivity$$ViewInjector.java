/*
 * Binds fourteen TextViews of CarInsureInfoActivity from source with one findRequiredView call
 * each, and attaches no listeners. reset sets the same fields back to null.
 */
package com.eltario.venuciaapp.ui;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class CarInsureInfoActivity$$ViewInjector {
  /**
   * Each lookup is cast to TextView, so an id that names another widget type fails with
   * ClassCastException. A missing id makes findRequiredView throw with the quoted field name. The
   * lookups can run in any order, since each one sets a separate field.
   */
  public static void inject(Finder finder, com.eltario.venuciaapp.ui.CarInsureInfoActivity target, Object source) {
    target.tv_business_insureno = (TextView) finder.findRequiredView(source, R.id.tv_business_insureno, "field 'tv_business_insureno'");
    target.tv_business_insure_fee = (TextView) finder.findRequiredView(source, R.id.tv_business_insure_fee, "field 'tv_business_insure_fee'");
    target.tv_business_insure_company = (TextView) finder.findRequiredView(source, R.id.tv_business_insure_company, "field 'tv_business_insure_company'");
    target.tv_constraint_insureno = (TextView) finder.findRequiredView(source, R.id.tv_constraint_insureno, "field 'tv_constraint_insureno'");
    target.tv_business_validity_date = (TextView) finder.findRequiredView(source, R.id.tv_business_validity_date, "field 'tv_business_validity_date'");
    target.tv_constraint_sign_date = (TextView) finder.findRequiredView(source, R.id.tv_constraint_sign_date, "field 'tv_constraint_sign_date'");
    // carno and insurer are the only two of these views that the activity itself fills in
    // onCreate; the other fields are only bound here.
    target.carno = (TextView) finder.findRequiredView(source, R.id.carno, "field 'carno'");
    target.tv_constraint_insure_fee = (TextView) finder.findRequiredView(source, R.id.tv_constraint_insure_fee, "field 'tv_constraint_insure_fee'");
    target.tv_constraint_insure_company = (TextView) finder.findRequiredView(source, R.id.tv_constraint_insure_company, "field 'tv_constraint_insure_company'");
    target.insurer = (TextView) finder.findRequiredView(source, R.id.insurer, "field 'insurer'");
    target.tv_constraint_validity_date = (TextView) finder.findRequiredView(source, R.id.tv_constraint_validity_date, "field 'tv_constraint_validity_date'");
    target.tv_business_insure_type = (TextView) finder.findRequiredView(source, R.id.tv_business_insure_type, "field 'tv_business_insure_type'");
    target.tv_business_sign_date = (TextView) finder.findRequiredView(source, R.id.tv_business_sign_date, "field 'tv_business_sign_date'");
    target.insure_dlr = (TextView) finder.findRequiredView(source, R.id.insure_dlr, "field 'insure_dlr'");
  }

  /**
   * After reset, any access to these fields fails until inject runs again.
   */
  public static void reset(com.eltario.venuciaapp.ui.CarInsureInfoActivity target) {
    target.tv_business_insureno = null;
    target.tv_business_insure_fee = null;
    target.tv_business_insure_company = null;
    target.tv_constraint_insureno = null;
    target.tv_business_validity_date = null;
    target.tv_constraint_sign_date = null;
    target.carno = null;
    target.tv_constraint_insure_fee = null;
    target.tv_constraint_insure_company = null;
    target.insurer = null;
    target.tv_constraint_validity_date = null;
    target.tv_business_insure_type = null;
    target.tv_business_sign_date = null;
    target.insure_dlr = null;
  }
}
