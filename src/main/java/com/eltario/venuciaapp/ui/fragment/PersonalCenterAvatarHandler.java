/*
 * Reports file-transfer status codes for PersonalCenterFragment. msg.what picks the branch, and
 * every branch logs under PersonalCenterFragment.TAG. Download codes also show a toast. The upload
 * stop and finish codes remove the cached avatar file named from fragment.vin. The handler is tied
 * to the looper of the thread that builds it, so messages are handled there one at a time. Cases
 * are not in numeric order, and because there is no default, any unlisted code does nothing.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.file.FileTransferError;
import com.lorrirex.common.log.LogConfig;
import com.lorrirex.common.log.Logger;

import java.io.File;

// 文件传输处理
final class PersonalCenterAvatarHandler extends Handler {

    /**
     * Read only for vin, when the avatar path is built. vin is taken when a message arrives, not
     * at construction.
     */
    final PersonalCenterFragment fragment;

    PersonalCenterAvatarHandler(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Download codes only log and show a toast. Upload start and progress only log. Codes not
        // listed here are ignored.
        switch (msg.what) {
            // Each case puts its body in braces, so both avatar branches can declare their own
            // localPath and file inside the one switch.
            case 10100009:
            {
                Logger.i(PersonalCenterFragment.TAG, "到服务器获取下载文件的大小、分块总数等信息");
                AppDialogs.showToast("到服务器获取下载文件的大小、分块总数等信息");
                break;
            }
            case 10100010:
            {
                Logger.i(PersonalCenterFragment.TAG, "开始下载");
                AppDialogs.showToast("开始下载");
                break;
            }
            case 10100011:
            {
                Logger.i(PersonalCenterFragment.TAG, "停止下载");
                AppDialogs.showToast("停止下载");
                break;
            }
            case 10100012:
            {
                Logger.i(PersonalCenterFragment.TAG, "下载进行中...");
                AppDialogs.showToast("下载进行中...");
                break;
            }
            case 10100013:
            {
                Logger.i(PersonalCenterFragment.TAG, "下载完成");
                AppDialogs.showToast("下载完成");
                break;
            }
            case 10100017:
            {
                Logger.i(PersonalCenterFragment.TAG, "开始上传文件");
                break;
            }
            case 10100019:
            {
                Logger.i(PersonalCenterFragment.TAG, "开始上传文件中...");
                break;
            }
            // Upload finished. The cached local copy is removed, e.g. vin "123" gives
            // DIR_PATH/avatar_123.jpg.
            case 10100020:
            {
                Logger.i(PersonalCenterFragment.TAG, "上传文件完成");
                AppDialogs.showToast("头像上传完成。若头像未能正常显示，请重新进入该界面！");

                // A null vin formats as "avatar_null.jpg", so a path is still built and the exists
                // check decides what happens.
                String localPath = LogConfig.DIR_PATH + "/" + String.format(
                        "avatar_%1$s.jpg",
                        fragment.vin);
                File file = new File(localPath);
                // The result of delete is not checked. If the file is absent, nothing is deleted.
                if (file.exists()) {
                    file.delete();
                }
                break;
            }
            // Stopping the upload deletes the same file. Its path must be built the same way as in
            // the finished case.
            case 10100018:
            {
                Logger.i(PersonalCenterFragment.TAG, "停止上传头像");

                // 停止上传，同时删除本地图片
                String localPath = LogConfig.DIR_PATH + "/" + String.format(
                        "avatar_%1$s.jpg",
                        fragment.vin);
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
                break;
            }
            case 10100021:
            {
                // This cast requires msg.obj to be a FileTransferError. The transfer keeps
                // retrying, and this handler does not stop it.
                FileTransferError data = (FileTransferError)msg.obj;
                // A null error message is concatenated as the text "null" in front of the fixed
                // suffix.
                Logger.i(PersonalCenterFragment.TAG, data.getErrorMessage()
                        + "上传文件出现异常，但是会继续尝试上传，调用者自行决定是否需要停止");
                // Unlike the download failure branches, the toast text here differs from the
                // logged line.
                AppDialogs.showToast("上传头像出现异常，但是会继续尝试上传");
                break;
            }
            case 10100014:
            {
                Logger.i(PersonalCenterFragment.TAG, "下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
                AppDialogs.showToast("下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
                break;
            }
            case 10100015:
            {
                Logger.i(PersonalCenterFragment.TAG, "下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
                AppDialogs.showToast("下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
                break;
            }
        }
    }
}
