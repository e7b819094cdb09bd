/*
 * Service contract whose single method returns the teacher home Fragment.
 */
package cn.alnora.cloud.commonsdk.router.service.homt;

import androidx.fragment.app.Fragment;

public interface IHomeTchService {

    /**
     * 获取教师主页
     */
    Fragment getTeacherHomeFragment();

}
