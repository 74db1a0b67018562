/*
 * Shows the signed-in user's account screen and lets the user change email, phone and avatar, or
 * open the points detail. Views are bound in onCreateView. hostActivity, the file manager, the
 * upload handler, the avatar cache and userId are all set in onActivityCreated, so the click
 * handlers and onActivityResult rely on that call having run. Each click handler checks the
 * network first, then either starts a screen with a serializable map under the key
 * "intentextra_nametag" or shows the no-network dialog. The avatar flow runs from the picker
 * dialog through onActivityResult, which saves the image as avatar_<userId>.jpg under
 * LogConfig.DIR_PATH, shows it and calls uploadAvatar.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.UserHeadPortraitHelper;
import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.eltario.venuciaapp.task.AvatarUploadTask;
import com.eltario.venuciaapp.task.AvatarUrlTask;
import com.eltario.venuciaapp.ui.MemberPointsInfoActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.UpdateEmailActivity;
import com.eltario.venuciaapp.ui.UpdatePhoneActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.FileUtils;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.enums.FileSecurityLevel;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.log.LogConfig;
import com.lorrirex.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class MyAccountFragment extends BaseFragment {
    
    static final String logTag = MyAccountFragment.class.getSimpleName();
    
    /**
     * Also serves as the context for the file manager and for the avatar dialog builder.
     */
    private SwipeBackBaseFragmentActivity hostActivity;
    
    /**
     * uploadAvatar hands it each upload, and onDestroy stops all of its tasks.
     */
    private FileManager fileManager;
    
    /**
     * Passed to FileUtils.uploadFile on each upload; it is built around this fragment in
     * onActivityCreated.
     */
    private Handler uploadHandler;
    
    /**
     * A new random UUID is made for each upload and given to both the file transfer and
     * AvatarUploadTask.
     */
    private String requestId;
    
    /**
     * Opened in onActivityCreated and closed in onDestroy. It is read only when the network is
     * down, to find a stored avatar URL by vin.
     */
    private UserHeadPortraitHelper headPortraitCache;
    
    @InjectView(R.id.vin) TextView vin;
    
    @InjectView(R.id.connecttel_layout) RelativeLayout connecttel_layout;
    
    @InjectView(R.id.membercardmoney) TextView membercardmoney;
    
    @InjectView(R.id.addr) TextView addr;
    
    @InjectView(R.id.membertotalpoints_layout) RelativeLayout membertotalpoints_layout;
    
    @InjectView(R.id.membertotalpoints) TextView membertotalpoints;
    
    @InjectView(R.id.takepic_img) ImageView takepic_img;
    
    @InjectView(R.id.email_layout) RelativeLayout email_layout;
    
    @InjectView(R.id.customer_name) TextView customer_name;
    
    @InjectView(R.id.email) TextView email;
    
    @InjectView(R.id.connecttel) TextView connecttel;
    
    @InjectView(R.id.cartype) TextView cartype;
    
    @InjectView(R.id.membercardclass) TextView membercardclass;
    
    @InjectView(R.id.member_layout) LinearLayout member_layout;
    
    @InjectView(R.id.membercardno) TextView membercardno;
    
    @InjectView(R.id.sex) TextView sex;
    
    @InjectView(R.id.carno) TextView carno;
    
    /**
     * Raw map passed whole to UpdateEmailActivity, and read for the CUST_NO and PHONE keys by
     * updateConnecttel. A key that is absent yields null.
     */
    HashMap userInfo = new HashMap();
    
    /**
     * These three values start at 0.0, 0.0 and an empty string. They are copied as they stand into
     * the map that showMemberTotalPoints sends.
     */
    double pvCanUsePoint = 0.0;
    
    double dlrCanUsePoint = 0.0;
    
    double memberPoints = 0.0;
    
    String endDate = "";
    
    /**
     * The vin from user preferences, set in onActivityCreated. It names the avatar file, for
     * example avatar_ABC123.jpg for vin ABC123.
     */
    String userId;
    
    /**
     * 选择照片的Dialog
     */
    AlertDialog avatarDialog = null;
    
    /**
     * Fixed once in the constructor, so every capture, crop and delete in one fragment instance
     * uses the same path in the external storage root.
     */
    File photoFile;
    
    /**
     * 图片区域
     */
    int cropSize;
    
    /**
     * The photo name follows the pattern 'IMG'_yyyyMMdd_HHmmss plus .jpg: IMG_, eight date digits,
     * an underscore and six time digits, taken from the clock when the fragment is constructed.
     */
    public MyAccountFragment() {
        File sdDir = Environment.getExternalStorageDirectory();
        long timetsmp = System.currentTimeMillis();
        Date date = new Date(timetsmp);
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String photoname = format.format(date);
        photoname += ".jpg";
        photoFile = new File(sdDir, photoname);
        cropSize = 300;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @OnClick(R.id.email_layout)
    final void updateEmail() {
        if (app.isNetworkAvailable()) {
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            // Passes the whole userInfo map under intentextra_nametag. hostActivity must already
            // be set by onActivityCreated.
            mBundle.putSerializable("intentextra_nametag", userInfo);
            mIntent.putExtras(mBundle);
            mIntent.setClass(hostActivity, UpdateEmailActivity.class);
            startActivityWithAnimation(mIntent);
        } else {
            AppDialogs.showNoNetworkDialog(hostActivity);
        }
    }
    
    @OnClick(R.id.connecttel_layout)
    final void updateConnecttel() {
        if (app.isNetworkAvailable()) {
            HashMap params = new HashMap();
            // The phone screen receives flag 1 plus the customer number and current phone from
            // userInfo. Either value is null if its key is missing.
            params.put("flag", 1);
            params.put("cust_no", userInfo.get("CUST_NO"));
            params.put("phone", userInfo.get("PHONE"));
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("intentextra_nametag", params);
            mIntent.putExtras(mBundle);
            mIntent.setClass(hostActivity, UpdatePhoneActivity.class);
            startActivityWithAnimation(mIntent);
        } else {
            AppDialogs.showNoNetworkDialog(hostActivity);
        }
    }
    
    @OnClick(R.id.membertotalpoints_layout)
    final void showMemberTotalPoints() {
        if (app.isNetworkAvailable()) {
            HashMap memberPointMap = new HashMap();
            memberPointMap.put("PV_CAN_USE_POINT", pvCanUsePoint);
            memberPointMap.put("DLR_CAN_USE_POINT", dlrCanUsePoint);
            memberPointMap.put("END_DATE", endDate);
            Intent memberPointsInfoIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("intentextra_nametag", memberPointMap);
            memberPointsInfoIntent.putExtras(mBundle);
            memberPointsInfoIntent.setClass(hostActivity, MemberPointsInfoActivity.class);
            startActivityWithAnimation(memberPointsInfoIntent);
        } else {
            AppDialogs.showNoNetworkDialog(hostActivity);
        }
    }
    
    /**
     * 执行头像图片上传
     */
    private void uploadAvatar() {
        // Without network nothing is sent and the picture stays only in the saved file. photoFile
        // is still deleted below.
        if (app.isNetworkAvailable()) {
            requestId = UUID.randomUUID().toString();
            // This is the same path that onActivityResult saves the bitmap to, so the upload gets
            // the image that was just saved.
            String downloadPath = LogConfig.DIR_PATH + "/" + String.format("avatar_%1$s.jpg", userId);
            FileUtils.uploadFile(app, fileManager, requestId, "HEAD_PORTRAIT", downloadPath, FileSecurityLevel.Lowest, uploadHandler);
            // The task receives the same requestId and userId as the file transfer started just
            // above.
            executeTask(new AvatarUploadTask(app, appContext, requestId, userId, 0));
        }
        // Removes the camera file whether or not the upload ran.
        if (photoFile.exists())
            photoFile.delete();
    }
    
    /**
     * 显示图片获取对话框
     */
    @OnClick(R.id.takepic_img)
    final void showImagePickUp() {
        // The positive button (album) and the negative button (camera) each get a listener built
        // with this fragment. The built dialog is kept in avatarDialog.
        AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(hostActivity);
        builder.setTitle("设置头像...");
        builder.setMessage("请选择获取头像的方式");
        builder.setIcon(R.drawable.ic_dialog_info);
        builder.setPositiveButton("相册", new PickFromAlbumListener(this));
        builder.setNegativeButton("拍照", new TakePhotoListener(this));
        avatarDialog = builder.create();
        avatarDialog.show();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click handlers use hostActivity, and it is set only here.
        hostActivity = (SwipeBackBaseFragmentActivity) getActivity();
        
        headPortraitCache = new UserHeadPortraitHelper(appContext);
        
        //创建文件管理器(同时只能有一个传输任务)
        fileManager = FileManager.getInstance(hostActivity);
        fileManager.setMaxFileTaskSize(1);
        
        uploadHandler = new MyAccountAvatarHandler(this);
        userId = app.getUserPrefs().getVin();
        // Online, AvatarUrlTask is given takepic_img to fill. Offline, the cached bean for this
        // vin supplies a URL for Universal Image Loader. With no cached bean, the view keeps its
        // layout image.
        if (app.isNetworkAvailable()) {
            executeTask(new AvatarUrlTask(app, appContext, null, takepic_img));
        } else {
            UserHeadPortraitBean bean = headPortraitCache.queryByVin(userId);
            if (bean != null) {
                String url = bean.getUrl();
                ImageLoader.getInstance().displayImage(url, takepic_img, ImageOptions.getDefaultOptions());
            }
        }
        Logger.i(logTag, "onActivityCreated");
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or failed results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 100: the full picture at photoFile is decoded, then saved as the
                // avatar file, shown and uploaded without cropping.
                case 100:
                    Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    FileUtils.saveBitmap(LogConfig.DIR_PATH, String.format("avatar_%1$s.jpg", userId), bitmap);
                    takepic_img.setImageBitmap(bitmap);
                    uploadAvatar();
                    break;
                case 101:
                    // Request code 101: photoFile goes to the system crop action for a square 300
                    // by 300 result. The result is returned inline as the "data" extra and comes
                    // back here as request code 102.
                    Uri uri = Uri.fromFile(photoFile);
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1); //指定X方向的比率
                    intent.putExtra("aspectY", 1); //指定Y方向的比率
                    intent.putExtra("outputX", 300); //输出图片大小
                    intent.putExtra("outputY", 300);
                    intent.putExtra("return-data", true);
                    intent.putExtra("noFaceDetection", true); //关闭人脸识别
                    startActivityForResult(intent, 102);
                    break;
                case 102:
                    // Request code 102: the cropped bitmap is read from the extras. If the extras
                    // or the bitmap are absent, nothing is saved or uploaded.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap b = extras.getParcelable("data");
                        if (b != null) {
                            FileUtils.saveBitmap(LogConfig.DIR_PATH, String.format("avatar_%1$s.jpg", userId), b);
                            takepic_img.setImageBitmap(b);
                            uploadAvatar();
                        }
                        
                        // Encodes the cropped bitmap as a quality-100 JPEG in memory and prints
                        // the byte array object to standard output. The finally block closes the
                        // stream.
                        ByteArrayOutputStream stream = null;
                        try {
                            stream = new ByteArrayOutputStream();
                            b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] bytes = stream.toByteArray();
                            System.out.println(bytes.toString());
                        } catch (Exception e) {
                            e.getStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Any other request code that arrives with RESULT_OK shows the avatar pick-up
                    // error toast.
                    AppDialogs.showToastRes(R.string.nopickupuseravatarerror);
                    break;
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(logTag, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_myaccount, container, false);
        // Fields marked @InjectView are bound here, so they are null until onCreateView has run.
        ButterKnife.inject(this, rootView);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // fileManager and headPortraitCache are created in onActivityCreated, so this depends on
        // that call having run.
        fileManager.stopAllTask();
        headPortraitCache.close();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the email or phone screens. Each time it
        // starts a new AccountInfoLoadTask with the current vin.
        String vin = app.getUserPrefs().getVin();
        //初始化
        executeTask(new AccountInfoLoadTask(this, vin));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state. If the fragment is recreated, photoFile and userInfo
        // are rebuilt by the constructor and the field initializer rather than restored.
        super.onSaveInstanceState(outState);
    }
}
