/*
 * Loads the city list for a letter-indexed list view, using the local city cache and calling the
 * server only when the cache holds no city rows. onPreExecute shows a loading dialog and opens the
 * cache, fetchResult runs off the main thread and tags its result map with the data source, and
 * onPostExecute closes the cache, dismisses the dialog and builds the adapter. Both branches
 * convert each city's CITY_NAME to pinyin, sort the entries and hand them to CityIndexAdapter.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.cache.CityDownloadCache;
import com.eltario.venuciaapp.model.CityComparator;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.CityIndexAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.eltario.venuciaapp.view.indexletter.LetterListView;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 获取城市列表
 */
public class CityListTask extends AsyncTask {

    private static final String TAG = CityListTask.class.getSimpleName();

    HashMap resultMap = new HashMap();
    /**
     * Created in onPreExecute and closed in onPostExecute; fetchResult depends on it being open,
     * which the AsyncTask call order guarantees.
     */
    CityDownloadCache loadingHelper = null;
    HashMap requestParams = new HashMap();
    ServiceConfigBean serviceConfig = null;

    private SwipeBackBaseFragmentActivity activity;
    private VenuciaApplication application;
    private LetterListView cityListView;

    /**
     * Filled on the background thread when the cache is used, and read afterwards on the main
     * thread in the cache branch of onPostExecute.
     */
    ArrayList cityList = new ArrayList();


    public CityListTask(SwipeBackBaseFragmentActivity activity, VenuciaApplication application, LetterListView cityListView) {

        this.activity = activity;
        this.application = application;
        this.cityListView = cityListView;

    }

    /**
     * 获取城市信息：本地无数据时从服务器下载，否则读取本地数据
     * getdata_type 为 1 表示来自服务器，0 表示来自本地
     */
    private HashMap fetchResult() {

        if (loadingHelper.hasNoCityRowsAll()) {
            //查询服务器
            try {
                // requestParams is never filled, so the city request goes out with an empty
                // parameter map.
                resultMap = new RouterRequester(activity, application).sendRouterRequest(requestParams, serviceConfig);
            } catch (Exception e) {
                e.printStackTrace();
                resultMap.put("return_type", 3);
            }

            // Added to the router's map on success, or to the initial empty map if the request
            // threw, so getdata_type is present in either case.
            resultMap.put("getdata_type", 1);

        } else {

            resultMap.put("getdata_type", 0);

            cityList = this.loadingHelper.getCities();
            resultMap.put("city_list", cityList);
        }

        return resultMap;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchResult();
    }

    @Override
    protected void onPostExecute(Object result) {

        HashMap resultHash = (HashMap) result;

        super.onPostExecute(resultHash);

        // fetchResult sets getdata_type on both of its paths, so this parse only chooses between
        // the server branch and the cache branch.
        int getdata_type = Integer.parseInt(resultHash.get("getdata_type").toString());

        // The cache is closed before either branch runs, since both use only data already copied
        // into the result map or cityList.
        this.loadingHelper.close();

        activity.dismissLoadingDialog();

        ArrayList<CityComparator> items = new ArrayList<CityComparator>();

        CityIndexAdapter listAdapter;

        if (1 == getdata_type) {
            try {

                // Any code other than 0 or 3 means the router delivered a response, whose
                // DataResult is then checked.
                int returnType = CommonUtil.toInt(resultHash.get("return_type"));

                if (returnType == 0) {
                    AppDialogs.showToastRes(R.string.network_error);
                } else if (3 == returnType) {
                    AppDialogs.showToastRes(R.string.network_returndata_error);
                } else {
                    DataResult dataResult = (DataResult) resultHash.get("return_data");

                    if ("0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                        // 服务器返回空结果
                        if ("\"\"".equals(dataResult.getResult())) {
                            AppDialogs.showToastRes(R.string.getdata_empty);
                        } else {

                            cityList = JsonUtil.getJsonObjectMapper().readValue(dataResult.getResult(), ArrayList.class);

                            Logger.i(TAG, "获取城市成功：" + dataResult.getResult());

                            items.clear();
                            for (int i = 0; i < cityList.size(); i++) {

                                // 汉字转换成拼音
                                CityComparator cityComparator = new CityComparator();
                                // Each entry is a map whose CITY_NAME is converted to pinyin; the
                                // whole map is kept on the comparator for the adapter.
                                HashMap cityMap = (HashMap) cityList.get(i);
                                cityComparator.setPinyin(CommonUtil.toPinyin((String) cityMap.get("CITY_NAME")));
                                cityComparator.setCity(cityMap);

                                items.add(cityComparator);

                            }

                            // Sorting uses CityComparator's own compareTo, after every entry has
                            // its pinyin set.
                            Collections.sort(items);

                            listAdapter = new CityIndexAdapter(activity, items);
                            cityListView.setAdapter(listAdapter);

                        }

                    } else {

                        Logger.e(TAG, "获取城市失败：" + dataResult.toString());
                        AppDialogs.showToastRes(R.string.getcity_error);
                    }
                }
            } catch (Exception e) {
                // A JSON parse failure or a missing return_data ends here, with the same toast
                // used for return_type 3.
                AppDialogs.showToastRes(R.string.network_returndata_error);
            }

        } else {
            // Cache branch: cityList was filled by fetchResult, so no network result is inspected
            // and no error toast can appear here.
            Logger.i(TAG, "获取城市成功,城市数组长度：" + cityList.size());
            items.clear();
            for (int i = 0; i < cityList.size(); i++) {
                // 汉字转换成拼音
                CityComparator cityComparator = new CityComparator();
                HashMap cityMap = (HashMap) cityList.get(i);
                cityComparator.setPinyin(CommonUtil.toPinyin((String) cityMap.get("CITY_NAME")));
                cityComparator.setCity(cityMap);

                items.add(cityComparator);

            }

            Collections.sort(items);

            listAdapter = new CityIndexAdapter(activity, items);
            cityListView.setAdapter(listAdapter);
        }
    }

    /**
     * 在主线程中执行，在异步任务执行之前，此方法会被调用，一般可以用于做一些准备工作
     */
    @Override
    protected void onPreExecute() {

        activity.showLoadingDialog(R.string.getting_data);

        this.loadingHelper = new CityDownloadCache(activity);

        //请求头
        serviceConfig = new ServiceConfigBean("2001", "20010051");

        super.onPreExecute();
    }


}
