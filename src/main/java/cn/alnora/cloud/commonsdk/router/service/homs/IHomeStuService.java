/*
 * Service contract for the student home module: one method supplies the home Fragment, and another
 * starts the scan-code Activity with request and result codes.
 */
package cn.alnora.cloud.commonsdk.router.service.homs;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface IHomeStuService {

    /**
     * 获取学生端主界面Fragment
     */
    Fragment getStudentHomeFragment();

    /**
     * 作为一次Activity跳转，获取结果，根据结果判断如何进一步处理
     * @param activity
     * @param requestCode
     * @param resultCode
     */
    void startScanCodeActivity(Activity activity, int requestCode, int resultCode);

}
