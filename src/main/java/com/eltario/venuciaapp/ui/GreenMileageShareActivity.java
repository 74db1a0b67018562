/*
 * Shows a green-mileage result screen and shares it to WeChat Moments, QQ or Weibo. onCreate sets
 * up the WeChat and QQ clients, writes the medal image to shareImg.jpg under LogConfig.DIR_PATH if
 * it is not there yet, and fills the share text from an intent map. Each time the window gains
 * focus, onWindowFocusChanged saves a screenshot to shareImg_Fullscreen.png. pengyouquanShare
 * sends that screenshot, while QQ and Weibo use shareImg.jpg. WeChat reports back through onResp,
 * which shows a toast for each result code.
 */
package com.eltario.venuciaapp.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.FileUtils;
import com.eltario.venuciaapp.util.WeiboShare;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.lorrirex.common.log.LogConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 功能： 分享我的成绩--绿色里程
 * 
 */
public class GreenMileageShareActivity extends SwipeBackBaseFragmentActivity implements IWXAPIEventHandler {

	private static final String TAG = GreenMileageShareActivity.class.getSimpleName();
	@InjectView(R.id.btn_pengyouquan_share) ImageButton btn_pengyouquan_share;
	@InjectView(R.id.btn_weibo_share) ImageButton btn_weibo_share;
	@InjectView(R.id.btn_qq_share) ImageButton btn_qq_share;
	@InjectView(R.id.icon_sharemedal) ImageView icon_sharemedal;
	@InjectView(R.id.sharemsg) TextView sharemsg;
	
    /**
     * Created and registered in onCreate. pengyouquanShare uses it to send requests, and
     * handleIntent uses it to route callbacks to this activity.
     */
    private IWXAPI wxApi;
    
    /**
     * Filled from the "intentextra_nametag" extra. It must hold the keys current_mileage,
     * current_saving and current_reduction.
     */
    private HashMap nameTagMap;
    //里程数
    private String currentMileage;
    /**
     * Like currentMileage, this stays null unless the intent carries the map.
     */
    private String currentSaving;
    private String currentReduction;
    
    /**
     * The checks run in this order: network, then WeChat installed, then screenshot file present.
     * Each failure shows its own toast and sends nothing.
     */
    @OnClick(R.id.btn_pengyouquan_share)
    final void pengyouquanShare() {
        if (application.isNetworkAvailable()) {
            if (wxApi.isWXAppInstalled()) {
            	// This is the screenshot written by onWindowFocusChanged, so it only exists after
            	// the window has gained focus at least once.
            	String filePath = LogConfig.DIR_PATH+"/shareImg_Fullscreen.png";
                //先判断文件是否存在
                if (!new File(filePath).exists()) {
                    String str = getString(R.string.send_img_file_not_exist);
                    AppDialogs.showToast(str + " path = " + filePath);
                    return;
                }
                WXImageObject imageObj = new WXImageObject();
                imageObj.setImagePath(filePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;

                // The full image is decoded only to make a 150x150 thumbnail, which ignores aspect
                // ratio. The original is recycled right after because only the thumbnail is used
                // from then on.
                Bitmap bmp = BitmapFactory.decodeFile(filePath);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                // Integer division sets the cutoff. 33,000 bytes gives 32, which passes. 33,792
                // bytes gives 33, which is rejected. So thumbnails of 33 KiB or more are refused.
                if ((msg.thumbData.length / 1024) > 32) {
                    AppDialogs.showToastRes(R.string.send_img_file_toolarge);
                    return ;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time makes the transaction tag differ between sends.
                req.transaction = "img" + System.currentTimeMillis();
                req.message = msg;
                // WXSceneTimeline posts to Moments rather than to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
                
            } else {
                AppDialogs.showToastRes(R.string.nowechat_error);
            }
        }else {
            AppDialogs.showToastRes(R.string.network_error);
        }
    }
    
	/**
	 * Builds the QQ share from resource strings, the shareImg.jpg path and a target URL. It then
	 * hands the bundle to QQShareRunnable on a new thread. There is no network or install check
	 * here, unlike the WeChat path.
	 */
	@OnClick(R.id.btn_qq_share)
    final void qqShare() {
    	String strmsg = getResources().getString(R.string.qqsharemassage);
    	String titlemsg = getResources().getString(R.string.emissionsaving_title);
    	String targeUrl = getResources().getString(R.string.e30_url);
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, titlemsg);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, strmsg);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, LogConfig.DIR_PATH+"/shareImg.jpg");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targeUrl);
        
        new Thread(new QQShareRunnable(this, params)).start();
    }

    /**
     * Shares whatever sharemsg currently shows, which is the text formatted in onCreate. If a
     * Weibo token is stored, it shares at once. Otherwise it starts authorization with the same
     * text and image.
     */
    @OnClick(R.id.btn_weibo_share)
    final void weiboShare() {
    	String strmsg = sharemsg.getText().toString();
        Oauth2AccessToken accessToken = ConfigStore.getInstance(this).getAccessToken();
        // 判断Authorize对象是否为空
        if (WeiboShare.isAuthNotInitialized()) {
            WeiboShare.initWeiboAuth(this);
        }
        if (accessToken != null) {// 已经登录过授权
            // The progress dialog is a static on WeiboShare, so it is built once, with this
            // activity as context, and reused on later shares.
            if (WeiboShare.progressDialog != null) {
                WeiboShare.progressDialog.show();
            } else {
                WeiboShare.progressDialog = new ProgressDialog(this);
                // Style 0 is ProgressDialog's spinner style.
                WeiboShare.progressDialog.setProgressStyle(0);
                WeiboShare.progressDialog.setMessage(getString(R.string.sharing));
                WeiboShare.progressDialog.setCancelable(true);
                WeiboShare.progressDialog.show();
            }
            // The stored token is copied into WeiboShare before shareStatus, so the share uses the
            // saved login.
            WeiboShare.saveAccessToken(accessToken.getUid(), accessToken.getToken(), accessToken.getExpiresTime());
            WeiboShare.shareStatus(this, strmsg, LogConfig.DIR_PATH+"/shareImg.jpg");
        } else {
            WeiboShare.authorize(this, strmsg, LogConfig.DIR_PATH+"/shareImg.jpg");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_greenmileageshare);

    	// Injection must follow setContentView so the required views exist.
    	ButterKnife.inject(this);
    	
    	//设置标题  绿色里程 		
    	String greenMileageTitle = getResources().getString(R.string.green_mileage);
    	initHeader(greenMileageTitle);
        
    	// handleIntent passes any WeChat callback carried by the launching intent to onReq or
    	// onResp.
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        // The QQ client uses the token held on VenuciaApplication.
        qqShare = new QQShare(this, VenuciaApplication.qqAuth.getQQToken());
        
        String filename = LogConfig.DIR_PATH+"/shareImg.jpg";
		// The medal file is written only if it is missing. An existing shareImg.jpg is kept even
		// if the drawable differs. The cast needs the medal view's drawable to be a
		// BitmapDrawable.
		if(!new File(filename).isFile()){  
			BitmapDrawable bd = (BitmapDrawable) icon_sharemedal.getDrawable();
			Bitmap bm = bd.getBitmap();
			FileUtils.saveBitmap(LogConfig.DIR_PATH, "shareImg.jpg", bm);
		} 
		
		//接收绿色里程数据
        if(getIntent().getSerializableExtra("intentextra_nametag") != null){  
            nameTagMap = (HashMap) getIntent().getSerializableExtra("intentextra_nametag"); 
            //里程数
            currentMileage = nameTagMap.get("current_mileage").toString();
            currentSaving = nameTagMap.get("current_saving").toString();
            currentReduction = nameTagMap.get("current_reduction").toString();
            
            // The format string takes four values: mileage twice, then saving, then reduction.
            String strshare = String.format(getResources().getString(R.string.greenmileageshare_msg), 
            		currentMileage, currentMileage, currentSaving, currentReduction);
    		sharemsg.setText(strshare);
        } 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the lazy initWeiboAuth call in weiboShare.
        WeiboShare.clearWeiboAuth();
    }
    
	/**
	 * Set in onCreate. It shares its name with the qqShare click method.
	 */
	QQShare qqShare = null;
    /**
     * Incoming WeChat requests are not handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Maps the WeChat result code to a toast. OK means sent, user cancel means share cancelled,
     * auth denied means send failed, and any other code falls to the generic error text.
     */
    @Override
    public void onResp(BaseResp resp) {
        String result = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送失败";
                break;
            default:
                result = "出现异常";
                break;
        }
        AppDialogs.showToast(result);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, so the screenshot is rewritten each time, for example
        // after a dialog closes.
        if (hasFocus) {
            String fileFullName = LogConfig.DIR_PATH+"/shareImg_Fullscreen.png";
            if(fileFullName != null) {    
                File file = new File(fileFullName);    
                // Creates the folder so the FileOutputStream below can open the file.
                if (!file.getParentFile().exists()) {    
                    file.getParentFile().mkdirs();    
                }    
                    
                View dView = this.getWindow().getDecorView();    
                // Renders the whole decor view, status bar area included, into the drawing cache.
                dView.setDrawingCacheEnabled(true);    
                dView.buildDrawingCache();    
                Bitmap bmp = dView.getDrawingCache();    
                Rect frame = new Rect();    
                this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);    
                
                // 状态栏高度
                int statusBarHeight = frame.top;    
                  
                Bitmap curBitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, this.getWindowManager().getDefaultDisplay().getWidth(), 
                		this.getWindowManager().getDefaultDisplay().getHeight()-statusBarHeight);   
                
                // The cache is released once the cropped bitmap has been taken.
                dView.destroyDrawingCache();    
                    
                FileOutputStream out = null;    
                try {    
                    out = new FileOutputStream(file);    
                    // A write that fails leaves no file, so pengyouquanShare says the image is
                    // missing instead of sending a stale or partial one.
                    if (!curBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        file.delete();
                    }
                    out.flush();    
                } catch (FileNotFoundException e) {    
                    file.delete();
                } catch (IOException e) {    
                    file.delete();
                } finally {
                    // Close runs on every path. A failure while closing is ignored.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }
}
