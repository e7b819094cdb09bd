/*
 * Service contract whose single method returns the teacher personal-centre Fragment.
 */
package cn.alnora.cloud.commonsdk.router.service.myt;

import androidx.fragment.app.Fragment;

public interface IMyTchService {

    /**
     * 获取教师个人中心
     */
    Fragment getMyTchFragment();

}
