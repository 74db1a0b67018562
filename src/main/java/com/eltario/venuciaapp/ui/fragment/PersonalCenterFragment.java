/*
 * Shows the signed-in user's name and avatar, opens the account and business screens, and lets the
 * user replace the avatar from the camera or the album. onActivityCreated sets up the header, a
 * FileManager with a task limit of one, and an upload handler. onResume fills in the name and
 * loads the avatar, either through AvatarUrlTask or from the head-portrait cache looked up by VIN.
 * showImagePickUp offers album and camera buttons, and results come back in onActivityResult. That
 * method decodes the shared photoFile or requests a square crop, then saves the bitmap as
 * avatar_<vin>.jpg, shows it and calls uploadAvatar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.UserHeadPortraitHelper;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.eltario.venuciaapp.task.AvatarUploadTask;
import com.eltario.venuciaapp.task.AvatarUrlTask;
import com.eltario.venuciaapp.ui.MyAccountActivity;
import com.eltario.venuciaapp.ui.MyBusinessActivity;
import com.eltario.venuciaapp.ui.VenuciaBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.FileUtils;
import com.eltario.venuciaapp.util.ImageOptions;
import com.eltario.venuciaapp.view.circleimg.CircularImage;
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

/**
 * 个人中心.
 * 
 */
public class PersonalCenterFragment extends BaseFragment {
	static final String TAG = PersonalCenterFragment.class.getSimpleName();
	/**
	 * Assigned in onAttach from the host activity, which therefore has to implement
	 * ResultCallback.
	 */
	ResultCallback listener;
	AlertDialog avatarDialog = null;
	/**
	 * Chosen once per instance from the external storage root and the construction time, with the
	 * pattern 'IMG'_yyyyMMdd_HHmmss plus .jpg, so two instances built within the same second point
	 * at the same file.
	 */
	File photoFile;
	/**
	 * Side length in pixels used for both outputX and outputY of the crop request, giving a
	 * 300×300 result.
	 */
	int cropSize;

	public static PersonalCenterFragment instance;
	
	@InjectView(R.id.user_name) public TextView user_name;
	@InjectView(R.id.mybusiness_layout) RelativeLayout mybusiness_layout;
	@InjectView(R.id.myaccount_layout) RelativeLayout myaccount_layout;
	@InjectView(R.id.customer_avatar) CircularImage customer_avatar;
	@InjectView(R.id.takepic_img) ImageView takepic_img;
	
	private FileManager fileManager;
	/**
	 * A fresh random UUID per upload, passed both to FileUtils.uploadFile and to AvatarUploadTask
	 * so both calls carry the same id.
	 */
	private String uploadId;
	private Handler handler;
	private VenuciaBaseFragmentActivity hostActivity;
	private UserHeadPortraitHelper userHeadCache;
	/**
	 * Read from the stored user map in onResume; it names the saved avatar file and keys the cache
	 * lookup, so a result arriving before onResume ran would use null.
	 */
	String vin;

	public PersonalCenterFragment() {
		File sdcardDir = Environment.getExternalStorageDirectory();
        long intentTime=System.currentTimeMillis();
        Date date=new Date(intentTime);
        // The quoted IMG is literal text, so the name looks like IMG_yyyyMMdd_HHmmss with the
        // digits filled in.
        SimpleDateFormat df=new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String imgString=df.format(date);
        String filename = imgString+".jpg";
        photoFile = new File(sdcardDir,filename);
        cropSize = 300;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The static reference points at the most recently created instance until it is destroyed.
		instance = this;
		hostActivity = (VenuciaBaseFragmentActivity)getActivity();
		userHeadCache = new UserHeadPortraitHelper(appContext);
		setupHeader(getActivity().getResources().getString(R.string.personal_center), new PersonalCenterActionCallback(this));
		
		//执行相关初始化操作
		fileManager = FileManager.getInstance(activity);
		// This FileManager is the one uploadAvatar passes to FileUtils.uploadFile, and its task
		// limit is set before any upload can be queued.
		fileManager.setMaxFileTaskSize(1);
		// Passed to FileUtils.uploadFile as the target for upload progress messages.
		handler = new PersonalCenterAvatarHandler(this);
		Logger.i(TAG, "onActivityCreated");
	}
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description so the failure names the host that lacks
            // the interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnInnerClickListener");
        }
        Logger.i(TAG, "onAttach");
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		Logger.i(TAG, "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_personalcenter, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops pending file tasks and closes the cache helper opened in onActivityCreated. The
		// instance check keeps a newer fragment's reference when an older one is destroyed later.
		fileManager.stopAllTask();
		userHeadCache.close();
		if (instance == this)
			instance = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the name and avatar refresh after returning from another
		// screen. The user map must contain both CUST_NAME and VIN.
		if(app.checkLoggedIn()) {
			HashMap<String, Object> userInfo = app.loadUserMap();
			
			String cusName = userInfo.get("CUST_NAME").toString();
			user_name.setText(cusName);
			
			vin = userInfo.get("VIN").toString();
			
			// Auto-login users fetch the avatar URL through AvatarUrlTask into customer_avatar.
			// Others use the cached bean for this VIN, and a missing bean leaves the view
			// unchanged.
			if (app.isAutoLogin()) { //检测是否为会员
				executeTask(new AvatarUrlTask(app, appContext, customer_avatar, null));
			} else {
				UserHeadPortraitBean userHead =  userHeadCache.queryByVin(vin);	
				if (userHead != null) {
					String url = userHead.getUrl();
					ImageLoader imageLoader = ImageLoader.getInstance();
					// displayImage loads in the background and then sets the image on the view.
					imageLoader.displayImage(url, customer_avatar, ImageOptions.getDisplayOptions());
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled camera or picker, are ignored silently; the default
		// toast only fires for an OK result with an unknown request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					// Request 100 reads the full image written to photoFile and saves a copy under
					// LogConfig.DIR_PATH, for example avatar_ABC123.jpg when vin is ABC123;
					// uploadAvatar later rebuilds that same path.
					Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
					FileUtils.saveBitmap(LogConfig.DIR_PATH, String.format("avatar_%1$s.jpg", vin), bitmap);
					customer_avatar.setImageBitmap(bitmap);// 显示图片
					uploadAvatar();// 上传头像
					break;
				case 101:
					// Request 101 sends photoFile to the system crop action for a 1:1 crop
					// returned inline as the data extra. Its result comes back here as request
					// 102.
					Uri uri1 = Uri.fromFile(photoFile);
					// 裁剪图片
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri1, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", cropSize);
					intent.putExtra("outputY", cropSize);
					intent.putExtra("return-data", true);
					intent.putExtra("noFaceDetection", true);
					startActivityForResult(intent, 102);
					break;
				case 102:
					// Request 102 takes the cropped bitmap from the data extra; when that extra
					// holds no bitmap, an error toast replaces the save and upload.
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						if (photo != null) {
							FileUtils.saveBitmap(LogConfig.DIR_PATH, String.format("avatar_%1$s.jpg", vin), photo);
							customer_avatar.setImageBitmap(photo);// 显示图片
							uploadAvatar();// 上传头像
						} else {
							AppDialogs.showToastRes(R.string.nopickupuseravatarerror);
						}
						
						ByteArrayOutputStream stream = null;
						try {
							stream = new ByteArrayOutputStream();
							photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
							byte[] by = stream.toByteArray();
							System.out.println(by.toString());
						} catch (Exception e) {
							e.getStackTrace();
						} finally {
							if (stream != null) {
								try {
									stream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					break;

				default:
					AppDialogs.showToastRes(R.string.nopickupuseravatarerror);
					break;
			}
		}
	}

	/**
	 * 弹出图片获取方式.
	 */
	@OnClick(R.id.takepic_img) final void showImagePickUp() {
		// The album choice is the positive button and the camera choice the negative one; the
		// dialog is kept in avatarDialog.
		BelnolioAlertDialog.Builder builder = new BelnolioAlertDialog.Builder(hostActivity);
		builder.setTitle("设置头像...");
		builder.setMessage("请选择获取头像的方式");
		builder.setIcon(R.drawable.ic_dialog_info);
		builder.setPositiveButton("相册",new AlbumClickListener(this));
				
		builder.setNegativeButton("拍照",new CameraClickListener(this));
		avatarDialog = builder.create();
		avatarDialog.show();
	}
		
	private void uploadAvatar() {
		// Only auto-login users upload. The path is rebuilt in the same DIR_PATH/avatar_<vin>.jpg
		// form that saveBitmap wrote, and the file upload and AvatarUploadTask share uploadId.
		if (app.isAutoLogin()) {
			uploadId = UUID.randomUUID().toString();
			String path = String.format("%1$s/%2$s",  LogConfig.DIR_PATH, String.format("avatar_%1$s.jpg", vin));
			FileUtils.uploadFile(app, fileManager, uploadId, 
					"HEAD_PORTRAIT", path, FileSecurityLevel.Lowest, handler);
	
			executeTask(new AvatarUploadTask(app, appContext, uploadId, vin, 0));
		}
		
		// photoFile is removed whether or not an upload ran, while the copy under DIR_PATH stays.
		if (photoFile.exists()) {
			photoFile.delete();
		}
	}
	
	/**
	 *  我的账户.
	 */
	@OnClick(R.id.myaccount_layout) final void showMyAccount() {
		startActivityForClass(MyAccountActivity.class);
	}
	
	/**
	 * 我的业务.
	 */
	@OnClick(R.id.mybusiness_layout) final void showMyBusiness() {
		startActivityForClass(MyBusinessActivity.class);
	}
}
