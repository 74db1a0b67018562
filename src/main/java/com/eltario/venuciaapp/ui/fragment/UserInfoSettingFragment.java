/*
 * Lets the user edit profile fields (nickname, sex, zone, signature) and replace the avatar.
 * onCreateView binds the views, and onActivityCreated prepares the spinner, file manager, upload
 * handler and avatar cache. It then picks the user id and either shows a cached avatar or runs
 * UserInfoLoadTask. Tapping the avatar opens a source dialog; onActivityResult crops or saves the
 * picture as the user's avatar file, and uploadAvatar sends it. saveAction validates the fields
 * before running UpdateUserInfoTask.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.UserHeadPortraitHelper;
import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.eltario.venuciaapp.task.AvatarUploadTask;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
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
import java.util.UUID;

public class UserInfoSettingFragment extends BaseFragment {
	@InjectView(R.id.sign)
	EditText sign;
	@InjectView(R.id.save_btn)
	Button save_btn;
	@InjectView(R.id.zone)
	EditText zone;
	@InjectView(R.id.nickname)
	TextView nickname;
	@InjectView(R.id.sex)
	Spinner sex;
	@InjectView(R.id.avator)
	ImageView avator;
	SwipeBackBaseFragmentActivity hostActivity;

	/**
	 * This is a temporary picture path fixed at construction. onActivityResult reads or crops it,
	 * and uploadAvatar deletes it afterwards.
	 */
	File avatarFile;
	/**
	 * Set to 300 by the constructor, the same size as the crop output requested in
	 * onActivityResult.
	 */
	int cropSize;
	static final String TAG = UserInfoSettingFragment.class.getSimpleName();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the file manager's tasks, including an avatar upload still in progress, when the
		// fragment is destroyed.
		this.fileManager.stopAllTask();
	}

	// User's Data
	UserHeadPortraitHelper headPortraitDao;
	/**
	 * Used for the avatar cache lookup and the saved file name avatar_<userId>.jpg; stays null
	 * when the user is neither named nor logged in.
	 */
	String userId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = (SwipeBackBaseFragmentActivity) getActivity();
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(appContext, R.array.sex_array,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner_layout);
		sex.setAdapter(adapter);

		headPortraitDao = new UserHeadPortraitHelper(appContext);

		this.fileManager = FileManager.getInstance(this.hostActivity);
		this.fileManager.setMaxFileTaskSize(1);

		// Passed to FileUtils.uploadFile in uploadAvatar, so it must exist before any avatar is
		// picked.
		this.handler = new UserInfoSettingAvatarHandler(this);

		//
		// Fetch Data
		//
		AppPreferences preferences = this.app.getUserPrefs();

		// A user name takes priority: a named user is identified by login phone, otherwise a
		// logged-in user by VIN.
		if (app.hasUserName())
			userId = preferences.getLoginPhone();
		else if (app.checkLoggedIn())
			userId = preferences.getVin();

		// Users who are neither logged in nor named get their avatar from the local cache without
		// a network task; everyone else loads the profile with UserInfoLoadTask.
		if (!app.checkLoggedIn() && !app.hasUserName()) {
			UserHeadPortraitBean item = this.headPortraitDao.queryByVin(userId);
			if (item != null) {
				String avatarUrl = item.getUrl();

				ImageLoader.getInstance().displayImage(avatarUrl, avator,
						ImageOptions.getDisplayOptions());
			}
		} else {
			executeTask(new UserInfoLoadTask(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		Logger.i(TAG, "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_userinfosetting,
				container, false);
		// Binds the annotated fields and click handlers to the inflated layout; the widget fields
		// stay null until this runs.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	@OnClick(R.id.avator)
	final void chooseAvator() {
		// The positive button is handled by AlbumClickListener and the negative one by
		// CameraClickListener, and both hold this fragment; the dialog is kept in the dialog
		// field.
		AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(hostActivity);
		builder.setTitle("设置头像...");
		builder.setMessage("请选择获取头像的方式");
		builder.setIcon(R.drawable.ic_dialog_info);
		builder.setPositiveButton("相册", new AlbumClickListener(this));

		builder.setNegativeButton("拍照", new CameraClickListener(this));
		dialog = builder.create();
		dialog.show();
	}

	AlertDialog dialog = null;

	private String requestId;
	private FileManager fileManager;
	private Handler handler;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Request 100 decodes the picture in avatarFile, 101 sends
		// avatarFile to the crop activity, and 102 reads the cropped bitmap. Both 100 and 102 save
		// the bitmap as avatar_<userId>.jpg under LogConfig.DIR_PATH, show it, and call
		// uploadAvatar.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				Bitmap bitmap = BitmapFactory.decodeFile(avatarFile
						.getAbsolutePath());

				// Create Avatar File.
				FileUtils.saveBitmap(LogConfig.DIR_PATH,
						String.format("avatar_%1$s.jpg", this.userId), bitmap);

				// The file is written before uploadAvatar runs, because the upload reads it back
				// under the same name.
				avator.setImageBitmap(bitmap );

				uploadAvatar();
				break;
			case 101:
				Uri outputUri = Uri.fromFile(avatarFile);

				// Requests a square 1:1 crop scaled to 300 by 300 pixels. The bitmap comes back
				// inline in the "data" extra, which case 102 reads.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(outputUri, "image/*");//相片类型
				intent.putExtra("crop", "true");//可裁剪
				//X方向上的比例
				intent.putExtra("aspectX", 1);
				//Y方向上的比例
				intent.putExtra("aspectY", 1);

				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				intent.putExtra("return-data", true);
				intent.putExtra("noFaceDetection", true);//关闭人脸识别
				startActivityForResult(intent, 102);
				break;
			case 102:
				Bundle extras = data.getExtras();
				
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					if (photo != null) {
						// save bitmap to file.
						FileUtils.saveBitmap(LogConfig.DIR_PATH,
								String.format("avatar_%1$s.jpg", this.userId), photo);
						avator.setImageBitmap(photo);

						// upload to the service.
						uploadAvatar();
					} else {
						AppDialogs.showToastRes(R.string.nopickupuseravatarerror);
					}

					// Compresses the cropped bitmap to full-quality JPEG bytes in memory and
					// prints the array; the stream is closed in finally whatever happens.
					ByteArrayOutputStream baos = null;
					try {
						baos = new ByteArrayOutputStream();
						// 把裁切后的图片压缩为JPEG格式，质量为100%
						photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						byte[] photoByte = baos.toByteArray();
						System.out.println(photoByte.toString());
					} catch (Exception e) {
						Logger.e(TAG, "", e);
					} finally {
						if (baos != null)
							try {
								baos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

					}

				}
				break;
			// An OK result with any other request code shows the no-avatar error toast.
			default:
				AppDialogs.showToastRes(R.string.nopickupuseravatarerror);
				break;
			}
		}
	}

	@OnClick(R.id.save_btn)
	final void saveAction() {
		// Validation stops at the first failure with a toast: an empty nickname, a zone over 20
		// characters, or a signature over 50. For example, a 21-character zone is rejected even
		// with a valid nickname.
		hideSoftInput();

		if (TextUtils.isEmpty(nickname.getText().toString())) {
			AppDialogs.showToastRes(R.string.nicknameemptyerror);
			return;
		}

		if (zone.getText().toString().length() > 20) {
			AppDialogs.showToastRes(R.string.zonelengtherror);
			return;
		}

		if (sign.getText().toString().length() > 50) {
			AppDialogs.showToastRes(R.string.signlengtherror);
			return;
		}

		executeTask(new UpdateUserInfoTask(this));
	}

	private void uploadAvatar() {
		// Only logged-in or named users upload. A fresh random request id ties the file upload
		// (kind HEAD_PORTRAIT, lowest security level, reporting to handler) to the
		// AvatarUploadTask record. avatarFile is deleted in every case, while avatar_<userId>.jpg
		// is kept.
		if (app.checkLoggedIn() || app.hasUserName()) {
			this.requestId = UUID.randomUUID().toString();

			String fileName = LogConfig.DIR_PATH + "/"
					+ String.format("avatar_%1$s.jpg", userId);

			FileUtils.uploadFile(this.app, this.fileManager, this.requestId,
					"HEAD_PORTRAIT", fileName, FileSecurityLevel.Lowest,
					this.handler);

			// Upload the record to Remote.
			executeTask(new AvatarUploadTask(this.app, this.appContext,
					this.requestId, this.userId, 1));
		}

		if (avatarFile.exists())
			avatarFile.delete();
	}

	public UserInfoSettingFragment() {
		// The name is the construction time formatted as IMG_yyyyMMdd_HHmmss plus .jpg, in the
		// external storage root. The quoted IMG in the pattern is literal text.
		File dir = Environment.getExternalStorageDirectory();
		long date = System.currentTimeMillis();
		Date d1 = new Date(date);
		String filename = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
				.format(d1);

		String fullFileName = filename + ".jpg"; // 准备好名字
		avatarFile = new File(dir, fullFileName);

		cropSize = 300;
	}
}
